/*
 * Builds a verb whose element list holds only the two-byte version 1, with no parameters.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

/**
 * Starts a restore.
 */
public class VerbDiBeginRestore extends Verb
{
    public VerbDiBeginRestore()
    {
        super(true, 71424);
        elementList.addElement(new TwoByteInt(1));
    }
}
