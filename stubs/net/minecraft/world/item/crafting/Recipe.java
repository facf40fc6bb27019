// Stand-in de Minecraft : une recette, qui connaît son type.
package net.minecraft.world.item.crafting;

public interface Recipe {
    RecipeType<?> getType();
}
