package com.melridex.coebetterfinder.infrastructure.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import io.wispforest.owo.ui.base.BaseComponent;
import io.wispforest.owo.ui.core.OwoUIDrawContext;
import io.wispforest.owo.ui.core.Sizing;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

/**
 * Radar : la carte (points, points cardinaux, texture de fond) tourne avec la
 * caméra, la direction du regard restant toujours vers le haut. Point centre
 * blanc = joueur, fine pointe = direction du regard. Les veines sont des
 * carrés colorés par type ; celles du classement (proches) sont éclaircies et
 * dessinées par-dessus ; les points hors du disque deviennent des flèches au
 * bord. Survol d'un point → infobulle (nom, distance).
 */
public final class ComposantRadar extends BaseComponent {

    /** Fond sombre opaque du disque. */
    private static final int FOND = 0xFF0D1014;
    private static final int ANNEAU = 0xFF2C7A5B;
    private static final int ANNEAU_FAIBLE = 0xFF1B3A2E;
    private static final int CROIX = 0xFF18211C;
    private static final int REGARD = 0xFF6CE0A8;
    private static final int JOUEUR = 0xFFE6E6E6;
    private static final int VEINE_PROCHE = 0xFFFFF1A8;
    private static final int CARDINAL = 0xFF9FB1AA;

    /** Couleur (RGB pur, 0xRRGGBB) du balayage rotatif : émeraude clair. */
    private static final int BALAYAGE_RGB = 0x5BE0A0;
    /** Une rotation complète de l'aiguille, en ticks (≈3,5 s à 20 tps). */
    private static final double PERIODE_TICKS = 70.0;
    /** Largeur angulaire de la traînée derrière l'aiguille, en radians (90°). */
    private static final double TRAINEE = Math.PI / 2.0;

    private final int taille;
    /** Orientation du regard du joueur (degrés style Minecraft). */
    private final float yawDeg;
    /** Rayon du radar en blocs. */
    private final double portee;
    private final List<Pt> points;
    private final boolean surVeine;
    /** Texture qui remplit le disque (null = fond uni {@link #FOND}). */
    private final ResourceLocation terrain;
    /** Infobulle du point survolé à la frame courante (null sinon). */
    public List<Component> infobulle;

    /**
     * @param surVeine vrai si le joueur se trouve lui-même sur une veine : son
     *     point central grossit, change de couleur et un halo pulse autour.
     * @param terrain  texture qui remplit le disque, ou {@code null} pour un
     *     fond uni.
     */
    public ComposantRadar(int taille, float yawDeg, double portee, List<Pt> points, boolean surVeine,
                          ResourceLocation terrain) {
        this.taille = taille;
        this.yawDeg = yawDeg;
        // A zero or negative range becomes 1 block, so echelle below never divides by zero.
        this.portee = portee <= 0 ? 1.0 : portee;
        this.points = points;
        this.surVeine = surVeine;
        this.terrain = terrain;
        this.sizing(Sizing.fixed(taille), Sizing.fixed(taille));
    }

    /**
     * @param dx    delta en blocs (Est = +X)
     * @param dz    delta en blocs (Sud = +Z)
     * @param proche vrai si dans le classement du radar (point éclairci et
     *     plus gros) ; faux = point simple, dessiné dessous.
     * @param nom   nom du minerai, pour l'infobulle au survol.
     */
    public record Pt(double dx, double dz, int couleur, boolean proche, String nom) {}

    @Override
    public void draw(OwoUIDrawContext ctx, int mouseX, int mouseY, float partialTicks, float delta) {
        int cx = this.x() + this.taille / 2;
        int cy = this.y() + this.taille / 2;
        // Two pixels of margin keep the outer ring inside the component; taille 100 gives r 48.
        int r = this.taille / 2 - 2;
        // Pixels per block: r 48 with portee 96 gives 0.5.
        double echelle = r / this.portee;
        double rad = Math.toRadians(this.yawDeg);
        double siny = Math.sin(rad);
        double cosy = Math.cos(rad);

        disque(ctx, cx, cy, r, FOND);
        if (this.terrain != null) {
            dessinerTerrain(ctx, cx, cy, r);
        }
        ctx.fill(cx - r, cy, cx + r, cy + 1, CROIX);
        ctx.fill(cx, cy - r, cx + 1, cy + r, CROIX);
        cercle(ctx, cx, cy, r, ANNEAU);
        cercle(ctx, cx, cy, r * 2 / 3, ANNEAU_FAIBLE);
        cercle(ctx, cx, cy, r / 3, ANNEAU_FAIBLE);
        // The sweep is drawn after the background, cross and rings so it tints them; points are
        // drawn later, on top.
        dessinerBalayage(ctx, cx, cy, r, partialTicks);       // même disque, par-dessus

        // Points cardinaux, tournés avec la carte.
        Font font = Minecraft.getInstance().font;
        cardinal(ctx, font, "N", 0, -1, cx, cy, r, siny, cosy);
        cardinal(ctx, font, "S", 0, 1, cx, cy, r, siny, cosy);
        cardinal(ctx, font, "E", 1, 0, cx, cy, r, siny, cosy);
        cardinal(ctx, font, "O", -1, 0, cx, cy, r, siny, cosy);

        // Non retenus en bas, retenus ensuite (par-dessus).
        for (Pt p : points) {
            if (!p.proche()) {
                dessinerPoint(ctx, cx, cy, r, echelle, p, siny, cosy,
                    p.couleur(), 1);
            }
        }
        // A second pass, so ranked points are never hidden by plain ones.
        for (Pt p : points) {
            if (p.proche()) {
                dessinerPoint(ctx, cx, cy, r, echelle, p, siny, cosy,
                    CouleurMinerai.eclaircir(p.couleur()), 2);
            }
        }

        // Infobulle du point survolé (le plus proche du curseur).
        this.infobulle = infobulleSurvol(mouseX, mouseY, cx, cy, r,
            echelle, siny, cosy);
        // 1) Halo orange pulsant (si sur une veine), sous la pointe du regard
        //    et le point du joueur.
        if (this.surVeine) {
            // The halo is drawn before the pointer and player marker so both stay visible above
            // it.
            dessinerHaloVeine(ctx, cx, cy, r, partialTicks);
        }
        // 2) Pointe du regard par-dessus le halo.
        dessinerRegard(ctx, cx, cy, r);
        // 3) Le point du joueur en tout dernier, toujours visible.
        if (this.surVeine) {
            // A 5 px square on a vein, 3 px otherwise.
            ctx.fill(cx - 2, cy - 2, cx + 3, cy + 3, VEINE_PROCHE);
        } else {
            ctx.fill(cx - 1, cy - 1, cx + 2, cy + 2, JOUEUR);
        }
    }

    /**
     * Halo orange pulsant autour du point du joueur quand on est sur une veine :
     * deux anneaux concentriques dont le rayon oscille doucement (grossit /
     * rétrécit) et dont l'opacité pulse.
     * Piloté par le game-time + partialTicks (animation fluide, sans coût serveur).
     * Dessiné sous le point du joueur et la pointe du regard.
     */
    private void dessinerHaloVeine(OwoUIDrawContext ctx, int cx, int cy, int r, float partialTicks) {
        // Without a level, time falls back to 0.
        long temps = Minecraft.getInstance().level != null ? Minecraft.getInstance().level.getGameTime() : 0L;
        // At 0.18 rad per tick, one pulse lasts about 35 ticks, roughly 1.7 s.
        double phase = (temps + partialTicks) * 0.18;            // vitesse du pulse
        double pulse = 0.5 + 0.5 * Math.sin(phase);              // 0..1
        // Rayon : oscille entre ~0.2*r et ~0.38*r (reste au centre du radar).
        int rayon = (int) Math.round(r * (0.20 + 0.18 * pulse));
        // Alpha runs from 120 to 230 and is shifted into the top byte of the ARGB colour.
        int alpha = (int) Math.round(120 + 110 * pulse);
        int couleur = (alpha << 24) | 0xF1C77A;                  // orange, alpha pulsant
        cercle(ctx, cx, cy, rayon, couleur);
        cercle(ctx, cx, cy, rayon + 1, couleur);                 // anneau épais
    }

    /** Position (dx,dz) ramenée dans le repère écran (regard vers le haut) ; retourne {sx,sy}. */
    private static double[] transformer(double dx, double dz, double siny, double cosy) {
        // Rotates the view so the look direction points up. With yaw 0 (facing +Z), a vein at
        // dz=+10 lands at (0,-10), straight up, and one at dx=+10 lands at (-10,0), on the left.
        double sx = -(dx * cosy + dz * siny);
        double sy = dx * siny - dz * cosy;
        return new double[] {sx, sy};
    }

    /** Dessine un point (carré, ou flèche de bord s'il sort du disque), marge = épaisseur ajoutée. */
    private void dessinerPoint(OwoUIDrawContext ctx, int cx, int cy, int r,
                               double echelle, Pt p, double siny, double cosy,
                               int couleur, int marge) {
        double[] t = transformer(p.dx(), p.dz(), siny, cosy);
        double sx = t[0] * echelle;
        double sy = t[1] * echelle;
        double len = Math.sqrt(sx * sx + sy * sy);
        // Beyond the disc, the point becomes an edge arrow along its unit direction.
        if (len > r) {
            double ux = sx / len;
            double uy = sy / len;
            dessinerFleche(ctx, cx, cy, r, ux, uy, couleur, marge);
            return;
        }
        int px = cx + (int) Math.round(sx);
        int py = cy + (int) Math.round(sy);
        // One chunk (16 blocks) wide on screen, at least 2 px, plus one pixel for ranked points:
        // echelle 0.5 gives 8 px, or 9.
        int cote = Math.max(2, (int) Math.round(16 * echelle)) + (marge - 1);
        int demi = cote / 2;
        ctx.fill(px - demi, py - demi, px - demi + cote, py - demi + cote, couleur);
    }

    /** Flèche de bord : pointe au bord, base ancrée à l'intérieur. */
    private void dessinerFleche(OwoUIDrawContext ctx, int cx, int cy, int r,
                                double ux, double uy, int couleur, int marge) {
        double perpx = -uy;
        double perpy = ux;
        // The arrow grows with marge: 8 px long with a 4 px half-base for plain points, 9 and 4.5
        // for ranked ones.
        double longueur = 7 + marge;
        double demi = 3.5 + marge * 0.5;
        double tipx = cx + ux * r;
        double tipy = cy + uy * r;
        double basx = cx + ux * (r - longueur);
        double basy = cy + uy * (r - longueur);
        double b1x = basx + perpx * demi;
        double b1y = basy + perpy * demi;
        double b2x = basx - perpx * demi;
        double b2y = basy - perpy * demi;

        int minX = (int) Math.floor(Math.min(tipx, Math.min(b1x, b2x)));
        int maxX = (int) Math.ceil(Math.max(tipx, Math.max(b1x, b2x)));
        int minY = (int) Math.floor(Math.min(tipy, Math.min(b1y, b2y)));
        int maxY = (int) Math.ceil(Math.max(tipy, Math.max(b1y, b2y)));
        // Fills the triangle's bounding box pixel by pixel, testing each pixel centre.
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                if (dansTriangle(x + 0.5, y + 0.5, tipx, tipy, b1x, b1y, b2x, b2y)) {
                    ctx.fill(x, y, x + 1, y + 1, couleur);
                }
            }
        }
    }

    private static boolean dansTriangle(double px, double py,
                                        double ax, double ay, double bx, double by,
                                        double cx, double cy) {
        double d1 = arete(px, py, ax, ay, bx, by);
        double d2 = arete(px, py, bx, by, cx, cy);
        double d3 = arete(px, py, cx, cy, ax, ay);
        // Inside when no two edge values have opposite signs; zeros count as inside, so either
        // winding order works.
        boolean neg = d1 < 0 || d2 < 0 || d3 < 0;
        boolean pos = d1 > 0 || d2 > 0 || d3 > 0;
        return !(neg && pos);
    }

    private static double arete(double px, double py, double ax, double ay, double bx, double by) {
        return (px - bx) * (ay - by) - (ax - bx) * (py - by);
    }

    /** Point le plus proche du curseur (dans sa zone de clic) → infobulle. */
    private List<Component> infobulleSurvol(int mouseX, int mouseY, int cx, int cy, int r,
                                            double echelle, double siny, double cosy) {
        Pt vise = null;
        double meilleur = Double.MAX_VALUE;
        for (Pt p : points) {
            double[] t = transformer(p.dx(), p.dz(), siny, cosy);
            double sx = t[0] * echelle;
            double sy = t[1] * echelle;
            double len = Math.sqrt(sx * sx + sy * sy);
            double ancx;
            double ancy;
            double hit;
            if (len > r) {
                double ux = sx / len;
                double uy = sy / len;
                // Arrows are hit-tested 4 px inside the rim with a 7 px radius; squares at their
                // centre with 4.5 px.
                ancx = cx + ux * (r - 4);
                ancy = cy + uy * (r - 4);
                hit = 7;
            } else {
                ancx = cx + sx;
                ancy = cy + sy;
                hit = 4.5;
            }
            double ddx = mouseX - ancx;
            double ddy = mouseY - ancy;
            double d2 = ddx * ddx + ddy * ddy;
            // Squared distances avoid a square root, and the strict comparison keeps the earlier
            // point on ties.
            if (d2 <= hit * hit && d2 < meilleur) {
                meilleur = d2;
                vise = p;
            }
        }
        if (vise == null) {
            return null;
        }
        // World distance in blocks from dx and dz, not screen distance.
        int dist = (int) Math.round(Math.sqrt(vise.dx() * vise.dx() + vise.dz() * vise.dz()));
        return List.of(
            Component.literal(vise.nom()).withColor(vise.couleur() & 0xFFFFFF),
            Component.translatable("hud.coebetterfinder.distance", String.valueOf(dist)));
    }

    /** Lettre cardinale au bord, dans le repère tourné avec le regard. */
    private static void cardinal(OwoUIDrawContext ctx, Font font, String s,
                                 int ux, int uz, int cx, int cy, int r, double siny, double cosy) {
        double[] t = transformer(ux, uz, siny, cosy);
        // Inset 6 px from the ring and centred on the letter's width and height.
        int x = cx + (int) Math.round(t[0] * (r - 6)) - font.width(s) / 2;
        int y = cy + (int) Math.round(t[1] * (r - 6)) - font.lineHeight / 2;
        ctx.drawString(font, s, x, y, CARDINAL, false);
    }

    /** Fine pointe triangulaire = direction du regard, collée au bord du radar. */
    private void dessinerRegard(OwoUIDrawContext ctx, int cx, int cy, int r) {
        int tip = cy - r + 1;
        // Five rows widen by one pixel on each side, reaching 9 px at the base, then a 2 px stem
        // runs down to the centre.
        for (int i = 0; i < 5; i++) {
            ctx.fill(cx - i, tip + i, cx + i + 1, tip + i + 1, REGARD);
        }
        ctx.fill(cx - 1, tip + 5, cx + 1, cy, REGARD);
    }

    /**
     * Remplit le disque avec la texture de fond, pivotée avec l'orientation
     * du joueur.
     */
    private void dessinerTerrain(OwoUIDrawContext ctx, int cx, int cy, int r) {
        double rad = Math.toRadians(this.yawDeg);
        double siny = Math.sin(rad);
        double cosy = Math.cos(rad);
        // Same rotation as transformer: yaw 0 gives π, matching how transformer sends (dx,dz) to
        // (-dx,-dz).
        float theta = (float) Math.atan2(siny, -cosy);
        // Translate au centre du disque, pivote selon l'orientation, puis
        // blit la texture complète, centrée et étirée sur le diamètre.
        int taille = r * 2;
        RenderSystem.enableBlend();
        ctx.pose().pushPose();
        ctx.pose().translate(cx, cy, 0);
        ctx.pose().mulPose(Axis.ZP.rotation(theta));
        ctx.blit(this.terrain, -r, -r, 0.0f, 0.0f, taille, taille, taille, taille);
        ctx.pose().popPose();
    }

    /**
     * Balayage radar rotatif : une traînée de {@value #TRAINEE} rad derrière
     * l'aiguille, dont l'opacité décroît depuis la tête, dessinée en éventail
     * de 24 triangles, puis l'aiguille elle-même. Rotation lente pilotée par le
     * temps de jeu interpolé, indépendante du yaw. {@code angle=0} pointe vers
     * +X écran.
     */
    private void dessinerBalayage(OwoUIDrawContext ctx, int cx, int cy, int r, float partialTicks) {
        long temps = Minecraft.getInstance().level != null
            ? Minecraft.getInstance().level.getGameTime() : 0L;
        // The modulo keeps phase in [0,1), so the angle stays below 2π however large game time
        // grows; time 140.5 gives phase 0.5/70.
        double phase = ((temps + partialTicks) % PERIODE_TICKS) / PERIODE_TICKS;
        double tete = phase * Math.PI * 2.0;
        int cr = (BALAYAGE_RGB >> 16) & 0xFF;
        int cg = (BALAYAGE_RGB >> 8) & 0xFF;
        int cb = BALAYAGE_RGB & 0xFF;
        // Même matrice de pose que le reste du composant.
        Matrix4f m = ctx.pose().last().pose();
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        BufferBuilder bb = Tesselator.getInstance().begin(VertexFormat.Mode.TRIANGLE_FAN,
            DefaultVertexFormat.POSITION_COLOR);
        // The centre vertex has alpha 32; rim vertices fade from 130 at the head to 0 at the tail.
        bb.addVertex(m, cx, cy, 0.0f).setColor(cr, cg, cb, 32);
        int segments = 24;
        // Using <= gives 25 rim vertices, which close 24 segments.
        for (int i = 0; i <= segments; i++) {
            double u = (double) i / segments;                     // 0 = tête, 1 = fin
            double ang = tete - u * TRAINEE;                      // derrière la tête
            float vx = cx + (float) (Math.cos(ang) * r);
            float vy = cy + (float) (Math.sin(ang) * r);
            int a = (int) Math.round(130 * (1.0 - u));
            bb.addVertex(m, vx, vy, 0.0f).setColor(cr, cg, cb, a);
        }
        // The fan always holds 26 vertices, so buildOrThrow always has data to build.
        BufferUploader.drawWithShader(bb.buildOrThrow());
        RenderSystem.disableBlend();
        // Aiguille par-dessus l'éventail.
        // Alpha 220 in the top byte, over the sweep's RGB.
        int bras = (220 << 24) | BALAYAGE_RGB;
        for (int i = 1; i <= r; i++) {
            int x = cx + (int) Math.round(Math.cos(tete) * i);
            int y = cy + (int) Math.round(Math.sin(tete) * i);
            ctx.fill(x, y, x + 1, y + 1, bras);
        }
    }

    private static void disque(OwoUIDrawContext ctx, int cx, int cy, int r, int couleur) {
        for (int dy = -r; dy <= r; dy++) {
            // Each row's half-width comes from Pythagoras: r 48 and dy 0 give 48, while dy ±48
            // gives a zero-width row.
            int dx = (int) Math.round(Math.sqrt(Math.max(0, r * r - dy * dy)));
            ctx.fill(cx - dx, cy + dy, cx + dx, cy + dy + 1, couleur);
        }
    }

    private static void cercle(OwoUIDrawContext ctx, int cx, int cy, int r, int couleur) {
        // 90 single pixels, one every 4°, form a dotted ring.
        for (int deg = 0; deg < 360; deg += 4) {
            double a = Math.toRadians(deg);
            int x = cx + (int) Math.round(Math.cos(a) * r);
            int y = cy + (int) Math.round(Math.sin(a) * r);
            ctx.fill(x, y, x + 1, y + 1, couleur);
        }
    }
}
