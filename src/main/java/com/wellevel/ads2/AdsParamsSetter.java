/*
 * Adapts AdsService.setParams to NetValueWriter for addCollection; writeValue casts each element
 * to AdsParams, so other types throw ClassCastException.
 */
package com.wellevel.ads2;

import com.wellevel.net.client.NetValueWriter;

class AdsParamsSetter implements NetValueWriter
{
	final AdsService service;
	
	AdsParamsSetter (AdsService service)
	{
		this.service = service;
	}
	
	public void writeValue (Object params)
	{
		setParams((AdsParams)params);
	}
	
	public void setParams (AdsParams params)
	{
		service.setParams(params);
	}
}
