package com.melridex.coebetterfinder;

import com.melridex.coebetterfinder.infrastructure.densite.PolitiqueDensiteRadiale;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Configuration du mod. Porte le rayon de recherche en <b>anneaux</b> de la
 * grille de placement COE : un anneau couvre un « spacing » entier
 * (~128 chunks ≈ 2048 blocs), donc borner la recherche à un petit nombre
 * d'anneaux suffit largement.
 */
public final class Config {

    /**
     * Static fields initialise top to bottom, so every define below registers on this builder
     * before SPEC is built at the end.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    // --- Radar ---------------------------------------------------------------

    /** Rayon de recherche en anneaux (placement), pas en chunks. */
    public static final ModConfigSpec.IntValue RAYON_RECHERCHE_ANNEAUX = BUILDER
        .comment(
            "Rayon de recherche des veines, en ANNEAUX de la grille de placement COE (pas en chunks).",
            "Chaque anneau couvre un 'spacing' (~128 chunks ≈ 2048 blocs) : 16 (la valeur du Vein",
            "Finder de COE) ratisse déjà une zone immense. La recherche s'arrête au 1er anneau",
            "contenant une veine, donc une grande valeur ne coûte que pour les types absents de la",
            "dimension (nether dans l'overworld, etc.).")
        .defineInRange("radar.rayonRechercheAnneaux", 16, 1, 48);

    /** Intervalle entre deux scans serveur du radar, en ticks (jamais chaque tick). */
    public static final ModConfigSpec.IntValue INTERVALLE_SCAN_TICKS = BUILDER
        .comment("Intervalle entre deux scans serveur du radar, en ticks (jamais chaque tick).")
        .defineInRange("radar.intervalleScanTicks", 10, 5, 100);

    /** Délai de recharge entre deux utilisations du radar, en ticks. */
    public static final ModConfigSpec.IntValue COOLDOWN_RADAR_TICKS = BUILDER
        .comment("Délai (cooldown) entre deux utilisations du radar, en ticks (20 ticks = 1 s).")
        .defineInRange("radar.cooldownTicks", 60, 10, 1000);

    // --- Densité contrôlée par la distance -----------------------------------

    public static final ModConfigSpec.BooleanValue DENSITE_ACTIVE = BUILDER
        .comment("Active le placement de veines supplémentaires selon la densité radiale.")
        .define("densite.active", false);

    /**
     * A value of 0.0 allows no protected zone at all around spawn.
     */
    public static final ModConfigSpec.DoubleValue RAYON_SPAWN_SANS_VEINE = BUILDER
        .comment("Rayon (blocs) autour du spawn sans veine ajoutée par la densité.")
        .defineInRange("densite.rayonSpawnSansVeine", 256.0, 0.0, 1_000_000.0);

    public static final ModConfigSpec.DoubleValue DISTANCE_DENSITE_MAX = BUILDER
        .comment("Distance (blocs) au spawn où la densité atteint son maximum.")
        .defineInRange("densite.distanceDensiteMax", 8000.0, 1.0, 1_000_000.0);

    /**
     * These bounds apply to this value alone; its relation to densiteMax is not checked by the
     * spec.
     */
    public static final ModConfigSpec.DoubleValue DENSITE_MIN = BUILDER
        .comment("Proportion minimale de chunks porteurs (au bord de la zone protégée).")
        .defineInRange("densite.densiteMin", 0.02, 0.0, 1.0);

    public static final ModConfigSpec.DoubleValue DENSITE_MAX = BUILDER
        .comment("Proportion maximale de chunks porteurs (à distanceDensiteMax et au-delà).")
        .defineInRange("densite.densiteMax", 0.20, 0.0, 1.0);

    /**
     * The config file stores the constant name, so renaming a Courbe constant changes which values
     * are accepted.
     */
    public static final ModConfigSpec.EnumValue<PolitiqueDensiteRadiale.Courbe> COURBE = BUILDER
        .comment("Courbe de croissance de la densité : LINEAIRE, PALIERS ou EXPONENTIELLE.")
        .defineEnum("densite.courbe", PolitiqueDensiteRadiale.Courbe.LINEAIRE);

    /**
     * This must stay after all definitions, because a value declared below this line would not be
     * part of the built spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Holds static values only and is never instantiated.
     */
    private Config() {}
}
