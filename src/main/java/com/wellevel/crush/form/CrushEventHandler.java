/*
 * Receives decoded crush events from CrushController. A received list page builds a CrushListForm,
 * shows it first when the client config is enabled, and then fills it. Received voting parameters
 * are passed on to the client's profile dispatcher. Open and close notifications do nothing.
 */
package com.wellevel.crush.form;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.common.session.Session;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.UserProfile;
import com.wellevel.crush.protocol.CrushCallbacks;
import com.wellevel.crush.protocol.CrushList;
import com.wellevel.crush.protocol.CrushParams;

public class CrushEventHandler implements CrushCallbacks {

	/**
	 * UI settings
	 */
	private ClientBase ui;
	/**
	 * Services to access global resources
	 */
	private GameClient services;

	/**
	 * Construct
	 */
	public CrushEventHandler(ClientBase ui, GameClient services, CrushController controller) {
		this.ui = ui;
		this.services = services;
	}

	public void onOpen(Session user) {
	}

	public void onClose(Session user) {
	}

	public void forwardCrushList(Session user, Integer page, CrushList crushes) {
		CrushListForm l = new CrushListForm(this.ui, this.services, user);
		// populateList finds the form by name and does nothing when no form exists.
		if (services.getConfig().isEnabled()) l.showForm(false);
		l.populateList(page, crushes);
	}

	public void forwardCrushParams(Session user, UserProfile profile, CrushParams crushParams) {
		services.getProfileDispatcher().onCrushParamsLoaded(user, profile, crushParams);
	}
}
