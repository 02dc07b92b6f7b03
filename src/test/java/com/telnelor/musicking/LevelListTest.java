/*
 * Checks the level grid against saved progress. After three advances, levels 1 to 3 are cleared,
 * level 4 is next and later levels are locked, each state shown by its cell's background color.
 */
package com.telnelor.musicking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.telnelor.musicking.activity.BigLevelSubActivity;
import com.telnelor.musicking.activity.GameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LevelListTest extends AppTestBase {
    @Test
    public void theGridShowsEachLevelsStateAndOpensOnlyReachableOnes() {
        for (int i = 0; i < 3; i++) {
            LevelProgress.advance();
        }
        BigLevelSubActivity list = Robolectric.buildActivity(BigLevelSubActivity.class).setup().get();
        ViewGroup levels = (ViewGroup) list.findViewById(R.id.levels);
        // One cell per level, 138 in all.
        assertEquals(138, levels.getChildCount());
        int[] expected = {R.color.level_cleared, R.color.level_cleared, R.color.level_cleared,
                R.color.level_next, R.color.level_locked};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(list.getColor(expected[i]), ((ColorDrawable) levels.getChildAt(i).getBackground()).getColor());
        }

        // Tapping cleared level 2 opens the game and makes 2 the current level.
        levels.getChildAt(1).performClick();
        assertEquals(GameActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, LevelProgress.getCurrentLevel());

        // Level 7 is locked: no activity starts, a toast explains why, and the current level stays
        // 2.
        levels.getChildAt(6).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(list.getString(R.string.msg_level_locked), ShadowToast.getTextOfLatestToast());
        assertEquals(2, LevelProgress.getCurrentLevel());

        list.findViewById(R.id.appwall).performClick();
        // In this environment the app-wall click leaves a toast naming showAppWall.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("showAppWall"));
    }
}
