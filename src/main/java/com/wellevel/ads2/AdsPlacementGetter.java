/*
 * Adapts AdsService.getPlacement to NetValueReader, letting readCollection decode a placement list
 * such as either of the two inside AdsParams.
 */
package com.wellevel.ads2;

import com.wellevel.net.client.NetValueReader;

class AdsPlacementGetter implements NetValueReader
{
	final AdsService service;
	
	AdsPlacementGetter (AdsService service)
	{
		this.service = service;
	}
	
	public Object readValue ()
	{
		return getPlacement();
	}
	
	public AdsPlacement getPlacement ()
	{
		return service.getPlacement();
	}
}
