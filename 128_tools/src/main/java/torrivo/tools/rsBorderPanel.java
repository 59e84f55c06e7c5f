/*
 * Wraps one component in the center of a BorderLayout and paints a solid border of a set thickness
 * and color around it. getInsets reserves thickness plus gap on each side, so the layout keeps the
 * component clear of the border lines.
 */
package torrivo.tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A Panel that places a single component in the center of a BorderLayout and draws a border around it.
 * The insets leave room for the border thickness plus the gap.
 */
public class rsBorderPanel extends Panel {

	public static final int  defaultThickness = 1;
	public static final Color defaultColor = Color.black;
	public static final int  defaultGap = 0;

	private int thickness;
	private Color borderColor;
	private int gap;
	private Component bordered;

	public rsBorderPanel(Component c) {this(c, defaultThickness, defaultColor, defaultGap);}
	public rsBorderPanel(Component c, int t) {this(c, t, defaultColor, defaultGap);}
	public rsBorderPanel(Component c, int t, Color colr) {this(c, t, colr, defaultGap);}
	public rsBorderPanel(Component cmpnt, int t, Color colr, int g)
	{
		super();
		this.bordered = cmpnt;
		this.thickness = t;
		this.borderColor = colr;
		this.gap = g;

		setLayout( new BorderLayout() );
		add( bordered, BorderLayout.CENTER );
	}

	public Insets getInsets()
	{
		// Example: thickness 2 and gap 3 give 5-pixel insets on all four sides, and the 3-pixel
		// gap is not painted by this class.
		int off = thickness + gap;
		return new Insets( off, off, off, off );
	}

	public Component getBordered() {return this.bordered; }

	public Color getBorderColor() {return this.borderColor; }

	public int getThickness() {return this.thickness; }

	public int getGap() {return this.gap; }

	public void setThickness( int t )
	{
		// Only positive values are taken; zero or a negative value leaves the old thickness and
		// skips the repaint. Only a repaint is requested, so the new insets apply on the next
		// layout pass.
		if ( t > 0 ) {
			thickness = t;
			repaint();
		}
	}
	public void setBorderColor( Color c )
	{
		if ( c != null ) {
			borderColor = c;
			repaint();
		}
	}
	public void setGap( int g )
	{
		// Only values above zero are accepted, so the default gap of 0 that the constructors allow
		// cannot be set again through this method.
		if ( g > 0 ) {
			gap = g;
			repaint();
		}
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		Dimension size = getSize();

		g.setColor( borderColor );
		// Each pass draws one rectangle a pixel further in, so thickness N fills the outer N
		// pixels; subtracting 2i plus 1 keeps the right and bottom edges inside the component.
		for ( int i = 0; i < thickness; i++ )
			g.drawRect( i, i, size.width - (2 * i) - 1, size.height - (2 * i) - 1 );
	}
}
