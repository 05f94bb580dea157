/*
 * Draws the pool table, the balls and, when enabled, the shot controls, reading the shared
 * ScratchBoard, the ShotHandler's current aim and the PoolAnimator. resize builds the cached
 * table, stick and two button rasters at the given scale, so it must run before the first paint.
 * paint works in layers: background and table image, then active balls, then controls. While the
 * aim is marked valid (scratch placement) only the scratch text and go button are drawn; otherwise
 * the cue, aim line, spin control and strength control are drawn too. Drawing uses a logical
 * canvas 875 wide and 691.67 tall, the same sizes getWidth and getHeight report.
 */
package com.wellevel.pool.table.view;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Graphics;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.shared.model.games.pool.ShotParameters;
import com.wellevel.client.model.AppConfig;
import com.wellevel.game.geometry.Vec2;
import com.wellevel.game.room.Point2D;

public final class TableRenderer implements Painter
{
	private Graphics tableImage;
	private DataPoint stickImage;
	private Graphics buttonOnImage;
	private Graphics buttonOffImage;
	/**
	 * Unscaled side of the square stick canvas, used to centre that canvas on the cue ball.
	 */
	private double stickLength;
	
	/* Dependencies */
	private ClientBase imageFactory;
	private ScratchBoard gameState;
	private ShotHandler shotHandler;
	private PoolAnimator ballPlacer;
	
	/**
	 * Starts false, so no shot controls are painted until setEnabled(true).
	 */
	private boolean enabled;
	
	private static final PaletteColor GREEN_COLOR = PaletteColor.DARK_GREEN;
	private static final PaletteColor ANGLE_FILL_COLOR = PaletteColor.WHITE;
	private static final PaletteColor ANGLE_STROKE_COLOR = PaletteColor.BLACK;
	private static final PaletteColor SPIN_FILL_COLOR = PaletteColor.WHITE;
	private static final PaletteColor SPIN_OUTLINE_COLOR = PaletteColor.BLACK;
	private static final PaletteColor SPIN_CROSS_COLOR = PaletteColor.BLACK;
	private static final PaletteColor SCRATCH_COLOR = PaletteColor.WHITE;
	private static final PaletteColor AIM_LINE_COLOR = PaletteColor.WHITE;
	private static final PaletteColor BALL_OUTLINE_COLOR = PaletteColor.BLACK;

	public TableRenderer(ClientBase imageFactory, ScratchBoard gameState,
			ShotHandler shotHandler, PoolAnimator ballPlacer)
	{
		this.imageFactory = imageFactory;
		this.gameState = gameState;
		this.shotHandler = shotHandler;
		this.ballPlacer = ballPlacer;
		enabled = false;
	}
	
	private final Graphics createTableImage(double imageWidth, double imageHeight)
	{
		// The raster is 875 by 500 logical units times the scale; the table takes the top 500
		// units and the controls are drawn below it.
		tableImage = imageFactory.createGraphics(
				Integer.valueOf((int)(875 * imageWidth)),
				Integer.valueOf((int)(500 * imageHeight)));
		
		/* Draw the table, stretched on to the whole raster */
		tableImage.setAntialiased(false);
		// The icon is stretched over the whole raster whatever its own size.
		tableImage.drawImage(imageFactory.createIcon("pool_table"), 0, 0, tableImage.getWidth(), tableImage.getHeight());
		return tableImage;
	}
	
	private final Graphics createButtonImage(String buttonId, double imageWidth, double imageHeight)
	{
		Graphics buttonImage;
		DataPoint src;
		
		// Button raster is 131.25 by 125 logical units, scaled like the table.
		buttonImage = imageFactory.createGraphics(
				Integer.valueOf((int)(131.25 * imageWidth)),
				Integer.valueOf((int)(125 * imageHeight)));
		
		/* Draw button image on to the whole raster */
		buttonImage.setAntialiased(false);
		src = imageFactory.createIcon(buttonId);
		buttonImage.drawImage(src, 0, 0, buttonImage.getWidth(), buttonImage.getHeight());
		
		return buttonImage;
	}
	
	private final Graphics createStickImage(double imageWidth, double imageHeight)
	{
		Graphics stickImage;
		DataPoint backdrop;
		
		double stickImageWidth, stickImageHeight, stickImageDimension;
		
		/* The stick is drawn on a square canvas so it can be rotated */
		backdrop = imageFactory.createIcon("pool_stick");
		
		/* These are for offsetting the stick */
		stickLength = (backdrop.getWidth().intValue() * 2) + 
			(125.0 / 4.5);
		stickImageWidth = backdrop.getWidth().intValue() * imageWidth;
		stickImageHeight = backdrop.getHeight().intValue() * imageHeight;
		// The canvas is square so the stick can be turned about its centre. The stick runs from
		// the left edge to the icon width, leaving half of 125/4.5 (about 13.89) to the centre,
		// which equals the ball radius used in drawBall.
		stickImageDimension = (2.0 * stickImageWidth) +
			((125.0 / 4.5) * imageWidth); /* Square */
		stickImage = imageFactory.createGraphics(
				Integer.valueOf((int)stickImageDimension),
				Integer.valueOf((int)stickImageDimension));
		
		/* Set the rectangular space for the stick and cue tip */
		stickImage.setAntialiased(false);
		stickImage.drawImage(
				imageFactory.createIcon("transparent_square"),
				0, 0,
				stickImageDimension, stickImageDimension);
		stickImage.drawImage(backdrop, 0,
				(stickImageDimension - stickImageHeight) / 2.0,
				stickImageWidth,
				(stickImageDimension + stickImageHeight) / 2.0);
		
		return stickImage;
	}
	
	@Override
	public final void resize(double imageWidth, double imageHeight)
	{
		// Every call replaces all four cached rasters.
		tableImage = createTableImage(imageWidth, imageHeight);
		stickImage = createStickImage(imageWidth, imageHeight);
		buttonOnImage = createButtonImage("push_button_on", imageWidth, imageHeight);
		buttonOffImage = createButtonImage("push_button_off", imageWidth, imageHeight);
	}
	
	private final void drawTable(Graphics canvas)
	{
		/* Clear canvas */
		canvas.setColor(GREEN_COLOR);
		// The fill covers the whole logical area, including the control strip below the 500-unit
		// table image.
		canvas.fillRect(0, 0, 875, 691.6666666666666);
		
		/* Draw the table */
		canvas.drawImage(tableImage, 0, 0);
	}
	
	private final void drawBall(Graphics canvas, Ball b)
	{
		// Inactive balls are skipped, so potted balls vanish from the table.
		if(b.active) {
			PaletteColor ballColor, spotColor;
			
			ballColor = null;
			// Spots default to white; the cue ball gets a gray spot so it shows on white.
			spotColor = PaletteColor.WHITE;
			
			switch(b.color) {
				case WHITE:
					ballColor = PaletteColor.WHITE;
					spotColor = PaletteColor.GRAY;
					break;
				case BLACK:
					ballColor = PaletteColor.BLACK;
					break;
				case RED:
					ballColor = PaletteColor.RED;
					break;
				case BLUE:
					ballColor = PaletteColor.BLUE;
					break;
				default:
					break;
			}
			
			double x, y;
			
			/* Draw the ball */
			canvas.setColor(ballColor);
			// Radius 13.89 is 125/9 logical units, and the outline below uses the same radius.
			canvas.fillCircle(b.position.x, b.position.y, 13.88888888888889);
			
			/* Outline the ball */
			canvas.setLineWidth(1.0);
			canvas.setColor(BALL_OUTLINE_COLOR);
			canvas.drawCircle(b.position.x, b.position.y, 13.88888888888889);
			
			/* White spot */
			canvas.setColor(spotColor);
			
			// The highlight sits up and left of the centre by a third of the radius (4.63), with
			// that same radius.
			x = b.position.x - 4.62962962962963;
			y = b.position.y - 4.62962962962963;
			
			/* Highlight */
			canvas.setAlpha(75);
			canvas.fillCircle(x, y, 4.62962962962963);
			// Alpha is restored to opaque so later drawing is not faded.
			canvas.setAlpha(255);
		}
	}
	
	private final void drawBalls(Graphics canvas)
	{
		Ball tokens[] = gameState.getTokens();
		
		for(Ball t : tokens) {
			drawBall(canvas, t);
		}
	}
	
	private final void drawScratchMark(Graphics canvas, ShotParameters aim)
	{
		/* Flash SCRATCH */
		canvas.setColor(SCRATCH_COLOR);
		canvas.drawText(90.27777777777777, 609.7222222222223, 50.0, "** scratch **");
	}
	
	private final void drawCueBall(Graphics canvas, ShotParameters aim)
	{
		// aim.getSpin holds the aim angle in degrees that ShotHandler's ANGLE case writes from the
		// drag point.
		DataPoint adjustedStickImage = stickImage.withHeight(aim.getSpin());
		
		Vec2 firstPos = gameState.getFirstPosition();
		
		/* Draw cue */
		canvas.drawImage(adjustedStickImage,
				firstPos.x - (stickLength / 2),
				firstPos.y - (stickLength / 2));
	}
	
	private final void drawAimLine(Graphics canvas, ShotParameters aim)
	{
		double towardX, towardY, startX, startY;
		Vec2 toward;
		
		/* Aiming line */
		canvas.setColor(AIM_LINE_COLOR);
		canvas.setLineWidth(1.0);
		
		Vec2 firstPos = gameState.getFirstPosition();
		startX = firstPos.x;
		startY = firstPos.y;
		
		// The direction is normalised and stretched to 5000 units so the dashed line always
		// crosses the table; the clip below trims it.
		toward = ballPlacer.computeCueOffset(aim, Double.valueOf(1.0));
		
		toward.normalize();
		toward.scale(5000);
		towardX = startX + toward.x;
		towardY = startY + toward.y;
		
		/* Clip the line to the playing area */
		double x1, y1, x2, y2;
		
		// The clip rectangle comes from the end points of the first segment of borders 0, 3, 1 and
		// 5.
		x1 = gameState.getBorders()[0].getSegments()[0].getEnd().x;
		x2 = gameState.getBorders()[3].getSegments()[0].getEnd().x;
		y1 = gameState.getBorders()[1].getSegments()[0].getEnd().y;
		y2 = gameState.getBorders()[5].getSegments()[0].getEnd().y;
		
		canvas.setClip(x1, y1, x2, y2);
		canvas.drawDashedLine(startX, startY, towardX, towardY);
		canvas.resetClip();
	}
	
	private final void drawSpinControl(Graphics canvas, ShotParameters aim)
	{
		/* Spin control */
		canvas.setColor(SPIN_FILL_COLOR);
		// Centre (90.28, 595.83) and radius 62.5 match ShotHandler's SPIN mapping, which subtracts
		// 27.78 from x and 533.33 from y and divides by 125.
		canvas.fillCircle(90.27777777777777, 595.8333333333334, 125 / 2.0);
		
		canvas.setColor(SPIN_OUTLINE_COLOR);
		canvas.setLineWidth(2.0);
		canvas.drawCircle(90.27777777777777, 595.8333333333334, 125 / 2.0);
		
		/* Crosshairs */
		canvas.setColor(SPIN_CROSS_COLOR);
		canvas.drawLine(90.27777777777777, 595.8333333333334 - (125 / 16.0),
				90.27777777777777, 595.8333333333334 + (125 / 16.0));
		canvas.drawLine(90.27777777777777 - (125 / 16.0), 595.8333333333334,
				90.27777777777777 + (125 / 16.0), 595.8333333333334);
		
		/* Cue tip position on the ball */
		double px, py, rotations, radius, centerX, centerY;
		Point2D newPoint, originPoint, orbitPoint;
		
		rotations = aim.getOffset().doubleValue();
		// Friction is capped at 1 by ShotHandler, so the tip stays inside the disc; for example,
		// 0.5 gives a radius of 31.25.
		radius = aim.getFriction() * (125.0 / 2);
		
		px = 90.27777777777777;
		// The tip starts directly above the centre at that radius and is then turned about the
		// centre by the stored offset.
		py = 595.8333333333334 - radius;
		centerX = 90.27777777777777;
		centerY = 595.8333333333334;
		
		/* Get the cue's new position in terms of global coord sys */
		newPoint = new Point2D(Double.valueOf(px), Double.valueOf(py));
		originPoint = new Point2D(centerX, centerY);
		
		orbitPoint = AppConfig.rotatePoint(newPoint, rotations, originPoint);
		
		/* Cue tip */
		canvas.setColor(SPIN_CROSS_COLOR);
		canvas.fillCircle(orbitPoint.getX().doubleValue(), orbitPoint.getY().doubleValue(),
				125 / 8.0);
	}

	private final void drawStrengthControl(Graphics canvas, ShotParameters aim)
	{
		/* Strength control */
		double currentX;
		
		// The outline runs from (180.56, 595.83) to two corners 525 units to the right, matching
		// ShotHandler's STRENGTH mapping that divides by 525.
		Point2D topEnd = new Point2D(705.5555555555555, 533.3333333333334);
		Point2D bottomEnd = new Point2D(705.5555555555555, 658.3333333333334);
		Point2D powerTip;
		Point2D top;
		Point2D bottom;
		
		top = new Point2D(180.55555555555554, 595.8333333333334);
		
		/* Current tip */
		currentX = 180.55555555555554 + (525.0 * aim.getSpeed().doubleValue());
		
		/* Project new point to top line */
		double m1, b1, t1, m2;
		
		// The slope is -62.5/525, so at x 390.56 the tip is 25 units up at y 570.83; the bottom
		// point mirrors it at 620.83, and the filled wedge grows with speed.
		m1 = (topEnd.getY() - top.getY()) / (topEnd.getX() - top.getX());
		b1 = top.getY() - (m1 * top.getX());
		
		t1 = (m1 * currentX) + b1;
		powerTip = new Point2D(currentX, t1);
		
		/* Project new point to bottom line */
		m2 = (bottomEnd.getY() - top.getY()) / (bottomEnd.getX() - top.getX());
		// b1 is reused for the bottom edge intercept.
		b1 = top.getY() - (m2 * top.getX());
		
		t1 = (m2 * currentX) + b1;
		bottom = new Point2D(currentX, t1);
		
		/* Draw triangle with tip and each bar endpoint */
		canvas.setColor(ANGLE_FILL_COLOR);
		canvas.fillTriangle(top.getX().doubleValue(), top.getY().doubleValue(),
				powerTip.getX().doubleValue(), powerTip.getY().doubleValue(),
				bottom.getX().doubleValue(), bottom.getY().doubleValue());
		
		canvas.setColor(ANGLE_STROKE_COLOR);
		canvas.setLineWidth(2.0);
		canvas.drawTriangle(top.getX().doubleValue(), top.getY().doubleValue(),
				topEnd.getX().doubleValue(), topEnd.getY().doubleValue(),
				bottomEnd.getX().doubleValue(), bottomEnd.getY().doubleValue());
	}
	
	private final void drawGoButton(Graphics canvas, ShotParameters aim)
	{
		// The "on" image shows after the go button is pressed; its x of 733.33 is 88/105 of 875,
		// the left edge of ShotHandler's GOBUTTON region.
		canvas.drawImage((aim.getFinished().booleanValue()) ? buttonOnImage : buttonOffImage,
				733.3333333333334,
				533.3333333333334);
	}
	
	private final void drawShotControls(Graphics canvas)
	{
		// A disabled renderer draws no controls, only the table and balls.
		if(enabled) {
			ShotParameters aim;
			
			aim = shotHandler.getAim();
			
			if(aim.getValid()) {
				/* Flash SCRATCH */
				drawScratchMark(canvas, aim);
			} else {
				/* Draw pool cue */
				drawCueBall(canvas, aim);
				
				/* Draw aim line */
				drawAimLine(canvas, aim);
				
				/* Draw & update the spin control */
				drawSpinControl(canvas, aim);
				
				/* Draw & update the strength control */
				drawStrengthControl(canvas, aim);
			}
			
			/* Draw & update the go button */
			drawGoButton(canvas, aim);
		}
	}
	
	private final void drawAll(Graphics canvas)
	{
		/* Draw table to give context even before game starts */
		drawTable(canvas);
		
		/* Draw the balls which will only disappear when potted */
		drawBalls(canvas);
		
		/* Draw shot angle and spin controls */
		drawShotControls(canvas);
	}
	
	@Override
	public final void paint(Graphics canvas)
	{
		drawAll(canvas);
	}
	
	public final Double getWidth()
	{
		return Double.valueOf(875);
	}
	
	public final Double getHeight()
	{
		// 691.67 is the 500-unit table plus the 191.67-unit control strip below it.
		return Double.valueOf(691.6666666666666);
	}
	
	public final void setEnabled(Boolean enabled)
	{
		// GameController.hide calls this with false to remove the controls.
		this.enabled = enabled;
	}
}
