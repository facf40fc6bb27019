// Stand-in de Minecraft : source d'aléa congruentielle à graine.
package net.minecraft.world.level.levelgen;

import java.util.Random;

public class LegacyRandomSource extends Random {
    public LegacyRandomSource(long graine) {
        super(graine);
    }
}
