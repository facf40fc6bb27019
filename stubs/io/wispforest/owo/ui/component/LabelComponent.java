// Stand-in d'owo-ui : une ligne de texte, bornée en largeur.
package io.wispforest.owo.ui.component;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class LabelComponent extends BaseComponent {
    private final Component texte;
    private int largeurMax = Integer.MAX_VALUE;

    public LabelComponent(Component texte) { this.texte = texte; }
    public Component text() { return texte; }
    public void maxWidth(int largeur) { largeurMax = largeur; }

    @Override
    protected int largeurContenu() { return Math.min(largeurMax, Minecraft.getInstance().font.width(texte.getString())); }

    /**
     * One line only: owo-ui wraps text past maxWidth onto more lines, but this stub never wraps.
     */
    @Override
    protected int hauteurContenu() { return Minecraft.getInstance().font.lineHeight; }

    @Override
    public void draw(OwoUIDrawContext ctx, int mouseX, int mouseY, float partialTicks, float delta) {
        ctx.drawString(Minecraft.getInstance().font, texte.getString(), x, y, 0xFFFFFF, false);
    }
}
