package com.telnelor.musicking;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.telnelor.service.ServiceLauncher;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Runs each test against the stub server of stubs/, with the app's cached statics cleared after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static HttpServer server;

    @Before
    public void useStubServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0, new File("stubs/server/data"));
        }
        use(server);
    }

    /** Points the app at the given server. */
    protected static void use(HttpServer s) {
        System.setProperty("musicking.server", "127.0.0.1:" + s.getAddress().getPort());
    }

    /** Starts and uses a server whose only data file is name, holding content. */
    protected static HttpServer serve(String name, String content) throws Exception {
        File dir = Files.createTempDirectory("stub").toFile();
        Files.write(new File(dir, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
        HttpServer s = StubServer.start(0, dir);
        use(s);
        return s;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Idles the main looper for a second, so that the answers in flight arrive. */
    protected static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Forgets what the app keeps in statics, as a new process would. */
    @After
    public void forgetStatics() {
        ReflectionHelpers.setStaticField(PreferenceStore.class, "preferences", null);
        ReflectionHelpers.setStaticField(LevelProgress.class, "instance", null);
        ReflectionHelpers.setStaticField(MusicPlayerManager.class, "soundPoolHolder", null);
        ReflectionHelpers.<java.util.List<?>>getStaticField(ServiceLauncher.class, "listeners").clear();
    }
}
