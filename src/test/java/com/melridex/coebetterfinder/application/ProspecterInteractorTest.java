/*
 * Tests ProspecterInteractor against an in-memory vein port. lire answers from a map of chunks,
 * and the nearest-by-type search returns the given veins, filtered by type. All other port methods
 * are inert. The cases check order by distance, the type filter, the 12-block limit for the vein
 * under the player, and when the chunk's own vein wins.
 */
package com.melridex.coebetterfinder.application;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melridex.coebetterfinder.domaine.port.RegistreVeines;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.ResultatProspection;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.domaine.veine.Veine;
import com.melridex.coebetterfinder.domaine.veine.VeineLocalisee;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class ProspecterInteractorTest {

    private static final TypeVeine FER = new TypeVeine("t:fer");
    private static final TypeVeine OR = new TypeVeine("t:or");

    /**
     * The chunk is derived from the block position, and the multiplier is 0, as in the COE
     * adapter.
     */
    private static VeineLocalisee veine(TypeVeine type, int x, int z) {
        return new VeineLocalisee(new Veine(PositionChunk.deBloc(x, z), type, 0F), x, z);
    }

    /** Scan en (x, z) sur un registre en mémoire : les veines des chunks, et les plus proches par type. */
    private static ResultatProspection scanner(int x, int z, Optional<TypeVeine> filtre, Map<PositionChunk, Veine> chunks,
                                               VeineLocalisee... proches) {
        RegistreVeines registre = new RegistreVeines() {
            public List<TypeVeine> typesConnus() { return List.of(); }
            public boolean typeConnu(TypeVeine type) { return false; }
            public Optional<Veine> lire(PositionChunk position) { return Optional.ofNullable(chunks.get(position)); }
            public void poser(Veine veine) { }
            public void supprimer(PositionChunk position) { }
            public List<Veine> listerDans(PositionChunk centre, int rayonAnneaux) { return List.of(); }
            public List<VeineLocalisee> chercherPlusProchesParType(int bx, int bz, int rayon, Optional<TypeVeine> f) {
                // An empty filter keeps every vein, and a present one keeps only that type, in the
                // order given.
                return Arrays.stream(proches).filter(v -> f.isEmpty() || f.get().equals(v.veine().type())).toList();
            }
        };
        // The ring radius is fixed at 16 in every scan here.
        return new ProspecterInteractor(registre).scanner(x, z, 16, filtre);
    }

    @Test
    void laPlusProcheVientEnPremierEtLeFiltreGardeSonType() {
        VeineLocalisee or = veine(OR, 100, 0);
        VeineLocalisee fer = veine(FER, 30, 40);

        // From (0, 0), the gold vein is 100 blocks away and the iron one at (30, 40) is hypot(30,
        // 40) = 50, so iron comes first.
        ResultatProspection tous = scanner(0, 0, Optional.empty(), Map.of(), or, fer);
        ResultatProspection filtre = scanner(0, 0, Optional.of(OR), Map.of(), or, fer);

        assertEquals(List.of(fer, or), tous.voisines());
        assertEquals(Optional.of(50.0), tous.distanceBlocs(0, 0));
        assertEquals(List.of(or), filtre.voisines());
        assertEquals(Optional.of(or), filtre.plusProche());
    }

    /**
     * The chunk map is empty here, so the current vein can only come from a nearest vein within
     * reach.
     */
    @Test
    void leJoueurEstSurLaVeineJusquADouzeBlocsInclus() {
        VeineLocalisee a12 = veine(FER, 12, 0);

        // At exactly 12 blocks the vein still counts as the one under the player. At 13 it does
        // not.
        assertEquals(Optional.of(a12.veine()), scanner(0, 0, Optional.empty(), Map.of(), a12).chunkCourant());
        assertEquals(Optional.empty(), scanner(0, 0, Optional.empty(), Map.of(), veine(FER, 13, 0)).chunkCourant());
    }

    @Test
    void laVeineDuChunkCourantPrimeSaufSiLeFiltreLaRefuse() {
        // Block (−1, −1) lies in chunk (−1, −1), and so does the iron at (−6, −1), 5 blocks away.
        Veine sousLeJoueur = new Veine(new PositionChunk(-1, -1), OR, 0F);
        VeineLocalisee fer = veine(FER, -6, -1);
        Map<PositionChunk, Veine> chunks = Map.of(sousLeJoueur.position(), sousLeJoueur);

        assertEquals(Optional.of(sousLeJoueur), scanner(-1, -1, Optional.empty(), chunks, fer).chunkCourant());
        // With the iron filter the chunk's gold vein is rejected, and the iron vein, within 12
        // blocks, takes its place.
        assertEquals(Optional.of(fer.veine()), scanner(-1, -1, Optional.of(FER), chunks, fer).chunkCourant());
    }
}
