/*
 * Checks rules that need no job's taps, each on the title scene that GameTest launches. They cover
 * a poker straight with the ace high, the logo scene handing back the music volume, the trophy
 * screen's back button, a tutorial finish outliving a reload of its manager, and item removal.
 */
package com.dallelia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.dallelia.app.objects.casino.Card;
import com.dallelia.app.objects.casino.PokerRole;
import com.dallelia.app.objects.models.HaveItem;
import com.dallelia.app.objects.models.TutorialManager;
import com.dallelia.app.objects.player.PlayerParams;
import com.dallelia.app.scene.SceneLogo;
import com.dallelia.app.scene.SceneTitle;
import com.dallelia.app.scene.SceneTrophy;
import com.dallelia.lib.core.SceneManager;

import java.util.ArrayList;

import org.junit.Test;

/** Rules that no job's taps reach: the casino's poker hands, the logo scene, later tutorials, item removal. */
public class GameRulesTest extends GameTest {

    @Test
    public void tenToAceOfMixedSuitsIsAStraight() {
        ArrayList<Card> hand = new ArrayList<>();
        int[] suits = { 1, 0, 2, 3, 0 };
        // Card numbers start at 0 for the ace, so this straight needs the ace to count high after
        // the king.
        int[] numbers = { 0, 9, 10, 11, 12 };       // ace, ten, jack, queen, king
        for (int i = 0; i < 5; ++i) {
            hand.add(new Card(suits[i], numbers[i], false));
        }
        assertEquals(PokerRole.STRAIGHT, PokerRole.check(hand));
    }

    @Test
    public void theLogoGivesBackTheMusicVolumeItMuted() {
        AudioManager audio = (AudioManager) host.activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        Object title = SceneManager.getInstance().getNowScene();
        SceneManager.getInstance().setNextScene(new SceneLogo());
        await("title again", () -> {
            Object now = SceneManager.getInstance().getNowScene();
            // Requiring a different SceneTitle instance proves the logo scene ran and led back to
            // a new title.
            return now instanceof SceneTitle && now != title;
        }, 400);
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theTrophyListsBackButtonLeadsToTheTitle() {
        SceneManager.getInstance().setNextScene(new SceneTrophy());
        await("trophies", () -> host.scene().equals("SceneTrophy"), 100);
        // Thirty frames pass before the back button is tapped.
        host.frames(30);
        host.tap(74, 412);
        await("title", () -> host.scene().equals("SceneTitle"), 200);
    }

    @Test
    public void finishingALaterTutorialIsRecordedAndSaved() {
        TutorialManager.getInstance().clear();
        TutorialManager.getInstance().finished(TutorialManager.TUTORIAL_STAFF);
        // resetInstance drops the singleton, so load has to read the finish from the saved data.
        TutorialManager.getInstance().resetInstance();
        TutorialManager.getInstance().load();
        assertTrue(TutorialManager.getInstance().isFinish(TutorialManager.TUTORIAL_STAFF));
    }

    @Test
    public void removingItemsTakesTheCountOnce() {
        PlayerParams pp = PlayerParams.getInstance();
        pp.haveItem(new HaveItem(1013, 10, 7, 1));
        pp.haveItem(new HaveItem(1013, 10, 0, 0));
        // 20 units are held in two entries. Removing 4 from ship 1 leaves 16, so the count is
        // taken once and not from each entry.
        pp.removeHaveItem(1, 1013, 4);
        assertEquals(16, pp.getHaveItemCount(1013));
    }
}
