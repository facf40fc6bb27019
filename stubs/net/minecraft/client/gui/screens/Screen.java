// Stand-in de Minecraft : un écran du client.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public abstract class Screen {
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    public void init(Minecraft mc, int largeur, int hauteur) {
        minecraft = mc;
        font = mc.font;
        width = largeur;
        height = hauteur;
        init();
    }

    protected void init() { }
    /**
     * Nothing is drawn here, whereas Minecraft's Screen renders its background and its renderable
     * widgets.
     */
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) { }
    public void tick() { }
    public void removed() { }
    public void onClose() { minecraft.setScreen(null); }
    public boolean mouseClicked(double x, double y, int bouton) { return false; }
    public boolean isPauseScreen() { return true; }
}
