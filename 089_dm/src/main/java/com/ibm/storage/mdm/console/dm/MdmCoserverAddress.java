/*
 * Fetches MDM configuration with a DmGetMdmConfigurationCmd and exposes the coserver IP address
 * and SOAP URL it returns. The node constructor sends the command on that node at once and checks
 * its return code, so the getters can read results straight away. The listener constructor sends
 * it on the console service node and leaves results to the listener; in that mode both getters
 * throw GET_CONFIGURATION_INFO_FAILED. Any send failure is logged and rethrown as that same
 * ConsoleException.
 */
package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.dm.dirbase.commands.DmGetMdmConfigurationCmd;
import com.syrerio.twg.engine.TWGConsoleServiceNode;
import com.syrerio.twg.libs.CommandCompleteListener;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeClosedException;
import com.syrerio.twg.libs.ServiceNodeException;

import java.net.MalformedURLException;
import java.net.URL;

public class MdmCoserverAddress
{
  /**
   * Set only by the node constructor; stays null in asynchronous mode.
   */
  private ServiceNode m_node = null;

  /**
   * The command that was sent; the getters read its results.
   */
  private DmGetMdmConfigurationCmd getInfo;
  /**
   * Fixed by the constructor used; true only when the return code has already been checked and
   * results may be read.
   */
  private boolean isSynchronous;

  /**
   * Throws ConsoleException if the command cannot be sent or its return code is not the success
   * code.
   */
  public MdmCoserverAddress (ServiceNode node) throws ConsoleException
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "MdmCoserverAddress synchronous");
    m_node = node;
    isSynchronous = true;

    initializeSynchronous();
  }

  /**
   * Returns once the command is sent; results go to the listener, not to this object's getters.
   */
  public MdmCoserverAddress(CommandCompleteListener listener) throws ConsoleException
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "MdmCoserverAddress asynchronous");
    isSynchronous = false;

     initializeAsynchronous(listener);
  }

  public String getCoserverIPAddress() throws ConsoleException
  {
  	ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getCoserverIPAddress");
    if (getIsSynchronous())
      return getInfo.GetCoserverIPAddress();
    else
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getCoserverIPAddress", "Can't call getCoserverIPAddress for asynchronously command");
      throw new ConsoleException("GET_CONFIGURATION_INFO_FAILED");
    }
  }

  public URL getCoserverSOAPURL() throws ConsoleException
  {
    ConsoleLog.logEntryExit(DmPkg.LOG_ID, this, "getCoserverSOAPURL");
    if (getIsSynchronous())
    {
      String urlString = getInfo.GetCoserverSOAPURL();
      try
      {
        // A malformed URL string from the command is reported as DM_NO_SOAP_URL.
        return new URL(urlString);
      }
      catch (MalformedURLException e)
      {
        throw new ConsoleException("DM_NO_SOAP_URL");
      }
    }
    else
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getCoserverIPAddress", "Can't call getCoserverIPAddress for asynchronously command");
      throw new ConsoleException("GET_CONFIGURATION_INFO_FAILED");
    }
  }

 /**
  * Gives the URL from getCoserverSOAPURL as text; its ConsoleException propagates unchanged.
  */
 public String getCoserverSOAPURLString() throws ConsoleException
  {
    URL url = getCoserverSOAPURL();
    if(url != null)
      return url.toString();
    return null;
  }

  public boolean getIsSynchronous()
  {
    return isSynchronous;
  }

  private void initializeAsynchronous(CommandCompleteListener listener) throws ConsoleException
  {
    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "CoserverAddress asynchronous");

    getInfo = new DmGetMdmConfigurationCmd(listener);
    try
    {
      // Sent on the shared console service node, not on a caller's node.
      TWGConsoleServiceNode.getConsoleServiceNode().SendCommand(getInfo);
    }
    catch (ServiceNodeClosedException e)
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "initializeAsynchronous", e);
      throw new ConsoleException("GET_CONFIGURATION_INFO_FAILED");
    }
    catch (ServiceNodeException e)
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "initializeAsynchronous", e);
      throw new ConsoleException("GET_CONFIGURATION_INFO_FAILED");
    }
    catch (InterruptedException e)
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "initializeAsynchronous", e);
      throw new ConsoleException("GET_CONFIGURATION_INFO_FAILED");
    }
    ConsoleLog.logExit(DmPkg.LOG_ID, this, "initializeAsynchronous");
  }

  private void initializeSynchronous() throws ConsoleException
  {
    long commandCode;

    ConsoleLog.logEntry(DmPkg.LOG_ID, this, "initializeSynchronous");
    // No listener here; the return code is read right after SendCommand returns.
    getInfo = new DmGetMdmConfigurationCmd();

    try
    {
      m_node.SendCommand(getInfo);
    }
    catch (ServiceNodeClosedException e)
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "initializeSynchronous", e);
      throw new ConsoleException("GET_CONFIGURATION_INFO_FAILED");
    }
    catch (ServiceNodeException e)
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "initializeSynchronous", e);
      throw new ConsoleException("GET_CONFIGURATION_INFO_FAILED");
    }
    catch (InterruptedException e)
    {
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "initializeSynchronous", e);
      throw new ConsoleException("GET_CONFIGURATION_INFO_FAILED");
    }

    // Only this return code marks a successful configuration query
    commandCode = getInfo.ReturnCode();
    if (commandCode != 0x7DEB0001)
    {
      throw new ConsoleException("GET_CONFIGURATION_INFO_FAILED");
    } else
    {
      // Logs the success code in hex, as 7deb0001.
      String debugText = "command code in hex: " + Long.toHexString(commandCode);
      ConsoleLog.logDebug(DmPkg.LOG_ID, this, "initializeSynchronous", debugText);
    }

    ConsoleLog.logExit(DmPkg.LOG_ID, this, "initializeSynchronous");
  }
}
