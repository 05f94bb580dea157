package com.wellevel.ads2;

import com.wellevel.net.client.NetValueReader;

/**
 * Lets readCollection read each element through AdsService.getSettings, which may return null.
 */
class AdsSettingsGetter implements NetValueReader
{
	final AdsService service;
	
	AdsSettingsGetter (AdsService service)
	{
		this.service = service;
	}
	
	public Object readValue ()
	{
		return getSettings();
	}
	
	public AdRequestConfig getSettings ()
	{
		return service.getSettings();
	}
}
