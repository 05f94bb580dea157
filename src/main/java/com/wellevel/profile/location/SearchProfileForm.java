/*
 * Opens and updates the profile search window, a named widget holding a filters tab and a results
 * tab. open, refresh and showResults each first look the window up by name in the factory, so a
 * new instance can act on a window opened by another. open builds it only when the lookup finds
 * nothing, while refresh and showResults then do nothing.
 */
package com.wellevel.profile.location;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.ResultHandler;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.TabContainer;
import com.wellevel.a.a.a.layout.TabPosition;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.i18n.Translations;
import com.wellevel.client.model.Task;
import com.wellevel.profile.dto.CoolCount;
import com.wellevel.profile.dto.ProfileLists;
import com.wellevel.profile.dto.SearchProfile;
import com.wellevel.common.session.Session;

public class SearchProfileForm implements ResultHandler {
	
	// GLOBAL VARIABLE DECLARATIONS
	private				com.wellevel.a.a.a.settings.Session							form;
	private				ClientBase					factory;
	private				GameClient							context;
	private				Session									profile;

	// CONSTRUCTOR
	public SearchProfileForm(ClientBase factory, GameClient context, Session profile) {

		this.factory = factory;
		this.context = context;
		this.profile = profile;
		
	}

	// PUBLIC METHODS
	public void open() {
		
		form = factory.getWidget("FORM_SEARCH_PROFILE");
		
		if(form != null) {
			
			// With the window already open the else branch is skipped, so the tabs are built only
			// once per window.
			form.stop();
			
		} else {
			form = factory.addWidget(true, "FORM_SEARCH_PROFILE", true, true);
			form.setTitle(Translations.translate("FRM_SEARCH_PROFILE:SEARCH_PROFILE"));
			form.setSubtitle(factory.createIcon("search_profile"), Translations.translate("FRM_SEARCH_PROFILE:SEARCH"));
			// This instance receives the window's handle callbacks.
			form.setListener(this);
			
			TabContainer tabContainer = factory.createTabContainer();
			tabContainer.setName("PAN_CONTENT");
			
			//== FILTERS ==//
			ComponentContainer panel1 = new SearchProfileFilterPanel(factory, context, profile, form).buildPanel();
			panel1.setName("PAN_FILTERS");
			tabContainer.addComponentWithData(panel1,
					new TabPosition(Translations.translate("FRM_SEARCH_PROFILE:FILTERS"), factory.createIcon("filter")));

			//== RESULTS ==//
			ComponentContainer panel2 = new SearchResultsForm(factory, context, profile, form).buildPanel();
			panel2.setName("PAN_RESULTS");
			tabContainer.addComponentWithData(panel2,
					new TabPosition(Translations.translate("FRM_SEARCH_PROFILE:RESULTS"), factory.createIcon("list")));

			// showResults makes the same call with PAN_RESULTS once results arrive.
			tabContainer.setTabTitle("PAN_FILTERS");
			form.setContext(tabContainer);
			form.start();
		}
	}

	@Override
	public void handle(Task task, Boolean success) {

		// Login panels inside the window's content are unregistered before the task runs; the
		// success flag is not read.
		UserMenuBuilder.unregisterLoginPanels(profile, context, form.getContext());
		task.execute();
		
	}
	
	public void refresh(ProfileLists profileLists) {

		// The lookup result is stored in form, and the filter panel gets the new lists only when
		// the window exists.
		if((form = factory.getWidget("FORM_SEARCH_PROFILE")) != null) {
			new SearchProfileFilterPanel(factory, context, profile, form).onLocationSelected(profileLists);
		}
	}

	public void showResults(SearchProfile searchProfile, Integer pageCount, CoolCount coolCount) {
		
		form = factory.getWidget("FORM_SEARCH_PROFILE");
		if(form != null) {
			
			new SearchResultsForm(factory, context, profile, form).showResults(searchProfile, pageCount, coolCount);
			((TabContainer) form.findElement("PAN_CONTENT")).setTabTitle("PAN_RESULTS");
			new SearchProfileFilterPanel(factory, context, profile, form).setSearchButtonEnabled(true);

		}
	}

}
