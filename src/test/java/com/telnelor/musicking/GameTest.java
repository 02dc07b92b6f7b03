/*
 * Robolectric tests of the guessing screen: each builds a GameActivity, waits for its level data,
 * then taps cards and slots and checks the dialogs, the level label, saved progress and clip
 * playback. Private fields such as gameData, rotated and player are read by reflection, so
 * renaming them breaks these tests.
 */
package com.telnelor.musicking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelor.musicking.activity.GameActivity;
import com.telnelor.musicking.activity.MainActivity;
import com.telnelor.musicking.model.AppInfo;
import com.telnelor.ui.MessageDialogWithHint;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class GameTest extends AppTestBase {
    /**
     * Containers of the card rows, which between them hold the 24 choices the first test expects.
     */
    private static final int[] ROWS = {R.id.row_1, R.id.row_2, R.id.row_3};
    /**
     * The eight answer slots in order; the first tapped card lands in slot 0.
     */
    private static final int[] SLOTS = {R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3,
            R.id.digit_4, R.id.digit_5, R.id.digit_6, R.id.digit_7};

    private GameActivity game;

    /**
     * Idles the main looper until gameData is set, for at most ten seconds, so callers never see a
     * level that is still loading.
     */
    private AppInfo level() throws Exception {
        waitFor(() -> data() != null);
        return data();
    }

    /**
     * Reads the private gameData field, which stays null until a level is loaded.
     */
    private AppInfo data() {
        return ReflectionHelpers.getField(this.game, "gameData");
    }

    /**
     * Builds a fresh GameActivity and waits until its level has arrived.
     */
    private GameActivity play() throws Exception {
        this.game = Robolectric.buildActivity(GameActivity.class).setup().get();
        level();
        return this.game;
    }

    /** The first shown card that reads ch, or, with ch null, one whose character is not in the answer. */
    private View card(String ch) throws Exception {
        for (int row : ROWS) {
            ViewGroup cards = (ViewGroup) this.game.findViewById(row);
            for (int i = 0; i < cards.getChildCount(); i++) {
                TextView card = (TextView) cards.getChildAt(i);
                String text = card.getText().toString();
                // Hidden cards are skipped because a tapped card turns INVISIBLE; when ch is null,
                // a card matches if its text does not occur in the answer.
                if (card.getVisibility() == View.VISIBLE
                        && (ch == null ? !level().content.contains(text) : text.equals(ch))) {
                    return card;
                }
            }
        }
        // No visible card matched, which fails the calling test.
        throw new AssertionError("no card " + ch);
    }

    private void answer(boolean right) throws Exception {
        String content = level().content;
        // Taps one card per answer character. Right means the answer's characters in order; wrong
        // means, for a two-character answer, two cards outside it, each tap hiding a card so
        // card() finds the next one.
        for (int i = 0; i < content.length(); i++) {
            card(right ? content.substring(i, i + 1) : null).performClick();
        }
    }

    private String slot(int i) {
        return ((TextView) this.game.findViewById(SLOTS[i])).getText().toString();
    }

    private void pressDialogButton() {
        ShadowDialog.getLatestDialog().findViewById(R.id.message_positive_button).performClick();
    }

    @Test
    public void aRightAnswerClearsTheLevelAndOpensTheNext() throws Exception {
        play();
        AppInfo level = level();
        assertEquals("第1关", ((TextView) this.game.findViewById(R.id.level)).getText().toString());
        assertEquals(24, level.choices.length());
        for (int i = 0; i < 8; i++) {
            // Slots past the answer length are GONE, e.g. a three-character answer shows slots 0
            // to 2 and hides 3 to 7.
            int shown = i < level.contentLength ? View.VISIBLE : View.GONE;
            assertEquals(shown, this.game.findViewById(SLOTS[i]).getVisibility());
        }
        // rotated is true just after the level loads; the clip tests below see it turn false when
        // playback ends.
        assertTrue((Boolean) ReflectionHelpers.getField(this.game, "rotated"));

        answer(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A right answer opens a dialog that shows the success message and uses the answer as its
        // hint.
        assertEquals(getString(R.string.msg_right), text(dialog, R.id.message_message_view));
        assertEquals(level.content, text(dialog, R.id.message_hint_text_view));
        pressDialogButton();
        // Compares by identity, waiting until gameData is replaced by the next level's object.
        waitFor(() -> data() != level);
        assertEquals("第2关", ((TextView) this.game.findViewById(R.id.level)).getText().toString());

        // progress survives a restart, and the main screen shows it
        forgetStatics();
        assertEquals(2, LevelProgress.getCurrentLevel());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("第2关", ((TextView) main.findViewById(R.id.play_score)).getText().toString());
    }

    @Test
    public void aWrongAnswerCanBeRetried() throws Exception {
        play();
        answer(false);
        assertEquals(getString(R.string.msg_wrong), text(ShadowDialog.getLatestDialog(), R.id.message_message_view));
        pressDialogButton();
        // Closing the wrong-answer dialog empties the slots and shows every card again, while
        // progress stays at level 1.
        assertEquals("", slot(0));
        for (int row : ROWS) {
            ViewGroup cards = (ViewGroup) this.game.findViewById(row);
            for (int i = 0; i < cards.getChildCount(); i++) {
                assertEquals(View.VISIBLE, cards.getChildAt(i).getVisibility());
            }
        }
        assertEquals(1, LevelProgress.getCurrentLevel());
    }

    @Test
    public void aSlotTapGivesItsCardBack() throws Exception {
        play();
        View first = card(level().content.substring(0, 1));
        first.performClick();
        // The tapped card hides and fills slot 0; tapping that slot empties it and brings the card
        // back.
        assertEquals(View.INVISIBLE, first.getVisibility());
        assertEquals(level().content.substring(0, 1), slot(0));
        this.game.findViewById(R.id.digit_0).performClick();
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("", slot(0));
    }

    @Test
    public void afterTheLastLevelTheButtonSaysAllIsDone() throws Exception {
        // Starting from level 1, 137 advances reach level 138, the last of the 138 cells that
        // LevelListTest counts.
        for (int i = 1; i < 138; i++) {
            LevelProgress.advance();
        }
        play();
        answer(true);
        pressDialogButton();
        // Clearing the last level shows the all-done toast and records 138 as reached.
        assertEquals(getString(R.string.msg_progress_done), ShadowToast.getTextOfLatestToast());
        assertTrue(LevelProgress.hasReached(138));
    }

    @Test
    public void aHintClearedBeforeTheDialogShowsStaysHidden() throws Exception {
        play();
        // The dialog is built on its own, outside the game flow; a hint that is set and then
        // emptied before show must leave the hint view GONE.
        MessageDialogWithHint message = new MessageDialogWithHint(this.game, '\0');
        message.setHint("哆来");
        message.setHint("");
        message.show();
        assertEquals(View.GONE, message.findViewById(R.id.message_hint_text_view).getVisibility());
    }

    @Test
    public void theClipGoesToMediaPlayerAndTheArmTurnsBackWhenItEnds() throws Exception {
        // Every clip reports a length of 500 ms, so idling the looper for 500 ms reaches its
        // completion.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        play();
        // Reads the MediaPlayer held inside the activity's player object.
        MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(this.game, "player"), "player");
        assertTrue(player.isPlaying());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse((Boolean) ReflectionHelpers.getField(this.game, "rotated"));
    }

    @Test
    public void whereMediaPlayerRefusesTheClipSoundPoolPlaysIt() throws Exception {
        // Keeps the shadow of the MediaPlayer being created; with no media info set in this test,
        // that player refuses the clip.
        ShadowMediaPlayer[] refused = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> refused[0] = shadow);
        play();
        // The refused player has been released and is in END.
        assertEquals(ShadowMediaPlayer.State.END, refused[0].getState());
        SoundPoolHolder holder = MusicPlayerManager.soundPoolHolder;
        String path = this.game.getCacheDir() + "/music_1.mp3";
        // Reports the cached clip music_1.mp3 as loaded into the SoundPool, after which it must be
        // played.
        shadowOf(holder.soundPool).notifyPathLoaded(path, true);
        assertTrue(shadowOf(holder.soundPool).wasPathPlayed(path));
        // Ten seconds of looper time covers the fallback playback, after which rotated must be
        // false.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse((Boolean) ReflectionHelpers.getField(this.game, "rotated"));
    }

    private String getString(int id) {
        return this.game.getString(id);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
