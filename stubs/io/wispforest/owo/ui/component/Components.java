// Stand-in d'owo-ui : fabrique des composants.
package io.wispforest.owo.ui.component;

import net.minecraft.network.chat.Component;

public final class Components {
    public static LabelComponent label(Component texte) {
        return new LabelComponent(texte);
    }
}
