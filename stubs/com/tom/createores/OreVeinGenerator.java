// Remplaçant de com.tom.createores : la veine de chaque chunk.
package com.tom.createores;

import com.tom.createores.recipe.VeinRecipe;
import com.tom.createores.util.RandomSpreadGenerator;
import java.util.Comparator;
import java.util.Random;
import net.minecraft.core.QuartPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.WorldgenRandom;

public final class OreVeinGenerator {
    public static RandomSpreadGenerator getPicker(ServerLevel niveau) {
        return new RandomSpreadGenerator();
    }

    /**
     * La recette du chunk, null s'il n'en porte pas : par priorité puis id, la première dont le placement tombe
     * sur ce chunk et qui accepte le biome tiré dans le chunk.
     */
    public static RecipeHolder<VeinRecipe> choisir(ServerLevel niveau, ChunkPos chunk) {
        int minY = QuartPos.fromBlock(niveau.getMinBuildHeight());
        int maxY = minY + QuartPos.fromBlock(niveau.getHeight()) - 1;
        return niveau.getRecipeManager().getAllRecipesFor(CreateOreExcavation.VEIN_RECIPES.getRecipeType()).stream()
            .sorted(Comparator.<RecipeHolder<VeinRecipe>>comparingInt(r -> r.value().getNegGenerationPriority())
                .thenComparing(RecipeHolder::id))
            .filter(r -> {
                ChunkPos c = r.value().getPlacement().getPotentialStructureChunk(niveau.getSeed(), chunk.x, chunk.z);
                if (c.x != chunk.x || c.z != chunk.z) {
                    return false;
                }
                WorldgenRandom rng = new WorldgenRandom(new LegacyRandomSource(0L));
                rng.setLargeFeatureSeed(niveau.getSeed(), chunk.x, chunk.z);
                int qx = QuartPos.fromSection(chunk.x) + rng.nextInt(4);
                int qy = minY + rng.nextInt(maxY);
                return r.value().canGenerate(niveau, niveau.getNoiseBiome(qx, qy, QuartPos.fromSection(chunk.z) + rng.nextInt(4)));
            })
            .findFirst().orElse(null);
    }

    static void decider(LevelChunk chunk, OreData data) {
        ServerLevel niveau = (ServerLevel) chunk.getLevel();
        RecipeHolder<VeinRecipe> recette = choisir(niveau, chunk.getPos());
        data.setRecipe(recette == null ? null : recette.id());
        data.setRandomMul(new Random(niveau.getSeed() ^ chunk.getPos().toLong()).nextFloat());
        data.setLoaded(true);
    }
}
