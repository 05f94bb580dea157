/*
 * Tracks whose turn it is and which colour each player owns, and after each shot decides whether
 * the game is won, lost, passes to the other player or continues. The constructor gives one
 * ScratchBoard to the ShotHandler, the PoolAnimator and, when an image factory exists, the
 * TableRenderer, so all of them read and change the same balls. startShot stores the caller's
 * listener and hands this controller to the animator as its PocketListener. onTurnStateChanged
 * judges the shot and forwards a fresh TurnState to that stored listener. setTurnNumber must run
 * before onTurnStateChanged, because it creates ballRack and sets currentPlayer.
 */
package com.wellevel.pool.table.view;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.client.gui.toolkit.widget.Updater;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Notifier;
import com.wellevel.a.a.a.settings.PointerAction;
import com.wellevel.shared.model.games.pool.ProtocolVersion;
import com.wellevel.shared.model.games.pool.ShotParameters;
import com.wellevel.shared.model.games.pool.TurnState;
import com.wellevel.client.model.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

public final class GameController implements TableView, PocketListener
{
	private ScratchBoard gameTable;
	private PoolAnimator ballPlacer;
	private ShotHandler shotHandler;
	private TableRenderer tableView;
	private PocketListener listener;
	private RoundResult gameResult;
	private Integer currentPlayer;
	private Collection ballRack;
	private Vector pendingActions;
	private Boolean animating;
	
	public GameController(ClientBase imageFactory, Notifier soundMaker)
	{
		/* Instantiate */
		gameTable = new ScratchBoard(imageFactory);
		
		shotHandler = new ShotHandler(gameTable);
		ballPlacer = new PoolAnimator(imageFactory, soundMaker, this, gameTable);
		
		// Without an image factory no renderer is built, so getView returns null.
		if(imageFactory != null) {
			tableView = new TableRenderer(imageFactory, gameTable, shotHandler, ballPlacer);
		} else {
			tableView = null;
		}
		
		/* Initial state */
		pendingActions = new Vector();
		animating = false;
	}
	
	/* TableView */
	@Override
	public final void setTurnNumber(Integer turnNum)
	{
		int i;
		
		// The board is reset before the rack is rebuilt, so a new turn sequence starts from fresh
		// tokens.
		gameTable.resetTokens();
		currentPlayer = turnNum;
		
		ballRack = new Vector();
		
		// The rack gets one WHITE entry per index below ProtocolVersion.VERSION, so
		// onTurnStateChanged can index it by currentPlayer; WHITE marks a colour not yet assigned.
		for(i = 0; i < ProtocolVersion.VERSION.intValue(); i += 1) {
			ballRack.add(Colour.WHITE);
		}
		
		gameResult = RoundResult.CONTINUE_NORMAL;
	}
	
	public final void togglePlayer()
	{
		// Any value other than 0 becomes 0, so the player index only alternates between 0 and 1.
		if(currentPlayer.intValue() == 0) {
			currentPlayer = Integer.valueOf(1);
		} else {
			currentPlayer = Integer.valueOf(0);
		}
	}
	
	@Override
	public final void startShot(ShotParameters aim, Updater game, PocketListener listener)
	{
		// The listener is stored before the shot starts so the callback can reach it.
		this.listener = listener;
		
		ballPlacer.startShot(aim, game, this);
	}
	
	@Override
	public final void reset()
	{
		ballPlacer.stop();
	}
	
	@Override
	public final void onTurnStateChanged(TurnState updates)
	{
		Integer firstHitIndex;
		Colour firstBall, playerColour;
		int coloured, i;
		boolean saveTurn;
		
		// This is null when the cue ball touched nothing, which the foul test below treats as a
		// foul.
		firstHitIndex = ballPlacer.getFirstHitBall();
		
		if(firstHitIndex != null) {
			firstBall = gameTable.getTokens()[firstHitIndex.intValue()].color;
		} else {
			firstBall = null;
		}
		
		/* Colour of the current player; WHITE while not yet assigned */
		playerColour = (Colour)ballRack.toArray()[currentPlayer.intValue()];
		coloured = gameTable.countPlaced(playerColour);
		
		// With black gone, the player wins only if the count is zero, black was struck first and
		// the cue ball is still active; for example, a RED player who pots black after clearing
		// RED but also loses the cue ball is sent to the second lose branch.
		if(!gameTable.getBlackToken().active) {
			if(coloured>0) {
				gameResult = RoundResult.GAME_OVER_LOSE_SCRATCHED_BLACK;
			} else if(firstBall==Colour.BLACK && gameTable.getFirstToken().active) {
				/* Winner */
				gameResult = RoundResult.GAME_OVER_WIN;
			} else {
				gameResult = RoundResult.GAME_OVER_LOSE_SCRATCHED_BLACK;
			}
		} else if(firstHitIndex == null || (firstBall==Colour.BLACK && coloured>0) ||
				(playerColour!=Colour.WHITE && firstBall!=playerColour &&
				firstBall!=Colour.BLACK) || !gameTable.getFirstToken().active) {
			
			/* Cross turn */
			togglePlayer();
			
			// Reached on a foul: nothing struck; black struck first while the count is non-zero; a
			// ball of the wrong colour struck first after colours are assigned; or the cue ball no
			// longer active.
			gameResult = RoundResult.CONTINUE_SCRATCH; 
		} else {
			gameResult = RoundResult.CONTINUE_NORMAL;
			
			/* Colours not assigned yet */
			if(playerColour == Colour.WHITE) {
				Colour c;
				
				c = null;
				
				// Only the first RED or BLUE in pocket order decides the colours, so potting black
				// or white here assigns nothing.
				for(Integer potted : (ArrayList<Integer>)ballPlacer.getPocketedBalls()) {
					Colour pottedColour = gameTable.getTokens()[potted.intValue()].color;
					
					if(pottedColour==Colour.BLUE || pottedColour==Colour.RED) {
						/* red/blue is 1st ball to drop in this turn */
						c = pottedColour;
						break;
					}
				}
				
				if(c != null) {
					Colour opp;
					Colour ballPlan[];
					int other;
					
					opp = c == Colour.BLUE ? Colour.RED : Colour.BLUE;
					
					/* The current player takes the potted colour */
					other = (currentPlayer.intValue()==0) ? 1 : 0;
					// For example, player 1 pots BLUE first: ballPlan[1] is BLUE, ballPlan[0] is
					// RED, and the rack becomes RED, BLUE.
					ballPlan = new Colour[ProtocolVersion.VERSION.intValue()];
					
					ballPlan[currentPlayer.intValue()] = c;
					ballPlan[other] = opp;
					
					ballRack.clear();
					
					for(i = 0; i < ProtocolVersion.VERSION.intValue(); i += 1) {
						ballRack.add(ballPlan[i]);
					}
				} else {
					togglePlayer();
				}
			} else {
				saveTurn = false;
				
				/* Keep the turn if one of the player's own balls was potted */
				for(Integer b : (ArrayList<Integer>)ballPlacer.getPocketedBalls()) {
					// One pocketed ball of the player's own colour is enough to keep the turn.
					if(gameTable.getTokens()[b.intValue()].color == playerColour) {
						saveTurn = true;
						break;
					}
				}
				
				if(!saveTurn) {
					togglePlayer();
				}
			}
		}
		
		/* Notify the listener */
		if(listener != null) {
			// The listener gets a new snapshot built from the state just decided.
			listener.onTurnStateChanged(getTurnState());
		}
	}
	
	@Override
	public final TurnState getTurnState()
	{
		Collection tokens = gameTable.exportTokens();
		TurnState state = new TurnState(gameResult, currentPlayer, ballRack, tokens, null);

		return state;
	}
	
	@Override
	public final void showTurnState(TurnState updates)
	{
		Collection tokensPlaced;
		
		/* Set the current token positions */
		gameResult = updates.getPlayer();
		currentPlayer = updates.getTurnNumber();
		ballRack = updates.getBalls();
		
		tokensPlaced = updates.getPockets();
		
		gameTable.importTokens(tokensPlaced);
	}
	
	@Override
	public final void handleMoveEvent(ShotListener shotHandler, ShotParameters moveParams)
	{
		// The parameter is a ShotListener that shadows the field name; this.shotHandler is the
		// ShotHandler that receives it.
		this.shotHandler.attach(shotHandler, moveParams);
	}
	
	@Override
	public final void refresh()
	{
		shotHandler.detach();
	}
	
	@Override
	public final Boolean isPlacementValid(PointerAction action, Double xx, Double yy)
	{
		// Returns false while no listener is attached.
		return shotHandler.handleInput(action, xx, yy);
	}
	
	@Override
	public final void updateDisplay(Task action)
	{
		//If we are animating a shot
		if(ballPlacer.getRunning()) {
			/* Store for later */
			pendingActions.add(action);
		} else {
			/* Do it now */
			action.execute();
		}
	}
	
	public final void flushActions()
	{
		Task t;
		
		// Running state is checked before each task, so a task that starts a new animation leaves
		// the rest queued in FIFO order.
		while(pendingActions.size() > 0 && !ballPlacer.getRunning()) {
			t = (Task)pendingActions.get(0);
			pendingActions.remove(0);
			
			t.execute();
		}
	}
	
	@Override
	public final void setAnimating(Boolean animate)
	{
		this.animating = animate;
	}
	
	@Override
	public final Painter getView()
	{
		return tableView;
	}
	
	@Override
	public final Double getAngle()
	{
		return tableView.getWidth();
	}
	
	@Override
	public final Double getPower()
	{
		return tableView.getHeight();
	}
	
	@Override
	public final void setEnabled(Boolean enabled)
	{
		tableView.setEnabled(enabled);
	}
	
	@Override
	public final void showShotParameters(ShotParameters aim)
	{
		shotHandler.setAim(aim);
	}
	
	@Override
	public final void hide()
	{
		tableView.setEnabled(false);
	}
}
