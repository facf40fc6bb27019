// Stand-in de Minecraft : les shaders du rendu.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static Object getPositionColorShader() { return null; }
}
