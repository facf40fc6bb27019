// Stand-in de Minecraft : coordonnées en quarts (4 blocs) des biomes.
package net.minecraft.core;

public final class QuartPos {
    public static int fromBlock(int bloc) {
        return bloc >> 2;
    }

    public static int fromSection(int section) {
        return section << 2;
    }
}
