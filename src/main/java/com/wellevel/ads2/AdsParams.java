/*
 * Holds one set of ad parameters: an id and name, a show frequency, an enabled flag, an
 * environment, a level, two placement collections, an extras AttributeList and six integer limits.
 * The id, the name and both placement collections are fixed at construction, while the other
 * fields also have setters. AdsService.setParams writes these fields in a fixed order, and
 * getParams reads them back in that same order. clone delegates to copy.
 */
package com.wellevel.ads2;

import com.wellevel.client.model.AttributeList;

import java.util.Collection;
import java.util.Vector;

public class AdsParams
{
	private Long paramsId;
	private String name;

	private ShowFrequency frequency;
	private Boolean enabled;
	private AdsEnvironment environment;
	private Integer level;
	
	/**
	 * Elements are expected to be AdsPlacement, because AdsService writes them through
	 * AdsPlacementSetter, which casts each one.
	 */
	private Collection placements;
	private Collection backupPlacements;
	
	private AttributeList extras;
	
	/**
	 * AdsService sends these six limits as consecutive integers in declaration order, startDelay
	 * first and sessionLimit last.
	 */
	private Integer startDelay;
	private Integer maxShows;
	private Integer retryLimit;
	private Integer cacheSize;
	private Integer refreshSec;
	private Integer sessionLimit;
	
	/**
	 * Returns copy's result without calling super.clone, so the class needs no Cloneable and no
	 * CloneNotSupportedException can arise.
	 */
	@Override
	public Object clone ()
	{
		return this.copy();
	}
	
	/**
	 * Stores every argument as given, so the caller keeps sharing the collection and AttributeList
	 * references with this object; use copy when that sharing is unwanted.
	 */
	public AdsParams (Long paramsId, String name, ShowFrequency freq, Boolean enabled, AdsEnvironment env, Integer level, Collection placements, Collection backupPlacements, AttributeList extras, Integer startDelay, Integer maxShows, Integer retryLimit, Integer cacheSize, Integer refreshSec, Integer sessionLimit)
	{
		this.paramsId = paramsId;
		this.name = name;
		
		this.frequency = freq;
		this.enabled = enabled;
		this.environment = env;
		this.level = level;
		
		this.placements = placements;
		this.backupPlacements = backupPlacements;
		
		this.extras = extras;
		
		this.startDelay = startDelay;
		this.maxShows = maxShows;
		this.retryLimit = retryLimit;
		this.cacheSize = cacheSize;
		this.refreshSec = refreshSec;
		this.sessionLimit = sessionLimit;
	}
	
	public Long getParamsId ()
	{
		return paramsId;
	}
	
	public String getName ()
	{
		return name;
	}
	
	public ShowFrequency getFrequency ()
	{
		return frequency;
	}
	
	public void setFrequency (ShowFrequency freq)
	{
		this.frequency = freq;
	}
	
	public Boolean getEnabled ()
	{
		return enabled;
	}
	
	public void setEnabled (Boolean enabled)
	{
		this.enabled = enabled;
	}
	
	public AdsEnvironment getEnvironment ()
	{
		return environment;
	}
	
	public void setEnvironment (AdsEnvironment env)
	{
		this.environment = env;
	}
	
	public Integer getLevel ()
	{
		return level;
	}
	
	public void setLevel (Integer level)
	{
		this.level = level;
	}

	/**
	 * Returns the stored collection itself, so adding or removing through it changes this object.
	 */
	public Collection getPlacements ()
	{
		return placements;
	}
	
	public Collection getBackupPlacements ()
	{
		return backupPlacements;
	}
	
	public AttributeList getExtras ()
	{
		return extras;
	}
	
	public void setExtras (AttributeList extras)
	{
		this.extras = extras;
	}
	
	public Integer getStartDelay ()
	{
		return startDelay;
	}
	
	public void setStartDelay (Integer delay)
	{
		this.startDelay = delay;
	}
	
	public Integer getMaxShows ()
	{
		return maxShows;
	}
	
	public void setMaxShows (Integer maxShows)
	{
		this.maxShows = maxShows;
	}
	
	public Integer getRetryLimit ()
	{
		return retryLimit;
	}
	
	public void setRetryLimit (Integer limit)
	{
		this.retryLimit = limit;
	}
	
	public Integer getCacheSize ()
	{
		return cacheSize;
	}
	
	public void setCacheSize (Integer size)
	{
		this.cacheSize = size;
	}
	
	
	
	public Integer getRefreshSec ()
	{
		return refreshSec;
	}
	public void setRefreshSec (Integer refresh)
	{
		this.refreshSec = refresh;
	}


	public Integer getSessionLimit ()
	{
		return sessionLimit;
	}
	
	public void setSessionLimit (Integer limit)
	{
		this.sessionLimit = limit;
	}
	
	/**
	 * Get a copy of this object with its own placement collections and attribute list.
	 */
	public AdsParams copy ()
	{
		// A null source yields an empty Vector, so the copy never has a null placement collection
		// even when this object does; for example, null placements here become an empty Vector
		// there.
		Collection placements = new Vector();
		if (this.placements != null)
			placements.addAll(this.placements);
		
		Collection backups = new Vector();
		if (this.backupPlacements != null)
			backups.addAll(this.backupPlacements);
		
		AttributeList extras = new AttributeList(this.extras);
		
		// The Long, Integer, Boolean, String and enum fields are passed by reference, but none of
		// those values can be altered, and a setter on either object only replaces its own field.
		return new AdsParams(
			paramsId,
			name,
			frequency,
			enabled,
			environment,
			level,
			placements,
			backups,
			extras,
			startDelay,
			maxShows,
			retryLimit,
			cacheSize,
			refreshSec,
			sessionLimit
		);
	}
	
}
