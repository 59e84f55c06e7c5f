package COM.ibm.storage.adsm.shared.csv;


/**
 * Sign-on authentication message (Msg1/Msg3 out, Msg2 in): the version, then the message bytes.
 */
public class VerbDiSignOnAuth extends Verb
{
    final byte IX_verbVersion = 0;
    final byte IX_message = 1;

    public VerbDiSignOnAuth(byte[] message)
    {
        super(true, 67584);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new VChar(message == null ? new byte[0] : message));
    }
}
