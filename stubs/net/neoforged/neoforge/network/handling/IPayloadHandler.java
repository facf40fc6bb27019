// Stand-in de NeoForge : gestionnaire d'un paquet reçu.
package net.neoforged.neoforge.network.handling;

public interface IPayloadHandler<T> {
    void handle(T paquet, IPayloadContext contexte);
}
