// Stand-in de Minecraft : un chunk chargé.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;

public class LevelChunk {
    private final Level niveau;
    private final ChunkPos pos;

    public LevelChunk(Level niveau, ChunkPos pos) {
        this.niveau = niveau;
        this.pos = pos;
    }

    public Level getLevel() { return niveau; }
    public ChunkPos getPos() { return pos; }
    public void setUnsaved(boolean nonSauve) { }

    public int getHeight(Heightmap.Types type, int x, int z) {
        return Math.max(Level.NIVEAU_MER, niveau.hauteurSol(pos.x * 16 + x, pos.z * 16 + z));
    }

    /** Sous le sol, la surface du biome ; au-dessus, de l'eau jusqu'au niveau de la mer, puis de l'air. */
    public BlockState getBlockState(BlockPos p) {
        if (p.getY() < niveau.hauteurSol(p.getX(), p.getZ())) {
            return new BlockState(niveau.getNoiseBiome(p.getX() >> 2, 0, p.getZ() >> 2).value().sol());
        }
        return new BlockState(p.getY() < Level.NIVEAU_MER ? MapColor.WATER : MapColor.NONE);
    }
}
