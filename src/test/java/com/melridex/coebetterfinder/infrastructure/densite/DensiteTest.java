/*
 * Covers the density hook and the radial policy. The hook test writes a config that enables the
 * hook with both densities at 1, so every eligible chunk must get a vein. Chunks where the native
 * generator already chooses a vein are skipped, since they say nothing about the hook. The curve
 * tests trace chance at the protected edge, at and beyond the max distance, at midway, and with a
 * zero protected radius.
 */
package com.melridex.coebetterfinder.infrastructure.densite;

import static com.melridex.coebetterfinder.infrastructure.densite.PolitiqueDensiteRadiale.Courbe.EXPONENTIELLE;
import static com.melridex.coebetterfinder.infrastructure.densite.PolitiqueDensiteRadiale.Courbe.LINEAIRE;
import static com.melridex.coebetterfinder.infrastructure.densite.PolitiqueDensiteRadiale.Courbe.PALIERS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melridex.coebetterfinder.Config;
import com.tom.createores.OreDataAttachment;
import com.tom.createores.OreVeinGenerator;
import hote.HoteExemple;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.fml.ModContainer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DensiteTest {

    /** Pour chaque chunk neuf (x, 0) sans veine de la génération, x de {@code de} à {@code a} : en reçoit-il une ? */
    private static void verifier(ServerLevel niveau, int de, int a, boolean attendu) {
        // Walks the chunks along the x axis at z = 0, from de to a inclusive.
        for (int x = de; x <= a; x++) {
            // A chunk the native generator fills is skipped, so a vein found elsewhere can come
            // only from the hook.
            if (OreVeinGenerator.choisir(niveau, new ChunkPos(x, 0)) == null) {
                // The chunk is generated and loaded here, which is when the load event runs the
                // hook. A present recipe id means a vein was placed.
                assertEquals(attendu, OreDataAttachment.getData(niveau.getChunk(x, 0)).getRecipeId() != null, "chunk " + x);
            }
        }
    }

    @Test
    void leCrochetAjouteDesVeinesAuDelaDeLaZoneProtegeeSeulementQuandIlEstActif(@TempDir Path jeu) throws Exception {
        Path fichier = jeu.resolve("config/coebetterfinder-common.toml");
        Files.createDirectories(fichier.getParent());
        // With densiteMin and densiteMax both 1.0, chance is 1 beyond the protected zone, and
        // nextDouble() >= 1 is never true. Every eligible chunk then gets a vein, whatever the
        // random draw.
        Files.writeString(fichier, "[densite]\nactive = true\ndensiteMin = 1.0\ndensiteMax = 1.0\n");
        HoteExemple.charger(jeu, new ModContainer());

        // Zone protégée de 256 blocs : le milieu du chunk 15 est à 248 blocs du spawn, celui du 16 à 264.
        ServerLevel actif = HoteExemple.monde(7L);
        verifier(actif, 0, 15, false);
        verifier(actif, 16, 60, true);
        Config.DENSITE_ACTIVE.set(false);
        // A different seed gives a fresh world whose chunks are new again, so the disabled hook is
        // the only reason they stay empty.
        verifier(HoteExemple.monde(8L), 16, 60, false);
    }

    @Test
    void chaqueCourbeVaDuMinAuBordAuMaxAuDelaEtSeDistingueAMiChemin() {
        for (PolitiqueDensiteRadiale.Courbe courbe : PolitiqueDensiteRadiale.Courbe.values()) {
            // The protected edge is at 100 and the max at 1100, a span of 1000 blocks.
            PolitiqueDensiteRadiale p = new PolitiqueDensiteRadiale(100, 1100, 0.1, 0.5, courbe);
            assertEquals(0.0, p.chance(99.9));
            // At the edge t = 0, and each curve gives f = 0. LINEAIRE gives 0, PALIERS gives
            // floor(0)/4 = 0, and the exponential gives (e⁰−1)/(e⁴−1) = 0.
            assertEquals(0.1, p.chance(100), 1e-9);
            // At t = 1, PALIERS gives floor(4)/4 = 1 and the exponential gives (e⁴−1)/(e⁴−1) = 1,
            // so all curves give densiteMax.
            assertEquals(0.5, p.chance(1100), 1e-9);
            assertEquals(0.5, p.chance(50_000), 1e-9);
        }
        // À 550 blocs, t = 0,45 : droite 0,28 ; deuxième palier 0,2 ; l'exponentielle reste plus bas.
        assertEquals(0.28, new PolitiqueDensiteRadiale(100, 1100, 0.1, 0.5, LINEAIRE).chance(550), 1e-9);
        // floor(0.45 × 4) = 1, so f = 0.25 and chance = 0.1 + 0.4 × 0.25 = 0.2.
        assertEquals(0.2, new PolitiqueDensiteRadiale(100, 1100, 0.1, 0.5, PALIERS).chance(550), 1e-9);
        // (e^1.8 − 1)/(e⁴ − 1) ≈ 5.05/53.6 ≈ 0.094, so chance ≈ 0.1 + 0.4 × 0.094 ≈ 0.138.
        double exponentielle = new PolitiqueDensiteRadiale(100, 1100, 0.1, 0.5, EXPONENTIELLE).chance(550);
        assertTrue(exponentielle > 0.1 && exponentielle < 0.2, "exponentielle " + exponentielle);
    }

    @Test
    void unRayonProtegeNulDonneDejaLaDensiteMinAuSpawn() {
        // At distance 0 with radius 0, 0 < 0 is false, so the zone check passes. Then t = 0 gives
        // densiteMin.
        assertEquals(0.1, new PolitiqueDensiteRadiale(0, 1000, 0.1, 0.5, LINEAIRE).chance(0), 1e-9);
    }
}
