/*
 * Paints a plain AWT panel as usual, then draws a layered frame over its edge: a black outer
 * rectangle and two inner rectangles whose colors depend on whether the background is exactly
 * Color.white.
 */
package torrivo.tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Panel;

public class rs3dPanel extends Panel {
	
	public rs3dPanel()
	{
		super();
	}

	public rs3dPanel( LayoutManager Lm)
	{
		super( Lm );
	}
	
	public void paint( Graphics g )
	{
		super.paint( g );

		Dimension bd = getSize();
		Color oldCol = g.getColor();

		g.setColor( Color.black );
		g.drawRect( 0, 0, bd.width - 1, bd.height - 1 );

		// This is an identity test, so only the shared Color.white instance picks the
		// dark-then-light inner lines; an equal Color built separately takes the else branch.
		if ( getBackground() == Color.white )
		{
			g.setColor( Color.darkGray );
			g.drawRect( 1, 1, bd.width - 3, bd.height - 3 );

			g.setColor( Color.lightGray );
			g.drawRect( 2, 2, bd.width - 5, bd.height - 5 );
		}
		else
		{
			g.setColor( Color.lightGray );
			g.drawRect( 1, 1, bd.width - 3, bd.height - 3 );

			g.setColor( Color.white );
			g.drawRect( 2, 2, bd.width - 5, bd.height - 5 );
		}

		g.setColor( oldCol );
	}
}
