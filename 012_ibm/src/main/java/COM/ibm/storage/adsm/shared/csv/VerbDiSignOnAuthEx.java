package COM.ibm.storage.adsm.shared.csv;


/**
 * Sign-on authentication with the user half and the stored half; a half that is not sent goes out empty.
 */
public class VerbDiSignOnAuthEx extends Verb
{
    public VerbDiSignOnAuthEx(byte[] msgForUser, byte[] msgForStore)
    {
        super(true, 81920);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new VChar(msgForUser == null ? new byte[0] : msgForUser));
        elementList.addElement(new VChar(msgForStore == null ? new byte[0] : msgForStore));
    }
}
