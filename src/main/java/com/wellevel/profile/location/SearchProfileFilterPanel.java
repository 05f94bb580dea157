/*
 * Builds a vertical form of profile search filters with a search button below it, and turns the
 * filled-in widgets into a SearchProfile request for the first results page. The location
 * presenter is stored in the page attributes under "BUNDLE_LOCATION_HELPER" and always read back
 * from there, so buildPanel must run before setLocationBusy, onLocationSelected or paint. The
 * location levels start disabled while possible locations are requested, and onLocationSelected
 * loads the reply and enables them again. Clicking the button disables it, and only
 * setSearchButtonEnabled, which finds it by its name "BTN_SEARCH", turns it back on.
 */
package com.wellevel.profile.location;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.layout.Side;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.client.gui.toolkit.widget.Checkbox;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.client.gui.toolkit.widget.ChoiceGroup;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.i18n.Language;
import com.wellevel.i18n.Translations;
import com.wellevel.profile.dto.ProfileField;
import com.wellevel.profile.dto.ProfileKey;
import com.wellevel.profile.dto.ProfileLists;
import com.wellevel.profile.dto.SearchProfile;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.Gender;
import com.wellevel.client.model.RelationshipStatus;
import com.wellevel.client.model.SeekingType;
import com.wellevel.common.session.Session;

public class SearchProfileFilterPanel implements PaintHandler {
	
	
	/**
	 * Passed both to the LocationPresenter constructor and as the second argument of
	 * requestPossibleLocations in buildPanel.
	 */
	public static final Integer ONE = 1;
	
	
	
	
	/**
	 * The widget fields stay null until buildPanel assigns them, and paint reads every one of
	 * them.
	 */
	private TextField nicknameField;
	
	private ChoiceGroup genderBox;
	
	private LocationSpinner languageBox;
	
	private TextField ageFromField;
	
	private TextField ageToField;
	
	private LocationSpinner relationshipBox;
	
	private LocationSpinner lookingForBox;
	
	private Checkbox pictureOnlyBox;
	
	/**
	 * Assigned in buildPanel, but the other methods fetch the presenter through the page
	 * attributes instead of this field.
	 */
	private LocationPresenter locationHelper;
	
	
	private ClientBase componentFactory;
	
	private GameClient context;
	
	private ProfileMessenger searchService;
	
	private Session searchSettings;
	
	private com.wellevel.a.a.a.settings.Session page;

	
	
	/**
	 * The profile messenger is taken from the context once here and reused for every request.
	 */
	public SearchProfileFilterPanel(ClientBase componentFactory, GameClient context, Session searchSettings, com.wellevel.a.a.a.settings.Session page) {
		this.componentFactory = componentFactory;
		this.context = context;
		this.searchService = context.getProfileMessenger();
		this.searchSettings = searchSettings;
		this.page = page;
	}
	
	
	
	
	/**
	 * Adds the widgets in display order, with each filter preceded by a bold translated label.
	 */
	public ComponentContainer buildPanel() {
		
		
		ComponentContainer panel = componentFactory.createWrapper(Orientation.VERTICAL);
		
		
		ComponentContainer filters = componentFactory.createBoundContainer(Orientation.VERTICAL);
		// The filters go in the centre so that the search button added at Side.BOTTOM stays
		// outside them.
		panel.addComponentWithData(componentFactory.createContainer(filters), Side.CENTER);
		
		
		Label nicknameLabel = componentFactory.createLabel(Translations.translate("FRM_SEARCH_PROFILE_FILTERS:NICKNAME"));
		nicknameLabel.setFontStyle(FontStyle.BOLD);
		filters.addComponent(nicknameLabel);
		
		nicknameField = componentFactory.createTextField(FontSize.NORMAL);
		filters.addComponent(nicknameField);
		
		
		
		Label locationLabel = componentFactory.createLabel(Translations.translate("FRM_SEARCH_PROFILE_FILTERS:LOCATION"));
		locationLabel.setFontStyle(FontStyle.BOLD);
		filters.addComponent(locationLabel);
		
		locationHelper = new LocationPresenter(componentFactory, context, searchSettings, ProfileMode.SEARCH_PROFILE, ONE);
		// Must be stored before setLocationBusy runs two lines below, because that method looks
		// the presenter up by this key.
		page.getAttributes().put("BUNDLE_LOCATION_HELPER", locationHelper);
		
		Component country = locationHelper.createLevelView(ProfileField.COUNTRY, null);
		Component region = locationHelper.createLevelView(ProfileField.REGION, null);
		Component city = locationHelper.createLevelView(ProfileField.CITY, null);
		
		// Disables the country, region and city views until onLocationSelected supplies their
		// options.
		setLocationBusy(false);
		// All three location ids are null in this first request.
		searchService.requestPossibleLocations(searchSettings, ONE, null, null, null);
		
		filters.addComponent(country);
		filters.addComponent(region);
		filters.addComponent(city);
		
		
		
		
		Label spokenLanguageLabel = componentFactory.createLabel(Translations.translate("FRM_SEARCH_PROFILE_FILTERS:SPOKEN_LANGUAGE"));
		spokenLanguageLabel.setFontStyle(FontStyle.BOLD);
		filters.addComponent(spokenLanguageLabel);
		
		languageBox = componentFactory.createLocationSpinner();
		// The leading null entry is selected below, so by default paint passes a null language
		// into the SearchProfile.
		languageBox.addItem(null, "");
		for(Language v: Language.values())
			languageBox.addItem(v, LanguageNames.getCommonString(v));
		languageBox.setSelected((Object) null);
		filters.addComponent(languageBox);
		
		
		
		
		Label genderLabel = componentFactory.createLabel(Translations.translate("FRM_SEARCH_PROFILE_FILTERS:GENDER"));
		genderLabel.setFontStyle(FontStyle.BOLD);
		filters.addComponent(genderLabel);

		genderBox = componentFactory.createListBox();
		genderBox.addOption(Gender.MALE, componentFactory.createIcon("male"));
		genderBox.addOption(Gender.FEMALE, componentFactory.createIcon("female"));
		filters.addComponent(genderBox);
		
		
		
		
		Label ageLabel = componentFactory.createLabel(Translations.translate("FRM_SEARCH_PROFILE_FILTERS:AGE"));
		ageLabel.setFontStyle(FontStyle.BOLD);
		filters.addComponent(ageLabel);
		
		// Two cells, holding the "from" row and the "to" row side by side.
		ComponentContainer ageRow = componentFactory.createFixedContainer(2);
		filters.addComponent(ageRow);
		
		ComponentContainer ageFromRow = componentFactory.createWrapper(Orientation.HORIZONTAL);
		ageRow.addComponent(ageFromRow);
		
		ageFromRow.addComponentWithData(componentFactory.createLabel(Translations.translate("FRM_SEARCH_PROFILE_FILTERS:FROM")+" "), Side.LEFT);
		
		ageFromField = componentFactory.createTextField(FontSize.NORMAL);
		// Numeric fields, because paint reads both ages with getInteger.
		ageFromField.setNumeric();
		ageFromRow.addComponentWithData(ageFromField, Side.CENTER);
		
		
		ComponentContainer ageToRow = componentFactory.createWrapper(Orientation.HORIZONTAL);
		ageRow.addComponent(ageToRow);
		
		ageToRow.addComponentWithData(componentFactory.createLabel(" "+Translations.translate("FRM_SEARCH_PROFILE_FILTERS:TO")+" "), Side.LEFT);
		
		ageToField = componentFactory.createTextField(FontSize.NORMAL);
		ageToField.setNumeric();
		ageToRow.addComponentWithData(ageToField, Side.CENTER);
		
		
		
		
		Label relationshipStatusLabel = componentFactory.createLabel(Translations.translate("FRM_SEARCH_PROFILE_FILTERS:RELATIONSHIP_STATUS"));
		relationshipStatusLabel.setFontStyle(FontStyle.BOLD);
		filters.addComponent(relationshipStatusLabel);
		
		relationshipBox = componentFactory.createLocationSpinner();
		relationshipBox.addItem(null, "");
		for(RelationshipStatus v: RelationshipStatus.values()) {
			String v2 = AppConfig.getRelationshipText(v);
			relationshipBox.addItem(v, v2);
		}
		filters.addComponent(relationshipBox);
		
		
		
		
		Label lookingForLabel = componentFactory.createLabel(Translations.translate("FRM_SEARCH_PROFILE_FILTERS:LOOKING_FOR"));
		lookingForLabel.setFontStyle(FontStyle.BOLD);
		filters.addComponent(lookingForLabel);
		
		lookingForBox = componentFactory.createLocationSpinner();
		lookingForBox.addItem(null, "");
		for(SeekingType v: SeekingType.values()) {
			String v2 = AppConfig.getLookingForText(v);
			lookingForBox.addItem(v, v2);
		}
		filters.addComponent(lookingForBox);
		
		
		
		Label pictureLabel = componentFactory.createLabel(Translations.translate("FRM_SEARCH_PROFILE_FILTERS:PICTURE"));
		pictureLabel.setFontStyle(FontStyle.BOLD);
		filters.addComponent(pictureLabel);

		pictureOnlyBox = componentFactory.createCheckbox();
		pictureOnlyBox.setLabel(Translations.translate("FRM_SEARCH_PROFILE_FILTERS:PICTURE_ONLY"));
		filters.addComponent(pictureOnlyBox);
		
		
		
		FormButton searchNowButton = componentFactory.createFormButton(FontSize.NORMAL);
		searchNowButton.setName("BTN_SEARCH");
		searchNowButton.setIcon(componentFactory.createIcon("search_profile"), Translations.translate("FRM_SEARCH_PROFILE_FILTERS:SEARCH_NOW"));
		// Clicks reach paint, which matches the button by the name set just above.
		searchNowButton.setPaintHandler(this);
		panel.addComponentWithData(searchNowButton, Side.BOTTOM);
		
		
		
		return panel;
	
	}
	
	
	
	
	
	
	/**
	 * Passing true enables the location views and false disables them.
	 */
	private void setLocationBusy(Boolean b) {
		getLocationHelper().setEnabled(b);
	}
	
	
	private LocationPresenter getLocationHelper() {
		// Returns whatever buildPanel stored, so before buildPanel runs this yields null and
		// callers fail.
		return (LocationPresenter) page.getAttributes().get("BUNDLE_LOCATION_HELPER");
	}

	
	
	
	/**
	 * Loads the received location lists into the presenter first and only then enables the views,
	 * so they are never enabled while empty.
	 */
	public void onLocationSelected(ProfileLists profileLists) {
		getLocationHelper().setLocationOptions(profileLists);
		setLocationBusy(true);
	}
	
	
	
	
	/**
	 * An unselected level gives null, so the search carries no id for that level.
	 */
	private Long idOf(ProfileKey key) {
		return key==null ? null : key.getId();
	}
	
	
	

	@Override
	public void paint(Component source) {
		
		// Only the search button is handled; any other source is ignored.
		if(source.getName().equals("BTN_SEARCH")) {
			
			// Stays disabled until setSearchButtonEnabled(true) is called, which blocks repeated
			// searches while one is pending.
			setSearchButtonEnabled(false);

			
			String nickname = nicknameField.getText();
			
			LocationPresenter loc = getLocationHelper();
			Long countryId = idOf(loc.getSelectedLocation(ProfileField.COUNTRY));
			Long regionId = idOf(loc.getSelectedLocation(ProfileField.REGION));
			Long cityId = idOf(loc.getSelectedLocation(ProfileField.CITY));
			
			Language language = (Language) languageBox.getSelected();
			
			Gender gender = (Gender) genderBox.getSelected();
			
			Integer ageFrom = ageFromField.getInteger();
			Integer ageTo = ageToField.getInteger();
			
			RelationshipStatus relationship = (RelationshipStatus) relationshipBox.getSelected();
			SeekingType lookingFor = (SeekingType) lookingForBox.getSelected();
			
			Boolean pictureOnly = pictureOnlyBox.isChecked();
			
			// Arguments are positional, so their order has to match the SearchProfile constructor.
			SearchProfile searchEx = new SearchProfile(nickname, countryId, regionId, cityId, language, gender, ageFrom, ageTo, relationship, lookingFor, pictureOnly);
			
			
			
			// Always starts at page 0; later pages are requested by
			// SearchResultsForm.onPageChanged with the criteria it stored.
			Integer pageNumber = 0;
			searchService.searchProfiles(searchSettings, searchEx, pageNumber);
			
		}
		
	}
	
	public void setSearchButtonEnabled(Boolean b) {
		// Found by name through the page, and skipped when no element with that name is found.
		FormButton searchNowButton = (FormButton) page.findElement("BTN_SEARCH");
		if(searchNowButton!=null)
			searchNowButton.setEnabled(b);
	}



}
