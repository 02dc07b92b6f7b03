package com.telnelor.ui.actionbar;

import android.support.v7.app.a;
import android.support.v7.app.c;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelor.musicking.R;
import com.telnelor.musicking.activity.BaseActionBarActivity;

/**
 * Inflates the custom action bar layout, shows the title from a string resource and returns its
 * TextView so the caller can update the title later.
 */
public final class ActionBarHelper {

	public static TextView setupCustomActionBar(BaseActionBarActivity activity,
			View.OnClickListener listener) {
		String title = activity.getString(2131427427);
		a actionBar = activity.d();
		actionBar.c(true);
		actionBar.b(true);

		LayoutInflater inflater = LayoutInflater.from(activity);
		View customView = inflater.inflate(2130903064, null);
		TextView titleTextView = (TextView) customView
				.findViewById(R.id.actionbar_title);
		titleTextView.setText(title);

		c params = new c(ViewGroup.LayoutParams.WRAP_CONTENT, 21);
		actionBar.a(customView, params);

		titleTextView.setOnClickListener(listener);

		return titleTextView;
	}

}
