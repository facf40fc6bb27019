// Stand-in de Minecraft : le client.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public final Font font = new Font();
    private final SoundManager sons = new SoundManager();
    private final TextureManager textures = new TextureManager();
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;

    public static Minecraft getInstance() { return INSTANCE; }
    public SoundManager getSoundManager() { return sons; }
    public TextureManager getTextureManager() { return textures; }

    /** L'ancien écran est retiré ; le nouveau est initialisé à la taille de la fenêtre (427×240). */
    public void setScreen(Screen nouvel) {
        if (screen != null) {
            screen.removed();
        }
        screen = nouvel;
        if (nouvel != null) {
            // The size is always 427×240 here, where the real client uses the window's current
            // GUI-scaled width and height.
            nouvel.init(this, 427, 240);
        }
    }
}
