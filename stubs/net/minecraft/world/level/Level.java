// Stand-in de Minecraft : un monde.
package net.minecraft.world.level;

import java.util.List;
import java.util.Random;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkSource;

public class Level {
    public static final int NIVEAU_MER = 62;
    protected final long graine;
    protected final List<Biome> biomes;
    protected final ChunkSource chunks;
    protected long temps;

    protected Level(long graine, List<Biome> biomes, ChunkSource chunks) {
        this.graine = graine;
        this.biomes = biomes;
        this.chunks = chunks;
    }

    /** Un monde qui partage la seed, les biomes et les chunks d'un autre. */
    protected Level(Level autre) {
        this(autre.graine, autre.biomes, autre.chunks);
    }

    public boolean isClientSide() { return false; }
    public long getGameTime() { return temps; }
    public ChunkSource getChunkSource() { return chunks; }
    public int getMinBuildHeight() { return -64; }
    public int getHeight() { return 384; }

    public boolean isLoaded(BlockPos pos) {
        return chunks.getChunkNow(pos.getX() >> 4, pos.getZ() >> 4) != null;
    }

    /** Biomes en carrés de 64 quarts (256 blocs), tirés de la seed. */
    public Holder<Biome> getNoiseBiome(int qx, int qy, int qz) {
        Random r = new Random(graine ^ ChunkPos.asLong(Math.floorDiv(qx, 64), Math.floorDiv(qz, 64)));
        return Holder.direct(biomes.get(r.nextInt(biomes.size())));
    }

    /** Hauteur du sol : un relief doux tiré de la seed. */
    public int hauteurSol(int x, int z) {
        double p = (graine & 0xFFFF) / 1000.0;
        return 66 + (int) (6 * Math.sin(x / 53.0 + p) + 5 * Math.cos(z / 41.0 - p) + 3 * Math.sin((x + z) / 23.0));
    }
}
