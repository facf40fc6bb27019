// Stand-in de Minecraft : un son à jouer, avec sa hauteur et son volume.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public record SimpleSoundInstance(SoundEvent son, float getPitch, float getVolume) {
    public static SimpleSoundInstance forUI(SoundEvent son, float hauteur, float volume) {
        return new SimpleSoundInstance(son, hauteur, volume);
    }
}
