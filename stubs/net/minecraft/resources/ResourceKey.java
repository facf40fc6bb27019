// Stand-in de Minecraft : clé du registre des T.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
