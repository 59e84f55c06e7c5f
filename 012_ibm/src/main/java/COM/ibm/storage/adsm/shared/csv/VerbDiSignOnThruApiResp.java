package COM.ibm.storage.adsm.shared.csv;


/**
 * Answer to VerbDiSignOnThruApi: the version and the rc.
 */
public class VerbDiSignOnThruApiResp extends Verb
{
    final byte IX_verbVersion = 0;
    final byte IX_rc = 1;

    public VerbDiSignOnThruApiResp()
    {
        super(true, 97792);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new TwoByteInt(0));
    }

    /** Returns the agent's rc. */
    public short getElements()
    {
        return (short) ((TwoByteInt) elementList.getElement(IX_rc)).getInt();
    }
}
