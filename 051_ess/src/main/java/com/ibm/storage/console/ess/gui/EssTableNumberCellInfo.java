package com.ibm.storage.console.ess.gui;

/**
 *
 * Creates a number table cell.  The values passed in are defaulted to<br> 
 * the following values.  setMaximumFractionDigits(0),
 * setMinimumFractionDigits(0),<br> setMaximumIntegerDigits(20),
 * setMinimumIntegerDigits(1).  To change these values <br> use the
 * corresponding set methods to change these values.
 *
 */

public class EssTableNumberCellInfo extends EssTableCellInfo
{

	private Number value;
	private int maximumFractionDigits;
	private int maximumIntegerDigits;
	private int minimumFractionDigits;
	private int minimumIntegerDigits;
	/**
	 * Create an EssTableNumberCellInfo with alignment 2 and no value.
	 * 
	 */
	public EssTableNumberCellInfo()
	{
		// Every constructor ends in the two-argument one, so each cell gets the same digit
		// defaults regardless of how it was built.
		this(null, 2 );
	}

	/**
	 * Create an EssTableNumberCellInfo with alignment 2 and 
	 * a specific number in it.
	 * 
	 * @param value the number to put in the cell
	 */
	public EssTableNumberCellInfo( Number value )
	{
		this( value, 2 );
	}

	/**
	 * Create an EssTableNumberCellInfo that is positioned according to the 
	 * alignment parameter and
	 * has no value.
	 * 
	 * @param align
	 * int indicating the position of the cell
	 */
	public EssTableNumberCellInfo( int align )
	{
		this( null, align );
	}

	/**
	 * Create an EssTableNumberCellInfo that is positioned according to the 
	 * alignment parameter and
	 * has a user supplied number value
	 * 
	 * @param value the number to put in the cell
	 * @param align
	 * int indicating the position of the cell
	 */
	public EssTableNumberCellInfo( Number value, int align )
	{
		super( align );
		setValue( value );
		// The defaults show whole numbers only, with 1 to 20 integer digits. Change them through
		// the setters after construction.
		setMaximumFractionDigits( 0 );
		setMinimumFractionDigits( 0 );
		setMaximumIntegerDigits( 20 );
		setMinimumIntegerDigits( 1 );
	}

	/**
	 * The four digit setters store the value as given, with no range check and no link between
	 * minimum and maximum.
	 */
	public void setMaximumFractionDigits( int digs )
	{
		this.maximumFractionDigits = digs;
	}

	public int getMaximumFractionDigits()
	{
		return maximumFractionDigits;
	}

	public void setMaximumIntegerDigits( int digs )
	{
		this.maximumIntegerDigits = digs;
	}

	public int getMaximumIntegerDigits()
	{
		return maximumIntegerDigits;
	}

	public void setMinimumFractionDigits( int digs )
	{
		this.minimumFractionDigits = digs;
	}

	public int getMinimumFractionDigits()
	{
		return minimumFractionDigits;
	}

	public void setMinimumIntegerDigits( int digs )
	{
		this.minimumIntegerDigits = digs;
	}

	public int getMinimumIntegerDigits()
	{
		return minimumIntegerDigits;
	}

	/**
	 * Set the number held by the cell
	 * 
	 * @param value the number held by the cell
	 */
	public void setValue( Number value )
	{
		this.value = value;
	}

	/**
	 * Return the number held by the cell
	 * 
	 * @return the number held by the cell, or null if none is set
	 */
	public Number getValue()
	{
		return value;
	}

	/**
	 * Return the String display value of this cell.
	 */
	public String toString()
	{
		// The digit settings are not applied here. This is the plain Number text, for example
		// "1234.5" for a Double, or "" when no value is set.
		if ( null == getValue() )
		{
			return "";
		}
		else
		{
			return getValue().toString();
		}
	}
}
