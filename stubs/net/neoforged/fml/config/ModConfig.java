// Stand-in de FML : types de config d'un mod.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type { COMMON }
}
