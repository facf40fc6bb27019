// Stand-in de DataFixerUpper (Mojang) : une paire de valeurs.
package com.mojang.datafixers.util;

public record Pair<F, S>(F getFirst, S getSecond) {
    public static <F, S> Pair<F, S> of(F premier, S second) {
        return new Pair<>(premier, second);
    }
}
