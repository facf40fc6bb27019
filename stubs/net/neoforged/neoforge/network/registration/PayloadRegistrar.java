// Stand-in de NeoForge : codec et gestionnaire de chaque paquet.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Only playToClient is imitated; NeoForge's registrar also offers playToServer and
 * playBidirectional.
 */
public class PayloadRegistrar {
    public static final Map<ResourceLocation, VersClient<?>> VERS_CLIENT = new HashMap<>();

    public record VersClient<T>(StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> gestionnaire) { }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> gestionnaire) {
        VERS_CLIENT.put(type.id(), new VersClient<>(codec, gestionnaire));
        return this;
    }
}
