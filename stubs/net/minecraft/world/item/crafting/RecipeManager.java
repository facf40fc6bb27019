// Stand-in de Minecraft : les recettes chargées du serveur.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    private final List<RecipeHolder<?>> recettes;

    /**
     * Takes a fixed list, while Minecraft's manager loads its recipes from data packs.
     */
    public RecipeManager(List<RecipeHolder<?>> recettes) {
        this.recettes = recettes;
    }

    @SuppressWarnings("unchecked")
    public <T> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return recettes.stream().filter(h -> ((Recipe) h.value()).getType() == type).map(h -> (RecipeHolder<T>) h).toList();
    }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) {
        return recettes.stream().filter(h -> h.id().equals(id)).findFirst();
    }
}
