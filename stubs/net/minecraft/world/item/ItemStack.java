// Stand-in de Minecraft : une pile d'objets.
package net.minecraft.world.item;

public record ItemStack(Item getItem) {
}
