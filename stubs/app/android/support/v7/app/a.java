// Stand-in for appcompat v7's ActionBar: passes each call to the platform android.app.ActionBar.
package android.support.v7.app;

import android.app.ActionBar;
import android.view.View;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the custom view. */
    public void c(boolean show) {
        bar.setDisplayShowCustomEnabled(show);
    }

    /** Shows home as up. */
    public void b(boolean up) {
        bar.setDisplayHomeAsUpEnabled(up);
    }

    /** Sets the custom view. */
    public void a(View view, c params) {
        bar.setCustomView(view, params);
    }
}
