package torrivo.tools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.TextListener;

/**
  *	The Family of Spin-Controls that appear and work <br>
  *	similar to the Number-Field controls in Window-Software. <br>
  *<br>
  *	A typical NumberField looks like: <br>
  *	[______]<> <br>
  *<br>
  *	- Up/Down Arrows can be used to increase/decrease <br>
  *	  the value by the step. Holding an arrow keeps <br>
  *	  spinning. Wrapping around the range is optional. <br>
  *<br>
  *	- If editable and in NumericMode then only accepts <br>
  *	  numeric data for editing, and never more digits <br>
  *	  than the maximum length. <br>
  *<br>
  *	- The Ins key switches between InsertMode and <br>
  *	  OvertypeMode. In OvertypeMode, the typed character <br>
  *	  simply replaces the underlying character. <br>
  *<br>
  *	- Text listeners added to the rsSpinner receive the <br>
  *	  text events of its TextField with the rsSpinner as <br>
  *	  source. <br>
  *<br>
  *	- The height is kept between the button height and <br>
  *	  the preferred height, whatever size is set. <br>
  *<br>
  */

public class rsSpinner extends Panel
{
// Constants:
	/**
	  *	Nothing is being spinned. <br>
	  */
	static	final short press_none		= 0;

	/**
	  * Spinning in Upward direction. <br>
	  */
	static final short press_up		= 1;

	/**
	  * Spinning in Downward direction. <br>
	  */
	static final short press_down		= 2;


// I. STATIC VALUES:

	private static final int button_width = 15;
	private static final int button_height = 25;
	private static final int arrow_factor = 3;		/* The arrow will occupy third part of the button_height */

	/**
	  * Default Low-Speed Spin value. <br>
	  */
	private static final int def_low_speed	= 200;

	/**
	  * Default High-Speed Spin value. <br>
	  */
	private static final int def_high_speed	= 50;

	/**
	  * Default Time to reach High Speed. <br>
	  */
	private static final int def_low_time   = 800;

	/**
	  * Default Time to reach Maximum Speed. <br>
	  */
	private static final int def_high_time  = 2000;

	/**
	  * Maximum Digits possible. <br>
	  */
	private static final int maximum_digits = String.valueOf(Integer.MAX_VALUE).length();	/* Presently, 10 */

	/**
	  * Maximum allowable value. <br>
	  */
	private static final int maximum_value=Integer.MAX_VALUE;					/* 2,147,483,647 */

	/**
	  * Maximum allowable value in editable columns. <br>
	  */
	private static final String maximum_editable_value		= String.valueOf(Integer.MAX_VALUE);


// II. COMMON INTERNVALS:

	/**
	  *	Absolute minimum value. <br>
	  */
	protected int iMinValue;

	/**
	  *	Absolute maximum value. <br>
	  */
	protected int iMaxValue;

	/**
	  *	Where the spinning value is actually displayed. <br>
	  */
	protected TextField tfEntry;

	/**
	  *	Index of the selected value relative to iMinValue. <br>
	  *	Negative when it must be recomputed from tfEntry. <br>
	  */
	protected long lSelectedIndex;


// X. FOR PRIVATE USE ONLY:


	/**
	  *	Minimum Columns allowed <br>
	  */
	protected int		iMinColumns;


	/**
	  *	Maximum Length of TextField allowed <br>
	  */
	protected int		iMaxLength;


	/**
	  *	Insert Vs. Overtype mode. <br>
	  */
	protected static boolean zInsertMode;


	/**
	  *	Whether numeric data only for editing. <br>
	  */
	protected boolean bNumericMode;


	/**
	  *	Flagged when MicroSoft-InternetExplorer browser. <br>
	  */
	protected boolean bMSIEbrowser;


// IV. SPINNING INTERNVALS:

	/**
	  *	Step between successive values. <br>
	  */
	private int		iStep;

	/**
	  *	Whether values are wrapped around or not. <br>
	  */
	private boolean		bWrapAllowed;

	/**
	  * Whether None, Up or Down spinning. <br>
	  */
	private short		sButtonState;

	/**
	  * Running Thread created for spin. <br>
	  */
	private Thread		thSpinner;

	/**
	  * Time interval initially used for spinning. <br>
	  */
	private int		iLowSpinSpeed;

	/**
	  * Time interval used at high speed. <br>
	  */
	private int		iHighSpinSpeed;

	/**
	  * Time span from LowSpinSpeed to HighSpinSpeed <br>
	  */
	private int		iTime2High;


	/**
	  * Time span to reach maximum speed. <br>
	  */
	private int		iTime2Max;


// V. PRIVATE INTERNVALS:

	/**
	  *	Rectangle Covering UpArrow Button. <br>
	  */
	private Rectangle recUp;

	/**
	  *	Rectangle Covering DownArrow Button. <br>
	  */
	private Rectangle recDn;


// VI. HANDLER INTERNVALS:

	/**
	  * Sepatate adapter, which handles Mouse/Key/Text Events. <br>
	  */
	private rsSpinnerAdapter	saAdap;






	
/**
  *	Creates a NumberField with range between minValue and <br>
  *	maxValue Field. <br>
  */
public rsSpinner( int minValue, int maxValue )
{
	// Step 1, no wrap-around, read-only field.
	this( minValue, maxValue, 1, false, false );
}


/**
  *	Creates a rsSpinner with range between minValue and <br>
  *	maxValue, the given step, wrap-around and editability. <br>
  */
public rsSpinner( int minValue, int maxValue, int step, boolean wrap, boolean editable )
{
	// Do the spinning business:
	iStep			= step;
	bWrapAllowed		= wrap;
	sButtonState		= press_none;
	thSpinner		= null;
	iLowSpinSpeed		= def_low_speed;
	iHighSpinSpeed		= def_high_speed;
	iTime2High		= def_low_time;
	iTime2Max		= def_high_time;



	// Do the number business:
	iMaxLength		= maximum_digits;

	// Filled in by paint from the field's bounds; until the first paint they are empty, so
	// mousePressed can never start spinning.
	recUp			= new Rectangle();
	recDn			= new Rectangle();

	saAdap			= new rsSpinnerAdapter( this );


	// Set it to Numeric Mode Default
	zInsertMode		= true;
	// zInsertMode is static, so creating any rsSpinner puts every rsSpinner back into insert mode.
	bNumericMode		= true;


	// Set the Min/Max Values:
	setRange( minValue, maxValue );


	// Build User Interface:
	initializeLayout( editable );
	// The arrows are painted on the panel, not as components, so clicks are caught on the panel.
	// This must follow initializeLayout, because tfEntry only exists from there.
	addMouseListener( saAdap );
	tfEntry.addKeyListener( saAdap );
	tfEntry.addTextListener( saAdap );


	// Try to know if it is a MicroSoft browser:
	bMSIEbrowser	= false;
	// If the vendor property cannot be read, the Microsoft case is assumed.
	try{
		if( System.getProperty("java.vendor").indexOf("Microsoft") >= 0 ) bMSIEbrowser	= true;
	} catch( Exception e ){
		bMSIEbrowser	= true;
	}
}


/**
  *	Initializes the entire layout. <br>
  */
private void initializeLayout( boolean editable )
{
	GridBagLayout	gridBag = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();


	// GridBag-Rectangle Layout Manager for Parent:
	tfEntry			= new TextField( iMinColumns );
	tfEntry.setEditable( editable );
	// With lSelectedIndex 0 from setRange, the field first shows iMinValue.
	showValue();

	setName( "rsSpinner" );
	setLayout( gridBag );


	// Compute default position for tfEntry:
	gbc.gridx	= 0;
	gbc.gridy	= 0;
	gbc.gridwidth	= 1;
	gbc.gridheight	= 1;
	gbc.weightx	= 1;
	gbc.weighty	= 0;


	gbc.fill	= GridBagConstraints.HORIZONTAL;
	gbc.anchor	= GridBagConstraints.WEST;

	// The right inset keeps a button_width strip free, where paint draws the two buttons.
	gbc.insets	= new Insets( 0/*top*/, 0/*left*/, 0/*bottom*/, button_width/*right*/ );		// Leave space for RectUp:


	// Position TextField to appropriate place:
	gridBag.setConstraints( tfEntry, gbc );
	add( tfEntry );

}


/**
  *	Destroy me. <br>
  */
public void finalize()
{
	if( thSpinner != null ) {
		((rsSpinnerThread)thSpinner).shutdown();
	}


	tfEntry		= null;
	thSpinner	= null;
	recUp		= null;
	recDn		= null;
	saAdap		= null;
}


/**
  *	Returns the Minimum Possible Value. <br>
  */
public final int getMinValue()
{
	return( iMinValue );
}


/**
  *	Returns the Maximum Possible Value. <br>
  */
public final int getMaxValue()
{
	return( iMaxValue );
}


/**
  *	Returns the Step Value. <br>
  */
public final int getStep()
{
	return( iStep );
}


/**
  *	Whether Spinning is allowed around the range. <br>
  */
public final boolean isWrapAllowed()
{
	return( bWrapAllowed );
}


/**
  *	Returns whether the value can be edited. <br>
  */
public final boolean isEditable()
{
	return( tfEntry.isEditable() );
}

public boolean isEnabled()
{
	return( tfEntry.isEnabled() );
}

public int getColumns()
{
	return( tfEntry.getColumns() );
}

public void requestFocus()
{
	tfEntry.requestFocus();
}

public int getLowSpinSpeed()
{
	return( iLowSpinSpeed );
}

public int getHighSpinSpeed()
{
	return( iHighSpinSpeed );
}

public int getTimeToHighSpeed()
{
	return( iTime2High );
}

public int getTimeToMaxSpeed()
{
	return( iTime2Max );
}

public int getSelectedValue()
{
	String str=tfEntry.getText();

	/* Must allow only within range */
	if (str.length()>=maximum_digits) // 10
		str=(str.compareTo(maximum_editable_value)>0)?maximum_editable_value:str;

	return(Integer.parseInt(str));
}

public long getSelectedIndex()
{
	// Negative means the field was typed into since the last spin. The index is recomputed once
	// here, and stays -1 if the text is not a number in range.
	if( lSelectedIndex < 0 )
		synchronized( this ){
			lSelectedIndex	= findIndex( tfEntry.getText() );
		}

	return( lSelectedIndex );
}


/**
  *	Modifies the range between minValue and maxValue. <br>
  */
public synchronized void setRange( int minValue, int maxValue ) throws IllegalArgumentException
{
	if( minValue > maxValue ){
		throw new IllegalArgumentException( "Range Error: Low-Value (" + minValue + ") > High-Value (" + maxValue + ")" );
	}

	iMinValue 	= minValue;
	iMaxValue 	= maxValue;

	// Reset selection index when range is changed - very important:
	lSelectedIndex 	= 0;


	// Calculate amount of highest digits is important for number of columns to be used:
	iMinColumns	= (int)Math.floor( Math.log10(iMaxValue) ) + 1;


	if( tfEntry != null ){
		if( tfEntry.getColumns() < iMinColumns ) tfEntry.setColumns( iMinColumns );
		showValue();
	}

}


/**
  *	Sets the step between values. <br>
  */
public synchronized void setStep( int step )
{
	// Negative steps act as positive; a step of 0 leaves the value unchanged on every spin.
	iStep = Math.abs( step );
}


/**
  *	Whether Spinning is allowed around the range. <br>
  */
public synchronized void setWrapAllowed( boolean wrap )
{
	bWrapAllowed = wrap;
}


/**
  *	Sets whether the value can be edited. <br>
  */
public synchronized void setEditable( boolean editable )
{
	tfEntry.setEditable( editable );
}


public synchronized void setEnabled( boolean value )
{
	if( value != tfEntry.isEnabled() ){
		tfEntry.setEnabled( value );
		repaint();
	}
}


public synchronized void setColumns( int columns )
{
	tfEntry.setColumns( Math.max( iMinColumns, columns ) );
}

public synchronized void setMaxLength( int maxLength )
{
	// The result lies between iMinColumns and 10, e.g. with iMinColumns 3, 1 becomes 3 and 20
	// becomes 10.
	iMaxLength = Math.max( iMinColumns, maxLength );								// At Least iMinColmns:
	iMaxLength = Math.min( iMaxLength, maximum_digits );						// Cannot be More than maximum_digits:
}


public synchronized void setBorderColor( Color color )
{
	// setBackground below only colors the field, so the panel's own background, seen around the
	// field and under the buttons, is set here.
	super.setBackground( color );
}


public synchronized void setBackground( Color value )
{
	tfEntry.setBackground( value );
}


public synchronized void setForeground( Color value )
{
	super.setForeground( value );
	tfEntry.setForeground( value );
}


public synchronized void setFont( Font value )
{
	super.setFont( value );
	tfEntry.setFont( value );
}


public synchronized void setLowSpinSpeed( int value )
{
	iLowSpinSpeed = value;
}


public synchronized void setHighSpinSpeed( int value )
{
	iHighSpinSpeed = value;
}


public synchronized void setTimeToHighSpeed( int value )
{
	iTime2High = value;
}


public synchronized void setTimeToMaxSpeed( int value )
{
	iTime2Max = value;
}


public synchronized void setSelectedValue( int value )
{
	// Out-of-range values give index -1 but are still shown; the next spin then restarts from an
	// end of the range.
	lSelectedIndex = findIndex( (value + "") );		/* value may be out of range */

	tfEntry.setText( value + "" );
}


public synchronized void setSelectedIndex( int index )
{
	if( index < 0 )
		index = 0;
	else if( index > ((long)iMaxValue - iMinValue) )
		index = iMaxValue - iMinValue;

	lSelectedIndex = index;
	showValue();
}


/**
  *	Increments the position of tfEntry upwards. <br>
  */
public synchronized void spinUp()
{
	long lSelectedIndexOld	= lSelectedIndex;

	// Typing leaves the index at -1, so it is first rebuilt from the text.
	if( lSelectedIndex < 0 )
		lSelectedIndex = findIndex( tfEntry.getText() );

	// Unreadable or out-of-range text restarts at the minimum without adding the step.
	if( lSelectedIndex < 0 )
		lSelectedIndex = 0;
	else
		lSelectedIndex += iStep;

	if( lSelectedIndex > ((long)iMaxValue - iMinValue) ){
		// Range 0..9 with index 8 and step 3 gives 11; with wrapping that is 11 % 10 = 1, without
		// it the value stops at 9.
		if( bWrapAllowed )
			lSelectedIndex = lSelectedIndex % ((long)iMaxValue - iMinValue + 1);
		else
			lSelectedIndex = (long)iMaxValue - iMinValue;
	}

	// The text is rewritten only on a change, since each setText raises a text event.
	if( lSelectedIndex != lSelectedIndexOld ) showValue();
}


/**
  *	Progresses tfEntry position downwards. <br>
  */
public synchronized void spinDown()
{
	long lSelectedIndexOld	= lSelectedIndex;

	if( lSelectedIndex < 0 )
		lSelectedIndex = findIndex( tfEntry.getText() );

	// Unreadable or out-of-range text restarts at the maximum.
	if( lSelectedIndex < 0 )
		lSelectedIndex = (long)iMaxValue - iMinValue;
	else
		lSelectedIndex -= iStep;

	if( lSelectedIndex < 0 ){
		// Java's % keeps the sign: range 0..9, index 1, step 3 gives -2, then 10 + (-2 % 10) = 8.
		// Step 13 gives -12 and also 8.
		if( bWrapAllowed )
			lSelectedIndex = ((long)iMaxValue - iMinValue + 1 + lSelectedIndex % ((long)iMaxValue - iMinValue + 1)) % ((long)iMaxValue - iMinValue + 1);
		else
			lSelectedIndex = 0 ;
	}

	if( lSelectedIndex != lSelectedIndexOld ) showValue();
}



public synchronized void addTextListener( TextListener l )
{
	saAdap.addTextListener( l );
}


public synchronized void removeTextListener( TextListener l )
{
	saAdap.removeTextListener( l );
}





// INDIRECT DRAWING OPERATION ATTRIBUTES:

public Dimension getMinimumSize()
{
	Dimension dim = tfEntry.getMinimumSize();

	dim.width += button_width;
	// The buttons need button_height even when the field's font is smaller.
	dim.height = Math.max( dim.height, button_height );

	return( dim );
}

public Dimension getMinimumSize( int columns )
{
	Dimension dim = tfEntry.getMinimumSize( columns );

	dim.width += button_width;
	dim.height = Math.max( dim.height, button_height );

	return( dim );
}

public Dimension getMaximumSize()
{
	Dimension dim = tfEntry.getMaximumSize();

	dim.width += button_width;
	dim.height = adjustHeight( dim.height, button_height );

	return( dim );
}

public Dimension getPreferredSize()
{
	Dimension dim = tfEntry.getPreferredSize();

	dim.width += button_width;
	dim.height = Math.max( dim.height, button_height );

	return( dim );
}

public Dimension getPreferredSize( int columns )
{
	Dimension dim = tfEntry.getPreferredSize( columns );

	dim.width += button_width;
	dim.height = Math.max( dim.height, button_height );

	return( dim );
}


public synchronized void setBounds( int x, int y, int width, int height )
{
	// Heights are held between button_height and the preferred height.
	height = adjustHeight( height, button_height );

	super.setBounds( x, y, width, height );
}

public synchronized void setBounds( Rectangle r )
{
	r.height = adjustHeight( r.height, button_height );

	super.setBounds( r );
}

public synchronized void setSize( int x, int y )
{
	y = adjustHeight( y, button_height );

	super.setSize( x, y );
}

public synchronized void setSize( Dimension d )
{
	d.height = adjustHeight( d.height, button_height );

	super.setSize( d );
}


protected synchronized void showValue()
{
	// An index outside the range leaves the field empty.
	if( lSelectedIndex < 0 || lSelectedIndex > ((long)iMaxValue - iMinValue) ){
		tfEntry.setText( "" );
	}else{
		tfEntry.setText( (iMinValue + lSelectedIndex) + "" );
	}

	// 1000 is past any int text, which has at most 11 characters, so the caret goes to the end.
	// This is done only while showing, since the caret needs the on-screen field.
	if( isShowing() ) tfEntry.setCaretPosition( 1000 );
}


protected long findIndex( String value )
{
	long iValue;

	try{
		// null, empty or non-numeric text all end up in the catch and give -1.
		iValue = Integer.parseInt( value );
		iValue = iValue - iMinValue;
	}catch( Exception e ){
		return( -1 );
	}


	if( iValue < 0 || iValue > ((long)iMaxValue - iMinValue) ){
		return( -1 );
	}else{
		return( iValue );
	}
}


// UTILITIES, EVENT HANDLERS:

synchronized void startSpinning( short direction )
{
	// Only one spinner thread runs; another press while it runs is ignored.
	if( thSpinner == null ){
		sButtonState = direction;
		thSpinner = new rsSpinnerThread( this, direction );
		thSpinner.start();

		// sButtonState is set first so this repaint draws the pressed button sunken.
		repaint();
	}
}


synchronized void stopSpinning()
{
	if( thSpinner != null ){
		((rsSpinnerThread)thSpinner).shutdown();

		thSpinner	= null;
		// Back to press_none so paint draws both buttons raised again.
		sButtonState	= press_none;

		// Remember to get back and repaint rsSpinner:
		repaint();
	}
}


private int adjustHeight( int height,	int reqHeight )
{
	// TextField may have height from its font. It must be adjusted appropriately:
	return( Math.min(getPreferredSize().height, Math.max( height, reqHeight ) ) );
}


Rectangle getBoundingRect( short state /*press_up, press_down*/ )
{
	if( state == press_up ){
		return( recUp );
	}else if( state == press_down ){
		return( recDn );
	}else{
		return( null );
	}
}


/* The arrows are shown in proportion to the sides of the buttons. */
public void paint( Graphics g )
{
	Rectangle bounds = tfEntry.getBounds();


	// Buttons lie right of the TextField, each taking half its height:
	recUp.width	= button_width;
	// Each button gets half the field's height, e.g. 25 gives two 12-pixel buttons and leaves one
	// row unused.
	recUp.height	= bounds.height / 2;

	recUp.x		= bounds.x + bounds.width;
	recUp.y		= bounds.y;

	recDn.width	= recUp.width;
	recDn.height	= recUp.height;
	recDn.x		= recUp.x;
	recDn.y		= bounds.y + recUp.height;


	super.paint( g );

	g.setColor( SystemColor.control );

	// A disabled field gets flat buttons with greyed arrows, drawn in the pressed position.
	if( tfEntry.isEnabled() == false ){
		g.fillRect( recUp.x, recUp.y, recUp.width, recUp.height );
		g.fillRect( recDn.x, recDn.y, recDn.width, recDn.height );

		g.setColor( SystemColor.controlShadow );

		drawUpArrow( g, recUp, true );
		drawDnArrow( g, recDn, true );

	}else if( sButtonState == press_none ){
		g.fill3DRect( recUp.x, recUp.y, recUp.width, recUp.height, true );
		g.fill3DRect( recDn.x, recDn.y, recDn.width, recDn.height, true );

		g.setColor( SystemColor.controlDkShadow );

		drawUpArrow( g, recUp, false );
		drawDnArrow( g, recDn, false );

	}else if( sButtonState == press_up ){
		// The pressed button is flat and its arrow moves one pixel right and down.
		g.fillRect( recUp.x, recUp.y, recUp.width, recUp.height );
		g.fill3DRect( recDn.x, recDn.y, recDn.width, recDn.height, true );

		g.setColor( SystemColor.controlDkShadow );

		drawUpArrow( g, recUp, true );
		drawDnArrow( g, recDn, false );

	}else if( sButtonState == press_down ){
		g.fill3DRect( recUp.x, recUp.y, recUp.width, recUp.height, true );
		g.fillRect( recDn.x, recDn.y, recDn.width, recDn.height );

		g.setColor( SystemColor.controlDkShadow );

		drawUpArrow( g, recUp, false );
		drawDnArrow( g, recDn, true );
	}

}


private void drawUpArrow( Graphics g, Rectangle bounds, boolean pressed )
{
	// Arrow of Larger equilateral isosoles triangle with one base side and vertice at mid of base side:
	int height = Math.min( bounds.height / arrow_factor, bounds.width / 2 );
	int startX = bounds.x + bounds.width / 2;				// At Mid
	int endX   = startX;
	int y      = bounds.y + (bounds.height - height) / 2;	// Vertical downward

	if( pressed ){
		startX	= startX + 1;
		endX	= endX + 1;
		y	= y + 1;
	}
	// Done the transforms:

	for( int i = 0; i < height; i++ ){
		// Both ends are drawn, so rows are 1, 3, 5 and 7 pixels wide, giving an upward point.
		g.drawLine( startX--, y, endX++, y );
		y = y + 1;							// Vertically Down by 1 pixel
	}

}

private void drawDnArrow( Graphics g, Rectangle bounds, boolean pressed )
{
	// Arrow of Larger equilateral isosoles triangle with one base side and vertice at mid of base side:
	int height = Math.min( bounds.height / arrow_factor, bounds.width / 2 );
	int startX = bounds.x + bounds.width / 2;				// At Mid
	int endX   = startX;
	// Starts at the lowest row and moves up: for height 12 and 4 rows, from y+7 up to y+4, so the
	// widest row is on top.
	int y      = bounds.y + bounds.height - (bounds.height - height)/2 - 1;		// Vertical upward

	if( pressed ){
		startX	= startX + 1;
		endX	= endX + 1;
		y	= y + 1;
	}
	// Done the transforms:

	for( int i = 0; i < height; i++ ){
		g.drawLine( startX--, y, endX++, y );
		y = y - 1;
	}

}


}

// End of rsSpinner.java
