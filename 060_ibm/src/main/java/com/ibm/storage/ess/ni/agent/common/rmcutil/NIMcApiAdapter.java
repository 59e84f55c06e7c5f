package com.ibm.storage.ess.ni.agent.common.rmcutil;

import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.rsct.rmcjni.McApi;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.rmcjni.McClassQueryRsp;
import com.ibm.rsct.rmcjni.McDefRsrcRsp;
import com.ibm.rsct.rmcjni.McEnumResourcesRsp;
import com.ibm.rsct.rmcjni.McErrorAttr;
import com.ibm.rsct.rmcjni.McQueryRsp;
import com.ibm.rsct.rmcjni.McResponse;
import com.ibm.rsct.rmcjni.McSetRsp;
import com.ibm.rsct.rmcjni.McUndefRsrcRsp;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtBinary;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtFloat32;
import com.ibm.rsct.util.CtFloat32Array;
import com.ibm.rsct.util.CtFloat64;
import com.ibm.rsct.util.CtFloat64Array;
import com.ibm.rsct.util.CtInt32;
import com.ibm.rsct.util.CtInt32Array;
import com.ibm.rsct.util.CtInt64;
import com.ibm.rsct.util.CtInt64Array;
import com.ibm.rsct.util.CtRsrcHandle;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CtUint32;
import com.ibm.rsct.util.CtUint32Array;
import com.ibm.rsct.util.CtUint64;
import com.ibm.rsct.util.CtUint64Array;
import com.ibm.rsct.util.CuException;
import com.ibm.storage.ess.logging.SmartLogger;
import com.ibm.storage.ess.ni.commandagent.infrastructure.NICommandProcessor;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.sysmgtlib.unix.rmc.RMCClassServiceImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Interface to the McApi processing methods.
 *
 */


public class NIMcApiAdapter {

	private static final SmartLogger logger = 
        new SmartLogger(NIMcApiAdapter.class, true);

	/*
	 * The following attribute constants are also defined in rmctypes.bnf,
	 * which is part of the RSCT driver's RMC piece.  If the value changes in
	 * rmctypes.bnf then it needs to be changed here.
	 */
    private static final int RMC_EMISSINGPATTRVALUES = 0x00040006;
    private static final int RMC_EMISSINGDATTRVALUES = 0x00040019;
    private static final int RMC_NODE_UNAVAILABLE = 0x00040014;
  
    /**
     * Holds the locks used by deleteResource so that two deletes with the same
     * resource class name and select string do not run at the same time.
     * Each entry holds the lock object and its reference count.
     */
    private static HashMap locks = new HashMap();
	
    // The following representation of time expresses approximately 330 seconds.
    private static final long LPAR_MAX_TIMEOUT = 5500 * 60;
        
    // Ensure that we retry only 5 times before giving up and returning failure
    private static final int LPAR_MAX_RETRIES = 5;
    
    // The amount of time to sleep before trying again if the return code is bad
    private static final long LPAR_COMMAND_SLEEP_TIME = 5 * 1000;
	
	/**
	 * Everything here is static, so the class is not meant to be instantiated.
	 */
	private NIMcApiAdapter() {
		
	}

	/**
	 * Convers the current thread into NICommandProcessor thread if appropriate.
	 * @return Returns the prologue to print for this thread.  Format will be
	 * "CP#X:" where X is the number of this thread pool
	 */
    private static String getPrologue() {
        // Threads that are not NICommandProcessor get an empty prologue. Otherwise the result is,
        // e.g., "CP#3: " with a trailing space so the message can be appended directly.
        String prologue = "";
        if (Thread.currentThread() instanceof NICommandProcessor) {
            NICommandProcessor cp = (NICommandProcessor) Thread.currentThread();
            prologue = "CP#" + cp.getNumber() + ": ";
        }
        return prologue;
    }

	/**
	 * Creates (defines) a resource.  If there are several attributes to be
	 * set and it is important that they happen all at once, then this is the
	 * way to do it, as opposed to creating it with one default attribute and
	 * doing a modify to set the rest, 'cause there is no rollback for the modify.
	 * @return resultHandle : callers need to keep track of the resultHandle returned 
	 * 	by this method. Callers can get the result from the NIResultReceiver
	 * 	with this handle after this method returns.
	 */
    public static long createResource(long session,
    		String rsrcClassName,
    		McAttribute[] attributes) throws NIServerException {
    	// The handle is reserved before the session check so that a closed session can still
    	// report its failure through the handle.
    	NIResultReceiver rr = NIResultReceiver.getResultReceiver();
    	long resultHandle = rr.reserveHandle();

		/*
		 * If the session is closed, no call to McApi will be made, 
		 * since sending a query handle to RMC on a closed session will
		 * get the "invalid query handle" return code.
		 */
		long realSessionHndl = getSessionHandle(session, resultHandle);
        if (realSessionHndl == NIMcSessionManager.sessionClosed) {
        	//the result (failure) is already set in the rr, just return the handle.
        	return resultHandle;
        }

        McDefRsrcRsp defineResponse;
        try {
            logger.debug_general(getPrologue() + "Calling McApi.defineResource_BP(" + realSessionHndl + ", " + rsrcClassName + ", " + toMcAttributesString(attributes)
                    + ", " + null + ")");
            defineResponse = McApi.defineResource_BP(realSessionHndl, rsrcClassName,
        			attributes, null);
            logger.debug_general(getPrologue() + "Returned from McApi.defineResource_BP(" + realSessionHndl + ", " + rsrcClassName + ", " + toMcAttributesString(attributes)
                    + ", " + null + ")");
        } catch(CuException e) {
    		processCuException(e, session, rsrcClassName);
    		rr.setError(resultHandle, convertRasError(e.getErrorId()));
    		return resultHandle;
        }
        if (defineResponse == null) {
        	logger.error(getPrologue() + "Read no data from RMC when trying to define resource " + rsrcClassName);
        	// On every path that throws, the reserved handle is released because the caller never
        	// receives it. Every path that returns must set either a result or an error on it.
        	rr.releaseHandle(resultHandle);
        	throw new NIServerException(0,
        			"Read no data from RMC when trying to define resource " + rsrcClassName);
        }
        if (defineResponse.hasError()) {
        	/*
        	 * TODO: at what point would you ever want to throw a checked 
        	 * exception instead of just returning a failure result?  That should
        	 * be the case for response parameters, but errors within
        	 * the command execution...?
        	 */        	
        	logger.error(getPrologue() + "RMC error when trying to define resource " + rsrcClassName + ".  RMC Error: "
        			+ defineResponse.getErrorMessage());
        	// We translate RMC specific return values to something generic
        	rr.setError(resultHandle, convertRasError(defineResponse));
        	return resultHandle;
        }
        CtRsrcHandle resourceHndl = 
        		defineResponse.getResourceHandle();
        if (resourceHndl == null) {
        	logger.error(getPrologue() + "RMC error when trying to define resource " + rsrcClassName + ".  RMC returned resourceHandle=null");
        	// internal RMC error
        	rr.setError(resultHandle, -1099694074L);
        	return resultHandle;
        }
        
        /*
         * Query the created resource; this query response is the object
         * that we will return to the NIResultReceiver.
         */
        McQueryRsp response;
        try {
            logger.debug_general(getPrologue() + "Calling McApi.queryPHandle_BP(" + realSessionHndl + ", " + toCtDataTypeString(resourceHndl) + ", " + null + ")");
            // The resource is already defined at this point. If this query fails, the error is
            // returned but the new resource is not undefined.
            response = McApi.queryPHandle_BP(realSessionHndl, resourceHndl, 
                      null);
            logger.debug_general(getPrologue() + "Returned from McApi.queryPHandle_BP(" + realSessionHndl + ", " + toCtDataTypeString(resourceHndl) + ", " + null + ")");
        } catch(CuException e) {
            processCuException(e, session, rsrcClassName);
            rr.setError(resultHandle, convertRasError(e.getErrorId()));
            return resultHandle;
        }
        if (response == null) {
        	logger.error(getPrologue() + "Read no data from RMC when trying to query created resource " + rsrcClassName + "  after create succeeded.");
        	rr.releaseHandle(resultHandle);
        	throw new NIServerException(0,
        			"Read no data from RMC when trying to query created resource " + rsrcClassName);
        }
        if (response.hasError()) {
        	/*
        	 * TODO: at what point would you ever want to throw a checked 
        	 * exception instead of just returning a failure result?  That should
        	 * be the case for response parameters, but errors within
        	 * the command execution...?
        	 */        	
        	logger.error(getPrologue() + "RMC error when trying to query created resource " + rsrcClassName + "  after create succeeded.  RMC Error: "
        			+ response.getErrorMessage());
        	// We translate RMC specific return values to something generic
        	rr.setError(resultHandle, convertRasError(response));
        	return resultHandle;
        }
        // The result is a one-element array holding the query of the newly created resource.
        rr.setResult(resultHandle, new McQueryRsp[]{response});
        return resultHandle;
    	
	}

    /**
     * Delete the selected objects.  Use the @param
     * rsrcClassName and @param selectString fields to select the objects for deletion.
     * @return resultHandle : callers need to keep track of the resultHandle returned
     * 	by this method. Callers can get the result from the NIResultReceiver
     * 	with this handle after this method returns.
     */
    public static long deleteResource(long session, String rsrcClassName,
    		String selectString, CtStructuredData options) throws NIServerException {
    	NIResultReceiver rr = NIResultReceiver.getResultReceiver();
    	long resultHandle = rr.reserveHandle();

		/*
		 * If the session is closed, no call to McApi will be made, 
		 * since sending a query handle to RMC on a closed session will
		 * get the "invalid query handle" return code.
		 */
		long realSessionHndl = getSessionHandle(session, resultHandle);

        if (realSessionHndl == NIMcSessionManager.sessionClosed) {
        	//the result (failure) is already set in the rr, just return the handle.
        	return resultHandle;
        }
		
		// The key joins class name and select string with "@". Only calls with exactly the same
		// pair share a lock; different select strings that happen to match the same resources do
		// not.
		String lockKey = rsrcClassName + "@" + selectString;
		// The reference count is raised before blocking on the lock. A waiting thread therefore
		// keeps the entry alive, so every waiter synchronizes on the same object. Each path out of
		// the synchronized block below must call removeLock exactly once to balance this.
		Object lock = addLock(lockKey);
		// Make sure that two accesses with exactly the same rsrcClassName and selectString do not occur
		synchronized(lock)
		{
			McEnumResourcesRsp[] enumResponse;
			
			try {
				logger.debug_general(getPrologue() + "Calling McApi.enumResources_BP(" + realSessionHndl + ", " + rsrcClassName + ", " + selectString + ")");
				enumResponse = McApi.enumResources_BP(realSessionHndl, rsrcClassName,
				           selectString);
				logger.debug_general(getPrologue() + "Returned from McApi.enumResources_BP(" + realSessionHndl + ", " + rsrcClassName + ", " + selectString + ")");
			} catch(CuException e) {
				removeLock(lockKey);
				processCuException(e, session, rsrcClassName);
				rr.setError(resultHandle, convertRasError(e.getErrorId()));
				return resultHandle;
			}
			
			if (enumResponse == null) {
				removeLock(lockKey);
				logger.error(getPrologue() + "Read no data from RMC when trying to enumerate resources for delete " + rsrcClassName);
				rr.releaseHandle(resultHandle);
				throw new NIServerException(0,
						"Read no data from RMC when trying to enumerate resources for delete " + rsrcClassName);
			}
			
			// check the response for null elements 
			if (nullElementInResponse(enumResponse)) {
				removeLock(lockKey);
				rr.releaseHandle(resultHandle);
				logger.error(getPrologue() + "Null element(s) in response from RMC when trying to enumerate resources for delete " + rsrcClassName);
				throw new NIServerException(0,
						"Null element(s) in response from RMC when trying to enumerate resources for delete " + rsrcClassName);
			}

	        // Now we know we have a non-null array to enumResources
	        Vector responseVector = new Vector();
			
			for(int i=0 ; i < enumResponse.length; i++) {
	            if (enumResponse[i].hasError()) {
	                removeLock(lockKey);
	                logger.error(getPrologue() + "RMC error when trying to enumerate resource [" + i + "] for delete " + rsrcClassName + ".  RMC Error: "
	                        + enumResponse[i].getErrorMessage());
	                rr.setError(resultHandle, convertRasError(enumResponse[i]));
	                return resultHandle;
	            }
	            if (enumResponse[i].getResourceHandles() != null) {
	                for(int j=0; j < enumResponse[i].getResourceHandles().length; j++) {
	                	McUndefRsrcRsp undefResponse;
	                	try {
	                		logger.debug_general(getPrologue() + "Calling McApi.undefineResource_BP(" + realSessionHndl + ", " + toCtDataTypeString(enumResponse[i].getResourceHandles()[j]) + ", " + options + ")");
	                		undefResponse = McApi.undefineResource_BP(realSessionHndl,
	                        		enumResponse[i].getResourceHandles()[j], options);
	                		logger.debug_general(getPrologue() + "Returned from McApi.undefineResource_BP(" + realSessionHndl + ", " + toCtDataTypeString(enumResponse[i].getResourceHandles()[j]) + ", " + options + ")");
	                	} catch (CuException e) {
	                		removeLock(lockKey);
	                		processCuException(e, session, rsrcClassName);
	                		rr.setError(resultHandle, convertRasError(e.getErrorId()));
	                		return resultHandle;
	                	}
	                	if (undefResponse == null) {
	                		removeLock(lockKey);
	                		logger.error(getPrologue() + "Read no data from RMC when trying to remove " + rsrcClassName);
	                		rr.releaseHandle(resultHandle);
	                		throw new NIServerException(0,
	                				"Read no data from RMC when trying to get " + rsrcClassName);
	                	}
	                	if (undefResponse.hasError()) {
	                		// Resources undefined earlier in this loop stay deleted. The error
	                		// stops the remaining deletes, but nothing already done is undone.
	                		removeLock(lockKey);
	                		logger.error(getPrologue() + "RMC error when trying to delete resource " + rsrcClassName + ".  RMC Error: "
	                				+ undefResponse.getErrorMessage());
	                		rr.setError(resultHandle, convertRasError(undefResponse));
	                		return resultHandle;
	                	}
	                	responseVector.add(undefResponse);
	                }
	            }
	            else
	            {
	                // An enumeration entry without handles still adds one entry that reports no
	                // error. The result array therefore has one entry per undefined resource plus
	                // one per such entry. An empty enumeration gives an empty array with success.
	                McUndefRsrcRsp undefResponse = new McUndefRsrcRsp() {
	                    public boolean hasError()
	                    {
	                        return false;
	                    }
	                };
	                responseVector.add(undefResponse);
	            }
	        }
		 
	        McUndefRsrcRsp [] responseArray = new McUndefRsrcRsp [responseVector.size()];
	        responseVector.toArray(responseArray);
	        rr.setResult(resultHandle, responseArray);
	        removeLock(lockKey);
		}
    	return resultHandle;

    }
    

    /*
     * Query (get) the current object given the name.
     * Use the @param rsrcClassName and @param selectString fields to select the objects to be queried.
     */
    /**
     * Calls
     * {@link #getResource(long, String, String, boolean, boolean) getResource}
     * with defaults as follows:
     * doDynamicQuery == true
     * doClassQuery   == true
     * @see #getResource(long, String, String, boolean, boolean)
     */
    public static long getResource(long session, String rsrcClassName,
    		String selectString) throws NIServerException {
    	return getResource(session, rsrcClassName, selectString, true, true);
    }
    
    /**
     * Null attribute name lists are passed on unchanged to the RMC queries.
     */
    public static long getResource(long session, String rsrcClassName,
    		String selectString, boolean doDynamicQuery, boolean doClassQuery) throws NIServerException {
    	return getResource(session, rsrcClassName, selectString, null, null, null, doDynamicQuery,
    			doClassQuery);
    }

    /*
     * Query (get) the current object given the name.
     * Use the @param rsrcClassName and @param selectString fields to select the objects to be queried.
     */
    /**
     * Queries the persistent attributes and, if requested, the dynamic and
     * class attributes of the selected resources, and returns them together
     * for each resource.
     */
    public static long getResource(long session, String rsrcClassName, String selectString,
    		String[] pAttributes, String[] dAttributes, String[] cAttributes,
    		boolean doDynamicQuery, boolean doClassQuery) throws NIServerException {
    	NIResultReceiver rr = NIResultReceiver.getResultReceiver();
    	long resultHandle = rr.reserveHandle();

		/*
		 * If the session is closed, no call to McApi will be made, 
		 * since sending a query handle to RMC on a closed session will
		 * get the "invalid query handle" return code.
		 */
		long realSessionHndl = getSessionHandle(session, resultHandle);
        if (realSessionHndl == NIMcSessionManager.sessionClosed) {
        	//the result (failure) is already set in the rr, just return the handle.
        	return resultHandle;
        }
		
        McQueryRsp[] pSelectResponse;
        McQueryRsp[] dSelectResponse;
        McClassQueryRsp[] classPSelectResponse;
        try {
            logger.debug_general(getPrologue() + "Calling McApi.queryPSelect_BP(" + realSessionHndl + ", " + rsrcClassName + ", " + selectString + ", " + pAttributes + ")");
            pSelectResponse = McApi.queryPSelect_BP(realSessionHndl, rsrcClassName, selectString, pAttributes);
            logger.debug_general(getPrologue() + "Returned from McApi.queryPSelect_BP(" + realSessionHndl + ", " + rsrcClassName + ", " + selectString + ", " + pAttributes + ")");
 
            // Skipped queries use empty arrays rather than null, so the null checks and error
            // scans below need no special case for them.
            if (doDynamicQuery) {
                logger.debug_general(getPrologue() + "Calling McApi.queryDSelect_BP(" + realSessionHndl + ", " + rsrcClassName + ", " + selectString + ", " + dAttributes + ")");
                dSelectResponse = McApi.queryDSelect_BP(realSessionHndl, rsrcClassName, selectString,
                        dAttributes);
                logger.debug_general(getPrologue() + "Returned from McApi.queryDSelect_BP(" + realSessionHndl + ", " + rsrcClassName + ", " + selectString + ", " + dAttributes + ")");
            } else {
                /*
                 * The dynamic query is skipped, so set dSelectResponse
                 * to an empty value rather then assigining it to null
                 */
                dSelectResponse = new McQueryRsp[0];
            }

            if (doClassQuery) {
                logger.debug_general(getPrologue() + "Calling McApi.classQueryP_BP(" + realSessionHndl + ", " + rsrcClassName + ", " + null + ", " + cAttributes + ")");
                classPSelectResponse = McApi.classQueryP_BP(realSessionHndl, rsrcClassName, null, cAttributes);
                logger.debug_general(getPrologue() + "Returned from McApi.classQueryP_BP(" + realSessionHndl + ", " + rsrcClassName + ", " + null + ", " + cAttributes + ")");
            }
            /*
             * The class query is skipped, so set classPSelectResponse
             * to an empty value rather then assigining it to null
             */
            else {
                classPSelectResponse = new McClassQueryRsp[0];
            }
        } catch(CuException e) {
            processCuException(e, session, rsrcClassName);
            rr.setError(resultHandle, convertRasError(e.getErrorId()));
            return resultHandle;
        }
        // A null array from any executed query aborts with an exception rather than an error on
        // the result handle.
        if (pSelectResponse == null || dSelectResponse == null || classPSelectResponse == null) {
        	logger.error(getPrologue() + "RMC method returned null when trying to query attributes for " + rsrcClassName + " with select string of " + selectString);        		
        	rr.releaseHandle(resultHandle);
        	throw new NIServerException(0,
        			"RMC method returned null when trying to query attributes for " + rsrcClassName);
        }

        // Check the three arrays for null elements
        if (nullElementInResponse(pSelectResponse) || nullElementInResponse(dSelectResponse) ||
                nullElementInResponse(classPSelectResponse)) {
        	rr.releaseHandle(resultHandle);
        	logger.error(getPrologue() + "Null element(s) in RMC response when trying to query attributes for " + rsrcClassName + " with select string of " + selectString);        		
        	throw new NIServerException(0,
        			"Null element(s) in RMC response when trying to query attributes for " + rsrcClassName);
        }

        // Figure out if the entire call failed with RMC_NO_RESOURCE 
        // error.  This should result in a success.
        int numNoResource = 0;
        for(int i=0; i<pSelectResponse.length; i++) {
    		if(pSelectResponse[i].hasError()) {
    			// RMC no resource error
    			if ( pSelectResponse[i].getError().getErrorId()
    					== 262152 ) {
    				numNoResource++;
    			}
    		}
    	}
        // This also holds when pSelectResponse is empty (0 == 0), so an empty query counts as
        // success with an empty McAttribute[0][] result. Only when every response is the
        // no-resource error, and nothing else, is the whole call treated as success.
        if ( numNoResource == pSelectResponse.length) {
        	/*
        	 * They are all empty, every query resulted in empty result
        	 * AND NO ERROR, so just return a success with an empty result.
        	 */
        	rr.setResult(resultHandle, new McAttribute[0][]);
        	return resultHandle;
        }

        /*	
         * Any errors in any of the querys, the query fails.
         */
        if (hasQueryError(resultHandle, pSelectResponse, dSelectResponse, classPSelectResponse)) {
        	return resultHandle;
        }
        
        /*
			    ++++  successfully returning results (with or without data)  ++++
         */
        // now we know the attribute array is valid, no null pointers

		int numResponses = 0;
		// This count must use exactly the same condition as the fill loop below. Otherwise the
		// array is either too short and overflows, or ends with null rows.
		for(int i=0; i<pSelectResponse.length; i++) {
			// getError() is only called when hasError() is true, so the tolerated
			// missing-persistent-attributes response is included as long as it carries attributes.
			if( (pSelectResponse[i].hasError() == false) ||
					(pSelectResponse[i].getError().getErrorId() ==
						RMC_EMISSINGPATTRVALUES) ) {
                if (pSelectResponse[i].getAttributes() != null) {
				    numResponses++;
                }
			}
		}
			
		McAttribute[][] attributes = new McAttribute[numResponses][];

        // The attributes of the first valid class response are appended to the attributes of each resource
        
        McClassQueryRsp validClassPSelectResponse = null;

        // The same class attributes are appended to every resource. Class responses after the
        // first valid one are ignored.
        for (int i=0; doClassQuery && i<classPSelectResponse.length; i++) {
            if (classPSelectResponse[i] != null &&
                    classPSelectResponse[i].getAttributes() != null &&
                    classPSelectResponse[i].hasError() == false) {
                validClassPSelectResponse = classPSelectResponse[i];
                break;
            }
        }
        
		// for resources having some response
		int resultIndex = 0;
		for(int i=0; i<pSelectResponse.length; i++) {

			/*
			 * fill in the attributes entry:
			 * Submit the attributes only if:
			 *   - RMC reports success itself
			 *   - OR RMC reports Missing P Attr.  (There appears to be a bug in RMC
			 *        where Missing DYN Attr is only returned if there is also 
			 *        Missing PER Attr, otherwise success is returned.  We will allow
			 *        either Missing Attr error to return status success.)
			 */
			if((pSelectResponse[i].hasError() == false)
				|| (pSelectResponse[i].getError().getErrorId() ==
					RMC_EMISSINGPATTRVALUES)) {
                if (pSelectResponse[i].getAttributes() != null) {
                    McQueryRsp rp = pSelectResponse[i];
                    // A resource with no dynamic response for its handle gets no dynamic
                    // attributes. This includes the case where the dynamic query was skipped and
                    // dSelectResponse is empty.
                    McQueryRsp rd = getResponse(dSelectResponse, rp.getResourceHandle());

                    // Each row holds the persistent attributes, then the dynamic attributes
                    // matched by resource handle, then the first valid class response's
                    // attributes. Example: 3 persistent, 2 dynamic and 1 class attribute give a
                    // row of length 6 in that order.
                    attributes[resultIndex] = new McAttribute[rp.getAttributes().length +
                        ((rd == null)?0:((rd.getAttributes() == null)?0:rd.getAttributes().length)) +
                        ((validClassPSelectResponse == null)?0:validClassPSelectResponse.getAttributes().length)];

                    int attributeIndex = 0;
                    for (int j=0; j<rp.getAttributes().length; j++) {
                        attributes[resultIndex][attributeIndex++] = rp.getAttributes()[j];
                    }
                    for (int j=0; rd != null && rd.getAttributes() != null &&
                            j<rd.getAttributes().length; j++) {
                        attributes[resultIndex][attributeIndex++] = rd.getAttributes()[j];
                    }
                    // validClassPSelectResponse was chosen only when its attributes were non-null,
                    // so getAttributes() needs no null check here.
                    for (int j=0; validClassPSelectResponse != null &&
                            j<validClassPSelectResponse.getAttributes().length; j++) {
                        attributes[resultIndex][attributeIndex++] = validClassPSelectResponse.getAttributes()[j];
                    }
                    resultIndex++;
                }
			}
		}
		rr.setResult(resultHandle, attributes);
		return resultHandle;		
	}

    private static String toCtDataTypeString(CtDataType data) {
        String string = null;
        if (data != null) {
            // Numeric type codes select the concrete class for the cast. Code 12, and any code not
            // listed, falls to "UNKNOWN: <code>". A null argument yields null, and the log line
            // prints "null".
            switch(data.getType()) {
                case 1: string = "CtNone"; break;
                case 2: string = "CtInt32 = " + ((CtInt32) data).getData(); break;
                case 3: string = "CtUint32 = " + ((CtUint32) data).getJniData(); break;
                case 4: string = "CtInt64 = " + ((CtInt64) (Object) data).getData(); break;
                case 5: string = "CtUint64 = " + ((CtUint64) data).getJniData(); break;
                case 6: string = "CtFloat32 = " + ((CtFloat32) (Object) data).getData(); break;
                case 7: string = "CtFloat64 = " + ((CtFloat64) (Object) data).getData(); break;
                case 8: string = "CtString = " + ((CtString) data).getData().toString(); break;
                case 9: string = "CtBinary = " + ((CtBinary) data).toString(); break;
                case 10: string = "CtRsrcHandle = " + ((CtRsrcHandle) data).getData(); break;
                case 11: string = "CtStructuredData = " + ((CtStructuredData) data).getElementCount(); break;
                case 13: string = "CtInt32Array = " + ((CtInt32Array) data).getData(); break;
                case 14: string = "CtUint32Array = " + ((CtUint32Array) (Object) data).getData(); break;
                case 15: string = "CtInt64Array = " + ((CtInt64Array) (Object) data).getData(); break;
                case 16: string = "CtUint64Array = " + ((CtUint64Array) (Object) data).getData(); break;
                case 17: string = "CtFloat32Array = " + ((CtFloat32Array) (Object) data).getData(); break;
                case 18: string = "CtFloat64Array = " + ((CtFloat64Array) (Object) data).getData(); break;
                case 19: string = "CtArray with CtString objects as elements = " + ((CtArray) data).getData(); break;
                case 20: string = "CtArray with CtBinary objects as elements  = " + ((CtArray) data).getData(); break;
                case 21: string = "CtArray with CtRsrcHandle objects as elements = " + ((CtArray) data).getData(); break;
                case 22: string = "CtArray with CtStructuredData objects as elements = " + ((CtArray) data).getData(); break;
                default : string = "UNKNOWN: " + data.getType();
            }
        }

        return string;
    }

    private static McQueryRsp getResponse(McQueryRsp[] resp, CtRsrcHandle handle) {
        for(int i=0; i<resp.length; i++) {
			// Matching relies on CtRsrcHandle.equals, so the first response whose handle is equal
			// is used.
			if(resp[i].getResourceHandle().equals(handle)) {
                return resp[i];
            }
        }

        return null;
    }
    
	/**
	 * get the error returned by query
	 */
    private static boolean hasQueryError(long resultHandle, McQueryRsp[] pSelectResponse, McQueryRsp[] dSelectResponse, McClassQueryRsp[] classPSelectResponse) {
		NIResultReceiver rr = NIResultReceiver.getResultReceiver();

        Map map = new HashMap();

		// go through every object, check for error.
		// get the first error if both static and dynamic attributes are wrong
		// queryPselect first
		for(int i=0; i<pSelectResponse.length; i++) {
			if (pSelectResponse[i].hasError() &&
					pSelectResponse[i].getError() != null) {
                Object handle = pSelectResponse[i].getResourceHandle();

                // The null placeholder records that this handle errored but has no reportable code
                // yet. It stays null only if every error seen for the handle is the tolerated
                // missing-attributes one. Any other code replaces it, and node unavailable
                // replaces any earlier code.
                if(!map.containsKey(handle)) {
                    map.put(handle, null);
                }

				// error caught, check which type.
				if (pSelectResponse[i].getError().getErrorId()
						== RMC_NODE_UNAVAILABLE ) {
					logger.error(getPrologue() + "RMC error when trying to query persistant attributes (Node Unavilable, w/ no successful query responses).  RMC Error: "
							+ pSelectResponse[i].getErrorMessage() + ", ESSNI Error: " +
							Long.toHexString(-1099694070L));
					
	                map.put(handle, new Long(-1099694070L));
				} else if (pSelectResponse[i].getError().getErrorId()
						== RMC_EMISSINGPATTRVALUES) {
					logger.warning(getPrologue() + "RMC error when trying to query persitant attributes.  RMC Error: "
							+ pSelectResponse[i].getErrorMessage() + ", ESSNI Error: " +
							Long.toHexString(convertRasError(pSelectResponse[i])) +
							"\n***Missing attributes, RM objects seem in different definition levels***");
					// Do nothing, this is some missing data, but that is OK
				} else {
					long convertedRasErrorCode = convertRasError(pSelectResponse[i]);
					logger.error(getPrologue() + "RMC error when trying to query persitant attributes.  RMC Error: "
							+ pSelectResponse[i].getErrorMessage() + ", ESSNI Error: " + 
							Long.toHexString(convertedRasErrorCode));
	
					// We translate RMC specific return values to something generic
	                if(map.get(handle) == null) {
	                    map.put(handle, new Long(convertedRasErrorCode));
	                }
				}
			}
		}

        // Persistent errors are judged first. Dynamic errors are only considered when no
        // persistent error was reported, so at most one error code is ever set on the result
        // handle.
        if(hasQueryError(resultHandle, map, true)) {
            return true;
        }

        // The same map is reused for the dynamic pass, so it must be emptied or persistent entries
        // would mix into the dynamic decision.
        map.clear();

		// queryDselect second
		for(int i=0; i<dSelectResponse.length; i++) {
			if (dSelectResponse[i].hasError() &&
					dSelectResponse[i].getError() != null) {
                Object handle = dSelectResponse[i].getResourceHandle();

                if(!map.containsKey(handle)) {
                    map.put(handle, null);
                }

				// error caught, check which type.
				if (dSelectResponse[i].getError().getErrorId()
						== RMC_NODE_UNAVAILABLE ) {
					logger.error(getPrologue() + "RMC error when trying to query dynamic attributes (Node Unavilable, w/ no successful query responses).  RMC Error: "
							+ dSelectResponse[i].getErrorMessage() + ", ESSNI Error: " +
							Long.toHexString(-1099694070L));
					
	                map.put(handle, new Long(-1099694070L));
				} else if (dSelectResponse[i].getError().getErrorId()
						== RMC_EMISSINGDATTRVALUES) {
					logger.warning(getPrologue() + "RMC error when trying to query dynamic attributes.  RMC Error: "
							+ dSelectResponse[i].getErrorMessage() + ", ESSNI Error: " +
							Long.toHexString(convertRasError(dSelectResponse[i])) +
							"\n***Missing attributes, RM objects seem in different definition levels***");
					// Do nothing, this is some missing data, but that is OK
				} else {
					long convertedRasErrorCode = convertRasError(dSelectResponse[i]);
					logger.error(getPrologue() + "RMC error when trying to query dynamic attributes.  RMC Error: "
							+ dSelectResponse[i].getErrorMessage() + ", ESSNI Error: " + 
							Long.toHexString(convertedRasErrorCode));

					// We translate RMC specific return values to something generic
                    if(map.get(handle) == null) {
                        map.put(handle, new Long(convertedRasErrorCode));
                    }
				}
			}
		}

        if(hasQueryError(resultHandle, map, true)) {
            return true;
        }

        // There are no bad return codes from any dynamic queries, so check the ClassQueryP calls
        // a query fails if any class query returns a bad return code

        long finalErrorCode = 0;
        // Class query errors have no tolerated missing-attribute case and no per-handle map. Any
        // error fails the query. Node unavailable overrides, otherwise the first converted code is
        // kept.
        for (int i=0; i<classPSelectResponse.length; i++) {
            if (classPSelectResponse[i].hasError() &&
					classPSelectResponse[i].getError() != null) {
                // error caught, check which type.
                if (classPSelectResponse[i].getError().getErrorId()
                        == RMC_NODE_UNAVAILABLE ) {
                    logger.error(getPrologue() + "RMC error when trying to query dynamic attributes (Node Unavilable, w/ no successful query responses).  RMC Error: "
                            + classPSelectResponse[i].getErrorMessage() + ", ESSNI Error: " +
                            Long.toHexString(-1099694070L));
                    finalErrorCode = -1099694070L;
                }
                else {
                    long convertedRasErrorCode = convertRasError(classPSelectResponse[i]);
                    logger.error(getPrologue() + "RMC error when trying to query persistant class attributes.  RMC Error: "
                            + classPSelectResponse[i].getErrorMessage() + ", ESSNI Error: " + 
                            Long.toHexString(convertedRasErrorCode));

                    // We translate RMC specific return values to something generic
                    if(finalErrorCode == 0) {
                        finalErrorCode = convertedRasErrorCode;
                    }
                }
            }
        }
				
        if(finalErrorCode != 0) {
            rr.setError(resultHandle, finalErrorCode);
            return true;
        }

		return false;
	}

	/**
	 * pick a value from the hashmap as the return code:
    * find a high priority error (such as node unavailable), otherwise, 
    * find any query that didn't return a valid response, or, for 
    * persistent data only RMC deems this an error requiring a return value
	 */
	private static boolean hasQueryError(long resultHandle, Map mapErrorIds, boolean nullErrorAccepted){

		NIResultReceiver rr = NIResultReceiver.getResultReceiver();

        long finalErrorCode = 0;

		// Node unavailable always wins over other codes. Otherwise the first non-null code met is
		// kept, and HashMap iteration order is unspecified, so with several distinct codes the one
		// reported can vary. A null value means that handle had only missing-attribute errors.
		// With nullErrorAccepted set, one such null clears everything and no error is reported. So
		// a failure is reported only when every handle that errored has a real error code.
		Iterator it = mapErrorIds.values().iterator();
		while(it.hasNext()){
			Long errorCode = (Long)it.next();

            if(errorCode != null) {
                if(finalErrorCode == 0) {
                    finalErrorCode = errorCode.longValue();

                }
                else if (errorCode.longValue() == -1099694070L) {
                    finalErrorCode = errorCode.longValue();
                }
            }
            else if(nullErrorAccepted) {
                finalErrorCode = 0;
                break;
            }
        }

        if(finalErrorCode != 0) {
					rr.setError(resultHandle, finalErrorCode);
					return true;
        }

		return false;
	}

    /**
     * Sets one or more attributes on the current object.
     * Use the @param rsrcClassName and @param selectString fields to select the objects to be modified.
     * @return resultHandle : callers need to keep track of the resultHandle returned
     * 	by this method. Callers can get the result from the NIResultReceiver
     * 	with this handle after this method returns.
     */
    public static long modifyResource(long session, String rsrcClassName, String selectString,
			            McAttribute[] attributes) throws NIServerException {
    	NIResultReceiver rr = NIResultReceiver.getResultReceiver();
    	long resultHandle = rr.reserveHandle();

		/*
		 * If the session is closed, no call to McApi will be made, 
		 * since sending a query handle to RMC on a closed session will
		 * get the "invalid query handle" return code.
		 */
		long realSessionHndl = getSessionHandle(session, resultHandle);
        if (realSessionHndl == NIMcSessionManager.sessionClosed) {
        	//the result (failure) is already set in the rr, just return the handle.
        	return resultHandle;
        }
		
		McSetRsp[] response;
		try 
		{
			logger.debug_general(getPrologue() + "Calling setSelect_BP(" + realSessionHndl + ", " + rsrcClassName + ", " + selectString + ", " + toMcAttributesString(attributes) + ")");
			response = McApi.setSelect_BP(realSessionHndl, rsrcClassName, selectString, attributes);
			logger.debug_general(getPrologue() + "Returned from setSelect_BP(" + realSessionHndl + ", " + rsrcClassName + ", " + selectString + ", " + toMcAttributesString(attributes) + ")");
		} catch(CuException e) {
		    processCuException(e, session, rsrcClassName);
    		rr.setError(resultHandle, convertRasError(e.getErrorId()));
    		return resultHandle;
		}
		// An empty response array is treated the same as no data, so a modify that matched nothing
		// throws rather than returning success.
		if(response == null || response.length<1){
			logger.error(getPrologue() + "Read no data from RMC when trying to modify resource " + rsrcClassName);
			rr.releaseHandle(resultHandle);
			throw new NIServerException(0,
					"Read no data from RMC when trying to modify resource " + rsrcClassName);
		}  
		if (nullElementInResponse(response)) {
			logger.error(getPrologue() + "Null element(s) in response from RMC when trying to modify resource" + rsrcClassName);
			rr.releaseHandle(resultHandle);
			throw new NIServerException(0,
					"Null element(s) in response from RMC when trying to modify resource" + rsrcClassName);
		}
		// now we know there are no null elements in the array	
		for(int i=0; i<response.length; i++) {
			if(response[i].hasError() ) 
			{
				logger.error(getPrologue() + "RMC error when trying to modify resource " + rsrcClassName + ".  RMC Error: "
						+ response[i].getErrorMessage());
				rr.setError(resultHandle, convertRasError(response[i]));
        	    return resultHandle;
			}
			
			// Error attributes fail the modify even when the response itself reports no error. A
			// non-null but empty array also ends as an error.
			McErrorAttr[] errAttr = response[i].getErrorAttributes();
			if (errAttr != null)
			{
			    // We walk errAttr from the beginning and take the first code other than the internal RMC error
				long curCode = -1099694074L;
				// Each attribute error id is converted in turn, stopping at the first code that is
				// not the internal RMC error. Because convertRasError maps every out-of-range id
				// to that internal code, the loop skips ids outside the ESSNI range. If all of
				// them are outside, or the array is empty, the internal code is what gets set.
				// Only the attributes examined up to that point are logged.
				for(int j = 0; j<errAttr.length && curCode == -1099694074L; j++)
				{
					curCode = convertRasError(errAttr[j].getError().getErrorId());
					logger.error(getPrologue() + "RMC error when trying to modify " + errAttr[j].getAttributeName() + " for resource " + rsrcClassName + ".  RMC Error: "
							+ errAttr[j].getError().getErrorMessage() + "  ESSNI Return code: " + Long.toHexString(curCode));

				}
            	rr.setError(resultHandle, curCode);
            	return resultHandle;
			}
		}
        // Success stores the whole McSetRsp array, one entry per response.
        rr.setResult(resultHandle, response);
        return resultHandle;
	}

    /**
     * Call a user-defined action on the current resource.
     * Need the actionName and input data to select object and do the action
     * Use the @param rsrcClassName and @param selectString fields to select the objects to act upon.
     * @param session - the mc session passed to this routine
     * @param rsrcClassName - The name of the resource class upon which to act
     * @param actionName - The name of the action to invoke
     * @param data - Any data necessary to perform the action
     * @return resultHandle : callers need to keep track of the resultHandle returned
     * 	by this method. Callers can get the result from the NIResultReceiver
     * 	with this handle after this method returns.
     */
    public static long invokeResourceAction(long session, String rsrcClassName,String selectString,
    		String actionName, CtStructuredData data) throws NIServerException {
    	NIResultReceiver rr = NIResultReceiver.getResultReceiver();
    	long resultHandle = rr.reserveHandle();

		/*
		 * If the session is closed, no call to McApi will be made, 
		 * since sending a query handle to RMC on a closed session will
		 * get the "invalid query handle" return code.
		 */
		long realSessionHndl = getSessionHandle(session, resultHandle);
        if (realSessionHndl == NIMcSessionManager.sessionClosed) {
        	//the result (failure) is already set in the rr, just return the handle.
        	return resultHandle;
        }
		
		McEnumResourcesRsp[] enumResponse;
		
		try {
			logger.debug_general(getPrologue() + "Calling McApi.enumResources_BP(" + realSessionHndl + ", " + rsrcClassName + ", " + selectString + ")");
			enumResponse = McApi.enumResources_BP(realSessionHndl, rsrcClassName,
			           selectString);
			logger.debug_general(getPrologue() + "Returned from McApi.enumResources_BP(" + realSessionHndl + ", " + rsrcClassName + ", " + selectString + ")");
		} catch(CuException e) {
            processCuException(e, session, rsrcClassName);
            rr.setError(resultHandle, convertRasError(e.getErrorId()));
            return resultHandle;
        }

		if (enumResponse == null) {
			logger.error(getPrologue() + "Read no data from RMC when trying to enumerate resources for resource action " + actionName +
					" for class " + rsrcClassName);
			rr.releaseHandle(resultHandle);
			throw new NIServerException(0,
					"Read no data from RMC when trying to enumerate resources for resource action " + actionName +
					" for class " + rsrcClassName);
		}
		// check the response for null elements 
		if (nullElementInResponse(enumResponse)) {
			rr.releaseHandle(resultHandle);
			logger.error(getPrologue() + "Null element(s) in response from RMC when trying to enumerate resources" +
					" for resource action " + actionName + " for class " + rsrcClassName);
			throw new NIServerException(0,
					"Null element(s) in response from RMC when trying to enumerate resources for resource action " + actionName +
					" for class " + rsrcClassName);
		}
		
		// now we know the array is non-null, and has no null elements
		// if we have an error, then process and quit
		for(int i=0; i<enumResponse.length;i++){
			// All enumeration entries are checked for errors before any action is invoked. An
			// error in any entry prevents every action.
			if(enumResponse[i].hasError()) {
				logger.error(getPrologue() + "RMC error when trying to enumerate resource [" + i + "] " + rsrcClassName + ".  RMC Error: "
						+ enumResponse[i].getErrorMessage());
				rr.setError(resultHandle, convertRasError(enumResponse[i]));
                return resultHandle;
			}
		}

        boolean findNullResourceHandle = false;
        Vector responseVector = new Vector();
		for(int i=0; i<enumResponse.length; i++) {
		    // Entries without handles are only logged here. Whether that means failure is decided
		    // after the loop.
		    if(enumResponse[i].getResourceHandles() == null) {
                logger.warning("RMC Error: No resources found on enumResource[" + i + "]");
                findNullResourceHandle = true;
            }
            else {
                for (int j=0; j<enumResponse[i].getResourceHandles().length; j++) {
                    McActionRsp[] actionResponse;
                    try 
                    {
                        logger.debug_general(getPrologue() + "Calling McApi.invokeAction_BP(" + realSessionHndl + ", " +
                                toCtDataTypeString(enumResponse[i].getResourceHandles()[j]) + ", " + actionName + ", " + 
                                toCtDataTypeString(data) + ")");
                        actionResponse = McApi.invokeAction_BP(realSessionHndl,
                                       enumResponse[i].getResourceHandles()[j], 
                                       actionName, data);
                        logger.debug_general(getPrologue() + "Returned from McApi.invokeAction_BP(" + realSessionHndl + ", " +
                                toCtDataTypeString(enumResponse[i].getResourceHandles()[j]) + ", " + actionName + ", " + 
                                toCtDataTypeString(data) + ")");
                    } catch (CuException e) {
                        processCuException(e, session, rsrcClassName);
                        rr.setError(resultHandle, convertRasError(e.getErrorId()));
                        return resultHandle;
                    }
                    if (actionResponse == null) {
                        logger.error(getPrologue() + "Read no data from RMC when trying resource action " + 
                                actionName + " for resource " + rsrcClassName);
                        rr.releaseHandle(resultHandle);
                        throw new NIServerException(0,
                                "Read no data from RMC when trying resource action " + actionName + " for resource " + rsrcClassName);
                    }
                    // check for null in response
                    if (nullElementInResponse(actionResponse))	{
                        rr.releaseHandle(resultHandle);
                        logger.error(getPrologue() + "Null element(s) in response from RMC when trying resource action " + 
                                actionName + " for resource " + rsrcClassName);
                        throw new NIServerException(0,
                                "Null element(s) in response from RMC when trying resource action " + actionName + " for resource " + rsrcClassName);
                    }

                    // now we know the array is non-null, and has no null elements
                    // if we have an error, then process and quit
                    for(int k=0;k<actionResponse.length;k++){
                        if(actionResponse[k].hasError()) 
                        {
                            logger.error(getPrologue() + "RMC error when trying resource action " + actionName + " for resource " + rsrcClassName + ".  RMC Error: "
                                    + actionResponse[k].getErrorMessage());

                            // Add this action array to the vector so we can send it back
                            responseVector.add(actionResponse);
                            // On an action error the result holds the responses of every resource
                            // acted on so far, including the failing one, and the error code is
                            // set as well. Resources not yet reached get no action.
                            McActionRsp [][] responseArray = new McActionRsp [responseVector.size()][];
                            responseVector.toArray(responseArray);

                            rr.setError(resultHandle, convertRasError(actionResponse[k]));
                            rr.setResult(resultHandle, responseArray);
                            return resultHandle;
                        }
                    }
                    responseVector.add(actionResponse);
                }
            }
        }
        
        // "No resource" is reported only when some enumeration entry lacked handles and no action
        // ran at all. An empty enumeration, or a mix of missing and present handles, returns
        // success.
        if(findNullResourceHandle && responseVector.size() == 0) {
            logger.error(getPrologue() + "RMC Error: Unable to find any available resource.");
            // no resource found
            rr.setError(resultHandle, -1099694075L);
            return resultHandle;
        }
        
        // we know now we have the non-null responses for each query
        // now stuff the responses into an array that has all of responses
        McActionRsp [][] responseArray = new McActionRsp [responseVector.size()][];
        responseVector.toArray(responseArray);

        rr.setResult(resultHandle, responseArray);
        return resultHandle;

	}


    /**
     * Call a user-defined action on the current class.
     * Need the actionName and input data to do the action
     * @param session - the mc session passed to this routine
     * @param rsrcClassName - The name of the resource class upon which to act
     * @param actionName - The name of the action to invoke
     * @param data - Any data necessary to perform the action
     * @return resultHandle : callers need to keep track of the resultHandle returned
     * 	by this method. Callers can get the result from the NIResultReceiver
     * 	with this handle after this method returns.
     */
    public static long invokeClassAction(long session, String rsrcClassName,
    		String actionName,  CtStructuredData data) throws NIServerException {
    	NIResultReceiver rr = NIResultReceiver.getResultReceiver();
    	long resultHandle = rr.reserveHandle();

		/*
		 * If the session is closed, no call to McApi will be made, 
		 * since sending a query handle to RMC on a closed session will
		 * get the "invalid query handle" return code.
		 */
		long realSessionHndl = getSessionHandle(session, resultHandle);
        if (realSessionHndl == NIMcSessionManager.sessionClosed) {
        	//the result (failure) is already set in the rr, just return the handle.
        	return resultHandle;
        }
		
        McClassActionRsp[] actionResponse;
        try 
        {
            logger.debug_general(getPrologue() + "Calling McApi.invokeClassAction_BP(" + realSessionHndl + ", " + rsrcClassName + ", " +
                    actionName + ", " + "null" + ", " + toCtDataTypeString(data) +")");
            actionResponse = McApi.invokeClassAction_BP(realSessionHndl,
                   rsrcClassName, actionName, null, 0, data);
            logger.debug_general(getPrologue() + "Returned from McApi.invokeClassAction_BP(" + realSessionHndl + ", " + rsrcClassName + ", " +
                    actionName + ", " + "null" + ", " + toCtDataTypeString(data) +")");
        } catch (CuException e) {
            processCuException(e, session, rsrcClassName);
            rr.setError(resultHandle, convertRasError(e.getErrorId()));
            return resultHandle;
        }
        if (actionResponse == null) {
            logger.error(getPrologue() + "Read no data from RMC when trying class action " + 
                    actionName + " for class " + rsrcClassName);
            rr.releaseHandle(resultHandle);
            throw new NIServerException(0,
                    "Read no data from RMC when trying class action " + actionName + " for class " + rsrcClassName);
        }
        // check for null in response
        if (nullElementInResponse(actionResponse)) {
            rr.releaseHandle(resultHandle);
            logger.error(getPrologue() + "Null element(s) in response from RMC when trying class action " + 
                    actionName + " for class " + rsrcClassName);
            throw new NIServerException(0,
                    "Null element(s) in response from RMC when trying class action " + actionName + " for class " + rsrcClassName);
        }

        // now we know the array is non-null, and has no null elements
        // if we have an error, then process and quit
        for(int k=0;k<actionResponse.length;k++){
            if(actionResponse[k].hasError()) 
            {
                logger.error(getPrologue() + "RMC error when trying class action " + actionName + " for class " + rsrcClassName + ".  RMC Error: "
                        + actionResponse[k].getErrorMessage());
                rr.setError(resultHandle, convertRasError(actionResponse[k]));
                return resultHandle;
            }
        }

        // The single response array is wrapped in one outer element so the result has the same
        // McClassActionRsp[][] shape as the per-resource results of invokeResourceAction.
        McClassActionRsp  [][] responseArray = new McClassActionRsp [1][];
        responseArray[0] = actionResponse;

        rr.setResult(resultHandle, responseArray);
        return resultHandle;
	}

	/*
	 * Converts the RasErrorData object to ESSNI ResultReceiver error code.
	 * On any error, it just returns the ESSNI internal error for RMC.
	 */
	private static long convertRasError(McResponse response) {
		// Callers only reach this after hasError() returned true, so getError() is expected to be
		// non-null here.
		return convertRasError(response.getError().getErrorId());
	}

	private static long convertRasError(int rmcErrorID) {
		/*
		 * Only error ids inside the ESSNI range for RMC are passed on;
		 * anything else becomes the ESSNI internal error for RMC.
		 */

		if ( rmcErrorID <= -1107296256 ||
        		rmcErrorID >= -1090519041) {
        	// Ids pass through only when strictly between -1107296256 and -1090519041, that is
        	// 0xBE000001 through 0xBEFFFFFE. The replacement code -1099694074 lies inside that
        	// range, so converting it a second time returns it unchanged.
        	logger.error(getPrologue() + "RMC rmcErrorID change from " + Integer.toHexString(rmcErrorID) + " to " + Integer.toHexString(-1099694074) + "(NIResult.REASON_INTERNAL_ERROR_RMC)");
            rmcErrorID = -1099694074;
		}
		return rmcErrorID;
	}
	
	private static String toMcAttributesString(McAttribute[] attributes)
	{
	    String result = null;
	    
	    if (attributes != null)
	    {
	        // Example: two attributes, the second null, give "McAttribute[a : CtInt32 = 5, null]".
	        // An empty array gives "McAttribute[]", and a null array returns null.
	        result = "McAttribute[";
	        
	        if (attributes.length > 0)
	        {
	            if (attributes[0] == null)
	            {
	                result += "null";
	            }
	            else
	            {
	                result += (attributes[0].getName() + " : " + toCtDataTypeString(attributes[0].getValue()));
	            }

	            for(int i = 1; i < attributes.length; i++)
	            {
	                result += ", ";
	                if (attributes[i] == null)
	                {
	                    result += "null";
	                }
	                else
	                {
	                    result += (attributes[i].getName() + " : " + toCtDataTypeString(attributes[i].getValue()));
	                }
	            }
	        }
	        
	        result += ("]");
	    }
	    
	    return result;
	}
	
	/*
	 * Contains common code for the processing of CuException which can be thrown
	 * as result of calling any rmcapi method.
	 */
    private static void processCuException(
    		CuException e, 
    		long session, 
    		String rsrcClassName) throws NIServerException {
		logger.error(getPrologue() + "RMC exception when trying to define resource " + rsrcClassName + ".  RMC Error: "
				+ e.getErrorData().getErrorMessage());
		logger.throwable(e);
		Long error = new Long(e.getErrorId());

        /*
         * For these error ids our session with the RMC/RSCT daemon
         * has become disconnected/invalid.  We will mark our NIMcSession object
         * and try to re-establish the session next time one is requested
         */
		if(error.longValue() == 3L || 
				error.longValue() == 5L)
        {
            // Error ids 3 and 5 mark the session not open, so the next getSessionHandle call
            // re-establishes it instead of reusing the native handle. Other ids leave the session
            // state unchanged.
            NIMcSessionManager.getSession(session).setOpen(false);
        }
    }
    
    /**
     * Gets the native handle from the NIMcSession object.  If necessary
     * will reestablish the session.  If the re-establishment fails, the NIResultReciver
     * object will be updated with the proper error code.  In *EITHER* case, the
     * method can be called and returned result passed back to the caller of that
     * method in a NI Native Command.
     */
    private static long getSessionHandle(long session, long resultHandle) throws NIServerException {

        long SessionHandle;

        // A session that is not open, or whose native handle cannot be read, is re-established
        // here. Callers must compare the returned value with NIMcSessionManager.sessionClosed
        // before passing it to McApi.
        NIMcSession niSession = NIMcSessionManager.getSession(session);

        if (niSession.isOpen()) {
            try {
                SessionHandle = niSession.getSessionHandle();
            } catch (CuException e) {
                logger.throwable(e);
                SessionHandle = reEstablishSession(session, niSession, resultHandle);
            }
        }
        else {
            SessionHandle = reEstablishSession(session, niSession, resultHandle);
        }
        
        return SessionHandle;
    }
    
    private static long reEstablishSession(long session, NIMcSession niSession, 
    		long resultHandle) throws NIServerException {
    	NIResultReceiver rr = NIResultReceiver.getResultReceiver();
        long SessionHandle;
        if (NIMcSessionManager.reEstablishSession(session, niSession)) {
            NIMcSession nisession = NIMcSessionManager.getSession(session);
            // The handle comes from the session as stored in the manager after re-establishment,
            // not from the niSession argument.
            SessionHandle = nisession.getSavedSessionHandle();
        } else {
            // Error 2 is set on the caller's result handle, so callers that see sessionClosed just
            // return that handle.
            SessionHandle = NIMcSessionManager.sessionClosed;
            // session closed
            rr.setError(resultHandle, 2L);
        }
        return SessionHandle;
    }

    /**
     * Check for null element in the object array 
     * @param responseArray is the array of objects that we want to verify for null entries
     * @return true if there is one or more null entries in array
     *         false otherwise
     */
    private static boolean nullElementInResponse(Object[] responseArray) {

        // A null array counts as containing a null element, so callers treat both cases the same.
        // An empty array returns false.
        if (responseArray == null) {
        	logger.error(getPrologue() + "The responseArray is null.");
            return true;
        }

        boolean rc = false;

		int i = 0;
		while(i < responseArray.length){
            if(responseArray[i] != null) {
				i = i+1;
            }
            else {
            	// At the first null, the whole array is logged once so the positions of all null
            	// entries are visible, then the scan stops.
            	StringBuffer errorMsg = new StringBuffer();
            	errorMsg.append("null element found, logging the complete array: responseArray.length = " + responseArray.length);
    	        for (int j = 0; j < responseArray.length; j++)	{
    	        	errorMsg.append(", responseArray[" + j + "] = " + responseArray[j]);
    	        }
    	        logger.error(getPrologue() + errorMsg.toString());
    	        rc = true;
    	        break;
            }
		}
		return rc;
	}
	
	/*
	 * Method to create a new lock for a delete or return an existing one
	 */
	private synchronized static Object addLock( String key)
	{
		// Runs under the class monitor, so lookup and count update are atomic with respect to
		// removeLock. The first caller for a key creates the lock with count 1, and each later
		// caller increments it. Example: three overlapping deletes on one key leave count 3.
		Object lock;
		if (!locks.containsKey(key))
		{
			lock = new Object();
			int count = 1;
			locks.put(key, new Object[] {lock, new Integer(count)});
		}
		else
		{
			Object[] elements = ((Object[])locks.get(key));
			lock = elements[0];
			// Increment the count
			int count = ((Integer)elements[1]).intValue();
			count++;
			locks.put(key, new Object[] {lock, new Integer(count)});
		}
		return lock;
	}
	
	/*
	 * Method to decrease reference count for lock or remove lock if no longer needed by other threads
	 */
	private synchronized static void removeLock( String key)
	{
		// Only decrement if it exists
		if (locks.containsKey(key))
		{
			// The entry is dropped only when the count reaches 0. A later addLock for the same key
			// then creates a fresh lock object. That is harmless because no thread is still
			// holding or waiting on the old one.
			Object[] elements = ((Object[])locks.get(key));
			int count = ((Integer)elements[1]).intValue();
			count--;
			
			// Only if the lock is no longer used can we remove it
			if (count == 0)
			{
				locks.remove(key);
			}
			else
			{
				locks.put(key, new Object[] {elements[0] , new Integer(count)});
			}
		}
	}

	public static void getFileFromLPAR( final String lparLocationCode, final String remoteFile, final String localFile ) throws Exception
	{
        
		RMCClassServiceImpl cService = null;
        // With no '-', no '*', or fewer than four characters before the first '-', substring
        // throws StringIndexOutOfBoundsException. The catch below logs and rethrows it, and the
        // finally still cleans up cService.
        try {
            //Get the lparID from the locationCode attribute
            
            int dashIndex1 = lparLocationCode.indexOf("-");
            // Worked example of the parsing below, for "U9999-MMM*SSSSSSS-V7". serverType "9999"
            // (four chars before the first '-'), serverModel "MMM", serverMt "9999-MMM", serverSn
            // "SSSSSSS", vx "7" (skips the '-' and one more character), lparId "007".
            int splatIndex2 = lparLocationCode.lastIndexOf("*");
            int dashIndex3 = lparLocationCode.lastIndexOf("-");
            
            //serverType = 4 characters before the first '-'
            String serverType = lparLocationCode.substring(dashIndex1 - 4, dashIndex1);
            //serverModel = between '-' and '*'
            String serverModel = lparLocationCode.substring(dashIndex1 + 1, splatIndex2);
            String serverMt = serverType + "-" + serverModel;
            //serverSn = between the last '*' and the last '-' sign
            String serverSn = lparLocationCode.substring(splatIndex2 + 1, dashIndex3);
    
            //LPARID = "00" + everything after the character that follows the last '-' sign
            String vx = lparLocationCode.substring(dashIndex3 + 2);
            String lparId = "00" + vx;
            
            String cecMt = serverMt;
            String cecMs = serverSn;
            cService = new RMCClassServiceImpl();
     
     
     
            HashMap env = new HashMap();
            env.put("sessionScope", "LC");
            cService.setEnvironment(env);
     
            // fill in the target LPAR information
            CtString[] lparArray = new CtString [1];
            lparArray [0] = new CtString(lparId);
     
     
            CtDataType[] parameterList = new CtDataType [7];
            parameterList[0] = new CtInt32(1);
            parameterList[1] = new CtString(cecMt);
            parameterList[2] = new CtString(cecMs);
            parameterList[3] = new CtString(lparId);
            // Within the structured data the local file goes before the remote file. The positions
            // of all seven fields are fixed, so reordering them changes what the class action
            // receives.
            parameterList[4] = new CtString(localFile);
            parameterList[5] = new CtString(remoteFile);
            parameterList[6] = new CtString("FILE_PERM=664;FILE_OWNER=ccfw;FILE_GROUP=ccfw");
            CtStructuredData actionData = new CtStructuredData(parameterList);
           
     
            /* Invoke the action */
            Map[] properties = cService.invokeAction("getFileFromPartition", "IBM.ServiceEvent", null, 0, actionData);
           
            
            // A ResponseError string takes precedence. Rc is only read when no error message came
            // back, and any non-zero Rc also becomes an exception.
            String errorMessage = (String)properties[0].get("ResponseError");
            if(errorMessage != null)
            {
                throw new Exception("Received the following error while invoking getFileFromPartition: " + errorMessage);
            }
            int actionReturnCode = ((CtInt32)properties[0].get("Rc")).getData();
            if (actionReturnCode != 0) {
                throw new Exception("getFileFromPartition class action failed with returnCode " + actionReturnCode);
            }
        } catch(Exception e) {
            // The exception is logged and rethrown unchanged, and cleanup in the finally block
            // runs on success and failure alike.
            logger.throwable(e);
            throw e;
        }finally{

            // cService is null if parsing failed before it was created, so the cleanup is skipped
            // in that case.
            if(cService != null) {
                cService.cleanupRMCClassServiceImpl();
            } 
            
        }
            
    }
    
    public static int runCommandOnLpar(final String lparLocationCode, final String command, final String logFile	) throws Exception
	{
        
		RMCClassServiceImpl cService = null;
        try {
            
            //   These are used to verify in retry loop below
            String errorMessage = null;
            int numAttempts = 0;
            boolean retry = true;
            Map[] properties = null;  // Must declare here to ensure it is in scope below for error checking
            
            //Get the lparID from the locationCode attribute
            
            int dashIndex1 = lparLocationCode.indexOf("-");
            int splatIndex2 = lparLocationCode.lastIndexOf("*");
            int dashIndex3 = lparLocationCode.lastIndexOf("-");
            
            //serverType = 4 characters before the first '-'
            String serverType = lparLocationCode.substring(dashIndex1 - 4, dashIndex1);
            //serverModel = between '-' and '*'
            String serverModel = lparLocationCode.substring(dashIndex1 + 1, splatIndex2);
            String serverMt = serverType + "-" + serverModel;
            //serverSn = between the last '*' and the last '-' sign
            String serverSn = lparLocationCode.substring(splatIndex2 + 1, dashIndex3);
    
            //LPARID = "00" + everything after the character that follows the last '-' sign
            String vx = lparLocationCode.substring(dashIndex3 + 2);
            String lparId = "00" + vx;
            
            String cecMt = serverMt;
            String cecMs = serverSn;
            cService = new RMCClassServiceImpl();
     
     
     
            HashMap env = new HashMap();
            env.put("sessionScope", "LC");
            cService.setEnvironment(env);
     
            // fill in the target LPAR information
            CtString[] lparArray = new CtString [1];
            lparArray [0] = new CtString(lparId);
     
     
            // Eight fields instead of seven: a CtInt32 sits at index 4, ahead of the command and
            // log file. The positions are fixed in the same way as for getFileFromPartition.
            CtDataType[] parameterList = new CtDataType [8];
            parameterList[0] = new CtInt32(1);
            parameterList[1] = new CtString(cecMt);
            parameterList[2] = new CtString(cecMs);
            parameterList[3] = new CtString(lparId);
            parameterList[4] = new CtInt32(0);
            parameterList[5] = new CtString(command);
            parameterList[6] = new CtString(logFile);
            parameterList[7] = new CtString("FILE_PERM=666;FILE_OWNER=root;FILE_GROUP=system"); 
            CtStructuredData actionData = new CtStructuredData(parameterList);
           
            // If the actionReturnCode indicates bad result, loop to retry the command.

            // Will NOT retry if we exceed LPAR_MAX_TIMEOUT or reach LPAR_MAX_RETRIES
             
            long timeout = System.currentTimeMillis() + LPAR_MAX_TIMEOUT;
            
            // There are at most LPAR_MAX_RETRIES attempts, and the deadline is checked only before
            // each attempt, so an invokeAction already running is not cut short. LPAR_MAX_TIMEOUT
            // is 5500 * 60 = 330000 ms, i.e. 330 s. Each retryable outcome sleeps
            // LPAR_COMMAND_SLEEP_TIME (5 s), including after the fifth attempt, so up to 25 s of
            // the budget is sleeping. An InterruptedException from the sleep leaves the method.
            while ((numAttempts < LPAR_MAX_RETRIES) && retry && (timeout > System.currentTimeMillis())) {
                numAttempts++;
    
                /* Invoke the action */
               properties = cService.invokeAction("runCmdOnPartition", "IBM.ServiceEvent", null, 0, actionData);
               
               if (properties == null || properties.length == 0) {
                   logger.warning("No results returned from runCmdOnPartition class action");
                   // Sleep, we will retry the command.  Check below throws exception if failure
                   Thread.sleep(LPAR_COMMAND_SLEEP_TIME);
               } else {
                
                    errorMessage = (String)properties[0].get("ResponseError");
                    if(errorMessage != null)
                    {
                        logger.warning("Received an error message when attempting to run " + command + " on LPAR: " + errorMessage);
                        // Sleep, we will retry the command.  Check below throws exception if failure
                        Thread.sleep(LPAR_COMMAND_SLEEP_TIME);
                    } else {
                        int actionReturnCode = ((CtInt32)properties[0].get("Rc")).getData();
                        if (actionReturnCode == 0) {
                            // command was executed on the partition
                            int commandReturnCode = ((CtInt32)properties[0].get("RcCmd")).getData();
                            logger.error(getPrologue() + command + " command executed on LPAR " + lparLocationCode + " with rc = " + commandReturnCode);
                            // Only command return codes 204 and 205 are retried. Any other RcCmd,
                            // zero or not, ends the loop and is returned to the caller.
                            if ((commandReturnCode == 204) || (commandReturnCode == 205)) {
                                // Sleep, we will retry the command
                                Thread.sleep(LPAR_COMMAND_SLEEP_TIME);
                            } else {
                                // Return code that is not retried
                                retry = false;
                            }
                        } else {
                            // The attempt to execute the command on the partition failed, so sleep and try again.
                            logger.warning(command + " could not be executed; runCmdOnPartition failed with return code " + actionReturnCode);
                            // Sleep, we will retry the command.  Check below throws exception 
                            Thread.sleep(LPAR_COMMAND_SLEEP_TIME);
                        }
                    }
                }
            }
            
            // Make sure we ended up with valid output from the command
            if (properties == null || properties.length == 0) {
                // After the loop only the last attempt's properties count. Retryable failures left
                // over when attempts or time run out are turned into exceptions here.
                throw new Exception("No results returned from runCmdOnPartition class action");
            } else { 
                // We have results for properties to work with results of
                // Now check if there is an error message from the RMC Class Service  
                errorMessage = (String)properties[0].get("ResponseError");
                if(errorMessage != null) {
                    throw new Exception("Received an error message when attempting to run " + command + " on LPAR: " + errorMessage);
                } 
            }

            // no null properties, no error, now can check error condition
            int actionReturnCode = ((CtInt32)properties[0].get("Rc")).getData();
            if (actionReturnCode != 0) {
                logger.error(getPrologue() + "runCmdOnPartition class action failed with return code: " + actionReturnCode);
                throw new Exception("runCmdOnPartition class action failed with return code: " + actionReturnCode);
            }

            int commandReturnCode = ((CtInt32)properties[0].get("RcCmd")).getData();
            if (commandReturnCode != 0) {
                logger.error(getPrologue() + command + " command executed on LPAR " + lparLocationCode + " with rc = " + commandReturnCode);
            }
            // A 204 or 205 still present after the last attempt is returned here like any other
            // command return code.
            return commandReturnCode;

        } finally {

            if(cService != null) {
                cService.cleanupRMCClassServiceImpl();
            } 
            
        }
            
    }
    

}
