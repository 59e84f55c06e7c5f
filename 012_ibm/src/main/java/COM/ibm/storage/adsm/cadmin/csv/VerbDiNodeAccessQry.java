/*
 * Builds a request whose element list holds only the two-byte version 1; it takes no parameters.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

/**
 * Query of the node-access rules.
 */
public class VerbDiNodeAccessQry extends Verb
{
    public VerbDiNodeAccessQry()
    {
        super(true, 100096);
        elementList.addElement(new TwoByteInt(1));
    }
}
