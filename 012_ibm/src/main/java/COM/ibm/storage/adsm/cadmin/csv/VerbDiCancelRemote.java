package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

/**
 * Cancels the remote operation that the process token names.
 */
public class VerbDiCancelRemote extends Verb
{
    public VerbDiCancelRemote(byte[] procToken)
    {
        super(true, 96512);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new VChar(procToken == null ? new byte[0] : procToken));
    }
}
