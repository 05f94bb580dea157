/*
 * Serializable holder for two collections; CheckersGame.getSnapshot puts piece placements in first
 * and the integer list in second.
 */
package com.wellevel.client.app.games.checkers;

import java.io.Serializable;
import java.util.Collection;

public class CollectionPair
implements Serializable{

    private Collection first;
    private Collection second;

    public CollectionPair(Collection c1, Collection c2) {
        super();
        first = c1;
        second = c2;
    }

    public Collection getFirst(){
        return first;
    }

    public Collection getSecond(){
        return second;
    }
}
