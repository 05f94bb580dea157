package com.wellevel.pool.table.view;

import com.wellevel.a.a.a.settings.PointerAction;
import com.wellevel.shared.model.games.pool.ShotParameters;
import com.wellevel.game.geometry.Vec2;

/**
 * Turns pointer input, given as fractions of the 875 by 691.67 view, into shot parameters.
 * shotState holds the region grabbed on press, so a drag keeps adjusting that region wherever the
 * pointer goes until release.
 */
public final class ShotHandler
{
	private ScratchBoard gameTable;
	private ItemKind shotState;
	private ShotParameters aim;
	private ShotListener listener;
	private Boolean active;
	
	public ShotHandler(ScratchBoard gameTable)
	{
		this.gameTable = gameTable;
		aim = new ShotParameters(false, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, false);
		active = false;
	}
	
	public final void attach(ShotListener listener, ShotParameters moveParams)
	{
		this.listener = listener;
		// The caller's object is kept, not copied; the setters below change it in place and the
		// renderer reads it each frame.
		this.aim = moveParams;
		active = true;
		shotState = ItemKind.NOTHING;
	}
	
	public final void detach()
	{
		active = false;
		listener = null;
	}
	
	public final Boolean handleInput(PointerAction action, Double xx, Double yy)
	{
		ItemKind newActive;
		ItemKind regionClicked;
		Double x, y;
		boolean myChange;
		
		// Returns false only while detached.
		if(active) {
			myChange = false;
			x = xx;
			y = yy;
			
			if(action == PointerAction.BUTTON_UP && shotState != ItemKind.NOTHING) {
				myChange = true;
			}
			
			regionClicked = ItemKind.NOTHING;
			
			// The table region is y below 500/691.67 ≈ 0.7229. Its y is rescaled to a fraction of
			// the table height, so 0.5 of the view (345.8 units) becomes 0.6917, which is 345.8 of
			// 500.
			if(shotState == ItemKind.SCRATCH || shotState == ItemKind.ANGLE ||
					(shotState == ItemKind.NOTHING && y < 0.7228915662650602)) {
				if(aim.getValid()) {
					regionClicked = ItemKind.SCRATCH;
				} else {
					regionClicked = ItemKind.ANGLE;
				}

				y = y * 691.6666666666666 / 500.0;
			} else if(!aim.getValid() && (shotState==ItemKind.SPIN ||
					(shotState == ItemKind.NOTHING && x > (4 / 126.0) && x < (22 / 126.0)))) {
				// The spin column runs from x 4/126 to 22/126 (27.78 to 152.78 units); x and y are
				// mapped to 0..1 across the 125-unit dial box.
				regionClicked = ItemKind.SPIN;
				x = ((x * 875.0) - (125 / 4.5)) / 125.0;
				y = ((y * 691.6666666666666) - 533.3333333333334) / 125.0;
			} else if(!aim.getValid() && (shotState==ItemKind.STRENGTH
					|| (shotState==ItemKind.NOTHING && x > (22 / 126.0) && x < 0.8063492063492064))) {
				// The strength column runs from x 22/126 to 0.8063 (152.78 to 705.56 units),
				// mapped so 180.56 gives 0 and 705.56 gives 1. Its left edge gives about -0.05,
				// which is clamped below.
				regionClicked = ItemKind.STRENGTH;
				x = ((x * 875.0) - 180.55555555555554) / 525.0;
			} else if(((shotState == ItemKind.NOTHING && action==PointerAction.BUTTON_DOWN) ||
					(shotState == ItemKind.GOBUTTON && action==PointerAction.BUTTON_UP)||
					(action == PointerAction.DRAG)) &&
					(x > (88 / 105.0) && x < 0.9880952380952381)) {
				// The go button spans x 88/105 to 0.9881 (733.33 to 864.58 units).
				regionClicked = ItemKind.GOBUTTON;
			}
			
			// After a go-button press, releasing or clicking anywhere else cancels the press
			// instead of editing the shot.
			if(aim.getFinished() && regionClicked != ItemKind.GOBUTTON) {
				/* Wait for go button */
				shotState = ItemKind.NOTHING;
				aim.setFinished(Boolean.valueOf(false));
				myChange = true;
			} else {
				boolean setParams;
				
				newActive = regionClicked;
				setParams = true;
				shotState = newActive;
				
				if(setParams) {
					Vec2 original, touchpoint;
					
					switch(shotState) {
						case SCRATCH: {
							/* This is only if white has scratched */
							touchpoint = new Vec2(x * 875, y * 500);
							
							// The spot is kept only where canPlaceAt allows; otherwise the
							// previous spot stays.
							if(gameTable.canPlaceAt(touchpoint)) {
								aim.setAngle(Double.valueOf(touchpoint.x));
								aim.setPower(Double.valueOf(touchpoint.y));
							}
							
							setAim(aim);
							break;
						}
						case ANGLE:
							/* Mouse button currently down */
							if(action != PointerAction.BUTTON_UP) {
								/* Stored value of cueball position */
								original = gameTable.getFirstPosition();
								/* Where the player's clicking right now */
								touchpoint = new Vec2(x * 875, y * 500);
								
								double dx = touchpoint.x - original.x;
								double dy = touchpoint.y - original.y;
								
								// atan2 of |dy| gives 0..180 degrees, and negating it when dy < 0
								// extends this to -180..180, the same as atan2(dy, dx); dx 0 with
								// dy 10 gives 90.
								double degrees = Math.atan2(Math.abs(dy), dx);
								
								/* Fix the range */
								if(dy < 0) {
									degrees = -degrees;
								}
								
								/* Convert the value's radians to degrees */
								degrees = Math.toDegrees(degrees);
								aim.setSpin(Double.valueOf(degrees));
							}
							break;
						case SPIN: {
							Vec2 center = new Vec2(125.0 / 2, 125.0 / 2);
							Vec2 point = new Vec2(x * 125, y * 125);
							
							double dx = center.x - point.x;
							double dy = center.y - point.y;
							
							/* atan2 of |dy| gives a 0-180 degree range in either direction */
							double degrees = Math.atan2(Math.abs(dy), dx);
							if(dy < 0) {
								degrees = -degrees;
							}
							
							/* Correct the base */
							degrees = degrees - (Math.PI / 2.0);
							
							/* Wrap to a single turn */
							degrees = degrees % (2.0 * Math.PI);
							
							/* Convert to degrees */
							degrees = Math.toDegrees(degrees);
							aim.setOffset(Double.valueOf(degrees));
							
							/* Distance from the centre, capped at the rim */
							double constrain = Math.sqrt(dx * dx + dy * dy);
							
							// The distance from the dial centre is divided by the 62.5 radius and
							// capped at 1; a point 31.25 from the centre gives friction 0.5.
							constrain /= (125.0 / 2);
							if(constrain>1) {
								constrain = 1;
							}
							
							aim.setFriction(Double.valueOf(constrain));
							break;
						}
						case STRENGTH:
							if(x < 0) {
								x = 0.0;
							}
							if(x > 1) {
								x = 1.0;
							}
							
							aim.setSpeed(x);
							break;
						case GOBUTTON:
							if(action==PointerAction.BUTTON_DOWN) {
								/* Indicate to ourself that we are doing a move */
								aim.setFinished(Boolean.valueOf(true));
								myChange = true;
								break;
							} else if(action==PointerAction.BUTTON_UP) {
								
								if(aim.getValid()) {
									Ball white;
									
									/* Place the white ball where it was put */
									aim.setValid(Boolean.valueOf(false));
									
									// Releasing on go while placing the white commits the spot and
									// returns to aiming, with this handler still active.
									white = gameTable.getFirstToken();
									white.setPosition(aim.getAngle().doubleValue(), aim.getPower().doubleValue());
									white.active = true;
									shotState = ItemKind.NOTHING;
									aim.setFinished(Boolean.valueOf(false));
									myChange = true;
								} else {
									/*
									 * We turn this view off and call back in one
									 * go
									 */
									active = false;
									// active is cleared first, so the onShotStart call below is
									// skipped once the shot has been handed off.
									listener.onShotEnd(aim);
									break;
								}
							}
							break;
						default:
							break;
					}
				}
			}
			
			/* A released button ends any drag */
			if(action==PointerAction.BUTTON_UP) {
				shotState = ItemKind.NOTHING;
			}
			
			if(myChange && active) {
				listener.onShotStart(aim);
			}
		} else {
			return false;
		}
		return true;
	}
	
	public final ShotParameters getAim()
	{
		return aim;
	}
	
	/**
	 * When getValid is set, angle and power hold a table position for the white, which is moved
	 * there and made active.
	 */
	public final void setAim(ShotParameters aim)
	{
		this.aim = aim;
		
		/* Check it for scratch */
		if(aim.getValid()) {
			Ball white;
			
			white = gameTable.getFirstToken();
			white.setPosition(aim.getAngle().doubleValue(), aim.getPower().doubleValue());
			white.active = true;
		}
	}
}
