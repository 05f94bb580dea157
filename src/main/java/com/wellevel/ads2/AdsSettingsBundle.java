/*
 * Pairs a settings collection with one AdsParams, as read by AdsService.getSettingsBundle; both
 * references are stored and returned unchanged.
 */
package com.wellevel.ads2;

import java.util.Collection;

public class AdsSettingsBundle
{
	private Collection settings;
	private AdsParams params;
	
	public AdsSettingsBundle (Collection settings, AdsParams params)
	{
		this.settings = settings;
		this.params = params;
	}
	
	public Collection getSettings ()
	{
		return settings;
	}
	
	public AdsParams getParams ()
	{
		return params;
	}
	
}
