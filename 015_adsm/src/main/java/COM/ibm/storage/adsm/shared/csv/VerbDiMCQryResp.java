package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.imMCQryRet;

/**
 * Parses one management class query response into an imMCQryRet.
 */
public class VerbDiMCQryResp extends Verb {
	/*
	******************************************************************************
	* Data user fields
	******************************************************************************
	*/

	/**
	 * the verb version number
	 */
	final static byte	IX_verbVersion	 	= 0;

	/**
	 * mgmt class number
	 */
	final static byte	IX_mcNum	 	= 1;

	/**
	 * the mgmt class name
	 */
	final static byte	IX_mcName	 	= 2;

	/**
	 * true if the mgmt class has a BA copy groups defined
	 */
	final static byte	IX_baCopyGroup	= 3;

	/**
	 * true if the mgmt class has a AR copy groups defined
	 */
	final static byte	IX_arCopyGroup	= 4;

	/**
	 * the ar retention
	 */
	final static byte	IX_arRetention	= 5;

	/**
	 * true if this is the default mgmt class
	 */
	final static byte	IX_defaultMC	= 6;



	/*
	******************************************************************************
	* Constructor
	******************************************************************************
	*/
	/**
	* @summary	constructor
	*/
	public VerbDiMCQryResp( )
	{
		super( true, 79616);

		// create the empty variables
		elementList.addElement( new TwoByteInt(	1	) );	//	IX_verbVersion);
		// mcNum arrives as four bytes; see the cast in getElements.
		elementList.addElement( new FourByteInt(	0	) );	//	IX_mcNum);
		elementList.addElement( new VChar()			);	//	IX_mcName
		elementList.addElement( new OneByteInt(	0	) );	//	IX_baCopyGroup
		elementList.addElement( new OneByteInt(	0	) );	//	IX_arCopyGroup
		elementList.addElement( new TwoByteInt(	0	) );	//	IX_arRetention
		elementList.addElement( new OneByteInt(	0	) );	//	IX_defaultMC
		// Indexes 7 to 13 have no IX_ constant and getElements does not read them.
		elementList.addElement( new OneByteInt(	0	) );
		elementList.addElement( new OneByteInt(	0	) );
		elementList.addElement( new TwoByteInt(	0	) );
		elementList.addElement( new FourByteInt(	0	) );
		elementList.addElement( new FourByteInt(	0	) );
		elementList.addElement( new FourByteInt(	0	) );
		elementList.addElement( new FourByteInt(	0	) );
	}

	/**
	 * @summary	parse the mgmt class query response into ret
	 */
		public short getElements(
			imMCQryRet ret )
	{
		short rc = 0;
		short verbVersion = (short )(( TwoByteInt )elementList.getElement( IX_verbVersion	)).getInt();
		// The (short) cast keeps only the low 16 bits, so 70000 becomes 4464.
		ret.mcNum           		= (short )(( FourByteInt )elementList.getElement(
													IX_mcNum	)).getInt();
		ret.mcName = elementList.getElement( IX_mcName 	).toString();
		// The copy group and default flags are true for any nonzero byte.
		ret.baCopyGroup  = (( OneByteInt )elementList.getElement( IX_baCopyGroup	)).getInt() != 0;
		ret.arCopyGroup  = (( OneByteInt )elementList.getElement( IX_arCopyGroup	)).getInt() != 0;
		ret.arRetention  = (short )(( TwoByteInt )elementList.getElement( IX_arRetention )).getInt();
		ret.defaultMC    = (( OneByteInt )elementList.getElement( IX_defaultMC	)).getInt() != 0;
		return rc;
	}
}
