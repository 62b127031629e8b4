/*
 * The computer opponent's poker turn. It deals itself five face-down cards in a row, then in the
 * fight phase turns them all face up, marks its turn ended and hands control to the manager with
 * nextTurn.
 */
package com.dallelia.app.objects.casino;

import com.dallelia.lib.util.Utility;

public class NPCPokerTurn extends PokerTurn {
    public NPCPokerTurn(PokerTurnManager manager) {
        super(manager);

        this.mDrawPriority = manager.getWindow().getDrawPriority() + 1;
    }

    public void initializeGame() {
        // 320 is the width of five 64-wide cards, so the row is centered in the window.
        float offsetx = Utility.calcCenter(mManager.getWindow().getWidth(), 320);

        this.mPhase = PHASE_BET;
        this.returnDeck();

        for (int i=0; i<5; i++) {
            final Card card = this.mManager.drawCard();
            this.mCardList.add(card);

            card.back();
            card.setPos(
                this.mManager.getWindow().getPosx() + offsetx + i * card.getWidth(),
                this.mManager.getWindow().getPosy() + 50
            );
        }

        this.setPhase(PHASE_FIGHT);
    }

    public void executeFight() {
        for (int i=0; i<this.mCardList.size(); i++) {
            this.mCardList.get(i).front();  //  全面表向け
        }

        this.setPhase(PHASE_END);
        this.mManager.nextTurn();
    }

    protected void beforeCommonDraw() {
        for (int i=0; i<this.mCardList.size(); i++) {
            float tmp_posy = this.mCardList.get(i).getPosy();
            if (this.mCardList.get(i).isPick()) {
                // Picked cards are drawn 20 lower, then the stored y is restored, so only the
                // drawing moves.
                this.mCardList.get(i).setPosy(tmp_posy + 20);
            }

            this.mCardList.get(i).onDraw();
            this.mCardList.get(i).setPosy(tmp_posy);
        }
    }
}
