/*
 * Paints one string centered in the area left inside the insets, and reports a preferred size of
 * the text width and font height plus the insets. paint recomputes the position from the current
 * size and font each time, so resizing or setText recenters the text.
 */
package torrivo.tools;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;

/**
 * A rsLabelCanvas displays a centered text label. You may specify insets in a manner similar to
 * the usual Insets use for a Container.
 */
public
class rsLabelCanvas extends Canvas
{
	final int X_GAP = 10;
	protected Point labelLoc;
	protected String text;
	protected Insets insets;

	public rsLabelCanvas()
	{
		this( "", new Insets( 0, 0, 0, 0 ) );
	}

	public rsLabelCanvas( String txt )
	{
		this( txt, new Insets( 0, 0, 0, 0 ) );
	}

	public rsLabelCanvas( String txt, Insets insts )
	{
		text = txt;
		insets = insts;
	}

	protected Point labelLocation( Graphics g )
	{
		Dimension size = getSize();
		FontMetrics fm = g.getFontMetrics();
		int currentFontHeight = fm.getHeight();
		int x, y;

		// Shrinks only the local size to the inner area; getSize returns a new Dimension, so the
		// component itself is not changed.
		size.width -= insets.left + insets.right;
		size.height -= insets.top + insets.bottom;

		x = (size.width - fm.stringWidth( text )) / 2 + insets.left;
		// Baseline is ascent plus leading plus half the spare height, shifted by the top inset.
		// Example: inner height 30 with a font height of 16, ascent 12 and leading 0 gives y = 12
		// + 7 + insets.top.
		y = fm.getAscent() + fm.getLeading() + (size.height - currentFontHeight) / 2 + insets.top;

		return new Point( x, y );
	}

	public void paint( Graphics g )
	{
		g.setFont( getFont() );
		g.setColor( getForeground() );
		labelLoc = labelLocation( g );
		g.drawString( text, labelLoc.x, labelLoc.y );
	}

	public Dimension getMinimumSize()
	{   return getPreferredSize();   }

	public Dimension getPreferredSize()
	{
		int width, height;
		FontMetrics fm = getFontMetrics( getFont() );

		width = fm.stringWidth( text ) + insets.left + insets.right;
		height = fm.getHeight() + insets.top + insets.bottom;
		return new Dimension( width, height );
	}

	/**
	 * Returns a fresh Insets, so a caller cannot change the stored insets through the result.
	 */
	public Insets getInsets()
	{   return new Insets( insets.top, insets.left, insets.bottom, insets.right );   }

	public String getText()
	{   return text;   }

	/**
	 * Keeps the caller's object as it is and requests no repaint or relayout, so the new insets
	 * show on the next paint or size query.
	 */
	public void setInsets( Insets insets )
	{
		this.insets = insets;
	}

	public void setText( String text )
	{
		this.text = text;
		this.repaint();
	}
}
