// Stand-in de Minecraft : un biome.
package net.minecraft.world.level.biome;

import net.minecraft.world.level.material.MapColor;

public record Biome(String nom, MapColor sol) {
}
