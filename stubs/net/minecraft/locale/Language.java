// Stand-in de Minecraft : la langue en_us.
package net.minecraft.locale;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> traductions = new HashMap<>();

    public static Language getInstance() {
        return INSTANCE;
    }

    /** Charge assets/&lt;espace&gt;/lang/en_us.json depuis le classpath (rôle de l'hôte). */
    @SuppressWarnings("unchecked")
    public void charger(String espace) {
        var flux = Language.class.getResourceAsStream("/assets/" + espace + "/lang/en_us.json");
        if (flux != null) {
            traductions.putAll(new Gson().fromJson(new InputStreamReader(flux, StandardCharsets.UTF_8), Map.class));
        }
    }

    public String getOrDefault(String cle) {
        return traductions.getOrDefault(cle, cle);
    }
}
