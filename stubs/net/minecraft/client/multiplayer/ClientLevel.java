// Stand-in de Minecraft : le monde du client, sur celui du serveur intégré.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel serveur;

    public ClientLevel(ServerLevel serveur) {
        super(serveur);
        this.serveur = serveur;
    }

    @Override
    public boolean isClientSide() { return true; }

    @Override
    public long getGameTime() { return serveur.getGameTime(); }
}
