package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

/**
 * Answer to VerbDiSetNodeAccess: the version and the rc.
 */
public class VerbDiSetNodeAccessResp extends Verb
{
    public VerbDiSetNodeAccessResp(short rc)
    {
        super(true, 100864);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new TwoByteInt(rc));
    }

    /** Returns the agent's rc for the rule. */
    public short getElements()
    {
        return (short) ((TwoByteInt) elementList.getElement(1)).getInt();
    }
}
