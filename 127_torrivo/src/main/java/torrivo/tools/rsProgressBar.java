package torrivo.tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;

/**
 * A progress bar.
 */
public class rsProgressBar extends Component
{

    //	Attributes for painting the bar
    private		int		iCurrentOpCnt	=	0;			//	the index of the current operation
    /**
     * Starts at 1, and setTotalOpCount rejects values <= 0, so the divisions in refreshBar never
     * divide by zero.
     */
    private		int		iTotalOpCnt		=	1;			//	the total operations count for the component
    /**
     * Negative so that the first partial refresh draws even when the filled width is 0.
     */
    private		int		iLastFillWidth	=	-1;			//	the last width of the filling
    private		Color	colForeground;						//	the color of the filling
    private		Color	colBackground;						//	the background of the bar
    private		Color	colHighLight	=	Color.white;	//	the high light border color
    private		Color	colShade		=	Color.gray;		//	the shaded border color
    private		Color	colDarkShade	=	Color.darkGray;	//	the dark border color
    private		boolean	bPercVisible;				//	flag to indicate if the percentage value (0 to 100)
    //	is to be displayed as a string

    //	Attributes for the optimisation of the painting
    private		transient		Image		imgOffScreen;	//	the image to draw in
    //	for double buffering
    private		transient		Dimension	dimOffScreen;	//	the size for which the image was created

    //	Special attributes
    private		transient		Dimension	dimPreferred;	//	the preferred size of the bar

    public rsProgressBar()
    {
        super();
        colBackground	=	null;
        colForeground	=	null;

        bPercVisible	=	true;

        imgOffScreen	=	null;
        dimOffScreen	=	null;

        // Returned by both getMinimumSize and getPreferredSize, so the layout asks for 390 x 25
        // pixels.
        dimPreferred	=	new Dimension( 390, 25 );
    }

    /**
     * A null background, whether from construction or from setBarBackground(null), becomes white
     * at the next call, and white is then kept.
     */
    public Color getBarBackground()
    {
        if( colBackground == null )
        {
            colBackground = Color.white;
        }
        return( colBackground );
    }

    /**
     * Get the foreground color of the bar, i.e. the one with which the bar is filling in.
     *
     * @return	the foreground color of the bar, i.e. the one with which the bar is filling in
     */
    public Color getBarForeground()
    {
        // While no color is set, the active caption color is used. If it matches the component
        // background it would be invisible, so darker blue is used instead, or darker red if that
        // also matches. The choice is cached in colForeground until setBarForeground changes it.
        if( colForeground == null )
        {
            colForeground = SystemColor.activeCaption;
            if( colForeground.equals( getBackground() ) )
            {
                if( colForeground.equals( Color.blue.darker() ) )
                {
                    colForeground = Color.red.darker();
                }
                else
                {
                    colForeground = Color.blue.darker();
                }
            }
        }
        return( colForeground );
    }

    /**
     * Get the minimum size of the component.
     *
     * @return	the dimension of the minimum size of the component.
     */
    public Dimension getMinimumSize()
    {
        // A copy, so callers changing the returned size cannot alter dimPreferred.
        return( new Dimension( dimPreferred ) );
    }

    /**
     * Get the preferred size of the bar.
     *
     * @return	the preferrize size of the bar
     */
    public Dimension getPreferredSize()
    {
        return( getMinimumSize() );
    }

    /**
     * Get if the percentage value (0 to 100) is to be displayed as a string.
     *
     * @return	true if and only if the percentage value (0 to 100) is to be displayed as a string, false othwewise
     */
    public boolean isPercentageVisible()
    {
        return( bPercVisible );
    }

    /**
     * Get the current operation count.
     *
     * @return	the number of the current operation count.
     */
    public int getCurrentOpCount()
    {
        return( iCurrentOpCnt );
    }

    /**
     * Get the total opreation count to be executed.
     *
     * @return	the number of operation to be executed in total.
     */
    public int getTotalOpCount()
    {
        return( iTotalOpCnt );
    }

    /*******
     *		Modifier methods
     ************************************************************/


    /**
     * Increment the current operation count of the component, unless it has
     * already reached the total operation count.
     */
    public void incrementCurrentOpCount()
    {
        // Stops at the total, so extra calls after completion change nothing and redraw nothing.
        if( iCurrentOpCnt < iTotalOpCnt )
        {
            ++iCurrentOpCnt;
            if( isVisible() )
            {
                // A partial redraw is enough because the count only grew. getGraphics may return
                // null, and refreshBar then draws nothing.
                refreshOwnGraphics( false );
            }
        }
    }

    /**
     * Set the current operation count.
     *
     * @param iCount		the index of the new operation to be executed
     */
    public void setCurrentOpCount( int iCount ) throws IllegalArgumentException
    {
        // 0 and the total itself are both valid. The full redraw below is needed because the fill
        // may shrink.
        if( iCount < 0 || iCount > iTotalOpCnt )
        {
            throw( new IllegalArgumentException( "Op count must be >= 0 and <= " + iTotalOpCnt ) );
        }
        iCurrentOpCnt	=	iCount;
        if( isVisible() )
        {
            refreshOwnGraphics( true );
        }
    }

    /**
     * Set the total opreation count to be executed.
     *
     * @param iCount		the number of operation to be executed in total.
     */
    public void setTotalOpCount( int iCount ) throws IllegalArgumentException
    {
        if( iCount <= 0 )
        {
            throw( new IllegalArgumentException( "Total operations count must be > 0, but is: " + iCount ) );
        }
        iTotalOpCnt		=	iCount;
        // Changing the total always restarts the count at 0.
        iCurrentOpCnt	=	0;
        if( isVisible() )
        {
            refreshOwnGraphics( true );
        }
    }

    /**
     * Set the background color of the bar.
     *
     * @param col		the new background color of the bar
     */
    public void setBarBackground( Color col )
    {

        colBackground	=	col;
        if( isVisible() )
        {
            refreshOwnGraphics( true );
        }
    }

    /**
     * Set the foreground color of the bar.
     *
     * @param col		the new foreground color of the bar
     */
    public void setBarForeground( Color col )
    {
        colForeground	=	col;
        if( isVisible() )
        {
            refreshOwnGraphics( true );
        }
    }

    /**
     * Set the colors for the borders.
     *
     * @param colNewHighLight		the new high light color for the border
     * @param colNewShade			the new shaded color for the border
     * @param colNewDarkShade		the new dark shaded color for the border
     */
    public void setBorderColors( Color colNewHighLight, Color colNewShade, Color colNewDarkShade )
    {
        // Nothing is repainted here; the new colors show at the next full redraw.
        colHighLight	=	colNewHighLight;
        colShade		=	colNewShade;
        colDarkShade	=	colNewDarkShade;
    }

    /**
     * Set if the percentage value (0 to 100) is to be displayed as a string.
     *
     * @param bVisible		true if and only if the percentage value (0 to 100) is to be displayed as a string, false othwewise
     */
    public void setPercentageVisible( boolean bVisible )
    {
        // Takes effect at the next redraw that reaches the percentage drawing.
        bPercVisible	=	bVisible;
    }

    /*******************************************************************
     *		Special stuff: hidden methods
     ************************************************************/

    /**
     * Get the off-screen image and create it if necessary. The image will be created
     * if the image does not exist or if the dimensions of the image do not
     * match the given size as parameter.
     *
     * @param dim		the size of the image to be created
     *
     * @return	the offscreen image of the proper size for double-buffering
     */
    private Image getOffScreenImage( Dimension dim )
    {
        // The image is reused while the requested size stays the same. refreshBar passes a new
        // Dimension on every call, so the check compares sizes by value.
        if( imgOffScreen == null ||
                !dim.equals( dimOffScreen ) )
        {
            imgOffScreen = createImage( dim.width, dim.height );
            dimOffScreen = dim;
        }

        return( imgOffScreen );
    }

    /**
     * Refresh the bar on a graphics context obtained from the component, then release it.
     *
     * @param	bFull	flag to indicate if the complete bar must be redrawn
     */
    private void refreshOwnGraphics( boolean bFull )
    {
        Graphics g = getGraphics();
        try
        {
            refreshBar( g, bFull );
        }
        finally
        {
            if( g != null )
            {
                g.dispose();
            }
        }
    }

    /**
     * Redraw the progress bar.
     *
     * @param g		the graphics context on which to redraw the progress bar
     */
    public void paint( Graphics g )
    {
        if( g != null )
        {
            refreshBar( g, true );
        }
    }

    /**
     * Refresh the percentage filling of the  bar.
     *
     * @param graphics	the graphics context on which draw the bar
     * @param	bFull	flag to indicate if the complete bar must be redrawn
     */
    private void refreshBar( Graphics graphics, boolean bFull )
    {
        if( graphics == null )
        {
            return;
        }
        try
        {
            //			Retrieve sizes of the frame and prepare all the
            //			information before drawing. We keep the 2pixel framing
            //			around the bar.
            Dimension dimBar = getSize();
            int iWidth		=	dimBar.width;
            int iHeight		=	dimBar.height;

            // Below 5 pixels there is no room inside the 2-pixel frame on each side, so nothing is
            // drawn.
            if( iHeight < 5 ||
                    iWidth < 5 )
            {
                return;
            }

            //			The real size is the width minus the border if any.
            //			This is 2 * 1(rectangle) + 2 * 1(margin)
            int iAvWidth	= iWidth - 4;
            int iAvHeight	= iHeight - 4;

            //			True to tell the bar will need a complete redraw
            if( bFull )
            {
                //			Draw the border of the bar
                Color	colIndicator	=	getBackground();
                // If the highlight matches the background, the inner bottom and right lines are
                // darkened so they still show.
                if( colHighLight.equals( colIndicator ) )
                {
                    colIndicator = colIndicator.darker();
                }

                //	draws the rectangle around the bar leaving 1 pix from the sides.
                graphics.setColor( colDarkShade );
                // Sunken bevel: shade on the outer top and left, dark shade just inside them,
                // highlight on the outer bottom and right, and the background color just inside
                // those.
                graphics.drawLine( 1, 1, iWidth -	2, 1 );
                graphics.drawLine( 1, 1, 1, iHeight -	2 );

                graphics.setColor( colShade );
                graphics.drawLine( 0, 0, iWidth -	1, 0 );
                graphics.drawLine( 0, 0, 0, iHeight -	1 );

                graphics.setColor( colHighLight );
                graphics.drawLine( iWidth -	1, 0, iWidth -	1, iHeight -	1 );
                graphics.drawLine( 0, iHeight -	1, iWidth -	1, iHeight -	1 );

                graphics.setColor( colIndicator );
                graphics.drawLine( iWidth -	2, 1, iWidth -	2, iHeight -	2 );
                graphics.drawLine( 1, iHeight -	2, iWidth -	2, iHeight -	2 );
                //	end for the true condition
            }


            //	Get the filled rectangle width.
            int		iFilledWidth = ( iAvWidth * iCurrentOpCnt ) / iTotalOpCnt;

            // Width 390 gives 386 usable pixels; at 3 of 8 operations the fill is 386*3/8 = 144
            // (144.75 truncated). A partial refresh redraws only when the fill grew, so an
            // unchanged or smaller fill waits for a full redraw.
            if( bFull || iFilledWidth > iLastFillWidth )
            {
                //	Calculate the percentage value to display if required
                //	(colors, size calculations...)
                Color	colLeft		=	getBarForeground();
                Color	colRight	=	getBarBackground();

                // Truncated: 3 of 8 shows 37%.
                int	iPerc	= 100 * iCurrentOpCnt / iTotalOpCnt;
                FontMetrics fm = graphics.getFontMetrics();
                String	szPerc	= Integer.toString( iPerc ) + '%';
                int	iAscent	=	fm.getAscent();
                int	iPercentageWidth	=	fm.stringWidth( szPerc );
                // Centres the ascent in the inner height. It is relative to the central image,
                // whose y 0 is bar y 2.
                int iBaseline	=	( iAvHeight + iAscent ) / 2;

                // The text is drawn only when it fits with at least 4 spare pixels both ways.
                boolean	bPrintString	= isPercentageVisible() &&
                                          iAvWidth > iPercentageWidth + 4 &&
                                          iAvHeight > iAscent + 4;

                //	Calculate the positions and sizes of the different
                //	rectangles to draw
                int	iMiddle			= iFilledWidth + 2;		//	for filling
                //	Position of left elements (x)
                int	iPercX1			= 2;
                //	Position of  central elements (x)
                int	iPercX			= iPercX1 + ( iAvWidth - iPercentageWidth ) / 2;
                //	Position of right elements (x)
                int	iPercX2			= iPercX + iPercentageWidth;

                //	Widths of the left, central and right parts
                int	iMinWidth		= iPercX - iPercX1;
                int	iCentralWidth	= iPercentageWidth;
                // The bar is split into three columns: left, text and right. With 386 inner pixels
                // and a text 30 wide, iPercX = 2 + 178 = 180 and iPercX2 = 210. The widths 178 +
                // 30 + 178 cover all 386 pixels.
                int	iMaxWidth		= iAvWidth - iPercX2 + iPercX1;

                //	Width for the 3 filled blocks
                int	iMinFilled		= iMiddle - iPercX1;
                int	iCentralFilled	= iMiddle - iPercX;
                // These are fill widths measured from each part's own start. They can be negative
                // or larger than the part: with a fill of 144, iMiddle is 146, giving 144, -34 and
                // -64. The clips keep each fill inside its part.
                int	iMaxFilled		= iMiddle - iPercX2;


                //	Do first the offscreen image drawing of the central part (filled
                //	and empty rectangles, plus percentage if necessary)
                //	Note: the image's coordinates are not constrained
                final Dimension dimCentral = new Dimension( iPercentageWidth, iAvHeight );
                // The image matches the text area, so its x 0 is bar x iPercX.
                final Image		imgCentral = getOffScreenImage( dimCentral ) ;
                final Graphics	centralGraphics = imgCentral.getGraphics();

                // The text is drawn twice. First it is drawn in the background color, clipped to
                // the filled part. Then it is drawn in the fill color, clipped to the empty part.
                // This way the digits always contrast with what lies under them.
                centralGraphics.setColor( colLeft );
                //	Filling
                centralGraphics.setClip( 0, 0, iCentralFilled, iAvHeight );
                centralGraphics.fillRect( 0, 0, iCentralFilled, iAvHeight );

                centralGraphics.setColor( colRight );
                //	Percentage display 1
                if( bPrintString )
                {
                    centralGraphics.drawString( szPerc, 0, iBaseline );
                }

                //	Empty filling rectangle
                centralGraphics.setClip( iCentralFilled, 0, iCentralWidth - iCentralFilled, iAvHeight );
                centralGraphics.fillRect( iCentralFilled, 0, iCentralWidth - iCentralFilled, iAvHeight );

                centralGraphics.setColor( colLeft );
                //	Percentage display 2
                if( bPrintString )
                {
                    centralGraphics.drawString( szPerc, 0, iBaseline );
                }
                centralGraphics.dispose();


                //	Now do the drawing on the real graphics context
                //	The clipping area is the left part
                graphics.setClip( iPercX1, 2, iMinWidth, iAvHeight );
                //	Left filling
                graphics.setColor( colLeft );
                graphics.fillRect( iPercX1, 2, iMinFilled, iAvHeight );
                graphics.setColor( colRight );
                //	Left margin
                graphics.fillRect( iPercX1 + iMinFilled, 2, iMinWidth - iMinFilled, iAvHeight );

                //	The percentage value
                graphics.setClip( iPercX, 2, iCentralWidth, iAvHeight );
                // imgOffScreen is the image just drawn; getOffScreenImage stored it before
                // returning it.
                graphics.drawImage( imgOffScreen, iPercX, 2, null );

                //	The right part
                graphics.setClip( iPercX2, 2, iMaxWidth, iAvHeight );
                graphics.setColor( colLeft );
                //	Right filling
                graphics.fillRect( iPercX2, 2, iMaxFilled, iAvHeight );
                graphics.setColor( colRight );
                //	Right margin
                graphics.fillRect( iPercX2 + iMaxFilled, 2, iMaxWidth - iMaxFilled, iAvHeight );

                // Remembered so the next partial refresh can tell whether the fill grew.
                iLastFillWidth = iFilledWidth;
            }
        }
        //	end of the try block
        catch( Exception e )
        {
            // Errors while drawing are printed, not thrown, so the setters and paint never fail
            // because of painting.
            e.printStackTrace();
        }
    }
}
