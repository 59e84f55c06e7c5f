package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.application.resource.NIAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.resource.NIEssAuthenticationPolicy;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.auditLog.NIAuditLogExportClient;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.command.extensions.NISecurityCommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.messageRouter.common.NIESSNIConstants;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.resource.NIEssAuthenticationPolicyImpl;
import com.ibm.storage.ess.ni.results.NIAuditLogResultImpl;
import com.ibm.storage.ess.ni.results.NIExportFileResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordHistoryQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordMinAgeQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIPasswordMinLengthQueryResultImpl;
import com.ibm.storage.ess.ni.results.NISecurityResultImpl;
import com.ibm.storage.ess.ni.security.common.NISecurityUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;

/** 
 * This NISecurityServiceInvocationHandler class wraps security-related functionality 
 * under the large umbrella of an NI invocation handler. It is a type of specialized
 * functionality based on the HMC side for security and exceptions involving security.
 * <p>
 * This is a specialized <code>NIHMCServiceInvocationHandler</code> specifically for 
 * services on the HMC.
 * 
 * @see NIHMCServiceInvocationHandler
 */
public class NISecurityServiceInvocationHandler extends NIHMCServiceInvocationHandler implements NIESSNIConstants 
{
    /**
     * Held here so processResults can resolve the exporting server's address by index through
     * getServerAddressByIndex.
     */
    private NIReliableCommunicationsClient rcc;  // refers to the reliable communications client.
    
    // methods we support in this handler.
    private static final String EXPORT_AUDIT_LOG = "exportAuditLogFile";
    /**
     * Compared against Method.getName() in invoke; renaming a service method without updating its
     * constant sends it down the plain super.invoke path, with no fallback.
     */
    private static final String CREATE_POLICY = "createPolicy";
    private static final String QUERY_PASSWORD_MIN_LENGTH = "queryPasswordMinLength";
    private static final String QUERY_PASSWORD_MIN_AGE = "queryPasswordMinAge";
    private static final String QUERY_PASSWORD_HISTORY = "queryPasswordHistory";
    private static final String GET_PASSWORD_MIN_LENGTH = "getPasswordMinLength";
    private static final String GET_PASSWORD_MIN_AGE = "getPasswordMinAge";
    private static final String GET_PASSWORD_HISTORY = "getPasswordHistory";
    
    // agent addresses to serve as entry points for various invocation handlers on the hmc side.
    private static final NIMessageRouterAddress DEFAULT_ADDRESS = new NIMessageRouterAddress(
        6, "HMC");
    /**
     * Same agent type as DEFAULT_ADDRESS. getCommands picks one of these for an audit log export
     * from its location argument, "0" or "1".
     */
    private static final NIMessageRouterAddress MC1_ADDRESS = new NIMessageRouterAddress(
        6, "HMC1");
    private static final NIMessageRouterAddress MC2_ADDRESS = new NIMessageRouterAddress(
        6, "HMC2");

    /**
     * Constructor for creating a security-related invocation handler with
     * a reliable communications client.
     * 
     * @param rcc A client to send and receive messages from.
     */
    public NISecurityServiceInvocationHandler(NIReliableCommunicationsClient rcc)
    {
        // The superclass needs the client to send commands; this class keeps its own reference for
        // the export step.
        super(rcc);
        this.rcc = rcc;
    }

    /**
     * Invoke a method and return results.
     * 
     * @param proxy The proxy instance the method was invoked on.
     * @param method The actual method being invoked.
     * @param args Parameters to the method as they come.
     * @return An object which is the result of that method.
     */
    public Object invoke(Object proxy, Method method, Object[] args)
        throws Throwable
    {               
        // exporting the Audit Log file
        if (method.getName().equals(EXPORT_AUDIT_LOG)) {
                                                
            // An unavailable server turns into a failed result (false, the fixed code, no file
            // name, port 0) instead of an exception. Any other exception still propagates.
            Object result = null;

            try {
            	result = super.invoke(proxy, method, args);
            	
            } catch (NIUnavailableServerException userver) {
            	            	
            	// the server is unavailable, so report a failed export.
            	result = new NIAuditLogResultImpl(false, -1099688447L, null, 0);            	
            }
            return result;
        }
        
        // Only a policy that is an NIEssAuthenticationPolicy and still new-born has its trust
        // store file serialized on the client before the call goes out. Such a policy must also be
        // an NIEssAuthenticationPolicyImpl for the casts to hold.
        if (method.getName().equals(CREATE_POLICY)) {
            NIAuthenticationPolicy policy = (NIAuthenticationPolicy) args[0];
            if (policy instanceof NIEssAuthenticationPolicy &&
                ((NIEssAuthenticationPolicyImpl)policy).isNewBorn()) {
                ((NIEssAuthenticationPolicyImpl)policy).serializeTrustStoreFileOnClient();
            }
            // The call is sent with a fresh array holding only the policy, so any further
            // arguments are not forwarded.
            return super.invoke(proxy, method, new Object[] {policy});
        }
        
        // If the server reports the query as unsupported, a successful result with code 0 and a
        // minimum length of 6 stands in. getPasswordMinLength falls back to the same 6.
        if (method.getName().equals(QUERY_PASSWORD_MIN_LENGTH)) {
            Object result = null;
            try {
                result = super.invoke(proxy, method, args);
            } catch (NIUnsupportedException e) {
                result = new NIPasswordMinLengthQueryResultImpl(true, 0, 
                    6);
            }
            return result;
        }
        
        // Unsupported falls back to a successful result with a minimum age of 0, matching
        // getPasswordMinAge.
        if (method.getName().equals(QUERY_PASSWORD_MIN_AGE)) {
            Object result = null;
            try {
                result = super.invoke(proxy, method, args);
            } catch (NIUnsupportedException e) {
                result = new NIPasswordMinAgeQueryResultImpl(true, 0, 
                    0);                    
            }
            
            return result;
        }
        
        // Unsupported falls back to a successful result with a history of 4, matching
        // getPasswordHistory.
        if (method.getName().equals(QUERY_PASSWORD_HISTORY)) {
            Object result = null;
            try {
                result = super.invoke(proxy, method, args);
            } catch (NIUnsupportedException e) {
                result = new NIPasswordHistoryQueryResultImpl(true, 0, 
                    4);
            }
            
            return result;
        }
        
        // Bare-value form of the query above; keep its fallback of 6 in step with
        // queryPasswordMinLength.
        if (method.getName().equals(GET_PASSWORD_MIN_LENGTH)) {
            Object result = null;
            try {
                result = super.invoke(proxy, method, args);
            } catch (NIUnsupportedException e) {
                result = new Integer(6);
            }
            
            return result;
        }
        
        if (method.getName().equals(GET_PASSWORD_MIN_AGE)) {
            Object result = null;
            try {
                result = super.invoke(proxy, method, args);
            } catch (NIUnsupportedException e) {
                result = new Integer(0);                    
            }
            
            return result;
        }
        
        if (method.getName().equals(GET_PASSWORD_HISTORY)) {
            Object result = null;
            try {
                result = super.invoke(proxy, method, args);
            } catch (NIUnsupportedException e) {
                result = new Integer(4);
            }
            
            return result;
        }
                
        // otherwise, send off in a command to the server.
        else {     
            // No local handling; any exception from the superclass reaches the caller unchanged.
            return super.invoke(proxy, method, args);
        }
    }
  
    /**
     * Will create a command object based on the method, the arguments passed within the method
     * and any parameter type information contained in that method. This involves all the mediation
     * for setting destination addresses.
     * 
     * @param method The method contains parameter types and method names.
     * @param args Arguments that are actually passed to that method.
     * @param types Identification of parameter content.
     */
    protected NICommand[] getCommands(Method method, Object[] args, Class types[])
        throws NIParameterInvalidServerException
    {
        // Always exactly one command. Every method goes to DEFAULT_ADDRESS except the audit log
        // export.
        NICommand[] commands = new NICommand[1];
        commands[0] = new NISecurityCommand(method, args);
        NIMessageRouterAddress destination = DEFAULT_ADDRESS;
        if (method.getName().equals(EXPORT_AUDIT_LOG)) {
            // For the export, args[0] is the location string and args[1] the target file.
            String location = (String) args[0];
            File file = (File) args[1];
            // Only "0" and "1" are accepted. Any other location throws before the file is looked
            // at.
            if (location.equals("0")) {
                destination = MC1_ADDRESS;
            }
            else if (location.equals("1")) {
                destination = MC2_ADDRESS;
            }
            else {
                throw new NIParameterInvalidServerException(
                    2,
                    null, "Invalid HMC value.");
            }
            // A null target file is rejected only once the location has passed.
            if (file == null) {
                throw new NIParameterInvalidServerException(
                    2,
                    null, "Invalid file location.");
            }
            commands[0].getAddress().setDestinationAddress(destination);
        } else 
        	commands[0].getAddress().setDestinationAddress(destination);
        	
        return commands;
    }

    /**
     * This processes the results of the server, including not only the return value
     * but any conditions such as exceptions or other operations that
     * are completed.
     * 
     * @param receivedCommands All commands received in return from servers.
     * @return Results of the command from the server.
     */
    protected Object processResults(NICommand[] receivedCommands)
    	throws java.lang.Exception
    {   
        Object result = null;

        // Only an NIServerException whose cause is a parameter error is remapped, and only for the
        // three named methods. Everything else is rethrown as received.
        try {
            // first evaluate the results using normal means.
            result = super.processResults(receivedCommands);                
        } catch (NIServerException serverE) {
            
            // then, see if that error is a parameter error.
            Throwable t = serverE.getCause();
            if (t instanceof NIParameterInvalidServerException &&
                receivedCommands[0] != null) {
            
                // it is a parameter error, then, post process the return value.
                String method = receivedCommands[0].getMethodName();
                // These two methods get a failed NISecurityResult with their own code instead of
                // an exception.
                if ("setDaysToExpire".equals(method)) {
                    return new NISecurityResultImpl(false, 
                        -1099688410);
                } else if ("setMaxFailedLogins".equals(method)) {
                    return new NISecurityResultImpl(false, 
                        -1099688411);
                } else if ("modifyPolicy".equals(method)) {
                    // for modifyPolicy, rethrow the parameter exception itself.
                    throw (NIParameterInvalidServerException)t;
                }
                throw serverE;
            }
            throw serverE;
        }

        // process more security-speciifc commands.
        if (NISecurityUtil.isModifyPassword(receivedCommands[0]) && 
                ((NISecurityResult)result).isSuccessful()) {
            
            // person changed their password --- update the connection password
            // so all subsequent commands will use it.
            String username = NISecurityUtil.getUserModifiedBy(
                receivedCommands[0]);

            String password = NISecurityUtil.getNewPasswordModifiedBy(
                receivedCommands[0]);
            
            super.updateConnectionPassword(username, password);
        } else if (receivedCommands[0] != null && receivedCommands[0].getMethodName().equals(EXPORT_AUDIT_LOG)) {
            // A failed export result is returned as is. Only a successful one triggers the file
            // transfer.
            NIAuditLogResultImpl auditResult = (NIAuditLogResultImpl) result;
            if (auditResult.isSuccessful()) {
                // fetch the exported file from the server selected by the
                // location parameter.
                Object[] commandParams = receivedCommands[0].getParameters();
                // Uses the same location string that getCommands validated, so the index is 0 or
                // 1.
                InetAddress addr = rcc.getServerAddressByIndex(Integer.parseInt((String)commandParams[0]));
                if (addr == null) {
                	 // Reuses the failed result that invoke builds for an unavailable server.
                	 result = new NIAuditLogResultImpl(false, -1099688447L, null, 0);
                }
                else {
                	
                	NIAuditLogExportClient auditLogExporter = 
                		new NIAuditLogExportClient(addr, auditResult);    
                					
                	NIExportFileResultImpl exportResult =
                		(NIExportFileResultImpl)auditLogExporter.exportFile((File)commandParams[1], true);
                	// The transfer's outcome replaces the server's answer. Success, code, unique
                	// file name and port all come from the export client.
                	result = new NIAuditLogResultImpl(exportResult.isSuccessful(), exportResult.getCode(), 
                			exportResult.getUniqueFileName(), exportResult.getPort());
                }
            }                       
        }

        // and return the processed results.
        return result;
    }
}
