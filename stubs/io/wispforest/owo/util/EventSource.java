// Stand-in d'owo-ui : une source d'événements et ses abonnés.
package io.wispforest.owo.util;

import java.util.ArrayList;
import java.util.List;

public class EventSource<T> {
    public final List<T> abonnes = new ArrayList<>();

    public void subscribe(T abonne) {
        abonnes.add(abonne);
    }
}
