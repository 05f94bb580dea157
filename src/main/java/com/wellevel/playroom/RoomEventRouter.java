/*
 * Receives room callbacks keyed by session and table id and forwards each to the matching table
 * presenter, which subclasses resolve through tableFor; the lobby sit denial and getDelegate use
 * the session's list panel from gameFor instead. Game records carry no table, so they get a panel
 * of their own. The dispatcher in RoomMessageHandler decodes server events and calls the
 * on-prefixed methods here, while the annotated notify methods come from the implemented listener
 * types. Nothing is cached: the presenter is looked up again on every call.
 */
package com.wellevel.playroom;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.common.session.Session;
import com.wellevel.chat.room.RoomBase;
import com.wellevel.client.GameClient;
import com.wellevel.client.model.ServiceType;
import com.wellevel.client.model.UserProfile;
import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameRecordList;
import com.wellevel.game.room.RoomListener;
import com.wellevel.game.room.SeatView;
import com.wellevel.game.room.SitDenial;
import com.wellevel.game.room.TimeControl;
import com.wellevel.room.event.ChatPhrase;
import com.wellevel.room.event.RoomUserStatus;
import java.util.Collection;

public abstract class RoomEventRouter extends RoomBase implements RoomListener {
	
	
	
	/**
	 * Kept with its own subtype; the same object is also passed to the superclass constructor.
	 */
	protected RoomMessageHandler controller;
	
	
	
	public RoomEventRouter(
	final ClientBase context,
	final GameClient client,
	final RoomMessageHandler controller
	) {
		super(context,client,controller);
		this.controller = controller;
	}
	
	/**
	 * Every table-level callback calls this first, so it must return a presenter for any table id
	 * the server sends; a null result makes the forwarding call throw NullPointerException.
	 */
	protected abstract PlayRoomPresenter tableFor(
	Session session,
	String tableId
	);
	
	/**
	 * The list panel for a session, which getDelegate returns.
	 */
	protected abstract PlayroomListPanelBase gameFor(
	Session session
	);
	
	/**
	 * The base class gets the same list panel that lobby sit denials are shown on.
	 */
	@Override
	protected PlayroomListPanelBase getDelegate(
	Session session
	) {return gameFor(session);}
	
	/**
	 * Connecting does nothing here.
	 */
	@Override
	public void onConnect(
	Session session
	) {}
	
	@Override
	public void onDisconnect(
	Session session
	) {}
	
	@Override
	public void notifyUsers(
	Session session,
	String tableId,
	Collection players
	) {
		// The player collection is handed to the presenter as received.
		tableFor(session,tableId).sendPlayerList(players);
	}
	
	@Override
	public void notifyUserStatus(
	Session session,
	String tableId,
	RoomUserStatus user
	) {
		tableFor(session,tableId).addUser(user);
	}
	
	@Override
	public void notifyUser(
	Session session,
	String tableId,
	UserProfile profile
	) {
		tableFor(session,tableId).handleAction(profile);
	}
	
	@Override
	public void notifyUserMessage(
	Session session,
	String tableId,
	UserProfile profile,
	String message
	) {
		tableFor(session,tableId).sendMessage(profile,message);
	}
	
	@Override
	public void notifyUserPhrase(
	Session session,
	String tableId,
	UserProfile profile,
	ChatPhrase message
	) {
		tableFor(session,tableId).sendMessageWithCode(
			profile,
			message
		);
	}
	
	/**
	 * Side and timeout arrive in the order the dispatcher read them from the packet.
	 */
	public void onPlayerTurn(
	Session session,
	String tableId,
	Integer player,
	Integer timeout
	) {
		tableFor(session,tableId).setActivePlayer(player,timeout);
	}
	
	public void onGamePrepare(
	Session session,
	String tableId
	) {
		tableFor(session,tableId).buildSeats();
	}
	
	public void onSeatStatusChange(
	Session session,
	String tableId,
	SeatView seat
	) {
		tableFor(session,tableId).updateSeat(seat);
	}
	
	public void onStartEnabledChange(
	Session session,
	String tableId,
	Boolean enabled
	) {
		tableFor(session,tableId).setStartEnabled(enabled);
	}
	
	public void onQuitLocked(
	Session session,
	String tableId,
	Boolean enabled
	) {
		tableFor(session,tableId).setQuitLocked(enabled);
	}
	
	public void onUserRatingChanged(
	Session session,
	String tableId,
	RoomUserStatus status
	) {
		tableFor(session,tableId).forwardResult(status);
	}
	
	@Override
	public void notifyRoomStatus(
	Session session,
	String tableId,
	RoomUserStatus status
	) {
		tableFor(session,tableId).paintUser(status);
	}
	
	@Override
	public void notifyRoom(
	Session session,
	String tableId
	) {
		tableFor(session,tableId).becomeHost();
	}
	
	public void onLoadPlayroomSettings(
	Session session,
	String tableId,
	TimeControl settings
	) {
		tableFor(session,tableId).applySettings(settings);
	}
	
	public void onPlayroomSitDenied(
	Session session,
	String tableId
	) {tableFor(session,tableId).showCantSitRating();}
	
	/**
	 * Unlike the others, this denial is shown by the session's list panel, which receives the
	 * table id instead of it being resolved to a presenter.
	 */
	public void onLobbySitDenied(
	Session session,
	String tableId,
	SitDenial denialReason
	) {gameFor(session).showSitDenied(tableId,denialReason);}
	
	public void onTieOffered(
	Session session,
	String tableId
	) {tableFor(session,tableId).offerDraw();}
	
	public void onCancelOffered(
	Session session,
	String tableId
	) {tableFor(session,tableId).cancelOffer();}
	
	public void onGameEnd(
	Session session,
	String tableId,
	GameEnd info
	) {tableFor(session,tableId).onGameOver(info);}
	
	public void onYouAreAPlayer(
	Session session,
	String tableId,
	Integer side
	) {tableFor(session,tableId).setMyPlayerNum(side);}
	
	public void onGameRecordsReceived(
	Session session,
	UserProfile user,
	ServiceType game,
	Integer server,
	GameRecordList records
	) {
		// Game records belong to a user rather than a table, so a new records panel is built for
		// each reply from the inherited UI factory and client.
		new GameRecordsPanel(
			uiFactory,
			client,
			session,
			user
		).fillRecords(game,server,records);
	}
	
	@Override
	public void notifyText(
	Session session,
	String tableId,
	String move
	) {
		// The server's text is treated as a move and passed to the presenter.
		tableFor(session,tableId).forwardMove(move);
	}
	
	public void onGameStartSound(
	Session session,
	String tableId
	) {tableFor(session,tableId).sendNewGame();}
	
	public void onYourNewRating(
	Session session,
	String tableId,
	Integer rating
	) {tableFor(session,tableId).showNewRating(rating);}
	
	public void onOpponentReady(
	Session session,
	String tableId
	) {tableFor(session,tableId).onReady();}
}
