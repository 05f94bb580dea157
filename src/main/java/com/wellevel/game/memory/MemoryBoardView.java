/*
 * Holds a decoded Memory board as two collections, hidden-card states from MemoryGame.getStates
 * and revealed-card integers from readIntegers. Both are set once by the constructor and then only
 * read.
 */
package com.wellevel.game.memory;

import java.io.Serializable;
import java.util.Collection;

public class MemoryBoardView implements Serializable {

    private Collection hiddenCards;
    private Collection revealedCards;

    public MemoryBoardView(Collection hiddenCards, Collection revealedCards) {
        this.hiddenCards = hiddenCards;
        this.revealedCards = revealedCards;
    }

    public Collection<MemoryGameState> getHiddenCards() {
        return hiddenCards;
    }

    public Collection<Integer> getRevealedCards() {
        return revealedCards;
    }
}
