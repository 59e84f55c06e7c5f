package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.rCallBackData;

/**
 * @summary    File-exists verb.
 * <p>
 *			   Its elements are parsed into an rCallBackData.
 *
 */
public class VerbDiFileExist extends Verb {
	/*
	******************************************************************************
	* Data user fields
	******************************************************************************
	*/
	
	/**
	 * verb version number
	 */
	final byte	IX_verbVersion	 	= 0;

	/**
	 * the file being tested/matched
	 */
	final byte	IX_serverPath	 	= 1;

	/**
	 * the destination file being tested/matched
	 */
	final byte	IX_destFS  	 		= 2;

	/**
	 * the destination file being tested/matched
	 */
	final byte	IX_destHL	 	    = 3;

	/**
	 * the destination file being tested/matched
	 */
	final byte	IX_destLL	 	    = 4;

	/**
	 * the last modification date/time
	 */
	final byte	IX_lastModDateTime	= 5;

	/**
	 * the hi-order dword of the file size
	 */
	final byte	IX_fileSizeHi		= 6;

	/**
	 * the lo-order dword of the file size
	 */
	final byte	IX_fileSizeLo		= 7;

	/**
	 * the replace mode
	 */
	final byte	IX_replaceFile		= 8;

	/**
	 * true if access to the destination was denied
	 */
	final byte	IX_accessDenied		= 9;

	/**
	 * true if the destination file is in use
	 */
	final byte	IX_bFileInUse		= 10;

	/**
	 * the destination file date/time
	 */
	final byte	IX_destLastModDateTime	= 11;

	/**
	 * the fileSizeHi of the destination file
	 */
	final byte	IX_destFileSizeHi		= 12;

	/**
	 * the fileSizeLo of the destination file
	 */
	final byte	IX_destFileSizeLo		= 13;
					
					
	/**
	* @summary	initialize a DI verb object
	*/
    public VerbDiFileExist() {
            // The element order must match the IX_ indexes, as the trailing comments show; moving
            // one line shifts every later field.
            super( true, 76800);
			elementList.addElement( new TwoByteInt(	1	  ) );	//	IX_verbVersion);
			elementList.addElement( new VChar("") ); 		//IX_serverPath
			elementList.addElement( new VChar("") ); 		//IX_destFS
			elementList.addElement( new VChar("") ); 		//IX_destHL
			elementList.addElement( new VChar("") ); 		//IX_destLL
			elementList.addElement( new VDate() ); 		    //IX_lastModDateTime
			elementList.addElement( new FourByteInt(0) ); 	//IX_fileSizeHi
			elementList.addElement( new FourByteInt(0) ); 	//IX_fileSizeLo
			elementList.addElement( new OneByteInt(	0	) );	// IX_replaceFile
			elementList.addElement( new OneByteInt(	0	) );	// IX_accessDenied
			elementList.addElement( new OneByteInt(	0	) );	// IX_bFileInUse
			elementList.addElement( new VDate() ); 		    //IX_destLastModDateTime
			elementList.addElement( new FourByteInt(0) ); 	//IX_destFileSizeHi
			elementList.addElement( new FourByteInt(0) ); 	//IX_destFileSizeLo
			// Indexes 14 to 17 have no IX_ constant and getElements does not read them.
			elementList.addElement( new FourByteInt(0) );
			elementList.addElement( new FourByteInt(0) );
			elementList.addElement( new FourByteInt(0) );
			elementList.addElement( new FourByteInt(0) );
	}
	
	/**
	 * @summary	parse the verb into callBackData
	 */
	public short getElements(
			rCallBackData callBackData )
	{
	    // rc stays 0, because this method has no failure path.
	    short rc = 0;

 		short verbVersion = (short)((TwoByteInt) elementList.getElement( IX_verbVersion )).getInt();
		callBackData.serverPath 	= elementList.getElement( IX_serverPath 	).toString();			    	
		callBackData.destFS 	    = elementList.getElement( IX_destFS 		).toString();			    	
		callBackData.destHL 	    = elementList.getElement( IX_destHL 		).toString();			    	
		callBackData.destLL    		= elementList.getElement( IX_destLL 		).toString();			    	
		callBackData.lastModDateTime= ((VDate) 		elementList.getElement( IX_lastModDateTime	)).toDate();
		// The size halves are stored separately as signed ints and never joined, so a low half of
		// 3000000000 reads back as a negative number.
		callBackData.fileSizeHi	    = ((FourByteInt) elementList.getElement( IX_fileSizeHi 	)).getInt(); 		    	
		callBackData.fileSizeLo 	= ((FourByteInt) elementList.getElement( IX_fileSizeLo 	)).getInt(); 		    	
		// replaceFile keeps the raw byte value as a mode, unlike the two flags below, which become
		// booleans.
		callBackData.replaceFile 	= (byte)((OneByteInt) elementList.getElement( IX_replaceFile	)).getInt(); 		    	
		// Any nonzero byte means true.
		callBackData.accessDenied 	= ((byte)((OneByteInt) elementList.getElement( IX_accessDenied 	)).getInt() != 0); 		    	
		callBackData.bFileInUse 	= ((byte)((OneByteInt) elementList.getElement( IX_bFileInUse 	)).getInt() != 0); 		    	
      	// The destination date and size are read the same way as the source fields above, so the
      	// two files can be compared.
      	callBackData.destLastModDateTime=((VDate) 		elementList.getElement( IX_destLastModDateTime 	)).toDate();
		callBackData.destFileSizeHi = ((FourByteInt) elementList.getElement( IX_destFileSizeHi	)).getInt(); 		    	
		callBackData.destFileSizeLo = ((FourByteInt) elementList.getElement( IX_destFileSizeLo	)).getInt(); 		    	

		return rc;
	}
}
