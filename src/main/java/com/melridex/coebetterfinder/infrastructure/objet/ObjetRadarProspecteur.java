/*
 * Makes up the radar item. On the server it starts the item cooldown and scans around the player's
 * block column with ProspecterInteractor over a RegistreVeinesCoe. The scan uses the configured
 * ring radius and no type filter. It then sends the result to that player as a
 * PaquetResultatProspection. On the client the call does nothing but report success.
 */
package com.melridex.coebetterfinder.infrastructure.objet;

import com.melridex.coebetterfinder.Config;
import com.melridex.coebetterfinder.application.ProspecterInteractor;
import com.melridex.coebetterfinder.domaine.veine.ResultatProspection;
import com.melridex.coebetterfinder.infrastructure.coe.RegistreVeinesCoe;
import com.melridex.coebetterfinder.infrastructure.reseau.PaquetResultatProspection;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Radar de prospection : côté serveur, scanne autour du joueur et lui envoie le résultat, que le
 * client affiche dans {@code EcranRadar}. Rechargé pendant {@link Config#COOLDOWN_RADAR_TICKS}.
 */
public final class ObjetRadarProspecteur extends Item {

    public ObjetRadarProspecteur(Properties proprietes) {
        super(proprietes);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level niveau, Player joueur, InteractionHand main) {
        // The scan runs only when both the level and the player are the server-side kinds, so a
        // client-side call skips it.
        if (niveau instanceof ServerLevel serveur && joueur instanceof ServerPlayer joueurServeur) {
            // The item cooldown is keyed by the item, so every radar stack the player holds is
            // blocked for the configured ticks.
            joueur.getCooldowns().addCooldown(this, Config.COOLDOWN_RADAR_TICKS.get());
            ResultatProspection resultat = new ProspecterInteractor(new RegistreVeinesCoe(serveur))
                .scanner(joueur.getBlockX(), joueur.getBlockZ(), Config.RAYON_RECHERCHE_ANNEAUX.get(), Optional.empty());
            PacketDistributor.sendToPlayer(joueurServeur, PaquetResultatProspection.depuis(resultat));
        }
        // The held stack is returned unchanged. sidedSuccess marks the use as successful on both
        // sides.
        return InteractionResultHolder.sidedSuccess(joueur.getItemInHand(main), niveau.isClientSide());
    }
}
