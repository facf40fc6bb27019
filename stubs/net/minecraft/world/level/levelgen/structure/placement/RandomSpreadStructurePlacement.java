// Stand-in de Minecraft : placement en grille, un chunk par case.
package net.minecraft.world.level.levelgen.structure.placement;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.WorldgenRandom;

public record RandomSpreadStructurePlacement(int spacing, int separation, int salt) {
    public ChunkPos getPotentialStructureChunk(long graine, int x, int z) {
        int cx = Math.floorDiv(x, spacing);
        int cz = Math.floorDiv(z, spacing);
        WorldgenRandom rng = new WorldgenRandom(new LegacyRandomSource(0L));
        rng.setLargeFeatureSeed(graine + salt, cx, cz);
        int ecart = spacing - separation;
        // Offsets are always drawn uniformly here, while Minecraft's placement also offers a
        // triangular spread.
        return new ChunkPos(cx * spacing + rng.nextInt(ecart), cz * spacing + rng.nextInt(ecart));
    }
}
