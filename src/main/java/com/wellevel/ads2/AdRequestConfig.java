/*
 * Holds one ad network's request settings as sixteen boxed values, all set once through the
 * constructor. No setters exist, so a value can change only by building a new object. Any value
 * may be null, and every getter returns its field as stored, with several getters sharing one
 * field.
 */
package com.wellevel.ads2;

import com.wellevel.client.model.AttributeList;

/**
 * One ad network's request settings, in the field order AdsService.getSettings reads them. The
 * pool/ads views read some fields under their own names: getPlacement and getKeywords are the ad
 * unit, getDelay the interval, isLocationEnabled the enabled flag, and the is...Tracked flags all
 * logEvents.
 */
public class AdRequestConfig
{
	private Long id;
	private String name;
	private Integer minLevel;
	private Integer maxLevel;
	private String adUnit;
	private Boolean enabled;
	private String network;
	private Integer interval;
	private Boolean bannerEnabled;
	private Boolean fullscreenEnabled;
	private Boolean testMode;
	private Boolean logEvents;
	private Boolean showOnStart;
	private Boolean showOnExit;
	private AttributeList extras;
	private Integer sessionLimit;
	
	/**
	 * Arguments are assigned by position, so callers must pass them in exactly this order;
	 * swapping two neighbouring Boolean or Integer arguments still compiles and silently mixes the
	 * values.
	 */
	public AdRequestConfig (Long id, String name, Integer minLevel, Integer maxLevel, String adUnit, Boolean enabled, String network, Integer interval, Boolean bannerEnabled, Boolean fullscreenEnabled, Boolean testMode, Boolean logEvents, Boolean showOnStart, Boolean showOnExit, AttributeList extras, Integer sessionLimit)
	{
		this.id = id;
		this.name = name;
		this.minLevel = minLevel;
		this.maxLevel = maxLevel;
		this.adUnit = adUnit;
		this.enabled = enabled;
		this.network = network;
		this.interval = interval;
		this.bannerEnabled = bannerEnabled;
		this.fullscreenEnabled = fullscreenEnabled;
		this.testMode = testMode;
		this.logEvents = logEvents;
		this.showOnStart = showOnStart;
		this.showOnExit = showOnExit;
		this.extras = extras;
		this.sessionLimit = sessionLimit;
	}
	
	public Long getId ()
	{
		return id;
	}
	
	public String getName ()
	{
		return name;
	}
	
	public Integer getMinLevel ()
	{
		return minLevel;
	}
	
	public Integer getMaxLevel ()
	{
		return maxLevel;
	}
	
	public String getAdUnit ()
	{
		return adUnit;
	}
	
	/**
	 * Shares adUnit with getAdUnit and getKeywords, so all three always return the same string.
	 */
	public String getPlacement ()
	{
		return adUnit;
	}
	
	public String getKeywords ()
	{
		return adUnit;
	}
	
	public Boolean getEnabled ()
	{
		return enabled;
	}
	
	/**
	 * Returns the same flag as getEnabled, so the two can never differ.
	 */
	public Boolean isLocationEnabled ()
	{
		return enabled;
	}
	
	public String getNetwork ()
	{
		return network;
	}
	
	public Integer getInterval ()
	{
		return interval;
	}
	
	/**
	 * Returns the same value as getInterval.
	 */
	public Integer getDelay ()
	{
		return interval;
	}
	
	public Boolean getBannerEnabled ()
	{
		return bannerEnabled;
	}
	
	public Boolean getFullscreenEnabled ()
	{
		return fullscreenEnabled;
	}
	
	public Boolean getTestMode ()
	{
		return testMode;
	}
	
	public Boolean getLogEvents ()
	{
		return logEvents;
	}
	
	/**
	 * The four is...Tracked methods all read logEvents, so clearing that one flag stops all four
	 * kinds of tracking at once.
	 */
	public Boolean isAttemptTracked ()
	{
		return logEvents;
	}
	
	public Boolean isSuccessTracked ()
	{
		return logEvents;
	}
	
	public Boolean isFailureTracked ()
	{
		return logEvents;
	}
	
	public Boolean isClickTracked ()
	{
		return logEvents;
	}
	
	public Boolean getShowOnStart ()
	{
		return showOnStart;
	}
	
	public Boolean getShowOnExit ()
	{
		return showOnExit;
	}
	
	/**
	 * The list is stored and returned as given, with no copy, so a change made through it is seen
	 * by every later caller.
	 */
	public AttributeList getExtras ()
	{
		return extras;
	}
	
	public Integer getSessionLimit ()
	{
		return sessionLimit;
	}
	
}
