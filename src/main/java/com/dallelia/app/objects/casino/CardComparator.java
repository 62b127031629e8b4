/*
 * Orders cards by number only, ignoring suit. Equal numbers compare as 0, so Collections.sort,
 * being stable, keeps such cards in their previous order.
 */
package com.dallelia.app.objects.casino;

import java.util.Comparator;

public class CardComparator implements Comparator {
    public int compare(Object lhs, Object rhs) {
        Card card1 = (Card) lhs;
        Card card2 = (Card) rhs;

        if (card1.getNumber() < card2.getNumber()) {
            return -1;
        }
        else if (card1.getNumber() > card2.getNumber()) {
            return 1;
        }
        else {
            return 0;
        }
    }
}
