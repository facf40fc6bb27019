// Stand-in de Minecraft : un joueur.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final ItemCooldowns recharges = new ItemCooldowns();
    private ItemStack enMain;
    private double x;
    private double z;
    private float yRot;

    /**
     * The y argument is dropped, so no height is kept, unlike a real entity.
     */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.z = z;
    }

    public void setYRot(float yRot) { this.yRot = yRot; }
    public double getX() { return x; }
    public double getZ() { return z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public float getVisualRotationYInDegrees() { return yRot; }
    public ItemCooldowns getCooldowns() { return recharges; }
    public ItemStack getItemInHand(InteractionHand main) { return enMain; }
    public void setItemInHand(InteractionHand main, ItemStack pile) { enMain = pile; }
}
