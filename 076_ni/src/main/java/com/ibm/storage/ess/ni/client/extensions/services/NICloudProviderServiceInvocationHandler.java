/*
 * Turns cloud service provider calls into paired NI commands for the two servers of one ESS, and
 * undoes partial outcomes when asked by the base class's result processing. getServerName reads
 * the ESS name from the call's first argument, and getCommands addresses one command to that name
 * plus 0 and one to that name plus 1. processResults in NISFIServiceInvocationHandler calls
 * rollback after a create that succeeded for some IDs but failed for others. It calls
 * rollbackApply after an apply result that needs rollback. Both rollbacks send their own command
 * group through rcc and return the old response when the rollback cannot run.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NICloudServiceProvider;
import com.ibm.storage.ess.ni.application.results.NICSPConfigApplyResult;
import com.ibm.storage.ess.ni.application.results.NICSPConfigResult;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NICloudServiceProviderID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.results.NICSPConfigApplyResultImpl;
import com.ibm.storage.ess.ni.results.NICSPConfigResultImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;
import com.ibm.storage.ess.ni.services.NICloudProviderService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NICloudProviderServiceInvocationHandler extends NISFIServiceInvocationHandler{
    private static final Logger logger = NILoggerFactory.getLogger(NISFIServiceInvocationHandler.class);
    /**
     * These names are matched against the reflected method's name. The base processResults also
     * checks CREATE_CLOUD_METHOD and APPLY_CLOUD_METHOD to decide whether to roll back.
     */
    public static final String  CREATE_CLOUD_METHOD  ="createCloudServiceProvider";
    public static final String  QUERY_CLOUD_METHOD  ="getCloudServiceProvider";
    public static final String  DELETE_CLOUD_METHOD ="deleteCloudServiceProvider";
    public static final String APPLY_CLOUD_METHOD ="applyCloudServiceProviderPendingActions";
    
    public NICloudProviderServiceInvocationHandler(
            NIReliableCommunicationsClient rcc)
    {
        super(rcc);
    }
    
    /**
     * Returns an empty string when there are no arguments, the method is none of the four named
     * ones, or the argument shape does not match. getCommands then still builds the destinations
     * "0" and "1".
     */
    private String getServerName(Method method, Object[] args) throws NIParameterInvalidServerException {
        String serverName = "";
        NIESSID esID;
        if ((args != null) && (args.length > 0)) {
            if (method.getName().equals(CREATE_CLOUD_METHOD)) {
                // For create, only the first provider's ESS is used for the whole call.
                if (args[0] != null && args[0].getClass().isArray()) {
                    NICloudServiceProvider[] csps =
                        (NICloudServiceProvider[])(args[0]);
                    if (csps != null && csps.length > 0) {
                        serverName = csps[0].getID().getESS().toString();
                    }
                }
            } else if (method.getName().equals(QUERY_CLOUD_METHOD)
                    || method.getName().equals(DELETE_CLOUD_METHOD)) {
                if (args[0] != null && args[0].getClass().isArray()) {
                    NICloudServiceProviderID[] cspIds = (NICloudServiceProviderID[])(args[0]);
                    if (cspIds != null && cspIds.length > 0) {
                        serverName = cspIds[0].getESS().toString();
                    }
                } else if (args[0] instanceof NIESSID) {
                    serverName = ((NIESSID)args[0]).toString();
                }
            } else if (method.getName().equals(APPLY_CLOUD_METHOD)) {
                // For apply, the first argument is cast to NIESSID, which is the form
                // rollbackApply supplies.
                if (args[0] != null) {
                    esID = (NIESSID)args[0];
                    serverName = esID.getESS().toString();
                }
            }
        }

        return serverName;
    }

    @Override
    protected NICommand[] getCommands(Method method, Object[] args, Class[] parameters) throws NIParameterInvalidServerException {
        String serverName;
        NICommand[] commands;

        serverName = getServerName(method, args);
        // There are always two commands with address type 1. For an ESS name S, their destinations
        // are S0 and S1.
        commands = new NICommand[2];
        
        for(int i=0; i<commands.length; i++)
        {
            commands[i] = new NICommand(method, args);
            commands[i].getAddress().setDestinationAddress(new NIMessageRouterAddress(1, serverName + i));
        }
        // Each command stores the other's ID as its peer, which links the pair.
        commands[0].setPeerID(commands[1].getID());
        commands[1].setPeerID(commands[0].getID());
        return commands;
    }    
    
    /**
     * Retrieves the canceled 2nd CEC Cloud Service Provider results 
     * 
     * @param ids
     * @param oldResp original response array
     * @return the final response array
     * @throws NIParameterInvalidServerException 
     */
    public Object rollback(NICloudServiceProviderID[] ids, NICSPConfigResult[] oldResp) throws NIParameterInvalidServerException{
        // A single old result leaves no pair to compare, so it is returned unchanged.
        // processResults pads a lone create result to two entries before calling here, so that
        // case skips this return.
        if ((oldResp != null) && (oldResp.length == 1)) {
            return oldResp;
        }
        NICommand[] rollbackCmds = new NICommand[2];
        List<NICSPConfigResult> finalRes = new ArrayList<NICSPConfigResult>();
        Object[] args = {ids};

        Method rollbackMethod = null;
        //get the method deleteCloudServiceProvider for rollback cancellation
        try{
            // The rollback deletes the successfully created IDs through the delete method that
            // takes an ID array. getCommands sends it to both servers.
            rollbackMethod = NICloudProviderService.class.getMethod(DELETE_CLOUD_METHOD, new Class[]{NICloudServiceProviderID[].class});    
        }catch (Exception e){
            logger.error("Getting method deleteCloudServer hit an exception");
            logger.throwable(e);
            return oldResp;
        }
        rollbackCmds = getCommands(rollbackMethod, args,
                   new Class[]{NICloudServiceProviderID[].class});
        try {
            NICommand[] rbReceivedCmds = rcc.sendGroup(rollbackCmds);
            Object rbResp = super.processResults(rbReceivedCmds);
            if (rbResp != null){
                NICSPConfigResult rbResult[] = (NICSPConfigResult[])rbResp;
                for (int i=0; i< rbResult.length; i++){
                    NICSPConfigResult rb = rbResult[i];
                    NICSPConfigResult createFailedRes = null;
                    NICSPConfigResult createSuccRes = null;
                    // For each delete result, the old create results with the same resource ID are
                    // searched for one failure and one success. The search stops once both are
                    // found.
                    for (int j=0; j<oldResp.length; j++){
                        NICSPConfigResult old = oldResp[j];
                        if (createFailedRes != null && createSuccRes != null)
                            break;
                        if (old.getResourceID().equals(rb.getResourceID()) && old.isSuccessful() == false)
                            createFailedRes = old;
                        else if (old.getResourceID().equals(rb.getResourceID()) && old.isSuccessful() == true)
                            createSuccRes = old;
                    }
                    // A delete is kept only when it ran at the location where the create
                    // succeeded. The failed create is reported next to it, and the delete is
                    // flagged as a rollback. Example: ID A failed on one node and succeeded on the
                    // other. The delete at the succeeding location yields [failed create A,
                    // flagged delete A]. Delete results that do not match are dropped.
                    if (createSuccRes != null && rb.getLocation() == createSuccRes.getLocation()){
                        finalRes.add(createFailedRes);
                        ((NICSPConfigResultImpl)rb).setRollbackFlag(true);
                        finalRes.add(rb); 
                    }
                }
            }
            else{
                logger.error("Results for CSP creation rollback are null");    
            }
        }  catch (Exception e){
            logger.error("Operation rollback CSP creation hit an  exception");    
            logger.throwable(e);
            // If sending or reading the delete fails, the caller gets the original create results.
            return oldResp;
        }
        
        // Unmatched delete results are dropped.
        return (NICSPConfigResult [])finalRes.toArray(new NICSPConfigResult[0]);        
    }
    
    public Object rollbackApply(NICSPConfigApplyResultImpl oldResp) throws NIParameterInvalidServerException {
        logger.debug_general("rolling back applyCloudServiceProviderPendingActions command");
        Method rollbackMethod = null;
        //get the method applyCloudServiceProviderPendingActions for rollback
        try{
            rollbackMethod = NICloudProviderService.class.getMethod(APPLY_CLOUD_METHOD, NISecurityUtil.APPLY_CLOUD_SERVER_PARAM);    
        } catch (Exception e) {
            logger.error("Getting method " + APPLY_CLOUD_METHOD + " hit an exception");
            logger.throwable(e);
            return oldResp;
        }

        // Only the nodes listed by the old result get an undo command. Two nodes select
        // ROLLBACK_APPLY_BOTH_CECS; any other count selects ROLLBACK_APPLY_SINGLE_CEC.
        List<Integer> nodes = oldResp.getRollbackNodes();
        NICommand[] commands = new NICommand[nodes.size()];
        NICloudProviderService.NICloudServiceProviderOption rollbackOption = nodes.size() == 2 ? NICloudProviderService.NICloudServiceProviderOption.ROLLBACK_APPLY_BOTH_CECS :
                                                                            NICloudProviderService.NICloudServiceProviderOption.ROLLBACK_APPLY_SINGLE_CEC;
        Object [] args = new Object[]{oldResp.getESSID(), rollbackOption};
        // getServerName takes its apply branch here and reads the ESS from the NIESSID in args[0].
        String serverName = getServerName(rollbackMethod, args);

        int idx = 0;
        for (Integer integer : nodes)
        {
            final int n = integer.intValue();
            // The node number names the destination; commands are stored in list order.
            commands[idx] = new NICommand(rollbackMethod, args);
            // The suffix is the node number, not the loop index. A list holding only node 1 yields
            // one command, at commands[0], addressed to S1.
            commands[idx].getAddress().setDestinationAddress(new NIMessageRouterAddress(1, serverName + n));
            logger.warning("apply rollback command(" + n + "):" + commands[idx]);
            idx++;
        }

        // Peers are linked only when there are exactly two commands.
        if (commands.length == 2) {
            commands[0].setPeerID(commands[1].getID());
            commands[1].setPeerID(commands[0].getID());
            logger.warning("setting peer IDs apply rollback command");
        } else {
            logger.warning("no peer IDs apply rollback command");
        }

        try {
            NICommand[] rbReceivedCmds = rcc.sendGroup(commands);
            Object rbResp = super.processResults(rbReceivedCmds);
            // A null combined result keeps the original apply result. An exception is logged and
            // reaches the same final return.
            if (rbResp == null){
                return oldResp;
            } else {
                NICSPConfigApplyResult rbResult = (NICSPConfigApplyResult)rbResp;
                return rbResult;
            }
        } catch (Exception e) {
            logger.error("Operation rollback CSP apply hit an exception");    
            logger.throwable(e);
        }

        return oldResp;
    }

}
