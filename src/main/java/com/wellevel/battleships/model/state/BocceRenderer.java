/*
 * Paints one frame of the bocce board in a fixed logical space of 700 by about 588 units. resize
 * must run first, because it builds the darkened sand board and the scaled ball, target, button
 * and height images that paint draws. paint layers the pitch, the boundary, the score labels, the
 * target on the cue ball, the balls sorted by height, and the highlight on the last counted ball.
 * Only while visible is set does it add the aim arrow, lift curve, power wedge and shot button,
 * all read from the current AimState. Ball positions come from the BallTable that BallAnimator
 * updates.
 */
package com.wellevel.battleships.model.state;

import com.wellevel.client.gui.toolkit.widget.Painter;
import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.a.a.a.settings.Curve;
import com.wellevel.a.a.a.settings.DataPoint;
import com.wellevel.a.a.a.settings.Graphics;
import com.wellevel.a.a.a.settings.PaletteColor;
import com.wellevel.client.model.AppConfig;
import com.wellevel.game.geometry.Vec3;
import com.wellevel.game.room.Point2D;
import com.wellevel.battleships.model.AimState;
import com.wellevel.battleships.model.GameConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The bocce renderer draws all the elements on the board during each frame of
 * the game. This includes:
 * <ul>
 *     <li>The playing field</li>
 *     <li>The score display for both players</li>
 *     <li>All the balls currently on the board</li>
 *     <li>The shot target</li>
 *     <li>The power curve for shooting the ball</li>
 * </ul>
 */
public final class BocceRenderer implements Painter
{

    private static final PaletteColor kakiColor        = PaletteColor.KAKI;
    private static final PaletteColor whiteColor       = PaletteColor.WHITE;
    private static final PaletteColor blackColor       = PaletteColor.BLACK;
    private static final PaletteColor whiteLineColor   = PaletteColor.WHITE;
    private static final PaletteColor blackLineColor   = PaletteColor.BLACK;
    private static final PaletteColor blackStrokeColor = PaletteColor.BLACK;
    private static final PaletteColor pinkColor        = PaletteColor.PINK;
    private static final PaletteColor greenColor       = PaletteColor.GREEN;


    ////// Images / sprites.
    private Graphics boardImage;
    private Graphics whiteBallImage;
    private Graphics yellowBallImage;
    private DataPoint whiteBallSprite;
    private DataPoint yellowBallSprite;
    private Graphics targetImage;
    private Graphics buttonOnImage;
    private Graphics buttonOffImage;
    private Graphics heightImage;

    /**
     * Reused each frame so the balls can be sorted by height without allocating a new list.
     */
    private final List sortedBalls = new ArrayList( 100 );

    private final Comparator heightComparator = new HeightComparator( this );

    /**
     * Arrow corners. Each frame rebuilds them from the selected ball's position and then replaces
     * them with the rotated points.
     */
    private Point2D curveStart;
    private Point2D curveMid;
    private Point2D curveEnd;
    private final Point2D curveOrigin = new Point2D( 0.0, 0.0 );

    private ClientBase imageFactory;

    private ShotController players;

    /**
     * Gates drawOverlay; false until setVisible changes it.
     */
    private boolean visible;

    private BallTable ballTable;

    private ShotInput gameState;

    private BallAnimator animator;

    /**
     * Creates a new bocce renderer.
     */
    public BocceRenderer( ClientBase imageFactory,
                          ShotController players,
                          BallTable ballTable,
                          ShotInput gameState,
                          BallAnimator animator )
    {
        this.curveStart = new Point2D( 0.0, 0.0 );
        this.curveMid   = new Point2D( 0.0, 0.0 );
        this.curveEnd   = new Point2D( 0.0, 0.0 );

        ////// Store global refs.
        //////
        this.imageFactory = imageFactory;
        this.players      = players;
        this.ballTable    = ballTable;
        this.gameState    = gameState;
        this.animator     = animator;
        this.visible      = false;
    }


    /**
     * Draws the field image by tiling the sand texture and darkening it.
     */
    private final void layoutBoard( double scaleX, double scaleY )
    {
        // Board image size follows the scale: 700 by 465 at scale 1.
        this.boardImage = this.imageFactory.createGraphics( 
                                (int) ( 700.0 * scaleX ),
                                (int) ( 465.0 * scaleY ));
        this.boardImage.setAntialiased( false );

        ////// Load the sand texture.
        //////
        DataPoint texture = this.imageFactory.createIcon( "bocce_sand" );

        ////// How many tiles are needed along each side of the field.
        //////
        int wrap = Math.max( 
                new Double(this.boardImage.getWidth().intValue() / texture.getWidth().intValue() + 1).intValue(), 
                new Double(this.boardImage.getHeight().intValue() / texture.getHeight().intValue() + 1).intValue() );
        double x, y;

        // The tiles form a square grid sized for the longer side. With a 700 by 465 board and a
        // 100 by 100 texture, 700/100+1 is 8 and 465/100+1 is 5, so 8 by 8 tiles are drawn and the
        // extra rows fall outside the image.
        for( int i = 0; i < wrap; i++ )
        {
            for( int j = 0; j < wrap; j++ )
            {
                x = (double)( texture.getWidth().intValue() * i );

                y = (double)( texture.getHeight().intValue() * j );

                this.boardImage.drawImage( texture, x, y );
            }
        }

        // A black fill at alpha 170 over the tiles darkens the sand.
        this.boardImage.setColor( PaletteColor.BLACK );
        this.boardImage.setAlpha( 170 );
        this.boardImage.fillRect( 0.0, 0.0, this.boardImage.getWidth().intValue(),
                                 this.boardImage.getHeight().intValue() );
    }


    /**
     * Creates an image for one of the players' balls.
     */
    private final Graphics createBallImage( String ballName, double scaleX, double scaleY )
    {
        // Ball images are prescaled to 19.375 units per side, the size the animator uses for its
        // contact tests.
        Graphics image = this.imageFactory.createGraphics(
                (int) ( 19.375 * scaleX ),
                (int) ( 19.375 * scaleY ) );

        image.setAntialiased( false );

        image.drawImage( this.imageFactory.createIcon( ballName ),
                 0.0, 0.0, image.getWidth().intValue(), image.getHeight().intValue() );

        return image;
    }


    /**
     * Creates a sprite for a ball image.
     */
    private final DataPoint loadSprite( String ballName )
    {
        return this.imageFactory.createIcon( ballName );
    }


    /**
     * Creates an initial button image.
     */
    private final Graphics createButtonImage( String buttonName, double scaleX, double scaleY )
    {
        // Buttons are prescaled to 105 by 77.5 units.
        Graphics image = this.imageFactory.createGraphics( 
                (int) ( 105.0 * scaleX ),
                (int) ( 77.5 * scaleY ) );

        image.setAntialiased( false );

        image.drawImage( this.imageFactory.createIcon( buttonName ),
                 0.0, 0.0, image.getWidth().intValue(), image.getHeight().intValue() );

        return image;
    }


    /**
     * Creates an image for the height indicator.
     */
    private final Graphics createHeightImage( double scaleX, double scaleY )
    {
        // Stored in heightImage, which drawPowerCurve centres on the apex of the lift curve.
        this.heightImage = this.imageFactory.createGraphics(
                (int) ( 38.75 * scaleX ),
                (int) ( 38.75 * scaleY ) );

        this.heightImage.setAntialiased( false );

        this.heightImage.drawImage( this.imageFactory.createIcon( 
                    "bocce_height" ),
                    0.0, 0.0,
                    this.heightImage.getWidth().intValue(), 
                    this.heightImage.getHeight().intValue() );

        return this.heightImage;
    }


    /**
     * Creates an image for the target sign.
     */
    private final void createTargetImage( double scaleX, double scaleY )
    {
        // The target is 11.625 units square, and drawTarget offsets it by half of that.
        this.targetImage = this.imageFactory.createGraphics(
                (int) ( 11.625 * scaleX ),
                (int) ( 11.625 * scaleY ) );
        this.targetImage.setAntialiased( false );

        this.targetImage.drawImage( 
                this.imageFactory.createIcon( "bocce_target" ),
                0.0, 0.0,
                this.targetImage.getWidth().intValue(),
                this.targetImage.getHeight().intValue() );
    }


    /**
     * Rebuilds every cached image for the new scale. Sprites for airborne balls are loaded
     * unscaled because drawBall stretches them to a computed size.
     */
    @Override
    public final void resize( double scaleX, double scaleY )
    {
        this.layoutBoard( scaleX, scaleY );

        this.whiteBallImage = this.createBallImage( "bocce_ball_white", 
                                                    scaleX, scaleY );
        this.yellowBallImage = this.createBallImage( "bocce_ball_yellow", 
                                                     scaleX, scaleY );
        this.whiteBallSprite = this.loadSprite( "bocce_ball_white" );
        this.yellowBallSprite = this.loadSprite( "bocce_ball_yellow" );

        this.createTargetImage( scaleX, scaleY );

        this.buttonOnImage = this.createButtonImage( "push_button_on",
                                                     scaleX, scaleY );
        this.buttonOffImage = this.createButtonImage( "push_button_off",
                                                      scaleX, scaleY );
        this.createHeightImage( scaleX, scaleY );

    }


    private final void drawPitch( Graphics graphics ) 
    {
        // Kaki fills the whole logical area, and the board image is drawn over it from the
        // top-left corner; the shot controls sit below y 465.
        graphics.setColor( kakiColor );
        graphics.fillRect( 0.0, 0.0,
                         700.0, 
                         587.9545454545455 );
        
        graphics.drawImage( this.boardImage, 0.0, 0.0 );
    }


    private final void drawBoundary( Graphics graphics ) 
    {
        graphics.setColor( blackLineColor );
        graphics.setLineWidth( 4.0 );
        // Three lines form an open box from the left edge to x 46.5 between y 186 and 279.
        // BallAnimator removes a ball that comes to rest at or left of x 46.5.
        graphics.drawLine( 2.0,
                           186.0,
                           46.5,
                           186.0 );
        graphics.drawLine( 46.5,
                           186.0,
                           46.5,
                           279.0 );
        graphics.drawLine( 46.5,
                           279.0,
                           2.0,
                           279.0 );
    }


    private final void drawScoreLabels( Graphics graphics ) 
    {
        String text;
        double y;

        for( int i = 0; i < GameConstants.PLAYER_COUNT.intValue(); i++ )
        {
            // Player 0's label goes at the top, and every other player's goes at the bottom.
            y = i == 0 ? 61.47727272727273 : 421.92897727272725;

            // The text is the player's count, a slash, and BallTable.WIN_COUNT.
            text = this.players.getBallCount( i ) + 
                   " / " + BallTable.WIN_COUNT;

            // Stays null for any color other than white or yellow.
            PaletteColor color = null;

            switch ( this.players.getBallColor( i ) )
            {
                case WHITE:
                    color = PaletteColor.WHITE;
                    break;

                case YELLOW:
                    color = PaletteColor.YELLOW;
                    break;

                default:
                    break;
            }

            graphics.setColor( color );
            graphics.drawText( 48.4375, 
                               y,
                               30.0,
                               text );
        }

    }

    private final void drawBall( Graphics graphics, Ball ball )
    {
        Graphics image = null;

        // A ball on the ground uses its prescaled image, centred by offsetting half of 19.375; an
        // airborne ball uses a stretched sprite instead.
        if( ball.position.z == 0.0 )
        {

            switch( ball.color )
            {
                case WHITE:
                    image = this.whiteBallImage;
                    break;

                case YELLOW:
                    image = this.yellowBallImage;
                    break;

                default:
                    break;
            }

            graphics.drawImage( image, ball.position.x - 9.6875,
                               ball.position.y - 9.6875 );
        }
        else
        {
            DataPoint sprite = null;

            switch( ball.color )
            {
                case WHITE:
                    sprite = this.whiteBallSprite;
                    break;

                case YELLOW:
                    sprite = this.yellowBallSprite;
                    break;

                default:
                    break;
            }

            // A ball in the air is drawn larger the higher it is.
            double size = 19.375 * 1.0 + ball.position.z / 3.5;

            // At z 7 the size is 19.375 + 2 = 21.375, so the sprite reaches 10.6875 units to each
            // side of the centre.
            double x1 = ball.position.x - ( size / 2.0 );
            double y1 = ball.position.y - ( size / 2.0 );
            double x2 = x1 + size;
            double y2 = size + y1;

            graphics.drawImage( sprite, x1, y1, x2, y2 );
        }
    }


    private final void drawBalls( Graphics graphics )
    {
        // Copies the table's balls, so sorting never reorders the table itself.
        this.sortedBalls.clear();
        Iterator iterator = this.ballTable.getBalls().iterator();
        Ball ball;

        while( iterator.hasNext() )
        {
            ball = (Ball) iterator.next();

            this.sortedBalls.add( ball );
        }

        // order by height
        Collections.sort( sortedBalls, this.heightComparator );

        // draw balls in order of height
        iterator = this.sortedBalls.iterator();

        // The list is sorted by ascending z, so higher balls are drawn later and appear on top of
        // lower ones.
        while( iterator.hasNext() )
        {
            ball = (Ball) iterator.next();

            this.drawBall( graphics, ball );
        }
    }


    private final void drawTarget( Graphics graphics )
    {
        Ball whiteBall = this.ballTable.getCueBall();

        // Centres the 11.625-unit target on the cue ball.
        double x = whiteBall.position.x - 5.8125;
        double y = whiteBall.position.y - 5.8125;
        graphics.drawImage( this.targetImage, x, y );
    }


    private final void drawHighlight( Graphics graphics )
    {
        // Rings the ball set by setLastBall during score counting; nothing is drawn while
        // getLastBall returns null.
        Ball whiteBall = this.ballTable.getLastBall();

        if( whiteBall != null )
        {
            double x2 = whiteBall.position.x;
            double y2 = whiteBall.position.y;

            graphics.setColor( pinkColor );
            graphics.setLineWidth( 5.0 );
            graphics.drawCircle( x2, y2, 9.6875 );
        }
    }

    private final void drawAimArrow( Graphics g, AimState state )
    {
        if( this.ballTable.getSelectedBall() != null )
        {
            // Before rotation the arrow points along +x, with its base 38.75 right of the ball
            // centre, 30.69 tall, and its tip 46.5 further out. With angle 0 and the ball at (100,
            // 200) the corners are (185.25, 200), (138.75, 184.655) and (138.75, 215.345).
            Vec3 position = this.ballTable.getSelectedPos();

            // Update the arrow's points
            this.curveStart.setX( position.x + 38.75 + 
                    46.5 );
            this.curveStart.setY( position.y );
            this.curveMid.setX( position.x + 38.75 );
            this.curveMid.setY( position.y - 15.345 ); 
            this.curveEnd.setX( position.x + 38.75 );
            this.curveEnd.setY( position.y + 15.345 );

             // Same origin as the shot direction and power markers.
            this.curveOrigin.setX( position.x );
            this.curveOrigin.setY( position.y );

            // Rotate points according to the thrower's viewpoint
            this.curveStart = AppConfig.rotatePoint( 
                this.curveStart, 
                state.getAngle().doubleValue(),
                this.curveOrigin );

            this.curveMid = AppConfig.rotatePoint( 
                this.curveMid, 
                state.getAngle().doubleValue(),
                this.curveOrigin );

            this.curveEnd = AppConfig.rotatePoint( 
                this.curveEnd,
                state.getAngle().doubleValue(),
                this.curveOrigin );

            // Draw the arrow head.
            g.setColor( greenColor );
            
            g.fillTriangle(
               this.curveStart.getX().doubleValue(), 
               this.curveStart.getY().doubleValue(), 

               this.curveMid.getX().doubleValue(), 
               this.curveMid.getY().doubleValue(), 

               this.curveEnd.getX().doubleValue(), 
               this.curveEnd.getY().doubleValue() );
        }
    }

    private final void drawPowerCurve( Graphics graphics, AimState state )
    {
        graphics.setColor( blackStrokeColor );
        graphics.setLineWidth( 2.0 );
        // Outline of the lift box, using the same corner coordinates that the curve below passes
        // through.
        graphics.drawRect( 
            31.25,
            487.72727272727275,
            108.75,
            565.2272727272727 );
        
        // Lift raises the apex marker from the bottom of the box: lift 0 leaves it at 565.23, and
        // lift 1 raises it by 77.5 to 487.73.
        double control1Y = 565.2272727272727 - 
                           ( 77.5 * state.getLift() );
        double control2X = 70.0;

        // Parabola through the box corners and the height marker.
        double startSquared = Math.pow( 31.25, 2.0 );
        // Solves a*x^2 + b*x + c through the corners (31.25, 565.23) and (108.75, 565.23) and the
        // apex (70, control1Y); because the corners are level, the parabola peaks midway at x 70.
        // At lift 0 the apex is level with the corners, so a and b come out 0 and the curve is the
        // flat line y = 565.23.
        double num   = startSquared - Math.pow( 108.75, 2.0 );
        double denom = startSquared - Math.pow( control2X, 2.0 );

        // Coefficient for the x
        double b = (
            ( 565.2272727272727 - control1Y - ( 565.2272727272727 - 565.2272727272727 ) * 
            denom / num ) / ( 31.25 - control2X - denom * 
            ( 31.25 - 108.75 ) / num ) );

        // Coefficient for the x^2
        double a = ( 565.2272727272727 - 565.2272727272727 -
                     ( 31.25 - 108.75 ) * b ) / num;

        double c = 565.2272727272727 - 
                   startSquared * a -
                   b * 31.25;

        Curve function = new CurveFunction( this, a, b, c );

        graphics.setColor( whiteLineColor );
        graphics.setLineWidth( 5.0 );
        graphics.drawCurve( function,
                           31.25,
                           108.75,
                           1.0 );

        // Centres the 38.75-unit height icon on the apex.
        graphics.drawImage( this.heightImage, 
                           control2X - 19.375,
                           control1Y - 19.375 );
    }

    private final void drawPowerFrame( Graphics graphics, AimState state )
    {
        // The outline is a wedge that widens from a point at x 140 to a vertical edge at x 525.
        Point2D topLeft     = new Point2D( 140.0,
                                           526.4772727272727 );
        Point2D topRight    = new Point2D( 525.0,
                                           487.72727272727275 );
        Point2D bottomRight = new Point2D( 525.0,
                                           565.2272727272727 );

        // Power picks a vertical cut through the wedge at x = 140 + 385*power, and the top and
        // bottom edges' line equations give the cut's y values. For power 0.5, x is 332.5, the top
        // edge gives about 507.10 and the bottom about 545.85, and the white fill reaches that
        // cut; power 1 fills the whole wedge.
        double x = 140.0 + ( 385.00000000000006 * state.getPower() );
        double slope = ( topRight.getY() - topLeft.getY() ) / ( topRight.getX() - topLeft.getX() );
        double yCoord = ( slope * x ) + ( topLeft.getY() - ( topLeft.getX() * slope ) );

        Point2D powerTop = new Point2D( x, yCoord );
        
        slope = ( bottomRight.getY() - topLeft.getY() ) / ( bottomRight.getX() - topLeft.getX() );
        yCoord = ( slope * x ) + ( topLeft.getY() - ( topLeft.getX() * slope ) );

        Point2D powerBottom = new Point2D( x, yCoord );

        graphics.setColor( whiteColor );
        graphics.fillTriangle( topLeft.getX().doubleValue(), 
                            topLeft.getY().doubleValue(),
                            powerTop.getX().doubleValue(),
                            powerTop.getY().doubleValue(),
                            powerBottom.getX().doubleValue(),
                            powerBottom.getY().doubleValue() );

        graphics.setColor( blackColor ); 
        graphics.setLineWidth( 2.0 );
        graphics.drawTriangle( topLeft.getX().doubleValue(), 
                           topLeft.getY().doubleValue(), 
                           topRight.getX().doubleValue(), 
                           topRight.getY().doubleValue(), 
                           bottomRight.getX().doubleValue(), 
                           bottomRight.getY().doubleValue() );
    }


    private final void drawButton( Graphics graphics, AimState state )
    {
        // Armed state selects the pressed button image.
        graphics.drawImage( state.isArmed().booleanValue() ? this.buttonOnImage : 
                                                 this.buttonOffImage,
                           556.25,
                           487.72727272727275 );
    }
    
    
    /**
     * This draws the aiming arrow and power indicator on the board.
     */
    private final void drawOverlay( Graphics graphics )
    {
        ////// Only drawn while the shot controls are visible.
        //////
        if( this.visible )
        {
            AimState state = this.gameState.getPosition();

            this.drawAimArrow( graphics, state );
            this.drawPowerCurve( graphics, state );
            this.drawPowerFrame( graphics, state );
            
            this.drawButton( graphics, state );
        }
    }


    /**
     * Draw order sets the layering: later calls paint over earlier ones, so the overlay lies on
     * top of everything.
     */
    private final void drawAll( Graphics graphics )
    {
        this.drawPitch( graphics );
        this.drawBoundary( graphics );
        this.drawScoreLabels( graphics );
        this.drawTarget( graphics );
        this.drawBalls( graphics );
        this.drawHighlight( graphics );
        this.drawOverlay( graphics );
    }


    @Override
    public final void paint( Graphics graphics )
    {
        this.drawAll( graphics );
    }


    /**
     * Logical size matching the fixed coordinates the draw methods use.
     */
    public final Double getWidth()
    {
        return 700.0;
    }


    public final Double getHeight()
    {
        return 587.9545454545455;
    }
    
    public final void setVisible(Boolean isVisible) {
    	this.visible = isVisible;
    }
    
}
