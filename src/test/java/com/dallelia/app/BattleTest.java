/*
 * Drives pirate battles through taps. atSea puts ship 1 on open water, and pirates seeds the dice
 * so pirates come. It then swaps in scripted rolls before tapping their notice, so each of the
 * battle's draws takes the next listed value. Tests wait on the turn state of the returned
 * BattleWindow, tap the command buttons, and check durability, exp, cargo, crush count, music and
 * the clock. The field ship is set by atSea and read by pirates, so atSea must run first in every
 * battle test. The damage test builds its own ships instead.
 */
package com.dallelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallelia.app.objects.battle.BattleTurn;
import com.dallelia.app.objects.models.HaveItem;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.models.ShipManager;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.objects.userinterface.window.BattleWindow;
import com.dallelia.app.plugins.ui.TFWindow;
import com.dallelia.app.plugins.ui.TFWindowManager;

import java.util.Random;

import org.junit.Test;

/** Job 24: pirate battles, from a ship at sea as days pass to the battle's buttons. */
public class BattleTest extends PastTutorialTest {

    /**
     * Set by atSea. pirates reads its name for the expected notice text.
     */
    private ShipData ship;

    /** A new game whose ship 1 sails the open sea. */
    private ShipData atSea() {
        newGamePastTutorial();
        ship = ShipManager.getInstance().getByID(1);
        ship.setPos(500, 200);
        PlayerParams.getInstance().setGameSpeed(3);
        return ship;
    }

    /** Days run until pirates come (day 5 with seed 1); closing their notice opens the battle, which rolls as given. */
    private BattleWindow pirates(int... boundValue) {
        // The seeded Random must be in place before the first day is tapped, since those days'
        // draws decide when pirates come.
        dice(new Random(1));
        tapNextDay();
        await("pirates", () -> top().equals("PushMessageDialog: Pirates attack the " + ship.mName + "!"), 1500);
        TFWindow notice = TFWindowManager.getInstance().getTopWindow();
        // The scripted rolls wait until the notice is running, so the rest of that day's draws
        // cannot use them up.
        await("the day's rolls done", () -> running(notice), 40);
        // The rolls are installed only now, so the tap that closes the notice starts a battle
        // whose first draws are exactly these values in order.
        dice(rolls(boundValue));
        host.tap(300, 200);
        await("battle", () -> host.topWindow().equals("BattleWindow"), 40);
        // While the battle window is up, the day clock is stopped and the battle music plays.
        assertFalse(timeRuns());
        assertTrue(isPlaying("bgm_battle"));
        return (BattleWindow) TFWindowManager.getInstance().getTopWindow();
    }

    private void playerTurn(BattleWindow battle) {
        // Turn type 1 is the player's and 2 the pirates'. Taps are made only once the player's
        // turn reaches phase 1.
        await("player's turn", () -> {
            BattleTurn turn = battle.getNowTurn();
            return turn != null && turn.getTurnType() == 1 && turn.getPhase() == 1;
        }, 300);
    }

    /** Waits for the pirates' turn and then for the player's. */
    private void nextPlayerTurn(BattleWindow battle) {
        // Waiting for a type 2 turn first keeps this from returning on the player turn that is
        // still current.
        await("pirates' turn", () -> battle.getNowTurn() != null && battle.getNowTurn().getTurnType() == 2, 300);
        playerTurn(battle);
    }

    private void attackThePirate() {
        // The command at (308, 448), on the row with avoid at 400 and escape at 492, followed by a
        // tap on the pirate at (400, 218).
        host.tap(308, 448);
        host.tap(400, 218);
    }

    /** The battle window has gone, the main music plays and, once the last message is tapped, days pass again. */
    private void backOnTheMap(BattleWindow battle) {
        await("battle window closed", battle::isKill, 60);
        assertTrue(isPlaying("bgm_main"));
        assertFalse(isPlaying("bgm_battle"));
        assertTrue(timeRuns());
        // The day is read before the last message is tapped, so a later day proves time runs again
        // once it closes.
        int day = PlayerParams.getInstance().getDay();
        host.tap(300, 200);
        await("a day passes", () -> PlayerParams.getInstance().getDay() > day, 200);
    }

    @Test
    public void aBattleWonGivesExpAndADefeatThenTimeRunsAgain() {
        // Attack 30 lets one hit bring the 80-durability pirate to 0, ending the battle after a
        // single command.
        atSea().mAttack = 30;
        int exp = ship.mExp;
        // pirate durability 60 + 20, one pirate, the player first, the shot hits (69 < 70), exp roll 3 of 7
        BattleWindow battle = pirates(40, 20, 1, 0, 2, 0, 100, 69, 7, 3);
        playerTurn(battle);
        ShipData pirate = battle.getDataProvider().mEnemyTeam.get(0);
        assertEquals(80, pirate.mDurability);
        attackThePirate();
        await("victory", () -> top().startsWith("PushMessageDialog"), 300);
        assertEquals("PushMessageDialog: Victory! The foe was worth 15 exp.", top());
        assertEquals(0, pirate.mDurability);
        // The foe is worth 15; 15 / 2 in integer division is the 7 bound, and 3 is the roll, so
        // exp rises by 10.
        assertEquals(exp + 7 + 3, ship.mExp);
        assertEquals(1, PlayerParams.getInstance().getCrushTotal());
        backOnTheMap(battle);
    }

    @Test
    public void aBattleLostTakesCargoAndRepairsTheShip() {
        // Durability 1 means the pirate's single hit decides the battle.
        atSea().mDurability = 1;
        PlayerParams.getInstance().haveItem(new HaveItem(1001, 10, 0, 1));
        PlayerParams.getInstance().haveItem(new HaveItem(1002, 3, 0, 1));
        // the pirate first, and it hits
        BattleWindow battle = pirates(2, 1, 100, 0);
        await("defeat", () -> top().startsWith("PushMessageDialog"), 300);
        assertEquals("PushMessageDialog: Defeat. Some cargo was lost.", top());
        // Of the 10 and 3 held, 3 and 1 are taken.
        assertEquals(7, PlayerParams.getInstance().getHaveItemCount(1001, 1));
        assertEquals(2, PlayerParams.getInstance().getHaveItemCount(1002, 1));
        assertEquals(ship.mMaxDurability, ship.mDurability);
        assertEquals(0, PlayerParams.getInstance().getCrushTotal());
        backOnTheMap(battle);
    }

    private static ShipData ship(int attack, int defense, int durability) {
        // Only attack, defense and durability matter here. The byte casts mean stats above 127
        // would wrap negative.
        return new ShipData(0, "", (byte) attack, (byte) defense, (byte) 1, durability, 0, 0, 0, (byte) 0, 0, (byte) 0, (byte) 0);
    }

    @Test
    public void damageIsScaledAttackLessTwiceTheDefenseAtLeastOneAndNeverBelowZero() {
        BattleTurn turn = new BattleTurn(1);
        ShipData target = ship(0, 20, 100);
        assertEquals(58, turn.damage(ship(10, 0, 1), target)); // (10 * 29 + 5) / 3 = 98, less 2 * 20
        assertEquals(42, target.mDurability);
        assertEquals(1, turn.damage(ship(1, 0, 1), target)); // 11 - 40
        assertEquals(41, target.mDurability);
        // The returned damage is still 58 though only 41 remained, while durability stops at 0
        // instead of going below it.
        assertEquals(58, turn.damage(ship(10, 0, 1), target));
        assertEquals(0, target.mDurability);
    }

    @Test
    public void avoidingLetsPiratesHitOnlyUnder50AndADodgeHealsForOneTurn() {
        ShipData ship = atSea();
        ship.mMaxDurability = 100;
        ship.mDurability = 40;
        ship.mDefense = 5; // a pirate's hit takes (4 * 29 + 5) / 3 - 10 = 30
        // the player first; the pirate rolls 50 (misses the avoiding ship), the player 70 (misses), the pirate 50 (hits)
        BattleWindow battle = pirates(40, 20, 2, 0, 100, 50, 100, 70, 100, 50);
        playerTurn(battle);
        host.tap(400, 448); // avoid
        nextPlayerTurn(battle);
        assertEquals(42, ship.mDurability); // 40 + 1.2 + 1
        attackThePirate();
        nextPlayerTurn(battle);
        // The player's roll of 70 missed, so the pirate keeps its 80.
        assertEquals(80, battle.getDataProvider().mEnemyTeam.get(0).mDurability);
        // The avoid no longer holds, so the pirate's 50 hits for 30: 42 - 30 = 12.
        assertEquals(12, ship.mDurability);
    }

    @Test
    public void escapeFailsOnARollOf10AndSucceedsUnder10() {
        atSea();
        int durability = ship.mDurability;
        // the player first; escape rolls 10, the pirate misses with 99, escape rolls 9
        BattleWindow battle = pirates(2, 0, 100, 10, 100, 99, 100, 9);
        playerTurn(battle);
        host.tap(492, 448); // escape
        nextPlayerTurn(battle);
        // Unchanged durability shows the pirate's roll of 99 missed after the failed escape.
        assertEquals(durability, ship.mDurability);
        host.tap(492, 448);
        await("escaped", () -> top().startsWith("PushMessageDialog"), 100);
        assertEquals("PushMessageDialog: You escaped from the pirates.", top());
        backOnTheMap(battle);
        // Escaping does not count as a crush.
        assertEquals(0, PlayerParams.getInstance().getCrushTotal());
    }

    @Test
    public void expGivenIsHalfTheFleetsTotalPlusARollCappedAt999() {
        atSea().mAttack = 100;
        ship.mExp = 990;
        setField(PlayerParams.getInstance(), "mTargetIndex", 17); // the last targets' pirates: exp 70 each
        // durability 350 + 10, one pirate, the player first, a hit, exp roll 34 of 35
        BattleWindow battle = pirates(130, 10, 5, 0, 2, 0, 100, 0, 35, 34);
        playerTurn(battle);
        ShipData pirate = battle.getDataProvider().mEnemyTeam.get(0);
        // The rolls 130 and 10 come out as durability 350 + 10.
        assertEquals("360 18 9", pirate.mDurability + " " + pirate.mAttack + " " + pirate.mDefense);
        attackThePirate();
        await("victory", () -> top().startsWith("PushMessageDialog"), 300);
        assertEquals("PushMessageDialog: Victory! The foe was worth 70 exp.", top());
        // Half of 70 is the 35 bound, and 990 + 35 + 34 = 1059 is held at 999.
        assertEquals(999, ship.mExp); // 990 + 35 + 34
    }
}
