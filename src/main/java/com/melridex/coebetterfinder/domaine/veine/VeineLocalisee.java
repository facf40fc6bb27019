package com.melridex.coebetterfinder.domaine.veine;

/** Une veine et la position bloc (X/Z) où elle a été trouvée. */
public record VeineLocalisee(Veine veine, int blocX, int blocZ) {

    /** Distance horizontale, en blocs, jusqu'à la colonne ({@code x},{@code z}). */
    public double distanceA(int x, int z) {
        return Math.hypot(blocX - x, blocZ - z);
    }
}
