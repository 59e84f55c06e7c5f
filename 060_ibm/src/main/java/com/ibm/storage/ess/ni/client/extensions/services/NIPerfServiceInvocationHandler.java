/*
 * Routes performance-service calls to their servers and merges what comes back. getCommands picks
 * the targets by method name: SledRunner report calls become two commands whose destinations are
 * built from the ESS identifier of the first argument. Performance-sample calls become one command
 * flagged as a sample query and sent to "HMC1". Any other call is handed to a
 * NICSInvocationHandler. combineArrays then merges a pair of SledRunner result arrays with the
 * coalescer and leaves other responses to the inherited concatenation.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.results.performance.NISledRunnerResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.results.NISledRunnerResultCoalescer;

import java.lang.reflect.Method;

/**
 * Invocation handler for performance samples and SledRunner reports:
 * 1) directs requests to specific servers and 2) coalesces the results.
 */
public class NIPerfServiceInvocationHandler extends NISFIServiceInvocationHandler {

  private static final String METHOD_GET_SLEDRUNNER_CLASS_REPORTS = "getSledRunnerClassReports";
  private static final String METHOD_GET_SLEDRUNNER_RESOURCE_REPORTS = "getSledRunnerResourceReports";

  private static final String METHOD_GET_SYSTEM_PERFORMANCE_SAMPLES = "getSystemPerformanceSamples";
  private static final String METHOD_GET_POOL_PERFORMANCE_SAMPLES = "getPoolPerformanceSamples";
  private static final String METHOD_GET_IOPORT_PERFORMANCE_SAMPLES = "getIOPortPerformanceSamples";
  /**
   * Builds the commands for every method this handler does not route itself, using the same
   * communications client.
   */
  private NICSInvocationHandler csh;

  public NIPerfServiceInvocationHandler(NIReliableCommunicationsClient rcc) {
    super(rcc);
    csh = new NICSInvocationHandler(rcc);
  }

  /**
   * For SledRunner: send to both servers.
   * 
   * For performance samples: just HMC1.
   */
  protected NICommand[] getCommands(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException {
    NICommand[] commands;
    NIMessageRouterAddress destination = null;
    if (METHOD_GET_SLEDRUNNER_CLASS_REPORTS.equals(method.getName()) || METHOD_GET_SLEDRUNNER_RESOURCE_REPORTS.equals(method
        .getName())) {
      // Throws NIParameterInvalidServerException before any command is built if the first argument
      // yields no resource.
      String serverName = getServerName(method, args, types);
      commands = new NICommand[2];
      for (int i = 0; i < commands.length; i++) {
        commands[i] = new NICommand(method, args);
        // Destination names append the loop index to the server name, so if the ESS identifier
        // prints as S, the two commands go to S0 and S1.
        commands[i].getAddress().setDestinationAddress(new NIMessageRouterAddress(1,
            serverName + i));
      }
    } else if (METHOD_GET_SYSTEM_PERFORMANCE_SAMPLES.equals(method.getName())
        || METHOD_GET_IOPORT_PERFORMANCE_SAMPLES.equals(method.getName())
        || METHOD_GET_POOL_PERFORMANCE_SAMPLES.equals(method.getName())) {
      commands = new NICommand[1];
      destination = new NIMessageRouterAddress(2, "HMC1");
      commands[0] = new NICommand(method, args);
      commands[0].getAddress().setDestinationAddress(destination);
      // Marks the single command as a performance-sample query, which the SledRunner commands are
      // not.
      commands[0].setPerformanceSampleQuery(true);
    } else {
      commands = csh.getCommands(method, args, types);
    }
    return commands;
  }

  /**
   * Takes the resource from args[0], or from its first element when args[0] is an array; a
   * missing, null or empty first argument is rejected. A NIResource yields the ESS of its ID, and
   * anything else is cast to NIResourceID, so another argument type ends in ClassCastException.
   */
  private String getServerName(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException {
    Object arg;
    if (args == null || args.length < 1 || args[0] == null) {
      throw new NIParameterInvalidServerException(2, args);
    }
    if (!args[0].getClass().isArray()) {
      arg = args[0];
    } else {
      arg = ((Object[])args[0]).length > 0 ? ((Object[])args[0])[0] : null;

    }
    if (arg == null) {
      throw new NIParameterInvalidServerException(2, args);
    }
    if (arg instanceof NIResource) {
      return ((NIResource)arg).getID().getESS().toString();
    } else {
      return ((NIResourceID)arg).getESS().toString();
    }

  }

  /**
   * Combines SledRunnerResult objects.
   */
  protected Object combineArrays(Object[] responses) {
    boolean isSledRunnerResult = false;
    int nonNullResponseCount = 0;
    for (int i = 0; i < responses.length; i++) {
      if (responses[i] != null) {
        ++nonNullResponseCount;
        if (responses[i] instanceof NISledRunnerResult[]) {
          isSledRunnerResult = true;
        }
      }
    }
    // Coalescing needs exactly two non-null responses, at least one of them a SledRunner array;
    // for the two SledRunner commands these are responses[0] and responses[1]. With only one
    // response, for example when one server returned nothing, the call falls through to the
    // superclass, which concatenates the non-null arrays.
    if (isSledRunnerResult && nonNullResponseCount == 2) {
      NISledRunnerResult[] result = NISledRunnerResultCoalescer.coalesce((NISledRunnerResult[])responses[0],
          (NISledRunnerResult[])responses[1]);
      return result;
    }
    return super.combineArrays(responses);
  }

}
