package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.storage.mdm.console.cmn.MdmResourceBundle;

import java.util.Locale;

/**
 * This class extends {@link com.ibm.storage.mdm.console.cmn.MdmPkg MdmPkg}
 */
public class DmPkg extends MdmPkg
{
	public static final long LOG_ID = 281474976710656L;
	/**
	 * This uses a slash separated resource path, unlike the dotted names in BUNDLES.
	 */
	private static final String MSG_BUNDLE_NAME = "com/ibm/storage/mdm/console/dm/nls/DmMsgResources";
	private static final String BUNDLE_NAME = "com/ibm/storage/mdm/console/dm/nls/DmResources";
	private static final String ICON_PATH = "com/ibm/storage/mdm/console/dm/images";
	/**
	 * All four message bundles are combined into MDMBUNDLE so callers can load them in one step.
	 */
	private static String[] BUNDLES =
	{
	    "com.ibm.storage.mdm.console.cmn.nls.MDMMsgResources", "com.ibm.storage.mdm.console.dm.nls.DmMsgResources",
	        "com.ibm.storage.mdm.dm.coserver.resources.DMCoServerAuditMsg",
	        "com.ibm.storage.mdm.dm.coserver.resources.DMCoServerEventMsg"
    };

	/**
	 * This is built once at class load with the default locale of that moment, so a later Locale
	 * change does not affect it.
	 */
	private static final MdmResourceBundle MDMBUNDLE = new MdmResourceBundle(BUNDLES, Locale.getDefault()); 
    
    public String getBundleName () 
    {        
    	return BUNDLE_NAME;
    
    }//getBundleName
    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.cmn.MdmPkg#getHlpId()
     */
    public void getHlpId() 
    {
        
        
    }//getHlpId
    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.cmn.MdmPkg#getIconPath()
     */
    public String getIconPath() 
    {
        return ICON_PATH;
        
    }//getIconPath
    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.cmn.MdmPkg#getLogId()
     */
    public long getLogId() 
    {
        return LOG_ID;
        
    }//getLogId
    /* (non-Javadoc)
     * @see com.ibm.storage.mdm.console.cmn.MdmPkg#getMsgBundleName()
     */
    public String getMsgBundleName() 
    {
        return MSG_BUNDLE_NAME;
        
    }//getMsgBundleName
    
    /**
	 * Use this to load all the pkg bundles in one shot
	 * @return MdmResourceBundle
	 */
	public MdmResourceBundle getMdmResourceMsgBundle()
	{
		return (MDMBUNDLE);
	}//getMdmResourceMsgBundle
	
        
}//class DmPkg
