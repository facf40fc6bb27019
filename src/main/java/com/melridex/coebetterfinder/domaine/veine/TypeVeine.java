package com.melridex.coebetterfinder.domaine.veine;

/** Type de veine : l'id de sa recette, en texte (ex. {@code createoreexcavation:iron}). */
public record TypeVeine(String id) {
}
