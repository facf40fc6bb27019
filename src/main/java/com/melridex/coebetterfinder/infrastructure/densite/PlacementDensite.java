package com.melridex.coebetterfinder.infrastructure.densite;

import com.melridex.coebetterfinder.Config;
import com.melridex.coebetterfinder.domaine.port.RegistreVeines;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.domaine.veine.Veine;
import com.melridex.coebetterfinder.infrastructure.coe.RegistreVeinesCoe;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.event.level.ChunkEvent;

/**
 * Ajoute des veines aux chunks nouvellement générés selon la distance au spawn
 * ({@link PolitiqueDensiteRadiale}). Le tirage dépend de la seed du monde et du chunk : il est le
 * même à chaque partie.
 */
public final class PlacementDensite {

    private PlacementDensite() {
    }

    /** Au chargement d'un chunk neuf d'un niveau serveur, y pose peut-être une veine. */
    public static void surChargementChunk(ChunkEvent.Load evenement) {
        if (!evenement.isNewChunk() || !(evenement.getLevel() instanceof ServerLevel niveau) || !Config.DENSITE_ACTIVE.get()) {
            return;
        }
        ChunkPos cp = evenement.getChunk().getPos();
        BlockPos spawn = niveau.getSharedSpawnPos();
        double distance = Math.hypot(cp.getMiddleBlockX() - spawn.getX(), cp.getMiddleBlockZ() - spawn.getZ());
        Random tirage = new Random(niveau.getSeed() ^ cp.toLong() * 0x9E3779B97F4A7C15L);
        if (tirage.nextDouble() >= PolitiqueDensiteRadiale.depuisConfig().chance(distance)) {
            return;
        }
        RegistreVeines registre = new RegistreVeinesCoe(niveau);
        PositionChunk position = new PositionChunk(cp.x, cp.z);
        List<TypeVeine> types = registre.typesConnus();
        if (types.isEmpty() || registre.lire(position).isPresent()) {
            return;
        }
        registre.poser(new Veine(position, types.get(tirage.nextInt(types.size())), tirage.nextFloat()));
    }
}
