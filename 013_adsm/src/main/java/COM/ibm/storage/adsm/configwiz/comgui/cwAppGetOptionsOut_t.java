package COM.ibm.storage.adsm.configwiz.comgui;

import org.w3c.dom.Document;

/**
 * Output data returned when retrieving the options.
 **/
public class cwAppGetOptionsOut_t
{
    /** this is the current version of this data struct */
    public int stVersion;

    /** this is the document containing the options */
    public Document Options;

    /** for user popup message */
    public String Message;

    /** for pretty display */
    public String toString()
    {
        StringBuffer retVal = new StringBuffer();
        retVal.append("\n************** imcwAppInitIn structure ***************\n" );
        retVal.append("   stVersion:" + stVersion + "\n");
        retVal.append("   Options: " + "(DOM XML Tree)" + "\n");
        retVal.append("   Message: " + Message + "\n");
        retVal.append("******************************************************\n");
        return retVal.toString();
    }
}
