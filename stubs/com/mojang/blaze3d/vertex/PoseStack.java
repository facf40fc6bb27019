// Stand-in de Minecraft (Blaze3D) : pile de matrices de transformation.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> pile = new ArrayDeque<>();

    public PoseStack() {
        pile.push(new Pose(new Matrix4f()));
    }

    /**
     * Minecraft's Pose also holds a normal matrix; this one only transforms positions.
     */
    public record Pose(Matrix4f pose) { }

    public Pose last() { return pile.peek(); }
    public void pushPose() { pile.push(new Pose(new Matrix4f(last().pose()))); }
    public void popPose() { pile.pop(); }
    public void translate(float x, float y, float z) { last().pose().translate(x, y, z); }
    public void mulPose(Quaternionf rotation) { last().pose().rotate(rotation); }
}
