package com.melridex.coebetterfinder.domaine.port;

import com.melridex.coebetterfinder.domaine.veine.PositionChunk;
import com.melridex.coebetterfinder.domaine.veine.TypeVeine;
import com.melridex.coebetterfinder.domaine.veine.Veine;
import com.melridex.coebetterfinder.domaine.veine.VeineLocalisee;

import java.util.List;
import java.util.Optional;

/**
 * Registre des chunks porteurs de minerai — port de stockage (sans dépendance à
 * Minecraft).
 *
 * <p>Les positions sont des chunks ; les distances sont en <b>anneaux de la
 * grille de placement</b> COE.
 */
public interface RegistreVeines {

    /** Les {@link TypeVeine} actuellement connus. */
    List<TypeVeine> typesConnus();

    /** Vrai si ce type est connu. */
    boolean typeConnu(TypeVeine type);

    /** Le minerai du chunk, s'il en porte un (sinon vide). */
    Optional<Veine> lire(PositionChunk position);

    /** Pose une veine dans le registre. */
    void poser(Veine veine);

    /** Retire la veine d'un chunk. */
    void supprimer(PositionChunk position);

    /** Toutes les veines situées à au plus {@code rayonAnneaux} anneaux du centre. */
    List<Veine> listerDans(PositionChunk centre, int rayonAnneaux);

    /**
     * La veine la plus proche (distance réelle à {@code (blocX,blocZ)}) de
     * chaque type présent, optionnellement bornée à un seul type, dans
     * {@code rayonAnneaux}.
     */
    List<VeineLocalisee> chercherPlusProchesParType(int blocX, int blocZ, int rayonAnneaux,
                                                     Optional<TypeVeine> filtre);
}
