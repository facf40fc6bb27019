// Stand-in de Minecraft : un type de recette (comparé par identité).
package net.minecraft.world.item.crafting;

public final class RecipeType<T> {
}
