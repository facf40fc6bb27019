// Stand-in de Minecraft : les textures enregistrées du client.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();

    public void register(ResourceLocation id, DynamicTexture texture) { textures.put(id, texture); }
    public void release(ResourceLocation id) { textures.remove(id); }
    /**
     * Unknown ids give null; the real manager loads one instead.
     */
    public DynamicTexture getTexture(ResourceLocation id) { return textures.get(id); }
}
