// Stand-in de Minecraft : types de cartes de hauteur.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    public enum Types { WORLD_SURFACE }
}
