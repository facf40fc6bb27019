// Stand-in de NeoForge : entrée de registre différée.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceLocation id;
    /**
     * Filled in directly, while NeoForge's holder looks its value up in the registry.
     */
    T valeur;

    DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() { return id; }

    @Override
    public T get() {
        if (valeur == null) {
            throw new IllegalStateException("Pas encore enregistré : " + id);
        }
        return valeur;
    }
}
