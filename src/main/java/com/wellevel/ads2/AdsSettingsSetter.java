/*
 * Adapts AdsService.writeUser to NetValueWriter so addCollection can write each AdRequestConfig
 * element, or null, of a settings list.
 */
package com.wellevel.ads2;

import com.wellevel.net.client.NetValueWriter;

class AdsSettingsSetter implements NetValueWriter
{
	final AdsService service;
	
	AdsSettingsSetter (AdsService service)
	{
		this.service = service;
	}
	
	public void writeValue (Object value)
	{
		setSettings((AdRequestConfig)value);
	}
	
	public void setSettings (AdRequestConfig settings)
	{
		service.writeUser(settings);
	}
}
