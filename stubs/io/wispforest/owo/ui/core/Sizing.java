// Stand-in d'owo-ui : taille fixe, ou celle du contenu.
package io.wispforest.owo.ui.core;

public record Sizing(boolean contenu, int valeur) {
    public static Sizing fixed(int valeur) { return new Sizing(false, valeur); }
    public static Sizing content() { return new Sizing(true, 0); }
}
