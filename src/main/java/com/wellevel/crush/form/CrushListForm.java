/*
 * Shows the paged list of crushes in a form widget found by the name FORM_CRUSH_LIST, and refills
 * it whenever a page of results arrives. showForm builds the form once and then asks the
 * controller for page 0. The server's reply reaches populateList through CrushEventHandler, which
 * creates a new instance for each reply. Because the form is looked up by name, that new instance
 * fills the form an earlier one built. Page changes and profile buttons call back into this object
 * as its listener and paint handler.
 */
package com.wellevel.crush.form;

import com.wellevel.client.gui.toolkit.widget.Component;
import com.wellevel.client.gui.toolkit.widget.Button;
import com.wellevel.client.gui.toolkit.widget.Label;
import com.wellevel.a.a.a.layout.ComponentContainer;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.FontSize;
import com.wellevel.a.a.a.settings.Orientation;
import com.wellevel.a.a.a.settings.PaintHandler;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.a.a.a.settings.ResultHandler;
import com.wellevel.common.session.Session;
import com.wellevel.chat.panel.PageChangeListener;
import com.wellevel.chat.panel.PageSelector;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.AppConfig;
import com.wellevel.client.model.Task;
import com.wellevel.client.model.UserProfile;
import com.wellevel.crush.protocol.CrushDate;
import com.wellevel.crush.protocol.CrushList;
import com.wellevel.i18n.Translations;
import com.wellevel.liveuser.monitor.UserMenuBuilder;

import java.util.Collection;

public class CrushListForm implements PaintHandler, ResultHandler, PageChangeListener {

	/**
	 * The crush list form
	 */
	private com.wellevel.a.a.a.settings.Session form;
	/**
	 * UI settings
	 */
	private ClientBase dialogFactory;
	/**
	 * Reference to global services
	 */
	private GameClient game;
	/**
	 * Crush request controller
	 */
	private CrushController controller;
	/**
	 * The logged in user
	 */
	private Session user;

	public CrushListForm(ClientBase dialogFactory, GameClient services, Session user) {
		this.dialogFactory = dialogFactory;
		this.game = services;
		this.controller = services.getCrushController();
		this.user = user;
	}

	/**
	 * Show the form
	 */
	public void showForm(Boolean loggedIn) {
		// An existing form is reused instead of building a second one.
		form = this.dialogFactory.getWidget("FORM_CRUSH_LIST");
		if (form != null) {
			/**
			 * Already been created.
			 */
			if (loggedIn) {
				// With loggedIn true, an existing form is stopped; with false, it is left as it
				// is.
				form.stop();
			}
		}else{
			form = dialogFactory.addWidget(true, "FORM_CRUSH_LIST", true, loggedIn);
			form.setTitle(Translations.translate("FRM_CRUSH_LIST:CRUSHES_LIST"));
			form.setSubtitle(dialogFactory.createIcon("crush"), Translations.translate("FRM_CRUSH_LIST:CRUSHES_LIST"));
			form.setListener(this);

			ComponentContainer root = dialogFactory.createBoundContainer(Orientation.VERTICAL);

			root.addComponent(dialogFactory.createLabel(Translations.translate("FRM_CRUSH_LIST:EXPLAIN")));

			// Three cells per row: the date, the user panel and the profile button.
			ComponentContainer list = dialogFactory.createSized(3);
			list.setName("PAN_LIST");
			root.addComponent(list);

			ComponentContainer pageSelector = dialogFactory.createBoundContainer(Orientation.VERTICAL);
			pageSelector.setName("PAN_PAGE_SELECTOR");
			root.addComponent(pageSelector);
			form.setContext(dialogFactory.createContainer(root));
			form.start();
			// Only the first build requests data, and the list stays empty until the reply calls
			// populateList.
			requestCrushList(0);
		}
	}

	@Override
	public void handle(Task task, Boolean success) {
		// Login panels registered for this form's content are unregistered before the task runs.
		UserMenuBuilder.unregisterLoginPanels(user, game, form.getContext());
		task.execute();
	}

	/**
	 * Populate the form after response
	 *
	 * @param page
	 * @param crushes
	 */
	public void populateList(Integer page, CrushList crushes) {
		// The form is looked up again because this instance may not be the one that built it.
		form = this.dialogFactory.getWidget("FORM_CRUSH_LIST");
		if (form != null) {
			// Panels registered by the previous fill are unregistered before the rows are rebuilt.
			UserMenuBuilder.unregisterLoginPanels(this.user, this.game, form.getContext());

			ComponentContainer listPanel = (ComponentContainer)form.findElement("PAN_LIST");
			// Both panels are disabled and emptied while being refilled, then enabled again once
			// every row is added.
			listPanel.setEnabled(false);
			listPanel.clearChildren();

			ComponentContainer pageSelector = (ComponentContainer)form.findElement("PAN_PAGE_SELECTOR");
			pageSelector.clearChildren();
			pageSelector.setEnabled(false);

			// Header row. The empty third header sits above the profile button column.
			for (String header : new String[] { Translations.translate("FRM_CRUSH_LIST:COL_WHEN"),
					Translations.translate("FRM_CRUSH_LIST:COL_WHO"),
					"" }) {
				Label label = dialogFactory.createLabel(header);
				label.setColor(PaletteColor.ORANGE);
				listPanel.addComponent(label);
			}
			// Each crush adds exactly three cells, which keeps the three-column grid aligned.
			for (CrushDate crush : (Collection<CrushDate>) crushes.getCrushes()) {
				Label label = dialogFactory.createLabel();
				label.setText(AppConfig.formatDateTime(crush.getDate()));
				listPanel.addComponent(label);

				listPanel.addComponent(new UserMenuBuilder(dialogFactory, this.user, this.game, crush.getUser(), true, null, null, crush.getUser().getName(), false).buildPanel());

				Button button = dialogFactory.createButton(FontSize.NORMAL);
				button.setName("BTN_VIEW_PROFILE");
				// The user is stored on the button so that paint can find which profile to
				// request.
				button.getData().put("BUNDLE_IUSER", crush.getUser());
				button.setIcon(dialogFactory.createIcon("profile"));
				button.setPaintHandler(this);
				listPanel.addComponent(button);
			}

			// The page selector gets the current page, the total count and this page's row count.
			// The translated zero-row text is also passed in.
			pageSelector.addComponent(new PageSelector(dialogFactory, this, page, crushes.getCount(), crushes.getCrushes().size(),
					Translations.translate("FRM_CRUSH_LIST:ZERO_ROW")).createView());

			listPanel.setEnabled(true);
			pageSelector.setEnabled(true);

			// Starting and connecting the form after every change makes the refilled content show.
			form.start();
			form.connect();
		}
	}

	/**
	 * Request the crush list
	 */
	private void requestCrushList(Integer page) {
		this.controller.requestCrushList(user, page);
	}

	@Override
	public void onPageChanged(Integer page) {
		requestCrushList(page);
	}

	@Override
	public void paint(Component component) {
		// The profile is read before the name check, so any component passed in must carry a data
		// map.
		UserProfile profile = (UserProfile)component.getData().get("BUNDLE_IUSER");
		if (component.getName().equals("BTN_VIEW_PROFILE")) {
			// The button is disabled before the profile request is sent.
			component.setEnabled(false);
			this.game.getProfileMessenger().requestProfile(user, profile);
		}
	}
}
