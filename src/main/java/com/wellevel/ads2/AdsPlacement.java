/*
 * Holds one ad placement: an id, a name, a timeout in milliseconds, an ad unit, a priority, a
 * weight, a label, a mode, a network and an extras AttributeList. The first four are set only by
 * the constructor, while the rest also have setters. AdsService.setPlacement and getPlacement move
 * these fields in the same order as the constructor's parameters.
 */
package com.wellevel.ads2;

import com.wellevel.client.model.AttributeList;

public class AdsPlacement
{
	private Long placementId;
	private String name;
	private Long timeoutMs;
	private String adUnit;
	
	private AdsPriority priority;
	private Integer weight;
	private String label;
	private AdsMode mode;
	private String network;
	private AttributeList extras;
	
	/**
	 * References are stored as given, so an extras list passed in stays shared with the caller.
	 */
	public AdsPlacement (Long placementId, String name, Long timeoutMs, String unit, AdsPriority priority, Integer weight, String label, AdsMode mode, String network, AttributeList extras)
	{
		this.placementId = placementId;
		this.name = name;
		this.timeoutMs = timeoutMs;
		this.adUnit = unit;
		
		this.priority = priority;
		this.weight = weight;
		this.label = label;
		this.mode = mode;
		this.network = network;
		this.extras = extras;
	}
	
	public Long getPlacementId ()
	{
		return placementId;
	}
	
	public String getName ()
	{
		return name;
	}
	
	public Long getTimeoutMs ()
	{
		return timeoutMs;
	}
	
	public String getAdUnit ()
	{
		return adUnit;
	}
	
	
	public AdsPriority getPriority ()
	{
		return priority;
	}
	
	public void setPriority (AdsPriority priority)
	{
		this.priority = priority;
	}
	
	public Integer getWeight ()
	{
		return weight;
	}
	
	public void setWeight (Integer weight)
	{
		this.weight = weight;
	}
	
	public String getLabel ()
	{
		return label;
	}
	
	public void setLabel (String label)
	{
		this.label = label;
	}
	
	public AdsMode getMode ()
	{
		return mode;
	}
	
	public void setMode (AdsMode mode)
	{
		this.mode = mode;
	}
	
	public String getNetwork ()
	{
		return network;
	}
	
	public void setNetwork (String network)
	{
		this.network = network;
	}
	
	/**
	 * Returns the stored list itself, so edits through it change this placement.
	 */
	public AttributeList getExtras ()
	{
		return extras;
	}
	
	public void setExtras (AttributeList extras)
	{
		this.extras = extras;
	}
	
}
