// Stand-in d'owo-ui : fond d'un composant.
package io.wispforest.owo.ui.core;

import io.wispforest.owo.ui.base.BaseComponent;

public interface Surface {
    void draw(OwoUIDrawContext ctx, BaseComponent c);

    static Surface flat(int couleur) {
        return (ctx, c) -> ctx.fill(c.x(), c.y(), c.x() + c.width(), c.y() + c.height(), couleur);
    }

    static Surface outline(int couleur) {
        return (ctx, c) -> {
            ctx.fill(c.x(), c.y(), c.x() + c.width(), c.y() + 1, couleur);
            ctx.fill(c.x(), c.y() + c.height() - 1, c.x() + c.width(), c.y() + c.height(), couleur);
            ctx.fill(c.x(), c.y() + 1, c.x() + 1, c.y() + c.height() - 1, couleur);
            ctx.fill(c.x() + c.width() - 1, c.y() + 1, c.x() + c.width(), c.y() + c.height() - 1, couleur);
        };
    }

    default Surface and(Surface autre) {
        return (ctx, c) -> {
            draw(ctx, c);
            autre.draw(ctx, c);
        };
    }
}
