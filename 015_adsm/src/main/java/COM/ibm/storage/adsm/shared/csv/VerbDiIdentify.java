/*
 * Builds an identify verb whose elements hold verb version 1, a caller-supplied version and a
 * bCheckNt flag, followed by four zero four-byte elements. The two constructors add the same
 * elements in the same order and differ only in the flag: the one-argument form always sends
 * false.
 */
package COM.ibm.storage.adsm.shared.csv;

/**
* Identify verb.
*
*/
public class VerbDiIdentify extends Verb {

    /**
	 * @summary		Constructor
	 *
	 */
	public VerbDiIdentify( short version)
	{
		super( true, 66560);
		elementList.addElement( new TwoByteInt(	1	  ) );	// this.verbVersion
		elementList.addElement( new TwoByteInt(	version) );	// this.version
		elementList.addElement( new OneByteInt(false)     );	// this.bCheckNt
		elementList.addElement( new FourByteInt(	0	) );
		elementList.addElement( new FourByteInt(	0	) );
		elementList.addElement( new FourByteInt(	0	) );
		elementList.addElement( new FourByteInt(	0	) );
	}

	/**
	 * @summary		Constructor
	 *
	 */
	public VerbDiIdentify( 
	    		short version, 
	    		boolean bCheckNt )
	{
		super( true, 66560 );
		elementList.addElement( new TwoByteInt(	1	   ) );	// this.verbVersion
		elementList.addElement( new TwoByteInt(	version) );    // this.version
		elementList.addElement( new OneByteInt( bCheckNt ) );    // this.bCheckNt
		elementList.addElement( new FourByteInt(	0	) );
		elementList.addElement( new FourByteInt(	0	) );
		elementList.addElement( new FourByteInt(	0	) );
		elementList.addElement( new FourByteInt(	0	) );
	}
}
