package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NICommandQueueFullException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NITimeoutServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.util.NICombinable;

import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Proxy handler for HMC service calls. It picks the target of each call by method name: HMC1,
 * HMC2, both, or the generic "HMC" destination. It also merges the results of calls sent to both
 * HMCs.
 */
public class NIHMCServiceInvocationHandler  extends NIInvocationHandler implements NIESSNIConstants
{
  /**
   * Shadows the inherited rcc field. The constructor sets both fields to the same client.
   */
  private NIReliableCommunicationsClient rcc;

  /**
   * logger variable
   */
  private Logger logger = NILoggerFactory.getLogger(NIHMCServiceInvocationHandler.class);
  
  
  /**
   * Commands that require a HMC parameter
   */
  private static final String INITIATE_REMOTE_SUPPORT_VPN = "initiateRemoteSupportVPN";
  private static final String TERMINATE_REMOTE_SUPPORT_VPN = "terminateRemoteSupportVPN";
  private static final String QUERY_REMOTE_SUPPORT_VPN = "queryRemoteSupportVPN";
  private static final String QUERY_HMC_ACCESS = "getHMCAccesses";
  private static final String MODIFY_HMC_ACCESS = "modifyHMCAccess";
  private static final String IS_SYSTEM_EVENT_ENABLED = "isSystemEventEnabled";

  
  
  public NIHMCServiceInvocationHandler(NIReliableCommunicationsClient rcc)
  {
    super(rcc);
    this.rcc = rcc;
  }

  
  /**
   * getHMCsAddress is answered by the client itself, with no command sent. logUsage is sent
   * non-blocking and skips the superclass's resend and queue-full handling. Every other call goes
   * through the superclass.
   */
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable 
  {
    if(method.getName().equals("getHMCsAddress"))
    {
      return rcc.getHMCsAddress();
    }
    else if(method.getName().equals("logUsage"))
    {
      Class[] types = method.getParameterTypes();
      NICommand[] commands = getCommands(method, args, types);
      // Results go straight to processResults, so no channel status is updated and nothing is
      // re-sent.
      NICommand[] receivedCommands = rcc.sendGroupNonBlock(commands);
      return processResults(receivedCommands);
    }
    else
    {
      return super.invoke(proxy, method, args);
    }
  }
  
  
  /**
   * Expects at least one element, because the single-command branch reads element 0. Two or more
   * elements take the dual path.
   */
  protected Object processResults(NICommand[] receivedCommands) throws Exception 
  {
    // Single commands
    // ----------------
    // Call should have returned a single command. If null given, all commands timed out
    // A time out exception will be thrown
    // If not null, the exception field must be checked and if valid (not equal 0), throw
    //
    // Dual commands
    // -------------
    // Dual call should have returned two commands.
    //
    // Timeout:
    // If the received command contains significance data (the exception field), send this to the 
    // client (single)
    // If both null, this is an internal error. Throw timeout exception
    // If one only is null, single is determined
    //
    // EssServerException
    // Will occur if both commands contain the EssServerException with significance data
    // Send this data to the client, throw exception
    //
    // Null and valid EssServerException
    // Methods that can throw EssServerException should not generally be sent dual.
    // If this should occur, throw exception (significance data equal to server significance)
    //
    Object[] responses = new Object[receivedCommands.length];
    // Index of the last command whose response data is non-null. A value of -1 means no such
    // command was found.
    int nonNullResult = -1;
    boolean nullCommandReceived = false;
    // Set by the first failure of either kind. A second failure of either kind is rethrown at
    // once, so at most one of exc and excQueFull is ever set.
    boolean exceptionCaught = false;
    NIUnavailableServerException exc = null;
    NICommandQueueFullException excQueFull = null;
    Object response = null;
    
    if( receivedCommands.length >= 2 )
    {
      // Dual commands
      // For dual commands it is not necessary to check that both servers
      // gave the same communications exception (NIUnavailableServerException). This must only 
      // be done for those calls that are determining whether the valid server is defined or not,
      // which in turn is done by returning the queue index or by filling the CommuncationClient's 
      // commandQueueStatus array correctly
      
      for (int j=0;j<receivedCommands.length;j++)
      {
        if (receivedCommands[j] != null) 
        {
          // Firstly check for Connection to server error: NIUnavailableServerException

          try {
            receivedCommands[j].checkException();
        
          } catch (NIUnavailableServerException e) {
            // Log warning in case the second communication does not throw exception
            logger.warning("could not send command, server unavailable: " +
                             receivedCommands[j]);
            
            // A failure was already seen on another command, so neither server answered and this
            // exception is rethrown. Otherwise the failure is only remembered, and the loop still
            // reads this command's response data.
            if(exceptionCaught)
            {
              logger.error("could not send to either server");
              logger.throwable(e);
              throw e;
            }
            else
            {
              exceptionCaught = true;
              exc = e;
            }
            
          } catch(NICommandQueueFullException e) {
            // Log warning in case the second communication does not throw exception
            logger.warning("could not send command, server unavailable due to command queue full: " +
                             receivedCommands[j]);
            
            if(exceptionCaught)
            {
              logger.error("could not send to either server, command queue full detected");
              logger.throwable(e);
              throw e;
            }
            else
            {
              exceptionCaught = true;
              excQueFull = e;
            }
          }
        
          // Next save the result if not null
          responses[j] = receivedCommands[j].retrieveResponseData();
          // The last non-null response decides how results are merged. If it is an array, all
          // arrays are concatenated. Otherwise it must be NICombinable and combines the whole
          // responses array, nulls included.
          if (responses[j] != null) 
          {
            nonNullResult = j;
          }
      
        }
        else
        {
          nullCommandReceived = true;
        }
      }
      
      // It is not possible that we have had both values NIUnavailableServerException 
      // and NICommandQueueFullException. 
      
      if (nonNullResult < 0)
      {
        // Order of precedence: a missing command means timeout, even if a failure was also caught.
        // Next comes the caught failure, and last a generic server error when every response was
        // null.
        if (nullCommandReceived) {
          logger.error("Some responses not received, the rest are null... throwing timeout exception");
          throw new NITimeoutServerException(0);
        }
        else if(exceptionCaught) {
          logger.error(exc!=null ? "1 NIUnavailableServerException, 1 null result, throw exception" : 
                             "1 NICommandQueueFullException, throw exception");
          // Exactly one of exc and excQueFull is non-null here, because a second failure would
          // already have thrown.
          throw (exc!=null ? exc : excQueFull);
        }
        
        logger.error("All responses were null, server exception");
        throw new NIServerException(0, "server error");
      }
      else
      {
        // At least one non-null response was received, combine them
        if (responses[nonNullResult].getClass().isArray())
          response = combineArrays(responses);
        else
          response = ((NICombinable)responses[nonNullResult]).combine(responses);
      }
      
    }
    else
    {
      // Single commands
      // Simply forward the command
      if (receivedCommands[0] == null) {
        // A null single command means no reply arrived in time.
        throw new NITimeoutServerException(0);
      }
      
      // Called before reading the data, so a server-side failure is thrown instead of returned as
      // a result.
      receivedCommands[0].checkException();
      response = receivedCommands[0].retrieveResponseData();
    }
    
    return response;
  }
  
  
  /**
   * Builds one or two commands per call. An invalid HMC number raises
   * NIParameterInvalidServerException. Method names not listed fall through to the generic "HMC"
   * destination.
   */
  protected NICommand[] getCommands(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException 
  {
    NICommand[] commands = null;
    NIMessageRouterAddress destination = null;
     
    if( method.getName().equals(INITIATE_REMOTE_SUPPORT_VPN) ||
        method.getName().equals(TERMINATE_REMOTE_SUPPORT_VPN) ||
        method.getName().equals(QUERY_REMOTE_SUPPORT_VPN) )
    {
      // args[0] is cast to Integer and must be 1 or 2. For example, 2 is sent to "HMC2".
      int HMC = ((Integer) args[0]).intValue();

      switch(HMC)
      {
        case 1: case 2:
          commands = new NICommand[1];
          destination = new NIMessageRouterAddress(
                                  2,
                                  "HMC" + HMC);
          commands[0] = new NICommand(method, args);
          commands[0].getAddress().setDestinationAddress(destination);
          break;
        default:
         throw new NIParameterInvalidServerException(2, null, "Invalid HMC value.");
      }
    }
    else if(method.getName().equals("getHMCNetworkAddress") ||
            method.getName().equals(IS_SYSTEM_EVENT_ENABLED) ||
            method.getName().equals("testEkmAccessable") ||
            method.getName().equals("isServerAvailable") )
    {
      // These calls always go to both HMCs, whatever the connection status. processResults then
      // merges the two answers.
      commands = new NICommand[2];
      commands[0] = new NICommand(method, args);
      commands[1] = new NICommand(method, args);
      commands[0].getAddress().setDestinationAddress(
                          new NIMessageRouterAddress(
                          2, "HMC1"));
      commands[1].getAddress().setDestinationAddress(new NIMessageRouterAddress(
                          2, "HMC2"));
    }
    else if(method.getDeclaringClass().getName().equals("NIPersistentDataService") ||
            method.getDeclaringClass().getName().endsWith(".NIPersistentDataService"))
    {
      // Persistent data service calls are sent to HMC1
      commands = new NICommand[1];
      destination = new NIMessageRouterAddress(
                          2, "HMC1");
      
      commands[0] = new NICommand(method, args);
      commands[0].getAddress().setDestinationAddress(destination);      
    }
    else if(method.getName().equals(QUERY_HMC_ACCESS)                   ||
            method.getName().equals(MODIFY_HMC_ACCESS)                  ||
            method.getName().equals("addIPSecCertificate")              ||
            method.getName().equals("getIPSecCertificates")             ||
            method.getName().equals("removeIPSecCertificates")          ||
            method.getName().equals("createIPSecConnections")           ||
            method.getName().equals("deleteIPSecConnections")           ||
            method.getName().equals("startIPSecDaemon")                 ||
            method.getName().equals("stopIPSecDaemon")                  ||
            method.getName().equals("activateIPSecConnections")         ||
            method.getName().equals("deactivateIPSecConnections")       ||
            method.getName().equals("getIPSecConnections")              ||
            method.getName().equals("disablePort1750")                  ||
            method.getName().equals("enablePort1750")                   ||
            method.getName().equals("querySecurityMode") )
    {
      // HMC related DSCLI commands, based on the first parameter for the target
      int HMC = ((Integer) args[0]).intValue();
      // Specific HMCs are addressed only while both connection statuses are 0. Otherwise the
      // generic "HMC" destination is used.
      boolean connectDual = ((rcc.getStatusOfConnectionToHMC(0) == 0) &&
                             (rcc.getStatusOfConnectionToHMC(1) == 0));

      switch(HMC)
      {
        // HMC 0 means both HMCs. args[0] is overwritten before each command is built: 1 for the
        // first and 2 for the second. The caller's array is left holding 2.
        case 0:
        {
          commands = new NICommand[2];
          args[0] = new Integer(1);
          commands[0] = new NICommand(method, args);
          args[0] = new Integer(2);
          commands[1] = new NICommand(method, args);
          if (connectDual) 
          {
            destination = new NIMessageRouterAddress(
                                2, "HMC1");
            commands[0].getAddress().setDestinationAddress(destination);
            destination = new NIMessageRouterAddress(
                                2, "HMC2");
            commands[1].getAddress().setDestinationAddress(destination);
          }
          else
          {
            // Not dual: both commands get the same generic destination.
            destination = new NIMessageRouterAddress(
                                2, "HMC");
            commands[0].getAddress().setDestinationAddress(destination);
            commands[1].getAddress().setDestinationAddress(destination);
          }
        }  break;
        
        case 1: case 2:
          commands = new NICommand[1];
          // Dual connection: 1 goes to "HMC1" and 2 to "HMC2". Otherwise the generic destination
          // is used.
          if (connectDual)
          {
            destination = new NIMessageRouterAddress(
                                2, "HMC" + HMC);
          }
          else
          {
            destination = new NIMessageRouterAddress(
                                 2, "HMC");
          }
          commands[0] = new NICommand(method, args);
          commands[0].getAddress().setDestinationAddress(destination);
          break;
                
        default:
          throw new NIParameterInvalidServerException(2, null, "Invalid HMC value.");
      }
    }
    else
    {
      // All other commands are sent to the HMC
      commands = new NICommand[1];
      destination = new NIMessageRouterAddress(
                          2, "HMC");
      
      commands[0] = new NICommand(method, args);
      commands[0].getAddress().setDestinationAddress(destination);
    }
    
    return commands;
  }
  
  /**
   * Concatenates the non-null responses in index order. Each must be an Object[]; for example,
   * [a,b], null and [c] give [a,b,c]. The result takes the component type of the last non-null
   * array. The caller guarantees at least one non-null entry.
   */
  private Object combineArrays(Object[] responses) {
    Vector v = new Vector();
    int nonNullResult = 0;
    for (int i=0;i<responses.length;i++) 
    {
      if(responses[i] != null) 
      {
        nonNullResult = i;
        Object[] r = (Object[])responses[i];
        for (int j=0;j<r.length;j++)
        {
          v.add(r[j]);
        }
      }
    }
    // Vector.toArray fills the given array when it is large enough, otherwise it allocates a new
    // one of the same type.
    return v.toArray((Object[])responses[nonNullResult]);
  }
}
