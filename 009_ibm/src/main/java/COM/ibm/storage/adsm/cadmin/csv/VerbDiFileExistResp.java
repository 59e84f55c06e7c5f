/*
 * Builds the reply to a file-exists query: version 1, the caller's doRenameData_len as a two-byte
 * value, then four zeroed four-byte fields.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

public class VerbDiFileExistResp extends Verb 
{
	protected VerbDiFileExistResp( short doRenameData_len) {
		super(true, 11520);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new TwoByteInt(doRenameData_len));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
    }
}
