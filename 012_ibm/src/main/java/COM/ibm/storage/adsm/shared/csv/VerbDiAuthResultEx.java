package COM.ibm.storage.adsm.shared.csv;


/**
 * Result of the two-half authentication: the version, the user and stored token expiry dates, then the user and stored rc.
 */
public class VerbDiAuthResultEx extends Verb
{
    public VerbDiAuthResultEx()
    {
        super(true, 82176);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new VDate());
        elementList.addElement(new VDate());
        elementList.addElement(new OneByteInt(0));
        elementList.addElement(new OneByteInt(0));
    }
}
