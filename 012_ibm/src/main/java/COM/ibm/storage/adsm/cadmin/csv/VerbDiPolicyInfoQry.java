/*
 * Builds a request whose element list holds just the two-byte version 1, with no parameters.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

/**
 * Query of the active policy.
 */
public class VerbDiPolicyInfoQry extends Verb
{
    public VerbDiPolicyInfoQry()
    {
        super(true, 99584);
        elementList.addElement(new TwoByteInt(1));
    }
}
