// Stand-in de Minecraft (Blaze3D) : une image de pixels ABGR.
package com.mojang.blaze3d.platform;

public class NativeImage {
    private final int largeur;
    private final int[] pixels;

    /**
     * Flag ignored: pixels always start zeroed, while Minecraft zeroes them only when it is true.
     */
    public NativeImage(int largeur, int hauteur, boolean aZero) {
        this.largeur = largeur;
        this.pixels = new int[largeur * hauteur];
    }

    public int getWidth() { return largeur; }
    public int getHeight() { return pixels.length / largeur; }
    public int getPixelRGBA(int x, int y) { return pixels[y * largeur + x]; }
    public void setPixelRGBA(int x, int y, int abgr) { pixels[y * largeur + x] = abgr; }
}
