package COM.ibm.storage.adsm.configwiz.comgui;

/**
 * Input data for terminating the configuration wizard.
 **/
public class cwAppTermIn_t
{   /** this is the current version of this data struct */
    public int stVersion;

    /** this is the action to be taken on termination */
    public int Action;

    /** for pretty display */
    public String toString()
    {
        StringBuffer retVal = new StringBuffer();
        retVal.append("\n************** imcwAppInitIn structure ***************\n" );
        retVal.append("   stVersion: " + stVersion + "\n");
        retVal.append("   Action: " + Action + "\n");
        retVal.append("******************************************************\n");
        return retVal.toString();
    }
}
