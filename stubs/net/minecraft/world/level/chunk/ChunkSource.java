// Stand-in de Minecraft : les chunks chargés d'un monde.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.ChunkPos;

public class ChunkSource {
    public final Map<Long, LevelChunk> charges = new HashMap<>();

    public LevelChunk getChunkNow(int x, int z) {
        return charges.get(ChunkPos.asLong(x, z));
    }
}
