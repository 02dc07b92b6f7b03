// Stand-in for the ad network's base screen with an action bar, which is not rebuilt: it adds
// nothing to BaseActionBarActivity.
package com.telnelor.musicking.activity;

public class AdBaseActionBarActivity extends BaseActionBarActivity {
}
