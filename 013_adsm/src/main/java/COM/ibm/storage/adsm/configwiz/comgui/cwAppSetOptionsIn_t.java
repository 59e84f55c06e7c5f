/*
 * Carries the options Document that cwAppSetOptions sends to the server.
 */
package COM.ibm.storage.adsm.configwiz.comgui;

import org.w3c.dom.Document;

public class cwAppSetOptionsIn_t
{

    /** this is the current version of this data struct */
    public int stVersion;

    /**
     * cwAppSetOptions changes this Document in place, encrypting and encoding marked values before
     * sending it.
     */
    public Document Options;

    public String toString()
    {
        StringBuffer retVal = new StringBuffer();
        retVal.append("\n************** imcwAppInitIn structure ***************\n" );
        retVal.append("   stVersion:" + stVersion + "\n");
        retVal.append("   Options: " + "(DOM XML Tree)" + "\n");
        retVal.append("******************************************************\n");
        return retVal.toString();

    }
}
