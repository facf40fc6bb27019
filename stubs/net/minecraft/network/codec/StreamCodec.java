// Stand-in de Minecraft : codec d'une valeur vers un tampon réseau.
package net.minecraft.network.codec;

import java.util.function.BiConsumer;
import java.util.function.Function;

public interface StreamCodec<B, V> {
    V decode(B tampon);

    void encode(B tampon, V valeur);

    static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encodeur, Function<B, V> decodeur) {
        return new StreamCodec<>() {
            public V decode(B tampon) { return decodeur.apply(tampon); }
            public void encode(B tampon, V valeur) { encodeur.accept(tampon, valeur); }
        };
    }
}
