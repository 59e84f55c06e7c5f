/*
 * Maps a sign-on response onto a fixed list of wire elements and copies the decoded values out.
 * The constructor adds the elements in order, with zero or empty placeholder values. The IX_
 * indices name positions in that list. getElements casts the element at each index to its expected
 * integer type and stores the value on an ObjDiSignOnResp. It returns the result code instead of
 * storing it.
 */
package COM.ibm.storage.adsm.shared.csv;

/* Verb for session Sign On response.
 */


public class VerbDiSignOnResp extends Verb
{
	/**
	 * Each index must equal the position where the constructor adds that element; otherwise
	 * getElements casts and reads the wrong element.
	 */
	final byte IX_verbVersion		= 0;
	final byte IX_platform			= 1;
	final byte IX_resultCode		= 2;
	final byte IX_regMethod			= 3;
	final byte IX_compression       = 4;
	final byte IX_encryption        = 5;
	final byte IX_archDel			= 6;
	final byte IX_backDel			= 7;
	final byte IX_disasterBackDel	= 8;
	final byte IX_authorityLevel    = 9;
	final byte IX_isUnicode			= 10;

	public VerbDiSignOnResp()
	{
			super(true, 67328);

			elementList.addElement(new TwoByteInt(1));	// verbVersion
			elementList.addElement(new VChar(""));	// platform
			elementList.addElement(new TwoByteInt(0)); // resultCode
			elementList.addElement(new OneByteInt(0));	// regMethod
			elementList.addElement(new OneByteInt(0));   // compression
			elementList.addElement(new OneByteInt(0));  // encryption
			elementList.addElement(new OneByteInt(0));	// archDel
			elementList.addElement(new OneByteInt(0));	// backDel
			elementList.addElement(new OneByteInt(0));	// disasterBackDel
			elementList.addElement(new TwoByteInt(0)); // authorityLevel
			elementList.addElement(new OneByteInt(0));	// isUnicode
			// These four trailing spares have no index and are never read by getElements.
			elementList.addElement(new FourByteInt(0)); //spare d0
			elementList.addElement(new FourByteInt(0));	//spare d1
			elementList.addElement(new FourByteInt(0));	//spare d2
			elementList.addElement(new FourByteInt(0));	//spare d3
	}

	public short getElements(ObjDiSignOnResp response)
	{
		int ix = 0;
		short verbVersion = (short)((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();

		response.platform   = elementList.getElement(IX_platform).toString();
		// The result code is kept out of the response object and handed back to the caller as the
		// return value.
		short resultCode    = (short)((TwoByteInt)elementList.getElement(IX_resultCode)).getInt();
		response.regMethod  = (short)((OneByteInt)elementList.getElement(IX_regMethod)).getInt();
		response.compression = (short)((OneByteInt)elementList.getElement(IX_compression)).getInt();
		response.encryption  = (short)((OneByteInt)elementList.getElement(IX_encryption)).getInt();
		response.archDel    = (short)((OneByteInt)elementList.getElement(IX_archDel)).getInt();
		response.backDel    = (short)((OneByteInt)elementList.getElement(IX_backDel)).getInt();
		response.disasterBackDel       = (short)((OneByteInt)elementList.getElement(IX_disasterBackDel)).getInt();
		response.authorityLevel        = (short)((TwoByteInt)elementList.getElement(IX_authorityLevel)).getInt();
		// Any nonzero byte, such as 1 or 2, gives true; only 0 gives false.
		response.isUnicode  = ((byte)((OneByteInt)elementList.getElement(IX_isUnicode)).getInt() != 0);
		// Deliberately ignore the remaining elements
		return resultCode;		

	}

}
