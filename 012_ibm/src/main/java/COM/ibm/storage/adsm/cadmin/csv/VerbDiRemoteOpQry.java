package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

/**
 * Query of the remote operations in progress.
 */
public class VerbDiRemoteOpQry extends Verb
{
    public VerbDiRemoteOpQry()
    {
        super(true, 96768);
        elementList.addElement(new TwoByteInt(1));
    }
}
