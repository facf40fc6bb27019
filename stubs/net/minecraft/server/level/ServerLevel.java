// Stand-in de Minecraft : le monde serveur, qui génère ses chunks.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;

public class ServerLevel extends Level {
    private final RecipeManager recettes;

    public ServerLevel(long graine, List<Biome> biomes, RecipeManager recettes) {
        super(graine, biomes, new ChunkSource());
        this.recettes = recettes;
    }

    public long getSeed() { return graine; }
    public RecipeManager getRecipeManager() { return recettes; }
    public BlockPos getSharedSpawnPos() { return new BlockPos(0, hauteurSol(0, 0), 0); }

    /** Un tick : le temps de jeu avance. */
    public void tick() { temps++; }

    /**
     * Chunks created here are kept for good; the real server unloads chunks no player is near.
     */
    public LevelChunk getChunk(int x, int z) {
        LevelChunk chunk = chunks.getChunkNow(x, z);
        if (chunk == null) {
            chunk = new LevelChunk(this, new ChunkPos(x, z));
            chunks.charges.put(ChunkPos.asLong(x, z), chunk);
            NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, true));
        }
        return chunk;
    }
}
