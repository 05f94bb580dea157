/*
 * Builds and refreshes one user's profile window and runs the dialogs that edit its fields.
 * Because instances are short-lived, state between calls lives in the window's attribute map:
 * BUNDLE_PROFILE holds the shown Profile, BUNDLE_COOL the own vote and BUNDLE_LOCATION_HELPER the
 * location pickers. The show methods that answer server requests look up named elements such as
 * LBL_COOL_COUNT or PAN_ADMIN and fill them. For an edit, readFieldValue produces a value whose
 * shape per field, such as a ResultPair, a ProfileKey array or a Collection, is what applyField,
 * applyFieldChange and persistField cast it back to.
 */
package com.wellevel.profile.location;

import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Element;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.FontStyle;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.app.forms.LoginHandler;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Checkbox;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.Drawable;
import com.wellevel.client.gui.toolkit.widget.FileField;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.client.gui.toolkit.widget.TextArea;
import com.wellevel.client.gui.toolkit.widget.TextField;
import com.wellevel.crush.form.CrushVoteDialog;
import com.wellevel.crush.protocol.CrushParams;
import com.wellevel.i18n.Language;
import com.wellevel.i18n.Translations;
import com.wellevel.moderation.AlertProfileDialog;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.moderation.ModerationPanel;
import com.wellevel.moderation.data.ModerationList;
import com.wellevel.profile.dto.CoolAdvice;
import com.wellevel.profile.dto.Profile;
import com.wellevel.profile.dto.ProfileField;
import com.wellevel.profile.dto.ProfileKey;
import com.wellevel.profile.dto.ProfileLists;
import com.wellevel.profile.dto.ProfileModeratorFields;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.CommonString;
import com.wellevel.client.model.RelationshipStatus;
import com.wellevel.client.model.SeekingType;
import com.wellevel.client.model.UserProfile;
import com.wellevel.common.session.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Profile window keyed "FORM_PROFILE#" and the user's name. Each reply builds a new instance,
 * which finds the window again by that name; a reply for a closed window is dropped. The own
 * profile has an edit button per field, and each edit dialog saves through SaveAndCloseListener.
 */
public class ProfileEditForm implements PaintHandler {

	/**
	 * Width passed to withWidth for the thumbnail that travels with the full picture.
	 */
	private static final Double THUMBNAIL_WIDTH = 64.0;

	// GLOBAL VARIABLE DECLARATIONS
	ClientBase					factory;
	GameClient					context;
	Session						profile;
	UserProfile					profileData;
	/**
	 * Taken from the context at construction, and every profile request and update here goes
	 * through it.
	 */
	ProfileMessenger			client;
	/**
	 * Null when no window with this user's key is open. show creates it in that case, while
	 * showLists, showCoolAdvice, showCoolCount, showFlag and showModeratorFields do nothing.
	 */
	private	com.wellevel.a.a.a.settings.Session	form;

	// CONSTRUCTOR
	public ProfileEditForm(ClientBase factory, GameClient context, Session profile, UserProfile profileData) {
		this.factory = factory;
		this.context = context;
		this.profile = profile;
		this.profileData = profileData;
		this.client = context.getProfileMessenger();
		this.form = factory.getWidget("FORM_PROFILE#" + profileData.getName());
	}

	// PUBLIC METHODS
	/**
	 * Builds the window, or rebuilds its content when it is open already. The cool count and the
	 * own cool vote on another user's profile are asked for at once.
	 */
	public void show(Profile info) {

		// On the first answer for this user the window is created, and later answers reuse it and
		// replace its content below.
		if (form == null) {
			form = factory.addWidget(true, "FORM_PROFILE#" + profileData.getName(), true, true);
			form.setTitle(profileData.getName());
			form.setSubtitle(factory.createIcon("profile"), profileData.getName());
		}
		// createInput, paint and applyFieldChange later read this stored Profile, so it is put
		// here before any edit button exists.
		form.getAttributes().put("BUNDLE_PROFILE", info);
		// True when the logged-in user equals the shown one, which picks the edit buttons instead
		// of the cool, crush and alert row.
		Boolean own = profileData.equals(LoginHandler.getCurrentUser(factory));

		ComponentContainer root = factory.createBoundContainer(Orientation.VERTICAL);

		Drawable picture = factory.createDrawable();
		picture.setName("IMG_PICTURE");
		picture.setIcon(info.convertPicture(factory));
		root.addComponent(picture);

		// Walks every field in enum order, adding a bold title for each and a value label for all
		// but the picture, which shows as IMG_PICTURE above.
		for (ProfileField field : ProfileField.values()) {
			Label title = factory.createLabel(Translations.translate("FRM_PROFILE:" + field));
			title.setFontStyle(FontStyle.BOLD);
			root.addComponent(title);
			if (field != ProfileField.PICTURE) {
				Label value = factory.createLabel();
				// applyField finds this label again by the name LBL_ plus the field.
				value.setName("LBL_" + field);
				value.setText(fieldText(fieldValue(info, field)));
				root.addComponent(value);
			}
			// One button edits the whole location, from the country row.
			if (own && field != ProfileField.REGION && field != ProfileField.CITY) {
				// The field goes into BUNDLE_FIELD so paint can tell which edit button was
				// pressed.
				root.addComponent(createButton("BTN_EDIT_" + field, Translations.translate("FRM_PROFILE:EDIT"), field));
			}
		}

		if (!own) {
			Label count = factory.createLabel();
			count.setName("LBL_COOL_COUNT");
			root.addComponent(count);
			Label cool = factory.createLabel();
			cool.setName("LBL_COOL");
			root.addComponent(cool);

			// Four slots: cool, retry, crush and alert.
			ComponentContainer buttons = factory.createFixedContainer(4);
			root.addComponent(buttons);
			buttons.addComponent(createButton("BTN_COOL", Translations.translate("FRM_PROFILE:COOL"), null));
			Button retry = factory.createButton(FontSize.NORMAL);
			retry.setName("BTN_RETRY");
			retry.setIcon(factory.createIcon("refresh"));
			retry.setPaintHandler(new RetryListener(this));
			buttons.addComponent(retry);
			buttons.addComponent(createButton("BTN_CRUSH", Translations.translate("FRM_PROFILE:CRUSH"), null));
			buttons.addComponent(createButton("BTN_ALERT", Translations.translate("FRM_PROFILE:ALERT_PROFILE"), null));
		}

		// Filled by showModeratorFields and showCoolAdvice, which only moderators and admins get.
		ComponentContainer moderatorPanel = factory.createBoundContainer(Orientation.VERTICAL);
		moderatorPanel.setName("PAN_MODERATOR");
		root.addComponent(moderatorPanel);
		ComponentContainer adminPanel = factory.createBoundContainer(Orientation.VERTICAL);
		adminPanel.setName("PAN_ADMIN");
		root.addComponent(adminPanel);

		// The moderations button appears only when this client has a moderation id pair.
		if (ModerationEventHandler.getModerationIdPair(factory) != null) {
			FormButton moderations = factory.createFormButton(FontSize.NORMAL);
			moderations.setText(Translations.translate("FRM_PROFILE:MODERATIONS"));
			moderations.setPaintHandler(new OpenActionListener(this, moderations));
			root.addComponent(moderations);
		}

		Button refresh = factory.createButton(FontSize.NORMAL);
		refresh.setIcon(factory.createIcon("refresh"));
		refresh.setPaintHandler(new PersistListener(this));
		root.addComponent(refresh);

		// The content is replaced whole on each call, so the cool labels start empty again until
		// their requests are answered.
		form.setContext(factory.createContainer(root));
		form.start();

		// Sent after the window has started, so the answers find LBL_COOL_COUNT and LBL_COOL
		// already in place.
		if (!own) {
			client.requestCoolCount(profile, profileData);
			client.requestCoolMyAdvice(profile, profileData);
		}
	}

	/**
	 * Answer to the location request of the country edit button: opens the location editor.
	 */
	public void showLists(ProfileLists lists) {
		if (form != null) {
			Profile info = (Profile) form.getAttributes().get("BUNDLE_PROFILE");
			LocationPresenter locationHelper = new LocationPresenter(factory, context, profile, ProfileMode.EDIT_PROFILE, null);
			// Edit mode fills each picker at creation, so the options go in first.
			locationHelper.setLocationOptions(lists);
			// Stored on the window so readFieldValue, reached from the save button, can read the
			// three choices back.
			form.getAttributes().put("BUNDLE_LOCATION_HELPER", locationHelper);
			ComponentContainer levels = factory.createBoundContainer(Orientation.VERTICAL);
			// Each level starts at the profile's current key.
			levels.addComponent(locationHelper.createLevelView(ProfileField.COUNTRY, info.getCountry()));
			levels.addComponent(locationHelper.createLevelView(ProfileField.REGION, info.getRegion()));
			levels.addComponent(locationHelper.createLevelView(ProfileField.CITY, info.getCity()));
			// Saved under COUNTRY, so the COUNTRY case in readFieldValue and the apply and persist
			// methods handles all three levels.
			edit(ProfileField.COUNTRY, levels);
		}
	}

	public void showCoolAdvice(CoolAdvice info) {
		if (form != null) {
			// Emptied first, so repeated answers do not stack rows.
			ComponentContainer panel = (ComponentContainer) form.findElement("PAN_ADMIN");
			panel.clearChildren();
			// names and values are parallel arrays, and each label is the translated name, a colon
			// and the value at the same index, so a new row needs an entry in both.
			String[] names = { "ID", "COOL_COUNT", "CREATED_AT", "UPDATED_AT", "MESSAGE", "TITLE", "AUTHOR", "TARGET_ID", "LAST_COOL_AT" };
			Object[] values = { info.getId(), info.getCoolCount(), AppConfig.formatDateTime(info.getCreatedAt()),
					AppConfig.formatDateTime(info.getUpdatedAt()), info.getMessage(), info.getTitle(), info.getAuthor(),
					info.getTargetId(), AppConfig.formatDateTime(info.getLastCoolAt()) };
			for (int i = 0; i < names.length; i++) {
				panel.addComponent(factory.createLabel(Translations.translate("FRM_PROFILE:" + names[i]) + ": " + values[i]));
			}
			ComponentContainer buttons = factory.createFixedContainer(3);
			panel.addComponent(buttons);
			FormButton copyId = factory.createFormButton(FontSize.SMALL);
			copyId.setText(Translations.translate("FRM_PROFILE:COPY_ID"));
			copyId.setPaintHandler(new ShowInfoListener(this, info));
			buttons.addComponent(copyId);
			FormButton copyTitle = factory.createFormButton(FontSize.SMALL);
			copyTitle.setText(Translations.translate("FRM_PROFILE:COPY_TITLE"));
			copyTitle.setPaintHandler(new ShowTextListener(this, info.getTitle()));
			buttons.addComponent(copyTitle);
			FormButton resolve = factory.createFormButton(FontSize.SMALL);
			resolve.setText(Translations.translate("FRM_PROFILE:RESOLVE_IP"));
			resolve.setPaintHandler(new IpResolveListener(this, info));
			buttons.addComponent(resolve);
		}
	}

	/**
	 * Fills this user's moderations window, which ModerationDialog opens.
	 */
	public void showModerations(Integer page, ModerationList moderation) {
		// Uses the same key that ModerationDialog opens the window under, and a page for a closed
		// window is dropped.
		com.wellevel.a.a.a.settings.Session moderations = factory.getWidget("FORM_MODERATIONS#" + profileData.getName());
		if (moderations != null) {
			new ModerationPanel(moderations, factory, context, profile).populateList(page, moderation);
		}
	}

	public void showCoolCount(Long value) {
		if (form != null) {
			((Label) form.findElement("LBL_COOL_COUNT")).setText(Translations.translate("FRM_PROFILE:COOL_COUNT") + ": " + value);
		}
	}

	/**
	 * The own cool vote on this profile, kept for the vote dialog.
	 */
	public void showFlag(Boolean value) {
		if (form != null) {
			// Stored before the label is set so paint's BTN_COOL branch can pass it to
			// ProfileVoteDialog; a null vote shows as empty text.
			form.getAttributes().put("BUNDLE_COOL", value);
			((Label) form.findElement("LBL_COOL")).setText(Translations.translate("FRM_PROFILE:MY_COOL") + ": "
					+ (value == null ? "" : AppConfig.yesNo(value)));
			// RetryListener disabled it until this answer.
			form.findElement("BTN_RETRY").setEnabled(true);
		}
	}

	public void showModeratorFields(ProfileModeratorFields moderatorFields) {
		if (form != null) {
			ComponentContainer panel = (ComponentContainer) form.findElement("PAN_MODERATOR");
			panel.clearChildren();
			// Appending an empty string turns a null value into the text null instead of failing.
			panel.addComponent(factory.createLabel(moderatorFields.getValue() + ""));
			panel.addComponent(factory.createLabel(AppConfig.formatDateTime(moderatorFields.getDate())));
			panel.addComponent(factory.createLabel(moderatorFields.getMessage()));
		}
	}

	/**
	 * Answer to the crush button: the vote dialog opens with the server's parameters.
	 */
	public void showCrushParams(CrushParams params) {
		// Needs no open window, because the dialog is built from the stored user and the server's
		// parameters.
		new CrushVoteDialog(factory, profile, context, profileData, params).show();
	}

	@Override
	public void paint(Component component) {
		// Null for buttons made without a field, such as cool, crush and alert, which the name
		// checks catch first.
		ProfileField field = (ProfileField) component.getData().get("BUNDLE_FIELD");
		if (component.getName().equals("BTN_COOL")) {
			new ProfileVoteDialog(factory, profile, context, profileData, (Boolean) form.getAttributes().get("BUNDLE_COOL")).show();
		} else if (component.getName().equals("BTN_CRUSH")) {
			context.getCrushController().requestCrushParams(profile, profileData);
		} else if (component.getName().equals("BTN_ALERT")) {
			new AlertProfileDialog(factory, profile, context, profileData).open();
		} else if (field == ProfileField.COUNTRY) {
			// The location editor opens with the answer, in showLists.
			Profile info = (Profile) form.getAttributes().get("BUNDLE_PROFILE");
			// Sends the ids of the current country, region and city, and idOf turns any unset
			// level into null.
			client.requestPossibleLocations(profile, null, idOf(info.getCountry()), idOf(info.getRegion()), idOf(info.getCity()));
		} else {
			// Every other field gets a single input filled from the stored profile.
			edit(field, createInput(field));
		}
	}

	// FIELD EDITING, called by SaveAndCloseListener in this order
	/**
	 * The picture gives a ResultPair of picture and thumbnail, or null when it was cleared; the
	 * location gives its three keys.
	 */
	Object readFieldValue(Element panel, ProfileField item) {
		// Found by the name FIELD_VALUE that edit gave the input.
		Component input = panel.getStyle().findByName("FIELD_VALUE");
		Object value;
		switch (item) {
		case PICTURE:
			DataPoint image = ((FileField) input).getImage();
			// Stays null when the file field has no image, and the apply and persist steps read
			// that as a cleared picture.
			ResultPair pair = null;
			if (image != null) {
				pair = new ResultPair(this);
				pair.left = image;
				// The full image goes left, and a copy sized by withWidth(64.0) goes right as the
				// thumbnail.
				pair.right = image.withWidth(THUMBNAIL_WIDTH);
			}
			value = pair;
			break;
		case COUNTRY:
			LocationPresenter locationHelper = (LocationPresenter) form.getAttributes().get("BUNDLE_LOCATION_HELPER");
			// In the order country, region, city; the three methods that consume it read indexes
			// 0, 1 and 2 in that order.
			value = new ProfileKey[] {
					locationHelper.getSelectedLocation(ProfileField.COUNTRY),
					locationHelper.getSelectedLocation(ProfileField.REGION),
					locationHelper.getSelectedLocation(ProfileField.CITY) };
			break;
		case SPOKEN_LANGUAGES:
			// Collects the BUNDLE_LANGUAGE value of each ticked box in box order, so none ticked
			// gives an empty collection, not null.
			Collection languages = new ArrayList();
			for (Iterator i = ((ComponentContainer) input).iterator(); i.hasNext();) {
				Checkbox box = (Checkbox) i.next();
				if (box.isChecked()) {
					languages.add(box.getData().get("BUNDLE_LANGUAGE"));
				}
			}
			value = languages;
			break;
		case RELATIONSHIP_STATUS:
		case LOOKING_FOR:
			// May be null, the blank first item that createInput adds.
			value = ((LocationSpinner) input).getSelected();
			break;
		case INTRODUCING_MYSELF:
			value = ((TextArea) input).getText();
			break;
		default:
			// Default covers the single-line text fields such as the names and occupation.
			value = ((TextField) input).getText();
		}
		return value;
	}

	/**
	 * Shows the new value in the window.
	 */
	void applyField(ProfileField item, Object value) {
		switch (item) {
		case PICTURE:
			((Drawable) form.findElement("IMG_PICTURE")).setIcon(value == null ? null : ((ResultPair) value).left);
			break;
		case COUNTRY:
			ProfileKey[] keys = (ProfileKey[]) value;
			((Label) form.findElement("LBL_COUNTRY")).setText(fieldText(keys[0]));
			((Label) form.findElement("LBL_REGION")).setText(fieldText(keys[1]));
			((Label) form.findElement("LBL_CITY")).setText(fieldText(keys[2]));
			break;
		default:
			((Label) form.findElement("LBL_" + item)).setText(fieldText(value));
		}
	}

	/**
	 * Keeps the new value in the profile the window shows.
	 */
	void applyFieldChange(ProfileField item, Object value) {
		Profile info = (Profile) form.getAttributes().get("BUNDLE_PROFILE");
		switch (item) {
		case PICTURE:
			// Only the full picture is kept, as bytes, and the thumbnail is not stored in the
			// profile.
			info.setPicture(value == null ? null : ((ResultPair) value).left.toBytes());
			break;
		case FIRST_NAME:
			info.setFirstName((String) value);
			break;
		case LAST_NAME:
			info.setLastName((String) value);
			break;
		case COUNTRY:
			ProfileKey[] keys = (ProfileKey[]) value;
			info.setCountry(keys[0]);
			info.setRegion(keys[1]);
			info.setCity(keys[2]);
			break;
		case SPOKEN_LANGUAGES:
			info.setSpokenLanguages((Collection) value);
			break;
		case RELATIONSHIP_STATUS:
			info.setRelationshipStatus((RelationshipStatus) value);
			break;
		case LOOKING_FOR:
			info.setLookingFor((SeekingType) value);
			break;
		case OCCUPATION:
			info.setOccupation((String) value);
			break;
		case INTRODUCING_MYSELF:
			info.setIntroduction((String) value);
			break;
		// REGION, CITY and any other field without a case leave the stored profile unchanged.
		default:
			break;
		}
	}

	/**
	 * Sends the new value. Enum values go as their ordinal; the picture is sent later, by
	 * PostResultRunnable.
	 */
	void persistField(ProfileField item, Object value) {
		switch (item) {
		case PICTURE:
			factory.runLater(new PostResultRunnable(this, value));
			break;
		case COUNTRY:
			ProfileKey[] keys = (ProfileKey[]) value;
			// Each level goes as its id, or null when it is unset.
			client.updateProfileLocation(profile, idOf(keys[0]), idOf(keys[1]), idOf(keys[2]));
			break;
		case SPOKEN_LANGUAGES:
			client.updateSpokenLanguages(profile, (Collection) value);
			break;
		case RELATIONSHIP_STATUS:
		case LOOKING_FOR:
			// Both spinner fields share one call, told apart by item.
			client.updateProfileFieldInteger(profile, item, AppConfig.enumToInteger((Enum) value));
			break;
		default:
			// Every remaining field goes as text, so a new field whose value is not a String needs
			// its own case here or the cast fails.
			client.updateProfileFieldString(profile, item, (String) value);
		}
	}

	// PRIVATE METHODS
	private FormButton createButton(String name, String text, ProfileField field) {
		FormButton button = factory.createFormButton(FontSize.NORMAL);
		button.setName(name);
		button.setText(text);
		// A null field marks a button that is not an edit button.
		button.getData().put("BUNDLE_FIELD", field);
		button.setPaintHandler(this);
		return button;
	}

	/**
	 * The input for one field, holding its current value.
	 */
	private Component createInput(ProfileField field) {
		Profile info = (Profile) form.getAttributes().get("BUNDLE_PROFILE");
		Component input;
		switch (field) {
		case PICTURE:
			FileField file = factory.createFileField(AppConfig.maxMessageLength);
			file.setImage(info.convertPicture(factory));
			input = file;
			break;
		case SPOKEN_LANGUAGES:
			ComponentContainer boxes = factory.createBoundContainer(Orientation.VERTICAL);
			// One box per language in enum order, ticked when the stored list contains it; a null
			// list ticks none.
			for (Language language : Language.values()) {
				Checkbox box = factory.createCheckbox();
				box.setLabel(LanguageNames.getCommonString(language));
				box.setChecked(info.getSpokenLanguages() != null && info.getSpokenLanguages().contains(language));
				box.getData().put("BUNDLE_LANGUAGE", language);
				boxes.addComponent(box);
			}
			input = boxes;
			break;
		case RELATIONSHIP_STATUS:
			LocationSpinner status = factory.createLocationSpinner();
			// The blank first entry lets the value be cleared to null.
			status.addItem(null, "");
			for (RelationshipStatus v : RelationshipStatus.values()) {
				status.addItem(v, AppConfig.getRelationshipText(v));
			}
			status.setSelected(info.getRelationshipStatus());
			input = status;
			break;
		case LOOKING_FOR:
			LocationSpinner lookingFor = factory.createLocationSpinner();
			lookingFor.addItem(null, "");
			for (SeekingType v : SeekingType.values()) {
				lookingFor.addItem(v, AppConfig.getLookingForText(v));
			}
			lookingFor.setSelected(info.getLookingFor());
			input = lookingFor;
			break;
		case INTRODUCING_MYSELF:
			TextArea text = factory.createTextArea();
			text.setText(info.getIntroduction());
			input = text;
			break;
		default:
			TextField line = factory.createTextField(FontSize.NORMAL);
			// The cast holds for the fields that reach this default, the names and occupation,
			// whose values are strings. REGION and CITY have no edit button, and COUNTRY goes
			// through showLists.
			line.setText((String) fieldValue(info, field));
			input = line;
		}
		return input;
	}

	/**
	 * The edit dialog: the input, then save and cancel.
	 */
	private void edit(ProfileField field, Component input) {
		// The dialog takes over the client's root view instead of opening a window, and both
		// button listeners receive this panel.
		Element panel = factory.getRootView();
		panel.setLabel(Translations.translate("FRM_PROFILE:" + field));
		ComponentContainer c = factory.createBoundContainer(Orientation.VERTICAL);
		// readFieldValue finds the input again by this name.
		input.setName("FIELD_VALUE");
		c.addComponent(input);
		ComponentContainer buttons = factory.createFixedContainer(2);
		c.addComponent(buttons);
		FormButton save = factory.createFormButton(FontSize.NORMAL);
		save.setText(AppConfig.getCommonString(CommonString.SAVE));
		save.setPaintHandler(new SaveAndCloseListener(this, panel, field));
		buttons.addComponent(save);
		FormButton cancel = factory.createFormButton(FontSize.NORMAL);
		cancel.setText(AppConfig.getCommonString(CommonString.CANCEL));
		cancel.setPaintHandler(new CloseListener(this, panel));
		buttons.addComponent(cancel);
		panel.setStyle(factory.createContainer(c));
		panel.layout();
	}

	/**
	 * PICTURE and any field without a case give null, which fieldText shows as empty text.
	 */
	private Object fieldValue(Profile info, ProfileField field) {
		Object value;
		switch (field) {
		case FIRST_NAME:
			value = info.getFirstName();
			break;
		case LAST_NAME:
			value = info.getLastName();
			break;
		case COUNTRY:
			value = info.getCountry();
			break;
		case REGION:
			value = info.getRegion();
			break;
		case CITY:
			value = info.getCity();
			break;
		case SPOKEN_LANGUAGES:
			value = info.getSpokenLanguages();
			break;
		case RELATIONSHIP_STATUS:
			value = info.getRelationshipStatus();
			break;
		case LOOKING_FOR:
			value = info.getLookingFor();
			break;
		case OCCUPATION:
			value = info.getOccupation();
			break;
		case INTRODUCING_MYSELF:
			value = info.getIntroduction();
			break;
		default:
			value = null;
		}
		return value;
	}

	private String fieldText(Object value) {
		String text;
		if (value == null) {
			text = "";
		} else if (value instanceof ProfileKey) {
			text = ((ProfileKey) value).getName();
		} else if (value instanceof RelationshipStatus) {
			text = AppConfig.getRelationshipText((RelationshipStatus) value);
		} else if (value instanceof SeekingType) {
			text = AppConfig.getLookingForText((SeekingType) value);
		} else if (value instanceof Collection) {
			// Joins the selector names with commas, so two languages give the first name, a comma
			// and a space, then the second name; an empty collection gives empty text.
			text = "";
			for (Object language : (Collection) value) {
				text += (text.length() > 0 ? ", " : "") + LanguageNames.getCommonString((Language) language);
			}
		} else {
			// Strings and other values fall back to toString.
			text = value.toString();
		}
		return text;
	}

	private Long idOf(ProfileKey key) {
		// Gives null for an unset level, so every location id sent can be null.
		return key == null ? null : key.getId();
	}

}
