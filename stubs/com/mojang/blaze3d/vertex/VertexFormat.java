// Stand-in de Minecraft (Blaze3D) : format et mode des sommets.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { TRIANGLE_FAN }
}
