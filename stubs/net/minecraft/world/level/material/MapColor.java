// Stand-in de Minecraft : couleurs de carte des blocs.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor GRASS = new MapColor(0x7FB238);
    public static final MapColor SAND = new MapColor(0xF7E9A3);
    public static final MapColor PLANT = new MapColor(0x007C00);
    public static final MapColor WATER = new MapColor(0x4040FF);
    /**
     * Only a colour is kept here, while Minecraft's MapColor also carries an id.
     */
    public final int col;

    private MapColor(int col) {
        this.col = col;
    }
}
