// Stand-in d'owo-ui : position relative dans le parent.
package io.wispforest.owo.ui.core;

public record Positioning(int x, int y) {
    public static Positioning relative(int x, int y) { return new Positioning(x, y); }
}
