/*
 * Checks with Robolectric how a dispatched Remote reaches open screens, by asserting on the toasts
 * shown afterwards. A Remote whose first argument is 0 gives the network-error toast while a
 * screen is open, and nothing once MainActivity is destroyed; the one with 7 gives nothing. A last
 * test checks that the started service reads its status from the cache.
 */
package com.telnelor.musicking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telnelor.common.cache.CacheStore;
import com.telnelor.musicking.activity.MainActivity;
import com.telnelor.musicking.activity.MoreCoinsAppActivity;
import com.telnelor.service.Remote;
import com.telnelor.service.ServiceLauncher;
import com.telnelor.service.ServiceType;
import com.telnelor.service.request.RemoteDispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class RemoteTest extends AppTestBase {
    private static void networkErrorToastFollows(Remote remote) throws Exception {
        new RemoteDispatcher().dispatch(remote);
        // Polls until exactly one toast has been shown before reading its text.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(ShareApplication.getInstance().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    private static void nothingFollows(Remote remote) throws Exception {
        new RemoteDispatcher().dispatch(remote);
        // Lets pending work run first, so a late toast would still be counted.
        settle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aCommonRemoteReachesTheOpenMainScreenOnly() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        nothingFollows(new Remote(7, 1, 5));
        networkErrorToastFollows(new Remote(0, 1, 5));
        main.destroy();
        // Clears the earlier toast so the next zero-count check sees only what follows destroy.
        ShadowToast.reset();
        nothingFollows(new Remote(0, 1, 5));
    }

    @Test
    public void aCommonRemoteReachesTheActionBarScreensOnRemote() throws Exception {
        Robolectric.buildActivity(MoreCoinsAppActivity.class).setup();
        networkErrorToastFollows(new Remote(0, 1, 5));
        // The log message carries 1:5, the Remote's second and third arguments.
        assertTrue(ShadowLog.getLogsForTag("MoreCoinsAppActivity").get(0).msg.contains("onReceive:1:5"));
    }

    @Test
    public void startingTheServiceReloadsTheCachedStatus() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The status 5 here is the value the assertion below expects.
        CacheStore.put("more_app_status2", "{\"code\":200,\"result\":{\"status\":5}}");
        ServiceLauncher.start(ServiceType.Package);
        assertEquals(5, ShareApplication.service.status);
    }
}
