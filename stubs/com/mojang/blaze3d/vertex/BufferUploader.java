// Stand-in de Minecraft (Blaze3D) : envoi au GPU, sans effet.
package com.mojang.blaze3d.vertex;

public final class BufferUploader {
    public static void drawWithShader(BufferBuilder maillage) { }
}
