/*
 * Builds a fixed confirm verb whose element list holds a two-byte value 1 followed by four zeroed
 * four-byte fields, with no values set by callers here.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

public class  VerbDiConfirm extends Verb 
{
    public VerbDiConfirm() {
    	super(true, 3328);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));    
    }
}
