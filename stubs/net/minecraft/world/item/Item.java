// Stand-in de Minecraft : un objet, qu'un joueur peut utiliser.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    /**
     * Ignores properties; real items take their stack size from them.
     */
    public Item(Properties proprietes) {
    }

    public InteractionResultHolder<ItemStack> use(Level niveau, Player joueur, InteractionHand main) {
        return new InteractionResultHolder<>(false, joueur.getItemInHand(main));
    }

    public static class Properties {
    }
}
