// Stand-in de Minecraft : aléa de génération reseedé par position.
package net.minecraft.world.level.levelgen;

import java.util.Random;

public class WorldgenRandom extends Random {
    public WorldgenRandom(LegacyRandomSource source) {
        super(source.nextLong());
    }

    public void setLargeFeatureSeed(long graine, int x, int z) {
        setSeed(graine);
        setSeed(graine ^ nextLong() * x ^ nextLong() * z);
    }
}
