package COM.ibm.storage.storwatch.vts;

import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the VTS tables kept as XML files.
 */
public class TBMLUtil
{
    /**
     * Returns the object stored in the XML file (java.beans XML encoding), or null when the file
     * cannot be read.
     */
    public static Object loadInfo(String fileName)
    {
        try
        {
            XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(fileName)));
            try
            {
                return decoder.readObject();
            }
            finally
            {
                decoder.close();
            }
        }
        catch (IOException e)
        {
            TUtil.logException(e, null);
            return null;
        }
    }
}
