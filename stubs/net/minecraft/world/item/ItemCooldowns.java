// Stand-in de Minecraft : recharges des objets d'un joueur.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> fins = new HashMap<>();
    private int tick;

    public void addCooldown(Item objet, int ticks) { fins.put(objet, tick + ticks); }
    public boolean isOnCooldown(Item objet) { return fins.getOrDefault(objet, 0) > tick; }
    public void tick() { tick++; }
}
