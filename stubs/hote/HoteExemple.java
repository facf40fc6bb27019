// Hôte d'exemple : joue NeoForge et Minecraft autour du mod, et affiche ce que voit un joueur.
package hote;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.melridex.coebetterfinder.infrastructure.client.ComposantRadar;
import com.melridex.coebetterfinder.infrastructure.client.CouleurMinerai;
import com.tom.createores.CreateOreExcavation;
import com.tom.createores.OreDataAttachment;
import com.tom.createores.OreVeinGenerator;
import com.tom.createores.recipe.VeinRecipe;
import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.base.BaseOwoScreen;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.stream.Stream;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class HoteExemple {
    public static final long GRAINE = 20261217L;

    public static void main(String[] args) throws Exception {
        Path jeu = Path.of(args.length > 0 ? args[0] : "run");
        ModContainer conteneur = new ModContainer();
        System.out.println("== Chargement du mod (dossier de jeu " + jeu.toAbsolutePath().normalize() + ") ==");
        RegisterEvent enregistrement = charger(jeu, conteneur);
        enregistrement.enregistres.keySet().forEach(e -> System.out.println("enregistré : " + e));
        ModConfigSpec spec = conteneur.configs.values().iterator().next();
        spec.valeurs.forEach(v -> System.out.println("config " + v.chemin + " = " + v.get()));

        System.out.println("\n== Radar (monde de graine " + GRAINE + ", 4 recettes de veines) ==");
        ServerLevel niveau = monde(GRAINE);
        ServerPlayer joueur = joueur(niveau, (Item) enregistrement.enregistres.get("item coebetterfinder:radar_prospecteur"));
        // Pour cette graine, (59, 22) est à 4 blocs d'une veine de fer, et (256, 0) à plus de 150 blocs de toute veine.
        utiliser(jeu, niveau, joueur, "à côté d'une veine", 59, 22, 1);
        utiliser(jeu, niveau, joueur, "loin de toute veine", 256, 0, 2);
        utiliser(jeu, niveau, joueur, "aussitôt après", 256, 0, 3);

        @SuppressWarnings("unchecked")
        var active = (ModConfigSpec.ConfigValue<Boolean>) valeur(spec, "densite.active");
        boolean lue = active.get();
        for (boolean a : new boolean[] {true, false}) {
            active.set(a);
            densite(spec);
        }
        active.set(lue);
    }

    /**
     * Charge le mod comme NeoForge : lit son modId dans neoforge.mods.toml, construit sa classe @Mod avec le bus du
     * mod et son conteneur, publie les événements d'enregistrement et lit ses configs sous {@code jeu}/config.
     */
    public static RegisterEvent charger(Path jeu, ModContainer conteneur) throws Exception {
        // Only the first mods entry is read, while NeoForge loads every mod listed in the file.
        Config toml = new TomlParser().parse(new InputStreamReader(HoteExemple.class.getResourceAsStream("/META-INF/neoforge.mods.toml")));
        String modId = toml.<List<Config>>get("mods").get(0).get("modId");
        Path classes = Path.of(HoteExemple.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        IEventBus busMod = BusBuilder.builder().build();
        try (Stream<Path> fichiers = Files.walk(classes)) {
            for (Path f : fichiers.filter(f -> f.toString().endsWith(".class")).toList()) {
                String nom = classes.relativize(f).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                Class<?> c = Class.forName(nom, false, HoteExemple.class.getClassLoader());
                if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)) {
                    // Only a public constructor taking exactly these two arguments works here;
                    // NeoForge also accepts other orders and subsets of its injectable arguments.
                    c.getConstructor(IEventBus.class, ModContainer.class).newInstance(busMod, conteneur);
                }
            }
        }
        // A single RegisterEvent serves every registry here, while NeoForge posts one per
        // registry.
        RegisterEvent enregistrement = busMod.post(new RegisterEvent());
        busMod.post(new RegisterPayloadHandlersEvent());
        for (var config : conteneur.configs.entrySet()) {
            config.getValue().charger(jeu.resolve("config/" + modId + "-" + config.getKey().name().toLowerCase() + ".toml"));
        }
        Language.getInstance().charger(modId);
        return enregistrement;
    }

    /** Un monde à graine : trois biomes et quatre recettes de veines (id, nom, spacing, priorité, biomes, quantité min). */
    public static ServerLevel monde(long graine) {
        Biome plaine = new Biome("plains", MapColor.GRASS);
        Biome desert = new Biome("desert", MapColor.SAND);
        Biome foret = new Biome("forest", MapColor.PLANT);
        List<RecipeHolder<?>> recettes = List.of(recette("iron_ore", "Iron Ore", 24, 0, Set.of(), 2000),
            recette("copper_ore", "Copper Ore", 20, 1, Set.of(plaine, foret), 1000), recette("gold_ore", "Gold Ore", 32, 2, Set.of(desert), 500),
            recette("xp_ore", "Xp Ore", 40, 3, Set.of(), 0));
        return new ServerLevel(graine, List.of(plaine, desert, foret), new RecipeManager(recettes));
    }

    private static RecipeHolder<?> recette(String id, String nom, int spacing, int priorite, Set<Biome> biomes, long min) {
        return new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("createoreexcavation", "vein/" + id),
            new VeinRecipe(nom, new RandomSpreadStructurePlacement(spacing, spacing / 3, id.hashCode()), priorite, biomes, min, 3 * min));
    }

    /** Le joueur, radar en main, côté serveur ; son double client et le monde client dans Minecraft. */
    public static ServerPlayer joueur(ServerLevel niveau, Item radar) {
        ServerPlayer joueur = new ServerPlayer();
        joueur.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(radar));
        Minecraft.getInstance().level = new ClientLevel(niveau);
        Minecraft.getInstance().player = new LocalPlayer();
        return joueur;
    }

    /** Le joueur va en (x, z), en 100 ticks de serveur ; les chunks à distance de rendu se chargent. */
    public static void deplacer(ServerLevel niveau, ServerPlayer joueur, int x, int z) {
        for (int t = 0; t < 100; t++) {
            niveau.tick();
            joueur.getCooldowns().tick();
        }
        for (var p : List.of(joueur, Minecraft.getInstance().player)) {
            p.setPos(x + 0.5, 64, z + 0.5);
            p.setYRot(30F);
        }
        int rd = Minecraft.getInstance().options.getEffectiveRenderDistance();
        for (int cx = -rd; cx <= rd; cx++) {
            for (int cz = -rd; cz <= rd; cz++) {
                niveau.getChunk((x >> 4) + cx, (z >> 4) + cz);
            }
        }
    }

    /** Utilise le radar en (x, z) comme le serveur (refusé pendant la recharge), puis lit, survole, écoute et ferme l'écran. */
    private static void utiliser(Path jeu, ServerLevel niveau, ServerPlayer joueur, String ou, int x, int z, int n) throws Exception {
        System.out.println("\n-- Utilisation " + n + " en (" + x + ", " + z + "), " + ou + " --");
        Minecraft mc = Minecraft.getInstance();
        if (n < 3) {
            deplacer(niveau, joueur, x, z);
        }
        Item radar = joueur.getItemInHand(InteractionHand.MAIN_HAND).getItem();
        if (joueur.getCooldowns().isOnCooldown(radar)) {
            System.out.println("refusée : le radar recharge encore, rien ne se passe");
            return;
        }
        mc.getSoundManager().joues.clear();
        // Only the server-side use runs here; in the game the client first calls use on its own
        // level, then sends the packet.
        radar.use(niveau, joueur, InteractionHand.MAIN_HAND);
        mc.getSoundManager().joues.forEach(s -> System.out.printf("son joué : %s (hauteur %.2f)%n", s.son().getLocation(), s.getPitch()));
        BaseOwoScreen<?> ecran = (BaseOwoScreen<?>) mc.screen;
        System.out.println("panneau :");
        lignes(ecran).forEach(l -> System.out.println("  " + l));
        OwoUIDrawContext g = new OwoUIDrawContext(ecran.width, ecran.height);
        ecran.render(g, -1, -1, 0F);
        File png = jeu.resolve("radar-" + n + ".png").toFile();
        ImageIO.write(g.image, "png", png);
        System.out.println("image du radar : " + png.toPath().toAbsolutePath().normalize());
        int[] souris = veineVue(niveau, g, ecran);
        ecran.render(g = new OwoUIDrawContext(ecran.width, ecran.height), souris[0], souris[1], 0F);
        System.out.println("infobulle (souris sur la plus proche, en " + souris[0] + "," + souris[1] + ") : "
            + (g.infobulle == null ? "aucune" : String.join(" | ", g.infobulle.stream().map(Component::getString).toList())));
        mc.getSoundManager().joues.clear();
        for (int t = 0; t < 100; t++) {
            ecran.tick();
        }
        var bips = mc.getSoundManager().joues;
        System.out.println("bips en 100 ticks : " + bips.size() + (bips.isEmpty() ? "" : String.format(" (hauteur %.2f)", bips.get(0).getPitch())));
        BaseComponent croix = composants(ecran.racine()).stream()
            .filter(c -> c instanceof LabelComponent l && l.text().getString().equals("✕")).findFirst().orElseThrow();
        ecran.mouseClicked(croix.x() + 2, croix.y() + 2, 0);
        System.out.println("clic sur ✕ : écran " + (mc.screen == null ? "fermé" : "ouvert") + ", texture du terrain "
            + (mc.getTextureManager().getTexture(ResourceLocation.parse("coebetterfinder:radar_terrain")) == null ? "libérée" : "gardée"));
    }

    /**
     * Là où un joueur voit la veine la plus proche : le centre des pixels de la couleur éclaircie d'un type ; sans
     * eux, elle est cachée sous le point du joueur, au centre du radar.
     */
    private static int[] veineVue(ServerLevel niveau, OwoUIDrawContext g, BaseOwoScreen<?> ecran) {
        BaseComponent radar = composants(ecran.racine()).stream().filter(c -> c instanceof ComposantRadar).findFirst().orElseThrow();
        int[] somme = new int[3];
        for (RecipeHolder<VeinRecipe> r : niveau.getRecipeManager().getAllRecipesFor(CreateOreExcavation.VEIN_RECIPES.getRecipeType())) {
            int couleur = CouleurMinerai.eclaircir(CouleurMinerai.pour(r.id().toString()));
            for (int y = radar.y(); y < radar.y() + radar.height(); y++) {
                for (int x = radar.x(); x < radar.x() + radar.width(); x++) {
                    if (g.image.getRGB(x, y) == couleur) {
                        somme[0] += x;
                        somme[1] += y;
                        somme[2]++;
                    }
                }
            }
        }
        return somme[2] > 0 ? new int[] {somme[0] / somme[2], somme[1] / somme[2]}
            : new int[] {radar.x() + radar.width() / 2, radar.y() + radar.height() / 2};
    }

    /** Densité : 400 chunks neufs tirés par bande de distance au spawn, sur un monde neuf. */
    private static void densite(ModConfigSpec spec) {
        double rayon = (Double) valeur(spec, "densite.rayonSpawnSansVeine").get();
        double max = (Double) valeur(spec, "densite.distanceDensiteMax").get();
        double[] bornes = {0, rayon, rayon + (max - rayon) / 4, rayon + (max - rayon) / 2, rayon + 3 * (max - rayon) / 4, max, max * 1.25};
        System.out.println("\n== Densité, densite.active = " + valeur(spec, "densite.active").get() + " (courbe " + valeur(spec, "densite.courbe").get() + ") ==");
        ServerLevel niveau = monde(GRAINE + 1);
        Random alea = new Random(GRAINE);
        for (int b = 0; b + 1 < bornes.length; b++) {
            int sansVeine = 0;
            int ajoutees = 0;
            for (int i = 0; i < 400; i++) {
                double d = bornes[b] + alea.nextDouble() * (bornes[b + 1] - bornes[b]);
                double angle = alea.nextDouble() * 2 * Math.PI;
                ChunkPos c = new ChunkPos((int) Math.floor(d * Math.cos(angle)) >> 4, (int) Math.floor(d * Math.sin(angle)) >> 4);
                if (niveau.getChunkSource().getChunkNow(c.x, c.z) == null && OreVeinGenerator.choisir(niveau, c) == null) {
                    sansVeine++;
                    ajoutees += OreDataAttachment.getData(niveau.getChunk(c.x, c.z)).getRecipeId() != null ? 1 : 0;
                }
            }
            System.out.printf("  %5.0f à %5.0f blocs du spawn : %4.1f %% des chunks neufs sans veine en reçoivent une (%d sur %d)%n",
                bornes[b], bornes[b + 1], 100.0 * ajoutees / sansVeine, ajoutees, sansVeine);
        }
    }

    private static ModConfigSpec.ConfigValue<?> valeur(ModConfigSpec spec, String chemin) {
        return spec.valeurs.stream().filter(v -> v.chemin.equals(chemin)).findFirst().orElseThrow();
    }

    private static List<BaseComponent> composants(BaseComponent c) {
        List<BaseComponent> tous = new ArrayList<>(List.of(c));
        if (c instanceof FlowLayout f) {
            f.children().forEach(e -> tous.addAll(composants(e)));
        }
        return tous;
    }

    /** Les lignes de texte de l'écran, telles qu'un joueur les lit. */
    public static List<String> lignes(BaseOwoScreen<?> ecran) {
        return composants(ecran.racine()).stream().filter(c -> c instanceof LabelComponent)
            .map(c -> ((LabelComponent) c).text().getString()).toList();
    }
}
