// Stand-in de NeoForge : config typée, bornée et commentée, en TOML (night-config).
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

public class ModConfigSpec {
    public final List<ConfigValue<?>> valeurs;

    private ModConfigSpec(List<ConfigValue<?>> valeurs) {
        this.valeurs = valeurs;
    }

    /** Lit le fichier, écrit avec les défauts s'il manque ; une valeur absente ou hors plage reprend son défaut. */
    public void charger(Path fichier) throws IOException {
        Files.createDirectories(fichier.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(fichier).preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> v : valeurs) {
                v.lire(config.get(v.chemin));
                config.set(v.chemin, v.valeur instanceof Enum<?> e ? e.name() : v.valeur);
                config.setComment(v.chemin, " " + String.join("\n ", v.commentaire));
            }
            config.save();
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> valeurs = new ArrayList<>();
        private String[] commentaire = {};

        public Builder comment(String... lignes) {
            commentaire = lignes;
            return this;
        }

        private <V extends ConfigValue<?>> V definir(V valeur) {
            valeur.commentaire = commentaire;
            commentaire = new String[0];
            valeurs.add(valeur);
            return valeur;
        }

        public IntValue defineInRange(String chemin, int defaut, int min, int max) {
            return definir(new IntValue(chemin, defaut, o -> o instanceof Integer i && i >= min && i <= max ? i : null));
        }

        public DoubleValue defineInRange(String chemin, double defaut, double min, double max) {
            return definir(new DoubleValue(chemin, defaut,
                o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null));
        }

        public BooleanValue define(String chemin, boolean defaut) {
            return definir(new BooleanValue(chemin, defaut, o -> o instanceof Boolean b ? b : null));
        }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String chemin, E defaut) {
            return definir(new EnumValue<>(chemin, defaut, o -> Arrays.stream(defaut.getDeclaringClass().getEnumConstants())
                .filter(e -> e.name().equals(o)).findFirst().orElse(null)));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(valeurs);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        public final String chemin;
        private final T defaut;
        private final Function<Object, T> lecture;
        String[] commentaire;
        private T valeur;

        ConfigValue(String chemin, T defaut, Function<Object, T> lecture) {
            this.chemin = chemin;
            this.defaut = defaut;
            this.lecture = lecture;
            this.valeur = defaut;
        }

        /**
         * Returns the default until charger has run, while NeoForge's get throws before the config
         * is loaded.
         */
        @Override
        public T get() { return valeur; }
        /**
         * Changes only this in-memory value, which the next charger overwrites, while NeoForge's
         * set writes into the loaded config.
         */
        public void set(T v) { valeur = v; }

        private void lire(Object brut) {
            T lu = brut == null ? null : lecture.apply(brut);
            valeur = lu != null ? lu : defaut;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String chemin, Integer defaut, Function<Object, Integer> lecture) { super(chemin, defaut, lecture); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String chemin, Double defaut, Function<Object, Double> lecture) { super(chemin, defaut, lecture); }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String chemin, Boolean defaut, Function<Object, Boolean> lecture) { super(chemin, defaut, lecture); }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(String chemin, E defaut, Function<Object, E> lecture) { super(chemin, defaut, lecture); }
    }
}
