// Stand-in de Minecraft : la main qui tient l'objet.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND }
