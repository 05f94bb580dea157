/*
 * Bridges the crush protocol and the client. Incoming messages are decoded into a CrushPacket and
 * dispatched on their leading CrushEvent to one CrushEventHandler. Outgoing requests are built as
 * packets that start with a CrushCommand and are sent through the GameClient. The handler created
 * in the constructor is also the lobby listener, so open, close and decoded events all reach the
 * same object.
 */
package com.wellevel.crush.form;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.common.session.Session;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.UserProfile;
import com.wellevel.crush.protocol.CrushCallbacksExt;
import com.wellevel.crush.protocol.CrushCommand;
import com.wellevel.crush.protocol.CrushEvent;
import com.wellevel.crush.protocol.CrushList;
import com.wellevel.crush.protocol.CrushPacket;
import com.wellevel.crush.protocol.CrushParams;
import com.wellevel.net.client.NetMessage;

public class CrushController implements ControllerListener, CrushCallbacksExt {

	/**
	 * Handler for incoming crush events
	 */
	private CrushEventHandler handler;
	/**
	 * Services to access global resources
	 */
	protected GameClient services;

	/**
	 * Return the event callback handler
	 */
	@Override
	public LobbyListener getLobbyListener() {
		return handler;
	}

	/**
	 * Construct
	 */
	public CrushController(ClientBase ui, GameClient services) {
		this.services = services;
		// The handler is created once per controller, and getLobbyListener returns this same
		// instance.
		handler = new CrushEventHandler(ui, services, this);
	}

	public final void onOpen(Session user) {
		handler.onOpen(user);
	}

	public final void handleMessage(Session user, NetMessage message) {
		CrushPacket packet = new CrushPacket(message);
		// The event enum is read first. The remaining fields must then be read in the order each
		// case expects, or the payload is misparsed.
		CrushEvent event = packet.readEnum(CrushEvent.class);
		switch (event) {
			case ON_CRUSH_PARAMS_RECEIVED: {
				UserProfile profile = packet.readRoomInfo();
				CrushParams params = packet.readCrushParams();
				handler.forwardCrushParams(user, profile, params);
				break;
			}
			case ON_CRUSH_LIST_RECEIVED: {
				Integer page = packet.readInteger();
				CrushList crushes = packet.readCrushList();
				handler.forwardCrushList(user, page, crushes);
				break;
			}
			default:
				// Events without a case are only logged to standard error, and the rest of their
				// payload is left unread.
				System.err.println("Unhandled message "+event.toString());
				break;
		}
	}

	public final void onClose(Session user) {
		handler.onClose(user);
	}

	// actions
	/**
	 * Request the crush list
	 */
	public void requestCrushList(Session user, Integer page) {
		CrushPacket packet = new CrushPacket();
		// Each request writes its command enum first, matching how handleMessage reads the event
		// enum before any field.
		packet.addEnum(CrushCommand.GET_CRUSH_LIST);
		packet.addInteger(page);
		this.services.send(packet);
	}

	public void requestCrushParams(Session user, UserProfile crush) {
		CrushPacket packet = new CrushPacket();
		packet.addEnum(CrushCommand.GET_CRUSH_PARAMS);
		packet.writeRoomInfo(crush);
		this.services.send(packet);
	}

	public void requestCrush(Session user, UserProfile crush) {
		CrushPacket packet = new CrushPacket();
		packet.addEnum(CrushCommand.CRUSH);
		packet.writeRoomInfo(crush);
		this.services.send(packet);
	}
}
