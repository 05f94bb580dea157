/*
 * Runs a waterfall of ad placements for one slot. Placements from the ads settings are sorted,
 * then tried one at a time, and each failure moves on to the next. createView builds the container
 * and starts the first load. Provider callbacks log tracked events, pass only the first success to
 * the AdLoadListener, and on failure call loadNextPlacement. Once every placement has been tried,
 * a background AdRefreshTask may wait and restart from the first one; pause sets released, which
 * stops all further loading.
 */
package com.wellevel.pool.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.ads.AdsMessenger;
import com.wellevel.ads2.AdEventType;
import com.wellevel.ads2.AdRequestConfig;
import com.wellevel.ads2.AdsParams;
import com.wellevel.ads2.AdsPlacement;
import com.wellevel.ads2.AdsSettingsBundle;

import java.util.Arrays;
import java.util.Collection;

public class AdBanner implements AdProviderListener{

	private AdSize adSize;
	private ClientBase adManager;
	private AdsSettingsBundle settingsBundle;
	private AdsMessenger messenger;
	/**
	 * Placement name sent with every logged ads event, unlike the AdsPlacement entries in
	 * placements.
	 */
	private String placement;
	/**
	 * Package-visible so AdLoadCallback can post UI work to this activity.
	 */
	Activity activity;
	private AdsPlacement[] placements;
	/**
	 * Null until createView; AdViewUpdater and AdRetryTask write into it.
	 */
	LinearLayout container; 	// for layout
	Integer index;              // index of next banner to load (one larger than current banner)
	/**
	 * Once true, it is never cleared, so loadNextPlacement and loadAd do nothing from then on.
	 */
	private Boolean released;
	private AdLoadListener listener;
	private AdProvider currentAd;
	/**
	 * Set on the first reported success and never reset, so later refresh rounds do not notify the
	 * listener again.
	 */
	private boolean notified;

	/**
	 * BANNER draws from the primary placements and MEDRECT from the backup placements.
	 * Construction also runs AdBlockDetector on the calling thread, which reads the hosts file and
	 * may wait five seconds and exit the client.
	 */
	public AdBanner(ClientBase adManager, Activity activity, AdSize adSize, String placement, AdLoadListener listener) {

		adManager.layoutAll();

		this.adManager = adManager;
		this.messenger = adManager.getHost().getAdsMessenger();
		this.activity = activity;
		this.adSize = adSize;
		this.placement = placement;
		this.listener = listener;
		this.settingsBundle = adManager.getHost().getAdsController().getAdsParams();

		Collection placements = null;
		switch (adSize) {
			case BANNER:
				placements = settingsBundle.getParams().getPlacements();
				break;

			case MEDRECT:
				placements = settingsBundle.getParams().getBackupPlacements();
				break;
			default:
				throw new RuntimeException(adSize + "");
		}

		// An empty placement list is allowed; the first loadNextPlacement call then goes straight
		// to the refresh branch.
		this.placements = new AdsPlacement[placements.size()];
		placements.toArray(this.placements);
		sortPlacements();

		container = null;
		currentAd = null;
		released = false;
		index = 0;
		notified = false;

		AdBlockDetector detector = new AdBlockDetector(adManager, settingsBundle);
		detector.detectAdBlocker();
	}

	/**
	 * Sorts by ascending priority and breaks ties in a weight-biased random order; see
	 * AdSizeComparator.
	 */
	private void sortPlacements() {
		Arrays.sort(placements, new AdSizeComparator(this));
	}

	/**
	 * Must run before any ad view is delivered, since the view callbacks add into container, which
	 * stays null until this call.
	 */
	public View createView() {
		container = new LinearLayout(activity);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		container.setLayoutParams(cParams);
		loadNextPlacement();
		return container;
	}

	/**
	 * Looks up the request config whose id equals the current placement's getTimeoutMs value.
	 */
	private AdRequestConfig getRequestConfig() {
		return findRequestConfig(getCurrentPlacement().getTimeoutMs());
	}

	private AdsParams getAdsParams() {
		return settingsBundle.getParams();
	}

	private AdsPlacement getCurrentPlacement() {
		return placements[index];
	}

	/**
	 * Returns the first config with a matching id, or null when none matches.
	 */
	private AdRequestConfig findRequestConfig(Long providerId) {
		for (AdRequestConfig config : (Collection<AdRequestConfig>) settingsBundle.getSettings()) {
			if (config.getId().equals(providerId)) {
				return config;
			}
		}
		return null;
	}

	/**
	 * Releases the previous ad first, so only one provider is active. It then loads the placement
	 * at index and advances index. With three placements, calls load placements 0, 1 and 2, and a
	 * fourth call finds index 3 and takes the refresh branch.
	 */
	final void loadNextPlacement() {
		if (!released) {
			if (currentAd != null) {
				currentAd.release();
			}

			if (index >= placements.length) {
				AdsParams params = getAdsParams();
				// A refresh is scheduled only for non-MEDRECT slots with a level set, and the
				// level is used as a delay in seconds.
				if (params.getLevel() != null && adSize != AdSize.MEDRECT) {
					new Thread(new AdRefreshTask(this, params)).start();
				}
			} else {
				loadAd(getRequestConfig(),
						getAdsParams(),
						getCurrentPlacement());
				index++;
			}
		}
	}

	/**
	 * When the factory returns null, no load starts and no attempt is logged.
	 */
	private void loadAd(AdRequestConfig adRequestConfig, AdsParams params, AdsPlacement placement) {
		if (!released) {
			AdProviderFactory factory = new AdProviderFactory();
			currentAd = factory.createAd(adManager, activity, adRequestConfig, params, placement, adSize, this);
			if (currentAd != null) {
				// The load callback receives the provider's view later and swaps it into container
				// on the UI thread.
				currentAd.loadAd(new AdLoadCallback(this));
				if (adRequestConfig.isAttemptTracked()) {
					messenger.logAdsEvent(null, adRequestConfig.getName(),
							this.placement,
							params.getFrequency(), placement.getPriority(),
							AdEventType.LOADING_ATTEMPT);
				}
			}
		}
	}

	/**
	 * Success is logged whenever the config tracks it, even after release; only the listener
	 * notification checks notified and released.
	 */
	@Override
	public void onAdLoaded(AdProvider adProvider, Integer refreshSec, boolean loaded) {
		if (adProvider.getRequestConfig().isSuccessTracked()) {
			messenger.logAdsEvent(null, adProvider.getRequestConfig().getName(),
					placement,
					adProvider.getSettings().getFrequency(),
					adProvider.getUnitConfig().getPriority(),
					AdEventType.LOADING_SUCCESS);
		}

		if (listener != null && !notified && !released) {
			notified = true;
			listener.onAdLoaded(this, refreshSec, loaded);
		}
	}

	/**
	 * Each failure moves the waterfall on by one placement.
	 */
	@Override
	public void onAdFailed(AdProvider adProvider) {
		if (adProvider.getRequestConfig().isFailureTracked()) {
			messenger.logAdsEvent(null, adProvider.getRequestConfig().getName(),
					placement,
					adProvider.getSettings().getFrequency(),
					adProvider.getUnitConfig().getPriority(),
					AdEventType.LOADING_FAILURE);
		}

		if (!released) {
			loadNextPlacement();
		}
	}

	/**
	 * resume does not clear released, so after pause no further placement loads, although resume
	 * still resumes the current ad.
	 */
	public void pause() {
		released = true;
		if (currentAd != null) {
			currentAd.release();
		}
	}

	@Override
	public void onAdOpened(AdProvider adProvider) {
		if (adProvider.getRequestConfig().isClickTracked()) {
			messenger.logAdsEvent(null, adProvider.getRequestConfig().getName(),
					placement,
					adProvider.getSettings().getFrequency(),
					adProvider.getUnitConfig().getPriority(),
					AdEventType.CLICK);
		}
	}

	public void resume() {
		if (currentAd != null) {
			currentAd.resume();
		}
	}

	/**
	 * Pauses only when an ad exists and the banner is not already released.
	 */
	public void destroy() {
		if (currentAd != null && !released) {
			pause();
		}
	}
}
