/*
 * Carries the prospecting result to the client as plain strings and ints. depuis flattens the
 * domain result into this record, and STREAM_CODEC moves it through the network buffer. Each
 * optional is written as a presence flag followed by its fields, then a varint count and the
 * points in list order. ecrire and lire must stay in the same field order, or every field after
 * the first difference is misread.
 */
package com.melridex.coebetterfinder.infrastructure.reseau;

import com.melridex.coebetterfinder.CoeBetterFinder;
import com.melridex.coebetterfinder.domaine.veine.ResultatProspection;
import com.melridex.coebetterfinder.domaine.veine.VeineLocalisee;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Résultat d'une prospection, envoyé du serveur au client qui a utilisé le radar. Les types sont
 * des ids de recettes, en texte.
 *
 * @param courantType le type de la veine sous le joueur, s'il est sur une veine.
 * @param proche      la veine la plus proche et sa position bloc.
 * @param points      les voisines, en points.
 */
public record PaquetResultatProspection(Optional<String> courantType, Optional<InfoProche> proche,
                                        List<PointVeine> points) implements CustomPacketPayload {

    /**
     * This id must match the one the client side registers in CoeBetterFinder.enregistrerPaquets.
     */
    public static final Type<PaquetResultatProspection> TYPE =
        new Type<>(ResourceLocation.fromNamespaceAndPath(CoeBetterFinder.MODID, "resultat_prospection"));

    public static final StreamCodec<FriendlyByteBuf, PaquetResultatProspection> STREAM_CODEC =
        StreamCodec.of(PaquetResultatProspection::ecrire, PaquetResultatProspection::lire);

    /**
     * Has the same shape as PointVeine, but names the single nearest vein rather than one dot on
     * the radar.
     */
    public record InfoProche(String type, int blocX, int blocZ) {}

    public record PointVeine(String type, int blocX, int blocZ) {}

    /** Le paquet d'un {@link ResultatProspection}. */
    public static PaquetResultatProspection depuis(ResultatProspection r) {
        // Keeps the order of voisines, so the client sees the neighbours in the order the scan
        // returned them.
        return new PaquetResultatProspection(
            r.chunkCourant().map(v -> v.type().id()),
            r.plusProche().map(v -> new InfoProche(v.veine().type().id(), v.blocX(), v.blocZ())),
            r.voisines().stream().map(PaquetResultatProspection::point).toList());
    }

    private static PointVeine point(VeineLocalisee v) {
        return new PointVeine(v.veine().type().id(), v.blocX(), v.blocZ());
    }

    private static void ecrire(FriendlyByteBuf buf, PaquetResultatProspection p) {
        // Each optional begins with one boolean byte saying whether its fields follow.
        buf.writeBoolean(p.courantType().isPresent());
        p.courantType().ifPresent(buf::writeUtf);
        buf.writeBoolean(p.proche().isPresent());
        p.proche().ifPresent(i -> {
            buf.writeUtf(i.type());
            buf.writeInt(i.blocX());
            buf.writeInt(i.blocZ());
        });
        // An empty packet is therefore three bytes: false, false and the varint 0. writeUtf
        // prefixes each string with its length.
        buf.writeVarInt(p.points().size());
        for (PointVeine pv : p.points()) {
            buf.writeUtf(pv.type());
            buf.writeInt(pv.blocX());
            buf.writeInt(pv.blocZ());
        }
    }

    private static PaquetResultatProspection lire(FriendlyByteBuf buf) {
        Optional<String> courant = buf.readBoolean() ? Optional.of(buf.readUtf()) : Optional.empty();
        // Java evaluates constructor arguments left to right, so the type, blocX and blocZ are
        // read in the order ecrire wrote them.
        Optional<InfoProche> proche = buf.readBoolean()
            ? Optional.of(new InfoProche(buf.readUtf(), buf.readInt(), buf.readInt())) : Optional.empty();
        int n = buf.readVarInt();
        // The count read from the stream presizes the list, which then holds exactly n points.
        List<PointVeine> points = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            points.add(new PointVeine(buf.readUtf(), buf.readInt(), buf.readInt()));
        }
        return new PaquetResultatProspection(courant, proche, points);
    }

    @Override
    public Type<PaquetResultatProspection> type() {
        return TYPE;
    }
}
