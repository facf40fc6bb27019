// Stand-in de Minecraft : les options du client.
package net.minecraft.client;

public class Options {
    public int getEffectiveRenderDistance() {
        return 12;
    }
}
