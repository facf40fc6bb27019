// Stand-in d'owo-ui : fabrique des conteneurs.
package io.wispforest.owo.ui.container;

import io.wispforest.owo.ui.core.Sizing;

public final class Containers {
    public static FlowLayout verticalFlow(Sizing horizontal, Sizing vertical) {
        return new FlowLayout(true, horizontal, vertical);
    }

    public static FlowLayout horizontalFlow(Sizing horizontal, Sizing vertical) {
        return new FlowLayout(false, horizontal, vertical);
    }
}
