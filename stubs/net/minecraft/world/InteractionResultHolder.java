// Stand-in de Minecraft : le résultat d'une utilisation d'objet.
package net.minecraft.world;

public record InteractionResultHolder<T>(boolean reussi, T getObject) {
    public static <T> InteractionResultHolder<T> sidedSuccess(T objet, boolean client) {
        return new InteractionResultHolder<>(true, objet);
    }
}
