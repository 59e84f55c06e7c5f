package COM.ibm.storage.adsm.shared.comgui;

import java.util.Base64;

/**
 * Base64 text form of option values that are stored in the XML option documents.
 */
public class DcgBase64Encoder
{
    public static String encodeToBase64(byte[] data)
    {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decodeFromBase64(String text)
    {
        return Base64.getMimeDecoder().decode(text);
    }
}
