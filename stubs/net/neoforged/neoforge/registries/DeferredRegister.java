// Stand-in de NeoForge : registre différé, rempli sur RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<T> cle;
    private final String espace;
    private final Map<DeferredHolder<T, T>, Supplier<? extends T>> entrees = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<T> cle, String espace) {
        this.cle = cle;
        this.espace = espace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<T> cle, String espace) {
        return new DeferredRegister<>(cle, espace);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> DeferredHolder<T, I> register(String nom, Supplier<? extends I> fournisseur) {
        DeferredHolder<T, I> porteur = new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(espace, nom));
        entrees.put((DeferredHolder<T, T>) porteur, fournisseur);
        return porteur;
    }

    public void register(IEventBus bus) {
        // Registers every entry on each RegisterEvent, while NeoForge acts only on the event for
        // its own registry.
        bus.addListener(RegisterEvent.class, e -> entrees.forEach((porteur, fournisseur) ->
            e.register(cle, porteur.getId(), () -> porteur.valeur = fournisseur.get())));
    }
}
