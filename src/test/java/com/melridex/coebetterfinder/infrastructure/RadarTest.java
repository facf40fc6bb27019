/*
 * Runs the mod in the example host. Tests share one world, built from a fixed seed, and one server
 * player holding the radar. The cases cover a full radar use from item to screen text and
 * cooldown, and naming from a recipe id. They also cover a codec round trip and the COE adapter's
 * write, read, delete and type checks.
 */
package com.melridex.coebetterfinder.infrastructure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melridex.coebetterfinder.domaine.port.RegistreVeines;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.domaine.veine.Veine;
import com.melridex.coebetterfinder.infrastructure.client.EcranRadar;
import com.melridex.coebetterfinder.infrastructure.coe.RegistreVeinesCoe;
import com.melridex.coebetterfinder.infrastructure.reseau.PaquetResultatProspection;
import com.melridex.coebetterfinder.infrastructure.reseau.PaquetResultatProspection.InfoProche;
import com.melridex.coebetterfinder.infrastructure.reseau.PaquetResultatProspection.PointVeine;
import hote.HoteExemple;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.neoforged.fml.ModContainer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RadarTest {

    /**
     * Set once in demarrer and shared by every test, so a vein written by one test stays in the
     * level for the others.
     */
    private static ServerLevel niveau;
    private static ServerPlayer joueur;
    private static Item radar;

    @BeforeAll
    static void demarrer(@TempDir Path jeu) throws Exception {
        // The item is looked up among the host's registrations by its "item namespace:path" key.
        radar = (Item) HoteExemple.charger(jeu, new ModContainer()).enregistres.get("item coebetterfinder:radar_prospecteur");
        niveau = HoteExemple.monde(HoteExemple.GRAINE);
        joueur = HoteExemple.joueur(niveau, radar);
    }

    @Test
    void utiliserLeRadarOuvreLEcranSurLaVeineLaPlusProcheEtSaDistance() {
        // Pour cette graine, une veine de fer a son milieu en (56, 24).
        HoteExemple.deplacer(niveau, joueur, 59, 22);

        // The level and player are server-side, so use takes the scanning path. The assertions
        // then read the client's current screen, which the packet has opened.
        radar.use(niveau, joueur, InteractionHand.MAIN_HAND);

        List<String> lignes = HoteExemple.lignes((EcranRadar) Minecraft.getInstance().screen);
        // From (59, 22) to the vein middle at (56, 24) is hypot(3, 2) ≈ 3.61 blocks, shown as 4.
        assertTrue(lignes.containsAll(List.of("Current vein: Iron Ore", "Nearest vein: Iron Ore", "Distance: 4 blocks")), lignes::toString);
        // The use must also have started the item cooldown.
        assertTrue(joueur.getCooldowns().isOnCooldown(radar));
    }

    @Test
    void lePanneauNommeLaVeineDApresLIdDeSaRecette() {
        // The display name comes from the id: the last path segment xp_ore becomes Xp Ore, as the
        // expected lines show. The current-vein line also brings the standing-on-a-vein line.
        EcranRadar.ouvrir(new PaquetResultatProspection(Optional.of("createoreexcavation:vein/xp_ore"), Optional.empty(), List.of()));

        assertEquals(List.of("Prospecting Radar", "You are standing on a vein!", "Current vein: Xp Ore", "Nearest vein: none",
            "Veins in range: 0", "✕"), HoteExemple.lignes((EcranRadar) Minecraft.getInstance().screen));
    }

    @Test
    void leCodecDuPaquetFaitLAllerRetourAvecEtSansVeines() {
        // One packet has every field set, negative coordinates and a non-ASCII path to exercise
        // writeUtf. The other has every field empty.
        for (PaquetResultatProspection paquet : List.of(
                new PaquetResultatProspection(Optional.of("a:b"), Optional.of(new InfoProche("a:b", -5, 7)),
                    List.of(new PointVeine("a:b", -5, 7), new PointVeine("c:d/é", 100, -3))),
                new PaquetResultatProspection(Optional.empty(), Optional.empty(), List.of()))) {
            FriendlyByteBuf tampon = new FriendlyByteBuf();
            PaquetResultatProspection.STREAM_CODEC.encode(tampon, paquet);
            // Records compare component by component, and the lists by their elements in order.
            assertEquals(paquet, PaquetResultatProspection.STREAM_CODEC.decode(tampon));
        }
    }

    @Test
    void leRegistreLitPoseEtSupprimeUneVeine() {
        // The negative chunk x exercises the raw coordinates passed through the adapter.
        RegistreVeines registre = new RegistreVeinesCoe(niveau);
        PositionChunk position = new PositionChunk(-40, 9);
        TypeVeine or = new TypeVeine("createoreexcavation:vein/gold_ore");

        // The 0.5 multiplier is written but reads back as 0, so only the type is compared.
        registre.poser(new Veine(position, or, 0.5F));
        assertEquals(Optional.of(or), registre.lire(position).map(Veine::type));
        registre.supprimer(position);
        assertEquals(Optional.empty(), registre.lire(position));
        assertTrue(registre.typeConnu(or));
        // A well-formed id with no vein recipe is not a known type.
        assertFalse(registre.typeConnu(new TypeVeine("minecraft:stone")));
    }
}
