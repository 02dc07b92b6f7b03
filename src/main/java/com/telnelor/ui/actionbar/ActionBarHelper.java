/*
 * Shows the app name in an inflated custom view on the support action bar, with the up arrow
 * enabled, and makes taps on that title call the given listener. The title view is returned to the
 * caller.
 */
package com.telnelor.ui.actionbar;

import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelor.musicking.R;
import com.telnelor.musicking.activity.BaseActionBarActivity;

public final class ActionBarHelper {

	public static TextView setupCustomActionBar(BaseActionBarActivity activity,
			View.OnClickListener listener) {
		String title = activity.getString(R.string.app_name);
		ActionBar actionBar = activity.getSupportActionBar();
		// The activity must have a support action bar; a null one throws here.
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		LayoutInflater inflater = LayoutInflater.from(activity);
		View customView = inflater.inflate(R.layout.actionbar_custom, null);
		TextView titleTextView = (TextView) customView
				.findViewById(R.id.actionbar_title);
		titleTextView.setText(title);

		// The width wraps the title and the height fills the bar; the third argument is the
		// gravity.
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT, 21);
		actionBar.setCustomView(customView, params);

		titleTextView.setOnClickListener(listener);

		return titleTextView;
	}

}
