/*
 * Ranks a hand of Card objects as one of the role constants, using only each card's number, suit
 * and value. check sorts a copy by number and tries the roles from strongest to weakest, so the
 * first match wins. The helpers count cards of equal number and skip any card with the same value,
 * which excludes the card being counted.
 */
package com.dallelia.app.objects.casino;

import java.util.ArrayList;
import java.util.Collections;

public class PokerRole {
    public static final int NONE = 0;                   //  役なし
    public static final int ONE_PAIR = 1;               //  ワンペア
    public static final int TWO_PAIR = 2;               //  ツーペア
    public static final int THREE_CARD = 3;             //  スリーカード
    public static final int STRAIGHT = 4;               //  ストレート
    public static final int FLUSH = 5;                  //  フラッシュ
    public static final int FULL_HOUSE = 6;             //  フルハウス
    public static final int FOUR_CARD = 7;              //  フォローカード
    public static final int STRAIGHT_FLUSH = 8;         //  ストレートフラッシュ
    public static final int ROYAL_STRAIGHT_FLUSH = 9;  //  ロイヤルストレートフラッシュ

    /**
     * Requires a non-empty list, since the first card's suit is read. royal_value is indexed by
     * card position, so the hand must hold at most five cards.
     */
    public static final int check(ArrayList<Card> cards) {
        ArrayList<Card> card_list = (ArrayList<Card>) cards.clone(); //  引数汚さないため

        Collections.sort(card_list, new CardComparator());

        int count = 0;
        int size = card_list.size();

        // Number of the first card whose number is held by exactly two cards, or -1; three_card
        // does the same for exactly three.
        int one_pair = PokerRole.isOnePair(card_list);  //  numberと同じ値のときなので
        int three_card = PokerRole.isThreeCard(card_list);

        //  ロイヤルストレートフラッシュ
        int royal_value[] = new int[5];
        // royal_value[0] stays 0, so the sorted pattern sought is 0, 9, 10, 11, 12 in one suit.
        // The loop stops at the first change of suit.
        royal_value[1] = 9;
        royal_value[2] = 10;
        royal_value[3] = 11;
        royal_value[4] = 12;
        int suit = card_list.get(0).getSuit();
        for (int i=0; i<size; i++) {
            Card card_tmp = card_list.get(i);
            if (suit != card_tmp.getSuit()) {
                break;
            }

            if (card_tmp.getNumber() == royal_value[i]) {
                count++;
            }
        }

        // count reaches 5 only when all five positions match within one suit.
        if (count == 5) {
            return PokerRole.ROYAL_STRAIGHT_FLUSH;
        }

        //  ストレートフラッシュ
        else if (PokerRole.isFlush(card_list) && PokerRole.isStraight(card_list)) {
            return PokerRole.STRAIGHT_FLUSH;
        }

        //  フォローカード
        else if (PokerRole.isFourCard(card_list)) {
            return PokerRole.FOUR_CARD;
        }

        //  フルハウス
        else if (one_pair != -1 && three_card != -1 && one_pair != three_card) {
            return PokerRole.FULL_HOUSE;
        }

        //  フラッシュ
        else if (PokerRole.isFlush(card_list)) {
            return PokerRole.FLUSH;
        }

        //  ストレート
        else if (PokerRole.isStraight(card_list)) {
            return PokerRole.STRAIGHT;
        }

        //  スリーカード
        else if (PokerRole.isThreeCard(card_list) != -1) {
            return PokerRole.THREE_CARD;
        }

        //  ツーペア
        else if (PokerRole.isTwoPair(card_list)) {
            return PokerRole.TWO_PAIR;
        }

        //  ワンペア
        else if (PokerRole.isOnePair(card_list) != -1) {
            return PokerRole.ONE_PAIR;
        }

        return PokerRole.NONE;
    }

    //  フォローカード
    public static boolean isFourCard(ArrayList<Card> card_list) {
        int size = card_list.size();
        for (int i=0; i<size; i++) {
            Card card_tmp = card_list.get(i);
            // count starts at 1 for the card itself, so 4 means three other cards share its
            // number; five cards of one number would give 5 and not match.
            int count = 1;
            for (int j=0; j<size; j++) {
                Card card_tmp2 = card_list.get(j);
                if (card_tmp.getValue() != card_tmp2.getValue()
                    && card_tmp.getNumber() == card_tmp2.getNumber()) {
                    count++;
                }
            }

            if (count == 4) {
                return true;
            }
        }

        return false;
    }

    //  5枚の数字が全て同じスートか(マーク)
    public static boolean isFlush(ArrayList<Card> card_list) {
        int size = card_list.size();
        // Every card must match the first card's getSuit. Cards with suit -1 match each other.
        int suit = card_list.get(0).getSuit();
        for (int i=0; i<size; i++) {
            Card card_tmp = card_list.get(i);
            if (suit != card_tmp.getSuit()) {
                return false;
            }
        }

        return true;
    }

    //  5枚の数字がループしているか。ソート無し
    public static boolean isStraight(ArrayList<Card> card_list) {
        // The count grows only when a card is exactly one above the last matched number, so the
        // cards must be ascending. Sorted 3,4,5,6,7 reaches 5, while 3,4,4,5,6 reaches only 4.
        // An ace (0) first may also go on to a ten (9), so 0,9,10,11,12 counts as ace-high.
        int size = card_list.size();
        int count = 1;
        int number = -1;
        for (int i=0; i<size; i++) {
            Card card_tmp = card_list.get(i);
            if (number == -1) {
                number = card_tmp.getNumber();
            }
            else {
                int number_tmp = card_tmp.getNumber();
                if (number + 1 == number_tmp || (count == 1 && number == 0 && number_tmp == 9)) {
                    number = number_tmp;
                    count++;
                }
            }
        }

        return count == 5;
    }

    //  カードから同じ数字の3枚取り出し
    public static final int isThreeCard(ArrayList<Card> card_list) {
        int size = card_list.size();
        for (int i=0; i<size; i++) {
            Card card_tmp = card_list.get(i);
            int number = card_tmp.getNumber();
            int count = 1;
            for (int j=0; j<size; j++) {
                Card card_tmp2 = card_list.get(j);
                if (card_tmp.getValue() != card_tmp2.getValue()
                    && card_tmp.getNumber() == card_tmp2.getNumber()) {
                    count++;
                }
            }

            // Returns as soon as a number is held by exactly three cards; a four of a kind gives 4
            // here and is not reported.
            if (count == 3) {
                return number;
            }
        }
        return -1;
    }

    //  カードから同じ数字が2つ*2かを返す
    public static final boolean isTwoPair(ArrayList<Card> card_list) {
        int size = card_list.size();
        // The first pair's number is excluded below, so the loop looks for a second, different
        // number held by exactly two cards. For example, 2,2,5,5,9 finds 2 and then 5.
        int stock_number = PokerRole.isOnePair(card_list);

        if (stock_number == -1) {
            return false;
        }

        for (int i=0; i<size; i++) {
            Card card_tmp = card_list.get(i);
            if (stock_number != card_tmp.getNumber()) {
                int count = 1;
                for (int j=0; j<size; j++) {
                    Card card_tmp2 = card_list.get(j);
                    if (card_tmp.getValue() != card_tmp2.getValue()
                        && stock_number != card_tmp2.getNumber()
                        && card_tmp.getNumber() == card_tmp2.getNumber()) {
                        count++;
                    }
                }

                if (count == 2) {
                    return true;
                }
            }
        }

        return false;
    }

    //  カードから同じ数字が2つかを返す
    public static final int isOnePair(ArrayList<Card> card_list) {
        int size = card_list.size();
        for (int i=0; i<size; i++) {
            Card card_tmp = card_list.get(i);
            int count = 1;
            int number = card_tmp.getNumber();
            for (int j=0; j<size; j++) {
                Card card_tmp2 = card_list.get(j);
                if (card_tmp.getValue() != card_tmp2.getValue()
                    && card_tmp.getNumber() == card_tmp2.getNumber()) {
                    count++;
                }
            }

            // Cards are checked in list order, so on a sorted hand the lowest paired number is
            // returned; a number held by three cards is skipped.
            if (count == 2) {
                return number;
            }
        }
        return -1;
    }
}
