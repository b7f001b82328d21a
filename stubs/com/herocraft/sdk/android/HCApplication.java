// Stand-in for the outside SDK's base activity that OguryActivity extends; it adds nothing to Activity.
package com.herocraft.sdk.android;

import android.app.Activity;

public class HCApplication extends Activity {
}
