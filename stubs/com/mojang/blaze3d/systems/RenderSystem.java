// Stand-in de Minecraft (Blaze3D) : état du rendu ; sans effet ici.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public final class RenderSystem {
    public static void enableBlend() { }
    public static void disableBlend() { }
    public static void setShader(Supplier<?> shader) { }
}
