/*
 * Serialises pool data into and out of a room message: shot records, shot parameters, turn states
 * and the game-end result. Each writer writes fields only when addNullMarker returns false, and
 * each reader returns null when readNullMarker reports the marker, else reads the same fields in
 * the same order. Collections of shot records go through SnapshotConsumer and SnapshotSupplier,
 * which call back into writeSnapshot and readSnapshot on this factory. Field order is the wire
 * format, so a writer and its reader must change together.
 */
package com.wellevel.shared.model.games.pool;

import com.wellevel.client.model.ServiceType;
import com.wellevel.game.room.GameEnd;
import com.wellevel.game.room.GameResult;
import com.wellevel.game.room.GameRoom;
import com.wellevel.game.room.Point2D;
import com.wellevel.net.client.NetMessage;
import com.wellevel.pool.table.view.Colour;
import com.wellevel.pool.table.view.RoundResult;

import java.util.Collection;

public class MessageFactory extends GameRoom
{
	/**
	 * Wraps a received message for reading.
	 */
	public MessageFactory(final NetMessage message)
	{
		super(message, 0, 0, 0, 0);
	}

	/**
	 * Builds a new pool-service message for writing; both flags pass straight to GameRoom.
	 */
	public MessageFactory(final Boolean secure, final Boolean clientServer)
	{
		super(ServiceType.POOL, secure, clientServer);
	}

	/**
	 * Writes side, position and applied in that order; readSnapshot must read them identically.
	 */
	public void writeSnapshot(final ShotRecord snapshot)
	{
		if (!this.addNullMarker((Object) snapshot))
		{
			this.addEnum(snapshot.getSide());
			this.setPoint2D(snapshot.getPosition());
			this.addBoolean(snapshot.getApplied());
		}
	}

	public ShotRecord readSnapshot()
	{
		final ShotRecord snapshot;
		if (this.readNullMarker())
		{
			snapshot = null;
		}
		else
		{
			final Colour side = this.readEnum(Colour.class);
			final Point2D position = this.getPoint2D();
			final Boolean applied = this.readBoolean();
			snapshot = new ShotRecord(side, position, applied);
		}
		return snapshot;
	}

	public void writeSnapshots(final Collection snapshots)
	{
		// SnapshotConsumer casts every element to ShotRecord, so a collection holding anything
		// else throws ClassCastException.
		this.addCollection(snapshots, new SnapshotConsumer(this));
	}

	public Collection readSnapshots()
	{
		return this.readCollection(new SnapshotSupplier(this));
	}

	/**
	 * Counterpart of readShotParameters: valid, six doubles in the order angle, power, spin,
	 * speed, offset, friction, then finished.
	 */
	public void writeRoomInfo(final ShotParameters shot)
	{
		if (!this.addNullMarker((Object) shot))
		{
			this.addBoolean(shot.getValid());
			this.addDouble(shot.getAngle());
			this.addDouble(shot.getPower());
			this.addDouble(shot.getSpin());
			this.addDouble(shot.getSpeed());
			this.addDouble(shot.getOffset());
			this.addDouble(shot.getFriction());
			this.addBoolean(shot.getFinished());
		}
	}

	public ShotParameters readShotParameters()
	{
		final ShotParameters shot;
		if (this.readNullMarker())
		{
			shot = null;
		}
		else
		{
			final Boolean valid = this.readBoolean();
			final Double angle = this.readDouble();
			final Double power = this.readDouble();
			final Double spin = this.readDouble();
			final Double speed = this.readDouble();
			final Double offset = this.readDouble();
			final Double friction = this.readDouble();
			final Boolean finished = this.readBoolean();
			shot = new ShotParameters(valid, angle, power, spin, speed, offset, friction, finished);
		}
		return shot;
	}

	public void writeTurnState(final TurnState state)
	{
		if (!this.addNullMarker((Object) state))
		{
			this.addEnum(state.getPlayer());
			this.addInteger(state.getTurnNumber());
			this.addEnums(state.getBalls());
			// Pockets are nested, so each entry carries its own null marker through writeSnapshot.
			this.writeSnapshots(state.getPockets());
			this.addIntegers(state.getCushions());
		}
	}

	public TurnState readTurnState()
	{
		final TurnState state;
		if (this.readNullMarker())
		{
			state = null;
		}
		else
		{
			final RoundResult player = this.readEnum(RoundResult.class);
			final Integer turnNumber = this.readInteger();
			final Collection balls = this.readEnums(Colour.class);
			final Collection pockets = this.readSnapshots();
			final Collection cushions = this.readIntegers();
			// Fields are read in writeTurnState's order: player, turn number, ball colours, pocket
			// snapshots, cushion integers.
			state = new TurnState(player, turnNumber, balls, pockets, cushions);
		}
		return state;
	}

	/**
	 * Reads from the current position: null marker, then result, score, text and round result,
	 * returned as a TableMessage.
	 */
	@Override
	public GameEnd getGameEnd()
	{
		final TableMessage tableMessage;
		if (this.readNullMarker())
		{
			tableMessage = null;
		}
		else
		{
			final GameResult result = this.readEnum(GameResult.class);
			final Integer score = this.readInteger();
			final String text = this.readString();
			final RoundResult state = this.readEnum(RoundResult.class);
			tableMessage = new TableMessage(result, score, text, state);
		}
		return tableMessage;
	}
}
