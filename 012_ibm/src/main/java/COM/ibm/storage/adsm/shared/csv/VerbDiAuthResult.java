package COM.ibm.storage.adsm.shared.csv;


/**
 * Result of the sign-on authentication: the version, the server date and the server rc.
 */
public class VerbDiAuthResult extends Verb
{
    public VerbDiAuthResult()
    {
        super(true, 67840);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new VDate());
        elementList.addElement(new OneByteInt(0));
    }
}
