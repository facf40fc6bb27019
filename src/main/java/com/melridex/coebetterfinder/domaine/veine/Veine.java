package com.melridex.coebetterfinder.domaine.veine;

/**
 * Une veine posée sur un chunk.
 *
 * @param multiplicateur tirage de taille de la veine (0..1) ; COE ne le rend pas à la lecture,
 *     où il vaut 0.
 */
public record Veine(PositionChunk position, TypeVeine type, float multiplicateur) {
}
