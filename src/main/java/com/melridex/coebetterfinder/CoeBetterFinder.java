/*
 * Sets up the mod when the loader builds it. The constructor attaches the common config spec,
 * hooks the deferred registers to the mod bus and listens for payload registration there. It also
 * puts the chunk-load density hook on the game bus, not the mod bus, since chunk loading is a game
 * event.
 */
package com.melridex.coebetterfinder;

import com.melridex.coebetterfinder.infrastructure.client.EcranRadar;
import com.melridex.coebetterfinder.infrastructure.densite.PlacementDensite;
import com.melridex.coebetterfinder.infrastructure.reseau.PaquetResultatProspection;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** Point d'entrée du mod : config, registres, paquet réseau et placement par densité. */
@Mod(CoeBetterFinder.MODID)
public final class CoeBetterFinder {

    public static final String MODID = "coebetterfinder";

    public CoeBetterFinder(IEventBus busMod, ModContainer conteneur) {
        conteneur.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        Enregistrement.enregistrer(busMod);
        busMod.addListener(CoeBetterFinder::enregistrerPaquets);
        NeoForge.EVENT_BUS.addListener(PlacementDensite::surChargementChunk);
    }

    private static void enregistrerPaquets(RegisterPayloadHandlersEvent evenement) {
        // The network version string is "1" and the payload goes server to client only. On receipt
        // the handler opens the radar screen from the packet's contents.
        evenement.registrar("1").playToClient(PaquetResultatProspection.TYPE, PaquetResultatProspection.STREAM_CODEC,
            (paquet, contexte) -> EcranRadar.ouvrir(paquet));
    }
}
