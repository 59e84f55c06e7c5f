package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.resource.NIIPSecCertificate;
import com.ibm.storage.ess.ni.application.resource.NIIPSecConnection;
import com.ibm.storage.ess.ni.application.results.NIIPSecConnQueryResult;
import com.ibm.storage.ess.ni.application.results.NIIPSecResult;
import com.ibm.storage.ess.ni.application.results.NIImportFileResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.option.NIIPSecCreate;
import com.ibm.storage.ess.ni.option.NIIPSecCreateForce;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * CLI handler for the mkipsec, chipsec, rmipsec, setipsec and lsipsec commands. An hmc value of 0
 * means both HMCs, and 1 or 2 means that single HMC.
 */
public class CliIPSecurityHandler extends CliHandler
{
  /**
   * ConnQueryResult List Used to save the get connection query result in handling ipsec disable
   * set. The first position is for HMC1, and the second position is for HMC2.
   */
  private NIIPSecConnQueryResult[] connQueryResultList;

  public CliIPSecurityHandler()
  {
    super("CliIPSecurityHandler");
    // Index 0 holds the cached query for HMC 1 and index 1 holds the one for HMC 2. Null means not
    // yet queried.
    connQueryResultList = new NIIPSecConnQueryResult[2];
    connQueryResultList[0] = null;
    connQueryResultList[1] = null;
  }

  /**
   * constructor that allows you to override the logger name for subclass logging.
   * @param loggerName the logger name we should use (eg "CliDirMonitorHandler")
   */
  public CliIPSecurityHandler(String loggerName)
  {
    super(loggerName);
    connQueryResultList = new NIIPSecConnQueryResult[2];
  }

  /*
   ****************************************************************************
   * Implementation abstract methods
   ****************************************************************************
   */

  /*
   * (non-Javadoc)
   * @see com.ibm.storage.ess.cli.config.CliHandler#getResourceInfo()
   */
  @Override
  protected Object[] getResourceInfo()
  {
    // The third element names "connection_id", the same parameter the commands read for the
    // connection name.
    return new Object[] { NIIPSecCertificate.class, null, "connection_id" };
  }

  /*
   ****************************************************************************
   * Command line handlers
   ****************************************************************************
   */

  /**
   * Handles the mkipsec complex method. This is called reflectively.
   * @param mmMethod the meta-method.
   * @param targetClass target resource class.
   * @throws CliException if the CLI has encountered an error condition.
   * @throws NIServerException if the SOAP command has encountered an error condition.
   */
  public void mkipsec(MetaMethod mmMethod, MetaClass targetClass) throws CliException,
      NIServerException
  {
    // initialize fields from the method and class.
    initFields(mmMethod);

    String inputFileName = getMMParameter("conn");
    String passphrase = getMMParameter("phrase");
    String passphraseFile = getMMParameter("phrasefile");

    int hmc = getLocation(getMMParameter("hmc*"));

    File inputFile = checkAndGetFile(inputFileName);
    // A passphrase file overrides the -phrase value. Only the file's first line is used.
    if (passphraseFile.length() > 0)
    {
      File phaseFile = checkAndGetFile(passphraseFile);
      passphrase = readPhrase(phaseFile);
    }
    // An empty passphrase, whether from the option or from an empty file, is sent as null.
    if (passphrase.length() == 0)
    {
      passphrase = null;
    }

    NIImportFileResult[] importResults = null;
    importResults = fmService.importFile(null, "IPSec_Connection_File_Import", new File[] { inputFile }, true, hmc);
    for (int i = 0; i < importResults.length; i++)
    {
      if (!isSuccessful(importResults[i]))
      {
        // 0 = both HMCs: report the failure and continue on the other HMC only
        if (hmc == 0)
        {
          outputResultOnError(importResults[i]);
          if (i == 0)
            hmc = 2;
          else
            hmc = 1;
        }
        else
        {
          // throw exception for other cases
          checkNIResult(importResults[i], null);
        }
      }
    }
    List createOptions = new ArrayList();
    if (this.getMMFlag("force"))
    {
      createOptions.add(NIIPSecCreateForce.Option);
    }
    NIIPSecCreate[] NIOptions = null;
    NIOptions = (NIIPSecCreate[]) createOptions.toArray(new NIIPSecCreate[createOptions.size()]);

    NIIPSecResult[] results = null;
    // The connection file is passed only by its name here, so it has to be imported by the loop
    // above before this call.
    results = m_niSvc.getDomainService().createIPSecConnections(hmc, inputFile.getName(), passphrase, NIOptions);

    // output the results.
    outputIPSecResult(results, hmc);
  }

  /**
   * Handles the chipsec complex method. This is called reflectively.
   * @param mmMethod the meta-method.
   * @param targetClass target the resource class.
   * @throws MetaProcessException if the command parameter has error.
   * @throws CliException if the CLI has encountered an error condition.
   * @throws NIServerException if the SOAP command has encountered an error condition.
   */
  public void chipsec(MetaMethod mmMethod, MetaClass targetClass) throws MetaProcessException,
      CliException, NIServerException
  {
    // initialize fields from the method and class.
    initFields(mmMethod);

    boolean disableMode = getMMFlag("disable");
    // Only disabling asks for confirmation, and -quiet skips it. On refusal the command returns
    // before any server query.
    if (disableMode && !this.getMMFlag("quiet"))
    {
      if (!this.getUserYOrN("CliIPSecurityHandler.chipsec.confirm"))
      {
        setShowSuccess(false);
        putMessage("app.prompt.msg.aborted", new Object[] { this.getCommandName() });
        return;
      }
    }

    String connectionId = getMMParameter("connection_id");
    String[] targetNames = mmMethod.getTargetNames(false);
    // The cached query results are dropped only when the first target name equals the connection
    // id. Otherwise results already cached on this handler are reused.
    if (targetNames.length > 0 && targetNames[0].equals(connectionId))
    {
      // drop the cached connection query results
      this.connQueryResultList[0] = null;
      this.connQueryResultList[1] = null;
    }
    int hmc = getLocation(getMMParameter("hmc*"));

    // Modify the IPSec connection on each HMC one by one.
    if (hmc == 1 || hmc == 0)
    {
      this.modifyIpsecConnectionOnHMC(1, connectionId);
    }
    if (hmc == 2 || hmc == 0)
    {
      this.modifyIpsecConnectionOnHMC(2, connectionId);
    }

    this.setCompletionMessageDone();

  }

  /**
   * Enable or disable the specific ipsec connection on the HMC.
   * @param hmc the specific HMC given by the user input.
   * @param connectionId the IPsec connection name.
   * @throws CliException if the CLI has encountered an error condition.
   * @throws NIServerException if the SOAP command has encountered an error condition.
   */
  private void modifyIpsecConnectionOnHMC(int hmc, String connectionId) throws CliException,
      NIServerException
  {
    NIIPSecConnQueryResult connQueryResult = null;
    NIIPSecConnection connection = null;
    NIIPSecResult[] ipSecResults = null;
    int index;

    // Maps HMC 1 to slot 0 and HMC 2 to slot 1.
    index = (hmc == 1) ? 0 : 1;

    // Query the existing IPSec connection list once per HMC and cache it.
    if (this.connQueryResultList[index] == null)
    {
      // get IPSec connections associated with the selected HMC
      NIIPSecConnQueryResult[] connResults = m_niSvc.getDomainService().getIPSecConnections(hmc);

      // An empty result is handled by the -hmc value the user gave, not by the hmc argument. For
      // "2" this throws error 250. For all HMCs it skips this HMC silently. For "1" it only logs.
      if (connResults.length <= 0)
      {
        if (getLocation(getMMParameter("hmc*")) == 2)
        {
          throw new CliException(250, new Object[] { "-hmc " + getMMParameter("hmc*") });
        }
        else if (getLocation(getMMParameter("hmc*")) == 0)
        {
          return;
        }
        else
        {
          m_logger.debug("Received HMC not exist error code but location is " + getMMParameter("hmc*"));
          return;
        }
      }
      // Only the first query result is kept for this HMC.
      this.connQueryResultList[index] = connResults[0];
    }
    connQueryResult = this.connQueryResultList[index];

    // This check runs on every call, including cached results, so a failed query is reported for
    // each connection change.
    checkNIResult(connQueryResult, null);

    // get IPsec connection object
    connection = this.getConnFromList(connQueryResult.getIPSecConnections(), connectionId);
    // If the proper connection name is not found among the IP sec connections
    // on that particular HMC, then we output an appropriate message and
    // continue.
    if (connection == null)
    {
      putMessage("CliIPSecurityHandler.chipsec.connNotExist", new String[] { this.getHMCString(hmc), connectionId });
      return;
    }
    // Return an error message to the user indicating that the connection is
    // unknown to the server.
    if (connection.getState() == -3)
    {
      putMessage("CliIPSecurityHandler.chipsec.connUnknownToServer", new String[] { this.getHMCString(hmc),
          connectionId });
      return;
    }

    if (this.getMMFlag("enable"))
    {
      // Activate IPSec connections
      ipSecResults = m_niSvc.getDomainService().activateIPSecConnections(hmc, new NIIPSecConnection[] { connection });
    }
    else if (this.getMMFlag("disable"))
    {
      // Deactivate IPSec connections
      ipSecResults = m_niSvc.getDomainService().deactivateIPSecConnections(hmc, new NIIPSecConnection[] { connection });
    }
    // This is reached only when neither -enable nor -disable was given, because then no service
    // call was made.
    if (ipSecResults == null)
      throw new CliException(2, null);
    for (int i = 0; i < ipSecResults.length; i++)
    {
      if (ipSecResults[i] != null)
      {
        if (ipSecResults[i].isSuccessful())
        {
          this.outputResult(ipSecResults[i]);
        }
        else
        {
          this.outputResultOnError(ipSecResults[i]);
        }
      }
    }
  }

  /**
   * Handles the rmipsec complex method. This is called reflectively.
   * @param mmMethod the meta-method.
   * @param targetClass target the resource class.
   * @throws CliException if the CLI has encountered an error condition.
   * @throws NIServerException if the SOAP command has encountered an error condition.
   */
  public void rmipsec(MetaMethod mmMethod, MetaClass targetClass) throws CliException,
      NIServerException
  {
    // initialize fields from the method and class.
    initFields(mmMethod);

    // execute the command
    int hmc = getLocation(getMMParameter("hmc*"));
    String connectionName = getMMParameter("connection_id");
    NIIPSecResult[] results = null;

    results = m_niSvc.getDomainService().deleteIPSecConnections(hmc, new String[] { connectionName });
    this.outputIPSecResult(results, hmc);
  }

  /**
   * Handles the setipsec complex method. This is called reflectively.
   * @param mmMethod the meta-method.
   * @param targetClass target the resource class.
   * @throws MetaProcessException if the command parameter has error.
   * @throws CliException if the CLI has encountered an error condition.
   * @throws NIServerException if the SOAP command has encountered an error condition.
   */
  public void setipsec(MetaMethod mmMethod, MetaClass targetClass) throws MetaProcessException,
      CliException, NIServerException
  {
    // initialize fields from the method and class.
    initFields(mmMethod);

    // execute the command
    if (getMMParameter("control").equalsIgnoreCase("server"))
    {
      setIpsecServer();
    }
    else
      throw new CliException(907, new Object[] { "-ctrl", "server" });
  }

  /**
   * Method to implement the IPsec server status change, this function is used internally.
   * @throws CliException if the CLI has encountered an error condition.
   * @throws NIServerException if the SOAP command has encountered an error condition.
   */
  protected void setIpsecServer() throws CliException, NIServerException
  {
    int hmc = getLocation(getMMParameter("hmc*"));
    String action = getMMParameter("action");
    NIIPSecResult[] results = null;

    // Any action other than enable or disable leaves results null, and outputIPSecResult then
    // throws error 2.
    if (action.equalsIgnoreCase("enable"))
    {
      results = m_niSvc.getDomainService().startIPSecDaemon(hmc);
    }
    else if (action.equalsIgnoreCase("disable"))
    {
      if (!this.getMMFlag("quiet"))
      {
        if (!this.getUserYOrN("CliIPSecurityHandler.setipsec.confirm"))
        {
          setShowSuccess(false);
          putMessage("app.prompt.msg.aborted", new Object[] { this.getCommandName() });
          return;
        }
      }
      results = m_niSvc.getDomainService().stopIPSecDaemon(hmc);
    }

    outputIPSecResult(results, hmc);
  }

  /**
   * Handles the lsipsec complex method. This is called reflectively.
   * @param mmMethod the meta-method.
   * @param targetClass target the resource class.
   * @param connectedInstanceTable the information of the resource class instance.
   * @param propertyNames property name array.
   * @return the output MetaInstances
   * @throws MetaProcessException if the command parameter has error.
   * @throws CliException if the CLI has encountered an error condition.
   * @throws NIServerException if the SOAP command has encountered an error condition.
   */
  public MetaInstance[] lsipsec(MetaMethod mmMethod, MetaClass targetClass, Hashtable connectedInstanceTable,
      String[] propertyNames) throws MetaProcessException, CliException, NIServerException
  {
    // initialize fields from the method and class.
    initFields(mmMethod);

    // This reads "hmc" rather than the "hmc*" parameter used by the other commands.
    int hmc = getLocation(getMMParameter("hmc"));
    String[] targetNames = mmMethod.getTargetNames(true);
    NIIPSecConnQueryResult[] results = null;
    List conns = null;

    results = m_niSvc.getDomainService().getIPSecConnections(hmc);
    if (results == null)
    {
      throw new CliException(2, null);
    }
    // An empty result list is an error: 250 naming the option when HMC 2 was asked for, otherwise
    // 1000.
    if (results.length == 0)
    {
      if (hmc == 2)
        throw new CliException(250, new Object[] { "-hmc " + getMMParameter("hmc") });
      else
        throw new CliException(1000, null);
    }

    List connList = new ArrayList();
    List errorResultList = new ArrayList();
    boolean noSuccessResult = true;

    for (int j = 0; j < results.length; j++)
    {
      if (!isSuccessful(results[j]))
      {
        // collect failed results; the last one is reported as an error if nothing succeeded
        errorResultList.add(results[j]);
      }
      else
      {
        noSuccessResult = false;
        conns = filterConnections(results[j].getIPSecConnections(), targetNames);
        for (int i = 0; i < conns.size(); i++)
        {
          NIIPSecConnection conn = (NIIPSecConnection) conns.get(i);
          MetaInstance instance = new MetaInstance(targetClass, null, getObserver());
          String connectionName = conn.getConnectionName();
          String hmcName = this.getHMCString(conn.getHMC());
          String ipSecConnState = this.getStateString(conn.getState());

          instance.addProperty(targetClass.getPropertyByName("connection_id"), connectionName);
          instance.addProperty(targetClass.getPropertyByName("hmc_disp"), hmcName);
          instance.addProperty(targetClass.getPropertyByName("state"), ipSecConnState);
          connList.add(instance);
        }
      }
    }

    // Failed results are printed, except that when nothing succeeded the last failure goes through
    // checkNIResult instead of being printed. For example, with two failures and no success, the
    // first is printed and the second goes to checkNIResult.
    if (errorResultList.size() > 0)
    {
      for (int i = 0; i < errorResultList.size(); i++)
      {
        if (i == errorResultList.size() - 1 && noSuccessResult)
        {
          this.checkNIResult((NIIPSecConnQueryResult) errorResultList.get(i), null);
        }
        else
        {
          this.outputResultOnError((NIIPSecConnQueryResult) errorResultList.get(i));
        }
      }
    }
    // return the results as an array, which is empty when there is no data.
    return (MetaInstance[]) connList.toArray(new MetaInstance[connList.size()]);
  }

  /*
   ****************************************************************************
   * Support methods.
   ****************************************************************************
   */

  /**
   * Filter the connection list. Comparing the given connection names and connection name on the HMC.
   * @param conns the connection list.
   * @param compareArray the given compare name list.
   * @return the filtered connection list.
   */
  private List filterConnections(List conns, String[] compareArray)
  {
    // Handles the case where all results are wanted, and simply return
    // the entire list.
    if (compareArray == null || compareArray.length == 0)
    {
      return conns;
    }
    else
    {
      // return only those conns that match the compare list.
      List list = new ArrayList();
      // A null connection list gives an empty result when names are given.
      for (int i = 0; conns != null && i < conns.size(); i++)
      {
        NIIPSecConnection conn = (NIIPSecConnection) conns.get(i);
        if (inArray(conn.getConnectionName(), compareArray))
        {
          list.add(conn);
        }
      }
      return list;
    }
  }

  /**
   * Return the IPsec connection in the given list.
   * @param connList the connection list.
   * @param connectionID the connection id
   * @return the corresponding connection.
   */
  private NIIPSecConnection getConnFromList(List connList, String connectionID)
  {
    NIIPSecConnection connection = null;

    // The first connection with a matching name wins. Null entries are skipped, and null is
    // returned when there is no match or the list is null.
    for (int i = 0; connList != null && i < connList.size(); i++)
    {
      NIIPSecConnection conn = (NIIPSecConnection) connList.get(i);
      if (conn != null && conn.getConnectionName().equals(connectionID))
      {
        connection = conn;
        break;
      }
    }

    return connection;
  }

  /**
   * Output the NIIPSecResult array.
   * @param results NIIPSecResult array.
   * @param hmc the HMC given in the command line.
   * @throws CliException the CLI has encountered an error condition.
   */
  protected void outputIPSecResult(NIIPSecResult[] results, int hmc) throws CliException
  {
    // A null array is error 2. An empty array is error 250 for HMC 2 and error 1000 otherwise.
    // Null entries are skipped, and each other result is printed as a success or an error.
    if (results == null)
      throw new CliException(2, null);
    if (results.length == 0)
    {
      if (hmc == 2)
        throw new CliException(250, new Object[] { "-hmc " + getMMParameter("hmc*") });
      else
        throw new CliException(1000, null);
    }
    for (int i = 0; i < results.length; i++)
    {
      if (results[i] != null)
      {
        if (results[i].isSuccessful())
          this.outputResult(results[i]);
        else
          this.outputResultOnError(results[i]);
      }
    }
    this.setCompletionMessageDone();
  }

  /**
   * Check out whether the given file path is ok, and get the corresponding File object.
   * @param filePath the file path to check.
   * @return the File object.
   * @throws CliException the CLI has encountered an error condition.
   */
  protected File checkAndGetFile(String filePath) throws CliException
  {
    File file = new File(filePath);
    // The file check comes first, so a missing path or a directory reports 675 before readability
    // is checked with 676.
    if (file.isFile() == false)
    {
      throw new CliException(675, filePath);
    }
    if (file.canRead() == false)
    {
      throw new CliException(676, filePath);
    }

    return file;
  }

  /**
   * Read the phrase from a file.
   * @param phraseFile the given file.
   * @return the read out phrase.
   * @throws CliException the CLI has encountered an error condition.
   */
  protected String readPhrase(File phraseFile) throws CliException
  {
    BufferedReader reader = null;
    StringBuffer buffer = new StringBuffer();

    try
    {
      reader = new BufferedReader(new FileReader(phraseFile));
      String line;

      // Only the first line is read, and an empty file yields an empty string. A read failure
      // becomes error 677 with the absolute path. A failure on close is ignored.
      if ((line = reader.readLine()) != null)
      {
        // Only take the first line, and no multiple lines.
        buffer.append(line);
      }
    }
    catch (IOException e)
    {
      m_logger.debug("File read failure: " + e.getMessage());
      throw new CliException(677, phraseFile.getAbsolutePath());
    }
    finally
    {
      try
      {
        if (reader != null)
        {
          reader.close();
        }
      }
      catch (IOException e)
      {
        // Do nothing
      }
    }

    return buffer.toString();
  }

  /**
   * Search for whether a given string is in a String array.
   * @param str the given string.
   * @param array String array.
   * @return whether the given string is in a string array.
   */
  protected boolean inArray(String str, String[] array)
  {
    // Null entries never match. The array itself must not be null.
    for (int i = 0; i < array.length; i++)
    {
      if (array[i] != null && array[i].equals(str))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Get the corresponding int identifier of the given hmc char.
   * @param hmcValue refers to the char specifies from which HMC the information is retrieved.
   * @return the corresponding int identifier (0 for both HMCs, 1 or 2 for a single HMC).
   * @throws CliException the CLI has encountered an error condition.
   */
  protected int getLocation(String hmcValue) throws CliException
  {
    int location;

    // "all", in any case, or an empty value selects both HMCs (0). Only the exact strings "1" and
    // "2" select a single HMC, and anything else is error 352.
    if (hmcValue.equalsIgnoreCase("all") || hmcValue.length() == 0)
    {
      location = 0;
    }
    else if (hmcValue.equals("1"))
    {
      location = 1;
    }
    else if (hmcValue.equals("2"))
    {
      location = 2;
    }
    else
    {
      throw new CliException(352, new Object[] { "-hmc " + hmcValue });
    }

    return location;
  }

  /**
   * Get the IPsec connection status description text.
   * @param state the int value of the IPsec connection status.
   * @return the IPsec connection status description text.
   */
  protected String getStateString(int state)
  {
    String stateStr = "";
    switch (state)
    {
    case 0:
      stateStr = "disabled";
      break;
    case 1:
      stateStr = "enabled";
      break;
    case 2:
      stateStr = "connecting";
      break;
    case 3:
      stateStr = "serverdown";
      break;
    case 4:
      stateStr = "creating";
      break;
    case 5:
      stateStr = "rekeying";
      break;
    case 6:
      stateStr = "deleting";
      break;
    case 7:
      stateStr = "routed";
      break;
    // Both -2 and -3 show as "unknown". Any value not listed gives an empty string.
    case -2:
    case -3:
      stateStr = "unknown";
      break;
    default:
      stateStr = "";
    }

    return stateStr;
  }

  /**
   * Get the hmc description text according to the given int HMC identifier.
   * @param hmcID the int HMC identifier.
   * @return the hmc description text.
   */
  protected String getHMCString(int hmcID)
  {
    String hmcStr = "";

    switch (hmcID)
    {
    case 1:
      hmcStr = "hmc1";
      break;
    case 2:
      hmcStr = "hmc2";
      break;
    // 0 is the both-HMCs location from getLocation.
    case 0:
      hmcStr = "hmc1 and hmc2";
      break;
    default:
      hmcStr = "invalid hmc";
      break;
    }

    return hmcStr;
  }

  /**
   * Get Cimom resource label.
   * @param result the NIResult object returned from SPI call
   * @return the CIMOM resource label.
   */
  @Override
  protected Object[] getMessageArgumentsWhenNIResultIsSuccessfulAndNoNIResourceID(NIResult result)
  {
    Object[] args = null;
    String methodName = mm.getCLIName();

    if (methodName.equalsIgnoreCase("mkipsec"))
    {
      int hmcId = ((NIIPSecResult) result).getHMC();
      String connectionName = ((NIIPSecResult) result).getResourceName();
      args = new Object[] { this.getHMCString(hmcId), connectionName };
    }
    else if (methodName.equalsIgnoreCase("rmipsec"))
    {
      int hmcId = ((NIIPSecResult) result).getHMC();
      String connectionName = ((NIIPSecResult) result).getResourceName();
      args = new Object[] { this.getHMCString(hmcId), connectionName };
    }
    else if (methodName.equalsIgnoreCase("chipsec"))
    {
      int hmcId = ((NIIPSecResult) result).getHMC();
      String connectionId = ((NIIPSecResult) result).getResourceName();
      // "modified" is used only when neither -enable nor -disable is set.
      String action = "modified";
      if (this.getMMFlag("enable"))
      {
        action = "enabled";
      }
      else if (this.getMMFlag("disable"))
      {
        action = "disabled";
      }

      args = new Object[] { this.getHMCString(hmcId), connectionId, action };
    }
    else if (methodName.equalsIgnoreCase("setipsec"))
    {
      String serverControl = this.getMMParameter("control");
      if (serverControl.equalsIgnoreCase("server"))
      {
        int hmcId = ((NIIPSecResult) result).getHMC();
        args = new Object[] { this.getHMCString(hmcId) };
      }
      else
      {
        args = super.getMessageArgumentsWhenNIResultIsSuccessfulAndNoNIResourceID(result);
      }
    }
    else
    {
      args = super.getMessageArgumentsWhenNIResultIsSuccessfulAndNoNIResourceID(result);
    }

    return args;
  }
}
