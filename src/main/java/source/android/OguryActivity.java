/*
 * Logs a start line, runs the base HCApplication creation, then sets Presage's context and starts
 * it.
 */
package source.android;

import android.os.Bundle;

import com.herocraft.sdk.android.HCApplication;

import io.presage.Presage;

public class OguryActivity extends HCApplication {
	@Override
	protected void onCreate(Bundle icicle) {
		System.out.println("OGURY start");
		super.onCreate(icicle);
		// The base context is set before start() is called.
		Presage.getInstance().setContext(getBaseContext());
		Presage.getInstance().start();
	}
}
