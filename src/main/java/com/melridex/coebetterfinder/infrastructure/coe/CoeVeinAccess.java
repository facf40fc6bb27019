package com.melridex.coebetterfinder.infrastructure.coe;

import com.mojang.datafixers.util.Pair;
import com.tom.createores.CreateOreExcavation;
import com.tom.createores.OreData;
import com.tom.createores.OreDataAttachment;
import com.tom.createores.OreVeinGenerator;
import com.tom.createores.recipe.VeinRecipe;
import com.tom.createores.util.RandomSpreadGenerator;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.WorldgenRandom;

/**
 * Couche d'accès aux API internes de Create Ore Excavation, isolée ici.
 *
 * <p>{@link #lire} lit la capacité {@link OreData} posée sur le chunk.</p>
 *
 * <p>{@link #chercherPlusProchesParType} utilise le {@code RandomSpreadGenerator.locate} de COE, et
 * {@link #listerVeines} rejoue le tirage seed-based de COE, pour situer les veines sans charger de
 * chunks.</p>
 */
public final class CoeVeinAccess {

    /** Hauteur du point de départ des recherches. */
    private static final int Y_REQUETE = 64;
    /** Plafond (en chunks) du rayon où la capacité des chunks chargés corrige le calcul seed-based. */
    private static final int RAYON_VERITE_CHARGEE = 48;

    private CoeVeinAccess() {
    }

    public record InfoVeine(ResourceLocation recette, long taille, boolean fluide) {
    }

    /** Infos d'une veine proche et sa position bloc. */
    public record InfoVeineProche(InfoVeine info, int blocX, int blocZ) {
    }

    /** Lit l'état de la veine du chunk. {@link Optional#empty()} si aucune veine n'y est posée. */
    public static Optional<InfoVeine> lire(ServerLevel niveau, int cx, int cz) {
        // Unlike tailleCible and listerVeines, getChunk here may load or generate the chunk.
        LevelChunk chunk = niveau.getChunk(cx, cz);
        OreData data = OreDataAttachment.getData(chunk);
        ResourceLocation id = data.getRecipeId();
        if (id == null) {
            return Optional.empty();
        }
        // On ne lit la recette que pour la taille.
        RecipeHolder<VeinRecipe> rh = data.getRecipe(niveau.getRecipeManager());
        // An id that no longer resolves to a recipe still reports the vein, with size 0.
        long taille = rh != null ? tailleVeine(data, rh.value()) : 0L;
        return Optional.of(new InfoVeine(id, taille, false));
    }

    /** Pose un type de minerai précis sur le chunk. */
    public static void poser(ServerLevel niveau, int cx, int cz, ResourceLocation recette, float multiplicateur) {
        LevelChunk chunk = niveau.getChunk(cx, cz);
        OreData data = OreDataAttachment.getData(chunk);
        data.setRecipe(recette);
        data.setLoaded(true);
        data.setRandomMul(multiplicateur);
        // The extracted amount is reset so the newly placed vein starts untouched.
        data.setExtractedAmount(0L);
        // Marks the chunk dirty so the attachment change is written when the chunk is saved.
        chunk.setUnsaved(true);
    }

    /** Efface la veine posée sur le chunk et marque le chunk comme chargé. */
    public static void supprimer(ServerLevel niveau, int cx, int cz) {
        LevelChunk chunk = niveau.getChunk(cx, cz);
        OreData data = OreDataAttachment.getData(chunk);
        data.setRecipe(null);
        data.setLoaded(true);
        data.setExtractedAmount(0L);
        chunk.setUnsaved(true);
    }

    /**
     * Pour chaque type, la veine la plus proche du point (bloc) dans {@code rayonAnneaux} anneaux.
     * {@code filtreType} vide = tous les types ; renseigné = ce seul type.
     */
    public static List<InfoVeineProche> chercherPlusProchesParType(
            ServerLevel niveau, int blocX, int blocZ, int rayonAnneaux, Optional<ResourceLocation> filtreType) {
        BlockPos depuis = new BlockPos(blocX, Y_REQUETE, blocZ);
        RandomSpreadGenerator picker = OreVeinGenerator.getPicker(niveau);
        // locate ne testant qu'un type à la fois, on itère explicitement chaque type (mono ou tous).
        List<ResourceLocation> types = filtreType.isPresent() ? List.of(filtreType.get()) : toutesLesRecettes(niveau);
        List<InfoVeineProche> out = new ArrayList<>();
        for (ResourceLocation id : types) {
            // One locate per type, so cost grows with the number of recipes. A null result means
            // none of that type lies within rayonAnneaux rings.
            Pair<BlockPos, RecipeHolder<VeinRecipe>> trouve = picker.locate(depuis, niveau, rayonAnneaux, r -> id.equals(r.id()));
            if (trouve == null) {
                continue;
            }
            BlockPos pos = trouve.getFirst();
            RecipeHolder<VeinRecipe> rh = trouve.getSecond();
            // Only X and Z of the found position are kept. Its Y is dropped.
            out.add(new InfoVeineProche(new InfoVeine(rh.id(), tailleCible(niveau, pos, rh), false), pos.getX(), pos.getZ()));
        }
        return out;
    }

    /**
     * Taille du type à la position cible ({@code a}). Si son chunk est chargé et porte CE type, la
     * taille se lit sur sa capacité ; sinon une estimation à mi-plage. Jamais de chargement de chunk.
     */
    private static long tailleCible(ServerLevel niveau, BlockPos a, RecipeHolder<VeinRecipe> rh) {
        // isLoaded is checked before getChunkNow, and getChunkNow returns null rather than
        // loading. The shift by 4 turns a block into a chunk and floors negatives: −1 becomes −1,
        // not 0.
        LevelChunk chunkCible = niveau.isLoaded(a) ? niveau.getChunkSource().getChunkNow(a.getX() >> 4, a.getZ() >> 4) : null;
        OreData cible = chunkCible != null ? OreDataAttachment.getData(chunkCible) : null;
        if (cible != null && rh.id().equals(cible.getRecipeId())) {
            return tailleVeine(cible, rh.value());
        }
        // Midpoint of the range: min 100 and max 300 give 200.
        return tailleEstimee(rh.value(), 0.5F);
    }

    // ─────────── Tous points (recherche seed-based, sans charger de chunks) ───────────

    /**
     * Toutes les veines à portée du centre : calcule, pour chaque type, les chunks structure candidats
     * dans le rayon, puis rejoue le tirage de COE sur ceux-ci. Les chunks déjà chargés dans un rayon
     * plafonné corrigent ensuite le résultat d'après leur capacité.
     */
    public static List<InfoVeineProche> listerVeines(ServerLevel niveau, int centreChunkX, int centreChunkZ, int rayonChunks) {
        // The order matters: pickDeterministe keeps the first recipe that fits.
        List<RecipeHolder<VeinRecipe>> recettes = recettesTrieesPriorite(niveau);
        // 1) parcours par maille : chunk structure candidat de chaque type à portée du centre.
        Set<Long> candidats = new HashSet<>();
        for (RecipeHolder<VeinRecipe> r : recettes) {
            // The floor of 1 keeps floorDiv from dividing by zero.
            int spacing = Math.max(1, r.value().getPlacement().spacing());
            // floorDiv rounds toward negative infinity: floorDiv(−5, 4) = −2. This keeps cells on
            // negative coordinates inside the scan.
            int rxMin = Math.floorDiv(centreChunkX - rayonChunks, spacing), rxMax = Math.floorDiv(centreChunkX + rayonChunks, spacing);
            int rzMin = Math.floorDiv(centreChunkZ - rayonChunks, spacing), rzMax = Math.floorDiv(centreChunkZ + rayonChunks, spacing);
            for (int rx = rxMin; rx <= rxMax; rx++) {
                for (int rz = rzMin; rz <= rzMax; rz++) {
                    ChunkPos sc = r.value().getPlacement().getPotentialStructureChunk(niveau.getSeed(), rx * spacing, rz * spacing);
                    // The test is a square (each axis within the radius), not a disc. A cell's
                    // chunk can fall outside it.
                    if (Math.abs(sc.x - centreChunkX) <= rayonChunks && Math.abs(sc.z - centreChunkZ) <= rayonChunks) {
                        // The set merges chunks reached through several types.
                        candidats.add(sc.toLong());
                    }
                }
            }
        }
        // 2) replay du tirage (biome → 1re recette qui matche) pour chaque candidat.
        Map<Long, ResourceLocation> veines = new HashMap<>(); // clé = chunk packé
        for (long key : candidats) {
            // A chunk found for one type may resolve to a higher-priority type, or to none.
            RecipeHolder<VeinRecipe> gagnant = pickDeterministe(niveau, new ChunkPos(key), recettes);
            if (gagnant != null) {
                veines.put(key, gagnant.id());
            }
        }
        // 3) la capacité des chunks déjà chargés dans le rayon plafonné remplace le calcul, sans charger de chunk.
        int rayonVerite = Math.min(rayonChunks, RAYON_VERITE_CHARGEE);
        for (int cx = centreChunkX - rayonVerite; cx <= centreChunkX + rayonVerite; cx++) {
            for (int cz = centreChunkZ - rayonVerite; cz <= centreChunkZ + rayonVerite; cz++) {
                LevelChunk chunk = niveau.getChunkSource().getChunkNow(cx, cz);
                if (chunk != null) {
                    ResourceLocation id = OreDataAttachment.getData(chunk).getRecipeId();
                    long key = ChunkPos.asLong(cx, cz);
                    if (id != null) {
                        // Loaded data wins over the computed result, including veins set by poser.
                        veines.put(key, id);
                    } else {
                        // A loaded chunk with no recipe removes the computed vein, for example
                        // after supprimer.
                        veines.remove(key);
                    }
                }
            }
        }
        List<InfoVeineProche> out = new ArrayList<>();
        for (var e : veines.entrySet()) {
            ChunkPos cp = new ChunkPos(e.getKey());
            // Size is always 0 in this listing. Each position is the middle block of its chunk.
            out.add(new InfoVeineProche(new InfoVeine(e.getValue(), 0L, false), cp.getMiddleBlockX(), cp.getMiddleBlockZ()));
        }
        return out;
    }

    /** Toutes les recettes de veines triées par priorité de génération négative, puis par id. */
    private static List<RecipeHolder<VeinRecipe>> recettesTrieesPriorite(ServerLevel niveau) {
        List<RecipeHolder<VeinRecipe>> recettes =
                new ArrayList<>(niveau.getRecipeManager().getAllRecipesFor(CreateOreExcavation.VEIN_RECIPES.getRecipeType()));
        // Ties on priority are broken by id, so the order, and therefore the winner, is stable
        // between calls.
        recettes.sort(Comparator.<RecipeHolder<VeinRecipe>>comparingInt(r -> r.value().getNegGenerationPriority())
                .thenComparing(RecipeHolder::id));
        return recettes;
    }

    /**
     * Parmi les recettes (triées par priorité) dont le chunk structure potentiel tombe sur {@code chunk},
     * retourne la première qui peut générer dans le biome tiré pour ce chunk ; {@code null} sinon.
     */
    private static RecipeHolder<VeinRecipe> pickDeterministe(ServerLevel niveau, ChunkPos chunk, List<RecipeHolder<VeinRecipe>> recettesTriees) {
        // Heights are in quarts of 4 blocks. A min height of −64 with a height of 384 gives minY =
        // −16 and maxY = −16 + 96 − 1 = 79.
        int minY = QuartPos.fromBlock(niveau.getMinBuildHeight());
        int maxY = minY + QuartPos.fromBlock(niveau.getHeight()) - 1;
        for (RecipeHolder<VeinRecipe> r : recettesTriees) {
            ChunkPos sc = r.value().getPlacement().getPotentialStructureChunk(niveau.getSeed(), chunk.x, chunk.z);
            if (sc.x != chunk.x || sc.z != chunk.z) {
                continue; // ce type tombe sur un autre chunk structure
            }
            // Générateur reseedé sur la seed du monde et la position du chunk.
            WorldgenRandom rng = new WorldgenRandom(new LegacyRandomSource(0L));
            rng.setLargeFeatureSeed(niveau.getSeed(), chunk.x, chunk.z);
            Holder<Biome> biome = niveau.getNoiseBiome(
                    QuartPos.fromSection(chunk.x) + rng.nextInt(4),
                    minY + rng.nextInt(maxY),
                    QuartPos.fromSection(chunk.z) + rng.nextInt(4));
            if (r.value().canGenerate(niveau, biome)) {
                return r;
            }
        }
        return null;
    }

    /** Vrai si l'id est une recette de veine connue du serveur. */
    public static boolean recetteExiste(ServerLevel niveau, ResourceLocation id) {
        RecipeManager rm = niveau.getRecipeManager();
        // Returns false for an unknown id or a recipe of another kind.
        return rm.byKey(id).map(h -> h.value() instanceof VeinRecipe).orElse(false);
    }

    /** Tous les ids de recettes de veines connues du serveur. */
    public static List<ResourceLocation> toutesLesRecettes(ServerLevel niveau) {
        return niveau.getRecipeManager().getAllRecipesFor(CreateOreExcavation.VEIN_RECIPES.getRecipeType()).stream()
                .map(RecipeHolder::id).toList();
    }

    /** Nom de la veine portée par l'id (vide si inconnu). */
    public static Optional<Component> nom(ServerLevel niveau, ResourceLocation id) {
        return niveau.getRecipeManager().byKey(id)
                .filter(h -> h.value() instanceof VeinRecipe)
                .map(h -> ((VeinRecipe) h.value()).getName());
    }

    private static long tailleVeine(OreData data, VeinRecipe r) {
        return tailleEstimee(r, data.getRandomMul());
    }

    /** min_client + (max_client−min_client)×mul ; 0 pour une veine infinie. */
    private static long tailleEstimee(VeinRecipe r, float mul) {
        // 0 covers both an infinite vein and a missing recipe in lire.
        if (r.isInfiniteClient()) return 0L;
        long min = r.getMinAmountClient();
        long max = r.getMaxAmountClient();
        // Example: min 1000, max 5000 and mul 0.25 give 4000 × 0.25 + 1000 = 2000.
        return Math.round((max - min) * mul + min);
    }
}
