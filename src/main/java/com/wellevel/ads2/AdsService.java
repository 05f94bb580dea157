/*
 * Encodes and decodes the ads data types on a RoomPacket: AdRequestConfig, AdsPlacement and
 * AdsParams, plus the holders AdsSettingsLists and AdsSettingsBundle. Each object is written as a
 * null marker followed, when present, by its fields. Nested lists go through addCollection and
 * readCollection with the small Setter and Getter adapters, which call back into this same
 * instance. The packet is read in sequence, so each getter must read exactly the fields its
 * matching writer wrote, in the same order; one extra or missing field shifts every later read.
 */
package com.wellevel.ads2;

import com.wellevel.client.model.AttributeList;
import com.wellevel.client.model.RoomPacket;
import com.wellevel.client.model.ServiceType;
import com.wellevel.net.client.NetMessage;

import java.util.Collection;

public class AdsService extends RoomPacket
{
	public AdsService (NetMessage msg)
	{
		super(msg);
	}

	/**
	 * Passes ServiceType.ADS to the base class; the write and set methods then append to this
	 * packet.
	 */
	public AdsService ()
	{
		super(ServiceType.ADS);
	}
	
	/**
	 * Writes an AdRequestConfig as sixteen values that getSettings reads in the same order, so a
	 * field added here must be added there at the same position.
	 */
	public void writeUser (AdRequestConfig user)
	{
		// When the marker reports null, nothing else is written for this object, and getSettings
		// returns null after reading only the marker.
		boolean isNull = addNullMarker(user);
		if (!isNull)
		{
			addLong(user.getId());
			addString(user.getName());
			addInteger(user.getMinLevel());
			addInteger(user.getMaxLevel());
			addString(user.getAdUnit());
			addBoolean(user.getEnabled());
			addString(user.getNetwork());
			addInteger(user.getInterval());
			addBoolean(user.getBannerEnabled());
			addBoolean(user.getFullscreenEnabled());
			addBoolean(user.getTestMode());
			addBoolean(user.getLogEvents());
			addBoolean(user.getShowOnStart());
			addBoolean(user.getShowOnExit());
			writeListing(user.getExtras());
			// Session limit comes last; getSettings reads it last too.
			addInteger(user.getSessionLimit());
		}
	}
	
	/**
	 * Writes ten placement fields in the order getPlacement reads them; priority and mode go
	 * through addEnum, matched there by readEnum with the enum class.
	 */
	public void setPlacement (AdsPlacement placement)
	{
		boolean isNull = addNullMarker(placement);
		if (!isNull)
		{
			addLong(placement.getPlacementId());
			addString(placement.getName());
			addLong(placement.getTimeoutMs());
			addString(placement.getAdUnit());
			addEnum(placement.getPriority());
			addInteger(placement.getWeight());
			addString(placement.getLabel());
			addEnum(placement.getMode());
			addString(placement.getNetwork());
			writeListing(placement.getExtras());
		}
	}
	
	/**
	 * Writes an AdsParams in the order getParams reads it; the main list is written before the
	 * backup list, so swapping these two calls would swap the lists on the reading side.
	 */
	public void setParams (AdsParams params)
	{
		boolean isNull = addNullMarker(params);
		if (!isNull)
		{
			addLong(params.getParamsId());
			addString(params.getName());
			addEnum(params.getFrequency());
			addBoolean(params.getEnabled());
			addEnum(params.getEnvironment());			
			addInteger(params.getLevel());
			// Each collection goes through addCollection with AdsPlacementSetter, which calls
			// setPlacement for every element.
			setPlacements(params.getPlacements());
			setPlacements(params.getBackupPlacements());
			writeListing(params.getExtras());
			addInteger(params.getStartDelay());
			addInteger(params.getMaxShows());
			addInteger(params.getRetryLimit());
			addInteger(params.getCacheSize());
			addInteger(params.getRefreshSec());
			addInteger(params.getSessionLimit());
		}
	}
	
	/**
	 * Writes an AdsSettingsLists as a null marker, then the settings collection, then the params
	 * collection, the order getSettingsAndParams reads.
	 */
	public void writeListing (AdsSettingsLists settings)
	{
		boolean isNull = addNullMarker(settings);
		
		if (!isNull)
		{
			this.setSettingsList(settings.getSettings());
			this.setParamsList(settings.getParamsList());
		}
	}
	
	/**
	 * Each element is written by writeUser through AdsSettingsSetter.
	 */
	public void setSettingsList (Collection list)
	{
		addCollection(list, new AdsSettingsSetter(this));
	}
	
	public void setPlacements (Collection placements)
	{
		addCollection(placements, new AdsPlacementSetter(this));
	}
	
	/**
	 * Each element is written by setParams through AdsParamsSetter, so every one nests its own two
	 * placement lists.
	 */
	public void setParamsList (Collection paramsList)
	{
		addCollection(paramsList, new AdsParamsSetter(this));
	}
	
	/**
	 * Reads back what writeUser wrote and passes the values to the AdRequestConfig constructor in
	 * read order; it returns null when only the marker was sent.
	 */
	public AdRequestConfig getSettings ()
	{
		AdRequestConfig user = null;
		
		boolean isNull = this.readNullMarker();
		if (isNull)
		{
			user = null;
		}
		else
		{
			Long id = readLong();
			String name = readString();
			Integer minLevel = readInteger();
			Integer maxLevel = readInteger();
			String adUnit = readString();
			Boolean enabled = readBoolean();
			String network = readString();
			Integer interval = readInteger();
			Boolean bannerEnabled = readBoolean();
			Boolean fullscreenEnabled = readBoolean();
			Boolean testMode = readBoolean();
			Boolean logEvents = readBoolean();
			Boolean showOnStart = readBoolean();
			Boolean showOnExit = readBoolean();
			// The extras must take exactly the data written for them, or sessionLimit below is
			// read from the wrong position.
			AttributeList extras = readListing();
			Integer sessionLimit = readInteger();
			user = new AdRequestConfig(id, name, minLevel, maxLevel, adUnit, enabled, network, interval, bannerEnabled, fullscreenEnabled, testMode, logEvents, showOnStart, showOnExit, extras, sessionLimit);
		}
		
		return user;
	}
	
	/**
	 * Decodes each element with getSettings through AdsSettingsGetter; any element may come back
	 * null.
	 */
	public Collection getSettingsList ()
	{
		return readCollection(new AdsSettingsGetter(this));
	}
	
	/**
	 * Mirrors setPlacement field for field and returns null when only a null marker was written.
	 */
	public AdsPlacement getPlacement ()
	{
		AdsPlacement placement = null;
		
		boolean isNull = this.readNullMarker();
		if (isNull)
		{
			placement = null;
		}
		else
		{
			Long id = readLong();
			String name = readString();
			Long timeout = readLong();
			String unit  = readString();
			// readEnum receives the enum class so the value can be turned back into an AdsPriority
			// constant.
			AdsPriority priority = readEnum(AdsPriority.class);
			Integer weight = readInteger();
			String label = readString();
			AdsMode mode = readEnum(AdsMode.class);
			String network = readString();
			AttributeList extras = readListing();
			
			placement = new AdsPlacement(
				id,
				name,
				timeout,
				unit,
				priority,
				weight,
				label,
				mode,
				network,
				extras
			);
		}
		return placement;
	}
	
	/**
	 * getParams calls this twice in a row, first for the main placements and then for the backups.
	 */
	public Collection getPlacements ()
	{
		return readCollection(new AdsPlacementGetter(this));
	}

	/**
	 * Mirrors setParams field for field and returns null when only the marker was sent.
	 */
	public AdsParams getParams ()
	{
		AdsParams params = null;
		
		boolean isNull = this.readNullMarker();
		if (isNull)
		{
			params = null;
		}
		else
		{
			Long paramsId = readLong();
			String name = readString();
			ShowFrequency frequency = readEnum(ShowFrequency.class);
			Boolean enabled = readBoolean();
			AdsEnvironment environment = readEnum(AdsEnvironment.class);
			Integer level = readInteger();
			// Main placements come before backups, the order setParams writes them in.
			Collection placements = getPlacements();
			Collection backups    = getPlacements();
			AttributeList extras = readListing();
			
			Integer startDelay = readInteger();
			
			Integer maxShows = readInteger();
			Integer retryLimit = readInteger();
			Integer cacheSize = readInteger();
			Integer refreshSec = readInteger();
			Integer sessionLimit =  readInteger();
			
			params = new AdsParams(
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
		return params;
	}
	
	/**
	 * Decodes each element with getParams through AdsParamsGetter.
	 */
	public Collection getParamsList ()
	{
		return readCollection(new AdsParamsGetter(this));
	}

	/**
	 * Reads the layout writeListing produces: a marker, a settings collection and then a params
	 * collection.
	 */
	public AdsSettingsLists getSettingsAndParams ()
	{
		AdsSettingsLists settings = null;
		
		boolean isNull = this.readNullMarker();
		if (isNull)
		{
			settings = null;
		}
		else
		{
			Collection settingsList = getSettingsList();
			Collection paramsList = getParamsList();
			
			settings = new AdsSettingsLists(settingsList, paramsList);
		}
		
		return settings;
	}
	
	/**
	 * Differs from getSettingsAndParams only in its second part: it reads one AdsParams through
	 * getParams rather than a collection. For example, a present marker, two settings and one
	 * params object yield a bundle holding a two-element settings collection and that single
	 * AdsParams.
	 */
	public AdsSettingsBundle getSettingsBundle ()
	{
		AdsSettingsBundle bundle = null;
		
		boolean isNull = this.readNullMarker();
		if (isNull)
		{
			bundle = null;
		}
		else
		{
			Collection settingsList = getSettingsList();
			AdsParams params = getParams();
			
			bundle = new AdsSettingsBundle(settingsList , params);
		}
		
		return bundle;
	}
	
}
