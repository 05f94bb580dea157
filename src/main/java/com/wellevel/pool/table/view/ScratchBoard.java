/*
 * Holds a pool table's fixed geometry and its sixteen balls. The constructor fixes six anchor
 * points and six three-segment cushion groups, resetTokens racks the balls, and exportTokens and
 * importTokens convert the ball array to and from ShotRecord collections in slot order.
 * countPlaced and canPlaceAt read that same array, and canPlaceAt also bounds positions by four of
 * the cushion groups. The constructor only allocates the ball array, so resetTokens or
 * importTokens must fill every slot before any method that reads balls, or those reads hit null
 * slots.
 */
package com.wellevel.pool.table.view;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import com.wellevel.a.a.a.settings.ClientBase;
import com.wellevel.shared.model.games.pool.ShotRecord;
import com.wellevel.game.geometry.Distance;
import com.wellevel.game.geometry.Vec2;

public final class ScratchBoard
{

    /**
     * Sizes the ball array: 7 * 2 + 1 + 1 = 16 slots.
     */
    public static final Integer TOKEN_LIMIT = 7;

    /**
     * Six fixed points: three along the top edge (y from 15 to 36) and three along the bottom (y
     * from 464 to 484), at x near 33, 435 and 840.
     */
    private Vector2D[] anchors;
    /**
     * Slot order is left 0, top-left 1, top-centre 2, right 3, bottom-centre 4, bottom-left 5;
     * canPlaceAt depends on slots 0, 2, 3 and 4 holding the left, top, right and bottom cushions.
     */
    private CushionGroup[] borders;
    /**
     * After resetTokens, slot 0 holds the white ball and slot 11 the black; getFirstToken and
     * getBlackToken read those fixed indexes.
     */
    private Ball[] tokens;

    public ScratchBoard(ClientBase gc)
    {

        this.anchors = new Vector2D[6];

        this.anchors[0] = new Vector2D(33.0, 36.0);
        this.anchors[1] = new Vector2D(435.0, 15.0);
        this.anchors[2] = new Vector2D(840.0, 36.0);

        this.anchors[3] = new Vector2D(33.0, 465.0);
        this.anchors[4] = new Vector2D(435.0, 484.0);
        this.anchors[5] = new Vector2D(840.0, 464.0);

        this.borders = new CushionGroup[6];

        // Left
        Vec2 leftReference_OuterTop = new Vec2(32.0, 64.0);
        Vec2 leftReference_InnerTop = new Vec2(44.0, 79.0);
        // Each group is an angled segment, a straight inner run and a second angled segment; the
        // side tag points toward the table interior: larger x for this left cushion, smaller x on
        // the right, larger y on top, smaller y on the bottom.
        CushionSegment leftSegment_Seg1 = new CushionSegment(leftReference_OuterTop, leftReference_InnerTop, CushionSide.BIGEST_X);

        Vec2 leftReference_InnerBottom = new Vec2(44.0, 422.0);
        CushionSegment leftSegment_Seg2 = new CushionSegment(leftReference_InnerTop, leftReference_InnerBottom, CushionSide.BIGEST_X);

        Vec2 leftReference_OuterBottom = new Vec2(32.0, 433.0);
        CushionSegment leftSegment_Seg3 = new CushionSegment(leftReference_InnerBottom, leftReference_OuterBottom, CushionSide.BIGEST_X);

        // Arguments go first angled, second angled, then straight; canPlaceAt takes the start x of
        // element 1 of this group's segments as its left limit, so argument order matters here.
        this.borders[0] = new CushionGroup(leftSegment_Seg1, leftSegment_Seg3, leftSegment_Seg2);

        // ------------------------------- Left

        // Right
        Vec2 rightReference_OuterTop = new Vec2(843.0, 64.0);
        Vec2 rightReference_InnerTop = new Vec2(830.0, 77.0);
        CushionSegment rightSegment_Seg1 = new CushionSegment(rightReference_OuterTop, rightReference_InnerTop, CushionSide.SMALLEST_X);

        Vec2 rightReference_InnerBottom = new Vec2(830.0, 422.0);
        CushionSegment rightSegment_Seg2 = new CushionSegment(rightReference_InnerTop, rightReference_InnerBottom, CushionSide.SMALLEST_X);

        Vec2 rightReference_OuterBottom = new Vec2(843.0, 433.0);
        CushionSegment rightSegment_Seg3 = new CushionSegment(rightReference_InnerBottom, rightReference_OuterBottom, CushionSide.SMALLEST_X);

        this.borders[3] = new CushionGroup(rightSegment_Seg1, rightSegment_Seg3, rightSegment_Seg2);
        // ------------------------------- Right

        // Top Left
        Vec2 topLeftReference_OuterTop = new Vec2(61.0, 32.0);
        Vec2 topLeftReference_InnerTop = new Vec2(75.0, 45.0);
        CushionSegment topLeftSegment_Seg1 = new CushionSegment(topLeftReference_OuterTop, topLeftReference_InnerTop, CushionSide.BIGEST_Y);

        Vec2 topLeftReference_InnerBottom = new Vec2(414.0, 45.0);
        CushionSegment topLeftSegment_Seg2 = new CushionSegment(topLeftReference_InnerTop, topLeftReference_InnerBottom, CushionSide.BIGEST_Y);

        Vec2 topLeftReference_InnerTop2 = new Vec2(418.0, 32.0);
        CushionSegment topLeftSegment_Seg3 = new CushionSegment(topLeftReference_InnerBottom, topLeftReference_InnerTop2, CushionSide.BIGEST_Y);

        this.borders[1] = new CushionGroup(topLeftSegment_Seg1, topLeftSegment_Seg3, topLeftSegment_Seg2);

        // ------------------------------ Top Left

        // Bottom Left

        Vec2 bottomLeftReference_OuterTop = new Vec2(61.0, 466.0);
        Vec2 bottomLeftReference_InnerTop = new Vec2(75.0, 454.0);
        CushionSegment bottomLeftSegment_Seg1 = new CushionSegment(bottomLeftReference_OuterTop, bottomLeftReference_InnerTop, CushionSide.SMALLEST_Y);

        Vec2 bottomLeftReference_InnerBottom = new Vec2(414.0, 454.0);
        CushionSegment bottomLeftSegment_Seg2 = new CushionSegment(bottomLeftReference_InnerTop, bottomLeftReference_InnerBottom, CushionSide.SMALLEST_Y);

        Vec2 bottomLeftReference_InnerTop2 = new Vec2(418.0, 466.0);
        CushionSegment bottomLeftSegment_Seg3 = new CushionSegment(bottomLeftReference_InnerBottom, bottomLeftReference_InnerTop2, CushionSide.SMALLEST_Y);

        this.borders[5] = new CushionGroup(bottomLeftSegment_Seg1, bottomLeftSegment_Seg3, bottomLeftSegment_Seg2);

        // ---------------------------- Bottom Left

        // Top Center

        Vec2 topReference_OuterTop = new Vec2(455.0, 32.0);
        Vec2 topReference_InnerTop = new Vec2(458.0, 45.0);
        CushionSegment topSegment_Seg1 = new CushionSegment(topReference_OuterTop, topReference_InnerTop, CushionSide.BIGEST_Y);

        Vec2 topReference_InnerBottom = new Vec2(799.0, 45.0);
        CushionSegment topSegment_Seg2 = new CushionSegment(topReference_InnerTop, topReference_InnerBottom, CushionSide.BIGEST_Y);

        Vec2 topReference_InnerTop2 = new Vec2(811.0, 32.0);
        CushionSegment topSegment_Seg3 = new CushionSegment(topReference_InnerBottom, topReference_InnerTop2, CushionSide.BIGEST_Y);

        this.borders[2] = new CushionGroup(topSegment_Seg1, topSegment_Seg3, topSegment_Seg2);

        // ---------------------- Top Center

        // Bottom Center

        Vec2 bottomReference_OuterTop = new Vec2(455.0, 466.0);
        Vec2 bottomReference_InnerTop = new Vec2(458.0, 454.0);
        CushionSegment bottomSegment_Seg1 = new CushionSegment(bottomReference_OuterTop, bottomReference_InnerTop, CushionSide.SMALLEST_Y);

        Vec2 bottomReference_InnerBottom = new Vec2(799.0, 454.0);
        CushionSegment bottomSegment_Seg2 = new CushionSegment(bottomReference_InnerTop, bottomReference_InnerBottom, CushionSide.SMALLEST_Y);

        Vec2 bottomReference_InnerTop2 = new Vec2(811.0, 466.0);
        CushionSegment bottomSegment_Seg3 = new CushionSegment(bottomReference_InnerBottom, bottomReference_InnerTop2, CushionSide.SMALLEST_Y);

        this.borders[4] = new CushionGroup(bottomSegment_Seg1, bottomSegment_Seg3, bottomSegment_Seg2);

        // -------------------------- Bottom Center

        this.tokens = new Ball[TOKEN_LIMIT * 2 + 1 + 1];

    }

    /**
     * Racks the balls: white in slot 0 at (638.51, 250), then fifteen balls in five columns of 5,
     * 4, 3, 2 and 1 forming a triangle whose single-ball tip lies on the white ball's row, y =
     * 250.
     */
    public final void resetTokens()
    {
        Boolean activeTrue = true;

        // A new sequence on each reset supplies colours for the 14 slots other than 0 and 11,
        // taken in slot order.
        BallSequence ballGen = new BallSequence();

        Colour colourTemp = Colour.WHITE;
        this.tokens[0] = new Ball(0, new Vec2(638.5135135135135, 250.0), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);
        Double oldX = 130.59701492537314;
        // This diameter must stay consistent with canPlaceAt's radius 13.888... and its squared
        // diameter 771.60...; changing one without the others lets racked balls overlap or leaves
        // gaps.
        Double diameter = 27.77777777777778;
        // horizontal distance between neighbouring columns of touching balls
        Double tokenCloseSpacing = Math.sqrt((0.75)) * diameter;

        // Column 1 starts at y = 305.56 and steps up one diameter per ball: 305.56, 277.78, 250,
        // 222.22, 194.44, centred on y = 250.
        Double interpolatePos = 305.55555555555554;

        colourTemp = ballGen.nextColor();
        this.tokens[1] = new Ball(1, new Vec2(oldX, interpolatePos), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);

        interpolatePos = interpolatePos - diameter;

        colourTemp = ballGen.nextColor();
        this.tokens[2] = new Ball(2, new Vec2(oldX, interpolatePos), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);

        interpolatePos = interpolatePos - diameter;

        colourTemp = ballGen.nextColor();
        this.tokens[3] = new Ball(3, new Vec2(oldX, interpolatePos), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);

        interpolatePos = interpolatePos - diameter;

        colourTemp = ballGen.nextColor();
        this.tokens[4] = new Ball(4, new Vec2(oldX, interpolatePos), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);

        interpolatePos = interpolatePos - diameter;

        colourTemp = ballGen.nextColor();
        this.tokens[5] = new Ball(5, new Vec2(oldX, interpolatePos), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);

        // Each following column starts half a diameter higher (305.56 - 13.89 = 291.67) and one
        // spacing of about 24.06 further right, so its balls sit in the gaps of the previous
        // column.
        interpolatePos = 291.6666666666667;
        oldX = oldX + tokenCloseSpacing;

        colourTemp = ballGen.nextColor();
        this.tokens[6] = new Ball(6, new Vec2(oldX, interpolatePos), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);

        interpolatePos = interpolatePos - diameter;

        colourTemp = ballGen.nextColor();
        this.tokens[7] = new Ball(7, new Vec2(oldX, interpolatePos), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);

        interpolatePos = interpolatePos - diameter;

        colourTemp = ballGen.nextColor();
        this.tokens[8] = new Ball(8, new Vec2(oldX, interpolatePos), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);

        interpolatePos = interpolatePos - diameter;

        colourTemp = ballGen.nextColor();
        this.tokens[9] = new Ball(9, new Vec2(oldX, interpolatePos), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);

        interpolatePos = 277.77777777777777;
        oldX = oldX + tokenCloseSpacing;

        colourTemp = ballGen.nextColor();
        this.tokens[10] = new Ball(10, new Vec2(oldX, interpolatePos), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);

        // The black goes in the middle of the three-ball column, at y = 277.78 - 27.78 = 250.
        colourTemp = Colour.BLACK;
        this.tokens[11] = new Ball(11, new Vec2(oldX, interpolatePos - diameter), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);

        // This decrement plus the inline subtraction below places ball 12 at y = 222.22, one
        // diameter above the black.
        interpolatePos = interpolatePos - diameter;

        colourTemp = ballGen.nextColor();
        this.tokens[12] = new Ball(12, new Vec2(oldX, interpolatePos - diameter), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);

        interpolatePos = 263.8888888888889;

        oldX = oldX + tokenCloseSpacing;

        colourTemp = ballGen.nextColor();
        this.tokens[13] = new Ball(13, new Vec2(oldX, interpolatePos), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);

        interpolatePos = interpolatePos - diameter;

        colourTemp = ballGen.nextColor();
        this.tokens[14] = new Ball(14, new Vec2(oldX, interpolatePos), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);

        interpolatePos = 250.0;

        // The last column holds the single tip ball at x ≈ 130.60 + 4 × 24.06 = 226.82.
        oldX = oldX + tokenCloseSpacing;

        colourTemp = ballGen.nextColor();
        this.tokens[15] = new Ball(15, new Vec2(oldX, interpolatePos), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), colourTemp, activeTrue);
    }

    /**
     * Builds one ShotRecord per slot in array order, carrying colour, position as a Point2D and
     * the active flag; a null slot, as before any reset or import, throws NullPointerException
     * when its fields are read.
     */
    public final Collection exportTokens()
    {
        Collection localtokens = new ArrayList();
        for (Ball iterball : this.tokens)
        {
            localtokens.add(new ShotRecord(iterball.color, iterball.position.toPoint2D(), iterball.active));
        }

        return localtokens;
    }

    /**
     * Rebuilds slots in iteration order, so the n-th record becomes ball n with getSide as its
     * colour and getApplied as its active flag; more than 16 records overflow the array, fewer
     * leave later slots unchanged, and a non-ShotRecord element fails the cast.
     */
    public final void importTokens(Collection localtokens)
    {
        int num = 0;
        for (Iterator<ShotRecord> iter = localtokens.iterator(); iter.hasNext(); num++)
        {
            ShotRecord tembou = iter.next();

            this.tokens[num] = new Ball(num, new Vec2(tembou.getPosition()), new Vec2(0.0, 0.0), new Vec2(0.0, 0.0), tembou.getSide(), tembou.getApplied());
        }
    }

    public final Vec2 getFirstPosition()
    {
        return this.tokens[0].position;
    }

    public final Ball getFirstToken()
    {
        return this.tokens[0];
    }

    /**
     * Returns whatever occupies slot 11; resetTokens makes it black, while after importTokens it
     * is the ball built from the twelfth record.
     */
    public final Ball getBlackToken()
    {
        return this.tokens[11];
    }

    /**
     * Returns the live array, not a copy, so a caller writing into it changes this board's balls.
     */
    public final Ball[] getTokens()
    {
        return this.tokens;
    }

    public final CushionGroup[] getBorders()
    {
        return this.borders;
    }

    public final Vector2D[] getAnchors()
    {
        return this.anchors;
    }

    /**
     * Counts active balls whose colour is the same enum constant; inactive balls are skipped, and
     * every slot must be non-null.
     */
    public final int countPlaced(Colour color)
    {
        int total = 0;
        for (int i = 0; i < this.tokens.length; i++)
        {
            if (this.tokens[i].active && this.tokens[i].color == color)
            {
                total++;
            }
        }
        return total;
    }

    public final boolean canPlaceAt(Vec2 position)
    {
        // Half the 27.78 diameter used in resetTokens; 771.60 below is that diameter squared, so
        // these constants must change together.
        Double radius = 13.88888888888889;

        // Rejects a position unless the ball's full radius clears all four limits: the start x of
        // segment 1 of borders 0 and 3, and the start y of segment 1 of borders 2 and 4. Touching
        // a limit counts as outside, so for a left limit L, x must exceed L + 13.89.
        if (!(position.x - radius <= this.borders[0].getSegments()[1].getStart().x || position.x + radius >= this.borders[3].getSegments()[1].getStart().x || position.y - radius <= this.borders[2].getSegments()[1].getStart().y || position.y + radius >= this.borders[4].getSegments()[1].getStart().y))
        {
            for (Ball iterball : this.tokens)
            {
                // Slot 0 is compared by reference and skipped, so its own current position never
                // blocks the check; inactive balls are ignored as well.
                if (iterball.active && iterball != this.getFirstToken())
                {
                    // 771.6... is the squared ball diameter
                    if (Distance.squared(position.x, position.y, iterball.position.x, iterball.position.y) <= 771.604938271605)
                    {
                        return false;
                    }
                }
            }
            return true;
        }
        else
        {
            return false;
        }
    }


}
