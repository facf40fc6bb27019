package com.melridex.coebetterfinder.domaine.veine;

/** Position d'un chunk (coordonnées de chunk, pas de bloc). */
public record PositionChunk(int x, int z) {

    /** Le chunk de la colonne de blocs ({@code blocX},{@code blocZ}) ; −1 donne −1, pas 0. */
    public static PositionChunk deBloc(int blocX, int blocZ) {
        return new PositionChunk(blocX >> 4, blocZ >> 4);
    }
}
