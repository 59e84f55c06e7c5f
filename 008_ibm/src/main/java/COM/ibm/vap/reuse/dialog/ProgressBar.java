package COM.ibm.vap.reuse.dialog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;
import java.io.IOException;
import java.io.ObjectInputStream;

/** A class used to show the progress of operations.
  *<p>
  *A progress bar is typically used to show to the end user how an operation is proceeding
  *(percentage complete) over a period of time.  This bar shows the percentage complete as
  * a percentage of the total number of operations.
  *<p>
  *The meaning of "operation" can be any step that you like such as sending <i>n</i> bytes
  *or reading a file from a disk or even stepping through the lines of this file one by
  *one.
  *<p>
  *Set the total number of operations with <b>setTotalOpCount()</b>.  An exception will occur if
  *you try to set the current count beyond the total.
  *<p>
  *As each operation is completed, you can call <b>incrementCurrentOpCount()</b>, querying the 
  *bar's state with <b>getCurrentOpCount()</b>.
  *<p>
  *This component has a preferred height and 
  *width, but by setting the preferred dimension and adding the component to a container 
  *you can set its height and width.  The width determines how big the bar can become.
  *<p>
  *The filled length of the bar is computed with integer arithmetic, so the leading side
  *of the bar may be off by a pixel from the exact proportion.
  *
  *@see #getMinimumSize
  *@see #getPreferredSize
  */
public class ProgressBar extends Component {

	private int iCurrentOpCount = 0;
	/**
	 * Starts at 1 so the divisions in refreshBar never divide by zero; setTotalOpCount rejects
	 * values of 0 or less to keep this true.
	 */
	private int iTotalOpCount = 1;
	/**
	 * Starts at -1 so the first incremental refresh draws even when the fill width is 0.
	 */
	private int iLastFillWidth = -1;

	private Color iBarForeground;
	private Color iBarBackground;
  private Color	iHighLight	= Color.white;
  private Color	iShade = Color.gray;
  private Color	iDarkShade	= Color.darkGray;

  private transient Image iOffScreenImage;
  private transient Dimension iOffScreenImageSize;
  private transient Dimension iPreferredDimension = new Dimension ( 60, 13 );
  boolean iPercentageVisible = true;

// Restores the transient preferred dimension to its default after deserialization
private void readObject(ObjectInputStream aStream) throws IOException, ClassNotFoundException {
	aStream.defaultReadObject();
	iPreferredDimension = new Dimension ( 60, 13 );
}





/** Gets the background color used to draw the percentage information when the progress
  * bar is drawn.
  * 
  * @return the 
  * background color used to draw the percentage complete.
  */
public Color getBarBackground( ) {
	if (iBarBackground == null) {
		iBarBackground = Color.white;
  }
  return iBarBackground;
}



/** Gets the foreground color used to draw the percentage information when the progress
  * bar is drawn.
  * <p>This should contrast with the background color.  That color may be used to draw
  * the entire bar when no progress has been made.
  * <p>If a foreground color has not been set, the active caption color is used; if that
  * equals the component background, a dark blue (or dark red) is used instead.
  * 
  * @return the 
  * foreground color used to draw the percentage complete.
  */

  public Color getBarForeground( ) {
  	if (iBarForeground == null)	{
  		iBarForeground = SystemColor.activeCaption;

		//If it's equal to the background color, we're in trouble.  Use complementary
		// colors foreground and background to the max...
  		if (iBarForeground.equals(getBackground()))	{
  			// If the caption color is already dark blue and equals the background, dark blue would
  			// vanish, so dark red is used.
  			if (iBarForeground.equals(Color.blue.darker()))	{
  				iBarForeground = Color.red.darker();
  			} else iBarForeground = Color.blue.darker();
  		}
  	}
	return iBarForeground;
	}


/** Gets the current number of operations that have been completed
  */  
public int getCurrentOpCount() {
	return iCurrentOpCount;
}



/** Gets the minimum size of this component.  This is the preferred dimension.
  */
public Dimension getMinimumSize() {

	// A new Dimension is returned so callers cannot alter the stored preferred size.
	return new Dimension(iPreferredDimension.width, iPreferredDimension.height);

}

// Returns the cached offscreen image, recreating it when the requested size differs
private Image getOffScreenImage (Dimension aDimension) {
	if (iOffScreenImage == null || iOffScreenImageSize != aDimension){
		iOffScreenImage = createImage (aDimension.width, aDimension.height);
		iOffScreenImageSize = aDimension;
	}
	return iOffScreenImage;
}

/** Checks whether or not the percentage is visible.
  *
  * returns whether or not the percentage number is visible on the bar when drawn
  */
public boolean getPercentageVisible(){
	return iPercentageVisible;
}
/** Gets the preferred size of this component.  This is simply the minimum size.
  */
public Dimension getPreferredSize() {
	return getMinimumSize();
}



/** Gets the total number of operations
  */
public int getTotalOpCount() {
	return iTotalOpCount;
}



/** Increments the number of operations completed.
  *
  * <p>If you try to increment the count beyond the total operations, the method
  * will just fail with no side effects.
  * <p>If the component isn't visible on the screen, nothing will be shown.
  */

public void incrementCurrentOpCount(){
	// At the total, further increments are ignored without error.
	if (iCurrentOpCount < iTotalOpCount){
		iCurrentOpCount++;
		// An incremental refresh skips the bezel and redraws only when the fill grew by at least
		// one pixel. A null graphics before display is absorbed by refreshBar's
		// NullPointerException catch.
		if (isVisible()) {
			Graphics screenGraphics = getGraphics();
			try {
				refreshBar(screenGraphics,false);
			} finally {
				if (screenGraphics != null) screenGraphics.dispose();
			}
		}
	}
}



/** Paints the appearance of the bar on the screen 
  */
public void paint (Graphics aGraphics) {
	refreshBar(aGraphics,true);
}


// Draws the border (when forced) and the filled part of the bar with the percentage text
private void refreshBar(Graphics aGraphics,boolean forceRepaint){
	try {
		Dimension size = this.getSize();
		int availableWidth = size.width;
		int availableHeight = size.height;
		// The 2-pixel bezel on each side takes 4 pixels, so smaller sizes leave no interior.
		if (availableHeight < 5 || availableWidth < 5) return; //this is just an error case -
		//can't handle it.


		//First, subtract off an outer border area.
		availableWidth = availableWidth -4;
		availableHeight = availableHeight -4;
		
  		// Draw a new background with the 3d colors alternated out.

		if (forceRepaint){
		                                    
			Color normalBackColor = getBackground();
			// Darkened when equal to the highlight so the inner line stays distinct from the outer
			// highlight edge.
			if (iHighLight.equals(normalBackColor)) normalBackColor = normalBackColor
					.darker ();
			//upper left (1,1)-(w-2,1)
			aGraphics.setColor(iDarkShade);
			aGraphics.drawLine(1, 1, (size.width-1)-1, 1);
			//upper left vertical (1,1)-(1,h-2)
			aGraphics.drawLine(1, 1, 1, (size.height-1)-1);
			//upper left (outer shadow - (0,0)-(w-1,0))
			aGraphics.setColor(iShade);
			aGraphics.drawLine(0, 0, (size.width-1)-0, 0);
			//upper left vertical draw Border shade
			aGraphics.drawLine(0, 0, 0, (size.height-1)-0);

			//lower right line (w,0)-(w,h)
			aGraphics.setColor(iHighLight);
			aGraphics.drawLine((size.width-1)-0, 0, (size.width-1)-0, (size.height -1)-0);
			aGraphics.drawLine(0, (size.height-1)-0,(size.width -1)-0, (size.height-1)-0);
			//draw normal background line (w-1,1)-(w-1,h-1)
			aGraphics.setColor(normalBackColor);
			aGraphics.drawLine (size.width-2, 1, size.width-2, size.height-2);
			//draw normal background line bottom  (1,h-1)-(w-1,h-1)
			aGraphics.drawLine (1, size.height-2, size.width-2, size.height-2);

		}

		// The fill width in pixels, truncated. With a width of 100 the available width is 96, and
		// 3 of 8 operations done gives 3*96/8 = 36.
		int barProgress = iCurrentOpCount * availableWidth / iTotalOpCount;
 		//Don't do anything if nothing has changed
		// force repaint flag allows the bar to repaint to restore what is overpainted by other components
		if (forceRepaint || barProgress > iLastFillWidth) {
		
			Color aForeground = getBarForeground();
			Color aBackground = getBarBackground();

			// Integer percent truncates; for example 2 of 3 shows 66%.
			int percentComplete = 
				100 * iCurrentOpCount / iTotalOpCount;


			FontMetrics currentFontMetrics = 
				aGraphics.getFontMetrics();
			String percentCompleteText = Integer.toString (percentComplete)+'%';
			int fontAscent = currentFontMetrics.getAscent();
			int stringWidth = currentFontMetrics.stringWidth(percentCompleteText);
			// The baseline centers the ascent within the interior height. It is relative to the
			// offscreen image, which is drawn at y 2.
			int stringBaseLineY = (availableHeight+fontAscent)/2;

			// The text is drawn only when it fits with a 4-pixel margin both ways.
			boolean drawStringFlg =	getPercentageVisible() &&
				 availableWidth > stringWidth+4 && availableHeight > fontAscent+4; 
		  

			//screen coords

			int lineFillEndX = 2 + barProgress;

			int progressMeter1LeftX = 2;
			// The interior is split into three columns: left of the text, the text column
			// stringWidth wide, and right of the text. With 96 available, text 24 wide and fill
			// 36, these span x 2-38, 38-62 and 62-98.
			int progressMeter1RightX = 2 +   (availableWidth-stringWidth)/2;
			int progressMeter2LeftX = progressMeter1RightX + stringWidth;
			int progressMeter2RightX = 2 + availableWidth;

			int progressMeter1Width = progressMeter1RightX - progressMeter1LeftX;
			int progressMeter2Width = progressMeter2RightX - progressMeter2LeftX;
			
			
			int offProgressMeter1Width = stringWidth;
			int offProgressMeter1Height = availableHeight;
			
			// These are the fill end measured from each column's left edge. They may be negative
			// or wider than the column; the clips limit drawing, and a negative width fills
			// nothing.
			int progressLine1Clip = lineFillEndX  - progressMeter1LeftX;
			int progressLine1Clip1Clip2 = lineFillEndX - progressMeter2LeftX;
			int progressLine1Clip2ClipMeter1Right = lineFillEndX - progressMeter1RightX;
			//first, draw the contents in the offscreen graphics 
			//cache the offscreen image by size
			//get the off screen graphics

			
			Graphics offScreenGraphics = 
			getOffScreenImage( 
				new Dimension(offProgressMeter1Width, offProgressMeter1Height)
				).getGraphics();

				//fill the fill part of the rectangle....
				
				offScreenGraphics.setColor(aForeground);
				// The text column is drawn offscreen. The filled part gets the foreground with
				// text in the background color, then the rest gets the background with text in the
				// foreground, so the text inverts where the fill crosses it.
				offScreenGraphics.setClip(0,0,progressLine1Clip2ClipMeter1Right,offProgressMeter1Height);
				offScreenGraphics.fillRect(0,0,progressLine1Clip2ClipMeter1Right,offProgressMeter1Height);

				//... draw the "inverse" scaled background color text....

				offScreenGraphics.setColor(aBackground);

				if (drawStringFlg){
					offScreenGraphics.drawString (percentCompleteText, 0, stringBaseLineY);
				}

				offScreenGraphics.setClip(progressLine1Clip2ClipMeter1Right,0,offProgressMeter1Width-progressLine1Clip2ClipMeter1Right,offProgressMeter1Height);
				offScreenGraphics.fillRect (progressLine1Clip2ClipMeter1Right , 0, offProgressMeter1Width-progressLine1Clip2ClipMeter1Right,offProgressMeter1Height);
				offScreenGraphics.setColor(aForeground);
				if (drawStringFlg){
					offScreenGraphics.drawString (percentCompleteText, 0, stringBaseLineY);
				}
				offScreenGraphics.dispose();


			 //clip to the part left of the percentage text
		  aGraphics.setClip (progressMeter1LeftX, 2, progressMeter1Width, availableHeight);

			aGraphics.setColor(aForeground);
			aGraphics.fillRect (progressMeter1LeftX, 2, progressLine1Clip, availableHeight);

		  aGraphics.setColor(aBackground);
		  aGraphics.fillRect (progressMeter1LeftX+progressLine1Clip, 2, progressMeter1Width-progressLine1Clip, availableHeight);

			//draw the image over the fill part of the bar...
		  aGraphics.setClip(progressMeter1RightX, 2, stringWidth, availableHeight);
		  aGraphics.drawImage(iOffScreenImage, progressMeter1RightX, 2, null);

			//overpaint to the right of the percentage text...		  

		  aGraphics.setClip(progressMeter2LeftX, 2, progressMeter2Width, availableHeight);

			aGraphics.setColor(aForeground);
			aGraphics.fillRect(progressMeter2LeftX, 2, progressLine1Clip1Clip2, availableHeight);

		  aGraphics.setColor(aBackground);
		  aGraphics.fillRect(progressMeter2LeftX+progressLine1Clip1Clip2,
		                    2, progressMeter2Width-progressLine1Clip1Clip2, availableHeight);
			  
				// Save the last fill width
			iLastFillWidth = barProgress;
		
		}
			
	}
		//Null pointer exceptions are ignored: if this is called too early (e.g. no
		//graphics available yet), nothing is drawn.
	catch (NullPointerException npe1) {}
	

}



/** Sets the background color used to draw the percentage information when the progress
  * bar is drawn.
  * <p>Select a color different from the color of the operating environment because this
  * is used to paint the portion after the current
  * <p>count (the part that hasn't yet been painted).
  *
  *@param aColor
  */
public void setBarBackground (
							  Color aColor
							  )
{
	iBarBackground = aColor;
    if (isVisible()) refreshBar(getGraphics(),true);
}


/** Sets the foreground color used to draw the percentage information when the progress
  * bar is drawn.
  * <p>Select a color different from the background so that the % 
  * number is contrasted against it and legible.
  * 
  *@param aColor
  */
public void setBarForeground( Color aColor ) {

	iBarForeground = aColor;
    if (isVisible()) refreshBar(getGraphics(),true);

}



/** Sets the border colors (3d bezel).
  *<p>The three colors to use for the 3D border.
  *@param aHighLight
  *@param aShade
  *@param aDarkShade
  */
public void setBorderColors( Color aHighLight,Color aShade, Color aDarkShade ) {
	// The new bezel colors show only on the next paint.
	iHighLight = aHighLight;
	iShade = aShade;
	iDarkShade = aDarkShade;
}


/** Sets the current op count to <i>n</i>.
  * @exception IllegalArgumentException is thrown if you try to set the current operation
  * count to less than 0 or greater
  * than the total number of operations.
  *@param aCount The current operation count which should be &ge; 0 and &le; the total operation count.
  */
public void setCurrentOpCount( int aCount )
				  throws IllegalArgumentException {
 
	// A count equal to the total is allowed and shows 100%.
	if (aCount < 0 || aCount > iTotalOpCount) throw new IllegalArgumentException ("Op count must be >= 0 and <= "
							+ iTotalOpCount);

	iCurrentOpCount = aCount;

	if (isVisible()) refreshBar(this.getGraphics(),true);
}



/** Sets the preferred dimension (width and height) of this component; same as setPreferredDimension.
 */
public void setDimensions(int aWidth,int aHeight){
	iPreferredDimension.width=aWidth;
	iPreferredDimension.height=aHeight;
}



/** Sets whether or not the percentage information is visible on the bar when drawn.
   */
public void setPercentageVisible (boolean aVisible)
{
	iPercentageVisible = aVisible;
}
/** Sets the preferred dimension (width and height) of this component.
  */

public void setPreferredDimension(int aWidth,int aHeight){
	iPreferredDimension.width=aWidth;
	iPreferredDimension.height=aHeight;
	
}
/** Sets the total operation count for the progress bar.
  * <p>The current operation count is reset to 0 and the bar is repainted if visible.
  *@see #getTotalOpCount
  *
  *@exception IllegalArgumentException If you try to set the total operation count ≤ 0
  */
public void setTotalOpCount(int aOpCount) throws IllegalArgumentException{

	if (aOpCount > 0){
		iTotalOpCount = aOpCount;
		// Resetting to 0 keeps current at or below the new total. The forced refresh draws even
		// though iLastFillWidth still holds the old width.
		iCurrentOpCount=0;
		if (isVisible()) refreshBar(getGraphics(), true);
		}
	else throw new IllegalArgumentException ("Total operations count must be > 0, but is: "+aOpCount);
}
}
