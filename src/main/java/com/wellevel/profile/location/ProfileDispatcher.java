/*
 * Routes loaded profile data to the screens that show it. Each callback builds a fresh
 * ProfileEditForm or SearchProfileForm from the stored factory and context plus the session it
 * receives, then calls one show or refresh method on it with the loaded value. Only the factory
 * and context are kept between calls.
 */
package com.wellevel.profile.location;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.moderation.data.ModerationList;
import com.wellevel.client.model.UserProfile;
import com.wellevel.profile.dto.CoolAdvice;
import com.wellevel.profile.dto.CoolCount;
import com.wellevel.profile.dto.Profile;
import com.wellevel.profile.dto.ProfileConstants;
import com.wellevel.profile.dto.ProfileLists;
import com.wellevel.profile.dto.ProfileModeratorFields;
import com.wellevel.profile.dto.SearchProfile;
import com.wellevel.crush.protocol.CrushParams;
import com.wellevel.common.session.Session;

public class ProfileDispatcher implements ProfileConstants {

	// GLOBAL VARIABLE DECLARATIONS
	private				ClientBase					factory;
	private				GameClient							context;

	public ProfileDispatcher(ClientBase factory, GameClient context, ProfileMessenger profileMessenges) {

		this.factory = factory;
		this.context = context;
		
	}

	public void onOpen(Session profile) {

	}

	public void onClose(Session profile) {

	}

	public void onProfileLoaded(Session profile, Profile profileInfo) {

		// The edit form is created with the status taken from profileInfo, and the whole
		// profileInfo is then shown.
		new ProfileEditForm(factory, context, profile, profileInfo.getStatus()).show(profileInfo);
		
	}

	public void onLocationsLoaded(Session profile, UserProfile profileData, Integer mode, ProfileLists lists) {

		// no mode: lists for the profile editor; search mode: lists for the search filters
		if(mode == null) {
			new ProfileEditForm(factory, context, profile, profileData).showLists(lists);
		} else if(mode.equals(SearchProfileFilterPanel.ONE)){
			// The search form's refresh does nothing unless the search window is already open.
			new SearchProfileForm(factory, context, profile).refresh(lists);
		}
		
	}

	public void onSearchResults(Session profile, SearchProfile searchProfile, Integer pageCount, CoolCount coolCount) {
		
		// showResults likewise does nothing when no search window is open.
		new SearchProfileForm(factory, context, profile).showResults(searchProfile, pageCount, coolCount);
		
	}
	
	public void onCoolAdviceLoaded(Session profile, UserProfile profileData, CoolAdvice coolAdvice) {

		// This callback and the ones below follow one pattern: an edit form for the same session
		// and profile data, then a single show call with the loaded value.
		new ProfileEditForm(factory, context, profile, profileData).showCoolAdvice(coolAdvice);
		
	}
	
	public void onModerationsLoaded(Session profile, UserProfile profileData, Integer page, ModerationList moderation) {

		new ProfileEditForm(factory, context, profile, profileData).showModerations(page, moderation);
		
	}

	public void onCoolCountLoaded(Session profile, UserProfile profileData, Long value) {

		new ProfileEditForm(factory, context, profile, profileData).showCoolCount(value);
		
	}

	public void onCoolMyAdviceChanged(Session profile, UserProfile profileData, Boolean value) {

		new ProfileEditForm(factory, context, profile, profileData).showFlag(value);
		
	}

	public void onModeratorFieldsLoaded(Session profile, UserProfile profileData, ProfileModeratorFields moderatorFields) {
		
		new ProfileEditForm(factory, context, profile, profileData).showModeratorFields(moderatorFields);
		
	}

	public void onCrushParamsLoaded(Session profile, UserProfile profileData, CrushParams params) {

		new ProfileEditForm(factory, context, profile, profileData).showCrushParams(params);
		
	}

}
