/*
 * Represents a file-exists query as an ordered element list and unpacks it into an rCallBackData
 * describing the source file, its intended destination and the existing destination's date and
 * size. The IX_ constants give each field's position and must stay in step with the constructor's
 * add order, since getElements casts each element to the type added there. Sizes are passed on as
 * separate high and low ints rather than combined, and four trailing fields are never read.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

import COM.ibm.storage.adsm.cadmin.comgui.rCallBackData;

public class VerbDiFileExist extends Verb 
{
	  final byte 
	IX_verbVersion = 0, 
	IX_fsID = 1,
	IX_srcHL = 2,
	IX_srcLL = 3,
	IX_destFS = 4,
	IX_destHL = 5,
	IX_destLL = 6,
	IX_lastModDateTime = 7,
	IX_fileSizeHi = 8,
	IX_fileSizeLo = 9,				
	IX_replaceFile = 10,
	IX_accessDenied = 11,
	IX_destLastModDateTime = 12,
	IX_destFileSizeHi = 13,
	IX_destFileSizeLo = 14;		

	/**
	 * Copies every indexed field except the version into data and returns bytesRead, which stays
	 * 0.
	 */
	public short getElements( rCallBackData data)
	{
		int bytesRead = 0;
		short verbVersion = (short)((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();

		data.fsID = ((FourByteInt)elementList.getElement(IX_fsID)).getInt();
		data.hl = elementList.getElement(IX_srcHL).toString();
		data.ll = elementList.getElement(IX_srcLL).toString();
		data.destFS = elementList.getElement(IX_destFS).toString();
		data.destHL = elementList.getElement(IX_destHL).toString();
		data.destLL = (elementList.getElement(IX_destLL)).toString();
		data.lastModDateTime = ((VDate)elementList.getElement(IX_lastModDateTime)).toDate();
		data.fileSizeHi = ((FourByteInt)elementList.getElement(IX_fileSizeHi)).getInt();
		data.fileSizeLo = ((FourByteInt)elementList.getElement(IX_fileSizeLo)).getInt();
		// replaceFile keeps the raw byte, so a received 255 is stored as -1.
		data.replaceFile = (byte)((OneByteInt)elementList.getElement(IX_replaceFile)).getInt();        	
		// Narrowing to byte before the test means 256 reads as false, while any value whose low
		// byte is nonzero reads as true.
		data.accessDenied = (byte)((OneByteInt)elementList.getElement(IX_accessDenied)).getInt() != 0? true: false;
		data.destLastModDateTime =((VDate)elementList.getElement(IX_destLastModDateTime)).toDate();
		data.destFileSizeHi = ((FourByteInt)elementList.getElement(IX_destFileSizeHi)).getInt();
		data.destFileSizeLo = ((FourByteInt)elementList.getElement(IX_destFileSizeLo)).getInt();        	       	    
		return (short)bytesRead;
	}

    /**
     * Text fields start empty, numbers and flags at 0, and both dates as default VDate objects.
     */
    protected VerbDiFileExist() {
    	super(true, 11264);
        elementList.addElement(new TwoByteInt(1));
		elementList.addElement(new FourByteInt(0));	// fsID = 1
        elementList.addElement(new VChar(""));		// IX_srcHL = 2
        elementList.addElement(new VChar(""));		// IX_srcLL = 3
        elementList.addElement(new VChar(""));		// IX_destFS = 4
        elementList.addElement(new VChar(""));		// IX_destHL = 5
        elementList.addElement(new VChar(""));			// IX_destLL = 6
        elementList.addElement(new VDate());	// IX_lastModDateTime = 7
        elementList.addElement(new FourByteInt(0));	// IX_fileSizeHi 8
        elementList.addElement(new FourByteInt(0));		// IX_fileSizeLo = 9
        elementList.addElement(new OneByteInt(0));  			// IX_replaceFile = 10
        elementList.addElement(new OneByteInt(0));	// IX_accessDenied = 11
        elementList.addElement(new VDate());	// IX_destLastModDateTime = 12
  	    elementList.addElement(new FourByteInt(0));	// IX_destFileSizeHi = 13
	    elementList.addElement(new FourByteInt(0));	// IX_destFileSizeLo = 14	    
	    elementList.addElement(new FourByteInt(0));
	    elementList.addElement(new FourByteInt(0));
	    elementList.addElement(new FourByteInt(0));
	    elementList.addElement(new FourByteInt(0));
    }
}
