/*
 * Runs one side's battle turn: it holds a team of ShipData, applies a damage formula that lowers a
 * target's durability in place, and plays a hit effect that decides the next phase. executeHit
 * registers a Hit with GameObjectManager. Only when that effect is about to be killed does it scan
 * the target team and set the inherited phase to PHASE_BATTLE_END or PHASE_COMMAND_END.
 */
package com.dallelia.app.objects.battle;

import com.dallelia.app.objects.effect.Hit;
import com.dallelia.app.objects.models.ShipData;
import com.dallelia.app.objects.player.ShipIcon;
import com.dallelia.app.objects.userinterface.LifeBar;
import com.dallelia.app.plugins.ui.TFUIObjectCallback;
import com.dallelia.lib.core.GameObject;
import com.dallelia.lib.core.GameObjectManager;

import java.util.ArrayList;

public class BattleTurn extends BattleTurnBase {
    public static final int COMMAND_NONE = 0;
    public static final int COMMAND_ATTACK = 1;
    public static final int COMMAND_AVOID = 2;
    public static final int COMMAND_ESCAPE = 3;
    protected int mSelectCommand = 0;

    protected ArrayList<ShipData> mTeamData = null;
    protected boolean mIsAutoBattleMode = false;
    protected ArrayList<ShipIcon> mIconList = null;
    protected ArrayList<LifeBar> mLifeBarList = null;

    protected GameObject mParentObject = null;

    /**
     * Only the team list is created here; the icon list, the life bar list and the parent object
     * stay null.
     */
    public BattleTurn(int turn_type) {
        this.mTeamData = new ArrayList<ShipData>();
        this.mTurn = turn_type;
    }

    public int getSelectCommand() {
        return mSelectCommand;
    }

    public int damage(ShipData base_data, ShipData target_data) {
        // Integer division: attack 3 gives (87 + 5) / 3 = 30, and against defense 10 the damage is
        // 30 - 20 = 10. Attack 1 gives 34 / 3 = 11, which against defense 10 goes negative and is
        // raised to the floor of 1.
        int attack = (base_data.mAttack * 29 + 5) / 3;
        int damage = attack - target_data.mDefense * 2;
        if (damage <= 0) {
            damage = 1;
        }

        // Durability is clamped at 0, so the returned damage can be larger than what the target
        // actually lost.
        target_data.mDurability -= damage;
        if (target_data.mDurability < 0) {
            target_data.mDurability = 0;
        }

        return damage;
    }

    public void win() {}

    public void lose() {}
    
    public ArrayList<ShipIcon> getIconList() {
        return mIconList;
    }

    public void executeHit(
        float x,
        float y,
        final ArrayList<ShipData> target_team_data
    ) {
        GameObjectManager.getInstance().regist(new Hit(new TFUIObjectCallback() {
            public void beforeKill() {
                //  敵全滅判定
                boolean is_end = true;
                // An empty team leaves is_end true, so it is treated as wiped out.
                int size = target_team_data.size();
                for (int i=0; i<size; i++) {
                    if (target_team_data.get(i).mDurability > 0) {
                        is_end = false;
                        break;
                    }
                }

                if (is_end) {
                    onAnnihilation();
                    changePhase(BattleTurnBase.PHASE_BATTLE_END);
                }
                else {
                    changePhase(BattleTurnBase.PHASE_COMMAND_END);
                }
            }
        }).setPos(x, y));
    }

    public void onAnnihilation() {
    }

}
