// Stand-in de Minecraft (Blaze3D) : formats de sommets usuels.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    public static final VertexFormat POSITION_COLOR = new VertexFormat();
}
