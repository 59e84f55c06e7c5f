/*
 * Acts as a dynamic-proxy handler that turns each call on a service interface into an NICommand,
 * picks a message-router destination for it, sends it through the reliable communications client
 * and returns the response data. The destination starts as the subclass's getDefaultAddress and is
 * then overridden in one of three ways: domain-service calls go to an HMC address,
 * initial-configuration calls go to an empty-named address, and any other call is routed by
 * passing its first resource-typed argument to the subclass's findAddress. A process-wide counter
 * numbers every call so its "Invoking" and "Returning" debug lines can be matched.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.command.extensions.NICommand;
import com.ibm.storage.ess.ni.communication.extensions.reliable.NIReliableCommunicationsClient;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.messageRouter.common.NIMessageRouterAddress;
import com.ibm.storage.ess.ni.services.NIDomainService;
import com.ibm.storage.ess.ni.services.NIInitialConfigurationService;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Base class for all NIServiceInvocationHandlers.  Sends invocations over the 
 * reliable communication channel and declares the addressing methods.
 */
public abstract class NIServiceInvocationHandler implements InvocationHandler {
	private static final Logger logger = NILoggerFactory.getLogger(
			NIServiceInvocationHandler.class);
    /**
     * Shared by every handler instance and only incremented under the class lock in invoke; like
     * any int, it wraps to negative after Integer.MAX_VALUE calls.
     */
    private static int commandCount = 0;
    /**
     * Public and static, so one value governs the domain-service routing of all handlers; with 4
     * or 1, domain calls fall through to the resource-based routing instead of the fixed HMC
     * address.
     */
    public static int agentType = 0;
    private NIReliableCommunicationsClient rcc = null;
    
    public NIServiceInvocationHandler(NIReliableCommunicationsClient rcc) {
    	this.rcc = rcc;
    }
    
    /**
     * Builds one debug line of the form "Invoking name (count): " followed by the comma-separated
     * arguments, with null printed as "null". Array arguments are expanded element by element, and
     * an empty array adds nothing after its separator. For example, args {"a", new int[]{1,2}} log
     * as "a, [ 1, 2]".
     */
    private void logParameters(Method method, Object[] args, int count) {
    	// set up a string buffer...
    	StringBuffer logString = new StringBuffer();
    	
    	// log the method.
    	logString.append("Invoking ");
    	logString.append(method.getName());
        logString.append(" (");
        logString.append(count);
        logString.append("): ");

        // log the parameters
        if (args == null || args.length == 0) {
        	logString.append("No parameters.");
        } else {
        	for (int i = 0; i < args.length; i++) {
        		if (args[i] != null && args[i].getClass().isArray()) {
        			// we have an array of objects
        			if (i != 0) logString.append(", ");
        			Object array = args[i];
        			int length = Array.getLength(array);
        			if (length > 0) {
	        			logString.append("[ ");
	        			for (int j = 0; j < length; j++) {
	        				if (j != 0) logString.append(", ");
	        				logString.append(String.valueOf(Array.get(array, j)));
	        			}
	        			logString.append("]");
        			}
        		} else {
        			// we have some sort of singular object
        			if (i != 0) logString.append(", ");
        			logString.append(String.valueOf(args[i]));
        		}
    		}
        }
		
		logString.setLength(logString.length());
    	
		// log the string.
    	logger.debug_general(logString.toString());
    }
    
    /**
     * Uses the same count as logParameters, so the two lines for one call can be paired even when
     * calls interleave across threads.
     */
    private void logResult(Object result, Method method, int count) {
    	// set up a string buffer...
    	StringBuffer logString = new StringBuffer();
    	
    	logString.append("Returning ");
    	logString.append(method.getName());
        logString.append(" (");
        logString.append(count);
        logString.append("): ");

    	// log the result
        logString.append(String.valueOf(result));
		
		logString.setLength(logString.length());
    	
		// log the string.
    	logger.debug_general(logString.toString());
    }
    
    /**
     * The main entry point for all RPC-related calls and the main piece of
     * the code to review for correctness in checking the destination addressing.
     */
    public Object invoke(Object proxy, Method method, Object[] args)
        throws Throwable {
    	int count;
    	// The lock is on the class rather than the instance because commandCount is static, so
    	// handlers on different threads still receive distinct numbers.
    	synchronized (NIServiceInvocationHandler.class) {
    		count = commandCount++;
    	}
        logParameters(method, args, count);
        NICommand comm;
        Class[] types = method.getParameterTypes();
        // This is evaluated before the toString check, so any NIParameterInvalidServerException
        // from the subclass surfaces even for toString.
        NIMessageRouterAddress destination = getDefaultAddress();
        if (method.getName().equals("toString"))
            // answer toString locally with the declaring service interface.
            return method.getDeclaringClass().toString();

        // domain service calls from agent types other than 4 and 1 go to the HMC
        if (method.getDeclaringClass().equals(NIDomainService.class) &&
        	(agentType != 4 && agentType != 1)) {
        	destination = new NIMessageRouterAddress(2, "HMC");
        				
        } else if (method.getDeclaringClass().isAssignableFrom(
                NIInitialConfigurationService.class))
            destination = new NIMessageRouterAddress(2, "");
        else {
        	// route by the first resource-typed parameter
        	int i = 0;
        	// i is declared outside the loop so the catch below can report the argument being
        	// examined when the failure happened. The loop stops at the first parameter whose
        	// declared type matches, and checks are made in the order ID, resource, ID pair, then
        	// arrays of each; array arguments route by element 0. If no parameter matches, the
        	// default address stays in force.
        	try {
        	for (i = 0; i < types.length; i++) {
        		  
	        	if (NIResourceID.class.isAssignableFrom(types[i])) {
		            destination = findAddress((NIResourceID)args[i]);
		            break;
	        	}
	        	else if (NIResource.class.isAssignableFrom(types[i])) {
		                destination = findAddress(((NIResource) args[i]).getID());
		                break;
			    }
	        	else if (NIResourceIDPair.class.isAssignableFrom(types[i])) {
	                destination = findAddress(((NIResourceIDPair) args[i]).getSource());
	                break;
		        }
	        	else if (NIResourceID[].class.isAssignableFrom(types[i])) {
		            destination = findAddress(((NIResourceID[]) args[i])[0]);
		            break;
	        	}
	        	else if (NIResource[].class.isAssignableFrom(types[i])) {
		                destination = findAddress(((NIResource[]) args[i])[0].getID());
		                break;
			    }
	        	else if (NIResourceIDPair[].class.isAssignableFrom(types[i])) {
	                destination = findAddress(((NIResourceIDPair[]) args[i])[0].getSource());
	                break;
		        }
            }
            }
    		catch (NIParameterInvalidServerException npie) {
    			// An NIParameterInvalidServerException from findAddress is passed through
    			// unchanged rather than being rewrapped below.
    			throw npie;
    		}
            catch (Exception e) {
            	// Other failures are reported as an invalid parameter with code 2 and the
            	// offending argument. Examples are a null NIResource argument failing in getID, or
            	// an empty array failing at index 0.
            	throw new NIParameterInvalidServerException(2, args[i]);            	
            }                        
        }
        	
        // send the command to the destination.
        comm = new NICommand(method, args);
        comm.getAddress().setDestinationAddress(destination);
        comm = rcc.send(comm);
        // checkException runs before the response is read, so the result is logged and returned
        // only after that check has passed.
        comm.checkException();
        logResult(comm.retrieveResponseData(), method, count);
        return comm.retrieveResponseData();
    }

    /**
     * Returns the default address of the subclass.  
     */
    abstract protected NIMessageRouterAddress getDefaultAddress() throws NIParameterInvalidServerException; 
    /**
     * Subclasses map a resource ID to its router address; invoke relies on them to reject IDs they
     * cannot route by throwing NIParameterInvalidServerException.
     */
    protected abstract NIMessageRouterAddress findAddress(NIResourceID resID) throws NIParameterInvalidServerException;
}
