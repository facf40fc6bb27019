package com.melridex.coebetterfinder.infrastructure.client;

import com.melridex.coebetterfinder.Enregistrement;
import com.melridex.coebetterfinder.infrastructure.reseau.PaquetResultatProspection;

import io.wispforest.owo.ui.base.BaseOwoScreen;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.component.LabelComponent;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.core.CursorStyle;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.Positioning;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Écran radar : affiche les veines autour de soi via {@link ComposantRadar}, avec un panneau
 * d'informations et un bouton de fermeture.
 *
 * <p>Les points sont en offsets relatifs à la position d'ouverture. Haut = là où l'on regardait
 * à l'ouverture. Le terrain est généré à l'ouverture autour de cette position et reste figé.</p>
 */
public final class EcranRadar extends BaseOwoScreen<FlowLayout> {

    /**
     * Side length passed to ComposantRadar. The terrain texture below is built with its own size.
     */
    private static final int TAILLE_RADAR = 150;
    private static final int LARGEUR_INFOS = 168;
    private static final double PORTEE_BLOCS = 1000.0D;
    private static final int RAYON_RADAR = 73;
    private static final ResourceLocation ID_TERRAIN = ResourceLocation.fromNamespaceAndPath("coebetterfinder", "radar_terrain");

    /** En dessous de cette distance, le bip de « présence » s'active (plus on approche, plus il accélère). */
    private static final int SEUIL_BIP = 80;
    /** Bornes de l'intervalle du bip, en ticks. */
    private static final int BIP_MIN_TICKS = 3;
    private static final int BIP_MAX_TICKS = 40;

    private static final int TEXTE = 0xE6E6E6;
    private static final int TITRE = 0xF1C77A;
    private static final int LABEL = 0x9FB1AA;
    private static final int SUR_VEINE = 0x7CF2A0;

    private static final Surface FOND_ECRAN = Surface.flat(0xA0090A0D);
    private static final Surface FOND_PANNEAU = Surface.flat(0xF0161A20).and(Surface.outline(0xFF39414C));
    private static final Surface FOND_RADAR = Surface.flat(0xFF0D1014).and(Surface.outline(0xFF2C7A5B));

    private final PaquetResultatProspection data;
    private final float yawDeg;
    /** Portée du disque radar en blocs. */
    private final double portee;
    /** Points calculés une fois (offsets centrés sur la position d'ouverture). */
    private final List<ComposantRadar.Pt> points;
    private final boolean aCible;
    private final boolean surVeine;
    /** Distance (blocs) à la veine ciblée, pour le bip de « présence » ; 0 si aucune cible. */
    private final int distance;
    private final double originX;
    private final double originZ;
    /** Couche terrain figée à l'ouverture, déjà enregistrée (libérée à la fermeture). */
    private ResourceLocation terrain;
    /** Composant radar ; conservé pour le rendu de son infobulle par-dessus les enfants. */
    private ComposantRadar composant;
    private int tickBip = 0;

    private EcranRadar(PaquetResultatProspection data, double px, double pz, float yawDeg) {
        this.data = data;
        this.yawDeg = yawDeg;
        this.originX = px;
        this.originZ = pz;
        this.surVeine = data.courantType().isPresent();

        Optional<PaquetResultatProspection.InfoProche> proche = data.proche();
        this.aCible = proche.isPresent();
        this.portee = PORTEE_BLOCS;

        // Offsets centrés sur la position d'ouverture (indépendants de l'orientation).
        List<ComposantRadar.Pt> pts = new ArrayList<>();
        for (PaquetResultatProspection.PointVeine pv : data.points()) {
            // The +0.5 aims at the block centre, while px/pz is the player's exact position.
            // Offsets are in blocks on X and Z only, so height is ignored.
            double dx = (pv.blocX() + 0.5D) - px;
            double dz = (pv.blocZ() + 0.5D) - pz;
            pts.add(new ComposantRadar.Pt(dx, dz, CouleurMinerai.pour(pv.type()), false, nom(Optional.of(pv.type())).getString()));
        }
        if (aCible) {
            double dx = (proche.get().blocX() + 0.5D) - px;
            double dz = (proche.get().blocZ() + 0.5D) - pz;
            // Horizontal distance rounded to a whole block: dx = 30.5, dz = 40 gives 50.3, shown
            // as 50. It is fixed for the life of the screen, so the beep rhythm never changes
            // while it is open.
            this.distance = (int) Math.round(Math.sqrt(dx * dx + dz * dz));
            pts.add(new ComposantRadar.Pt(dx, dz, CouleurMinerai.pour(proche.get().type()), true, nom(Optional.of(proche.get().type())).getString()));
        } else {
            this.distance = 0;
        }
        this.points = pts;

        // Terrain autour de la position d'ouverture, porté à la distance de rendu et figé ici.
        Minecraft mc = Minecraft.getInstance();
        // The floor of 2 chunks keeps the terrain range at 32 blocks or more. With a 12-chunk
        // render distance the range is 192 blocks.
        int rdChunks = Math.max(2, mc.options.getEffectiveRenderDistance());
        double porteeTerrain = rdChunks * 16.0D;
        DynamicTexture tex = CoucheChunk.construire(mc.level, px, pz, porteeTerrain, 146);
        // When no texture is built, terrain stays null, nothing is registered and ComposantRadar
        // receives null.
        if (tex != null) {
            mc.getTextureManager().register(ID_TERRAIN, tex);
            this.terrain = ID_TERRAIN;
        }
    }

    /** Ouvre le radar avec le résultat reçu. Joue le son d'activation. */
    public static void ouvrir(PaquetResultatProspection paquet) {
        Minecraft mc = Minecraft.getInstance();
        // Without a player there is no position or yaw to anchor the radar, so neither the sound
        // nor the screen happens.
        if (mc.player == null) {
            return;
        }
        mc.getSoundManager().play(SimpleSoundInstance.forUI(Enregistrement.SON_RADAR.get(), 1.0F, 0.8F));
        // Position and yaw are captured once here. Moving afterwards does not update the radar.
        mc.setScreen(new EcranRadar(paquet, mc.player.getX(), mc.player.getZ(), mc.player.getVisualRotationYInDegrees()));
    }

    @Override
    public boolean isPauseScreen() {
        // The world keeps running while the radar is open in single player.
        return false;
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Children are drawn first so the tooltip drawn after them stays on top.
        super.render(g, mouseX, mouseY, partialTick);
        // L'infobulle du radar est dessinée ici, après le rendu des enfants, pour passer par-dessus.
        if (composant != null && composant.infobulle != null) {
            g.renderComponentTooltip(this.font, composant.infobulle, mouseX, mouseY);
        }
    }

    @Override
    public void removed() {
        // Every instance registers under the same ID_TERRAIN, so the texture is released on
        // removal. Setting the field to null prevents a second release.
        if (terrain != null) {
            Minecraft.getInstance().getTextureManager().release(terrain);
            terrain = null;
        }
        super.removed();
    }

    /**
     * Quand une veine est ciblée à {@code SEUIL_BIP} blocs ou moins, émet un bip de « présence »
     * dont le rythme accélère en s'approchant.
     */
    @Override
    public void tick() {
        super.tick();
        // Checking aCible first matters because distance is 0 when there is no target, which would
        // otherwise beep at the fastest rate. Beyond SEUIL_BIP nothing plays.
        if (!aCible || distance > SEUIL_BIP) {
            return;
        }
        // Counts only while in range. The first beep comes after one full interval, not
        // immediately.
        tickBip++;
        if (tickBip % intervalleBip() == 0) {
            jouerBip();
        }
    }

    /** Intervalle (en ticks) du bip : {@code BIP_MAX_TICKS} à {@code SEUIL_BIP}, puis linéairement jusqu'à {@code BIP_MIN_TICKS} au contact. */
    private int intervalleBip() {
        // t : 0 = contact, 1 = seuil.
        double t = Math.min(1.0D, Math.max(0.0D, distance / (double) SEUIL_BIP));
        // A distance of 40 gives t = 0.5, so 3 + 37 × 0.5 = 21.5, rounded to 22 ticks. Contact
        // gives 3 and the threshold gives 40. The floor of 1 keeps the modulo in tick() from
        // dividing by zero.
        return Math.max(1, (int) Math.round(BIP_MIN_TICKS + (BIP_MAX_TICKS - BIP_MIN_TICKS) * t));
    }

    private void jouerBip() {
        // Pitch qui monte doucement en s'approchant.
        double ratio = Math.min(1.0D, distance / (double) SEUIL_BIP);
        // Pitch runs from 1.4 at contact down to 0.9 at SEUIL_BIP. A distance of 40 gives 1.15.
        // Volume stays at 0.8.
        float pitch = (float) (1.4D - 0.5D * ratio);
        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(Enregistrement.SON_RADAR.get(), pitch, 0.8F));
    }

    @Override
    protected OwoUIAdapter<FlowLayout> createAdapter() {
        return OwoUIAdapter.create(this, Containers::verticalFlow);
    }

    @Override
    protected void build(FlowLayout root) {
        root.surface(FOND_ECRAN)
                .horizontalAlignment(HorizontalAlignment.CENTER)
                .verticalAlignment(VerticalAlignment.CENTER);

        FlowLayout panneau = Containers.horizontalFlow(Sizing.content(), Sizing.content());
        panneau.surface(FOND_PANNEAU).padding(Insets.of(10));
        panneau.gap(10);
        panneau.verticalAlignment(VerticalAlignment.CENTER);

        FlowLayout gauche = Containers.verticalFlow(Sizing.content(), Sizing.content());
        gauche.surface(FOND_RADAR).padding(Insets.of(6));
        // Kept in a field so render() can draw its tooltip. terrain may be null here.
        this.composant = new ComposantRadar(TAILLE_RADAR, yawDeg, portee, points, surVeine, terrain);
        gauche.child(composant);
        panneau.child(gauche);

        // maxWidth sur chaque LabelComponent (le wrapping est manuel, pas une propriété du conteneur)
        FlowLayout droite = Containers.verticalFlow(Sizing.fixed(LARGEUR_INFOS), Sizing.content());
        droite.padding(Insets.of(2));
        droite.gap(6);
        droite.child(Components.label(Component.translatable("item.coebetterfinder.radar_prospecteur").withColor(TITRE)));
        if (surVeine) {
            LabelComponent banniere = Components.label(Component.translatable("hud.coebetterfinder.surVeine").withColor(SUR_VEINE));
            // The 4 subtracted match the 2-pixel padding on each side of droite: 168 − 4 = 164.
            banniere.maxWidth(LARGEUR_INFOS - 4);
            droite.child(banniere);
        }
        // get() is reached only when surVeine, which is exactly courantType().isPresent().
        droite.child(ligne("hud.coebetterfinder.courant", nom(data.courantType()), surVeine ? CouleurMinerai.pour(data.courantType().get()) : TEXTE));
        droite.child(ligne("hud.coebetterfinder.proche",
                aCible ? nom(Optional.of(data.proche().get().type())) : aucune(),
                aCible ? CouleurMinerai.pour(data.proche().get().type()) : TEXTE));
        if (aCible) {
            droite.child(ligne("hud.coebetterfinder.distance", Component.literal(String.valueOf(distance)), TEXTE));
        }
        droite.child(ligne("hud.coebetterfinder.veines", Component.literal(String.valueOf(data.points().size())), TEXTE));

        panneau.child(droite);
        panneau.child(boutonFermer());
        root.child(panneau);
    }

    /** Bouton discret (✕) fermant l'écran, plaqué contre le coin haut-droit via un positionnement relatif. */
    private FlowLayout boutonFermer() {
        FlowLayout fermer = Containers.verticalFlow(Sizing.fixed(12), Sizing.fixed(12));
        fermer.child(Components.label(Component.literal("✕").withColor(LABEL)));
        fermer.horizontalAlignment(HorizontalAlignment.CENTER);
        fermer.verticalAlignment(VerticalAlignment.CENTER);
        fermer.surface(Surface.flat(0));
        fermer.cursorStyle(CursorStyle.HAND);
        fermer.tooltip(Component.translatable("gui.coebetterfinder.fermer"));
        // Contre le coin haut-droit du panneau.
        fermer.positioning(Positioning.relative(100, 0));
        fermer.mouseEnter().subscribe(() -> fermer.surface(Surface.flat(0x33FFFFFF)));
        fermer.mouseLeave().subscribe(() -> fermer.surface(Surface.flat(0)));
        // Returning true consumes the click so it goes no further.
        fermer.mouseDown().subscribe((mx, my, button) -> {
            this.onClose();
            return true;
        });
        return fermer;
    }

    private static LabelComponent ligne(String cleLang, Component valeur, int couleurValeur) {
        // The copy keeps withColor from recolouring the caller's component.
        LabelComponent l = Components.label(Component.translatable(cleLang, valeur.copy().withColor(couleurValeur))
                .withColor(LABEL));
        l.maxWidth(LARGEUR_INFOS - 4);
        return l;
    }

    private static Component nom(Optional<String> idVeine) {
        if (idVeine.isEmpty()) {
            return aucune();
        }
        // Libellé lisible tiré du dernier segment du chemin de l'id.
        ResourceLocation rl = ResourceLocation.tryParse(idVeine.get());
        String chemin = rl != null ? rl.getPath() : idVeine.get();
        int slash = chemin.lastIndexOf('/');
        String segment = slash >= 0 ? chemin.substring(slash + 1) : chemin;
        return Component.literal(joli(segment));
    }

    /** Met chaque mot en majuscule initiale : {@code xp_ore} → {@code Xp Ore}. */
    private static String joli(String brut) {
        // Underscores and runs of spaces become single separators. Empty tokens are skipped.
        String[] mots = brut.replace('_', ' ').trim().split("\\s+");
        StringBuilder sb = new StringBuilder();
        for (String mot : mots) {
            if (mot.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(Character.toUpperCase(mot.charAt(0))).append(mot.substring(1));
        }
        // Input with no words, such as "" or "___", is returned unchanged.
        return sb.isEmpty() ? brut : sb.toString();
    }

    private static Component aucune() {
        return Component.translatable("hud.coebetterfinder.aucune");
    }
}
