/*
 * Base class for agents that turn configuration requests into resource-manager calls through
 * NIMcApiAdapter, then turn the returned handle into NI result objects. Each operation follows the
 * same sequence. It issues the call to get a result handle and asks the shared NIResultReceiver
 * whether that handle carries an error. It then builds an unsuccessful result from the error code,
 * or converts the response payload through a converter the caller supplies. Last, it releases the
 * handle. Most overloads only fill in defaults, such as the local session from NIMcSessionManager
 * or both query flags set to true, and delegate to a fuller variant. Converters supply the select
 * strings that pick resources by ID and map attribute arrays to resources or results.
 */
package com.ibm.storage.ess.ni.agent.common;

import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.rmcjni.McQueryRsp;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIBatchResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceCreationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryClassActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.domain.NIEKMServerConverter;
import com.ibm.storage.ess.ni.agent.common.rmcutil.NIMcApiAdapter;
import com.ibm.storage.ess.ni.agent.common.rmcutil.NIMcSessionManager;
import com.ibm.storage.ess.ni.agent.common.rmcutil.NIResultReceiver;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIConfigBatchResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigCreatedResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.results.NIConfigResultImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

 public abstract class NIConfigServiceAgent {

	private static final Logger logger = NILoggerFactory.getLogger(NIConfigServiceAgent.class);
	/**
	 * Shared receiver that holds the outcome of each adapter call, keyed by handle. Each method
	 * here reads the error flag, the code or the payload from it, then releases that handle once
	 * the result object has been built.
	 */
	private static final NIResultReceiver rr = NIResultReceiver.getResultReceiver();

	 /**
	  * @param className
	  * @param selectString
	  * @param pAttributes
	  * @param converter
	  * @param sessionH
	  * @return NIConfigQueryResult
	  * @throws NIServerException
	  */
	protected NIConfigQueryResult executeEkmQuery(String className, String selectString, 
			 String[] pAttributes, NIEKMServerConverter converter
			, long sessionH) 
	throws NIServerException 
	{
		// Only the persistent attribute list is passed. The dynamic and class attribute lists are
		// null and both query flags are false.
		long resultHandle = NIMcApiAdapter.getResource(sessionH, className, selectString, pAttributes, null, null, false, false);

		NIConfigQueryResult result;
		if (rr.hasError(resultHandle)) {
			result = new NIConfigQueryResultImpl(null, false, (int) rr.getErrorCode(resultHandle));
		} else {
			// Each row is the attribute set of one matching resource. The EKM converter returns a
			// collection per row, so one row can add several resources. Unlike executeQuery, there
			// is no per-row exception handling, so a converter exception leaves this method.
			McAttribute[][] attributes = (McAttribute[][]) rr.getResult(resultHandle);

			Vector v = new Vector();
			for(int i=0; i<attributes.length; i++) {
				v.addAll(converter.toResources(attributes[i]));
			}

			result = new NIConfigQueryResultImpl(v, true, 0);
		}
		// Released on both the error path and the success path, after the result has been built
		// from the handle's data.
		rr.releaseHandle(resultHandle);

		return result;
	}

	
	/**
	 * @param className
	 * @param selectString
	 * @param resourceConverter
	 * @return
	 * @throws NIServerException
	 */
	protected NIConfigQueryResult executeQuery(String className, String selectString, NIResourceConverter resourceConverter) 
	throws NIServerException 
	{
		// enable dynamic query as a default
		return executeQuery(className, selectString, resourceConverter, NIMcSessionManager.localSession, true, true);
	}

	/**
	 * @param className
	 * @param selectString
	 * @param resourceConverter
	 * @param doDynamicQuery
	 * @param doClassQuery
	 * @return
	 * @throws NIServerException
	 */
	protected NIConfigQueryResult executeQuery(String className, String selectString, NIResourceConverter resourceConverter,
			boolean doDynamicQuery, boolean doClassQuery)
	throws NIServerException 
	{
		// Uses the local session but keeps the caller's dynamic and class flags.
		return executeQuery(className, selectString, resourceConverter, NIMcSessionManager.localSession, doDynamicQuery, doClassQuery);
	}

	/**
	 * @param className
	 * @param selectString
	 * @param resourceConverter
	 * @param sessionH
	 * @param doDynamicQuery
	 * @param doClassQuery
	 * @return
	 * @throws NIServerException
	 */
	protected NIConfigQueryResult executeQuery(String className, String selectString, NIResourceConverter resourceConverter,
			long sessionH,
			boolean doDynamicQuery, boolean doClassQuery)
	throws NIServerException 
	{
		// Passes null for all three attribute lists and forwards everything else unchanged.
		return executeQuery(className, selectString, null, null, null, resourceConverter, sessionH, doDynamicQuery, doClassQuery);
	}
	
	
	
	/**
	 * @param className
	 * @param selectString
	 * @param pAttributes
	 * @param dAttributes
	 * @param cAttributes
	 * @param resourceConverter
	 * @param sessionH
	 * @param doDynamicQuery
	 * @param doClassQuery
	 * @return
	 * @throws NIServerException
	 */
	protected NIConfigQueryResult executeQuery(String className, String selectString, 
			 						   String[] pAttributes, String[] dAttributes, String[] cAttributes,
			 						   NIResourceConverter resourceConverter, long sessionH,
									   boolean doDynamicQuery, boolean doClassQuery)
	throws NIServerException 
	{
		
		// Fullest query form. Every other executeQuery overload ends up here.
		long resultHandle = NIMcApiAdapter.getResource(sessionH, className, selectString, 
				                                       pAttributes, dAttributes, cAttributes,
				                                       doDynamicQuery, doClassQuery);

		NIConfigQueryResult result;
		if (rr.hasError(resultHandle)) {
			// A failed query carries no resource list. The long error code is narrowed to int for
			// the result.
			result = new NIConfigQueryResultImpl(null, false, (int) rr.getErrorCode(resultHandle));
		} else {
			McAttribute[][] attributes = (McAttribute[][]) rr.getResult(resultHandle);

			Vector v = new Vector();
			for(int i=0; i<attributes.length; i++) {
				// A row that fails to convert is logged and skipped, and a null from the converter
				// is dropped, so one bad row never fails the whole query. Example: with three rows
				// where the second throws, the result is successful with two resources.
				try {
					NIResource resToAdd = resourceConverter.toResource(attributes[i]);
					if (resToAdd != null)
						v.add(resToAdd);
				} catch (Exception e) {
					logger.throwable(e);
				}
				
				
			}

			result = new NIConfigQueryResultImpl(v, true, 0);
		}
		rr.releaseHandle(resultHandle);

		return result;
	}

	/**
	 * Explicit session, with dynamic and class query both enabled, as in the three-argument form.
	 */
	protected NIConfigQueryResult executeQuery(String className, String selectString, NIResourceConverter resourceConverter, long sessionH) 
	throws NIServerException
	{
		// enable dynamic query as a default
		return executeQuery(className, selectString, resourceConverter, sessionH, true, true);
	}


	protected NIConfigResult executeModify(String className, 
										   NIResource resource, NIResourceModificationConverter converter) 
	throws NIServerException
	{
		// Same as the four-argument form on the local session.
		return executeModify(className, resource, converter, NIMcSessionManager.localSession);
	}


	protected NIConfigResult executeModify(String className, 
										   NIResource resource, NIResourceModificationConverter converter, long sessionH) 
	throws NIServerException
	{
		NIConfigResult result;
		try {
			// The select string built from the resource's ID picks the resource to change, and the
			// converter builds the attribute values to set. Both converter calls are inside the
			// try, so a parameter exception from them is handled the same way as one from the
			// adapter.
			long resultHandle = NIMcApiAdapter.modifyResource(sessionH, className, converter.toSelectString(resource.getID()), converter.toMcAttributes_forModify(resource));
			if (rr.hasError(resultHandle)) {
				result = new NIConfigResultImpl(resource.getID(), false, (int) rr.getErrorCode(resultHandle));
			} else {
				result = new NIConfigResultImpl(resource.getID(), true, 0);
			}
			rr.releaseHandle(resultHandle);
		} catch (NIParameterInvalidServerException e) {
			logger.throwable(e);
			// A parameter error that carries a reason becomes an unsuccessful result holding that
			// reason code. Without a reason, the exception is rethrown to the caller.
			if (e.getReason() != null) {
				result = new NIConfigResultImpl(resource.getID(), false, e.getReason().intValue());
			} else {
				throw e;
			}
		}

		return result;
	}

	@SuppressWarnings("unchecked")
	protected NIConfigCreatedResult executeCreate(String className, 
												  NIResource resource, NIResourceCreationConverter converter) 
	throws NIServerException
	{
		NIConfigCreatedResult result;
		try {
			// Creation always runs on the local session.
			long resultHandle = NIMcApiAdapter.createResource(NIMcSessionManager.localSession, className, converter.toMcAttributes_forCreate(resource));
			if (rr.hasError(resultHandle)) {
				result = new NIConfigCreatedResultImpl(resource.getID(), false, (int) rr.getErrorCode(resultHandle));
			} else {
				// On success only the first query response is read. Its attributes yield the ID of
				// the new resource, which takes the place of the input resource's ID in the
				// result.
				McQueryRsp response = ((McQueryRsp[]) rr.getResult(resultHandle))[0];

				NIResourceID id = converter.toResourceID(response.getAttributes());
				result = new NIConfigCreatedResultImpl(id, true, 0);
			}
			rr.releaseHandle(resultHandle);
		} catch (NIParameterInvalidServerException e) {
			logger.throwable(e);
			if (e.getReason() != null) {
				result = new NIConfigCreatedResultImpl(resource.getID(), false, e.getReason().intValue());
			} else {
				throw e;
			}
		}

		return result;
	}


	protected NIConfigResult executeDelete(String className, 
										   NIResourceID id, NIResourceConverter converter) 
	throws NIServerException
	{
		// Delegates with null options.
		return executeDelete(className, id, null, converter);
	}


	protected NIConfigResult executeDelete(String className, 
										   NIResourceID id, 			
										   CtStructuredData options, 
										   NIResourceConverter converter) 
	throws NIServerException
	{
		// Deletion always runs on the local session. The options may be null, as the shorter
		// overload passes.
		long resultHandle = NIMcApiAdapter.deleteResource(NIMcSessionManager.localSession, className, converter.toSelectString(id), options);
		
		NIConfigResult result;
		if (rr.hasError(resultHandle)) {
			result = new NIConfigResultImpl(id, false, rr.getErrorCode(resultHandle));
		} else {
			result = new NIConfigResultImpl(id, true, 0);
		}
		rr.releaseHandle(resultHandle);

		return result;
	}
	
	protected NIConfigResult executeAction(String className, 
			                               NIResourceID id, 
			                               NIResourceConverter converter, 
			                               String actionName, 
			                               CtStructuredData data)
	throws NIServerException
	{
		// Same action on the local session.
		return executeAction(className, id, converter, actionName, data, NIMcSessionManager.localSession);
	}

	protected NIConfigResult executeAction(String className, 
			                               NIResourceID id, 
			                               NIResourceConverter converter, 
			                               String actionName, 
			                               CtStructuredData data,
			                               long sessionH)
	throws NIServerException
	{
		
		// The action is aimed at the resources matched by the select string derived from the ID.
		long resultHandle = NIMcApiAdapter.invokeResourceAction(sessionH, className, converter.toSelectString(id), actionName, data);
		
		NIConfigResultImpl result;
		if (rr.hasError(resultHandle)) {
			result = new NIConfigCreatedResultImpl(id, false, (int) rr.getErrorCode(resultHandle));
			// Even on error, the response payload is examined. Within the first response row, the
			// first response that has an error and a message other than the empty string has that
			// message attached as the single message variable, and the scan stops. Example: for a
			// row of [ok, error with "", error with "X"], only "X" is attached.
			Object [] tmp = rr.getResult(resultHandle);
			McActionRsp[] [] resp = null;
			//test if result is not null
			if (tmp != null && tmp instanceof McActionRsp [][]){				
				resp = (McActionRsp [][]) tmp;
				//test if resp is ok	
				if (resp != null && resp.length > 0){
					//test if first element is ok
					if (resp[0] != null){
						for (int k=0; k<resp[0].length; k++){
							//test if k element is ok
							if (resp[0][k] != null && resp[0][k].hasError()){
								
								String msg = resp[0][k].getErrorMessage();
								if (!"".equalsIgnoreCase(msg)){
									result.setMsgVariables(new String [] {msg});
									break; //break out of loop
								}
								
							}
						}
					}
				}
				
			}
		} else {
			// Success needs no payload, only the ID and a zero code.
			result = new NIConfigResultImpl(id, true, 0);
		}
		rr.releaseHandle(resultHandle);

		return result;		
	}
	
	@SuppressWarnings("unchecked")
	protected NIResult executeQueryAction(String className, 
			                              NIResourceID id, 
			                              NIResourceQueryActionConverter converter, 
			                              String actionName, 
			                              CtStructuredData data,
			                              Class resultClass)
	throws NIServerException
	{
		// Goes through the session-taking overload, which derives the select string from the ID.
		return executeQueryAction(className, id, converter, actionName, data, resultClass, NIMcSessionManager.localSession );
	}	
	
	@SuppressWarnings("unchecked")
	protected NIResult executeQueryAction(String className, 
								          NIResourceID id, 
								          NIResourceQueryActionConverter converter, 
								          String actionName, 
								          CtStructuredData data,
								          Class resultClass,
								          String selectString,
								          long sessionH)
	throws NIServerException
	{

		// The select string comes from the caller rather than from the ID. The ID is still used
		// for its ESS value during conversion.
		long resultHandle = NIMcApiAdapter.invokeResourceAction(sessionH, className, selectString, actionName, data);
	
		NIResult result;
		if (rr.hasError(resultHandle)) {
			// The failed result is built by reflection, because the concrete result type is known
			// only through resultClass. It can be null if construction fails.
			result = getFailedResult(resultClass, rr.getErrorCode(resultHandle));
	
		} else {
			McActionRsp [][] rsp = (McActionRsp[][]) rr.getResult(resultHandle);
			// Only the first row of action responses is converted.
			result = converter.convertQueryAction(actionName, rsp[0], id.getESS());
		}
		rr.releaseHandle(resultHandle);
	
		return result;
	}	
	
	@SuppressWarnings("unchecked")
	protected NIResult executeQueryAction(String className, 
								          NIResourceID id, 
								          NIResourceQueryActionConverter converter, 
								          String actionName, 
								          CtStructuredData data,
								          Class resultClass,
								          long sessionH)
	throws NIServerException
	{

		// Derives the select string from the ID, then delegates.
		return executeQueryAction(className, id, converter, actionName, data, resultClass, converter.toSelectString(id), sessionH);

	}	
	
	protected NIConfigResult executeClassAction(String className, 
            NIResourceID id, 
            NIResourceConverter converter, 
            String actionName, 
            CtStructuredData data)
	throws NIServerException
	{

		// A class action is not aimed at a particular resource; the ID only labels the result.
		long resultHandle = NIMcApiAdapter.invokeClassAction(NIMcSessionManager.localSession, className, actionName, data);
		
		NIConfigResult result;
		if (rr.hasError(resultHandle)) {
			result = new NIConfigCreatedResultImpl(id, false, (int) rr.getErrorCode(resultHandle));
		} else {
			result = new NIConfigResultImpl(id, true, 0);
		}
		rr.releaseHandle(resultHandle);
		
		return result;		
	
	}
	
	protected NIConfigBatchResultImpl[] executeBatchClassAction(String className, 
                                                                NIResourceID id, 
                                                                NIBatchResourceConverter converter, 
                                                                String actionName, 
                                                                CtStructuredData data)
    throws NIServerException
    {

	NIConfigBatchResultImpl[] result = null;
    long resultHandle = NIMcApiAdapter.invokeClassAction(NIMcSessionManager.localSession, className, actionName, data);
    
    
    
    if (rr.hasError(resultHandle)) 
    {
        // An error yields a one-element array holding the error code. A success yields whatever
        // array the batch converter builds from the first response row.
        result = new NIConfigBatchResultImpl[] { new NIConfigBatchResultImpl(id, false, (int) rr.getErrorCode(resultHandle), false)} ;
    } 
    else 
    {
    	McClassActionRsp[][] rsp = (McClassActionRsp[][]) rr.getResult(resultHandle);
        result = converter.convertBatchResponseAction(id.getESS(), rsp[0]);
    }
    rr.releaseHandle(resultHandle);
    
    return result;		

	}	
	
	@SuppressWarnings("unchecked")
	protected NIResult executeQueryClassAction(String className, 
                                               NIResourceID id, 
                                               NIResourceQueryClassActionConverter converter, 
                                               String actionName, 
                                               CtStructuredData data,
                                               Class resultClass)
	    throws NIServerException
	{
	
		// Same call as executeClassAction, but the response is converted into a typed result
		// rather than a plain success flag.
		long resultHandle = NIMcApiAdapter.invokeClassAction(NIMcSessionManager.localSession, className, actionName, data);
		
		NIResult result;
		if (rr.hasError(resultHandle)) 
		{
			// The unsuccessful result is built reflectively from resultClass, as in
			// executeQueryAction.
			result = getFailedResult(resultClass, rr.getErrorCode(resultHandle));

		} 
		else 
		{
			McClassActionRsp[][] rsp = (McClassActionRsp[][]) rr.getResult(resultHandle);
			// Only the first response row is converted, and the ID supplies the ESS value.
			result = converter.convertQueryClassAction(actionName, rsp[0], id.getESS());
		}
		rr.releaseHandle(resultHandle);

		return result;
	}

	/**
	 * @param resources
	 * @param converter
	 * @return
	 * @throws NIServerException
	 */
	protected String createIdQueryString(NIResourceID[] resources, NIResourceConverter converter) 
	throws NIServerException 
	{
		// Joins the select strings of the non-null IDs with OR. A null entry is skipped without
		// leaving a dangling separator. Example: [A, null, B] gives "selA OR selB", while an empty
		// or all-null array gives an empty string.
		StringBuffer buffer = new StringBuffer();
		for(int i=0; i<resources.length; i++) {
			if (resources[i] != null) {
				if (0 != buffer.length()) {
					buffer.append(" OR ");
				}
				
				buffer.append(converter.toSelectString(resources[i]));
			}
		}
		
		return buffer.toString();
	}


	
	@SuppressWarnings("unchecked")
	private static NIResult getFailedResult(Class type, long code) 
	{
		// Uses the first public constructor reported for the class and fills each parameter by
		// type. Every boolean gets false, every long gets the error code and every int gets the
		// code narrowed to int. Other primitives get zero and object parameters get null. Example:
		// a constructor (Object, boolean, int) called with code 5 receives (null, false, 5).
		Constructor c = type.getConstructors()[0];

		Class[] paramTypes = c.getParameterTypes();
		Object[] params = new Object[paramTypes.length];

		for(int i=0; i<paramTypes.length; i++) {
			if (paramTypes[i].isPrimitive()) {
				if (paramTypes[i] == boolean.class) params[i] = new Boolean (false);
				else if (paramTypes[i] == long.class) params[i] = new Long(code);
				else if (paramTypes[i] == int.class) params[i] = new Integer((int)code);
				else if (paramTypes[i] == short.class) params[i] = new Short((short)0);
				else if (paramTypes[i] == byte.class) params[i] = new Byte((byte)0);
				else if (paramTypes[i] == double.class) params[i] = new Double(0.0d);
				else if (paramTypes[i] == float.class) params[i] = new Float(0.0f);
				else if (paramTypes[i] == char.class) params[i] = new Character('\0');
			}  else {
				params[i] = null;
			}
		}
		
		// Any reflection failure is logged and leaves this null, which the query-action methods
		// then return as their result.
		NIResult r = null;
		try {
			r = (NIResult) c.newInstance(params);
		} catch (IllegalArgumentException e) {
			logger.throwable(e);
		} catch (InstantiationException e) {
			logger.throwable(e);
		} catch (IllegalAccessException e) {
			logger.throwable(e);
		} catch (InvocationTargetException e) {
			logger.throwable(e);
		}

		return r;
	}

	
}
