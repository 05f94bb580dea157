/*
 * Encodes and decodes game records on the GameRoom message stream. Each writer calls addNullMarker
 * and writes fields only when it returns false; the matching reader calls readNullMarker and
 * either returns null or reads the same fields in the same order, so writer and reader must change
 * together. Nested values reuse the pattern: restoreGame writes its outcome with restoreOutcome
 * and its hits through OutcomeAdapter, while snapshotGame reads them back with snapshotOutcome and
 * OutcomeProvider.
 */
package com.wellevel.battleships.model;

import com.wellevel.battleships.model.state.BallColor;
import com.wellevel.battleships.model.state.GameState;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.GameRoom;
import com.wellevel.game.room.Point2D;
import com.wellevel.net.client.NetMessage;

import java.util.Collection;

// Writes and reads this game's values.
public class GameMemento extends GameRoom
{
	public GameMemento(NetMessage game) {
		super(game, 0, 0, 0, 0);
	}
	
	public GameMemento(Boolean teams, Boolean boccePlayerCount) {
		super(ServiceType.BOCCE, teams, boccePlayerCount);
	}
	
	public void restoreOutcome(MoveOutcome outcome) {
		// Written as enum, point, boolean; snapshotOutcome reads them in that order.
		if (!this.addNullMarker((Object)outcome)) {
			this.addEnum((Enum)outcome.getState());
			this.setPoint2D(outcome.getBoard());
			this.addBoolean(outcome.getFlag());
		}
	}
	
	public MoveOutcome snapshotOutcome() {
		MoveOutcome snapshot;
		if (this.readNullMarker())
			snapshot = null;
		else {
			BallColor game = this.readEnum(BallColor.class);
			Point2D player = this.getPoint2D();
			Boolean current = this.readBoolean();
			snapshot = new MoveOutcome(game, player, current);
		}
		return snapshot;
	}
	
	public void restoreItems(Collection outcomes) {
		this.addCollection(outcomes, new OutcomeAdapter(this));
	}
	
	public Collection snapshotItems() {
		return this.readCollection(new OutcomeProvider(this));
	}
	
	public void writeUser(AimState state) {
		if (!this.addNullMarker((Object)state)) {
			// Order is angle, power, lift, start position, armed; snapshotState reads the same
			// order.
			this.addDouble(state.getAngle());
			this.addDouble(state.getPower());
			this.addDouble(state.getLift());
			this.addDouble(state.getStartPosition());
			this.addBoolean(state.isArmed());
		}
	}
	
	public AimState snapshotState() {
		AimState game;
		if (this.readNullMarker())
			game = null;
		else {
			Double vx = this.readDouble();
			Double vy = this.readDouble();
			Double ax = this.readDouble();
			Double ay = this.readDouble();
			Boolean cha = this.readBoolean();
			// Values reach AimState's constructor in the order writeUser wrote them.
			game = new AimState(vx, vy, ax, ay, cha);
		}
		return game;
	}
	
	public void restoreGame(GameSnapshot state) {
		if (!this.addNullMarker((Object)state)) {
			// Order is state, count, outcome, hits, misses, ships; snapshotGame reads the same
			// order.
			this.addEnum((Enum)state.getGame());
			this.addInteger(state.getCount());
			this.restoreOutcome(state.getOutcome());
			this.restoreItems(state.getHits());
			this.addIntegers(state.getMisses());
			this.addIntegers(state.getShips());
		}
	}
	
	/*
	 * @see GameRoom#getGameEnd()
	 */
	@Override
	public GameEnd getGameEnd() {
		GameInfo info;
		if (this.readNullMarker())
			info = null;
		else {
			// Reads result, integer, string and an integer collection; no matching writer is in
			// this class.
			GameResult state = this.readEnum(GameResult.class);
			Integer total = this.readInteger();
			String game = this.readString();
			Collection position = this.readIntegers();
			info = new GameInfo(state, total, game, position);
		}
		return info;
	}
	
	public GameSnapshot snapshotGame() {
		GameSnapshot state;
		if (this.readNullMarker())
			state = null;
		else {
			GameState game = this.readEnum(GameState.class);
			Integer weight = this.readInteger();
			MoveOutcome pintable = this.snapshotOutcome();
			Collection Ship = this.snapshotItems();
			Collection callback = this.readIntegers();
			Collection player = this.readIntegers();
			state = new GameSnapshot(game, weight, pintable, Ship, callback, player);
		}
		return state;
	}
}
