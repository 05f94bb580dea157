/*
 * Pairs a settings collection with a collection of AdsParams; AdsService.writeListing sends both,
 * and getSettingsAndParams rebuilds this holder from them.
 */
package com.wellevel.ads2;

import java.util.Collection;

public class AdsSettingsLists
{
	private Collection settings;
	private Collection paramsList;
	
	public AdsSettingsLists (Collection settings, Collection paramsList)
	{
		this.settings = settings;
		this.paramsList = paramsList;
	}
	
	public Collection getSettings ()
	{
		return settings;
	}
	
	public Collection getParamsList ()
	{
		return paramsList;
	}
	
}
