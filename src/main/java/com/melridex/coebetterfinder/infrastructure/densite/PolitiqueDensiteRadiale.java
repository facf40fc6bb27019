package com.melridex.coebetterfinder.infrastructure.densite;

import com.melridex.coebetterfinder.Config;

/**
 * Probabilité qu'un chunk porte une veine selon sa distance au spawn : nulle dans la zone protégée,
 * de {@code densiteMin} à son bord jusqu'à {@code densiteMax} à {@code distanceDensiteMax} et
 * au-delà, selon la {@link Courbe}.
 */
public record PolitiqueDensiteRadiale(double rayonSansVeine, double distanceMax, double densiteMin,
                                      double densiteMax, Courbe courbe) {

    /** Nombre de paliers de la courbe {@link Courbe#PALIERS}. */
    private static final int NOMBRE_PALIERS = 4;
    /** Raideur de la courbe {@link Courbe#EXPONENTIELLE}. */
    private static final double RAIDEUR = 4.0;

    /** Forme de la montée de densité entre le bord protégé et la distance max. */
    public enum Courbe { LINEAIRE, PALIERS, EXPONENTIELLE }

    /** La politique lue dans {@link Config}. */
    public static PolitiqueDensiteRadiale depuisConfig() {
        return new PolitiqueDensiteRadiale(Config.RAYON_SPAWN_SANS_VEINE.get(), Config.DISTANCE_DENSITE_MAX.get(),
            Config.DENSITE_MIN.get(), Config.DENSITE_MAX.get(), Config.COURBE.get());
    }

    /** Probabilité (0..1) qu'un chunk à {@code distance} blocs du spawn porte une veine. */
    public double chance(double distance) {
        if (distance < rayonSansVeine) {
            return 0.0;
        }
        // t : 0 au bord de la zone protégée, 1 à distanceMax et au-delà.
        double etendue = distanceMax - rayonSansVeine;
        double t = etendue <= 0 ? 1.0 : Math.min(1.0, (distance - rayonSansVeine) / etendue);
        double f = switch (courbe) {
            case LINEAIRE -> t;
            case PALIERS -> Math.floor(t * NOMBRE_PALIERS) / NOMBRE_PALIERS;
            case EXPONENTIELLE -> (Math.exp(RAIDEUR * t) - 1) / (Math.exp(RAIDEUR) - 1);
        };
        return densiteMin + (densiteMax - densiteMin) * f;
    }
}
