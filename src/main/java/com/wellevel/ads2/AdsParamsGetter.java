/*
 * Adapts AdsService.getParams to NetValueReader so readCollection decodes each element as
 * AdsParams or null.
 */
package com.wellevel.ads2;

import com.wellevel.net.client.NetValueReader;

class AdsParamsGetter implements NetValueReader
{
	final AdsService service;
	
	AdsParamsGetter (AdsService service)
	{
		this.service = service;
	}
	
	public Object readValue ()
	{
		return getParams();
	}
	
	public AdsParams getParams ()
	{
		return service.getParams();
	}
}
