/*
 * Builds a horizontal row with the network name and three buttons, so a tester can fire the
 * provider's loaded, failed and opened notifications by hand. AdProviderFactory chooses it in the
 * DEV_TEST environment. No SDK objects are involved, so pause, resume and destroy have nothing to
 * do.
 */
package com.wellevel.pool.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.ads2.AdRequestConfig;
import com.wellevel.ads2.AdsParams;
import com.wellevel.ads2.AdsPlacement;

/**
 * Ad generator for testing
 */
public class TestAd extends AdProvider {

	public TestAd(ClientBase context, Activity activity, AdRequestConfig requestConfig, AdsParams settings, AdsPlacement unitConfig, AdSize size, AdProviderListener listener) {
		super(context, activity, requestConfig, settings, unitConfig, size, listener);
	}

	private LinearLayout layout = null;

	@Override
	public View createView() {
		context.layoutAll();

		layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView tv = new TextView(activity);
		// Shows the network from the request config, the same value the factory would use to pick
		// a backend outside DEV_TEST.
		tv.setText(network);
		layout.addView(tv);

		Button successButton = new Button(activity);
		successButton.setText("success");
		// Only the first success press reaches the listener, because notifyLoaded sets shown;
		// failure and click presses are forwarded each time.
		successButton.setOnClickListener(new TestSuccessListener(this));
		layout.addView(successButton);

		Button failButton = new Button(activity);
		failButton.setText("failure");
		failButton.setOnClickListener(new TestFailureListener(this));
		layout.addView(failButton);

		Button clickButton = new Button(activity);
		clickButton.setText("click");
		clickButton.setOnClickListener(new TestClickListener(this));
		layout.addView(clickButton);

		return layout;
	}

	@Override
	protected void pause() {
	}

	@Override
	protected void resume() {
	}

	@Override
	public void destroy() {
	}

}
