/*
 * Decodes incoming room packets into calls on the router created for this handler and encodes
 * outgoing room actions as messages. Each incoming packet starts with a flag: when false the
 * packet goes to the subclass's sendMessage, when true an event enum follows and then the fields
 * of that event. Outgoing messages come from the subclass's newOutgoingMessage, are filled with an
 * action enum and its fields, and are sent over the inherited connection. Reads and writes rely on
 * field order only, so each case must read exactly what the server wrote, in the same order.
 */
package com.wellevel.playroom;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.common.session.Session;
import com.wellevel.chat.room.AbstractRoomHandler;
import com.wellevel.chat.room.RoomBase;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ControllerListener;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.UserProfile;
import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameRecordList;
import com.wellevel.game.room.GameRoom;
import com.wellevel.game.room.RoomAction;
import com.wellevel.game.room.RoomEvent;
import com.wellevel.game.room.RoomHandler;
import com.wellevel.game.room.SeatView;
import com.wellevel.game.room.SitDenial;
import com.wellevel.game.room.TimeControl;
import com.wellevel.net.client.NetMessage;
import com.wellevel.room.event.RoomStatePacket;
import com.wellevel.room.event.RoomUserStatus;
import java.util.Collection;

public abstract class RoomMessageHandler extends AbstractRoomHandler implements
ControllerListener, RoomHandler {
	
	
	
	/**
	 * Field initialisers run after the super constructor returns, so delegate must already be set
	 * by then and must be a RoomEventRouter.
	 */
	protected RoomEventRouter roomView = (RoomEventRouter) delegate;
	
	
	
	public RoomMessageHandler(final ClientBase owner,final GameClient worker) {super(owner,worker);}
	
	/**
	 * Supplies the base class with the router from createRouter, built from the client base alone.
	 */
	@Override
	protected RoomBase createDelegate(
	final ClientBase delegate,
	final GameClient owner
	) {return createRouter(delegate);}
	
	protected abstract RoomEventRouter createRouter(
	final ClientBase delegate
	);
	
	/**
	 * Incoming packets are parsed into GameRoom objects, the type dispatchMessage reads its fields
	 * from.
	 */
	@Override
	protected RoomStatePacket parseMessage(NetMessage message) {return parseRoomMessage(message);}
	
	protected abstract GameRoom parseRoomMessage(NetMessage message);
	
	
	@Override
	public void dispatchMessage(
	final Session session,
	final RoomStatePacket packet
	) {
		final GameRoom room = parseRoomMessage(packet);
		// Worked case: a packet with flag true, event ON_PLAYER_TURN, then table id, side 1 and
		// timeout 30000 reaches onPlayerTurn with those three values; with flag false nothing more
		// is read here.
		if (!room.readBoolean()) sendMessage(session,room);
		else {
			final RoomEvent event = room.readEnum(RoomEvent.class);
			switch (event) {
			case ON_PLAYER_TURN: {
				// Every table event reads the table id first, before its own fields.
				final String $tableId = room.readString();
				final Integer side = room.readInteger();
				final Integer timeout = room.readInteger();
				roomView.onPlayerTurn(session,$tableId,side,timeout);
			} break;
			case ON_GAME_PREPARE: {
				final String $tableId = room.readString();
				roomView.onGamePrepare(session,$tableId);
			} break;
			case ON_SEAT_STATUS_CHANGE: {
				final String $tableId = room.readString();
				SeatView seat = room.getSeat();
				roomView.onSeatStatusChange(session,$tableId,seat);
			} break;
			case ON_START_ENABLED_CHANGE: {
				final String $tableId = room.readString();
				Boolean enabled = room.readBoolean();
				roomView.onStartEnabledChange(session,$tableId,enabled);
			} break;
			case ON_QUIT_LOCKED: {
				final String $tableId = room.readString();
				Boolean enabled = room.readBoolean();
				roomView.onQuitLocked(session,$tableId,enabled);
			} break;
			case YOU_ARE_A_PLAYER: {
				final String $tableId = room.readString();
				// The integer read here is handed on as this client's player number.
				final Integer n = room.readInteger();
				roomView.onYouAreAPlayer(session,$tableId,n);
			} break;
			// Game start goes to onEvent with the table's player names.
			case ON_GAME_START: {
				String tableId = room.readString();
				final Collection players = room.readStrings();
				roomView.onEvent(session,tableId,players);
			} break;
			case ON_GAME_START_SOUND: {
				final String $tableId = room.readString();
				roomView.onGameStartSound(session,$tableId);
			} break;
			case ON_USER_RATING_CHANGED: {
				final String $tableId = room.readString();
				final RoomUserStatus status = room.readRoomUserStatus();
				roomView.onUserRatingChanged(session,$tableId,status);
			} break;
			case ON_LOAD_PLAYROOM_SETTINGS: {
				final String $tableId = room.readString();
				// The settings come back through the generic user-status reader and are cast,
				// mirroring writeUserStatus in sendSavePlayroomSettings; any other type here
				// throws ClassCastException.
				final TimeControl settings = (TimeControl)room.readUserStatus();
				roomView.onLoadPlayroomSettings(session,$tableId,settings);
			} break;
			case ON_PLAYROOM_SIT_DENIED: {
				final String $tableId = room.readString();
				roomView.onPlayroomSitDenied(session,$tableId);
			} break;
			case ON_LOBBY_SIT_DENIED: {
				final String $tableId = room.readString();
				// This denial goes to the lobby list panel, not to a table presenter.
				final SitDenial denialReason = room
					.readEnum(SitDenial.class);
				roomView.onLobbySitDenied(session,$tableId,denialReason);
			} break;
			case ON_TIE_OFFERED: {
				final String $tableId = room.readString();
				roomView.onTieOffered(session,$tableId);
			} break;
			case ON_CANCEL_OFFERED: {
				final String $tableId = room.readString();
				roomView.onCancelOffered(session,$tableId);
			} break;
			case ON_GAME_END: {
				final String $tableId = room.readString();
				final GameEnd info = room.getGameEnd();
				roomView.onGameEnd(session,$tableId,info);
			} break;
			case ON_GAME_RECORDS_RECEIVED: {
				// Records carry no table id: the fields are profile, service type, server number
				// and record list, the same order sendGetGameRecords writes them.
				final UserProfile profile = room.readRoomInfo();
				final ServiceType serviceType = room
					.readEnum(ServiceType.class);
				final Integer server = room.readInteger();
				final GameRecordList records = room.getGameRecordList();
				roomView.onGameRecordsReceived(
					session,
					profile,
					serviceType,
					server,
					records
				);
			} break;
			case YOUR_NEW_RATING: {
				final String $tableId = room.readString();
				final Integer rating = room.readInteger();
				roomView.onYourNewRating(session,$tableId,rating);
			} break;
			case ON_OPPONENT_READY: {
				final String $tableId = room.readString();
				roomView.onOpponentReady(session,$tableId);
			} break;
			// Any event without a case prints its name and is skipped. A new
			// event type needs a case here before it can arrive.
			default:
				System.err.println(
					"Unhandled message "+event.toString()
				);
			}
		}
	}
	
	/**
	 * Receives every packet whose leading flag is false, already parsed into a GameRoom.
	 */
	protected abstract void sendMessage(
	Session session,
	GameRoom room
	);
	
	/**
	 * Each send method asks for a fresh message, so no outgoing state is shared between sends.
	 */
	protected abstract GameRoom newOutgoingMessage();
	
	public void sendFormReady(
	final Session session,
	final String tableId,
	final Boolean host
	) {
		final GameRoom room = newOutgoingMessage();
		// Writes the action ON_FORM_READY, then the table id, then the host flag; the other
		// senders follow the same action-then-table-id pattern.
		room.addEnum(RoomAction.ON_FORM_READY);
		room.addString(tableId);
		room.addBoolean(host);
		connection.send(room);
	}
	
	 public void sendSeatClick(
	final Session session,
	final String $tableId,
	final Integer playerType
	) {
		final GameRoom room = newOutgoingMessage();
		room.addEnum(RoomAction.ON_SEAT_CLICK);
		room.addString($tableId);
		// The seat click carries the player type as its only extra field.
		room.addInteger(playerType);
		connection.send(room);
	}
	
	public void sendStartClick(
	final Session session,
	final String $tableId
	) {
		final GameRoom room = newOutgoingMessage();
		room.addEnum(RoomAction.ON_START_CLICK);
		room.addString($tableId);
		connection.send(room);
	}
	
	public void sendSavePlayroomSettings(
	final Session session,
	final String $tableId,
	final TimeControl settings
	) {
		final GameRoom room = newOutgoingMessage();
		room.addEnum(RoomAction.ON_SAVE_PLAYROOM_SETTINGS);
		room.addString($tableId);
		// Written with writeUserStatus so the ON_LOAD_PLAYROOM_SETTINGS case can read it back with
		// readUserStatus.
		room.writeUserStatus(settings);
		connection.send(room);
	}
	
	public void sendResign(
	final Session session,
	final String $tableId
	) {
		final GameRoom room = newOutgoingMessage();
		room.addEnum(RoomAction.ON_RESIGN);
		room.addString($tableId);
		connection.send(room);
	}
	
	/**
	 * Tie and cancel each have an offer message and a separate final message, sendTie and
	 * sendCancel.
	 */
	public void sendTieOffered(
	final Session session,
	final String $tableId
	) {
		final GameRoom room = newOutgoingMessage();
		room.addEnum(RoomAction.ON_TIE_OFFERED);
		room.addString($tableId);
		connection.send(room);
	}
	
	public void sendTie(
	final Session session,
	final String $tableId
	) {
		final GameRoom room = newOutgoingMessage();
		room.addEnum(RoomAction.ON_TIE);
		room.addString($tableId);
		connection.send(room);
	}
	
	public void sendCancelOffered(
	final Session session,
	final String $tableId
	) {
		final GameRoom room = newOutgoingMessage();
		room.addEnum(RoomAction.ON_CANCEL_OFFERED);
		room.addString($tableId);
		connection.send(room);
	}
	
	public void sendCancel(
	final Session session,
	final String $tableId
	) {
		final GameRoom room = newOutgoingMessage();
		room.addEnum(RoomAction.ON_CANCEL);
		room.addString($tableId);
		connection.send(room);
	}
	
	public void sendClockFlag(
	final Session session,
	final String $tableId
	) {
		final GameRoom room = newOutgoingMessage();
		// The flag message carries only the action and the table id.
		room.addEnum(RoomAction.ON_CLOCK_FLAG);
		room.addString($tableId);
		connection.send(room);
	}
	
	public void sendGetGameRecords(
	final Session session,
	final UserProfile profile,
	final ServiceType serviceType,
	final Integer server
	) {
		final GameRoom room = newOutgoingMessage();
		// Game records are requested per user, service type and server, with no table id.
		room.addEnum(RoomAction.GET_GAME_RECORDS);
		room.writeRoomInfo(profile);
		room.addEnum(serviceType);
		room.addInteger(server);
		connection.send(room);
	}
}
