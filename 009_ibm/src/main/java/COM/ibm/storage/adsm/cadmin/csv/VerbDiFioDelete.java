/*
 * Builds a delete request as an ordered element list: version 1, then empty fs, hl and ll path
 * parts, then four zeroed four-byte fields for recLevel, fsID, dirObjID and timeSt.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

public class VerbDiFioDelete extends Verb {
	
	protected VerbDiFioDelete() {
		super(true, 8704);
		elementList.addElement(new TwoByteInt(1));
	    elementList.addElement(new VChar(""));      // fs
	    elementList.addElement(new VChar(""));      // hl
	    elementList.addElement(new VChar(""));      // ll
	    elementList.addElement(new FourByteInt(0)); // recLevel
	    elementList.addElement(new FourByteInt(0)); // fsID
	    elementList.addElement(new FourByteInt(0)); // dirObjID
	    elementList.addElement(new FourByteInt(0)); // timeSt
	    
	}
	
}
