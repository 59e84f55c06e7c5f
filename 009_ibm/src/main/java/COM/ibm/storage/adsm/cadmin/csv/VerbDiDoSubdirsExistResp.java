/*
 * Builds the reply to a subdirectory-existence request: version 1, a two-byte return code and a
 * four-byte return length, both zeroed, then three more zeroed four-byte fields.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

public class  VerbDiDoSubdirsExistResp extends Verb 
{
    protected VerbDiDoSubdirsExistResp() {
    	super(true,8448);
        elementList.addElement(new TwoByteInt(1));	// vers		1
        elementList.addElement(new TwoByteInt(0));			// ret code 2
        elementList.addElement(new FourByteInt(0));			// ret_len	3
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
    }
}
