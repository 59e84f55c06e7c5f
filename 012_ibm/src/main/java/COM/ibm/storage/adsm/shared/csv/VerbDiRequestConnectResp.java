package COM.ibm.storage.adsm.shared.csv;


/**
 * Answer to VerbDiRequestConnect: the version, the port as text and the rc.
 */
public class VerbDiRequestConnectResp extends Verb
{
    public VerbDiRequestConnectResp()
    {
        super(true, 66304);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new VChar());
        elementList.addElement(new TwoByteInt(0));
    }
}
