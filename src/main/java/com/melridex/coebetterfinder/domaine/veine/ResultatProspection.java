package com.melridex.coebetterfinder.domaine.veine;

import java.util.List;
import java.util.Optional;

/**
 * Résultat d'une prospection pour un joueur en un point donné. Valeur pure,
 * sans dépendance à Minecraft.
 *
 * @param chunkCourant  la veine du chunk où se trouve le joueur, s'il en a une.
 * @param plusProche    la veine la plus proche dans le rayon.
 * @param voisines      les veines connues dans le rayon (peut être vide).
 * @param centre        le chunk central du scan.
 */
public record ResultatProspection(
    Optional<Veine> chunkCourant,
    Optional<VeineLocalisee> plusProche,
    List<VeineLocalisee> voisines,
    PositionChunk centre
) {

    /** Résultat vide, sans aucune veine à portée. */
    public static ResultatProspection vide(PositionChunk centre) {
        // An immutable empty list, so voisines is never null even with nothing in range.
        return new ResultatProspection(Optional.empty(), Optional.empty(), List.of(), centre);
    }

    /**
     * Distance (en blocs) du point ({@code blocX},{@code blocZ}) jusqu'à la
     * veine la plus proche — {@link Optional#empty()} s'il n'y en a pas dans
     * le rayon.
     */
    public Optional<Double> distanceBlocs(int blocX, int blocZ) {
        // Measured from the point passed in, which may differ from the scan centre; empty whenever
        // plusProche is empty.
        return plusProche.map(v -> v.distanceA(blocX, blocZ));
    }
}
