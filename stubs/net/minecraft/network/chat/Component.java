// Stand-in de Minecraft : texte, littéral ou traduit.
package net.minecraft.network.chat;

import java.util.Arrays;
import net.minecraft.locale.Language;

public final class Component {
    private final String texte;
    private final Object[] arguments;
    private final boolean traduit;
    private int couleur = -1;

    private Component(String texte, Object[] arguments, boolean traduit) {
        this.texte = texte;
        this.arguments = arguments;
        this.traduit = traduit;
    }

    public static Component literal(String texte) {
        return new Component(texte, new Object[0], false);
    }

    public static Component translatable(String cle, Object... arguments) {
        return new Component(cle, arguments, true);
    }

    public Component withColor(int couleur) {
        this.couleur = couleur;
        return this;
    }

    public Component copy() {
        return new Component(texte, arguments, traduit).withColor(couleur);
    }

    public String getString() {
        if (!traduit) {
            return texte;
        }
        Object[] args = Arrays.stream(arguments).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // String.format here accepts any format specifier and throws on a malformed pattern or
        // mismatched argument, whereas Minecraft's translatable text handles only %s-style
        // placeholders and shows the raw key on a format error.
        return String.format(Language.getInstance().getOrDefault(texte), args);
    }
}
