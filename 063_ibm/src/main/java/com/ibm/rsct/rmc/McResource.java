package com.ibm.rsct.rmc;

import com.ibm.rsct.rmcjni.McActionCB;
import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.rsct.rmcjni.McApi;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.rmcjni.McCompleteCB;
import com.ibm.rsct.rmcjni.McConstraintRsp;
import com.ibm.rsct.rmcjni.McControlLogEntry;
import com.ibm.rsct.rmcjni.McControlLogRsp;
import com.ibm.rsct.rmcjni.McErrNum;
import com.ibm.rsct.rmcjni.McErrNumException;
import com.ibm.rsct.rmcjni.McErrorAttr;
import com.ibm.rsct.rmcjni.McEventCB;
import com.ibm.rsct.rmcjni.McOfflineCB;
import com.ibm.rsct.rmcjni.McOnlineCB;
import com.ibm.rsct.rmcjni.McQdefRsrcClassRsp;
import com.ibm.rsct.rmcjni.McQueryEventRsp;
import com.ibm.rsct.rmcjni.McQueryRsp;
import com.ibm.rsct.rmcjni.McRegRsp;
import com.ibm.rsct.rmcjni.McResetCB;
import com.ibm.rsct.rmcjni.McRsrcHndlRsp;
import com.ibm.rsct.rmcjni.McSetRsp;
import com.ibm.rsct.rmcjni.McUnregRsp;
import com.ibm.rsct.rmcjni.RmcConstraint;
import com.ibm.rsct.rmcjni.RmcConstraintAltRsrc;
import com.ibm.rsct.util.CtRsrcHandle;
import com.ibm.rsct.util.CtRsrcId;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CuException;
import com.ibm.rsct.util.RmcRsrcClassId;
import com.ibm.rsct.util.UtilApi;

/**
 * <P>A generic resource class that provides access to all RMC resource operations.</P>
 */
public class McResource
{
    static final String sccs_id = "sccs @(#)11        1.30  src/rsct/java/com/ibm/rsct/rmc/McResource.java, rsct.java.rmc, rsct_rveg 2/19/04 15:11:49";
    static final String copyright = "(C) Copyright Example Corp. 2000";

    /**
     * Most synchronous operations replace this handle with the one in their response, so it can
     * change over the object's life.
     */
    protected CtRsrcHandle _handle = null;
    protected McSession _session = null;
    protected String _strClassName = null;
    /**
     * This is filled lazily by getResourceIdAsString and never reset afterward.
     */
    protected String _rsrcIdString = null; // cache ResourceId as a string for efficiency

    /**
     * 	Create an instance of McResource.
     *
     *	@param session	The session to use for detailed errors.
     *	@param handle	Resource handle to use in further calls.
     *  @param className The RSCT class name of the resource.
     *  @param validate Validate the resource handle.
     *	@exception McErrNumException Error number and detailed error strings, if detailed errors enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public McResource(
        McSession session,
        CtRsrcHandle handle,
        String className,
        boolean validate
    ) throws McErrNumException, CuException
    {
        _session = session;
        _handle = handle;
        _strClassName = className;
        
        // The response array is read at index 0 because exactly one handle was sent. On success
        // the fields assigned above are kept as given; the validated handle from the response is
        // not stored.
        if (validate == true)
        {
            CtRsrcHandle[] inHandles = new CtRsrcHandle[1];
            inHandles[0] = _handle;
            McRsrcHndlRsp[] rspHandles = McApi.validateRsrcHandle_BP(_session.getHandle(), inHandles);
            McRsrcHndlRsp rspHandle = rspHandles[0];
            if (rspHandle.hasError())
            {
                McErrNum errNum = rspHandle.getError();
                throw new McErrNumException(errNum);
            }
        }
    }

    /**
     * 	Create an instance of McResource.
     *
     *	@param session	The session to use for detailed errors.
     *	@param handle	Resource handle to use in further calls.
     *  @param validate Validate the resource handle.
     *	@exception McErrNumException Error number and detailed error strings, if detailed errors enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public McResource(
        McSession session,
        CtRsrcHandle handle,
        boolean validate
    ) throws McErrNumException, CuException
    {
        _session = session;
        _handle = handle;
        
        // The response array is read at index 0 because exactly one handle was sent. On success
        // the fields assigned above are kept as given; the validated handle from the response is
        // not stored. The class name stays null, so getClassName will look it up from RMC.
        if (validate == true)
        {
            CtRsrcHandle[] inHandles = new CtRsrcHandle[1];
            inHandles[0] = _handle;
            McRsrcHndlRsp[] rspHandles = McApi.validateRsrcHandle_BP(_session.getHandle(), inHandles);
            McRsrcHndlRsp rspHandle = rspHandles[0];
            if (rspHandle.hasError())
            {
                McErrNum errNum = rspHandle.getError();
                throw new McErrNumException(errNum);
            }
        }
    }

    /**
     * Get the resource handle.
     * @return The resource handle.
     */
    public CtRsrcHandle getHandle()
    {
        return _handle;
    }
    
    /**
     * Get the session to use.
     * @return The session.
     */
    public McSession getSession()
    {
        return _session;
    }
    
    /**
     * Get the resource Id.
     * @return The resource Id.
     */
    public CtRsrcId getResourceId()
    {
        CtRsrcHandle handle = getHandle();
        return handle.getResourceId();
    }
    
    /**
     * Get the resource Id in string format.
     * The string is computed once and cached.
     * @return The resource Id as a string.
     */
    public String getResourceIdAsString()
    {
        // The string is built once from the first resource id seen. _handle is replaced by many
        // calls below, but this cache is never cleared, so it keeps the first id.
        if (_rsrcIdString == null)
        {
            _rsrcIdString = getResourceId().toString();
        }
        
        return _rsrcIdString;
    }
    
    /**
     * Get the RSCT class name.
     * If the RSCT class name has already been computed this method will return
     * it without calling into RMC.
     * @return The RSCT class name
     * @exception CuException
     */
    public String getClassName() throws CuException
    {
        // A name given to the constructor, or found by an earlier lookup, is returned without
        // calling RMC. Its correctness is not checked against the handle.
        if (_strClassName != null)
        {
            return _strClassName;
        }

        // Call queryDefResourceClass_BP to get class name 
        McQdefRsrcClassRsp[] rsps = McApi.queryDefResourceClass_BP(_session.getHandle(), 
            1, null);
        // The class id is taken from the cached handle and compared against every defined class.
        // The first error-free response whose id matches supplies the name, and that name is
        // cached in _strClassName.
        RmcRsrcClassId handleClassId = new RmcRsrcClassId(_handle);
        for (int iRsp = 0; iRsp < rsps.length; iRsp++)
        {
            if (!rsps[iRsp].hasError())
            {
                RmcRsrcClassId defClassId = rsps[iRsp].getClassId();
                if (handleClassId.equals(defClassId))
                {
                    _strClassName = rsps[iRsp].getClassName();
                    return _strClassName;
                }
            }
        }
        // Null means no defined class matched the handle's class id. Nothing is cached, so the
        // next call queries RMC again.
        return null;
    }

    /**
     * Get RSCT class name for the given handle.
     * The class name is retrieved from RMC via a call to queryDefResourceClass.
     * @param session The session to use.
     * @param handle The resource handle to use to get the class name.
     * @return The class name.
     * @exception McErrNumException
     * @exception CuException
     */
    public static String getClassName(McSession session, CtRsrcHandle handle)
        throws McErrNumException, CuException
    {
        // Validate the resource handle, as a courtesy for caller
        CtRsrcHandle[] handles = new CtRsrcHandle[1];
        handles[0] = handle;
        // An invalid handle throws before the class query runs. A valid handle whose class is not
        // found still returns null.
        McRsrcHndlRsp[] rsps = McApi.validateRsrcHandle_BP(session.getHandle(), handles);
        McRsrcHndlRsp rsp = rsps[0];
        if (rsp.hasError())
        {
            McErrNum errNum = rsp.getError();
            throw new McErrNumException(errNum);
        }
        
        McQdefRsrcClassRsp[] rsps2 = McApi.queryDefResourceClass_BP(session.getHandle(), 
            1, null);
        // The class id here comes from UtilApi rather than from the RmcRsrcClassId constructor
        // used by the instance method.
        RmcRsrcClassId handleClassId = UtilApi.cuGetRsrcClassId(handle);
        for (int iRsp = 0; iRsp < rsps2.length; iRsp++)
        {
            if (!rsps2[iRsp].hasError())
            {
                RmcRsrcClassId defClassId = rsps2[iRsp].getClassId();
                if (handleClassId.equals(defClassId))
                {
                    return rsps2[iRsp].getClassName();
                }
            }
        }
        // Null means no error-free class definition matched this handle's class id.
        return null;
    }
    
    /**
     * Get an array of specified dynamic attributes from the resource.
     *
     *  @param attrNames	An array of attribute names to get.
     *  @return A list of McAttribute objects.
	 *	@exception McErrNumException Error number and detailed error strings, if detailed errors enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public McAttribute[] getDynamicAttributes(String[] attrNames) throws McErrNumException, CuException
    {
        McQueryRsp queryRsp = McApi.queryDHandle_BP(_session.getHandle(), _handle, attrNames);
		if (queryRsp.hasError())
		{
            McErrNum errNum = queryRsp.getError();
			throw new McErrNumException(errNum);
		}

        // The response carries a handle that replaces the cached one, so later calls on this
        // object use whatever the query returned. The swap happens only after the error check, so
        // a failed query leaves the old handle in place.
        _handle = queryRsp.getResourceHandle();
        return queryRsp.getAttributes();
    }

    /**
     * Get an array of specified persistent attributes from the resource.
     *
     *  @param attrNames	An array of attribute names to get.
     *  @return A list of McAttribute objects.
	 *	@exception McErrNumException Error number and detailed error strings, if detailed errors enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public McAttribute[] getPersistentAttributes(String[] attrNames) throws McErrNumException, CuException
    {
        McQueryRsp queryRsp = McApi.queryPHandle_BP(_session.getHandle(), _handle, attrNames);
		if (queryRsp.hasError())
		{
            McErrNum errNum = queryRsp.getError();
			throw new McErrNumException(errNum);
		}

        // The handle is replaced from the response, and only when no error was reported.
        _handle = queryRsp.getResourceHandle();
        return queryRsp.getAttributes();
    }

    /**
     * Get a specified dynamic attribute from the resource.
     *
     *  @param attrName	The name of the attribute to get.
     *  @return The requested attribute.
	 *	@exception McErrNumException Error number and detailed error strings, if detailed errors enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public McAttribute getDynamicAttribute(String attrName) throws McErrNumException, CuException
    {
        // Null is rejected here because the array overloads treat a null name array as a request
        // for all attributes. Wrapping null in a one-element array would instead send a single
        // null name.
        if (attrName == null)
        {
            throw new IllegalArgumentException("Attribute names cannot be null");
        }

        String[] attrNames = new String[1];
        attrNames[0] = attrName;

        McQueryRsp queryRsp = McApi.queryDHandle_BP(_session.getHandle(), _handle, attrNames);
		if (queryRsp.hasError())
		{
            McErrNum errNum = queryRsp.getError();
			throw new McErrNumException(errNum);
		}

        _handle = queryRsp.getResourceHandle();
        // A single name was sent, so only element 0 of the returned attributes is read. Any
        // further entries are ignored.
        return queryRsp.getAttributes()[0];
    }

    /**
     * Get a specified persistent attribute from the resource.
     *
     *  @param attrName	The name of the attribute to get.
     *  @return The requested attribute.
	 *	@exception McErrNumException Error number and detailed error strings, if detailed errors enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public McAttribute getPersistentAttribute(String attrName) throws McErrNumException, CuException
    {
        // Null is rejected here because the array overloads treat a null name array as a request
        // for all attributes. Wrapping null in a one-element array would instead send a single
        // null name.
        if (attrName == null)
        {
            throw new IllegalArgumentException("Attribute names cannot be null");
        }

        String[] attrNames = new String[1];
        attrNames[0] = attrName;

        McQueryRsp queryRsp = McApi.queryPHandle_BP(_session.getHandle(), _handle, attrNames);
		if (queryRsp.hasError())
		{
            McErrNum errNum = queryRsp.getError();
			throw new McErrNumException(errNum);
		}

        _handle = queryRsp.getResourceHandle();
        // A single name was sent, so only element 0 of the returned attributes is read. Any
        // further entries are ignored.
        return queryRsp.getAttributes()[0];
    }

    /**
     * Get all dynamic attributes from the resource.
     *  @return A list of McAttribute objects.
	 *	@exception McErrNumException Error number and detailed error strings, if detailed errors enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public McAttribute[] getAllDynamicAttributes() throws McErrNumException, CuException
    {
        // Because getDynamicAttributes handles null attribute name array as a request for
        // all attributes, this will work.
        return getDynamicAttributes(null);
    }

    /**
     * Get all persistent attributes from the resource.
     *  @return A list of McAttribute objects.
	 *	@exception McErrNumException Error number and detailed error strings, if detailed errors enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public McAttribute[] getAllPersistentAttributes() throws McErrNumException, CuException
    {
        // Because getPersistentAttributes handles null attribute name array as a request for
        // all attributes, this will work.
        return getPersistentAttributes(null);
    }

    /**
     * Set a single attribute.
     * @param attribute	The attribute to set.
	 *	@exception McErrNumException Error number and detailed error strings, if detailed errors enabled.
     * @exception CuException Other connection or RMC subsystem errors.
     */
    public void setAttribute(McAttribute attribute) throws McErrNumException, CuException
    {
        McAttribute[] attributes = new McAttribute[1];
        attributes[0] = attribute;

        McSetRsp setRsp = setAttributes(attributes);

        // An attribute level error is preferred over the top level one when both are present.
        McErrorAttr[] errAttrs = setRsp.getErrorAttributes();
        // The top-level error is checked first but is not what gets thrown when attribute errors
        // exist. The per-attribute error is more specific, so it wins, and the top-level error is
        // thrown only when no attribute errors came back.
        if (setRsp.hasError())
        {
            McErrNum errNum = setRsp.getError();
            if (errAttrs == null)
            {
                throw new McErrNumException(errNum);
            }
            // Yes, we're picking the first one but there should not be more than one.
            throw new McErrNumException(errAttrs[0].getError());
        }

        // Attribute errors can arrive even when the top-level response reports none. They are
        // still treated as a failure, so a partly rejected set never updates the handle.
        if (errAttrs != null)
        {
            throw new McErrNumException(errAttrs[0].getError());
        }

        // The handle is replaced only when no error of either kind was seen. Every throw above
        // leaves the previous handle untouched.
        _handle = setRsp.getResourceHandle();
    }

    /**
     * Set an array of attributes.
     * @param attributes	An array of attributes to set.
     * @exception CuException Other connection or RMC subsystem errors.
     */
    public McSetRsp setAttributes(McAttribute[] attributes)
        throws CuException
    {
        // This returns the raw response without checking errors or updating the handle. Callers
        // that need either must inspect the McSetRsp themselves, as setAttribute does.
        return McApi.setHandle_BP(_session.getHandle(), _handle, attributes);
    }

    /**
     * Register for an event on the RSCT resource.
     *
     *  @param eventType	Event type.
     *  @param attrNames	An array of attribute names to get.
     *  @param expr			Expression from the event to be monitored.
     *  @param rearmExpr	Expression to monitor for rearm event.
     *  @param callback		The callback to pass events to.
     *	@param context		Caller created data that will be passed to the callback with the event message.
     *
     *  @return Registration ID value.
	 *
	 *	@exception McErrNumException Error number and detailed error strings, if detailed errors enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public long regEvent(
        int eventType,
        String[] attrNames,
        String expr,
        String rearmExpr,
        McEventCB callback,
        Object context)
        throws McErrNumException, CuException
    {
        McRegRsp regRsp = McApi.regEventHandle_BP(_session.getHandle(), eventType, _handle,
            attrNames, expr, rearmExpr, callback, context);
        if (regRsp.hasError())
        {
            McErrNum errNum = regRsp.getError();
            // Be nice and throw an exception
            throw new McErrNumException(errNum);
        }

        // This id is the value that unregEvent and queryEvent expect.
        return regRsp.getRegistrationId();
    }

    /**
     * Validate a resource event registration.
     *
     *  @param eventType	Event type.
     *  @param attrNames	An array of attribute names to get.
     *  @param expr			Expression from the event to be monitored.
     *  @param rearmExpr	Expression to monitor for rearm event.
     *  @param callback		The callback to pass events to.
     *	@param context		Caller created data that will be passed to the callback with the event message.
     *
     *  @return The error, or null if the registration request was accepted.
	 *
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public McErrNum validateEventReg(
        int eventType,
        String[] attrNames,
        String expr,
        String rearmExpr,
        McEventCB callback,
        Object context)
        throws CuException
    {
        // The low bit of the event type marks the request as a validation only
        McRegRsp regRsp = McApi.regEventHandle_BP(_session.getHandle(), 
            eventType | 1,
            _handle, attrNames, expr, rearmExpr, callback, context);
        if (regRsp.hasError())
        {
            // Errors are returned rather than thrown, so callers test for null to see whether the
            // registration was accepted.
            return regRsp.getError();
        }

        return null;
    }

    /**
     * Unregister for an event registerred with this resource.
     *
     *  @param registrationId	The registration id as returned from regEvent.
     *
	 *	@exception McErrNumException Error number and detailed error strings, if detailed errors enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public void unregEvent(long registrationId) throws McErrNumException, CuException
    {
        // This call uses only the session and the id, not this resource's handle. Any id
        // registered on the session can therefore be removed through any resource.
        McUnregRsp unregRsp = McApi.unregEvent_BP(_session.getHandle(), registrationId);
        if (unregRsp.hasError())
        {
            McErrNum errNum = unregRsp.getError();
            throw new McErrNumException(errNum);
        }
    }

    /**
     * Query the number of events registered at the RMC daemon.
     *
     *  @param registrationId	The registration ID registered with RMC.
     *
	 *	@exception McErrNumException Error number and detailed error strings, if detailed errors enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public int queryEvent(long registrationId) throws McErrNumException, CuException
    {
        // This call uses only the session and the id, not this resource's handle.
        McQueryEventRsp q_rsp = McApi.queryEvent_BP(_session.getHandle(), registrationId);
        if (q_rsp.hasError())
        {
            // Be nice and throw an exception
            McErrNum err_num = q_rsp.getError();
            throw new McErrNumException(err_num);
        }

        return q_rsp.getEventCount();
    }

    /**
     * Static form for callers that hold only a session and a registration id. It behaves the same
     * as the instance method.
     */
    public static int queryEvent(McSession session, long registrationId) throws McErrNumException, CuException
    {
        McQueryEventRsp q_rsp = McApi.queryEvent_BP(session.getHandle(), registrationId);
        if (q_rsp.hasError())
        {
            // Be nice and throw an exception
            McErrNum err_num = q_rsp.getError();
            throw new McErrNumException(err_num);
        }

        return q_rsp.getEventCount();
    }

    /**
     * Static form for callers that hold only a session and a registration id. It behaves the same
     * as the instance method.
     */
    public static void unregEvent(McSession session, long registrationId) throws McErrNumException, CuException
    {
        McUnregRsp unrsp = McApi.unregEvent_BP(session.getHandle(), registrationId);
        if (unrsp.hasError())
        {
            McErrNum err_num = unrsp.getError();
            throw new McErrNumException(err_num);
        }
    }

    /**
     * Validate that the handle is still good.
     * @return True if resource handle is still valid.
     * @exception CuException
     */
    public boolean validateResource() throws CuException
    {
        CtRsrcHandle[] rhandles = new CtRsrcHandle[1];
        rhandles[0] = _handle;
        McRsrcHndlRsp[] rspHandles = McApi.validateRsrcHandle_BP(_session.getHandle(), rhandles);
        // An invalid handle returns false and leaves _handle unchanged. Only a valid response
        // replaces the cached handle.
        if (rspHandles[0].hasError() == true)
        {
            return false;
        }
        _handle = rspHandles[0].getResourceHandle();
        return true;
    }

    /**
     * Validate the given handle.
     * @param session The session to use.
     * @param handle The resource handle to check.
     * @return True if the handle is valid.
     * @exception CuException
     */
    public static boolean validateHandle(McSession session, CtRsrcHandle handle)
        throws CuException
    {
        CtRsrcHandle[] handles = new CtRsrcHandle[1];
        handles[0] = handle;
        McRsrcHndlRsp[] rspHandles = McApi.validateRsrcHandle_BP(session.getHandle(), handles);
        // The handle passed in is only checked here; the response handle is not returned to the
        // caller.
        if (rspHandles[0].hasError())
        {
            return false;
        }
        return true;
    }

    /**
     * Validate the given handles.
     * @param session The session to use.
     * @param handles The resource handles to check.
     * @return The validation responses, one per handle.
     * @exception CuException
     */
    public static McRsrcHndlRsp[] validateHandles(McSession session, CtRsrcHandle[] handles)
        throws CuException
    {
        // Errors are not turned into exceptions here. Each response must be checked by the caller,
        // one per input handle.
        return McApi.validateRsrcHandle_BP(session.getHandle(), handles);
    }

    /**
     * Synchronously invoke an action on the RSCT resource.
     *
     *  @param actionName	The action to invoke.
     *  @param actionData  Optional data for the action.
     *  @return An array of responses from invocation.
     *
     *  @exception CuException The invoke timed out or communications failed.
     */
    public McActionRsp[] invokeAction(String actionName, CtStructuredData actionData)
        throws CuException
    {
        // Errors are reported inside the returned responses rather than thrown, and the cached
        // handle is not updated.
        return McApi.invokeAction_BP(_session.getHandle(), _handle, actionName, actionData);
    }

    /**
     * Asynchronously invoke an action on the resource.
     *
     *	Action completion messages are received via the callback, along with any return data.
     *
     *  @param actionName		The action to invoke.
     *	@param actionData		Optional data for the action call.
	 *  @param callback			Callback that will be called with results from the action.
	 *	@param context			Caller created data that will be passed to the callback with the action results.
	 *  @param completeCallback	Callback for completion of group.
	 *	@param completeContext	Caller created data that will be passed to the callback with the results.
     *
     *  @exception CuException  A failure occurred in the RMC C++ call.
     */
    public void invokeAction(String actionName, CtStructuredData actionData,
        McActionCB callback, Object context, 
        McCompleteCB completeCallback, Object completeContext)
        throws CuException
    {
        // A private command group is created for this single action and sent at once. The
        // completion callback therefore fires for this action alone.
        McCmdGrp mcCmdGrp = new McCmdGrp(_session, 0);
        McApi.invokeAction_AC(mcCmdGrp.getCmdgrpHndl(), callback, context, 
            _handle, actionName, actionData);
        mcCmdGrp.sendCommands(completeCallback, completeContext);
    }

	/**
     * Asynchronously invoke an action on the resource.
     *
     *	Action completion messages are received via the callback, along with any return data.
     *
	 *	@param mcCmdGrp			The group to put this invocation into.
     *  @param actionName		The action to invoke.
     *	@param actionData		Optional data for the action call.
	 *  @param callback			Callback that will be called with results from the action.
	 *	@param context			Caller created data that will be passed to the callback with the action results.
     *
     *  @exception CuException  A failure occurred in the RMC C++ call.
     */
    public void invokeAction(McCmdGrp mcCmdGrp, 
        String actionName, CtStructuredData actionData,
        McActionCB callback, Object context)
        throws CuException
    {
        // The command is only added to the caller's group. Nothing is sent until the caller calls
        // sendCommands on that group.
        McApi.invokeAction_AC(mcCmdGrp.getCmdgrpHndl(), callback, context, 
            _handle, actionName, actionData);
    }

    /**
     * Enumerate all constraints for the resource.
     * @return An array of constraint definitions of type RmcConstraint.
     * @exception McErrNumException
     * @exception CuException
     */
    public RmcConstraint[] enumConstraints()
        throws McErrNumException, CuException
    {
        McConstraintRsp con_rsp = McApi.enumConstraints_BP(_session.getHandle(), _handle);
        if (con_rsp.hasError())
        {
            McErrNum errNum = con_rsp.getError();
            throw new McErrNumException(errNum);
        }

        // The handle is refreshed from the response only after the error check passes.
        _handle = con_rsp.getResourceHandle();
        return con_rsp.getConstraints();
    }

	/**
	 * Define a constraint for already registered event monitors on the resource.
	 *
     * @param constraint     Constraint to set on resource.
	 *
	 *	@exception McErrNumException Error number and detailed error strings.
     *  @exception CuException Other connection or RMC subsystem error.
	 */
	public void defineConstraint(RmcConstraint constraint)
        throws McErrNumException, CuException
	{
		McRsrcHndlRsp con_rsp = McApi.defineConstraint_BP(_session.getHandle(), _handle, constraint);
		if (con_rsp.hasError())
		{
            McErrNum errNum = con_rsp.getError();
			throw new McErrNumException(errNum);
		}

        // The handle is refreshed from the response only after the error check passes.
        _handle = con_rsp.getResourceHandle();
    }

    /**
     * Undefine a previously defined constraint for this resource.
     * @param constraintId   Contraint Id to undefine with this resource.
     * @exception McErrNumException Error number and detailed error strings.
     * @exception CuException Other connection or RMC subsystem error.
     */
    public void undefineConstraint(int constraintId)
        throws McErrNumException, CuException
    {
		McRsrcHndlRsp uncon_rsp = McApi.undefineConstraint_BP(_session.getHandle(), _handle, constraintId);
		if (uncon_rsp.hasError())
		{
            McErrNum errNum = uncon_rsp.getError();
			throw new McErrNumException(errNum);
		}
        // The handle is refreshed from the response only after the error check passes.
        _handle = uncon_rsp.getResourceHandle();
	}

    /**
     * Synchronously bring the resource online.
     *
     *  @param attrNames	An array of attribute names to set.
     *  @param attrData	Optional data.
     *	@exception McErrNumException Error number and detailed error strings, if detailed errors are enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public void online(String[] attrNames, CtStructuredData attrData)
        throws McErrNumException, CuException
    {
        McRsrcHndlRsp rsrc_rsp = McApi.online_BP(_session.getHandle(), _handle, attrNames, attrData);
		if (rsrc_rsp.hasError())
		{
            McErrNum errNum = rsrc_rsp.getError();
			throw new McErrNumException(errNum);
		}

        // The handle is refreshed from the response only after the error check passes.
        _handle = rsrc_rsp.getResourceHandle();
    }

    /**
     * Asynchronously bring the resource online.
     *
     *  @param attrNames	An array of attribute names to set.
     *  @param attrData			Optional data.
	 *  @param callback			Callback that will be called with results from the online.
	 *	@param context			Caller created data that will be passed to the callback.
	 *  @param completeCallback	Callback for completion of the command group.
	 *	@param completeContext	Caller created data that will be passed to the callback.
     *  @exception CuException  A failure occurred in the RMC C++ call.
     */
    public void online(String[] attrNames, CtStructuredData attrData,
        McOnlineCB callback, Object context, 
        McCompleteCB completeCallback, Object completeContext)
        throws CuException
    {
        // A private command group is created for this single command and sent at once. The
        // completion callback therefore fires for this command alone.
        McCmdGrp mcCmdGrp = new McCmdGrp(_session, 0);
        McApi.online_AC(mcCmdGrp.getCmdgrpHndl(), callback, context, 
            _handle, attrNames, attrData);
        mcCmdGrp.sendCommands(completeCallback, completeContext);
    }

    /**
     * Asynchronously bring the resource online.
     *
	 *	@param mcCmdGrp			The group to put the command into.
     *  @param attrNames	An array of attribute names to set.
     *  @param attrData			Optional data.
	 *  @param callback			Callback that will be called with results from the online.
	 *	@param context			Caller created data that will be passed to the callback.
     *  @exception CuException  A failure occurred in the RMC C++ call.
     */
    public void online(McCmdGrp mcCmdGrp,
        String[] attrNames, CtStructuredData attrData,
        McOnlineCB callback, Object context)
        throws CuException
    {
        // The command is only added to the caller's group. Nothing is sent until the caller calls
        // sendCommands on that group.
        McApi.online_AC(mcCmdGrp.getCmdgrpHndl(), callback, context, 
            _handle, attrNames, attrData);
    }

    /**
     * Synchronously take the resource offline.
     *
     *	@param offlineFlags	Flags for offline operation.
     *  @param attrData	Optional data.
     *	@exception McErrNumException Error number and detailed error strings, if detailed errors are enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public void offline(int offlineFlags, CtStructuredData attrData)
        throws McErrNumException, CuException
    {
        McRsrcHndlRsp rsrc_rsp = McApi.offline_BP(_session.getHandle(), offlineFlags, 
            _handle, attrData);
		if (rsrc_rsp.hasError())
		{
            McErrNum errNum = rsrc_rsp.getError();
			throw new McErrNumException(errNum);
		}

        // The handle is refreshed from the response only after the error check passes.
        _handle = rsrc_rsp.getResourceHandle();
    }

    /**
     * Asynchronously take the resource offline.
     *
     *	@param offlineFlags	Flags for offline operation.
     *  @param attrData	Optional data.
	 *  @param callback			Callback that will be called with results from the offline.
	 *	@param context			Caller created data that will be passed to the callback.
	 *  @param completeCallback	Callback for completion of the command group.
	 *	@param completeContext	Caller created data that will be passed to the callback.
     *  @exception CuException  A failure occurred in the RMC C++ call.
     */
    public void offline(int offlineFlags, CtStructuredData attrData,
        McOfflineCB callback, Object context, 
        McCompleteCB completeCallback, Object completeContext)
        throws CuException
    {
        // A private command group is created for this single command and sent at once. The
        // completion callback therefore fires for this command alone.
        McCmdGrp mcCmdGrp = new McCmdGrp(_session, 0);
        McApi.offline_AC(mcCmdGrp.getCmdgrpHndl(), callback, context, 
            offlineFlags, _handle, attrData);
        mcCmdGrp.sendCommands(completeCallback, completeContext);
    }

    /**
     * Asynchronously take the resource offline.
     *
	 *	@param mcCmdGrp			The group to put the command into.
     *	@param offlineFlags	Flags for offline operation.
     *  @param attrData	Optional data.
	 *  @param callback			Callback that will be called with results from the offline.
	 *	@param context			Caller created data that will be passed to the callback.
     *  @exception CuException  A failure occurred in the RMC C++ call.
     */
    public void offline(McCmdGrp mcCmdGrp,
        int offlineFlags, CtStructuredData attrData,
        McOfflineCB callback, Object context)
        throws CuException
    {
        // The command is only added to the caller's group. Nothing is sent until the caller calls
        // sendCommands on that group.
        McApi.offline_AC(mcCmdGrp.getCmdgrpHndl(), callback, context, 
            offlineFlags, _handle, attrData);
    }

    /**
     * Synchronously reset the resource.
     *
     *  @param resetData	Optional data.
     *	@exception McErrNumException Error number and detailed error strings, if detailed errors are enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public void reset(CtStructuredData resetData)
        throws McErrNumException, CuException
    {
        McRsrcHndlRsp rsrc_rsp = McApi.reset_BP(_session.getHandle(), _handle, resetData);
		if (rsrc_rsp.hasError())
		{
            McErrNum errNum = rsrc_rsp.getError();
			throw new McErrNumException(errNum);
		}

        // The handle is refreshed from the response only after the error check passes.
        _handle = rsrc_rsp.getResourceHandle();
    }

    /**
     * Asynchronously reset the resource.
	 *
     *  @param resetData		Optional data.
	 *  @param callback			Callback that will be called with results from the reset.
	 *	@param context			Caller created data that will be passed to the callback.
	 *  @param completeCallback	Callback for completion of the command group.
	 *	@param completeContext	Caller created data that will be passed to the callback.
     *  @exception CuException  A failure occurred in the RMC C++ call.
     */
    public void reset(CtStructuredData resetData, 
        McResetCB callback, Object context,
        McCompleteCB completeCallback, Object completeContext)
        throws CuException
    {
        // A private command group is created for this single command and sent at once. The
        // completion callback therefore fires for this command alone.
        McCmdGrp mcCmdGrp = new McCmdGrp(_session, 0);
        McApi.reset_AC(mcCmdGrp.getCmdgrpHndl(), callback, context, 
            _handle, resetData);
        mcCmdGrp.sendCommands(completeCallback, completeContext);
    }

    /**
     * Asynchronously reset the resource.
     *
	 *	@param mcCmdGrp			The group to put the command into.
     *  @param resetData		Optional data.
	 *  @param callback			Callback that will be called with results from the reset.
	 *	@param context			Caller created data that will be passed to the callback.
	 *  @exception CuException  A failure occurred in the RMC C++ call.
     */
    public void reset(McCmdGrp mcCmdGrp,
        CtStructuredData resetData, 
        McResetCB callback, Object context)
        throws CuException
    {
        // The command is only added to the caller's group. Nothing is sent until the caller calls
        // sendCommands on that group.
        McApi.reset_AC(mcCmdGrp.getCmdgrpHndl(), callback, context, 
            _handle, resetData);
    }

    /**
     * Set resource constraint advisory data.
     *
     * @param altRsrcs         Alterate resources.
     *
     * @exception McErrNumException Error number and detailed error strings, if detailed errors are enabled.
     * @exception CuException
     */
    public void constraintAdvisory(RmcConstraintAltRsrc[] altRsrcs)
        throws McErrNumException, CuException
    {
        McRsrcHndlRsp rsrc_rsp = McApi.constraintAdvisory_BP(_session.getHandle(), _handle, altRsrcs);
        if (rsrc_rsp.hasError() == true)
        {
            McErrNum errNum = rsrc_rsp.getError();
            throw new McErrNumException(errNum);
        }

        // The handle is refreshed from the response only after the error check passes.
        _handle = rsrc_rsp.getResourceHandle();
    }

    /**
     * Get the control log for a resource.
     *
     *  @return An array of control log items.
	 *	@exception McErrNumException Error number and detailed error strings, if detailed errors enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public McControlLogEntry[] getControlLog() throws McErrNumException, CuException
    {
        McControlLogRsp rsp = McApi.getControlLog_BP(_session.getHandle(), _handle);
		if (rsp.hasError())
		{
            McErrNum errNum = rsp.getError();
			throw new McErrNumException(errNum);
		}

        // The handle is refreshed from the response only after the error check passes.
        _handle = rsp.getResourceHandle();
        return rsp.getControlLogs();
    }

    /**
     *  Synchronously inject an error against the resource.
     *
     *	@param errorType	The error type to inject.
     *  @param actionData  Optional data for the action.
     *
     *	@exception McErrNumException Error number and detailed error strings, if detailed errors enabled.
     *  @exception CuException Other connection or RMC subsystem errors.
     */
    public void injectError(String errorType, CtStructuredData actionData)
        throws McErrNumException, CuException
    {
        McRsrcHndlRsp rsp = McApi.injectError_BP(_session.getHandle(), _handle,
            errorType, actionData);

        if (rsp.hasError())
        {
            McErrNum errNum = rsp.getError();
            throw new McErrNumException(errNum);
        }

        // The handle is refreshed from the response only after the error check passes.
        _handle = rsp.getResourceHandle();
    }
}
