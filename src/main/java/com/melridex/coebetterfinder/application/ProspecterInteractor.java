package com.melridex.coebetterfinder.application;

import com.melridex.coebetterfinder.domaine.port.RegistreVeines;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.ResultatProspection;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.domaine.veine.Veine;
import com.melridex.coebetterfinder.domaine.veine.VeineLocalisee;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

/**
 * Scan radar pur (lecture seule du registre) : les plus proches par type dans un
 * rayon en anneaux, et la veine du chunk courant. Ne touche pas Minecraft.
 */
public final class ProspecterInteractor {

    private final RegistreVeines registre;

    /** Nombre max de voisines renvoyées (les plus proches seulement). */
    private static final int MAX_VOISINES = 96;

    /** Distance (blocs) à la veine la plus proche sous laquelle le joueur est considéré « sur » elle. */
    private static final double SEUIL_SUR_VEINE = 12.0;

    public ProspecterInteractor(RegistreVeines registre) {
        this.registre = registre;
    }

    /**
     * Scan complet pour un joueur en colonne ({@code blocX},{@code blocZ}) :
     * au plus {@code MAX_VOISINES} veines, triées par distance au joueur, la
     * veine du chunk courant et — si le joueur est à au plus
     * {@value #SEUIL_SUR_VEINE} blocs de la plus proche — cette veine comme
     * veine courante. {@code rayonAnneaux} = portée du radar en anneaux.
     */
    public ResultatProspection scanner(int blocX, int blocZ, int rayonAnneaux, Optional<TypeVeine> filtre) {
        PositionChunk centre = PositionChunk.deBloc(blocX, blocZ);

        // The registry gives one vein per type. Sorting by distance to the player and capping at
        // MAX_VOISINES keeps only the nearest 96, so index 0 is the nearest overall.
        List<VeineLocalisee> voisines = registre.chercherPlusProchesParType(blocX, blocZ, rayonAnneaux, filtre)
            .stream()
            .sorted(Comparator.comparingDouble(v -> v.distanceA(blocX, blocZ)))
            .limit(MAX_VOISINES)
            .toList();
        // This is empty only when no vein of an allowed type lies within rayonAnneaux.
        Optional<VeineLocalisee> proche = voisines.isEmpty() ? Optional.empty() : Optional.of(voisines.get(0));

        // Chunk courant : la veine s'il est porteur (et passe le filtre)…
        Optional<Veine> courant = registre.lire(centre)
            .filter(v -> filtre.isEmpty() || filtre.get().equals(v.type()));

        // … sinon, on infère « sur veine » si le joueur est tout près de la
        // veine la plus proche. Sinon vide.
        if (courant.isEmpty() && proche.isPresent()) {
            VeineLocalisee vl = proche.get();
            // The threshold is inclusive: with SEUIL_SUR_VEINE at 12, a vein exactly 12 blocks
            // away still counts as under the player.
            if (vl.distanceA(blocX, blocZ) <= SEUIL_SUR_VEINE) {
                // This vein comes from the filtered query, so it already matches the filter.
                courant = Optional.of(vl.veine());
            }
        }
        return new ResultatProspection(courant, proche, voisines, centre);
    }
}
