/*
 * Reacts to decoded login-flow events (version check, registration result, login, logout, forced
 * logout and terms text) by updating the UI context and stored preferences. LoginClient calls the
 * on* methods, and this class calls back into that dispatcher to send requests. clientId is set by
 * onStartApp and read later by onLogoutOk and ProposeLoginCallback. Preferences are always written
 * as the full six-entry PREFS_ list through the context's list adapter. Registration credentials
 * wait in the settings bag under APP_BUNDLE_MEMORIZE_ keys until onRegisterOk copies them into the
 * preferences.
 */
package com.wellevel.app.forms;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.PropertyBag;
import com.wellevel.a.a.a.settings.PropertyValue;
import com.wellevel.a.a.a.settings.TypedProperty;
import com.wellevel.a.a.a.settings.ValueType;
import com.wellevel.client.gui.toolkit.widget.FormButton;
import com.wellevel.chat.panel.TextDialog;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.UserProfile;
import com.wellevel.client.login.AccountRecord;
import com.wellevel.client.login.ConnectionError;
import com.wellevel.client.login.LimitConstants;
import com.wellevel.client.login.ModerationFlag;
import com.wellevel.client.login.RegisterError;
import com.wellevel.i18n.Translations;
import com.wellevel.common.session.Session;

import java.util.Collection;
import java.util.Vector;

/**
 * Handles the login, registration and logout events of the client.
 */
public class LoginHandler implements LimitConstants {
	
	private ClientBase context;
	GameClient connection;
	LoginClient dispatcher;
	/**
	 * Stays null until onStartApp accepts the server's version; onLogoutOk and
	 * ProposeLoginCallback reuse it.
	 */
	Integer clientId;
	/**
	 * Starts false in the constructor and is replaced only by the value the server sends in
	 * onLoginOk.
	 */
	private Boolean loggedOnce;
	
	// HELPER
	public static UserProfile getCurrentUser(ClientBase context) {
		// Reads the profile that onLoginOk stores under APP_BUNDLE_MY_IUSER.
		return (UserProfile) context.getSettings().get("APP_BUNDLE_MY_IUSER");
	}

	// INIT
	public LoginHandler(ClientBase context, GameClient connection, LoginClient dispatcher) {
		this.context = context;
		this.connection = connection;
		this.dispatcher = dispatcher;
		this.loggedOnce = false;
	}

	
	// APP DOWNLOAD & VERSION CHECK
	public void askStartApp(Session session) {
		// Sends the context's submission; the server's START_APP reply comes back through
		// LoginClient to onStartApp.
		dispatcher.sendAskStartApp(session, context.buildSubmission());
	}
	
	public void onDisconnect(Session session) {}
	
	public void onStartApp(Session session, Integer requiredVersion, Integer clientId) {
		// Example: client version 3 and required version 4 shows the update task and leaves
		// clientId unset. With equal versions, clientId is stored and the connect task opens.
		if (AppConfig.clientVersion < requiredVersion) {
			new UpdateRequiredTask(this.context).show();
		} else {
			this.clientId = clientId;
			new ConnectTask(this.context, this.connection, session, clientId).show();
		}
	}
	
	
	// REGISTRATION
	public void onRegisterOk(Session session) {
		restoreSession(); // store the memorized credentials into PREFS
		context.setTitle(Translations.translate("FUNCLI_USER:REGISTER_SUCCESS"));
		com.wellevel.a.a.a.settings.Session registerForm = context.getWidget("FORM_REGISTER");
		if (registerForm != null) {
			registerForm.requestConnect(false);
		}
	}
	
	public void onRegisterError(Session session, RegisterError registerError, AccountRecord request) {
		
		String errorFormat = null;
		// Becomes true only for LOGIN_ALREADY_TAKEN with a non-null record, and it decides which
		// display path is used below.
		Boolean hasAlternative = false;
		switch (registerError) {
		case LOGIN_FORMAT_LENGTH:
			errorFormat = Translations.translate("FUNCLI_USER:LOGIN_FORMAT_LENGTH")
					.replace("%1", LimitConstants.SHORT_ROUNDS.toString())
					.replace("%2", LimitConstants.LONG_ROUNDS.toString());
			break;
		case LOGIN_FORMAT_CHARS:
			errorFormat = Translations.translate("FUNCLI_USER:LOGIN_FORMAT_CHARS");
			break;
		case LOGIN_ALREADY_TAKEN:
			String base = Translations.translate("FUNCLI_USER:LOGIN_ALREADY_TAKEN");
			errorFormat = base;
			
			if (request != null) {
				
				// The proposal text puts the record's email in place of %1.
				errorFormat += "\n" + Translations.translate("FUNCLI_USER:PROPOSE_LOGIN").replace("%1", request.getEmail());
				hasAlternative = true;
			}
			break;
		case LOGIN_FORMAT_FIRST_CHAR_LETTER:
			errorFormat = Translations.translate("FUNCLI_USER:LOGIN_FORMAT_FIRST_CHAR_LETTER");
			break;
		case GENDER_NOT_SEIZURED:
			errorFormat = Translations.translate("FUNCLI_USER:GENDER_NOT_SEIZURED");
			break;
		case BIRTHDATE_NOT_SEIZURED:
			errorFormat = Translations.translate("FUNCLI_USER:BIRTHDATE_NOT_SEIZURED");
			break;
		case BIRTHDATE_TOO_YOUNG:
			errorFormat = Translations.translate("FUNCLI_USER:BIRTHDATE_TOO_YOUNG");
			break;
		default:
			System.err.println("error registerError");
			// Any RegisterError value without its own case terminates the JVM, so each new
			// constant needs a case above.
			System.exit(1);
			break;
		}
		
		// With an alternative, the message is shown with a ProposeLoginCallback that re-registers
		// when run; otherwise only the status text is set.
		if (hasAlternative) {
			ProposeLoginCallback task = new ProposeLoginCallback(this, request, session);
			this.context.setSmileyIcon(errorFormat, task);
		} else {
			this.context.setStatus(errorFormat);
		}
		
		// Re-enable the form buttons
		com.wellevel.a.a.a.settings.Session registerForm = context.getWidget("FORM_REGISTER");
		// The buttons are re-enabled only when the register form exists.
		if (registerForm != null) {
			((FormButton) registerForm.findElement("BTN_OK")).setEnabled(true);
			((FormButton) registerForm.findElement("BTN_CANCEL")).setEnabled(true);
		}
	}
	
	/**
	 * Values kept here are read back by restoreSession once registration succeeds.
	 */
	public void saveCredentials(String login, String password) {
		this.context.getSettings().put("APP_BUNDLE_MEMORIZE_REGISTERED_LOGIN", login);
		this.context.getSettings().put("APP_BUNDLE_MEMORIZE_REGISTERED_PASSWORD", password);
	}
	
	public void saveModerationId(Long moderationId) {
		this.context.getSettings().put("APP_BUNDLE_MEMORIZE_MODERATION_ID", moderationId);
	}
	
	/**
	 * Stores the credentials memorized at registration into the preferences
	 */
	private void restoreSession() {
		String login = (String) this.context.getSettings().get("APP_BUNDLE_MEMORIZE_REGISTERED_LOGIN");
		String password = (String) this.context.getSettings().get("APP_BUNDLE_MEMORIZE_REGISTERED_PASSWORD");
		Long moderationId = (Long) this.context.getSettings().get("APP_BUNDLE_MEMORIZE_MODERATION_ID");
		
		// Passing rememberMe as true makes savePrefs keep the login and password instead of
		// blanking them.
		Boolean rememberMe = true;
		Boolean loggedOnce = true;
		savePrefs(login, password, rememberMe, moderationId, loggedOnce);
	}
	
	/**
	 * Stores the login preferences; login and password are cleared unless rememberMe is set
	 */

	private void savePrefs(String login, String password, Boolean rememberMe, Long moderationId, Boolean loggedOnce) {

		// Six entries are always written in this order: language, login, password, remember flag,
		// moderation id and logged-once flag.
		Collection<PropertyValue> particles = new Vector<PropertyValue>();
		
		particles.add(new PropertyValue(new TypedProperty(ValueType.STRING, "PREFS_LANG"), Translations.getLanguage()
				.toString()));
		// A null rememberMe counts as false, so login and password are saved as empty strings.
		if (rememberMe != null && rememberMe) {
			particles.add(new PropertyValue(new TypedProperty(ValueType.STRING, "PREFS_LOGIN"), login));
			particles.add(new PropertyValue(new TypedProperty(ValueType.STRING, "PREFS_PASSWORD"), password));
			particles.add(new PropertyValue(new TypedProperty(ValueType.BOOLEAN, "PREFS_REMEMBERME"), rememberMe));
		} else {
			particles.add(new PropertyValue(new TypedProperty(ValueType.STRING, "PREFS_LOGIN"), ""));
			particles.add(new PropertyValue(new TypedProperty(ValueType.STRING, "PREFS_PASSWORD"), ""));
			particles.add(new PropertyValue(new TypedProperty(ValueType.BOOLEAN, "PREFS_REMEMBERME"), false));
		}
		particles.add(new PropertyValue(new TypedProperty(ValueType.LONG, "PREFS_MODERATIONID"), moderationId));
		particles.add(new PropertyValue(new TypedProperty(ValueType.BOOLEAN, "PREFS_LOGGEDONCE"), loggedOnce));
		
		// The whole list is handed over in one call.
		this.context.getListAdapter().setItems(particles);
	}
	
	public void updateModerationId(Long moderationId) {
		// The keys and types requested here match those savePrefs writes, so the values read back
		// line up with the same six entries.
		Collection<TypedProperty> particles = new Vector<TypedProperty>();
		particles.add(new TypedProperty(ValueType.STRING, "PREFS_LANG"));
		particles.add(new TypedProperty(ValueType.STRING, "PREFS_LOGIN"));
		particles.add(new TypedProperty(ValueType.STRING, "PREFS_PASSWORD"));
		particles.add(new TypedProperty(ValueType.BOOLEAN, "PREFS_REMEMBERME"));
		particles.add(new TypedProperty(ValueType.LONG, "PREFS_MODERATIONID"));
		particles.add(new TypedProperty(ValueType.BOOLEAN, "PREFS_LOGGEDONCE"));
		String lang, login, password;
		Boolean rememberMe, loggedOnce;
		// Reads the current values first so that rewriting the list changes only the moderation id
		// and keeps every other entry as stored.
		PropertyBag data = context.getListAdapter().createTree(particles);
		lang = (String) data.get("PREFS_LANG");
		login = (String) data.get("PREFS_LOGIN");
		password = (String) data.get("PREFS_PASSWORD");
		rememberMe = (Boolean) data.get("PREFS_REMEMBERME");
		loggedOnce = (Boolean) data.get("PREFS_LOGGEDONCE");
		Collection<PropertyValue> final_particles = new Vector<PropertyValue>();
		final_particles.add(new PropertyValue(new TypedProperty(ValueType.STRING, "PREFS_LANG"), lang));
		final_particles.add(new PropertyValue(new TypedProperty(ValueType.STRING, "PREFS_LOGIN"), login));
		final_particles.add(new PropertyValue(new TypedProperty(ValueType.STRING, "PREFS_PASSWORD"), password));
		final_particles.add(new PropertyValue(new TypedProperty(ValueType.BOOLEAN, "PREFS_REMEMBERME"), rememberMe));
		final_particles.add(new PropertyValue(new TypedProperty(ValueType.LONG, "PREFS_MODERATIONID"), moderationId));
		final_particles.add(new PropertyValue(new TypedProperty(ValueType.BOOLEAN, "PREFS_LOGGEDONCE"), loggedOnce));
		this.context.getListAdapter().setItems(final_particles);
	}
	
	
	
	// LOGIN

	public void onLoginOk(Session session, UserProfile userProfile, Boolean loggedOnce) {
		// The server's flag is stored here, and the parameter also decides the help advert below.
		// The preferences always get true.
		this.loggedOnce = loggedOnce;
		this.context.getSettings().put("APP_BUNDLE_MY_IUSER", userProfile);
		this.context.setSkin(userProfile.getGender());
		this.context.setFontSize(userProfile.getAge());
		com.wellevel.a.a.a.settings.Session loginForm = context.getWidget("FORM_LOGIN");
		// FORM_LOGIN is used here without a null check, so it must exist on a successful login;
		// its attributes supply the values to save.
		String login = (String) loginForm.getAttributes().get("PREFS_LOGIN");
		String password = (String) loginForm.getAttributes().get("PREFS_PASSWORD");
		Boolean rememberMe = (Boolean) loginForm.getAttributes().get("PREFS_REMEMBERME");
		Boolean newLoggedOnce =  true;
		// The moderation id is saved as -1 on each successful login.
		savePrefs(login, password, rememberMe, -1L, newLoggedOnce);
		
		// The session is attached before PostLoginTask runs and the menu opens.
		this.connection.getConnection().attachSession(session);
		loginForm.requestConnect(false);
		new PostLoginTask(this.context, session, connection, true).execute();
		this.context.openMenu();
		
		// Show a help advert in the title on the first login, except on chat and forum
		if (!loggedOnce && this.context.getGameType() != ServiceType.CHAT && this.context.getGameType() != ServiceType.FORUM) this.context.setTitle(Translations.translate("FUNCLI_USER:HELP_ADVERT"));
	}
	
	public Boolean getLoggedOnce() {
		return this.loggedOnce;
	}
	
	public void onLoginError(Session session, ConnectionError connectionError) {
		// Example: for SERVER_IS_FULL the reason text is appended directly to the generic error
		// text with no separator. Values without a case show the generic text alone.
		String statusLogin = Translations.translate("FUNCLI_USER:LOGIN_ERROR");
		switch (connectionError) {
		case LOGIN_ERROR:
			statusLogin += Translations.translate("FUNCLI_USER:REASON_LOGIN_ERROR");
			break;
		case SERVER_IS_FULL:
			statusLogin += Translations.translate("FUNCLI_USER:REASON_SERVER_IS_FULL");
			break;
		case DOUBLE_CONNECTION_RETRY:
			statusLogin += Translations.translate("FUNCLI_USER:REASON_DOUBLE_CONNECTION_RETRY");
			break;
		default:
			break;
		}
		this.context.setStatus(statusLogin);
		
		// Re-enable the form buttons
		com.wellevel.a.a.a.settings.Session loginForm = context.getWidget("FORM_LOGIN");
		if (loginForm != null) {
			((FormButton) loginForm.findElement("BTN_OK")).setEnabled(true);
			((FormButton) loginForm.findElement("BTN_REGISTER")).setEnabled(true);
		}
	}

	
	// LOGOUT
	public void onLogoutOk(Session session) {
		// After reset, PostLoginTask runs with false and the connect task reopens using the
		// clientId stored by onStartApp.
		this.context.reset();
		new PostLoginTask(this.context, session, connection, false).execute();
		new ConnectTask(this.context, this.connection, session, this.clientId).show();
	}
	
	public void logout(Session session) {
		this.context.reset();
		// The logout request is sent later via LogoutTask; the server's LOGOUT_OK reply then
		// reaches onLogoutOk.
		this.context.runLater(new LogoutTask(this, session));
	}
	
	public void onForceLogout(Session session, String reason, ModerationFlag moderation) {
		// Logout runs for every flag. MODERATION shows no status, and any other flag shows the
		// reason in place of %1.
		logout(session);
		switch (moderation) {
		case MODERATION:
			break;
		default:
			String forceLogoutMsg = Translations.translate("FUNCLI_USER:FORCE_LOGOUT").replace("%1", reason);
			this.context.setStatus(forceLogoutMsg);
			break;
		}
	}

	
	// TERMS OF SERVICE
	
	public void onTosReceived(Session session, String tos) {
		// Shows the received terms text in a dialog titled with the translated TOS label.
		new TextDialog(this.context, Translations.translate("FUNCLI_USER:TOS"), tos).show();
	}
	
}
