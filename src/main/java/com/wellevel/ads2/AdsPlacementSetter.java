/*
 * Adapts AdsService.setPlacement to NetValueWriter for addCollection; it serves both placement
 * lists of AdsParams, and writeValue casts each element to AdsPlacement.
 */
package com.wellevel.ads2;

import com.wellevel.net.client.NetValueWriter;

class AdsPlacementSetter implements NetValueWriter
{
	final AdsService service;
	
	AdsPlacementSetter (AdsService service)
	{
		this.service = service;
	}
	
	public void writeValue (Object value)
	{
		setPlacement((AdsPlacement)value);
	}
	
	public void setPlacement (AdsPlacement placement)
	{
		service.setPlacement(placement);
	}
}
