/*
 * Shows one page of profile search results as a table of user rows with a page selector beneath
 * it. buildPanel creates the containers named "PAN_LIST" and "PAN_PAGE_SELECTOR", and showResults
 * finds them through page by those names, so it needs them to be reachable there. showResults
 * clears and refills both containers, remembers the criteria, and onPageChanged later searches
 * again with those criteria for another page. Each row's profile and private chat buttons carry
 * their user under "BUNDLE_IUSER", and paint reads the user from there.
 */
package com.wellevel.profile.location;

import com.wellevel.client.GameClient;
import com.wellevel.chat.panel.PageChangeListener;
import com.wellevel.chat.panel.PageSelector;
import com.wellevel.liveuser.monitor.UserMenuBuilder;
import com.wellevel.client.app.features.privatechat.PrivateChatWindow;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.Drawable;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.i18n.Translations;
import com.wellevel.profile.dto.CoolCount;
import com.wellevel.profile.dto.ProfilePicture;
import com.wellevel.profile.dto.SearchProfile;
import com.wellevel.client.model.UserProfile;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class SearchResultsForm implements PaintHandler, PageChangeListener {

	
	/**
	 * Null until showResults runs, yet onPageChanged passes it as the search criteria.
	 */
	private SearchProfile criteria;
	
	
	private ClientBase componentFactory;
	
	private GameClient context;
	
	private ProfileMessenger searchService;
	
	private Session searchSettings;
	
	private com.wellevel.a.a.a.settings.Session page;

	
	
	public SearchResultsForm(ClientBase componentFactory, GameClient context, Session searchSettings, com.wellevel.a.a.a.settings.Session page) {
		this.componentFactory = componentFactory;
		this.context = context;
		this.searchService = context.getProfileMessenger();
		this.searchSettings = searchSettings;
		this.page = page;
	}
	
	
	
	
	public ComponentContainer buildPanel() {
		
		ComponentContainer panel = componentFactory.createBoundContainer(Orientation.VERTICAL);
		
		
		// Five per row, matching the five header labels added in showResults.
		ComponentContainer listPanel = componentFactory.createSized(5);
		listPanel.setName("PAN_LIST");
		panel.addComponent(listPanel);
		

		ComponentContainer pageSelectorPanel = componentFactory.createBoundContainer(Orientation.VERTICAL);
		pageSelectorPanel.setName("PAN_PAGE_SELECTOR");
		panel.addComponent(pageSelectorPanel);

		
		
		// The caller receives the container created around panel, not panel itself.
		ComponentContainer listPanel2 = componentFactory.createContainer(panel);
		
		
		return listPanel2;
		
	}
	
	
	
	
	public void showResults(SearchProfile criteria, Integer pageNo, CoolCount list) {

		// Runs before the old rows are cleared, since every results page builds new
		// UserMenuBuilder panels.
		UserMenuBuilder.unregisterLoginPanels(searchSettings, context, page.getContext());
		
		
		
		ComponentContainer listPanel = (ComponentContainer) page.findElement("PAN_LIST");
		// Both containers stay hidden while they are rebuilt and are shown again near the end.
		listPanel.setVisible(false);
		listPanel.clearChildren();

		ComponentContainer pageSelectorPanel = (ComponentContainer) page.findElement("PAN_PAGE_SELECTOR");
		pageSelectorPanel.clearChildren();
		pageSelectorPanel.setVisible(false);
		
		
		UserProfile user;
		
		// Three translated headings, and two blank headings over the button columns.
		for(String s: new String[]{
				Translations.translate("FRM_SEARCH_PROFILE_RESULTS:COL_WHO"),
				Translations.translate("FRM_SEARCH_PROFILE_RESULTS:COL_AGE"),
				Translations.translate("FRM_SEARCH_PROFILE_RESULTS:COL_WHERE"),
				"",
				""
		}) {
			Label frame = componentFactory.createLabel(s);
			frame.setColor(PaletteColor.ORANGE);
			listPanel.addComponent(frame);
		}
		listPanel.addComponentWithData(componentFactory.createDialog(), 4);
		
		
		
		// The items are cast unchecked to ProfilePicture.
		for(ProfilePicture item: (Collection<ProfilePicture>) list.getItems()) {
			
			user = item.getFormat();
			
			/*
			 * Wrap the user name and its menu on a panel.
			 */
			listPanel.addComponentWithData(
					new UserMenuBuilder(componentFactory, searchSettings, context, user, true, null, null, user.getName(), false).buildPanel(),
					4);

			
			Drawable picture = componentFactory.createDrawable();
			picture.setIcon(componentFactory.createIconFromBytes(item.getData()));
			listPanel.addComponent(picture);
			
			// Reads the age from the same user object held in user.
			Label label = componentFactory.createLabel(item.getFormat().getAge().toString());
			listPanel.addComponent(label);
			
			// The "where" column shows the item's getFileName value.
			Label whereLabel = componentFactory.createLabel(item.getFileName());
			listPanel.addComponent(whereLabel);

			

			
			Button profileBtn = componentFactory.createButton(FontSize.NORMAL);
			profileBtn.setName("BTN_VIEW_PROFILE");
			profileBtn.getData().put("BUNDLE_IUSER", user);
			profileBtn.setIcon(componentFactory.createIcon("profile"));
			profileBtn.setPaintHandler(this);
			listPanel.addComponent(profileBtn);

			
			Button privateChatBtn = componentFactory.createButton(FontSize.NORMAL);
			privateChatBtn.setName("BTN_PRIVATE_CHAT");
			privateChatBtn.getData().put("BUNDLE_IUSER", user);
			privateChatBtn.setIcon(componentFactory.createIcon("privchat"));
			privateChatBtn.setPaintHandler(this);
			// Private chat can only be clicked when the item's getPrimary flag is true.
			privateChatBtn.setEnabled(item.getPrimary());
			listPanel.addComponent(privateChatBtn);
			
			
			listPanel.addComponentWithData(componentFactory.createDialog(), 4);

			
		}
		
		
		
		
		// Stored before the page selector is created, so its page changes search with these
		// criteria.
		this.criteria = criteria;
		// The selector gets the current page, the total count, the number of items on this page
		// and the text to show when there are no rows.
		pageSelectorPanel.addComponent(
				new PageSelector(componentFactory, this, pageNo, list.getCount(), list.getItems().size(), Translations.translate("FRM_SEARCH_PROFILE_RESULTS:ZERO_ROW")).createView()
				);

		
		
		
		listPanel.setVisible(true);
		pageSelectorPanel.setVisible(true);
		
		
		// Called only after both containers are made visible again.
		page.start();
		
		
	}

	
	
	
	


	@Override
	public void onPageChanged(Integer tableIndex) {
		// The selector's index serves as the page number, as page 0 does in the filter panel.
		searchService.searchProfiles(searchSettings, criteria, tableIndex);
	}
	
	
	
	
	@Override
	public void paint(Component source) {
		
		// Read before the name check, since both row buttons carry a user.
		UserProfile user = (UserProfile) source.getData().get("BUNDLE_IUSER");
		
		if(source.getName().equals("BTN_VIEW_PROFILE")) {
			// Disabled to stop duplicate profile requests, and nothing in this class enables it
			// again.
			source.setEnabled(false);
			searchService.requestProfile(searchSettings, user);
		}
		else if(source.getName().equals("BTN_PRIVATE_CHAT")) {
			// Opens the chat window directly, without a request through searchService.
			new PrivateChatWindow(componentFactory, context, searchSettings, user).openWindow(true);
		}
		
	}



}
