package COM.ibm.storage.adsm.shared.csv;


/**
 * Answer to VerbDiEncryptKey: the version, the prompt rc, whether the key is encrypted with the session key, and the key bytes.
 */
public class VerbDiEncryptKeyResp extends Verb
{
    public VerbDiEncryptKeyResp(byte[] key, short rc, boolean encrypted)
    {
        super(true, 87040);
        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new TwoByteInt(rc));
        elementList.addElement(new OneByteInt(encrypted));
        elementList.addElement(new VChar(key == null ? new byte[0] : key));
    }
}
