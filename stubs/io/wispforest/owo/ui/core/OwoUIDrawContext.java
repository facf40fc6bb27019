// Stand-in d'owo-ui : le contexte de dessin des composants.
package io.wispforest.owo.ui.core;

import net.minecraft.client.gui.GuiGraphics;

public class OwoUIDrawContext extends GuiGraphics {
    public OwoUIDrawContext(int largeur, int hauteur) {
        super(largeur, hauteur);
    }
}
