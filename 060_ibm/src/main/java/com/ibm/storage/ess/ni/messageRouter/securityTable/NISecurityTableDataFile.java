/*
 * Keeps the node security table as one in-memory Properties set backed by a single properties
 * file, which is loaded when the singleton is first obtained and rewritten whole on each store.
 * Table-wide settings use plain keys such as BASENODENAME. Per-node attributes use keys of the
 * form nodeName#PARAMETER, and hidden entries get a leading '_'. Entry updates and removals change
 * only memory; the file is rewritten by flush, reached through commit or through updateTableEntry
 * or updateNodeEntries with store set. readAllEntries rebuilds node data objects from the node
 * keys, and an install flag file sits in the same directory as the table file.
 */
package com.ibm.storage.ess.ni.messageRouter.securityTable;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.NIMessageRouterMetaData;
import com.ibm.storage.ess.ni.messageRouter.common.NICodeVersion;
import com.ibm.storage.ess.ni.messageRouter.securityTable.impl.NISecurityTableNodeDataImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class NISecurityTableDataFile
{

    // The logger class instance for this class
    protected static final Logger logger = NILoggerFactory.getLogger(NISecurityTableDataFile.class);

    // This is a singleton, this is the only instance
    private static NISecurityTableDataFile dataFile = null;

    // The properties
    private Properties properties;

    // The default properties file name
    private static final String defaultPropertiesFileName = "NIResourceManagementTable.properties";

    // this is the character that separates a node name from it's attribute
    private static final String keySeparator = "#";

    // The name of the install flag file
    private static final String installFlagFileName = ".NIResourceManagementInstalled";

    // The system property name for the security table file name
    public static final String SECURITY_TABLE_PROPERTY = "com.ibm.storage.ess.ni.messageRouter.ResourceManager";

    // The name of the properties file
    private String propertiesFileName;

    // The directory path for 'propertiesFileName'
    private String propertiesPath;

    // The base node name for activation, deactivation or resource action
    private String baseEntryNameInFile;

    // The 'propertiesFileName' stream
    private FileInputStream inputStream = null;

    // Constants
    protected static final String PROPERTY_TABLE_BASE_NODENAME = "BASENODENAME";
    protected static final String PROPERTY_TABLE_LAST_ACTION = "LASTACTION";
    protected static final String PROPERTY_TABLE_CURREENT_ACTION = "CURRENTACTION";
    protected static final String PROPERTY_TABLE_PLEX_NICKNAME = "PLEXNICKNAME";
    protected static final String PROPERTY_TABLE_RESOURCE_ACTION = "RESOURCEACTION";

    // Node data constants
    public static final String PROPERTY_ENTRY_NODENAME = "NODENAME";
    public static final String PROPERTY_ENTRY_NICKNAME = "NICKNAME";
    public static final String PROPERTY_ENTRY_NODEIP = "NODEIP";
    public static final String PROPERTY_ENTRY_CONNET_STATUS = "CONNECTSTATUS";
    public static final String PROPERTY_ENTRY_SECURED = "SECURED";
    public static final String PROPERTY_ENTRY_AUTH_KEY = "KEY";
    public static final String PROPERTY_ENTRY_CODE_VERSION = "CODEVERSION";
    public static final String PROPERTY_ENTRY_STATE = "SECURITYSTATUS";
    public static final String PROPERTY_ENTRY_CODE_LEVEL = "CODELEVEL";

    private NISecurityTableDataFile()
    {
    }

    /**
     * If loading fails, the field is reset to null, so this call returns null and the next call
     * tries to create and load the table again.
     */
    protected static synchronized NISecurityTableDataFile getSecurityTableDataFile()
    {
        if (dataFile == null)
        {
            dataFile = new NISecurityTableDataFile();
            if (!dataFile.createProperties())
            {
                dataFile = null;
            }
        }
        return dataFile;
    }

    // parameterName should be one of the Property_Table parameterNames
    protected synchronized boolean updateTableEntry(String parameterName, Object parameterObject, boolean store)
    {
        // The whole Properties set is written when store is true, so earlier unsaved updateEntry
        // or removeNodeEntries changes reach the file too.
        updateTableProperty(parameterName, parameterObject);
        if (store)
        {
            return flush();
        }
        return true;
    }

    // parameterName should be one of the Property_Entry parameterNames
    protected synchronized boolean updateEntry(String nodeName, String parameterName, Object parameterObject, boolean hidden)
    {
        // Never writes the file and always returns true; call commit later to persist the change.
        updateEntryProperty(nodeName, parameterName, parameterObject, hidden);
        return true;
    }

    /**
     * Writes eight attributes under nodeName#PARAMETER keys (or _nodeName#PARAMETER when hidden).
     * NODENAME itself is not written because the name is already part of each key. Null values are
     * stored as empty strings.
     */
    protected synchronized boolean updateNodeEntries(NISecurityTableNodeData nodeData, boolean store, boolean hidden)
    {
        String nodeName = nodeData.getNodeName();
        updateEntryProperty(nodeName, PROPERTY_ENTRY_NICKNAME, nodeData.getNickname(), hidden);
        updateEntryProperty(nodeName, PROPERTY_ENTRY_NODEIP, nodeData.getNodeIP(), hidden);
        updateEntryProperty(nodeName, PROPERTY_ENTRY_CONNET_STATUS, new Integer(nodeData.getConnectionStatus()), hidden);
        updateEntryProperty(nodeName, PROPERTY_ENTRY_SECURED, new Boolean(nodeData.isSecured()), hidden);
        updateEntryProperty(nodeName, PROPERTY_ENTRY_STATE, new Integer(nodeData.getState()), hidden);
        updateEntryProperty(nodeName, PROPERTY_ENTRY_AUTH_KEY, nodeData.getEncryptedAuthenticatedKey(), hidden);
        updateEntryProperty(nodeName, PROPERTY_ENTRY_CODE_VERSION, nodeData.getCodeVersion(), hidden);
        updateEntryProperty(nodeName, PROPERTY_ENTRY_CODE_LEVEL, new Integer(nodeData.getCodeLevel()), hidden);

        if (store)
        {
            return flush();
        }
        return true;
    }

    /**
     * Removes only unprefixed keys, so hidden '_' entries for the same node stay. Missing keys are
     * logged, the file is not written, and the result is true in every case.
     */
    protected synchronized boolean removeNodeEntries(String nodeName)
    {
        removeProperty(nodeName, PROPERTY_ENTRY_NICKNAME);
        removeProperty(nodeName, PROPERTY_ENTRY_NODEIP);
        removeProperty(nodeName, PROPERTY_ENTRY_CONNET_STATUS);
        removeProperty(nodeName, PROPERTY_ENTRY_SECURED);
        removeProperty(nodeName, PROPERTY_ENTRY_STATE);
        removeProperty(nodeName, PROPERTY_ENTRY_AUTH_KEY);
        removeProperty(nodeName, PROPERTY_ENTRY_CODE_VERSION);
        removeProperty(nodeName, PROPERTY_ENTRY_CODE_LEVEL);

        return true;
    }

    /**
     * A missing key and a key with an empty value both give defaultData.
     */
    protected String readSecurityTableAttribute(String propertyKey, String defaultData)
    {
        String propertyData = getPropertyData(propertyKey);
        if (propertyData.length() == 0)
        {
            return defaultData;
        }
        return propertyData;
    }

    /**
     * An empty or missing value gives defaultValue without logging; a value that is not an int,
     * such as "abc", is logged and also gives defaultValue.
     */
    protected int readSecurityTableAttributeInt(String propertyKey, int defaultValue)
    {
        String propertyData = getPropertyData(propertyKey);
        if (propertyData.length() == 0)
        {
            return defaultValue;
        }
        try
        {
            return Integer.parseInt(propertyData);
        }
        catch (NumberFormatException e)
        {
            logger.throwable(e);
            logger.error("Key=" + propertyKey + ", Data=" + propertyData);
        }
        return defaultValue;
    }
    
    /**
     * A missing key is added to the in-memory set with an empty value. It therefore appears in the
     * file at the next flush, and the caller gets "".
     */
    private String getPropertyData(String propertyKey)
    {
        String propertyData = properties.getProperty(propertyKey);
        
        if (propertyData == null)
        {
            updateTableProperty(propertyKey, null);
            return "";
        }
        else
        {
            return propertyData;
        }
    }

    /**
     * Writes every pending in-memory change to the file and returns false if the file cannot be
     * opened or written.
     */
    protected synchronized boolean commit()
    {
        return flush();
    }

    // only reads node records, table properties are skipped
    protected synchronized List readAllEntries()
    {
        // The map finds the node object already made for each name, and the list keeps them in
        // first-seen order, which follows the Properties key iteration order.
        HashMap dataMap = new HashMap();
        ArrayList nodeDataList = new ArrayList();
        Iterator iter = properties.keySet().iterator();
        while (iter.hasNext())
        {
            String propertyKey = (String)iter.next();

            if (propertyKey.equals(PROPERTY_TABLE_BASE_NODENAME)
                    || propertyKey.equals(PROPERTY_TABLE_CURREENT_ACTION)
                    || propertyKey.equals(PROPERTY_TABLE_RESOURCE_ACTION)
                    || propertyKey.equals(PROPERTY_TABLE_LAST_ACTION)
                    || propertyKey.equals(PROPERTY_TABLE_PLEX_NICKNAME))
            {
                continue; // skip the non node names
            }
            // The -1 limit keeps trailing empty parts, so "node#" splits into {"node", ""} and is
            // counted as two parts. "a#b#c" has three parts and is skipped.
            String[] keys = propertyKey.split(keySeparator, -1);
            
            if (keys.length != 2)
            {
                logger.error("STM: Invalid property key. NAME=" + propertyKey);
                continue; // 'marker' property
            }

            String nodeName = keys[0];
            String parameterName = keys[1];
            // Hidden keys keep their '_' prefix here, so "_node#KEY" produces a separate node
            // named "_node".
            NISecurityTableNodeDataImpl nodeData = (NISecurityTableNodeDataImpl)dataMap.get(nodeName);
            if (nodeData == null)
            {
                nodeData = new NISecurityTableNodeDataImpl(nodeName);
                dataMap.put(nodeName, nodeData);
                nodeDataList.add(nodeData);
            }
            // update nodeEntry parameters
            if (parameterName.length() != 0) // skip the empty marker property
            {
                setParameters(nodeData, parameterName, (String)properties.get(propertyKey));
            }
        }
        return nodeDataList;
    }

    /**
     * Maps one stored attribute onto the node object. A parse failure is logged and leaves that
     * attribute unchanged; the other attributes of the node are not affected.
     */
    private void setParameters(NISecurityTableNodeData nodeData, String parameterName, String parameterValue)
    {
        try
        {
        	if (parameterValue == null)
        	{
        		return;
        	}
        	
            // construct the nodeEntry record
            if (parameterName.equals(PROPERTY_ENTRY_NODENAME))
            {
                nodeData.setNodeName(parameterValue);
            }
            else if (parameterName.equals(PROPERTY_ENTRY_NICKNAME))
            {
                nodeData.setNickname(parameterValue);
            }
            else if (parameterName.equals(PROPERTY_ENTRY_NODEIP))
            {
                // An empty IP string leaves the IP unset instead of resolving an empty host name.
                if (parameterValue.length() > 0)
                {
                    nodeData.setNodeIP(InetAddress.getByName(parameterValue));
                }
            }
            else if (parameterName.equals(PROPERTY_ENTRY_CONNET_STATUS))
            {
                nodeData.setConnectionStatus(Integer.parseInt(parameterValue));
            }
            else if (parameterName.equals(PROPERTY_ENTRY_SECURED))
            {
                nodeData.setSecured(Boolean.valueOf(parameterValue));
            }
            else if (parameterName.equals(PROPERTY_ENTRY_STATE))
            {
                nodeData.setState(Integer.parseInt(parameterValue));
            }
            else if (parameterName.equals(PROPERTY_ENTRY_AUTH_KEY))
            {
                if (parameterValue.length() > 0)
                {
                    nodeData.setEncryptedAuthenticatedKey(parameterValue);
                }
            }
            else if (parameterName.equals(PROPERTY_ENTRY_CODE_VERSION))
            {
                if (parameterValue.length() > 0)
                {
                    // The first character of the stored value is dropped before parsing, so "x42"
                    // becomes 42.
                    nodeData.setCodeVersion(new NICodeVersion(Long.parseLong(parameterValue.substring(1)), null));
                }
            }
            else if (parameterName.equals(PROPERTY_ENTRY_CODE_LEVEL))
            {
                nodeData.setCodeLevel(Integer.parseInt(parameterValue));
            }
            else
            {
                logger.warning("UnknownParameter: NodeName=" + nodeData.getNodeName()
                        + ", ParameterName=" + parameterName + ", Parameter" + parameterValue);
            }
        }
        catch (Exception e)
        {
            logger.throwable(e);
            logger.warning("Exception: NodeName=" + nodeData.getNodeName() + ", ParameterName="
                    + parameterName + ", Parameter" + parameterValue);
        }
    }

    protected boolean isSecurityTableFileExist()
    {
        // A relative name is resolved against the process working directory.
        File securityTableFile = new File(propertiesFileName);
        boolean result = securityTableFile.exists();
        if (!result)
        {
            logger.warning("STM: No security table file found. PATH=" + propertiesFileName);
        }
        return result;
    }

    /**
     * The file name comes from the system property named by SECURITY_TABLE_PROPERTY when it is
     * set, otherwise from the default relative file name. A missing file is created empty, then
     * loaded. A load or close failure still returns with whatever properties were read, but the
     * result is false.
     */
    private synchronized boolean createProperties()
    {
        // The file is created only when no input stream is already open.
        boolean notLocked = (inputStream == null);
        String systemPropertyFileName = System.getProperty(SECURITY_TABLE_PROPERTY);
        if (systemPropertyFileName != null)
        {
            propertiesFileName = systemPropertyFileName;
        }
        else
        {
            propertiesFileName = defaultPropertiesFileName;
            logger.warning("STM: No security table file name in system properties.");
        }

        // A fresh Properties object is created on each call, so values held in memory before the
        // reload are discarded.
        properties = new Properties();
        if (notLocked)
        {
            if (!isSecurityTableFileExist())
            {
                if (!createSecurityTableFile())
                {
                    return false;
                }
            }
        }
        boolean result;
        try
        {
            inputStream = new FileInputStream(propertiesFileName);
            result = true;
        }
        catch (FileNotFoundException fnfe)
        {
            logger.throwable(fnfe);
            logger.warning("STM: Security table file not found.");
            inputStream = null;
            return false;
        }

        // First we need to load the PROPERTIES FILE
        try
        {
            properties.load(inputStream);
        }
        catch (IOException ioe)
        {
            logger.throwable(ioe);
            logger.error("STM: Unable to load security table properties - IOException");
            result = false;
        }

        try
        {
            inputStream.close();
        }
        catch (IOException ioe)
        {
            logger.throwable(ioe);
            logger.error("STM: Unable to close security table file - IOException");
            result = false;
        }

        // Cleared so the next createProperties call sees no open stream and can create a missing
        // file again.
        inputStream = null;

        return result;
    }

    private FileOutputStream openOutputStream()
    {
        try
        {
            // FileOutputStream truncates the existing file, so the flush that follows must write
            // the complete table.
            return new FileOutputStream(propertiesFileName);
        }
        catch (FileNotFoundException fnfe)
        {
            logger.throwable(fnfe);
            logger.error("STM: Security table file not found.");
            return null;
        }
    }

    /**
     * Missing parent directories are created first. The call returns false if the file already
     * exists, because createNewFile then returns false.
     */
    private boolean createSecurityTableFile()
    {
        File newFile = new File(propertiesFileName);

        File parentFile = newFile.getParentFile();
        // if parent is null, we are in ESS root directory, no need to make sure this directory exists as we know it does
        if (parentFile != null && !parentFile.exists())
        {
            if (!parentFile.mkdirs())
            {
                logger.error("STM: Unable to create security table file directory.");
                return false;
            }
        }
        try
        {
            if (!newFile.createNewFile())
            {
                logger.error("STM: Unable to security table file - createNewFile failed.");
                return false;
            }
        }
        catch (IOException ioe)
        {
            logger.throwable(ioe);
            logger.error("STM: Unable to create security table file. - IO Exception");
            return false;
        }
        return true;
    }

    /**
     * True when the flag file exists in the table file's directory.
     */
    protected boolean getNewInstallFlag()
    {
        return getInstallFlagFile().exists();
    }

    /**
     * Returns an install file based on the security table file with 'installFlagFileName' file name
     * @return an install file
     */
    private File getInstallFlagFile()
    {
        // With the default relative file name, getParent is null and the flag file resolves
        // against the working directory.
        File propertiesFile = new File(propertiesFileName);
        String fileName = installFlagFileName;
        if (System.getProperty("essni.debug.file") != null)
        {
            // Only when the essni.debug.file system property is set and is1750CEC holds, the last
            // character of the server name is appended, e.g. server "abc1" gives
            // ".NIResourceManagementInstalled.1".
            if (NIAgentProperties.is1750CEC())
            {
                String serverName = NIMessageRouterMetaData.getEssServerName();
                fileName = fileName + '.' + serverName.substring(serverName.length() - 1);
            }
        }
        File flagFile = new File(propertiesFile.getParent(), fileName);
        return flagFile;
    }

    /**
     * Creates the flag file, so getNewInstallFlag returns true afterwards. The success message is
     * logged at error level, and the call returns true even if creation fails.
     */
    protected boolean resetNewInstallFlag()
    {
        try
        {
        	getInstallFlagFile().createNewFile();
            logger.error("STM: Install flag file created.");
        }
        catch (IOException ioe)
        {
            logger.error("STM: Unable to create install flag file - IO Exception");
            logger.throwable(ioe);
        }
        return true;
    }

    private synchronized void updateEntryProperty(String nodeName, String parameterName, Object parameterObject, boolean hidden)
    {
        // With nodeName "n1" and parameter KEY, this gives "n1#KEY", or "_n1#KEY" when hidden.
        String propertyKey = nodeName + keySeparator + parameterName;
        if (hidden)
        {
            propertyKey = '_' + propertyKey;
        }
        String data = objectToString(parameterObject);
        properties.setProperty(propertyKey, data);
    }

    /**
     * Used both for table-wide settings and, through getPropertyData, to record missing keys as
     * empty values.
     */
    private synchronized void updateTableProperty(String parameterName, Object parameterObject)
    {
        String data = objectToString(parameterObject);
        properties.setProperty(parameterName, data);
    }
    
    /**
     * Turns a value into its stored text: null becomes "", Integer and Boolean values use
     * toString, and these are parsed back by setParameters.
     */
    private String objectToString(Object obj)
    {
        String data = "";
        if (obj != null)
        {
            if (obj instanceof NICodeVersion)
            {
                data = ((NICodeVersion)obj).toString();
            }
            else
            {
                data = obj.toString();
                if (obj instanceof InetAddress)
                {
                    data = data.split("/")[1];
                }
            }
        }
        return data;
    }

    private boolean removeProperty(String nodeName, String parameterName)
    {
        String propertyKey = nodeName + keySeparator + parameterName;
        Object result = properties.remove(propertyKey);
        if (result == null)
        {
            logger.error("Key=" + propertyKey + " not found.");
        }
        // True only when the key was present.
        return result != null;
    }

    /**
     * Returns false if the file cannot be opened or the store fails. A close failure is only
     * logged and does not change the result.
     */
    private boolean flush()
    {
        FileOutputStream outputStream = openOutputStream();
        if (outputStream == null)
        {
            return false;
        }

        boolean result = true;

        try
        {
            // A null comment still writes the timestamp line that Properties.store adds, and keys
            // are written in hash order, not insertion order.
            properties.store(outputStream, null);
            outputStream.flush();
        }
        catch (IOException ioe)
        {
            logger.error("STM: Unable to write to security table file - IOException");
            logger.throwable(ioe);
            result = false;
        }

        try
        {
            outputStream.close();
        }
        catch (IOException ioe)
        {
            logger.error("STM: Unable to close to security table file - IOException");
            logger.throwable(ioe);
        }

        return result;
    }

}
