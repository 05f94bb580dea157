package com.wellevel.moderation;

import com.wellevel.app.forms.PostLoginTask;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.gui.toolkit.widget.LocationSpinner;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.UserProfile;
import com.wellevel.moderation.data.BanDuration;
import com.wellevel.moderation.data.BanList;
import com.wellevel.moderation.data.ModeratorLevel;
import com.wellevel.moderation.data.ModeratorList;
import com.wellevel.moderation.data.ModeratorListener;
import com.wellevel.moderation.data.ModerationAction;
import com.wellevel.moderation.data.ModerationEntry;
import com.wellevel.moderation.data.ModerationIdPair;
import com.wellevel.moderation.data.ModerationList;
import com.wellevel.moderation.data.ModerationReason;
import com.wellevel.moderation.data.ModerationRecord;
import com.wellevel.moderation.data.NominationList;
import com.wellevel.moderation.data.TimePeriod;
import com.wellevel.moderation.data.WarningList;
import com.wellevel.common.session.Session;
import com.wellevel.i18n.Translations;

import java.util.Collection;

/**
 * Turns the events that ModerationClient decodes into UI actions. The own moderator id pair
 * arrives after login and is kept in the settings; a user without one is no moderator.
 */
public class ModerationEventHandler implements ModeratorListener {

	ClientBase base;
	GameClient sender;
	ModerationClient client;

	public ModerationEventHandler(ClientBase base, GameClient sender, ModerationClient client) {
		this.base = base;
		this.sender = sender;
		this.client = client;
	}

	/**
	 * The own id pair, or null when the user is no moderator. A first id above 0 may nominate,
	 * and AppConfig.isSenior on it means admin.
	 */
	public static ModerationIdPair getModerationIdPair(ClientBase base) {
		return (ModerationIdPair) base.getSettings().get("APP_BUNDLE_MODERATOR_ID_PAIR");
	}

	public static String describe(BanDuration duration) {
		return describe("BAN_DURATION_", duration);
	}

	public static String describe(ModerationReason reason) {
		return describe("MODERATION_REASON_", reason);
	}

	public static String describe(ModerationAction action) {
		return describe("MODERATION_TYPE_", action);
	}

	/**
	 * A combo of every reason after a blank first option with a null value, which starts selected,
	 * so an OK that waits for a reason stays disabled until one is chosen.
	 */
	public static LocationSpinner createReasonChoice(ClientBase base) {
		LocationSpinner reasons = base.createLocationSpinner();
		reasons.addItem(null, "");
		for (ModerationReason reason : ModerationReason.values()) {
			reasons.addItem(reason, describe(reason));
		}
		reasons.setSelected(null);
		return reasons;
	}

	/**
	 * A null value, such as the length of a warning, gives an empty text.
	 */
	private static String describe(String prefix, Enum value) {
		return value == null ? "" : Translations.translate("FUNCLI_MODERATOR:" + prefix + value.name());
	}

	public void connect(Session session) {
	}

	/**
	 * The pair is forgotten; the next login sends it again.
	 */
	public void disconnect(Session session) {
		base.getSettings().put("APP_BUNDLE_MODERATOR_ID_PAIR", null);
	}

	public void onModeratorParamsReceived(Session session, ModerationIdPair idPair) {
		base.getSettings().put("APP_BUNDLE_MODERATOR_ID_PAIR", idPair);
		// The menu behind the menu button shows the moderator and admin forms from now on.
		new PostLoginTask(base, session, sender, true).show();
	}

	/**
	 * Answer to getModeratorNominationInfos: the nomination is sent back with this level once
	 * confirmed.
	 */
	public void onModeratorLevelReceived(Session session, UserProfile profile, ModeratorLevel level, Collection alertProfiles) {
		base.setSmileyIcon(Translations.translate("FUNCLI_MODERATOR:CONFIRM_NOMINATE").replace("%1", profile.getName()),
				new NominateTask(this, session, profile, level));
	}

	// The lists below have no window in this client; their requests have no caller either.
	public void onModeratorsListReceived(Session session, Integer page, ModeratorList list) {
	}

	public void onModeratorsListFiltersReceived(Session session, Collection filters) {
	}

	public void onWarningReceived(Session session, ModerationReason reason) {
		base.setStatus(Translations.translate("FUNCLI_MODERATOR:WARNING_RECEIVED").replace("%1", describe(reason)));
	}

	/**
	 * Fills the global moderations window, if it is open.
	 */
	public void onModerationsListReceived(Session session, Integer page, ModerationList list) {
		com.wellevel.a.a.a.settings.Session form = base.getWidget("FORM_MODERATIONS");
		if (form != null) {
			new ModerationPanel(form, base, sender, session).populateList(page, list);
		}
	}

	public void onNominationsListReceived(Session session, Integer page, BanList list) {
	}

	public void onModerationsListFiltersReceived(Session session, Collection filters) {
		com.wellevel.a.a.a.settings.Session form = base.getWidget("FORM_MODERATIONS");
		if (form != null) {
			new ModerationPanel(form, base, sender, session).populateFilters(filters);
		}
	}

	/**
	 * The user was moderated shortly before; once confirmed, the same moderation is sent again
	 * with its last flag set.
	 */
	public void onMultipleModerationsWarning(Session session, UserProfile profile, ModerationEntry entry,
			ModerationAction action, BanDuration duration, ModerationReason reason, byte[] data) {
		String text = Translations.translate("FUNCLI_MODERATOR:MULTIPLE_MODERATIONS").replace("%1", profile.getName())
				.replace("%2", entry.getModerator().getName()).replace("%3", describe(entry.getAction()));
		base.setSmileyIcon(text, new ModerateTask(this, session, profile, action, duration, reason, data, true));
	}

	/**
	 * The banned user may contest the ban.
	 */
	public void onBanReceived(Session session, ModerationRecord record) {
		new ComplaintDialog(base, session, sender, record).open();
	}

	/**
	 * Answer to getPornPic: the picture is sent as proof once the flag is confirmed.
	 */
	public void onPornPicReceived(Session session, UserProfile profile, byte[] picture) {
		base.setSmileyIcon(Translations.translate("FUNCLI_MODERATOR:CONFIRM_PORNO_PICTURE").replace("%1", profile.getName()),
				new ModerateTask(this, session, profile, ModerationAction.PORNO_PICTURE, null, null, picture, false));
	}

	public void onAlertProfileListReceived(Session session, Integer page, NominationList list) {
	}

	public void onHandleAlertProfileResult(Session session, UserProfile profile, Boolean modified) {
	}

	public void onClosedChatroomsListReceived(Session session, Integer page, WarningList list) {
	}

	public void onModStatReceived(Session session, TimePeriod period, Collection stats) {
	}

}
