package com.ibm.storage.console.ess.gui;

/** This class is used to populate a string cell with a value and a text alignment. It extends the EssTableCellInfo class.
  */
public class EssTableStringCellInfo extends EssTableCellInfo {

	/**
	 * This may be null. toString maps null to an empty string.
	 */
	private String value; // The value displayed in this cell.

   /** Constructs an EssTableStringCellInfo object with no value and the default alignment.
	 *
	 */
	public EssTableStringCellInfo()
	{
		// With no arguments the value is null and the alignment is 0.
		this(null, 0);
	}

    /** Constructs an EssTableStringCellInfo object.  This constructor is equivalent to calling
	  * the two-parameter constructor with a <code>value</code> of <code>null</code>.
	  * @see #EssTableStringCellInfo(String,int)
	  * @param alignment cell alignment
	  */
	public EssTableStringCellInfo( int alignment )
	{
		this( null, alignment );
	}


	/** Constructs an EssTableStringCellInfo object.  This constructor is equivalent to calling
	  * the two-parameter constructor with an <code>alignment</code> of <code>0</code>.
	  * @see #EssTableStringCellInfo(String,int)
	  * @param value A string value.
	  */
	public EssTableStringCellInfo( String value )
	{
		this( value, 0 );
	}

    /** Constructs an EssTableStringCellInfo object.
      * @param value The value being rendered into this cell.
      * @param alignment cell alignment
      */
	public EssTableStringCellInfo( String value, int alignment )
	{
	    // The alignment goes to the base class before the value is stored. A null value is
	    // accepted.
	    super( alignment );
	    setValue( value );
	}

	/** Sets the value held by the cell
	 * @param value The value held by the cell
	 */
	public void setValue( String value ) {
		this.value = value;
	}

	/** Returns the value held by the cell.
	 * @return value
	 */
	public String getValue() {
		return (value);
	}

	/**
	 *  Return a string representation of this object.
	 */
	public String toString() 
	{
    // An empty string is returned rather than null, so callers can append the result directly.
    if ( null == getValue() )
      return "";
    else
    	return getValue();
	}

}
