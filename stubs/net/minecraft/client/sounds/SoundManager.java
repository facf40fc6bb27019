// Stand-in de Minecraft : le gestionnaire de sons.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public final List<SimpleSoundInstance> joues = new ArrayList<>();

    public void play(SimpleSoundInstance son) {
        joues.add(son);
    }
}
