// Remplaçant de com.tom.createores : recette de veine.
package com.tom.createores.recipe;

import com.tom.createores.CreateOreExcavation;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;

/** {@code biomes} vide = tous les biomes ; {@code max} 0 = veine infinie. */
public record VeinRecipe(String nom, RandomSpreadStructurePlacement getPlacement, int priorite, Set<Biome> biomes,
                         long getMinAmountClient, long getMaxAmountClient) implements Recipe {
    @Override
    public RecipeType<?> getType() { return CreateOreExcavation.VEIN_RECIPES.getRecipeType(); }

    public Component getName() { return Component.literal(nom); }
    public int getNegGenerationPriority() { return -priorite; }
    public boolean isInfiniteClient() { return getMaxAmountClient == 0; }

    public boolean canGenerate(ServerLevel niveau, Holder<Biome> biome) {
        return biomes.isEmpty() || biomes.contains(biome.value());
    }
}
