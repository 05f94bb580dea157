/*
 * Decodes incoming account messages for the login flow and builds the outgoing requests.
 * handleMessage wraps a NetMessage in an AccountPacket, reads an AppEvent tag, then reads that
 * event's fields and passes them to the LoginHandler made in the constructor. The send methods
 * work the other way: each writes a RequestType tag and any payload, then hands the packet to the
 * GameClient given at construction. The same handler is returned as the lobby listener. It holds a
 * reference back to this object, so it both receives decoded events and starts the sends.
 */
package com.wellevel.app.forms;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.UserProfile;
import com.wellevel.client.login.AccountPacket;
import com.wellevel.client.login.AccountRecord;
import com.wellevel.client.login.AppEvent;
import com.wellevel.client.login.ConnectionError;
import com.wellevel.client.login.LoginRecord;
import com.wellevel.client.login.ModerationFlag;
import com.wellevel.client.login.RegisterError;
import com.wellevel.client.login.RequestType;
import com.wellevel.client.login.ServerConstants;
import com.wellevel.net.client.NetMessage;
import com.wellevel.common.session.Session;

public class LoginClient implements ServerConstants, ControllerListener {

	private GameClient connection;
	private LoginHandler handler;
	
	// SWITCHING
	@Override
	public LobbyListener getLobbyListener() {
		// Returns the single handler created in the constructor, so lobby events and decoded
		// messages reach the same instance.
		return this.handler;
	}
	
	// INIT
	public LoginClient(ClientBase context, GameClient connection) {
		this.connection = connection;
		// The handler gets a back reference to this object so that, for example, askStartApp can
		// call sendAskStartApp.
		this.handler = new LoginHandler(context, connection, this);
	}

	//NEW
	public void askStartApp(Session session) {
		this.handler.askStartApp(session);
	}

	//RECEIVING
	public void handleMessage(Session session, NetMessage message) {
		AccountPacket packet = new AccountPacket(message);
		// The event tag must be read before any field. Each case then reads its fields in a fixed
		// order, so reordering the reads would misalign the rest of the packet. A null tag makes
		// the switch throw NullPointerException.
		AppEvent type = packet.readEnum(AppEvent.class);
		switch (type) {
		case START_APP:
			// START_APP carries the required version first and the client id second.
			Integer requiredVersion = packet.readInteger();
			Integer clientId = packet.readInteger();
			this.handler.onStartApp(session, requiredVersion, clientId);
			break;
		case REGISTER_OK:
			this.handler.onRegisterOk(session);
			break;
		case REGISTER_ERROR:
			RegisterError registerError = packet.readEnum(RegisterError.class);
			// The record read after the error code is passed on as is; the handler treats a
			// non-null record as a proposed alternative login.
			AccountRecord request = packet.randomOffset();
			this.handler.onRegisterError(session, registerError, request);
			break;
		case LOGIN_OK:
			UserProfile userProfile = packet.readRoomInfo();
			Boolean loggedOnce = packet.readBoolean();
			this.handler.onLoginOk(session, userProfile, loggedOnce);
			break;
		case LOGIN_ERROR:
			ConnectionError loginError = packet.readEnum(ConnectionError.class);
			this.handler.onLoginError(session, loginError);
			break;
		case LOGOUT_OK:
			this.handler.onLogoutOk(session);
			break;
		case FORCE_LOGOUT:
			String forceLogoutReason = packet.readString();
			ModerationFlag moderationFlag = packet.readEnum(ModerationFlag.class);
			this.handler.onForceLogout(session, forceLogoutReason, moderationFlag);
			break;
		case ON_TOS_RECEIVED:
			String tos = packet.readString();
			this.handler.onTosReceived(session, tos);
			break;
		default:
			// Event types without a case are logged to standard error and otherwise ignored.
			System.err.println("Unhandled message " + type.toString());
			break;
		}
	}

	//HELPERS
		public void onDisconnect(Session session) {
			this.handler.onDisconnect(session);
		}

		public void sendAskStartApp(Session session, com.wellevel.client.login.UserProfile submission) {
				AccountPacket packet = new AccountPacket();
				// Every request begins with its RequestType tag, mirroring how handleMessage reads
				// the AppEvent tag first.
				packet.addEnum(RequestType.ASK_START_APP);
				packet.writeUserProfile(submission);
				connection.send(packet);
			}

		public void sendLogin(Session session, LoginRecord loginRecord) {
				AccountPacket packet = new AccountPacket();
				packet.addEnum(RequestType.LOGIN);
				packet.writeLogin(loginRecord);
				connection.send(packet);
			}

		/**
		 * Logout, graceful quit and terms requests carry only the tag, with no payload.
		 */
		public void sendLogout(Session session) {
				AccountPacket packet = new AccountPacket();
				packet.addEnum(RequestType.LOGOUT);
				connection.send(packet);
			}

		public void sendGracefulQuit(Session session) {
				AccountPacket packet = new AccountPacket();
				packet.addEnum(RequestType.GRACIOUS_QUIT);
				connection.send(packet);
			}

		public void sendRegister(Session session, AccountRecord accountRecord) {
				AccountPacket packet = new AccountPacket();
				packet.addEnum(RequestType.REGISTER);
				packet.writeAccount(accountRecord);
				connection.send(packet);
			}

		public void sendGetTos(Session session) {
				AccountPacket packet = new AccountPacket();
				packet.addEnum(RequestType.GET_TOS);
				connection.send(packet);
			}

}
