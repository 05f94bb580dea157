/*
 * Holds what every ad network backend shares. The constructor copies request, params and placement
 * configuration plus user profile values into protected fields, builds the keyword set and picks
 * the load delay. loadAd posts an AdViewCreateTask to the UI thread to call the subclass's
 * createView. It also starts an AdViewReadyWaiter thread that hands the resulting view to the
 * callback once adView is set. Subclasses report results through notifyLoaded, notifyFailed and
 * notifyOpened, which forward to the AdProviderListener until release clears it and posts destroy
 * to the UI thread.
 */
package com.wellevel.pool.ads;

import android.app.Activity;
import android.view.View;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.i18n.Translations;
import com.wellevel.ads2.AdRequestConfig;
import com.wellevel.ads2.AdsEnvironment;
import com.wellevel.ads2.AdsMode;
import com.wellevel.ads2.AdsParams;
import com.wellevel.ads2.AdsPlacement;
import com.wellevel.client.model.AttributeList;
import com.wellevel.client.model.Gender;
import com.wellevel.client.model.ServiceType;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Abstracts advert handling to support multiple delivery options
 */

public abstract class AdProvider {

	protected ClientBase context;
	protected Activity activity;
	private AdRequestConfig requestConfig;
	private AdsParams settings;
	private  AdsPlacement unitConfig;
	private AdProviderListener listener;
	protected AdSize adSize;
	/**
	 * Written by AdViewCreateTask on the UI thread and polled by AdViewReadyWaiter on another
	 * thread; loadAd resets it to null before each load.
	 */
	View adView;
	/**
	 * Becomes true once notifyLoaded has reached the listener, so later load notifications from
	 * this provider are dropped.
	 */
	private Boolean shown;

	protected ServiceType gameType;
	protected String network;
	protected String placement;
	protected String unitId;

	protected Gender gender;
	protected Integer age;
	protected Date birthday;
	
	protected Boolean useKeywords;
	protected Set keywords;
	protected String keywordList;
	
	protected Boolean testMode;
	protected Boolean useLocation;

	protected AttributeList primarySlot;
	protected AttributeList secondarySlot;
	protected AttributeList tertiarySlot;

	/**
	 * Delay passed to the listener with each load notification: 0 for BANNER, the request config's
	 * delay for MEDRECT.
	 */
	private Integer delayValue;
	
	public AdProvider(ClientBase context, Activity activity, AdRequestConfig requestConfig, AdsParams settings,  AdsPlacement unitConfig, AdSize adSize, AdProviderListener listener) {
		this.context	= context;
		this.activity	= activity;
		this.requestConfig	= requestConfig;
		this.settings	= settings;
		this.unitConfig	= unitConfig;
		this.adSize		= adSize;

		// application
		gameType		= context.getGameType();

		// AdRequestConfig
		network			= requestConfig.getNetwork();
		placement		= requestConfig.getPlacement();
		if (placement != null) {
			placement	= placement.trim();
		}

		// AdsPlacement
		unitId			= unitConfig.getLabel();
		if (unitId != null) {
			unitId		= unitId.trim();
		}

		// user profile
		gender			= context.getSkin();
		age				= context.getFontSize();
		birthday		= context.getLastUpdated();

		// Must run after gameType is set and unitConfig is stored, because the built-in keywords
		// depend on the game type and the mode comes from unitConfig.
		applyKeywordMode();
		
		useLocation		= requestConfig.isLocationEnabled();

		this.listener	= listener;

		// AdsParams
		testMode		= settings.getEnvironment() == AdsEnvironment.ADS_TEST;
		
		// Any AdSize other than these two leaves delayValue null.
		switch (adSize) {
		case BANNER:
			this.delayValue	= 0;
			break;
		case MEDRECT:
			this.delayValue	= requestConfig.getDelay();
			break;
		}

		primarySlot		= requestConfig.getExtras();
		secondarySlot	= settings.getExtras();
		tertiarySlot	= unitConfig.getExtras();
		
		this.shown		= false;
	}
	
	/**
	 * Sets useKeywords, keywords and keywordList from the placement's mode; in CUSTOM and
	 * BUILT_IN_PLUS_CUSTOM the comma-separated custom list is read from unitConfig.getNetwork().
	 */
	private void applyKeywordMode() {
		AdsMode kwType	= unitConfig.getMode();
		switch (kwType) {
			case OFF:
				useKeywords	= false;
				break;
			case BUILT_IN:
				useKeywords	= true;
				keywords	= buildBuiltInKeywords();
				keywordList	= joinKeywords(keywords);
				break;
			case CUSTOM:
				useKeywords	= true;
				keywordList	= unitConfig.getNetwork();
				keywords	= splitKeywords(keywordList);
				break;
			case BUILT_IN_PLUS_CUSTOM:
				useKeywords	= true;
				keywords	= buildBuiltInKeywords();
				Set customKeywords	= splitKeywords(unitConfig.getNetwork());
				// Both sets are TreeSets, so a custom word already among the built-ins appears
				// once and the joined list stays sorted, e.g. built-ins {chat, social} plus custom
				// "chat, games" join to "chat,games,social".
				keywords.addAll(customKeywords);
				keywordList	= joinKeywords(keywords);
				break;
		}
	}

	/**
	 * Starts from the user's language name and four general words, then adds words for the game
	 * type. A null type adds generic game words, and a type not listed adds nothing more. The
	 * TreeSet keeps the entries sorted and unique.
	 */
	private Set buildBuiltInKeywords() {
		Set kw	= new TreeSet();
		kw.add(Translations.getLanguageName());	// hint at user language
		kw.add("entertainment");
		kw.add("instant-messager");
		kw.add("social");
		kw.add("chat");
		if (gameType == null) {
			kw.add("mutiplayer");
			kw.add("games");
		} else {
			switch (gameType) {
			case BATTLESHIPS:
				kw.add("mutiplayer");
				kw.add("battleships");
				kw.add("naval battle");
				kw.add("boat");
				break;
			case BOCCE:
				kw.add("mutiplayer");
				kw.add("bocce");
				kw.add("bocce-ball");
				kw.add("petanque");
				break;
			case BOXES:
				kw.add("mutiplayer");
				kw.add("tetris");
				kw.add("diamonds");
				kw.add("monkey");
				kw.add("fruits");
				break;
			case CHAT:
				kw.add("dating");
				kw.add("singles");
				kw.add("chat-room");
				break;
			case CHECKERS:
				kw.add("mutiplayer");
				kw.add("board games");
				kw.add("checkers");
				break;
			case CHESS:
				kw.add("mutiplayer");
				kw.add("chess");
				kw.add("board games");
				break;
			case CONNECT4:
				kw.add("mutiplayer");
				kw.add("board games");
				kw.add("connect 4");
				kw.add("4 in a row");
				break;
			case FORUM:
				kw.add("forum");
				break;
			case MEMORY:
				kw.add("mutiplayer");
				kw.add("memory");
				kw.add("brain");
				break;
			case OTHELLO:
				kw.add("mutiplayer");
				kw.add("othello");
				kw.add("reversi");
				kw.add("board games");
				break;
			case OXO:
				kw.add("mutiplayer");
				kw.add("tic tac toe");
				kw.add("board games");
				break;
			case POOL:
				kw.add("mutiplayer");
				kw.add("pool");
				kw.add("8-ball");
				break;
			case SUDOKU:
				kw.add("sudoku");
				kw.add("brain");
				break;
			default:
				break;
			}
		}
		return kw;
	}

	private String joinKeywords(Set keywords) {
		StringBuilder sb	= new StringBuilder();
		Iterator iter		= keywords.iterator();
		while (iter.hasNext()) {
			// A comma goes before every entry but the first, e.g. {a, b, c} joins to "a,b,c" and
			// an empty set gives an empty string.
			if (sb.length() > 0)
				sb.append(",");
			sb.append(iter.next());
		}
		return sb.toString();
	}

	private Set splitKeywords(String list) {
		// split string for comma separated value
		String[] array	= list.split(",");
		// construct set
		Set kw	= new TreeSet();
		// Each piece is trimmed before it is added, so " a , b,a" gives the set {a, b}.
		for (String k : array) {
			kw.add(k.trim());
		}
		return kw;
	}

	/**
	 * Returns at once; the callback later runs on the waiter thread, not the UI thread, so view
	 * changes made there have to be posted back to the UI thread.
	 */
	public void loadAd(AdViewCallback callback) {
		// 1. load the ad on the UI thread
		adView = null;
		activity.runOnUiThread(new AdViewCreateTask(this));
		// 2. create a new thread that waits for the ad to be created and then
		// hands it to the callback
		new Thread(new AdViewReadyWaiter(this, callback)).start();
	}

	/**
	 * Clearing the listener first stops any later notify call from reaching it, even before
	 * destroy runs on the UI thread.
	 */
	public void release() {
		this.listener		= null;
		// ensure that the cleanup is done on UI thread
		activity.runOnUiThread(new AdDestroyTask(this));
	}

	/**
	 * Cleanup if garbage collected
	 */
	public void finalize() {
		release();
		try {
			super.finalize();
		} catch (Throwable t) {
		}
	}

	/**
	 * Called on the UI thread by AdViewCreateTask; the returned view is what loadAd's callback
	 * receives.
	 */
	protected abstract View createView();

	protected abstract void pause();

	protected abstract void resume();

	protected abstract void destroy();

	/**
	 * obscuring reaches the listener as its showIfInView flag; only the first call per provider
	 * gets through.
	 */
	protected void notifyLoaded(boolean obscuring) {
		if (listener != null && !shown) {
			shown	= true;
			listener.onAdLoaded(this, delayValue, obscuring);
		}
	}

	/**
	 * Failures and opens are not deduplicated: each call reaches the listener while it is set.
	 */
	protected void notifyFailed() {
		if (listener != null) {
			listener.onAdFailed(this);
		}
	}

	protected void notifyOpened() {
		if (listener != null) {
			listener.onAdOpened(this);
		}
	}

	public AdRequestConfig getRequestConfig() {
		return requestConfig;
	}
	
	public AdsParams getSettings() {
		return settings;
	}

	public AdsPlacement getUnitConfig() {
		return unitConfig;
	}
	
	// ad height in dp converted to pixels
	protected int getHeightPx(AdSize size) {
		float heightDp	= 0;
		switch (size) {
			case BANNER:
				heightDp	= 50;
				break;
			case MEDRECT:
				heightDp	= 250;
				break;
			default:
				throw new RuntimeException("" + size);
		}
		// Scales by the display density and rounds, e.g. MEDRECT 250 dp at density 1.5 gives 375
		// px.
		return Math.round(heightDp * activity.getResources().getDisplayMetrics().density);
	}

}
