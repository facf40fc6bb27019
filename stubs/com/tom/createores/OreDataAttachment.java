// Remplaçant de com.tom.createores : l'OreData de chaque chunk, décidée à la 1re lecture.
package com.tom.createores;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.world.level.chunk.LevelChunk;

public final class OreDataAttachment {
    private static final Map<LevelChunk, OreData> DONNEES = new WeakHashMap<>();

    public static OreData getData(LevelChunk chunk) {
        OreData data = DONNEES.computeIfAbsent(chunk, c -> new OreData());
        if (!data.isLoaded()) {
            OreVeinGenerator.decider(chunk, data);
        }
        return data;
    }
}
