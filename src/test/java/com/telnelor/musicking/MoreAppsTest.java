/*
 * Robolectric tests of the app list, coin list and detail screens, fed by the stub server's two
 * apps. Each activity's private apps list is read by reflection, and the tests wait on the main
 * looper for loads. They check rows, intents, reading from cache with the server down, the ready
 * gate on the coin list, freeing a destroyed screen and the status report upload.
 */
package com.telnelor.musicking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telnelor.apps.MoreAppInfo;
import com.telnelor.data.MusicService;
import com.telnelor.data.StatusReport;
import com.telnelor.common.task.TaskManager;
import com.telnelor.musicking.activity.MoreAppActivity;
import com.telnelor.musicking.activity.MoreAppDetailActivity;
import com.telnelor.musicking.activity.MoreCoinsAppActivity;
import com.telnelor.musicking.task.ReportStatusTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

public class MoreAppsTest extends AppTestBase {
    /**
     * Reads the private apps field of any of the list activities.
     */
    private static <T extends Activity> ArrayList<MoreAppInfo> apps(T activity) {
        return ReflectionHelpers.getField(activity, "apps");
    }

    /**
     * Opens the list and waits, for at most ten seconds, until both stub apps are loaded.
     */
    private static MoreAppActivity openList() throws Exception {
        MoreAppActivity list = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        waitFor(() -> apps(list).size() == 2);
        return list;
    }

    /**
     * Starts a one-file server and stops it at once, leaving the app's server property pointing at
     * a port nobody listens on.
     */
    private static void pointAtAClosedPort() throws Exception {
        HttpServer down = serve("none", "");
        down.stop(0);
    }

    @Test
    public void theListShowsTheServersAppsAndASecondOpenReadsTheCache() throws Exception {
        MoreAppActivity list = openList();
        ListView listView = (ListView) list.findViewById(R.id.list);
        // Builds the row view for position 1 straight from the adapter, with no scrolling needed.
        View row = listView.getAdapter().getView(1, null, listView);
        assertEquals("记事本", ((TextView) row.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals("随手记下要做的事", ((TextView) row.findViewById(R.id.newFeaturesTextView)).getText().toString());
        ImageView icon = (ImageView) row.findViewById(R.id.iconView);
        // The icon loads asynchronously, so the test waits for a drawable.
        waitFor(() -> icon.getDrawable() != null);

        list.findViewById(R.id.appwall).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("showAppWall"));
        list.findViewById(R.id.buttonAD).performClick();
        // The ad button's toast names AdManager.close.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("AdManager.close"));

        // With the server down, a second open still finds two apps, so they must come from the
        // cache written by the first load.
        pointAtAClosedPort();
        openList();
    }

    @Test
    public void aRowOpensTheDetailsWhoseButtonOpensTheDownload() throws Exception {
        MoreAppActivity list = openList();
        ListView listView = (ListView) list.findViewById(R.id.list);
        // Clicking position 1 starts the detail screen, which the test expects to describe the app
        // at index 0 of apps.
        listView.performItemClick(null, 1, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        MoreAppDetailActivity detail = Robolectric.buildActivity(MoreAppDetailActivity.class, intent).setup().get();
        MoreAppInfo app = apps(list).get(0);
        assertEquals("记事本", text(detail, R.id.nameTextView));
        // Downloads and rating are joined by a full-width space.
        assertEquals("1200次下载　评分4.5", text(detail, R.id.downloadsView));
        assertEquals("记事本：简单的离线记事。", text(detail, R.id.descriptionView));
        assertEquals(app.summary, text(detail, R.id.newFeaturesTextView));
        ViewGroup shots = (ViewGroup) detail.findViewById(R.id.bottomLayout);
        // There are two screenshots, and each loads asynchronously like the icon.
        assertEquals(2, shots.getChildCount());
        waitFor(() -> ((ImageView) detail.findViewById(R.id.iconView)).getDrawable() != null
                && ((ImageView) shots.getChildAt(1)).getDrawable() != null);

        detail.findViewById(R.id.buttonView).performClick();
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(app.downloadUrl, view.getDataString());

        // The custom action bar view closes the detail screen.
        detail.getSupportActionBar().getCustomView().performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theDetailsButtonOpensAnInstalledApp() throws Exception {
        MoreAppActivity list = openList();
        MoreAppInfo app = apps(list).get(0);
        // Registering a launcher activity named Main for the app's package makes the app look
        // installed.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = app.packageName;
        info.activityInfo.name = "Main";
        shadowOf(list.getPackageManager()).addResolveInfoForIntent(launch, info);
        MoreAppDetailActivity.start(list, app);
        MoreAppDetailActivity detail = Robolectric.buildActivity(MoreAppDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.buttonView).performClick();
        // For an installed app, the button starts its launcher component instead of opening the
        // download URL.
        assertEquals(new ComponentName(app.packageName, "Main"), shadowOf(detail).getNextStartedActivity().getComponent());
    }

    @Test
    public void theCoinsListLoadsOnlyWhenTheServiceIsReady() throws Exception {
        MoreCoinsAppActivity coins = Robolectric.buildActivity(MoreCoinsAppActivity.class).setup().get();
        waitFor(() -> apps(coins).size() == 2);

        // A fresh MusicService replaces the ready one, and a list opened after that holds no apps
        // even after a second of idling.
        ShareApplication.service = new MusicService();
        MoreCoinsAppActivity idle = Robolectric.buildActivity(MoreCoinsAppActivity.class).setup().get();
        settle();
        assertEquals(0, apps(idle).size());
    }

    /**
     * Building, destroying and wrapping the activity inside this method leaves no local in the
     * test holding a strong reference to it.
     */
    private static WeakReference<Activity> openAndDestroyCoinsList() {
        ActivityController<MoreCoinsAppActivity> coins = Robolectric.buildActivity(MoreCoinsAppActivity.class).setup();
        coins.pause().stop().destroy();
        return new WeakReference<>(coins.get());
    }

    @Test
    public void aDestroyedActionBarScreenIsFreed() throws Exception {
        WeakReference<Activity> coins = openAndDestroyCoinsList();
        settle();
        // Up to 50 collections, 20 ms apart; the reference clears only once nothing holds the
        // destroyed activity any more.
        for (int i = 0; i < 50 && coins.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(coins.get());
    }

    @Test
    public void withTheServerDownTheListStaysEmpty() throws Exception {
        // With nothing reachable, the list holds no apps after a second of idling.
        pointAtAClosedPort();
        MoreAppActivity list = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        settle();
        assertEquals(0, apps(list).size());
    }

    @Test
    public void theStatusReportReachesTheServer() throws Exception {
        // reports is static on the stub server and shared by all tests, so it is cleared first.
        StubServer.reports.clear();
        TaskManager.getInstance().submit(new ReportStatusTask(new StatusReport(ShareApplication.service)));
        waitFor(() -> StubServer.reports.size() == 1);
        String report = StubServer.reports.get(0);
        // The report must carry status 12 and the app's package name; on failure the assertion
        // message shows the body.
        assertTrue(report, report.contains("\"status\":12") && report.contains("\"packageName\":\"com.telnelor.musicking\""));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
