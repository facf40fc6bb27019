// Stand-in de Minecraft (Blaze3D) : tampon de sommets, non rendus.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class BufferBuilder {
    public BufferBuilder addVertex(Matrix4f pose, float x, float y, float z) { return this; }
    public BufferBuilder setColor(int r, int v, int b, int a) { return this; }
    public BufferBuilder buildOrThrow() { return this; }
}
