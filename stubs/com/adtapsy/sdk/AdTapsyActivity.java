// Stand-in for the AdTapsy SDK's base activity: a plain Activity.
package com.adtapsy.sdk;

import android.app.Activity;

public class AdTapsyActivity extends Activity {
}
