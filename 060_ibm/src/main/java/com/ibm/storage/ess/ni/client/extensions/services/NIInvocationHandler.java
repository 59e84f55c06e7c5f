package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.common.NITokenUnavailableException;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NICommandQueueFullException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Base proxy handler: turns interface calls into NICommand sends. Subclasses build the commands
 * and interpret the replies. Failed sends may be re-sent on the other channel when both HMC
 * connections are up.
 */
public abstract class NIInvocationHandler implements InvocationHandler
{
  /**
   * logger variable
   */
  private static final Logger logger = NILoggerFactory.getLogger(NIInvocationHandler.class);
  
  protected NIReliableCommunicationsClient rcc;

  
  public NIInvocationHandler(NIReliableCommunicationsClient rcc)
  {
    this.rcc = rcc;
  }

  
  /**
   * invoke method of user client.
   
   * This method will first check if this is a "toString" method. If it is, return the declaring class.
   *
   * @param proxy   The instance on which the method is to be invoked.
   * @param method  The instance of method object that identifies the method that is to be invoked.
   * @param args    Arguments for the method to be invoked.
   *
   */
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable 
  {
    Class[] types = method.getParameterTypes();
    
    if(method.getName().equals("toString"))
      return method.getDeclaringClass().toString();
    
    NICommand[] commands = getCommands(method, args, types);
    
    // Blocking send. A null or empty reply skips all resend logic and goes straight to
    // processResults.
    NICommand[] receivedCommands = rcc.sendGroup(commands);

    if( receivedCommands!=null && receivedCommands.length > 0  )
    {
      // Resending is only attempted while both connection statuses are 0.
      boolean connectDual = ((rcc.getStatusOfConnectionToHMC(0) == 0) &&
                             (rcc.getStatusOfConnectionToHMC(1) == 0));
      
      if(connectDual)
      {
        // Loop over the received commands and re-send on another channel when the server was unavailable

        for( int i=0;i<receivedCommands.length; i++ )
        {  
          // receivedCommands may be replaced by a resend partway through the loop. The remaining
          // indexes then read the new replies.
          try {        
            if (receivedCommands[i] != null)
            {
              receivedCommands[i].checkException();
              
              // Only getESSs replies are inspected for this result code.
              if ( method.getName().equals("getESSs") )
              {
              Object response = receivedCommands[i].retrieveResponseData();
              
              // on this failure result code, re-send the commands on another channel
              if (response instanceof NIConfigQueryResult &&  
               ( (NIConfigQueryResult)response).getCode() == -1099694070 )
              {
                receivedCommands = markChannelStatusAndResend( receivedCommands, commands, method );
              }
              }
            }
          } catch(Exception e) {
            // if the exception instanceof NIUnavailableServerException and 
            // it's not an instance of NITokenUnavailableException
            if( e instanceof NIUnavailableServerException  && !(e instanceof NITokenUnavailableException) ) 
            {
              // Token failures are excluded from resending. Every other exception caught here is
              // ignored and surfaces again in processResults.
              logger.throwable(e);

              // mark channel status to ON_LINE and re-send to see if we have better luck

              receivedCommands = markChannelStatusAndResend( receivedCommands, commands, method );
            }
          }
        }
        
        // NICommandQueueFullException is handled separately: a single command that failed because the
        // command queue was full is re-sent to the peer HMC only if it was not meant to be executed
        // on the HMC whose queue is full.
        
        //Apply logic of NICommandQueueFullException only for HMC commands
        if(this instanceof NIHMCServiceInvocationHandler && isHMCCommand(receivedCommands))
        {
          // Applies only to this subclass and only when element 0 is addressed to HMC1 or HMC2.
          boolean[] queueFull = checkCommandQueueFull(receivedCommands);
          
          if(isCommandQueueFull(queueFull))
          {
            // we have received NICommandQueueFullException and no other type of exception or valid answer
            for(int i=0; i<receivedCommands.length; i++)
              logger.debug_general("Received command has NICommandQueueFullException, command: " + receivedCommands[i]);
            
            // Only a single command is re-sent, and only while both connections are up. The
            // original destination is compared with the one that reported the full queue.
            if(receivedCommands.length == 1 && isConnectedDual()) 
            {
              String execDest = commands[0].getAddress().getDestinationAddress().getEssServerName();
              String queueFullDest = receivedCommands[0].getAddress().getDestinationAddress().getEssServerName();

              if (execDest.equals(queueFullDest))
                logger.warning("Command cannot be re-send, command "+ method.getName() + " was meant to be executed" +
                                       " where command queue is full.");
              else
              {
                // re-send to other HMC even if it will fail.
                int hmcIndex = "HMC1".equals(queueFullDest) ? 0 : 1;                       
                // HMC1 maps to index 0 and anything else to 1. After the resend, that HMC's status
                // is set to 1.
                receivedCommands = reSendToPeer(receivedCommands, commands, method);
                
                // reset the channel status to be now free for next command, which will be sent to queue on this HMC
                rcc.changeInternalNetworkStatus(1, hmcIndex);
              }
            }   
          }
        }
      }
    }
    
    return processResults(receivedCommands);
  }

  
  /**
   * Reads the first non-null element only.
   */
  private boolean isHMCCommand(NICommand[] receivedCommands)
  {
    NICommand first = null;
    for (int i = 0; i < receivedCommands.length && first == null; i++)
      first = receivedCommands[i];
    if (first == null)
      return false;
    // first check that this command is of HMC
    String dest = first.getAddress().getDestinationAddress().getEssServerName();
      
    if(!"HMC1".equals(dest) && !"HMC2".equals(dest))
      return false;
    
    return true;
  }
  
  
  private boolean isConnectedDual()
  {
    return ((rcc.getStatusOfConnectionToHMC(0) == 0) &&
            (rcc.getStatusOfConnectionToHMC(1) == 0));
  }
  
  
  /**
   * True only when exactly one command reports a full queue: [true], [true,false] or [false,true].
   * [true,true] gives false.
   */
  private boolean isCommandQueueFull(boolean[] queueFull)
  {
    if(queueFull.length == 1 && queueFull[0])
      return true;
    if(queueFull.length == 2 && (queueFull[0] && !queueFull[1]))
      return true;
    if(queueFull.length == 2 && (!queueFull[0] && queueFull[1]))
      return true;
    
    return false;
  }
  
  
  /**
   * A null command or any other exception leaves its entry false.
   */
  private boolean[] checkCommandQueueFull(NICommand []receivedCommands)
  {
    boolean []queueFull = new boolean[receivedCommands.length];
    
    for(int i=0; i<receivedCommands.length; i++)
    {
      queueFull[i] = false;
      
      try {        
        if (receivedCommands[i] != null)
          receivedCommands[i].checkException();
        
      } catch(Exception e) {
        if(e instanceof NICommandQueueFullException)
        {
          queueFull[i] = true;
        }
      }
    }
    
    return queueFull;
  }

  /**
   * The method is to process single or multiple results returned from distributed calls.
   * 
   * @return An instance with the type required by distributed call.
   * 
   * @throws NITimeoutServerException * If the server did not respond for this request in time
   *  
   * @throws NIUnavailableServerException  --- The server is  unavailable or not installed.
   */
  protected abstract Object processResults(NICommand[] receivedCommands) throws Exception ;
  
  /**
   * The method is to get commands for distributed calls specified by
   * method and its arguments.
   * 
   * @param method   --- A method to be executed.
   * @param args     --- Arguments of the the method to be executed.
   * @param types    --- THe argument's types of the method to be executed.
   * 
   * @return An array which contains the commands for distributed calls.
   */
  protected abstract NICommand[] getCommands(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException;
  
  
  public void updateConnectionPassword(String userAccount,
                                       String newPassword )
  {
    rcc.updateConnectionPassword(userAccount, newPassword);
  }

  /**
   * This method will update channel status using status value
   */
  private boolean updateChannelStatus( NICommand[] receiveCmds, int status )
  {
    // Null or empty input, a null element 0, or a destination other than HMC1 or HMC2, changes
    // nothing and returns false, so no resend follows.
    if(receiveCmds==null || receiveCmds.length==0 || receiveCmds[0]==null)
      return false;

    // Only the destination of element 0 decides which channel is updated.
    String dest = receiveCmds[0].getAddress().getDestinationAddress().getEssServerName();
    if("HMC1".equals(dest))
    {
      rcc.changeInternalNetworkStatus( status, 0 );
      return true;
    }
    else if("HMC2".equals(dest))
    {
      rcc.changeInternalNetworkStatus( status, 1 );
      return true;
    }

    return false;
  }

  /**
   * This method will update channel status first with ON_LINE and then resend the same commands again with the flipped channel
   */
  private NICommand[] markChannelStatusAndResend(NICommand[] receivedCommands, NICommand[] commands, Method method) 
                  throws Throwable
  {
    // mark channel status to ON_LINE and re-send to see if we have better luck

    boolean statusChange = updateChannelStatus( receivedCommands, 0 );

    // re-send only for 'get' or 'query' commands
    if( statusChange && method.getName()!=null && (method.getName().startsWith("get")||method.getName().startsWith("query")) )
    {
      logger.debug_general("Re-send the commands to server with another channel");

      // The whole group is re-sent, and only for names starting with get or query. Other calls
      // keep the failed replies.
      receivedCommands = rcc.sendGroup(commands);
    }
    return receivedCommands;
  }
  
  /**
   * This method will update channel status with ON_LINE and then resend the same commands again with the flipped channel
   */
  private NICommand[] reSendToPeer(NICommand[] receivedCommands, NICommand[] commands, Method method)
                  throws Throwable
  {
    // mark channel status to ON_LINE and re-send to see if we have better luck

    boolean statusChange = updateChannelStatus( receivedCommands, 0 );

    // re-send only for 'get'/'query'/'is'/'who' or NISecurityService commands, commands that are not executing action so there is no fear that action will be performed twice
    if( statusChange && method.getName()!=null )
    {
      // A wider set than markChannelStatusAndResend allows: is, who and NISecurityService calls
      // are re-sent too.
      if( method.getName().startsWith("get") || method.getName().startsWith("query") || method.getName().startsWith("is") || 
          method.getName().startsWith("who") || NISecurityService.class.getName().equals(receivedCommands[0].getServiceName()))
      {
        logger.warning("Re-send the command to server with another channel, command: " + method.getName());
  
        receivedCommands = rcc.sendGroup(commands);
      }
      else
        logger.warning("Cannot re-send the command to server with another channel, command "+ method.getName() + " is not supported for this kind of action.");
    }
    return receivedCommands;
  }
}
