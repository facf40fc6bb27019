// Stand-in de Minecraft : position d'un bloc.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
}
