package com.melridex.coebetterfinder.infrastructure.client;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Couche de terrain du radar : le sol vu de dessus, d'après les chunks chargés du client, dans le
 * disque inscrit. Les colonnes hors des chunks chargés restent transparentes.
 */
public final class CoucheChunk {

    private CoucheChunk() {
    }

    /**
     * Texture de {@code taillePx}×{@code taillePx} couvrant {@code portee} blocs autour de
     * ({@code x},{@code z}) : colonne = +X, ligne = +Z. {@code null} sans niveau.
     */
    public static DynamicTexture construire(ClientLevel niveau, double x, double z, double portee, int taillePx) {
        if (niveau == null) {
            return null;
        }
        NativeImage image = new NativeImage(taillePx, taillePx, true);
        double pas = 2.0D * portee / taillePx;
        double demi = (taillePx - 1) / 2.0D;
        for (int j = 0; j < taillePx; j++) {
            for (int i = 0; i < taillePx; i++) {
                // Hors du disque inscrit, le pixel reste transparent : la couche remplit le disque du radar.
                if ((i - demi) * (i - demi) + (j - demi) * (j - demi) > demi * demi) {
                    continue;
                }
                int bx = (int) Math.floor(x - portee + (i + 0.5D) * pas);
                int bz = (int) Math.floor(z - portee + (j + 0.5D) * pas);
                LevelChunk chunk = niveau.getChunkSource().getChunkNow(bx >> 4, bz >> 4);
                if (chunk == null) {
                    continue;
                }
                BlockPos sol = new BlockPos(bx, chunk.getHeight(Heightmap.Types.WORLD_SURFACE, bx & 15, bz & 15) - 1, bz);
                int rgb = chunk.getBlockState(sol).getMapColor(niveau, sol).col;
                // NativeImage range ses pixels en ABGR.
                image.setPixelRGBA(i, j, 0xFF000000 | (rgb & 0xFF) << 16 | (rgb & 0xFF00) | (rgb >> 16) & 0xFF);
            }
        }
        return new DynamicTexture(image);
    }
}
