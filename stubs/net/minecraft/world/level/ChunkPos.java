// Stand-in de Minecraft : position d'un chunk.
package net.minecraft.world.level;

public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public ChunkPos(long cle) {
        this((int) cle, (int) (cle >> 32));
    }

    public static long asLong(int x, int z) {
        return x & 0xFFFFFFFFL | (z & 0xFFFFFFFFL) << 32;
    }

    public long toLong() { return asLong(x, z); }
    public int getMiddleBlockX() { return x * 16 + 8; }
    public int getMiddleBlockZ() { return z * 16 + 8; }
}
