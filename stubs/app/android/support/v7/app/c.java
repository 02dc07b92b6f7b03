// Stand-in for appcompat v7's ActionBar.LayoutParams: the platform's, built from width and gravity.
package android.support.v7.app;

import android.app.ActionBar;
import android.view.ViewGroup;

public class c extends ActionBar.LayoutParams {
    public c(int width, int gravity) {
        super(width, ViewGroup.LayoutParams.MATCH_PARENT, gravity);
    }
}
