/*
 * Runs the human player's side of a poker round through the PokerTurn phases. Five coins offer the
 * bet; a click deducts money and records the stake in mNowBetCoin. Five sorted face-up cards are
 * then dealt and can be picked for exchange. The submit button swaps the picked cards and ends the
 * turn after a fade, and executeEnd asks the manager for the winner and pays out.
 */
package com.dallelia.app.objects.casino;

import com.dallelia.app.TFGlobal;
import com.dallelia.app.objects.effect.NormalFadeEffect;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.window.PokerWindow;
import com.dallelia.app.plugins.ui.TFUIObject;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.core.GameObjectManager;
import com.dallelia.lib.util.Utility;

import java.util.ArrayList;
import java.util.Collections;

public class PlayerPokerTurn extends PokerTurn {
    protected ArrayList<CasinoCoin> mBetCoinList = null;
    protected CasinoCoin mNowBetCoin = null;
    /**
     * Command message table from TFGlobal; this class shows entries 40 and 41 as prompts.
     */
    protected String[] mMessages = null;

    public PlayerPokerTurn(PokerTurnManager manager) {
        super(manager);

        this.mDrawPriority = manager.getWindow().getDrawPriority() + 1;
        this.mBetCoinList = new ArrayList<CasinoCoin>();

        this.mMessages = TFGlobal.getInstance().getCommandMessages();

        // Display-only coin that holds the current stake; it has no callback and is reset to 0 at
        // each new game.
        this.mNowBetCoin = new CasinoCoin(0/*初期状態*/, null);
        this.mNowBetCoin.setPos(
            mManager.getWindow().getPosx() + 15,
            mManager.getWindow().getPosy() + 25
        );
    }

    public void initializeGame() {
        int space = 20;
        // Five 64-wide coins with 20 between them make a row (64 + 20) * 5 - 20 = 400 wide, and
        // offsetx centers that row.
        int value_list[] = new int[] {1, 5, 10, 50, 100};
        float offsetx = Utility.calcCenter(
            mManager.getWindow().getWidth(),
            (64 + space) * value_list.length - space
        );

        this.mPhase = PHASE_BET;
        this.returnDeck();

        for (int i=0; i<value_list.length; i++) {
            CasinoCoin coin = new CasinoCoin(value_list[i],
                new TFUIObjectCallback() {
                    public void onClick(TFUIObject object) {
                        int value = ((CasinoCoin) object).getValue();
                        // The stake leaves the player's money at click time; executeEnd later
                        // returns it on a draw or doubles it on a win.
                        PlayerParams.getInstance().addMoney(-value);
                        mNowBetCoin.setValue(value);

                        // All choice coins are killed and the list is cleared, so a second coin
                        // can't be picked. executeBet's loop rereads the size, so it stops once
                        // the list is empty.
                        for (int i=0; i<mBetCoinList.size(); i++) {
                            mBetCoinList.get(i).kill();
                        }
                        mBetCoinList.clear();

                        TFGlobal.getInstance().showMiniMessage(mMessages[41]);
                        nextPhase();

                        PokerWindow window = (PokerWindow) mManager.getWindow();
                        window.getCancelButton().disable();
                    }
                }
            );

            // setPos reads the y left by toPositionCentery and adds the window top and 100, so
            // that call must come first.
            coin.toPositionCentery();
            coin.setPos(
                mManager.getWindow().getPosx() + offsetx + i * (coin.getWidth() + space),
                mManager.getWindow().getPosy() + coin.getPosy() + 100
            );

            this.mBetCoinList.add(coin);
        }

        TFGlobal.getInstance().showMiniMessage(mMessages[40]);
        this.mNowBetCoin.setValue(0);

        PokerWindow window = (PokerWindow) mManager.getWindow();
        // Submit stays off until executeDraw installs the exchange callback and enables it.
        window.getSubmitButton().disable();
        window.getCancelButton().enable();
    }

    public void executeBet() {
        for (int i=0; i<this.mBetCoinList.size(); i++) {
            this.mBetCoinList.get(i).onExecute();
        }
    }

    public void executeDraw() {
        int count = 5;
        float offsetx = Utility.calcCenter(mManager.getWindow().getWidth(), 320);
        PokerWindow window = (PokerWindow) mManager.getWindow();

        // Exchange step bound to the submit button. Each picked slot receives a new face-up card
        // from drawCard at the same position, and the old card is added back to the manager's card
        // list. With no card picked, nothing is swapped but the turn still ends.
        TFUIObjectCallback change_card_callback = new TFUIObjectCallback() {
            public void onClick(TFUIObject object) {
                ArrayList<Card> change_card_list = new ArrayList<Card>();
                int change_card_index = 0;

                // The first pass only draws replacements and collects them in slot order. The
                // originals keep their pick flags, so the second pass can find the same slots.
                for (int i=0; i<mCardList.size(); i++) {
                    Card change_card = mCardList.get(i);
                    if (change_card.isPick()) {
                        Card new_draw_card = mManager.drawCard();
                        new_draw_card.setPos(change_card.getPosx(), change_card.getPosy());
                        new_draw_card.unpick();
                        new_draw_card.front();
                        mManager.getCards().add(change_card);
                        change_card_list.add(new_draw_card);
                    }
                }

                for (int i=0; i<mCardList.size(); i++) {
                    Card change_card = mCardList.get(i);
                    if (change_card.isPick()) {
                        // With slots 1 and 3 picked, the first replacement goes to slot 1 and the
                        // second to slot 3; the old cards are turned face down and unpicked.
                        mCardList.set(i, change_card_list.get(change_card_index));
                        change_card.back();
                        change_card.unpick();
                        change_card_index++;
                    }
                }

                PokerWindow window = (PokerWindow) mManager.getWindow();
                window.getSubmitButton().disable();

                // Ending waits until the OPEN fade is about to be killed; at that point the phase
                // becomes PHASE_END and the manager moves to the next turn.
                GameObjectManager.getInstance().regist(new NormalFadeEffect(
                    NormalFadeEffect.OPEN,
                    new TFUIObjectCallback() {
                        @Override
                        public void beforeKill() {
                            setPhase(PHASE_END);
                            mManager.nextTurn();
                        }
                    }
                ));

            }
        };

        window.getSubmitButton().setCallback(change_card_callback);
        window.getSubmitButton().enable();

        // Toggles a card's pick flag on each click, marking it for exchange or clearing the mark.
        TFUIObjectCallback callback = new TFUIObjectCallback() {
            public void onClick(TFUIObject object) {
                Card card = (Card) object;
                if (card.isPick()) {
                    card.unpick();
                }
                else {
                    card.pick();
                }
            }
        };


        //  ドロー
        for (int i=0; i<count; i++) {
            Card card = this.mManager.drawCard();
            card.unpick();
            card.front();
            card.setCallback(callback);
            this.mCardList.add(card);
        }

        //  ソート
        Collections.sort(mCardList, new CardComparator());

        // Positions are assigned after the sort, so the row runs from the lowest number to the
        // highest.
        for (int i=0; i<count; i++) {
            Card card = this.mCardList.get(i);
            card.setPos(
                this.mManager.getWindow().getPosx() + offsetx + i * card.getWidth(),
                this.mManager.getWindow().getPosy() + 215
            );
        }

        // The phase advances at once; the exchange itself waits for the submit click during
        // executeChange.
        this.nextPhase();

        TFGlobal.getInstance().showMiniMessage(this.mMessages[41]);
    }

    public void executeChange() {
        for (int i=0; i<mCardList.size(); i++) {
            mCardList.get(i).onExecute();
        }
    }

    public void executeChangeDraw() { }     //  ドローは全て終えているので処理なし
    public void executeRise() { }
    public void executeFight() { }
    public void executeAfterWait() { }

    public void executeEnd() {
        // A null winner means a draw. With a bet of 50 taken at click time, a draw returns 50 (net
        // 0), a win adds 100 (net +50) and a loss adds nothing (net -50).
        PokerTurn turn = this.mManager.getWinner();

        if (turn == null) {
            //  引き分け
            GameObjectManager.getInstance().regist(new NormalFadeEffect(
                NormalFadeEffect.DRAW,
                new TFUIObjectCallback() {
                    @Override
                    public void beforeKill() {
                        PlayerParams.getInstance().addMoney(mNowBetCoin.getValue());
                        // Each outcome restarts through mManager.initializeTurn only when its fade
                        // is about to end.
                        mManager.initializeTurn();
                    }
                }
            ));
        }
        else if (turn == this) {
            //  勝利
            GameObjectManager.getInstance().regist(new NormalFadeEffect(
                NormalFadeEffect.WIN,
                new TFUIObjectCallback() {
                    @Override
                    public void beforeKill() {
                        PlayerParams.getInstance().addMoney(mNowBetCoin.getValue() * 2);
                        mManager.initializeTurn();
                    }
                }
            ));
        }
        else {
            //  敗北
            GameObjectManager.getInstance().regist(new NormalFadeEffect(
                NormalFadeEffect.LOSE,
                new TFUIObjectCallback() {
                    @Override
                    public void beforeKill() {
                        mManager.initializeTurn();
                    }
                }
            ));
        }

        // Advances right away, before any result fade has finished.
        this.nextPhase();
    }


    /**
     * The stake coin is drawn in every phase. Picked cards are drawn 20 higher and their stored y
     * is restored, so only the drawing moves.
     */
    protected void beforeCommonDraw() {
        this.mNowBetCoin.onDraw();

        for (int i=0; i<mCardList.size(); i++) {
            float tmp_posy = this.mCardList.get(i).getPosy();
            if (this.mCardList.get(i).isPick()) {
                this.mCardList.get(i).setPosy(tmp_posy - 20);
            }

            this.mCardList.get(i).onDraw();
            this.mCardList.get(i).setPosy(tmp_posy);
        }
    }

    //  初期ベット
    protected void drawBet() {
        for (int i=0; i<this.mBetCoinList.size(); i++) {
            this.mBetCoinList.get(i).onDraw();
        }
    }

    protected void drawDraw() { }

    //  カード選択
    protected void drawChange() { }

    //  再ドロー
    protected void drawChangeDraw() { }

    //  賭け
    protected void drawRise() { }

    //  カードを開く
    protected void drawFight() { }

    //  勝利処理
    protected void drawEnd() { }

    protected void afterCommonDraw() { }

    //  待ち
    protected void drawAfterWait() { }
}
