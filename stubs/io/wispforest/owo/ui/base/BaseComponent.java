// Stand-in d'owo-ui : un composant placé, dessiné, cliquable.
package io.wispforest.owo.ui.base;

import io.wispforest.owo.ui.core.CursorStyle;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Positioning;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.util.EventSource;
import net.minecraft.network.chat.Component;

public abstract class BaseComponent {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected Sizing horizontalSizing = Sizing.content();
    protected Sizing verticalSizing = Sizing.content();
    protected Positioning positioning;
    private final EventSource<Runnable> entree = new EventSource<>();
    private final EventSource<Runnable> sortie = new EventSource<>();
    private final EventSource<MouseDown> clic = new EventSource<>();

    public interface MouseDown {
        boolean onMouseDown(double mouseX, double mouseY, int bouton);
    }

    public int x() { return x; }
    public int y() { return y; }
    public int width() { return width; }
    public int height() { return height; }
    public Positioning positioning() { return positioning; }
    public EventSource<Runnable> mouseEnter() { return entree; }
    public EventSource<Runnable> mouseLeave() { return sortie; }
    public EventSource<MouseDown> mouseDown() { return clic; }
    /**
     * Tooltip text is discarded here; owo-ui keeps it and shows it while the mouse hovers the
     * component.
     */
    public void tooltip(Component texte) { }
    /**
     * The cursor style is ignored here too.
     */
    public void cursorStyle(CursorStyle style) { }
    public void positioning(Positioning p) { positioning = p; }

    public void sizing(Sizing horizontal, Sizing vertical) {
        horizontalSizing = horizontal;
        verticalSizing = vertical;
    }

    public abstract void draw(OwoUIDrawContext ctx, int mouseX, int mouseY, float partialTicks, float delta);

    /** Calcule la taille : fixe, sinon celle du contenu. */
    public void mesurer() {
        width = horizontalSizing.contenu() ? largeurContenu() : horizontalSizing.valeur();
        height = verticalSizing.contenu() ? hauteurContenu() : verticalSizing.valeur();
    }

    protected int largeurContenu() { return 0; }
    protected int hauteurContenu() { return 0; }

    public void disposer(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public boolean contient(double mx, double my) {
        return mx >= x && my >= y && mx < x + width && my < y + height;
    }

    public boolean onMouseDown(double mx, double my, int bouton) {
        boolean pris = false;
        for (MouseDown abonne : clic.abonnes) {
            pris |= abonne.onMouseDown(mx, my, bouton);
        }
        return pris;
    }
}
