// Stand-in d'owo-ui : écran fait d'un arbre de composants.
package io.wispforest.owo.ui.base;

import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public abstract class BaseOwoScreen<R extends BaseComponent> extends Screen {
    protected OwoUIAdapter<R> uiAdapter;

    protected abstract OwoUIAdapter<R> createAdapter();

    protected abstract void build(R racine);

    /** La racine, pour qui regarde l'écran. */
    public R racine() { return uiAdapter.rootComponent; }

    @Override
    protected void init() {
        // Each call here builds a new adapter and tree and lays it out at 0,0, whereas owo-ui
        // keeps an existing adapter on a later init and only resizes it.
        uiAdapter = createAdapter();
        build(racine());
        racine().mesurer();
        racine().disposer(0, 0);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        racine().draw((OwoUIDrawContext) g, mouseX, mouseY, partialTick, 0);
    }

    @Override
    public boolean mouseClicked(double x, double y, int bouton) {
        return racine().onMouseDown(x, y, bouton);
    }
}
