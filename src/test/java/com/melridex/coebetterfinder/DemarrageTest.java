/*
 * Boots the mod through the test host with a temporary game folder and a hand-written config file.
 * It then checks the two registrations and that the COMMON spec is attached. It also checks that
 * an in-range value is kept, an out-of-range one falls back to its default, and the file gains the
 * keys it lacked.
 */
package com.melridex.coebetterfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hote.HoteExemple;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DemarrageTest {

    @Test
    void leModEnregistreObjetSonEtConfigEtLitLeFichier(@TempDir Path jeu) throws Exception {
        // The loader reads the common config from config/ under the name
        // coebetterfinder-common.toml.
        Path fichier = jeu.resolve("config/coebetterfinder-common.toml");
        Files.createDirectories(fichier.getParent());
        // 99 sort de la plage 1..48 : la valeur reprend son défaut.
        Files.writeString(fichier, "[radar]\ncooldownTicks = 120\nrayonRechercheAnneaux = 99\n");
        ModContainer conteneur = new ModContainer();

        // The keys have the form "kind namespace:path", one per registered entry.
        Set<String> enregistres = HoteExemple.charger(jeu, conteneur).enregistres.keySet();

        assertEquals(Set.of("item coebetterfinder:radar_prospecteur", "sound_event coebetterfinder:radar"), enregistres);
        assertSame(Config.SPEC, conteneur.configs.get(ModConfig.Type.COMMON));
        assertEquals(120, Config.COOLDOWN_RADAR_TICKS.get());
        // 16 is the default that replaces the rejected 99.
        assertEquals(16, Config.RAYON_RECHERCHE_ANNEAUX.get());
        // The file on disk now also holds the curve key with its default LINEAIRE, although the
        // test never wrote it.
        assertTrue(Files.readString(fichier).contains("courbe = \"LINEAIRE\""));
    }
}
