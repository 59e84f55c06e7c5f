/*
 * Routes performance service calls to their destinations and merges the answers from each server.
 * Sled runner report calls go as one command to each of the ESS's two servers. Sample and average
 * queries go as a single command to one HMC address. Every other method is handed to a
 * NICSInvocationHandler that shares the same rcc. When both servers return sled runner arrays,
 * combineArrays merges them with NISledRunnerResultCoalescer instead of concatenating them.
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

public class NIPerfServiceInvocationHandler extends NISFIServiceInvocationHandler {
    /**
     * The two sled runner names select the two-server path in getCommands.
     */
    private static final String METHOD_GET_SLEDRUNNER_CLASS_REPORTS = "getSledRunnerClassReports";

    private static final String METHOD_GET_SLEDRUNNER_RESOURCE_REPORTS = "getSledRunnerResourceReports";

    /**
     * The remaining names select the single HMC command in getCommands. A method missing from that
     * list falls through to csh.
     */
    private static final String METHOD_GET_SYSTEM_PERFORMANCE_SAMPLES = "getSystemPerformanceSamples";

    private static final String METHOD_GET_POOL_PERFORMANCE_SAMPLES = "getPoolPerformanceSamples";

    private static final String METHOD_GET_IOPORT_PERFORMANCE_SAMPLES = "getIOPortPerformanceSamples";

    private static final String METHOD_GET_RANK_PERFORMANCE_SAMPLES = "getRankPerformanceSamples";

    private static final String METHOD_GET_POOL_WORKLOAD_CATEGORIZATION_SAMPLES = "getPoolWorkLoadCategorySamples";

    private static final String METHOD_GET_POOL_MIGRATION_SAMPLES = "getPoolMigrationSamples";

    private static final String METHOD_GET_VOLUME_TIER_CAPACITY_SAMPLES = "getVolumeTierCapacitySamples";

    private static final String METHOD_GET_POOL_MIGRTION_TIME = "getPoolMigrationTime";

    private static final String METHOD_GET_SYSTEM_LONG_TERM_PERFORMANCE_SAMPLES = "getSystemLongTermPerformanceSamples";
    
    private static final String METHOD_GET_POOL_LONG_TERM_PERFORMANCE_SAMPLES = "getPoolLongTermPerformanceSamples";
    
    private static final String METHOD_GET_VOLUME_PERFORMANCE_SAMPLES = "getVolumePerformanceSamples";

    private static final String METHOD_GET_VOLUME_PERFORMANCE_AVERAGE = "getVolumePerformanceAverageSamples";

    private static final String METHOD_GET_LSS_PERFORMANCE_SAMPLES = "getVolumePerformanceSamplesByLSS";

    private static final String METHOD_GET_LSS_PERFORMANCE_AVERAGE_SAMPLES = "getVolumePerformanceAverageSamplesByLSS";

    private static final String METHOD_GET_HOST_PERFORMANCE_SAMPLES = "getVolumePerformanceSamplesByHost";

    private static final String METHOD_GET_HOST_PERFORMANCE_AVERAGE_SAMPLES = "getVolumePerformanceAverageSamplesByHost";

    /**
     * Builds the commands for every method not named in the constants above.
     */
    private NICSInvocationHandler csh;

    public NIPerfServiceInvocationHandler(NIReliableCommunicationsClient rcc) {
        super(rcc);
        csh = new NICSInvocationHandler(rcc);
    }

    @Override
    protected NICommand[] getCommands(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException {
        NICommand[] commands;

        NIMessageRouterAddress destination = null;
        if (METHOD_GET_SLEDRUNNER_CLASS_REPORTS.equals(method.getName()) || METHOD_GET_SLEDRUNNER_RESOURCE_REPORTS.equals(method.getName())) {
            // Throws NIParameterInvalidServerException when the first argument yields no ESS name.
            String serverName = getServerName(method, args, types);
            commands = new NICommand[2];
            for (int i = 0; i < commands.length; i++) {
                commands[i] = new NICommand(method, args);
                // For an ESS name S, the destinations are S0 and S1 with address type 1. Unlike
                // the cloud provider handler, no peer IDs are set here.
                commands[i].getAddress().setDestinationAddress(new NIMessageRouterAddress(1, serverName + i));
            }
        } else if (METHOD_GET_SYSTEM_PERFORMANCE_SAMPLES.equals(method.getName()) || METHOD_GET_IOPORT_PERFORMANCE_SAMPLES.equals(method.getName()) || METHOD_GET_POOL_PERFORMANCE_SAMPLES.equals(method.getName()) || METHOD_GET_RANK_PERFORMANCE_SAMPLES.equals(method.getName())
                || METHOD_GET_POOL_WORKLOAD_CATEGORIZATION_SAMPLES.equals(method.getName()) || METHOD_GET_POOL_MIGRATION_SAMPLES.equals(method.getName()) || METHOD_GET_VOLUME_TIER_CAPACITY_SAMPLES.equals(method.getName()) || METHOD_GET_POOL_MIGRTION_TIME.equals(method.getName())
                || METHOD_GET_SYSTEM_LONG_TERM_PERFORMANCE_SAMPLES.equals(method.getName()) || METHOD_GET_VOLUME_PERFORMANCE_SAMPLES.equals(method.getName()) || METHOD_GET_VOLUME_PERFORMANCE_AVERAGE.equals(method.getName())
                || METHOD_GET_LSS_PERFORMANCE_SAMPLES.equals(method.getName()) || METHOD_GET_LSS_PERFORMANCE_AVERAGE_SAMPLES.equals(method.getName()) || METHOD_GET_HOST_PERFORMANCE_SAMPLES.equals(method.getName())
                || METHOD_GET_HOST_PERFORMANCE_AVERAGE_SAMPLES.equals(method.getName()) || METHOD_GET_POOL_LONG_TERM_PERFORMANCE_SAMPLES.equals(method.getName())) {
            // send to HMC
            commands = new NICommand[1];
            // Every sample query goes to one fixed HMC address of type 2, so it yields a single
            // response.
            destination = new NIMessageRouterAddress(2, "HMC1");
            commands[0] = new NICommand(method, args);
            commands[0].getAddress().setDestinationAddress(destination);
            // Marks the command as a performance sample query.
            commands[0].setPerformanceSampleQuery(true);
            
        } else {
            // Other calls are routed exactly as NICSInvocationHandler routes them.
            commands = csh.getCommands(method, args, types);
        }
        return commands;
    }

    /**
     * The first argument decides the ESS. A null or missing argument, or an empty array, raises
     * NIParameterInvalidServerException with code 2.
     */
    private String getServerName(Method method, Object[] args, Class[] types) throws NIParameterInvalidServerException {
        Object arg;
        if (args == null || args.length < 1 || args[0] == null) {
            throw new NIParameterInvalidServerException(2, args);
        } else if (!args[0].getClass().isArray()) {
            arg = args[0];
        } else {
            // use the first element of the array
            Object[] array = (Object[]) args[0];
            // Only the first array element is read; later elements do not affect the destination.
            arg = array.length > 0 ? array[0] : null;
        }

        if (arg == null) {
            throw new NIParameterInvalidServerException(2, args);
        }

        // A resource contributes its ID's ESS. Any other argument is cast to NIResourceID.
        if (arg instanceof NIResource) {
            return ((NIResource) arg).getID().getESS().toString();
        } else {
            return ((NIResourceID) arg).getESS().toString();
        }
    }
    
    /**
     * Combines the array responses from the two servers into one array.
     * 
     * @return an array with the responses from both servers
     */
    @Override
    protected Object combineArrays(Object[] responses) {
        // Counts the non-null responses and notes whether any of them is a NISledRunnerResult
        // array.
        boolean isSledRunnerResult = false;
        int nonNullResponseCount = 0;
        for (int i = 0; i < responses.length; i++) {
            if (responses[i] != null) {
                nonNullResponseCount++;
                if (responses[i] instanceof NISledRunnerResult[]) {
                    isSledRunnerResult = true;
                }

            }
        }
        // Coalescing needs both server answers. getCommands sends sled runner calls to exactly two
        // servers, so responses[0] and responses[1] are those answers. With one answer missing,
        // the base concatenation is used instead.
        if (isSledRunnerResult && nonNullResponseCount == 2) {
            return NISledRunnerResultCoalescer.coalesce((NISledRunnerResult[])responses[0], (NISledRunnerResult[])responses[1]);
        }
        
        // The base version appends every non-null array in order into an array of the last
        // non-null response's type.
        return super.combineArrays(responses);
    }

}
