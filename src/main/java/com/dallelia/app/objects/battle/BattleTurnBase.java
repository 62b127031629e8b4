/*
 * Base game object that stores which side acts (a TURN_ constant) and the current step of that
 * turn (a PHASE_ constant), with empty hooks for starting and running a turn.
 */
package com.dallelia.app.objects.battle;

import com.dallelia.lib.core.GameObject;

public class BattleTurnBase extends GameObject {
    public static final int TURN_NONE = 0;
    public static final int TURN_PLAYER = 1;
    public static final int TURN_ENEMY = 2;

    public static final int PHASE_COMMAND_SELECT = 1;
    public static final int PHASE_COMMAND_EXECUTE = 2;
    public static final int PHASE_COMMAND_AFTER = 3;
    public static final int PHASE_COMMAND_END = 4;
    public static final int PHASE_BATTLE_END = 5;
    protected int mPhase = 0;

    protected int mTurn = 0;
    protected boolean mIsEnd = false;

    public void initializeTurn() { }
    public void executeTurn() { }

    public int getTurnType() {
        return mTurn;
    }

    public int getPhase() {
        return mPhase;
    }

    /**
     * Stores the value as given, with no range check; callers pass the PHASE_ constants.
     */
    public void changePhase(int phase) {
        mPhase = phase;
    }

    public boolean isEnd() {
        return mIsEnd;
    }
}
