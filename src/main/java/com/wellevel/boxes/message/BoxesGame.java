/*
 * Encodes and decodes the boxes game's messages on top of GameRoom's primitive stream readers and
 * writers. Each apply method writes a value, and each build or collect method reads one back field
 * by field in the same order, so a change to one side must be mirrored on the other. Collections
 * pass BoxAddListener, DropSupplier or RemovalSupplier adapters, which call back into applyDrop,
 * buildDrop or buildRemoval for each element.
 */
package com.wellevel.boxes.message;

import com.wellevel.boxes.message.animation.BlockColor;
import com.wellevel.boxes.message.animation.StepResult;
import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.GameRoom;
import com.wellevel.game.room.Point;
import com.wellevel.net.client.NetMessage;

import java.util.Collection;

public class BoxesGame extends GameRoom {
	public BoxesGame(NetMessage m) {
		// Passes coordinate bounds of columns 0 to 8 and rows 0 to 7, one less than each board
		// count.
		super(m, 0, BoardConstants.COLUMN_COUNT - 1, 0, BoardConstants.ROW_COUNT - 1);
	}

	public BoxesGame(Boolean p, Boolean c) {
		super(ServiceType.BOXES, p, c);
	}

	/**
	 * The position and color are written only when addNullMarker returns false, and buildDrop
	 * reads them back in this same order.
	 */
	public void applyDrop(BoxDrop elem) {
		if (!this.addNullMarker(elem)) {
			this.writeRoomInfo(elem.getPosition());
			this.addEnum(elem.getColor());
		}
	}

	public BoxDrop buildDrop() {
		BoxDrop res = null;
		if (!this.readNullMarker()) {

			Point position;
			position = this.getPoint();
			BlockColor color = readEnum(BlockColor.class);
			res = new BoxDrop(position, color);
		}
		return res;
	}
	
	public void applyDrops(Collection drops) {
		this.addCollection(drops, new BoxAddListener(this));
	}
	
	public Collection collectDrops() {
		return this.readCollection(new DropSupplier(this));
	}
	
	public void applyRemoval(BoxRemoval elem) {
		if (!this.addNullMarker(elem)) {
			this.writeRoomInfo(elem.getPosition());
		}
	}

	public BoxRemoval buildRemoval() {
		BoxRemoval res = null;
		if (!this.readNullMarker()) {

			Point position;
			position = this.getPoint();
			res = new BoxRemoval(position);
		}
		return res;
	}
	
	public Collection collectRemovals() {
		return this.readCollection(new RemovalSupplier(this));
	}
	
	public FullGameState buildState() {
		FullGameState res = null;
		if (!this.readNullMarker()) {

			StepResult x;
			Integer m;
			Collection p;
			Collection d;
			Collection r;
			Collection l;
			// The read order must match applyState: the player, the move count, the placed drops,
			// the dropped colors, then the removed and landed integers.
			x = this.readEnum(StepResult.class);
			m = this.readInteger();
			p = this.collectDrops();
			d = this.readEnums(BlockColor.class);
			r = this.readIntegers();
			l = this.readIntegers();
			res = new FullGameState(x, m, p, d, r, l);
		}
		return res;
	}

	public void applyState(FullGameState state) {
		if (!this.addNullMarker(state)) {
			this.addEnum(state.getPlayer());
			this.addInteger(state.getMoveCount());
			this.applyDrops(state.getPlaced());
			this.addEnums(state.getDropped());
			this.addIntegers(state.getRemoved());
			this.addIntegers(state.getLanded());
		}
	}
	
	/**
	 * Decodes a result, an integer, a string and an integer collection into a GameStatusUpdate, or
	 * returns null when a null marker is read.
	 */
	@Override
	public GameEnd getGameEnd() {
		GameStatusUpdate res = null;
		if (!this.readNullMarker()) {

			GameResult r;
			Integer s;
			String n;
			Collection b;
			r = this.readEnum(GameResult.class);
			s = this.readInteger();
			n = this.readString();
			b = this.readIntegers();
			res = new GameStatusUpdate(r, s, n, b);
		}
		return res;
	}
}
