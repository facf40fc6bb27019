// Stand-in de NeoForge : événements de chunk.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.bus.api.Event;

public final class ChunkEvent {
    public static class Load extends Event {
        private final LevelChunk chunk;
        private final boolean nouveau;

        public Load(LevelChunk chunk, boolean nouveau) {
            this.chunk = chunk;
            this.nouveau = nouveau;
        }

        public Level getLevel() { return chunk.getLevel(); }
        public LevelChunk getChunk() { return chunk; }
        public boolean isNewChunk() { return nouveau; }
    }
}
