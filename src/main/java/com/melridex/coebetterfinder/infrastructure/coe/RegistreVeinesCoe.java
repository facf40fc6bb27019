/*
 * Adapts the domain vein port to one server level and keeps all storage in CoeVeinAccess. It
 * converts text type ids to ResourceLocation, and PositionChunk to raw chunk coordinates, then
 * back again. Every read builds a Veine with multiplier 0, so a size written by poser is never
 * seen again through lire.
 */
package com.melridex.coebetterfinder.infrastructure.coe;

import com.melridex.coebetterfinder.domaine.port.RegistreVeines;
import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.domaine.veine.Veine;
import com.melridex.coebetterfinder.domaine.veine.VeineLocalisee;
import com.tom.createores.CreateOreExcavation;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

/**
 * Le {@link RegistreVeines} d'un niveau serveur, au-dessus de {@link CoeVeinAccess} : un type est
 * l'id d'une recette de veine. COE ne rendant pas le multiplicateur de taille à la lecture, les
 * veines lues le portent à 0.
 */
public final class RegistreVeinesCoe implements RegistreVeines {

    /**
     * The level is fixed for the adapter's lifetime. PlacementDensite and the radar item each
     * build a fresh adapter per call.
     */
    private final ServerLevel niveau;

    public RegistreVeinesCoe(ServerLevel niveau) {
        this.niveau = niveau;
    }

    @Override
    public List<TypeVeine> typesConnus() {
        return CoeVeinAccess.toutesLesRecettes(niveau).stream().map(RegistreVeinesCoe::type).toList();
    }

    @Override
    public boolean typeConnu(TypeVeine type) {
        // tryParse gives null for a malformed id, so the answer is false instead of an exception.
        // A well-formed id with no vein recipe, such as minecraft:stone, is also false.
        ResourceLocation id = ResourceLocation.tryParse(type.id());
        return id != null && CoeVeinAccess.recetteExiste(niveau, id);
    }

    @Override
    public Optional<Veine> lire(PositionChunk position) {
        return CoeVeinAccess.lire(niveau, position.x(), position.z())
            .map(info -> new Veine(position, type(info.recette()), 0F));
    }

    @Override
    public void poser(Veine veine) {
        // Here the id goes through ResourceLocation.parse, which throws on a malformed id, unlike
        // typeConnu.
        CoeVeinAccess.poser(niveau, veine.position().x(), veine.position().z(),
            ResourceLocation.parse(veine.type().id()), veine.multiplicateur());
    }

    @Override
    public void supprimer(PositionChunk position) {
        CoeVeinAccess.supprimer(niveau, position.x(), position.z());
    }

    @Override
    public List<Veine> listerDans(PositionChunk centre, int rayonAnneaux) {
        // Un anneau couvre un « spacing » de placement : le plus grand des recettes.
        int spacing = niveau.getRecipeManager().getAllRecipesFor(CreateOreExcavation.VEIN_RECIPES.getRecipeType()).stream()
            .mapToInt(r -> r.value().getPlacement().spacing()).max().orElse(1);
        // The radius passed down is rayonAnneaux times the largest spacing among the vein recipes.
        // For example, 16 rings with a largest spacing of 12 gives 192. With no recipes the
        // spacing falls back to 1. Each hit's chunk is recomputed from its block position by
        // localiser.
        return CoeVeinAccess.listerVeines(niveau, centre.x(), centre.z(), rayonAnneaux * spacing).stream()
            .map(p -> localiser(p).veine()).toList();
    }

    @Override
    public List<VeineLocalisee> chercherPlusProchesParType(int blocX, int blocZ, int rayonAnneaux,
                                                            Optional<TypeVeine> filtre) {
        // The optional type filter is converted with parse, so a malformed filter id throws. An
        // empty filter stays empty and searches every type.
        return CoeVeinAccess.chercherPlusProchesParType(niveau, blocX, blocZ, rayonAnneaux,
                filtre.map(t -> ResourceLocation.parse(t.id())))
            .stream().map(RegistreVeinesCoe::localiser).toList();
    }

    private static VeineLocalisee localiser(CoeVeinAccess.InfoVeineProche p) {
        // The chunk comes from the block position by arithmetic shift, so block −1 lands in chunk
        // −1. The multiplier is 0 because COE does not return it.
        Veine veine = new Veine(PositionChunk.deBloc(p.blocX(), p.blocZ()), type(p.info().recette()), 0F);
        return new VeineLocalisee(veine, p.blocX(), p.blocZ());
    }

    private static TypeVeine type(ResourceLocation id) {
        return new TypeVeine(id.toString());
    }
}
