// Stand-in de Minecraft : état d'un bloc, réduit à sa couleur de carte.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.MapColor;

public record BlockState(MapColor couleur) {
    public MapColor getMapColor(Level niveau, BlockPos pos) {
        return couleur;
    }
}
