package COM.ibm.storage.adsm.configwiz.comgui;

/**
 * Output data returned when terminating the configuration wizard.
 **/
public class cwAppTermOut_t
{
   /** this is the current version of this data struct */
    public int stVersion;

    /** for user popup message */
    public String Message;

    /** for pretty display */
    public String toString()
    {
        StringBuffer retVal = new StringBuffer();
        retVal.append("\n************** imcwAppInitIn structure ***************\n" );
        retVal.append("   stVersion: " + stVersion + "\n");
        retVal.append("   Message: " + Message + "\n");
        retVal.append("******************************************************\n");
        return retVal.toString();
    }
}
