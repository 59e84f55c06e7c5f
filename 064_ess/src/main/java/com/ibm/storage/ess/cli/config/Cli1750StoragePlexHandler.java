/*
 * Turns storage-plex CLI commands into reads and edits of an NIStoragePlex. Tables map each CLI
 * parameter to a getter or setter, either on the plex itself or on this handler when the value
 * sits in the SNMP, SMTP or SIM settings or needs parsing. Each public set command stores its kind
 * in commandInfo and then calls the inherited executeModify. Both getResourceClassMethodInfoModify
 * and modifyStoragePlex branch on that field, so it must be set first. Port-and-address text is
 * parsed by the inner CliPortInetAddress, and the edited plex goes out through the service's
 * modifyStoragePlex.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIContactInformation;
import com.ibm.storage.ess.ni.application.resource.NIPortInetAddress;
import com.ibm.storage.ess.ni.application.resource.NISMTPSettings;
import com.ibm.storage.ess.ni.application.resource.NISNMPSettings;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.NISIMLevel;
import com.ibm.storage.ess.ni.option.NISIMLevelAcute;
import com.ibm.storage.ess.ni.option.NISIMLevelModerate;
import com.ibm.storage.ess.ni.option.NISIMLevelNone;
import com.ibm.storage.ess.ni.option.NISIMLevelSerious;
import com.ibm.storage.ess.ni.option.NISIMLevelService;
import com.ibm.storage.ess.ni.resource.NIPortInetAddressImpl;

import java.net.InetAddress;

public class Cli1750StoragePlexHandler extends CliHandler {
    /**
     * Plex user name taken in createMethodInfoModify, or an empty string when the resource object
     * was null.
     */
    private String spName;
    /**
     * Holds one of the CMD_ constants. It starts at 0, the value of CMD_MODIFY, which neither
     * switch handles.
     */
    private int commandInfo;

    /**
     * Parsed form of one CLI port-and-address value. Either part may be absent, which is marked by
     * a null address or a negative port.
     */
    class CliPortInetAddress {
        InetAddress inetAddress = null;
        int portNumber = -1;
        
        /**
         * The parser yields address text at index 0 and port text at index 1, and an empty part
         * leaves its field unset. Only the first address from parseInetAddress is kept. A
         * non-numeric port makes Integer.parseInt throw NumberFormatException, not CliException.
         */
        CliPortInetAddress(String netIP) throws CliException {
            super();
            
            // "none" in any case leaves both fields unset, so getPortIP and modifyPortIP both
            // return null.
            if (netIP.toUpperCase().equals("NONE")) {
                return;
            }
            
            String[] netInfo = CliHandlerCommon.parseNIPortIPText(netIP);
            
            if (netInfo[0].length() != 0) {
                this.inetAddress = CliHandlerCommon.parseInetAddress(netInfo[0], null)[0];
            }
            
            if (netInfo[1].length() != 0) {
                this.portNumber = Integer.parseInt(netInfo[1]);
            }
        }
        
        /**
         * Builds a new address only when both parts were given; an address alone or a port alone
         * yields null.
         */
        NIPortInetAddress getPortIP() {
            if (this.inetAddress == null) {
                return null;
            }
            
            if (this.portNumber < 0) {
                return null;
            }
            
            return new NIPortInetAddressImpl(this.inetAddress, this.portNumber);
        }
        
        /**
         * Edits the existing object in place and replaces only the parts that were given, so a
         * port-only value keeps the old address. With neither part, as for "none", it returns null
         * instead of the old object.
         */
        NIPortInetAddress modifyPortIP(NIPortInetAddress oldPortIP) {
            if (this.inetAddress == null && this.portNumber < 0) {
                return null;
            }
            
            if (this.inetAddress != null) {
                oldPortIP.setIP(this.inetAddress);
            }
            
            if (this.portNumber >= 0) {
                oldPortIP.setPort(this.portNumber);
            }
            
            return oldPortIP;
        }
    }

    private static final int CMD_MODIFY       = 0;
    private static final int CMD_SETPLEX      = 1;
    private static final int CMD_SETDIALHOME  = 2;
    private static final int CMD_SETSNMP      = 3;
    private static final int CMD_SETSMTP      = 4;
    private static final int CMD_SETSIM       = 5;

    public Cli1750StoragePlexHandler() {
        super("Cli1750StoragePlexHandler");
    }

    /**
     * The five command methods differ only in the code they store before the shared modify flow.
     */
    public void setplex(MetaMethod metaMethod, MetaClass metaClass) throws CliException, MetaProcessException, NIServerException {
        this.commandInfo = CMD_SETPLEX;
        executeModify(metaMethod, metaClass);
    } 

    public void setdialhome(MetaMethod metaMethod, MetaClass metaClass) throws CliException, MetaProcessException, NIServerException {
        this.commandInfo = CMD_SETDIALHOME;
        executeModify(metaMethod, metaClass);
    } 

    public void setsnmp(MetaMethod metaMethod, MetaClass metaClass) throws CliException, MetaProcessException, NIServerException {
        this.commandInfo = CMD_SETSNMP;
        executeModify(metaMethod, metaClass);
    } 

    public void setsmtp(MetaMethod metaMethod, MetaClass metaClass) throws CliException, MetaProcessException, NIServerException {
        this.commandInfo = CMD_SETSMTP;
        executeModify(metaMethod, metaClass);
    } 

    public void setsim(MetaMethod metaMethod, MetaClass metaClass) throws CliException, MetaProcessException, NIServerException {
        this.commandInfo = CMD_SETSIM;
        executeModify(metaMethod, metaClass);
    } 

    /**
     * The first resource ID is cast to NIESSID, matching the type and "sfi_id" label from
     * getResourceInfo; any other ID type there throws ClassCastException.
     */
    protected ServiceClassMethodInfo createMethodInfo(Object service, String methodName) {
        NIESSID id = (NIESSID) (this.idInfo.getResourceID()[0]);
        return new ServiceClassMethodInfo(id, service, methodName);
    }

    protected Object[] getResourceInfo() {
        return new Object[] {
                                NIStoragePlex.class,
                                NIESSID.class,
                                "sfi_id"
                            };
    }

    /**
     * All three SIM level parameters share one table, so each accepts the same five names, each
     * paired with its NISIMLevel option.
     */
    protected CliEnumInfo[] getEnumInfo(boolean add) {
        Object[][] allAccessEnumTable = {
                                            {NISIMLevelAcute.Option,    "acute"},
                                            {NISIMLevelModerate.Option, "moderate"},
                                            {NISIMLevelNone.Option,     "none"},
                                            {NISIMLevelSerious.Option,  "serious"},
                                            {NISIMLevelService.Option,  "service"},
                                        };

        CliEnumInfo[] cliEnumInfoArray = {
                                            new CliEnumInfo("simdasdlevel", allAccessEnumTable , add),
                                            new CliEnumInfo("simmedialevel", allAccessEnumTable , add),
                                            new CliEnumInfo("simsulevel", allAccessEnumTable , add)
                                         };

        return cliEnumInfoArray;
    }

    protected ServiceClassMethodInfo createMethodInfoList() throws CliException {
        return createMethodInfo(dService, "getStoragePlex");
    }

    /**
     * Each row gives the parameter name, the getter name, the argument classes and the value type.
     * Rows built by getLocalHandlerGet name getters defined on this handler, which take the plex
     * and read its SNMP, SMTP or SIM settings; the other rows call the plex directly.
     */
    protected Object[][] getResourceClassMethodInfoShow() throws CliException {
        return new Object[][] {
                                    {"name", "getUserName",                  null,    String.class},
                                    {"desc", "getUserDescription",           null,    String.class},
                                    {"acct", "getAccount",                   null,    String.class},
                                    {"allowrssh", "getAllowRSSH",            null,    boolean.class},
                                    {"dialhome", "isDialHomeEnabled",        null,    boolean.class},
                                    {"snmp", "isSNMPEnabled",                null,    boolean.class},
                                    getLocalHandlerGet("snmpinfo", "getSNMPPortIP", NIPortInetAddress.class),
                                    getLocalHandlerGet("snmpcomname", "getSNMPCommunityName", String.class),
                                    getLocalHandlerGet("smtpserver", "getSMTPPortIP", NIPortInetAddress.class),
                                    getLocalHandlerGet("simdasdlevel", "getDASDLevel", NISIMLevel.class),
                                    getLocalHandlerGet("simdasdnotify", "getDASDMax", int.class),
                                    getLocalHandlerGet("simmedialevel", "getMediaLevel", NISIMLevel.class),
                                    getLocalHandlerGet("simmedianotify", "getMediaMax", int.class),
                                    getLocalHandlerGet("simsulevel", "getStorageFacilityLevel", NISIMLevel.class),
                                    getLocalHandlerGet("simsunotify", "getStorageFacilityMax", int.class),
                                    {"emailnotify", "isEmailNotifyEnabled",  null,    boolean.class},
                                    {"dialhomemodem", "isCallHomeViaModemEnable", null, boolean.class}
                               }; 
    }

    /**
     * These getters go through sp.getSNMPSettings or sp.getSMTPSettings, so a null settings object
     * would throw NullPointerException.
     */
    public NIPortInetAddress[] getSNMPPortIP(NIStoragePlex sp) {
        NISNMPSettings snmpSettings = sp.getSNMPSettings();
        return snmpSettings.getSNMPPortIP();
    }

    public String getSNMPSystemContact(NIStoragePlex sp) {
        NISNMPSettings snmpSettings = sp.getSNMPSettings();
        return snmpSettings.getSNMPSystemContact();
    }

    public int getMaxSNMPNotifications(NIStoragePlex sp) {
        NISNMPSettings snmpSettings = sp.getSNMPSettings();
        return snmpSettings.getMaxSNMPNotifications();
    }

    public String getSNMPCommunityName(NIStoragePlex sp) {
        NISNMPSettings snmpSettings = sp.getSNMPSettings();
        return snmpSettings.getSNMPCommunityName();
    }

    public NIPortInetAddress getSMTPPortIP(NIStoragePlex sp) {
        NISMTPSettings smtpSettings = sp.getSMTPSettings();
        return smtpSettings.getSMTPPortIP();
    }

    public NISIMLevel getDASDLevel(NIStoragePlex sp) {
        return sp.getSIMSettings().getDASDLevel();
    }

    public int getDASDMax(NIStoragePlex sp) {
        return sp.getSIMSettings().getDASDMax();
    }

    public NISIMLevel getMediaLevel(NIStoragePlex sp) {
        return sp.getSIMSettings().getMediaLevel();
    }

    public int getMediaMax(NIStoragePlex sp) {
        return sp.getSIMSettings().getMediaMax();
    }

    public NISIMLevel getStorageFacilityLevel(NIStoragePlex sp) {
        return sp.getSIMSettings().getStorageFacilityLevel();
    }

    public int getStorageFacilityMax(NIStoragePlex sp) {
        return sp.getSIMSettings().getStorageFacilityMax();
    }

    /**
     * The target is this handler's modifyStoragePlex, not a service method, so the
     * command-specific step runs before the plex is sent.
     */
    protected ServiceClassMethodInfo createMethodInfoModify(Object[] resourceObjects) throws CliException {
        NIStoragePlex sp = (NIStoragePlex) resourceObjects[0];
        this.spName = sp != null ? sp.getUserName() : "";
        return new ServiceClassMethodInfo(NIStoragePlex.class, sp, this, "modifyStoragePlex");
    }

    /**
     * The local setters edit the settings objects that the plex's getters return. For SNMP, SMTP
     * and SIM commands, that same object is passed back to the plex's setter before the call. For
     * setplex and setdialhome, the plex is sent with no extra step.
     */
    public NIConfigResult modifyStoragePlex(NIStoragePlex sp) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
        switch(this.commandInfo) {
        case CMD_SETSNMP:
            NISNMPSettings snmpSettings = sp.getSNMPSettings();
            sp.setSNMPSettings(snmpSettings);
            break;

        case CMD_SETSMTP:
            NISMTPSettings smtpSettings = sp.getSMTPSettings();
            sp.setSMTPSettings(smtpSettings);
            break;

        case CMD_SETSIM:
            sp.setSIMSettings(sp.getSIMSettings());
            break;
        }

        // The declared NI exceptions from the service call propagate unchanged to the command
        // method.
        return this.dService.modifyStoragePlex(sp);
    }

    /**
     * Picks the parameter table for the stored command; any other value, including the initial 0,
     * gives null.
     */
    protected Object[][] getResourceClassMethodInfoModify() throws CliException {
        switch(this.commandInfo) {
        case CMD_SETPLEX:
            return getRCMethodInfoSetPlex();

        case CMD_SETDIALHOME:
            return getRCMethodInfoSetDialhome();

        case CMD_SETSNMP:
            return getRCMethodInfoSetSNMP();

        case CMD_SETSMTP:
            return getRCMethodInfoSetSMTP();

        case CMD_SETSIM:
            return getRCMethodInfoSetSIM();
        }

        return null;
    }

    /**
     * Modify rows give the parameter name, the setter, its argument classes and null. Here the
     * "action" parameter is mapped to setAllowRSSH.
     */
    private Object[][] getRCMethodInfoSetPlex() throws CliException {
        return new Object[][] {
                                    {"name", "setUserName",                  new Class[]{String.class},    null},
                                    {"desc", "setUserDescription",           new Class[]{String.class},    null},
                                    {"acct", "setAccount",                   new Class[]{String.class},    null},
                                    {"action", "setAllowRSSH",               new Class[]{boolean.class},   null}
                               }; 
    }

    /**
     * Dial-home goes through this handler's setDialHomeEnabled, which gets the raw text so it can
     * check contact data before enabling.
     */
    private Object[][] getRCMethodInfoSetDialhome() throws CliException {
        return new Object[][] {
                                    getLocalHandlerSet("action", "setDialHomeEnabled",            String.class)                                
                               }; 
    }

    /**
     * setSNMPEnabled is called on the plex itself. The address list and the community name go
     * through local setters that write into the SNMP settings.
     */
    private Object[][] getRCMethodInfoSetSNMP() throws CliException {
        return new Object[][] {
                                    {"action", "setSNMPEnabled",             new Class[]{boolean.class},   null},
                                    getLocalHandlerSet("info", "setSNMPPortIP",              String.class),
                                    getLocalHandlerSet("comname", "setSNMPCommunityName",    String.class)
                               }; 
    }

    /**
     * The server goes through setSMTPPortIP so that a partial value can update an existing
     * address.
     */
    private Object[][] getRCMethodInfoSetSMTP() throws CliException {
        return new Object[][] {
                                    getLocalHandlerSet("server", "setSMTPPortIP",            String.class),
                                    {"emailnotify", "setEmailNotifyEnabled", new Class[]{boolean.class},   null}
                               }; 
    }

    /**
     * Each level parameter has the same name as an entry in getEnumInfo, which lists its accepted
     * names. The notify counts are ints.
     */
    private Object[][] getRCMethodInfoSetSIM() throws CliException {
        return new Object[][] {
                                    getLocalHandlerSet("simdasdlevel", "setDASDLevel",       NISIMLevel.class),
                                    getLocalHandlerSet("simdasdnotify", "setDASDMax",        int.class),
                                    getLocalHandlerSet("simmedialevel", "setMediaLevel",     NISIMLevel.class),
                                    getLocalHandlerSet("simmedianotify", "setMediaMax",      int.class),
                                    getLocalHandlerSet("simsulevel", "setStorageFacilityLevel",   NISIMLevel.class),
                                    getLocalHandlerSet("simsunotify", "setStorageFacilityMax",    int.class)
                               }; 
    }

    /**
     * Enabling needs company name, shipping country and primary contact phone in the contact
     * information; disabling skips the check.
     */
    public void setDialHomeEnabled(String action, NIStoragePlex sp) throws CliException, NIServerException {
        NIContactInformation contactInfo = sp.getContactInformation();

        // Only the exact text "true" enables, and anything else, "TRUE" included, disables.
        boolean enabled = action.equals(Boolean.TRUE.toString());

        if (enabled) {
            String paramName = "";

            // Missing fields are gathered in a fixed order. For example, with the company name and
            // phone empty the text is "-companyname, -contactpriphone".
            if (CliContactInformationHandler.companynameEmpty(contactInfo)) {
                paramName = "-companyname";
            }

            if (CliContactInformationHandler.shipcountryEmpty(contactInfo)) {
                if (paramName.length() > 0) {
                    paramName += ", ";
                }
                paramName += "-shipcountry";
            }

            if (CliContactInformationHandler.contactpriphoneEmpty(contactInfo)) {
                if (paramName.length() > 0) {
                    paramName += ", ";
                }
                paramName += "-contactpriphone";
            }

            // Error 390 reports every missing field at once, and the plex is left untouched
            // because the set below is never reached.
            if (paramName.length() > 0) {
                throw new CliException(390, paramName);
            }
        }

        sp.setDialHomeEnabled(enabled);
    }

    /**
     * The text is split on commas and each entry is parsed on its own. The new array replaces the
     * whole list, and an entry lacking either address or port becomes a null element.
     */
    public void setSNMPPortIP(String info, NIStoragePlex sp) throws CliException {
        NISNMPSettings snmpSetting = sp.getSNMPSettings();
        String[] snmpPortIP = CliHandlerCommon.parseString(info, ",");
        int count = snmpPortIP.length;
        NIPortInetAddress addressArray[] = new NIPortInetAddress[count];

        for(int i = 0; i < count; i++) {
            addressArray[i] = createPortIP(snmpPortIP[i]);
        }

        snmpSetting.setSNMPPortIP(addressArray);
    }

    public void setSNMPSystemContact(String sysContact, NIStoragePlex sp) {
        NISNMPSettings snmpSetting = sp.getSNMPSettings();
        snmpSetting.setSNMPSystemContact(sysContact);
    }

    public void setMaxSNMPNotifications(int maxNotifications, NIStoragePlex sp) {
        NISNMPSettings snmpSetting = sp.getSNMPSettings();
        snmpSetting.setMaxSNMPNotifications(maxNotifications);
    }

    public void setSNMPCommunityName(String commName, NIStoragePlex sp) {
        NISNMPSettings snmpSetting = sp.getSNMPSettings();
        snmpSetting.setSNMPCommunityName(commName);
    }

    /**
     * Unlike SNMP, an existing address is kept, and only the parts given are replaced; "none"
     * makes modifyPortIP return null, which clears the server. When no address is set yet, both
     * parts are needed, or the result is null.
     */
    public void setSMTPPortIP(String info, NIStoragePlex sp) throws CliException {
        NISMTPSettings smtpSetting = sp.getSMTPSettings();
        NIPortInetAddress portIP = smtpSetting.getSMTPPortIP();

        if (portIP == null) {
            portIP = createPortIP(info);
        } else {
            portIP = modifyPortIP(portIP, info);
        }

        smtpSetting.setSMTPPortIP(portIP);
    }

    public void setDASDLevel(NISIMLevel simLevel, NIStoragePlex sp) {
        sp.getSIMSettings().setDASDLevel(simLevel);
    }

    public void setDASDMax(int num, NIStoragePlex sp) {
        sp.getSIMSettings().setDASDMax(num);
    }

    public void setMediaLevel(NISIMLevel simLevel, NIStoragePlex sp) {
        sp.getSIMSettings().setMediaLevel(simLevel);
    }

    public void setMediaMax(int num, NIStoragePlex sp) {
        sp.getSIMSettings().setMediaMax(num);
    }

    public void setStorageFacilityLevel(NISIMLevel simLevel, NIStoragePlex sp) {
        sp.getSIMSettings().setStorageFacilityLevel(simLevel);
    }

    public void setStorageFacilityMax(int num, NIStoragePlex sp) {
        sp.getSIMSettings().setStorageFacilityMax(num);
    }

    /**
     * Parsing errors surface as CliException; see CliPortInetAddress for which inputs give null.
     */
    private NIPortInetAddress modifyPortIP(NIPortInetAddress oldPortIP, String ipInfo) throws CliException {
        CliPortInetAddress cliPortIP = new CliPortInetAddress(ipInfo);
        return cliPortIP.modifyPortIP(oldPortIP);

    }

    private NIPortInetAddress createPortIP(String ipInfo) throws CliException {
        CliPortInetAddress cliPortIP = new CliPortInetAddress(ipInfo);
        return cliPortIP.getPortIP();
    }

    /**
     * The result text is the plex ID from the first resource ID, in full or short form as
     * isFullIDEnabled chooses.
     */
    protected String createResultText(NIResult niResult) {
        return CliHandlerCommon.getResourceIDText(idInfo.getResourceID()[0], isFullIDEnabled());
    }
}
