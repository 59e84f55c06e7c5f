package COM.ibm.storage.adsm.configwiz.comgui;

/**
 * Input data for initializing the configuration wizard.
 **/
public class cwAppInitIn_t
{

    /** this is the current version of this data struct */
    public int stVersion;

    public String toString()
    {
        StringBuffer retVal = new StringBuffer();
        retVal.append("\n************** imcwAppInitIn structure ***************\n" );
        retVal.append("   stVersion:" + stVersion + "\n");
        retVal.append("******************************************************\n");
        return retVal.toString();
    }
}
