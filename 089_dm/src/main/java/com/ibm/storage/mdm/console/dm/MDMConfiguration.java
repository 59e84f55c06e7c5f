/*
 * Reads managed-object attributes from a service node and keeps one shared DMConfig, holding
 * credentials and a SOAP endpoint, through which MDM properties are read. getAllMOAttributes
 * enumerates object IDs, fetches each object's attributes with getMOAttributes and keeps those
 * whose MDM.DMTypeString is one of the requested types. getDMConfiguration builds m_config on
 * first use and returns it afterwards, setDMConfiguration replaces it with login credentials, and
 * getProperty reads a value through it and decrypts password properties. Attribute query failures
 * are only logged, so callers get empty results rather than exceptions.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.dm.coserver.common.StringResult;
import com.ibm.storage.mdm.dm.coserver.proxy.DMConfig;
import com.ibm.storage.mdm.dm.dirbase.DMManagedObjectFactory;
import com.syrerio.twg.engine.TWGGetAllAttributesCommand;
import com.syrerio.twg.engine.TWGManagedObjectEnumCommand;
import com.syrerio.twg.libs.IntValueSet;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeClosedException;
import com.syrerio.twg.libs.ServiceNodeException;

import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.soap.SOAPException;

public class MDMConfiguration
{
  /**
   * Shared by all callers; null until getDMConfiguration or setDMConfiguration assigns it, and
   * getDMConfiguration sets it back to null when a node has no SOAP URL.
   */
  private static DMConfig m_config = null;

  /**
   * Get All Managed Object attributes for the specified device types
   *
   * @param  node
   * @param  deviceTypes
   * @return ArrayList of Hashtable
   */
  public static ArrayList<Hashtable> getAllMOAttributes(ServiceNode node, String[] deviceTypes)
  {
    String methodName = "getAllMOAttributes";
    ArrayList<Hashtable> attributesList = new ArrayList<Hashtable>();
    TWGManagedObjectEnumCommand cmd = new TWGManagedObjectEnumCommand(DMManagedObjectFactory.class.getName());
    // Used as a set of wanted type names: duplicates collapse to one key, and an empty array
    // matches nothing, so the result is an empty list.
    Hashtable<String, String> types = new Hashtable<String, String>();
    for(int i =0; i<deviceTypes.length; i++)
    {
      types.put(deviceTypes[i], deviceTypes[i]);
    }
    try
    {
      node.SendCommand(cmd);
      // A non-zero return code leaves the list empty and logs nothing.
      if (cmd.ReturnCode() == 0)
      {
        IntValueSet ids = cmd.getObjectIDs();
        for(int j=0; j < ids.Length(); j++)
        {
          int id = ids.GetValue(j);
          Long lid = new Long(id);
          // The int ID is widened to long for the attribute query.
          Hashtable ht = MDMConfiguration.getMOAttributes(node, lid.longValue());
          // An object without MDM.DMTypeString, including one whose attribute query failed,
          // is skipped.
          Object deviceType = ht.get("MDM.DMTypeString");
          if(deviceType != null && types.containsKey(deviceType.toString()))
          {
            // The table added here comes from a second query of the same object, not the ht
            // checked above.
            attributesList.add(MDMConfiguration.getMOAttributes(node, lid.longValue()));
          }
        }
      }
    }
    catch(ServiceNodeClosedException e)
    {
      DMDefaultLogger.logDebug(MDMConfiguration.class, methodName, "Error getting MO ID's from Director.");
      DMDefaultLogger.logDebug(MDMConfiguration.class, methodName, e);
    }
    catch(ServiceNodeException e)
    {
      DMDefaultLogger.logDebug(MDMConfiguration.class, methodName, "Error getting MO ID's from Director.");
      DMDefaultLogger.logDebug(MDMConfiguration.class, methodName, e);
    }
    catch(InterruptedException e)
    {
      DMDefaultLogger.logDebug(MDMConfiguration.class, methodName, "Error getting MO ID's from Director.");
      DMDefaultLogger.logDebug(MDMConfiguration.class, methodName, e);
    }
    return attributesList;
  }

  /**
   * Returns the cached config if one exists, whatever node is passed; otherwise builds it from the
   * node's SOAP user info. With a node, the endpoint is the node's coserver URL, and if that is
   * null the cache is cleared and DM_NO_SOAP_URL thrown, so the next call tries again; with a null
   * node the secure coserver URL is used. Synchronized on the class, like setDMConfiguration, so
   * concurrent first calls build one config.
   */
  public static synchronized DMConfig getDMConfiguration(ServiceNode node) throws ConsoleException
  {
    String methodName = "getDMConfiguration";
    DMDefaultLogger.logEntry(MDMConfiguration.class, methodName);

    String user;
    String pass;

    if (m_config != null)
    {
      return m_config;
    }

    String[] userInfo = DMUtilities.getUnsecureSOAPUserInfo(node);
    user = userInfo[0];
    pass = userInfo[1];

    m_config = new DMConfig(user, pass);
    if (node != null)
    {
      URL coserverURL = DMUtilities.getCoserverURL(node);
      if (coserverURL != null)
      {
        m_config.setEndPoint(coserverURL);
      }
      else
      {
        m_config = null;
        throw new ConsoleException("DM_NO_SOAP_URL");
      }
    }
    else
    {
      URL coserverURL = DMUtilities.getSecureCoserverURL();
      m_config.setEndPoint(coserverURL);
    }
    DMDefaultLogger.logExit(MDMConfiguration.class, methodName);
    return m_config;
  }

  /**
   * Get All attributes for a given Managed Object ID
   *
   * @param  node
   * @param  moid
   * @return Hashtable
   */
  public static Hashtable getMOAttributes(ServiceNode node, long moid)
  {
    String methodName = "getMOAttributes";
    // Stays empty when the command fails or returns non-zero, so callers cannot tell a failed
    // query from an object without attributes.
    Hashtable table = new Hashtable();
    TWGGetAllAttributesCommand cmd = new TWGGetAllAttributesCommand(moid);
    try
    {
      node.SendCommand(cmd);
      if (cmd.ReturnCode() == 0)
      {
        int num = cmd.getNumAttribsReturned();
        for(int j=0; j<num; j++)
        {
          // Keyed by attribute ID; a repeated ID keeps the last value.
          table.put(cmd.getAttributeID(j), cmd.getAttributeValue(j));
        }
      }
    }
    catch(ServiceNodeException e)
    {
      DMDefaultLogger.logDebug(MDMConfiguration.class, methodName, "Error getting MO ID's from Director.");
      DMDefaultLogger.logDebug(MDMConfiguration.class, methodName, e);
    }
    catch(InterruptedException e)
    {
      DMDefaultLogger.logDebug(MDMConfiguration.class, methodName, "Error getting MO ID's from Director.");
      DMDefaultLogger.logDebug(MDMConfiguration.class, methodName, e);
    }
    return table;
  }

  /**
   * A null node means a config built here for the first time uses the secure coserver URL.
   */
  public static String getProperty(String property) throws ConsoleException
  {
    return getProperty(null, property);
  }

  public static String getProperty(ServiceNode node, String property) throws ConsoleException
  {
    String methodName = "getProperty";
    DMDefaultLogger.logEntry(MDMConfiguration.class, methodName);

    // A ConsoleException from here is thrown before the try, so the handlers below do not log it.
    DMConfig config = getDMConfiguration(node);
    String s;

    try
    {

      DMDefaultLogger.logDebug(MDMConfiguration.class, methodName, "Obtaining property from DM: " + property);
      StringResult result = config.getMDMProperty(property);
      // Any non-zero result type is an error; the ConsoleException thrown here is caught by the
      // handler below, logged again and rethrown unchanged.
      if (result.getResultType() != 0)
      {
        ConsoleException ce = new ConsoleException("ERROR_PROPERTIES", property);
        ce.setRuntimeMessage("Error returned by DM: " + result.toString());
        ConsoleLog.logDebug(DmPkg.LOG_ID, MDMConfiguration.class, methodName, ce);
        DMDefaultLogger.logExit(MDMConfiguration.class, methodName);
        throw ce;
      }

      s = result.getValue();

      // Password properties are stored encrypted
      if(property.equals("MDM.SuperUserPassword"))
      {
        String pwd = s;
        pwd = config.decrypt(pwd).getValue();
        s = pwd;
      }
      else if(property.equals("MDM.DBUserPassword"))
      {
        String pwd = s;
        pwd = config.decrypt(pwd).getValue();
        s = pwd;
      }
      else if(property.equals("MDM.TSANMPassword"))
      {
        String pwd = s;
        pwd = config.decrypt(pwd).getValue();
        s = pwd;
      }

      DMDefaultLogger.logDebug(MDMConfiguration.class, methodName, "Property obtained from DM: " + property);
      DMDefaultLogger.logExit(MDMConfiguration.class, methodName);
      return s;
    }
    catch (SOAPException se)
    {
      // SOAP failures become a ConsoleException naming the property.
      DMDefaultLogger.logDebug(MDMConfiguration.class, methodName, se);
      throw new ConsoleException("ACCESING_MDM_CREDENTIALS_EEROR", property);
    }
    catch (ConsoleException e)
    {
      DMDefaultLogger.logDebug(MDMConfiguration.class, methodName, e);
      throw e;
    }
    catch (Exception e)
    {
      // Any other exception is logged twice and wrapped as a DMConsoleException with
      // COMMON_INTERNAL_ERROR.
      DMDefaultLogger.logDebug(MDMConfiguration.class, methodName, e);
      ConsoleLog.logDebug(DmPkg.LOG_ID, MDMConfiguration.class, methodName, e);
      DMConsoleException ce = new DMConsoleException("COMMON_INTERNAL_ERROR", e);
      throw ce;
    }
  }

  /**
   *
   * User credentials get passed in when they login.  We don't have a service node
   *
   * @param userInfo  String array containing user and password
   */
  protected static synchronized void setDMConfiguration(String[] userInfo) throws ConsoleException
  {
    String methodName = "setDMConfiguration";
    DMDefaultLogger.logEntry(MDMConfiguration.class, methodName);

    String user;
    String pass;

    user = userInfo[0];
    pass = userInfo[1];

    m_config = new DMConfig(user, pass, DMUtilities.getUserID());

    URL coserverURL = DMUtilities.getSecureCoserverURL();
    m_config.setEndPoint(coserverURL);

    DMDefaultLogger.logExit(MDMConfiguration.class, methodName);
  }
}
