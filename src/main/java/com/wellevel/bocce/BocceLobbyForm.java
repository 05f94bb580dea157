/*
 * Routes bocce lobby and room messages to a table screen built for each call. Each forwarding
 * method creates a new BocceGameScreen from the session and form name and hands the message to it.
 * That screen finds the open room form and its engine by name, so no presenter is kept between
 * calls.
 */
package com.wellevel.bocce;

import com.wellevel.playroom.PlayRoomPresenter;
import com.wellevel.playroom.PlayroomListPanelBase;
import com.wellevel.playroom.RoomEventRouter;
import com.wellevel.playroom.RoomMessageHandler;
import com.wellevel.client.GameClient;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.client.model.LobbyListener;
import com.wellevel.client.model.ServiceType;
import com.wellevel.battleships.model.AimState;
import com.wellevel.battleships.model.GameConstants;
import com.wellevel.battleships.model.GameSnapshot;
import com.wellevel.common.session.Session;

import java.util.Collection;

public class BocceLobbyForm extends RoomEventRouter implements LobbyListener,GameConstants {
	private GameClient service;

	protected String getFormName() {
		return "FORM_LOBBY_BOCCE";
	}
	@Override
	protected PlayroomListPanelBase gameFor(Session initializer) {
		// Room list panel for this lobby, built with the create option hidden.
		return new BocceRoomScreen(uiFactory,service,controller,initializer,getFormName(),false);
	}
	@Override
	protected PlayRoomPresenter tableFor(Session initializer, String formName) {
		return createGameForm(initializer,formName);
	}
	@Override
	protected ServiceType getGameType() {
		return ServiceType.BOCCE;
	}

	public BocceLobbyForm(ClientBase uiFactory,GameClient service,RoomMessageHandler listener) {
		super(uiFactory,service,listener);
		this.service=service;
	}
	private BocceGameScreen createGameForm(Session initializer,String formName) {
		// Uses PLAYER_COUNT from GameConstants as the player count.
		BocceGameScreen form=new BocceGameScreen(uiFactory,service,controller,PLAYER_COUNT,initializer,formName);
		return form;
	}
	@Override
	public void notifyFlag(Session initializer,String formName,Boolean enabled) {
		// Reports the form ready to the handler only when opening the play room succeeds.
		if(createGameForm(initializer, formName).openPlayRoom()) {
			controller.sendFormReady(initializer, formName, enabled);
		}
	}
	@Override
	public void onEvent(Session initializer,String formName,Collection event) {
		createGameForm(initializer, formName).showPlayers(event);
	}
	public void sendStatus(Session initializer,String formName,GameSnapshot status) {
		createGameForm(initializer, formName).sendStatus(status);
	}
	public void sendMoveRequest(Session initializer,String formName,Integer player,AimState move,Integer remainingTime) {
		// remainingTime goes into the screen's moveIndex parameter.
		createGameForm(initializer, formName).sendMoveRequest(player, move, remainingTime);
	}
	public void sendMoveUpdate(Session initializer,String formName,AimState move) {
		createGameForm(initializer, formName).sendMoveUpdate(move);
	}
	public void sendMovePlayed(Session initializer,String formName,Integer player,AimState move,Integer remainingTime,Boolean newTurn) {
		// newTurn becomes the screen's useForm flag, which decides whether the engine receives the
		// screen itself or null.
		createGameForm(initializer, formName).sendMovePlayed(player, move, remainingTime, newTurn);
	}
}
