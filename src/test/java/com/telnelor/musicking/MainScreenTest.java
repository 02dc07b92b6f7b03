/*
 * Robolectric tests of the main screen and the start-up checks it triggers: the status answer
 * (301.json) decides whether the more-apps button shows, and the update answer (102.json) decides
 * whether an update dialog appears. serve swaps in a server holding one file, so each test
 * controls exactly one answer.
 */
package com.telnelor.musicking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telnelor.common.AppComponent;
import com.telnelor.common.ProcessContext;
import com.telnelor.common.ProcessType;
import com.telnelor.musicking.activity.BigLevelSubActivity;
import com.telnelor.musicking.activity.GameActivity;
import com.telnelor.musicking.activity.MainActivity;
import com.telnelor.musicking.activity.MoreAppActivity;
import com.telnelor.musicking.task.AppStatusTask;
import com.telnelor.util.StringHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class MainScreenTest extends AppTestBase {
    /**
     * Preference key where the update check stores its flag; null means no answer has been saved
     * yet.
     */
    private static final String UPDATE_KEY = "vsr_c_update";
    /**
     * An update answer offering version 2, with the message and download URL that the dialog tests
     * assert on.
     */
    private static final String NEWER = "{\"code\":200,\"latestVersion\":2,\"updateMessage\":\"有新版本\","
            + "\"downloadUrl\":\"http://127.0.0.1/new.apk\"}";

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the view and returns the class name of the activity it started; a
     * NullPointerException follows if nothing started.
     */
    private static String startedBy(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startRunsWholeAndSavesTheReadyStatus() {
        // Start-up here runs as the UI process with remote handlers set, and the stub server's
        // status 12 is both held in memory and saved.
        assertEquals(ProcessType.UI, ProcessContext.processType);
        assertNotNull(AppComponent.instance.remoteHandlers);
        assertEquals(12, ShareApplication.service.status);
        // the next start reads the saved status back
        assertEquals(12, AppStatusTask.loadStatus().status);
    }

    @Test
    public void buttonsOpenTheirScreensAndTheHintHides() {
        MainActivity main = open();
        // At level 1 the level text stays INVISIBLE, while more_app is VISIBLE under the default
        // status.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.play_score).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.more_app).getVisibility());
        assertEquals(GameActivity.class.getName(), startedBy(main, R.id.play));
        assertEquals(BigLevelSubActivity.class.getName(), startedBy(main, R.id.big_level));
        assertEquals(MoreAppActivity.class.getName(), startedBy(main, R.id.more_app));
        assertEquals(View.VISIBLE, main.findViewById(R.id.hint).getVisibility());
        // The hint is gone after 400 ms of looper time.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, main.findViewById(R.id.hint).getVisibility());
        main.findViewById(R.id.exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void levelTextShowsTheCurrentLevelPastOne() {
        LevelProgress.advance();
        TextView score = (TextView) open().findViewById(R.id.play_score);
        assertEquals(View.VISIBLE, score.getVisibility());
        assertEquals("第2关", score.getText().toString());
    }

    @Test
    public void aNewDayFetchesTheStatusAndHidesMoreAppsWhenNotReady() throws Exception {
        serve("301.json", "{\"code\":200,\"result\":{\"status\":0}}");
        // Clearing the saved date makes this start look like a new day, which forces a fresh
        // status fetch.
        PreferenceStore.putValue("more_app_status_date2", null);
        MainActivity main = open();
        // Status 0 leaves the service not ready, and that hides the more-apps button.
        waitFor(() -> !ShareApplication.service.isReady());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.more_app).getVisibility());
    }

    /**
     * Serves the newer-version answer, opens the main screen and waits up to ten seconds for a
     * dialog.
     */
    private static MainActivity openWithANewerVersion() throws Exception {
        serve("102.json", NEWER);
        MainActivity main = open();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return main;
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialog() throws Exception {
        MainActivity main = openWithANewerVersion();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("有新版本", ((TextView) dialog.findViewById(R.id.message_subtitle_view)).getText().toString());
        // Showing the dialog also stores the flag, whose value equals StringHelper.encode of an
        // empty string.
        assertEquals(StringHelper.encode(""), PreferenceStore.getValue(UPDATE_KEY));
        // The positive button opens the download URL with ACTION_VIEW and dismisses the dialog.
        dialog.findViewById(R.id.message_positive_button).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/new.apk", view.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void laterClosesTheUpdateDialog() throws Exception {
        MainActivity main = openWithANewerVersion();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The negative button only dismisses; no activity starts.
        dialog.findViewById(R.id.message_negative_button).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void noNewerVersionShowsNothingAndTheNextStartDoesNotAsk() throws Exception {
        open();
        // The default stub answer saves the flag and opens no dialog; settle then idles one second
        // for any late answer.
        waitFor(() -> PreferenceStore.getValue(UPDATE_KEY) != null);
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        // The saved flag keeps the second start from showing a dialog, even though a newer version
        // is now offered.
        serve("102.json", NEWER);
        open();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEmptyOrBrokenAnswerSavesNoFlagAndTheNextStartAsks() throws Exception {
        // Neither an empty body nor malformed JSON shows a dialog or saves the flag; each round
        // runs its own server.
        for (String answer : new String[] {"", "{broken"}) {
            serve("102.json", answer);
            open();
            settle();
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(PreferenceStore.getValue(UPDATE_KEY));
        }
        // Since no flag was saved, a newer answer still shows the dialog; openWithANewerVersion
        // fails after ten seconds otherwise.
        openWithANewerVersion();
    }
}
