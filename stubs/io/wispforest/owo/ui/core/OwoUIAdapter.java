// Stand-in d'owo-ui : lie un écran à sa racine.
package io.wispforest.owo.ui.core;

import java.util.function.BiFunction;
import net.minecraft.client.gui.screens.Screen;

public class OwoUIAdapter<R> {
    public final R rootComponent;

    private OwoUIAdapter(R racine) {
        rootComponent = racine;
    }

    public static <R> OwoUIAdapter<R> create(Screen ecran, BiFunction<Sizing, Sizing, R> racine) {
        // This stub gives the root fixed sizes equal to the screen's current width and height,
        // whereas owo-ui passes Sizing.fill(100) to the root.
        return new OwoUIAdapter<>(racine.apply(Sizing.fixed(ecran.width), Sizing.fixed(ecran.height)));
    }
}
