// Stand-in de NeoForge : contexte de réception d'un paquet.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
}
