// Stand-in for the ad network's base screen, which is not rebuilt: it adds nothing to BaseActivity.
package com.telnelor.musicking.activity;

public class AdBaseActivity extends BaseActivity {
}
