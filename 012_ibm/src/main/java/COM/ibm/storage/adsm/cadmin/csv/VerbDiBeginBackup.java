/*
 * Builds a verb whose element list holds just the two-byte version 1 and takes no parameters.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

/**
 * Starts a backup.
 */
public class VerbDiBeginBackup extends Verb
{
    public VerbDiBeginBackup()
    {
        super(true, 74496);
        elementList.addElement(new TwoByteInt(1));
    }
}
