// Stand-in d'owo-ui : enfants en ligne ou en colonne.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;
import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends BaseComponent {
    private final boolean vertical;
    private final List<BaseComponent> enfants = new ArrayList<>();
    private Surface surface = (ctx, c) -> { };
    private int marge;
    private int ecart;
    private boolean centreH;
    private boolean centreV;
    /** Longueur du flux (le long de l'axe) et son épaisseur, sans la marge. */
    private int longueur;
    private int epaisseur;

    public FlowLayout(boolean vertical, Sizing horizontal, Sizing verticale) {
        this.vertical = vertical;
        sizing(horizontal, verticale);
    }

    /**
     * Returns the live list, so adding through it skips child(); owo-ui's FlowLayout hands out a
     * read-only view of its children.
     */
    public List<BaseComponent> children() { return enfants; }
    public FlowLayout child(BaseComponent enfant) { enfants.add(enfant); return this; }
    public FlowLayout surface(Surface s) { surface = s; return this; }
    /**
     * Padding is one value used on all four sides here, whereas owo-ui's Insets keep top, bottom,
     * left and right apart.
     */
    public FlowLayout padding(Insets i) { marge = i.cote(); return this; }
    public FlowLayout gap(int g) { ecart = g; return this; }
    public FlowLayout horizontalAlignment(HorizontalAlignment a) { centreH = a == HorizontalAlignment.CENTER; return this; }
    public FlowLayout verticalAlignment(VerticalAlignment a) { centreV = a == VerticalAlignment.CENTER; return this; }

    /** Les enfants du flux : ceux sans positionnement propre. */
    private List<BaseComponent> flux() {
        return enfants.stream().filter(e -> e.positioning() == null).toList();
    }

    @Override
    public void mesurer() {
        enfants.forEach(BaseComponent::mesurer);
        longueur = -ecart;
        epaisseur = 0;
        for (BaseComponent c : flux()) {
            longueur += (vertical ? c.height() : c.width()) + ecart;
            epaisseur = Math.max(epaisseur, vertical ? c.width() : c.height());
        }
        super.mesurer();
    }

    @Override
    protected int largeurContenu() { return 2 * marge + Math.max(0, vertical ? epaisseur : longueur); }

    @Override
    protected int hauteurContenu() { return 2 * marge + Math.max(0, vertical ? longueur : epaisseur); }

    @Override
    public void disposer(int x, int y) {
        super.disposer(x, y);
        int l = width - 2 * marge;
        int h = height - 2 * marge;
        int pos = marge + ((vertical ? centreV : centreH) ? ((vertical ? h : l) - longueur) / 2 : 0);
        for (BaseComponent c : flux()) {
            int dx = vertical ? (centreH ? (l - c.width()) / 2 : 0) + marge : pos;
            int dy = vertical ? pos : (centreV ? (h - c.height()) / 2 : 0) + marge;
            c.disposer(x + dx, y + dy);
            pos += (vertical ? c.height() : c.width()) + ecart;
        }
        for (BaseComponent c : enfants) {
            if (c.positioning() != null) {
                c.disposer(x + (width - c.width()) * c.positioning().x() / 100, y + (height - c.height()) * c.positioning().y() / 100);
            }
        }
    }

    @Override
    public void draw(OwoUIDrawContext ctx, int mouseX, int mouseY, float partialTicks, float delta) {
        surface.draw(ctx, this);
        enfants.forEach(c -> c.draw(ctx, mouseX, mouseY, partialTicks, delta));
    }

    @Override
    public boolean onMouseDown(double mx, double my, int bouton) {
        for (BaseComponent c : enfants) {
            if (c.contient(mx, my) && c.onMouseDown(mx, my, bouton)) {
                return true;
            }
        }
        return super.onMouseDown(mx, my, bouton);
    }
}
