// Stand-in de Minecraft : la police (6 px par caractère, 9 px de haut).
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    public int width(String texte) {
        return 6 * texte.length();
    }
}
