// Stand-in for the appcompat v7 activity, which is not served as a jar: it runs on the
// platform Activity and hands out the platform action bar through d().
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {
    public a d() {
        return new a(getActionBar());
    }
}
