package com.melridex.coebetterfinder.infrastructure.client;

import java.awt.Color;

/** Couleurs des points du radar : une teinte stable par type de veine. */
public final class CouleurMinerai {

    private CouleurMinerai() {
    }

    /** Couleur ARGB opaque du type, tirée de son id : la même à chaque fois. */
    public static int pour(String idType) {
        float teinte = (idType.hashCode() & 0xFFFF) / 65536F;
        return 0xFF000000 | Color.HSBtoRGB(teinte, 0.7F, 0.95F);
    }

    /** La couleur à mi-chemin du blanc, opaque. */
    public static int eclaircir(int couleur) {
        int r = (couleur >> 16) & 0xFF;
        int v = (couleur >> 8) & 0xFF;
        int b = couleur & 0xFF;
        return 0xFF000000 | ((r + 255) / 2 << 16) | ((v + 255) / 2 << 8) | (b + 255) / 2;
    }
}
