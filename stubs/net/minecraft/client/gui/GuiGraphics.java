// Stand-in de Minecraft : contexte de dessin, qui peint dans une image.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.image.BufferedImage;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class GuiGraphics {
    public final BufferedImage image;
    /** Les lignes de la dernière infobulle affichée. */
    public List<Component> infobulle;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(int largeur, int hauteur) {
        image = new BufferedImage(largeur, hauteur, BufferedImage.TYPE_INT_ARGB);
    }

    public PoseStack pose() { return pose; }

    public void fill(int x1, int y1, int x2, int y2, int couleur) {
        Vector3f a = pose.last().pose().transformPosition(new Vector3f(x1, y1, 0));
        Vector3f b = pose.last().pose().transformPosition(new Vector3f(x2, y2, 0));
        for (int y = Math.round(Math.min(a.y, b.y)); y < Math.round(Math.max(a.y, b.y)); y++) {
            for (int x = Math.round(Math.min(a.x, b.x)); x < Math.round(Math.max(a.x, b.x)); x++) {
                peindre(x, y, couleur);
            }
        }
    }

    /** Le texte n'est pas peint. */
    public void drawString(Font police, String texte, int x, int y, int couleur, boolean ombre) { }

    /** Texture étirée sur (x, y, largeur, hauteur), à travers la pose courante. */
    public void blit(ResourceLocation id, int x, int y, float u, float v, int largeur, int hauteur, int lt, int ht) {
        // u, v and the texture-size arguments are ignored: the whole texture is stretched over the
        // rectangle, whereas the real blit samples a region starting at u, v.
        DynamicTexture texture = Minecraft.getInstance().getTextureManager().getTexture(id);
        Matrix4f inverse = pose.last().pose().invert(new Matrix4f());
        for (int py = 0; py < image.getHeight(); py++) {
            for (int px = 0; px < image.getWidth(); px++) {
                Vector3f l = inverse.transformPosition(new Vector3f(px + 0.5F, py + 0.5F, 0)).sub(x, y, 0);
                if (texture != null && l.x >= 0 && l.y >= 0 && l.x < largeur && l.y < hauteur) {
                    NativeImage img = texture.getPixels();
                    int abgr = img.getPixelRGBA((int) (l.x * img.getWidth() / largeur), (int) (l.y * img.getHeight() / hauteur));
                    peindre(px, py, abgr & 0xFF00FF00 | (abgr & 0xFF) << 16 | (abgr >> 16) & 0xFF);
                }
            }
        }
    }

    public void renderComponentTooltip(Font police, List<Component> lignes, int x, int y) {
        // Only stores the lines; the real method draws the tooltip box and text near the given
        // position.
        infobulle = lignes;
    }

    /** Mélange la couleur ARGB sur le pixel selon son alpha. */
    private void peindre(int x, int y, int couleur) {
        if (x < 0 || y < 0 || x >= image.getWidth() || y >= image.getHeight()) {
            return;
        }
        int a = couleur >>> 24;
        int fond = image.getRGB(x, y);
        int resultat = 0xFF000000;
        for (int s = 0; s < 24; s += 8) {
            resultat |= (((couleur >> s & 0xFF) * a + (fond >> s & 0xFF) * (255 - a)) / 255) << s;
        }
        image.setRGB(x, y, resultat);
    }
}
