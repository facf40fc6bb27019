// Stand-in de Minecraft : une recette et son id.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public record RecipeHolder<T>(ResourceLocation id, T value) {
}
