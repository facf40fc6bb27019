// Stand-in d'owo-ui : marge intérieure, égale sur les quatre côtés.
package io.wispforest.owo.ui.core;

public record Insets(int cote) {
    public static Insets of(int cote) { return new Insets(cote); }
}
