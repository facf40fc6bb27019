// Remplaçant de com.tom.createores : la veine la plus proche, anneau par anneau de la grille.
package com.tom.createores.util;

import com.mojang.datafixers.util.Pair;
import com.tom.createores.CreateOreExcavation;
import com.tom.createores.OreVeinGenerator;
import com.tom.createores.recipe.VeinRecipe;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.ChunkPos;

public class RandomSpreadGenerator {
    /** La veine la plus proche du premier anneau (0 = la case de départ) qui en contient une, jusqu'à {@code anneaux} ; null sinon. */
    public Pair<BlockPos, RecipeHolder<VeinRecipe>> locate(BlockPos depuis, ServerLevel niveau, int anneaux,
                                                          Predicate<RecipeHolder<VeinRecipe>> filtre) {
        for (int r = 0; r <= anneaux; r++) {
            Pair<BlockPos, RecipeHolder<VeinRecipe>> meilleure = null;
            double dMin = Double.MAX_VALUE;
            for (RecipeHolder<VeinRecipe> h : niveau.getRecipeManager().getAllRecipesFor(CreateOreExcavation.VEIN_RECIPES.getRecipeType())) {
                if (!filtre.test(h)) {
                    continue;
                }
                int s = h.value().getPlacement().spacing();
                int cx = Math.floorDiv(depuis.getX() >> 4, s);
                int cz = Math.floorDiv(depuis.getZ() >> 4, s);
                for (int dx = -r; dx <= r; dx++) {
                    for (int dz = -r; dz <= r; dz += Math.abs(dx) == r ? 1 : 2 * r) {
                        ChunkPos c = h.value().getPlacement().getPotentialStructureChunk(niveau.getSeed(), (cx + dx) * s, (cz + dz) * s);
                        RecipeHolder<VeinRecipe> veine = OreVeinGenerator.choisir(niveau, c);
                        double d = Math.hypot(c.getMiddleBlockX() - depuis.getX(), c.getMiddleBlockZ() - depuis.getZ());
                        if (veine != null && veine.id().equals(h.id()) && d < dMin) {
                            dMin = d;
                            meilleure = Pair.of(new BlockPos(c.getMiddleBlockX(), depuis.getY(), c.getMiddleBlockZ()), h);
                        }
                    }
                }
            }
            if (meilleure != null) {
                return meilleure;
            }
        }
        return null;
    }
}
