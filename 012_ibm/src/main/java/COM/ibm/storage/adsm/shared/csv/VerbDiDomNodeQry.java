package COM.ibm.storage.adsm.shared.csv;


/**
 * Query of the mail-server nodes.
 */
public class VerbDiDomNodeQry extends Verb
{
    public VerbDiDomNodeQry()
    {
        super(true, 107008);
        elementList.addElement(new TwoByteInt(1));
    }
}
