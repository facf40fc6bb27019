// Remplaçant de com.tom.createores : ses types de recettes.
package com.tom.createores;

import com.tom.createores.recipe.VeinRecipe;
import net.minecraft.world.item.crafting.RecipeType;

public final class CreateOreExcavation {
    public static final GroupeRecettes<VeinRecipe> VEIN_RECIPES = new GroupeRecettes<>();

    public static final class GroupeRecettes<T> {
        private final RecipeType<T> type = new RecipeType<>();

        public RecipeType<T> getRecipeType() { return type; }
    }
}
