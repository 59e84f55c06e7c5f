package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.MdmPkg;

import java.util.Locale;

/**
*WWPN displayed in the UI
 **/
public class UIPortWWPN extends UIObject implements Comparable
{
    /**
     * Same value the constructor gives m_status, so a port whose status was never set carries it.
     * It has no UI text: translateWWPNStatusForTSANMHost throws for it.
     */
    public static final int STATUS_NOT_USED_FOR_UI=-1;

    /**
     * Constant defining the port WWPN that belongs to an unknown device
     */
    public static final int UNKNOW_DEVICE_PORT_WWPN = 0;

    /**
     * Constant defining the port WWPN that belongs to an ESS
     */
    public static final int ESS_DEVICE_PORT_WWPN = 1;

    /**
     *Constant defining the port WWPN that belongs to a FAStT
     */
    public static final int FAST_DEVICE_PORT_WWPN = 2;

    /**
     *Constant defining the port WWPN that belongs to a SVC
     */
    public static final int SVC_DEVICE_PORT_WWPN = 3;

    /**
     *Constant defining the port WWPN that belongs to an unknown
     * type of host(i.e. nor TSanM neither the new Host capability
     */
    public static final int HOST_DEVICE_PORT_WWPN = 4;

    /**
     *Constant defining the port WWPN that belongs to a
     *TSANM host
     * */
    public static final int TSANM_HOST_DEVICE_PORT_WWPN = 5;

    /**
     *Online status value for a port WWPN.
     * */
    public static final int STATUS_ONLINE = 2;

    /**
     *Offline status value for a port WWPN.
     * */
    public static final int STATUS_OFFLINE = 12;

    /**
     *Unknown status value for a port WWPN.
     * */
    public static final int STATUS_UNKNOWN = 0;

    /**
     *Other status value for a port WWPN.
     * */
    public static final int STATUS_OTHER = 1;

    /**Text to be displayed in the UI for the status of a port.*/
    public static final String STATUS_ONLINE_DESCRIPTION =
            "WWPNPORT__STATUS_ONLINE_DESCRIPTION";

    /**
     *Text to be displayed in the UI for the status of a port.
     * */
    public static final String STATUS_OFFLINE_DESCRIPTION =
            "WWPNPORT__STATUS_OFFLINE_DESCRIPTION";

    /**
     *Text to be displayed in the UI for the status of a port.
     * */
    public static final String STATUS_UNKNOWN_DESCRIPTION =
            "WWPNPORT__STATUS_UNKNOWN_DESCRIPTION";

    /**
     *Text to be displayed in the UI for the status of a port.
     **/
    public static final String STATUS_OTHER_DESCRIPTION =
            "WWPNPORT__STATUS_OTHER_DESCRIPTION";

    /**
     * Message key of the DMConsoleException raised for a status with no UI text; the WWPN is its
     * only argument.
     */
    public static final String MSG_KEY_INCORRECT_WWPN_STATUS=
            "UIPORTWWPN_INCORRECT_WWPN_STATUS";

    /**
     * Construct for UIPortWWPN object.
     *@param WWPN the key associated with this UIPortWWPN object.
     *@param aliases aliases list associated with this UIPortWWPN object.
     *@param parentDeviceType the device type which owns this port WWPN:
     *{@link #UNKNOW_DEVICE_PORT_WWPN},
     *{@link #ESS_DEVICE_PORT_WWPN},
     *{@link #FAST_DEVICE_PORT_WWPN},
     *{@link #SVC_DEVICE_PORT_WWPN},
     *{@link #HOST_DEVICE_PORT_WWPN},
     *{@link #TSANM_HOST_DEVICE_PORT_WWPN} .
     **/
    public UIPortWWPN(String WWPN,String[] aliases,
                      int parentDeviceType,String parentDeviceName)
    {
        final String methodName="UIPortWWPN(WWPN, aliases, parentDeviceType,"+
        "parentDeviceName)";
        DMDefaultLogger.logEntry(this, methodName);

        DMDefaultLogger.logDebug(this,methodName,
                "WWPN = "+WWPN+ ", " +
                "aliases = "+ DMUtilities.convertToString(aliases)+ " " +
                ",parentDeviceType=["+String.valueOf(parentDeviceType)+"], "+
                "parentDeviceName=["+parentDeviceName+"]");

        m_WWPN=WWPN;
        // -1 is STATUS_NOT_USED_FOR_UI. A TSANM host port that has a parent name needs a valid
        // status through setStatus before getValueForUI, or formatting throws.
        m_status =-1;
        m_WWPNAliases = aliases;
        // Any type outside the six constants (0 to 5) is replaced by UNKNOW_DEVICE_PORT_WWPN, so
        // getParentDeviceType only ever returns one of them. Example: 7 becomes 0, and
        // getValueForUI then shows the bare WWPN.
        if( parentDeviceType != ESS_DEVICE_PORT_WWPN &&
        parentDeviceType != SVC_DEVICE_PORT_WWPN &&
        parentDeviceType != HOST_DEVICE_PORT_WWPN &&
        parentDeviceType != FAST_DEVICE_PORT_WWPN &&
        parentDeviceType != TSANM_HOST_DEVICE_PORT_WWPN &&
        parentDeviceType != UNKNOW_DEVICE_PORT_WWPN)
        {
            DMDefaultLogger.logDebug(this,methodName,"The device type=["
                    +parentDeviceType+"] for the PortWWPN=["+m_WWPN+"] "+
                    " is not supported. Switch the type to UNKNOWN DEVICE.");
            parentDeviceType=UNKNOW_DEVICE_PORT_WWPN;
        }
        m_parentDeviceType = parentDeviceType;
        m_parentDeviceName = parentDeviceName;

        DMDefaultLogger.logExit(this,methodName);

    }

    /**
     *Sets this object's flags to indicate that this port is in the same admin
     *domain with the parentClass object of this port or not.
     *@param isInTheSameAdminDomain true if the ports are
     *in the same admin domain and false
     *otherwise
     */
    public void setAdminDomainStatus(boolean isInTheSameAdminDomain)
    {
        // False until set. Read by both getAdminDomainStatus and isInTheSameAdminDomain, and
        // printed by toString only for TSANM host ports.
        m_isInTheSameAdminDomain=isInTheSameAdminDomain;
    }

    /**
     *Returns this object's flag to indicate that this port is in the same
     *admin domain with the parentClass object of this port or not.
     *@return true if the ports are in the same admin domain
     */
    public boolean getAdminDomainStatus()
    {
        return m_isInTheSameAdminDomain;
    }

    /**
     *Returns the UIPortWWPN key. The implementation requires an
     *identifier for the UIObject.
     *@return UIPortWWPN key.
     **/
    public String getIdentifierForUI()
    {
        DMDefaultLogger.logEntryExit(this,"getIdentifierForUI()");
        return m_WWPN;
    }

    /**
     *Returns whether this UIPortWWPN is in the same admin domain with the
     *parent class of this port or not.
     *@return true if this port belongs to an host which is
     *in the same admin domain.
     */
    public boolean isInTheSameAdminDomain()
    {
        return m_isInTheSameAdminDomain;
    }

    /**
     *Returns the name of the device that owns this port, to be displayed
     *in the UI in addition to this Port WWPN.
     *@return the parent device name, or null if none was given.
     */
    public String getParentDeviceName()
    {
        return m_parentDeviceName;
    }

    /**
     *Returns the parent class of this port.
     * The value is one of:<p>
     * {@link #UNKNOW_DEVICE_PORT_WWPN},
     *{@link #ESS_DEVICE_PORT_WWPN},
     *{@link #FAST_DEVICE_PORT_WWPN},
     *{@link #SVC_DEVICE_PORT_WWPN},
     *{@link #HOST_DEVICE_PORT_WWPN},
     *{@link #TSANM_HOST_DEVICE_PORT_WWPN}.
     */
    public int getParentDeviceType()
    {
        return m_parentDeviceType;
    }

    /**
     *Sets the status of this port.
     *@param status -the status value to set the status of this port with.
     */
    public void setStatus(int status)
    {
        m_status=status;
    }

    /**
     *Returns the value to be displayed in the UI, for this WWPN port,
     *depending on the type of device
     *to which this port belongs.
     *@param mdmPackage the resource bundle
     **/
    public String getValueForUI(MdmPkg mdmPackage,Locale locale)
        throws DMConsoleException
    {
        final String methodName="getValueForUI()";
        DMDefaultLogger.logEntry(this,methodName);

        String toReturn=null;
        // FAStT and unknown owners show the bare WWPN; only the TSANM branch uses mdmPackage and
        // locale, and only it can throw.
        switch(m_parentDeviceType)
        {
            case ESS_DEVICE_PORT_WWPN:
                DMDefaultLogger.logDebug(this,methodName,
                                         "Parent device type for WWPN=["+
                                         m_WWPN+"] is: ESS. "+
                                         "Getting the value for UI.");

                toReturn=formatWWPNForESS();
                break;

            case FAST_DEVICE_PORT_WWPN:
                DMDefaultLogger.logDebug(this,methodName,
                                         "Parent device type for WWPN=["+
                                         m_WWPN+"] is:FastT. "+
                                         "Getting the value for UI.");
                toReturn=m_WWPN;
                break;

            case SVC_DEVICE_PORT_WWPN:
                DMDefaultLogger.logDebug(this,methodName,
                                         "Parent device type for WWPN=["+m_WWPN+
                                         "] is:SVC. Getting the value for UI.");

                toReturn=formatWWPNForSVC();
                break;

            case HOST_DEVICE_PORT_WWPN:
                DMDefaultLogger.logDebug(this,methodName,
                                         "Parent device type for WWPN=["+
                                         m_WWPN+"] is:Host. "+
                                         "Getting the value for UI.");

                toReturn=formatWWPNForHost();
                break;

            case TSANM_HOST_DEVICE_PORT_WWPN:
                DMDefaultLogger.logDebug(this,methodName,
                                         "Parent device type for WWPN=["+
                                         m_WWPN+"] is:TSANM Host. "+
                                         "Getting the value for UI.");
                toReturn=formatWWPNForTSANMHost(mdmPackage,locale);
                break;

            default:
                DMDefaultLogger.logDebug(this,methodName,
                                         "Parent device type for WWPN=["+
                                         m_WWPN+"] is:Unknown. "+
                                         "Getting the value for UI.");

                toReturn=m_WWPN;
                break;
        }
        DMDefaultLogger.logExit(this,methodName);
        return toReturn;
    }

    /**
     *Returns the WWPN key to be displayed in the UI.
     **/
    public String getWWPN()
    {
        return m_WWPN;
    }

    /**
     *Returns the WWPN Aliases associated with this UIPortWWPN object.
     */
    public String[] getWWPNAliases()
    {
        DMDefaultLogger.logEntryExit(this,"getWWPNAliases()");
        // Returns the stored array itself, as passed to the constructor; changing its elements
        // changes what formatWWPNForESS and toString print.
        return m_WWPNAliases;
    }

    /**
     *Compares the key of this UIPortWWPN with the another UIPortWWPN key.
     *Returns -1 if the other object is not a UIPortWWPN.
     **/
    public int compareTo(Object anotherObject)
    {
        final String methodName="compareTo(anotherObject)";
        DMDefaultLogger.logEntry(this,methodName);

        // Anything that is not a UIPortWWPN, null included, yields -1 without being inspected.
        // Otherwise the order is plain, case-sensitive String order of the WWPN keys, so m_WWPN
        // must not be null here.
        int returnCompareResult=-1;
        if( anotherObject instanceof UIPortWWPN  )
        {
        	UIPortWWPN compareObject = (UIPortWWPN) anotherObject;
        	returnCompareResult =  m_WWPN.compareTo(compareObject.getWWPN());
        }
        DMDefaultLogger.logExit(this,methodName);

        return returnCompareResult;
    }

    /**
     *Formats the WWPN to be displayed in the UI when the UIPortWWPN object
     *belongs to an ESS.
     **/
    public String formatWWPNForESS()
    {
        final String methodName="formatWWPNForESS()";
        DMDefaultLogger.logEntry(this,methodName);

        StringBuffer WWPNForUI=new StringBuffer();
        WWPNForUI.append(m_WWPN);
        // Null or empty aliases give the bare WWPN. Otherwise, with WWPN "W" and aliases
        // {"a","b"}, the result is "W (Alias:a, b )", with a space before the closing bracket.
        if(m_WWPNAliases!=null && m_WWPNAliases.length>0)
        {
            WWPNForUI.append(" (Alias:");
            if(m_WWPNAliases.length>0)
            {
                WWPNForUI.append(m_WWPNAliases[0]);
            }
            // Starts at 1 because the first alias was appended without a leading separator.
            for(int index=1; index<m_WWPNAliases.length; index++)
            {
                WWPNForUI.append(", ");
                WWPNForUI.append(m_WWPNAliases[index]);
            }
            WWPNForUI.append(" )");
        }
        DMDefaultLogger.logExit(this,methodName);
        return WWPNForUI.toString();
    }

    /**
     *Formats the WWPN to be displayed in the UI when the UIPortWWPN object
     *belongs to a host.
     **/
    public String formatWWPNForHost()
    {
        final String methodName="formatHostWWPNAliases()";
        DMDefaultLogger.logEntry(this,methodName);

        String toReturn=m_WWPN;
        // Without a parent name the bare WWPN is returned; with name "h1" the result is "W (h1)".
        if(m_parentDeviceName!=null)
        {
            toReturn+=" ("+m_parentDeviceName+")";
        }
        else
        {
            DMDefaultLogger.logDebug(this,methodName,"No parentDeviceName "+
                                     "specified");
        }
        DMDefaultLogger.logExit(this,methodName);
        return toReturn;
    }

    /**
     *Formats the port WWPN to be displayed in the UI
     *when the UIPortWWPN belongs to a SVC.
     **/
    public String formatWWPNForSVC()
    {
        final String methodName="formatWWPNForSVC()";
        DMDefaultLogger.logEntry(this,methodName);

        String toReturn=m_WWPN;
        // Same layout as formatWWPNForHost: "W (name)", or the bare WWPN when no parent name was
        // given.
        if(m_parentDeviceName!=null)
        {
            toReturn+=" ("+m_parentDeviceName+")";
        }
        else
        {
            DMDefaultLogger.logDebug(this,methodName,"No parentDeviceName "+
                                     "specified");
        }
        DMDefaultLogger.logExit(this,methodName);
        return toReturn;
    }

    /**
     *Formats the port WWPN key to be displayed in the UI when
     *the UIPortWWPN object belongs to a TSANM host.
     **/
    public String formatWWPNForTSANMHost(MdmPkg mdmPackage,Locale locale)
        throws DMConsoleException
    {
        final String methodName="formatHostWWPNAliases()";
        DMDefaultLogger.logEntry(this,methodName);

        String toReturn=m_WWPN;
        // The status is translated only inside this branch, so a port without a parent name never
        // throws, even when its status is still -1. With a name the result is "W (h1) (text)",
        // where text is the localized description for the status.
        if(m_parentDeviceName!=null)
        {
            //[key (parentDeviceName) (status)]
            toReturn+=" ("+m_parentDeviceName+")"+
                    " ("+translateWWPNStatusForTSANMHost(m_status,
                    mdmPackage,
                    locale)+")";
        }
        else
        {
            DMDefaultLogger.logDebug(this,methodName,"No parentDeviceName "+
                                     "specified");
        }
        DMDefaultLogger.logExit(this,methodName);
        return toReturn;

    }

    public String toString()
    {
        StringBuffer buf=new StringBuffer();

        buf.append("UIPortWWPN=[wwpn="+m_WWPN);
        buf.append(", status="+String.valueOf(m_status));

        // Each alias is followed by ';', so {"a","b"} prints as "aliases={a;b;}". Null aliases
        // leave this part out.
        if(m_WWPNAliases!=null)
        {
            buf.append(";aliases={");
            for(int i=0; i<m_WWPNAliases.length; i++)
            {
                buf.append(m_WWPNAliases[i]+";");
            }
            buf.append("}");
        }
        buf.append(", devicePortType=");
        buf.append(this.getParentDeviceType());
        // Appended with no separator; for a TSANM host port this adds
        // "isIntheSameAdminDomain=false ,status=-1" directly after the type number.
        buf.append(getSpecificInformationForOutput());

        buf.append("]");

        return buf.toString();
    }
    /**
     *Translates a status given by an integer value into a
     *message to be displayed
     *in the UI.
     *{@link #STATUS_ONLINE},{@link #STATUS_OFFLINE},
     *{@link #STATUS_OTHER},{@link #STATUS_UNKNOWN}.
     *@param status the status to be translated into a text displayed in the UI.
     *@param locale the user's locale
     **/
    public String translateWWPNStatusForTSANMHost(int status,
                                                  MdmPkg mdmPackage,
                                                  Locale locale)
        throws DMConsoleException
    {
        final String methodName=
                "translateWWPNStatusForTSANMHost(statusToTranslate, "+
                "mdmPackage, locale)";
        DMDefaultLogger.logEntry(this,methodName);

        DMDefaultLogger.logExit(this,methodName);

        String translatedStatus="";
        // Only the four STATUS_ constants have UI text. Any other value, including the initial -1,
        // raises a DMConsoleException carrying the WWPN.
        switch(status)
        {
            case STATUS_ONLINE:
                translatedStatus=mdmPackage.getString(locale,
                                                      STATUS_ONLINE_DESCRIPTION);
                break;

            case STATUS_OFFLINE:
                translatedStatus=mdmPackage.getString(locale,
                                                      STATUS_OFFLINE_DESCRIPTION);
                break;

            case STATUS_UNKNOWN:
                translatedStatus=mdmPackage.getString(locale,
                                                      STATUS_UNKNOWN_DESCRIPTION);
                break;

            case STATUS_OTHER:
                translatedStatus=mdmPackage.getString(locale,
                                                      STATUS_OTHER_DESCRIPTION);
                break;

            default:

                DMConsoleException e=new DMConsoleException(
                        MSG_KEY_INCORRECT_WWPN_STATUS,
                        new String[]
                        {m_WWPN});

                // The runtime message adds the status value, which the message-key arguments do
                // not carry.
                e.setRuntimeMessage("The WWPN=[ "+ m_WWPN+"] "+
                                    "with status=["+status+"] does "+
                                    "not have an associated"+
                                    " string for status.");
                throw  e;

        }
        DMDefaultLogger.logDebug(this,methodName,"Port status=["+status+"]"+
                                 ". Translated string status=["+
                                 translatedStatus+"]");
        return translatedStatus;

    }

    /**
     *This method is present for subclasses of UIPortWWPN to use in
     *order to allow printing all objects that subclass UIPortWWPN. In case
     *the subclass has
     *data that has to be output, this method has to be overridden
     *@see #toString()
     **/
     protected String getSpecificInformationForOutput()
     {
    	 String toReturn="";
    	 // Only TSANM host ports add their admin-domain flag and status; every other type
    	 // contributes an empty string, so toString is unchanged for them.
    	 switch(this.getParentDeviceType())
    	 {
    	   case UIPortWWPN.TSANM_HOST_DEVICE_PORT_WWPN:
    		   toReturn="isIntheSameAdminDomain="+
    		   m_isInTheSameAdminDomain+" ," +
    		   "status="+m_status;
    		   break;
    	   default:
    		   break;

    	 }
    	 return toReturn;
     }

    private String  m_WWPN=null;
    private String  m_parentDeviceName;
    private String[] m_WWPNAliases=null;
    private boolean m_isInTheSameAdminDomain=false;
    private int     m_parentDeviceType=UNKNOW_DEVICE_PORT_WWPN;
    private int     m_status;

}
