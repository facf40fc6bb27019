/*
 * Holds the two deferred registers in the mod's namespace: items and sound events. It also holds
 * the holders for the radar item and its sound. The holders are filled by registry events only
 * after enregistrer has attached both registers to the mod bus.
 */
package com.melridex.coebetterfinder;

import com.melridex.coebetterfinder.infrastructure.objet.ObjetRadarProspecteur;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registres différés du mod : l'objet radar et son son. */
public final class Enregistrement {

    public static final DeferredRegister<Item> OBJETS = DeferredRegister.create(Registries.ITEM, CoeBetterFinder.MODID);
    public static final DeferredRegister<SoundEvent> SONS = DeferredRegister.create(Registries.SOUND_EVENT, CoeBetterFinder.MODID);

    public static final DeferredHolder<Item, ObjetRadarProspecteur> RADAR_PROSPECTEUR =
        OBJETS.register("radar_prospecteur", () -> new ObjetRadarProspecteur(new Item.Properties()));
    /**
     * A variable-range sound whose id is coebetterfinder:radar. DemarrageTest expects exactly this
     * registration and the radar item, no more.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> SON_RADAR = SONS.register("radar",
        () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(CoeBetterFinder.MODID, "radar")));

    private Enregistrement() {
    }

    /** Branche les registres sur le bus du mod. */
    public static void enregistrer(IEventBus busMod) {
        // Both registers must be attached before the registry events fire, or their holders stay
        // empty.
        OBJETS.register(busMod);
        SONS.register(busMod);
    }
}
