// Remplaçant de com.tom.createores : la veine d'un chunk.
package com.tom.createores;

import com.tom.createores.recipe.VeinRecipe;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;

public class OreData {
    private ResourceLocation recette;
    private boolean decidee;
    private float multiplicateur;

    public ResourceLocation getRecipeId() { return recette; }
    public void setRecipe(ResourceLocation id) { recette = id; }
    public boolean isLoaded() { return decidee; }
    public void setLoaded(boolean b) { decidee = b; }
    public float getRandomMul() { return multiplicateur; }
    public void setRandomMul(float m) { multiplicateur = m; }
    /**
     * Empty here: the amount is dropped, where the mod's OreData stores it.
     */
    public void setExtractedAmount(long quantite) { }

    /** La recette de la veine, null si l'id n'en désigne aucune. */
    @SuppressWarnings("unchecked")
    public RecipeHolder<VeinRecipe> getRecipe(RecipeManager recettes) {
        return recette == null ? null : (RecipeHolder<VeinRecipe>) recettes.byKey(recette)
            .filter(h -> h.value() instanceof VeinRecipe).orElse(null);
    }
}
