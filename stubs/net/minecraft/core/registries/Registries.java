// Stand-in de Minecraft : clés des registres des objets et des sons.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public final class Registries {
    public static final ResourceKey<Item> ITEM = new ResourceKey<>(ResourceLocation.withDefaultNamespace("item"));
    public static final ResourceKey<SoundEvent> SOUND_EVENT = new ResourceKey<>(ResourceLocation.withDefaultNamespace("sound_event"));
}
