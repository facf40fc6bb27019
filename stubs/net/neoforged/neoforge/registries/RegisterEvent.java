// Stand-in de NeoForge : l'événement d'enregistrement.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    /** « registre id » → valeur enregistrée. */
    public final Map<String, Object> enregistres = new LinkedHashMap<>();

    public <T> void register(ResourceKey<T> registre, ResourceLocation id, Supplier<T> valeur) {
        // Accepts any registry, while NeoForge's ignores keys other than the event's own.
        enregistres.put(registre.location().getPath() + " " + id, valeur.get());
    }
}
