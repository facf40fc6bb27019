// Stand-in de Minecraft : identifiant « espace:chemin ».
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) implements Comparable<ResourceLocation> {
    public static ResourceLocation fromNamespaceAndPath(String espace, String chemin) {
        // No character check; the real factory throws on invalid text.
        return new ResourceLocation(espace, chemin);
    }

    public static ResourceLocation withDefaultNamespace(String chemin) {
        return new ResourceLocation("minecraft", chemin);
    }

    public static ResourceLocation parse(String texte) {
        ResourceLocation id = tryParse(texte);
        if (id == null) {
            throw new IllegalArgumentException("Identifiant invalide : " + texte);
        }
        return id;
    }

    /** null si le texte n'est pas un identifiant valide. */
    public static ResourceLocation tryParse(String texte) {
        int deuxPoints = texte.indexOf(':');
        String espace = deuxPoints < 0 ? "minecraft" : texte.substring(0, deuxPoints);
        String chemin = texte.substring(deuxPoints + 1);
        return espace.matches("[a-z0-9_.-]+") && chemin.matches("[a-z0-9_./-]+") ? new ResourceLocation(espace, chemin) : null;
    }

    @Override
    public int compareTo(ResourceLocation autre) {
        // Orders by namespace first, through the joined text; the real class compares paths first.
        return toString().compareTo(autre.toString());
    }

    @Override
    public String toString() {
        return getNamespace + ":" + getPath;
    }
}
