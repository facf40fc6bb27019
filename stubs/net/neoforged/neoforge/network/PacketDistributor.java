// Stand-in de NeoForge : envoi au client, par le codec du paquet.
package net.neoforged.neoforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    /**
     * The player is ignored and the handler runs at once, while NeoForge sends over that player's
     * connection.
     */
    public static void sendToPlayer(ServerPlayer joueur, CustomPacketPayload paquet) {
        livrer(PayloadRegistrar.VERS_CLIENT.get(paquet.type().id()), paquet);
    }

    @SuppressWarnings("unchecked")
    private static <T> void livrer(PayloadRegistrar.VersClient<T> voie, CustomPacketPayload paquet) {
        FriendlyByteBuf tampon = new FriendlyByteBuf();
        voie.codec().encode(tampon, (T) paquet);
        voie.gestionnaire().handle(voie.codec().decode(tampon), new IPayloadContext() { });
    }
}
