package COM.ibm.storage.adsm.shared.csv;


/**
 * Query of the VSS writers of a type.
 */
public class VerbDiVSSQry extends Verb
{
    public VerbDiVSSQry(short vssType)
    {
        super(true, 82944);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new TwoByteInt(vssType));
    }
}
