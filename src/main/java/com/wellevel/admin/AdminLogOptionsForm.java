/*
 * Presents an admin form with one checkbox for each of three LogDestination values and keeps the
 * checkboxes in step with the option values held behind AdminBridge. show builds the form once and
 * sends a getOptionBoolean request for each option. setLogOption later fills in one checkbox and
 * enables it, and onRefresh sends the user's change back with setOptionBoolean. The checkbox names
 * are the key these three methods share, so renaming one in a single place breaks the mapping.
 */
package com.wellevel.admin;

import com.wellevel.client.gui.toolkit.widget.Checkbox;
import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.RefreshListener;
import com.wellevel.admin2.LogDestination;
import com.wellevel.client.GameClient;
import com.wellevel.i18n.Translations;
import com.wellevel.common.session.Session;
import com.wellevel.moderation.ModerationEventHandler;
import com.wellevel.moderation.data.ModerationIdPair;

public class AdminLogOptionsForm implements RefreshListener {

	/**
	 * Handle to the form widget; show and setLogOption each fetch it again from the factory by id
	 * rather than rely on a stored value.
	 */
	private com.wellevel.a.a.a.settings.Session form;
	private ClientBase componentFactory;
	private AdminBridge protocol;
	private Session connection;
	/**
	 * Moderation id pair fetched once at construction and sent with every get and set request.
	 */
	private ModerationIdPair session;

	public AdminLogOptionsForm(ClientBase componentFactory, GameClient client, Session connection) {
		this.componentFactory = componentFactory;
		this.protocol = client.getAdminBridge();
		this.connection = connection;
		this.session = ModerationEventHandler.getModerationIdPair(componentFactory);
	}

	public void show() {
		form = componentFactory.getWidget("FORM_ADMIN_LOG_OPTIONS#");
		// An existing form is not rebuilt; stop is called on it and no new requests are sent.
		if (form != null)
			form.stop();
		else {
			form = componentFactory.addWidget(false, "FORM_ADMIN_LOG_OPTIONS#", true, true);
			form.setTitle(Translations.translate("FRM_ADMIN_LOG_OPTIONS:LOG_OPTIONS"));
			form.setSubtitle(componentFactory.createIcon("admin"), Translations.translate("FRM_ADMIN_LOG_OPTIONS:LOG_OPTIONS"));
			ComponentContainer content = componentFactory.createBoundContainer(Orientation.VERTICAL);

			Checkbox logSessionsToDb = componentFactory.createCheckbox();
			logSessionsToDb.setName("CHK_LOG_SESSIONS_TO_DB");
			logSessionsToDb.setLabel(Translations.translate("FRM_ADMIN_LOG_OPTIONS:LOG_SESSIONS_TO_DB"));
			// Each checkbox starts unchecked and disabled, so it can't be toggled before
			// setLogOption applies its real value.
			logSessionsToDb.setChecked(false);
			logSessionsToDb.setCheckedChangeListener(this);
			logSessionsToDb.setEnabled(false);
			content.addComponent(logSessionsToDb);

			Checkbox logSessionsToStdout = componentFactory.createCheckbox();
			logSessionsToStdout.setName("CHK_LOG_SESSIONS_TO_STDOUT");
			logSessionsToStdout.setLabel(Translations.translate("FRM_ADMIN_LOG_OPTIONS:LOG_SESSIONS_TO_STDOUT"));
			logSessionsToStdout.setChecked(false);
			logSessionsToStdout.setCheckedChangeListener(this);
			logSessionsToStdout.setEnabled(false);
			content.addComponent(logSessionsToStdout);

			Checkbox logCrashReports = componentFactory.createCheckbox();
			logCrashReports.setName("CHK_LOG_CRASH_REPORTS");
			logCrashReports.setLabel(Translations.translate("FRM_ADMIN_LOG_OPTIONS:LOG_CRASH_REPORTS"));
			logCrashReports.setChecked(false);
			logCrashReports.setCheckedChangeListener(this);
			logCrashReports.setEnabled(false);
			content.addComponent(logCrashReports);

			form.setContext(componentFactory.createContainer(content));
			form.start();

			// The requests go out only after the form is built and started. setLogOption looks the
			// form up by id and does nothing if it is absent.
			protocol.getOptionBoolean(connection, session, LogDestination.LOG_SESSIONS_TO_DB);
			protocol.getOptionBoolean(connection, session, LogDestination.LOG_SESSIONS_TO_STDOUT);
			protocol.getOptionBoolean(connection, session, LogDestination.LOG_CRASH_REPORTS);
		}
	}

	public void setLogOption(LogDestination option, Boolean enabled) {
		String checkName;
		form = componentFactory.getWidget("FORM_ADMIN_LOG_OPTIONS#");
		// If no form is registered under this id, the value is dropped.
		if (form != null) {
			switch(option) {
			case LOG_SESSIONS_TO_DB:
				checkName = "CHK_LOG_SESSIONS_TO_DB";
				break;
			case LOG_SESSIONS_TO_STDOUT:
				checkName = "CHK_LOG_SESSIONS_TO_STDOUT";
				break;
			case LOG_CRASH_REPORTS:
				checkName = "CHK_LOG_CRASH_REPORTS";
				break;
			default:
				// Reached only for a LogDestination constant that has no checkbox here; a null
				// option throws NullPointerException at the switch instead.
				throw new RuntimeException(option.toString());
			}
			Checkbox checkBox = (Checkbox)form.findElement(checkName);
			checkBox.setChecked(enabled);
			// Until a value arrives here, the checkbox stays disabled.
			checkBox.setEnabled(true);
		}
	}

	@Override
	public void onRefresh(Component component) {
		LogDestination option;
		// Maps the checkbox name back to its option. Any other name throws, so only the three
		// checkboxes built in show may use this listener.
		if (component.getName().equals("CHK_LOG_SESSIONS_TO_DB"))
			option = LogDestination.LOG_SESSIONS_TO_DB;
		else if (component.getName().equals("CHK_LOG_SESSIONS_TO_STDOUT"))
			option = LogDestination.LOG_SESSIONS_TO_STDOUT;
		else if (component.getName().equals("CHK_LOG_CRASH_REPORTS"))
			option = LogDestination.LOG_CRASH_REPORTS;
		else
			throw new RuntimeException(component.getName());
		Boolean enabled = ((Checkbox)component).isChecked(); 
		protocol.setOptionBoolean(connection,  session, option, enabled);
	}
}
