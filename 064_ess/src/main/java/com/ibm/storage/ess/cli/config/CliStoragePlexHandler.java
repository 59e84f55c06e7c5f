/*
 * Supplies the storage-plex metadata that the CliHandler base class works from: a resource-info
 * array, a show table that maps each CLI property to an NIStoragePlex getter and its expected
 * type, a modify table that maps properties to setters and their parameter types, and the service
 * calls getStoragePlex and modifyStoragePlex. createMethodInfoModify stores the plex's user name
 * in spName, and createResultText returns that stored value. The result text is therefore null on
 * an instance where no modify info has been built yet.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIResult;

/**
 * The CliStoragePlexHandler.class is a subCommand handler for managing StoragePlex
 * resources.
 *
 */
public class CliStoragePlexHandler extends CliHandler
{
    private static final String CLASS_NAME = "CliStoragePlexHandler";

    /** The storage plex name. */
    private String spName;

    /**
     * Instantiates a new cli storage plex handler.
     */
    public CliStoragePlexHandler()
    {
        super(CLASS_NAME);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.cli.config.CliHandler#createMethodInfo(java.lang.Object, java.lang.String)
     */
    @Override
    protected ServiceClassMethodInfo createMethodInfo(Object dsService,
                                                      String methodName)
    {
        // No resource identifier is passed, since the first constructor argument is null. The
        // modify path instead hands over the plex class and the plex object itself.
        return new ServiceClassMethodInfo(null, dsService, methodName);
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.cli.config.CliHandler#getResourceInfo()
     */
    @Override
    protected Object[] getResourceInfo()
    {
        // resource class, resource id info, id property info, resource id name
        Object[] resourceInfo = new Object[4];
        // Only the resource class and the id name are set. Slots 1 and 2 stay null, so no id class
        // or id property is described for a storage plex.
        resourceInfo[0] = NIStoragePlex.class;
        resourceInfo[1] = null;
        resourceInfo[2] = null;
        resourceInfo[3] = "sp_id";
        return resourceInfo;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.cli.config.CliHandler#createResultText(com.ibm.storage.ess.ni.application.results.NIResult)
     */
    @Override
    protected String createResultText(NIResult result)
    {
        // The result argument is ignored. The text is the name captured by the most recent
        // createMethodInfoModify call, an empty string if that plex was null, or null if that
        // method has not run.
        return spName;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.storage.ess.cli.config.CliHandler#createMethodInfoList()
     */
    @Override
    protected ServiceClassMethodInfo createMethodInfoList()
            throws CliException
    {
        // The list call goes through the same createMethodInfo as everything else, so
        // getStoragePlex is also set up without a resource id.
        return createMethodInfo(dService, "getStoragePlex");
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.cli.config.CliHandler#getResourceClassMethodInfoShow()
     */
    @Override
    protected Object[][] getResourceClassMethodInfoShow()
            throws CliException
    {
        Object[][] rcmi;
        // Each row holds the CLI property name, the getter name, the getter arguments (null means
        // none) and the return type the getter must have, given as either a primitive or a boxed
        // class.
        rcmi = new Object[][] {
        //    property   NIStoragePlex getter   parms  getterTypeNeeded
        //    =========  =====================  =====  ================
            { "name", "getUserName", null,  String.class},
            { "desc", "getUserDescription", null,  String.class},
            { "account", "getAccount", null,  String.class},
            { "snmp", "isSNMPEnabled", null,  boolean.class},
            { "snmpaddr", "getSNMPAddresses", null,  String.class},
            { "emailnotify", "isEmailNotifyEnabled", null,  boolean.class},
            { "emailaddr", "getEmailAddresses", null,  String.class},
            { "emailrelay", "isEmailRelayEnabled", null,  boolean.class},
            { "emailrelayaddr", "getEmailRelayIPAddresses", null,  String.class},
            { "emailrelayhost", "getEmailRelayIPHostname", null,  String.class},
            { "numkssupported", "getNumberOfEKMSupported", null,  Integer.class}
        };
        return rcmi;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.cli.config.CliHandler#createMethodInfoModify(java.lang.Object[])
     */
    @Override
    protected ServiceClassMethodInfo createMethodInfoModify(Object[] resourceIDs)
            throws CliException
    {
        // The first element must be the plex object itself, not an id. An empty array throws
        // ArrayIndexOutOfBoundsException, and any other type throws ClassCastException.
        NIStoragePlex niStoragePlex = (NIStoragePlex)resourceIDs[0];
        // A null plex records an empty name rather than null, so the later result text is never
        // null once this method has run.
        spName = niStoragePlex != null ? niStoragePlex.getUserName() : "";
        // Unlike createMethodInfo, this passes both the resource class and the plex object as the
        // target of modifyStoragePlex.
        ServiceClassMethodInfo scmi = new ServiceClassMethodInfo(NIStoragePlex.class, niStoragePlex, dService, "modifyStoragePlex");
        return scmi;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.cli.config.CliHandler#getResourceClassMethodInfoModify()
     */
    @Override
    protected Object[][] getResourceClassMethodInfoModify()
            throws CliException
    {
        Object[][] rcmi;
        // Rows hold the property, the setter name, the setter's parameter types and an unused
        // fourth column. Account and numkssupported appear only in the show table, so they cannot
        // be modified here. Address and hostname setters take String[] rather than String.
        rcmi = new Object[][] {
        //    property   NIStoragePlex.set???()   NIStoragePlex.set???() parms   getterTypeNeeded
        //    =========  =======================  ============================  ================
            { "name", "setUserName",  new Class[]{String.class}, null},
            { "desc", "setUserDescription",  new Class[]{String.class}, null},
            { "snmp", "setSNMPEnabled",  new Class[]{boolean.class}, null},
            { "snmpaddr", "setSNMPAddresses",  new Class[]{String[].class}, null},
            { "emailnotify", "setEmailNotifyEnabled",  new Class[]{boolean.class}, null},
            { "emailaddr", "setEmailAddresses",  new Class[]{String[].class}, null},
            { "emailrelay", "setEmailRelayEnabled",  new Class[]{boolean.class}, null},
            { "emailrelayaddr", "setEmailRelayIPAddresses",  new Class[]{String[].class}, null},
            { "emailrelayhost", "setEmailRelayIPHostname",  new Class[]{String[].class}, null}
        };
        return rcmi;
    }
}
