package com.ibm.rsct.rmc;

import com.ibm.rsct.rmcjni.McAction;
import com.ibm.rsct.rmcjni.McApi;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.rmcjni.McClassActionCB;
import com.ibm.rsct.rmcjni.McClassActionRsp;
import com.ibm.rsct.rmcjni.McClassEventCB;
import com.ibm.rsct.rmcjni.McClassNameRsp;
import com.ibm.rsct.rmcjni.McClassQueryRsp;
import com.ibm.rsct.rmcjni.McClassSetRsp;
import com.ibm.rsct.rmcjni.McCompleteCB;
import com.ibm.rsct.rmcjni.McDefRsrcRsp;
import com.ibm.rsct.rmcjni.McEnumResourcesRsp;
import com.ibm.rsct.rmcjni.McErrNum;
import com.ibm.rsct.rmcjni.McErrNumException;
import com.ibm.rsct.rmcjni.McErrorAttr;
import com.ibm.rsct.rmcjni.McErrorInjection;
import com.ibm.rsct.rmcjni.McIntegrityChkRsp;
import com.ibm.rsct.rmcjni.McQdefActionsRsp;
import com.ibm.rsct.rmcjni.McQdefDAttrRsp;
import com.ibm.rsct.rmcjni.McQdefErrInjectRsp;
import com.ibm.rsct.rmcjni.McQdefPAttrRsp;
import com.ibm.rsct.rmcjni.McQdefRsrcClassRsp;
import com.ibm.rsct.rmcjni.McQdefRsrcDepsRsp;
import com.ibm.rsct.rmcjni.McQdefSbsRsp;
import com.ibm.rsct.rmcjni.McQdefSdRsp;
import com.ibm.rsct.rmcjni.McQdefValidValsRsp;
import com.ibm.rsct.rmcjni.McRegRsp;
import com.ibm.rsct.rmcjni.McUndefRsrcRsp;
import com.ibm.rsct.rmcjni.McUnregRsp;
import com.ibm.rsct.util.CtRsrcHandle;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.rsct.util.CuDebug;
import com.ibm.rsct.util.CuException;
import com.ibm.rsct.util.RmcRsrcClassId;

/**
 * This class provides access routines for managing RMC resource classes.
 *
 * @version 			1.37
 */

public class McResourceClass {
 
   static final String sccs_id = "sccs @(#)12        1.37  src/rsct/java/com/ibm/rsct/rmc/McResourceClass.java, rsct.java.rmc, rsct_rveg 8/7/03 10:55:17";
    
   static final String copyright = "(C) Copyright IBM Corp. 2000";
 
    /**
     * Create an instance of the McResourceClass class with the 
     * session object and the class name set. 
     * Fill the rest of the resource class information structure by 
     * calling one of the public methods of the McResourceClass class. 
     *
     * @param session  The McSession.
     * @param className The class name.
     */
    public McResourceClass(McSession session, String className) { 
	_name = className;
	_session = session;  
    } 

    /**
     * Get the session object.
     *
     * @return The session object.
     */
    public McSession getSession() {
	return _session;
    }

    /**
      * Get the name of the class.
      *
      * @return The class name.
      */ 
    public String getClassName() {
	return _name;
    }

    /**
     * Get the resource class display name which was previously set for non-standard locales.
     *
     * @return The display name of the resource class.
     * @exception McErrNumException If an error occurs from the management subsystem. 
     *              The error information can be retrieved from the McErrNumException object 
     *              by calling the getError() method of that object.
     * @exception CuException If an internal error within the class.
     */
    public String getDisplayName() throws McErrNumException,
      CuException {
      	// Lazy fetch. The value is cached after the first successful query and never refreshed,
      	// even if the class definition changes later.
      	if (_strDisplayName == null) {
      		updateInformation(); 
	}
        return _strDisplayName;
    }

    /**
     * Get the description of the resource class.
     *
     * @return The resource class description.
     * @exception McErrNumException If an error occurs from the management subsystem. 
     *              The error information can be retrieved from the McErrNumException object 
     *              by calling the getError() method of that object.
     * @exception CuException If an internal error within the class.
     */
    public String getDescription() throws McErrNumException,
      CuException {
	if (_strDescription == null) {
		updateInformation(); 
	}
        return _strDescription;
    }

    /**
     * Get the resource class ID.
     *
     * @return The resource class ID.
     * @exception McErrNumException If an error occurs from the management subsystem. 
     *              The error information can be retrieved from the McErrNumException object 
     *              by calling the getError() method of that object.
     * @exception CuException If an internal error within the class.
     */
    public RmcRsrcClassId getResourceClassId() throws McErrNumException, 
    CuException {
	// Same lazy rule as the display name. A failed query throws and leaves all three cached fields
	// as they were.
	if (_classId == null) {
		updateInformation(); 
	}
        return _classId;
    }
 
    /**
     * Fills all three cached fields from one query, so a call from any one getter also fills the
     * other two. A field that comes back null triggers the query again on its next get.
     */
    protected void updateInformation() throws McErrNumException, CuException {
    	McQdefRsrcClassRsp [] rsps = null;
	McErrNum e;

	// Only rsps[0] is read. The query is by this class's own name, so one element is expected.
	rsps = McApi.queryDefResourceClass_BP(_session.getHandle(),
		0,
		_name);
	if (rsps[0].hasError()) {
		e = rsps[0].getError();
		throw new McErrNumException(e);
	}
        _strDescription = rsps[0].getDescription(); 
	_classId = rsps[0].getClassId(); 
	_strDisplayName = rsps[0].getDisplayName();
    }

/**
 * Get all resource class names.
 *
 * @param session  The McSession.
 * @return The list of resource class names on the system.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public static String[] getAllResourceClassNames (McSession session) throws McErrNumException, CuException {
	McQdefRsrcClassRsp[] rsps=null;
	McErrNum error;
	String classNames[];

	// A query type of 1 is passed here, while updateInformation and getAllResourceClassDefinitions
	// pass 0. A null class name asks for every class.
	rsps = McApi.queryDefResourceClass_BP(
		session.getHandle(),
		1,
		null);
	// Throws only when the array is one errored element. With two or more elements, errored ones
	// stay in the result and getClassName() is read from them too. An empty array throws
	// ArrayIndexOutOfBoundsException at rsps[0] before the length test.
	if (!rsps[0].hasError() || rsps.length != 1) {
		classNames = new String[rsps.length];
		for(int i=0; i<rsps.length; i++) {
			classNames[i] = rsps[i].getClassName();
		}
	} else {
		error = rsps[0].getError();
		throw new McErrNumException(error);
	}

	return classNames;
    }

/**
 * Get all resource classes.
 *
 * @param session  The McSession.
 * @return The list of resource classes on the system.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public static McResourceClass[] getAllResourceClasses (McSession session)
	throws McErrNumException,CuException {
	McQdefRsrcClassRsp[] rsps = null;
	McResourceClass mrcs[] = null;
	McErrNum error;

	rsps = McApi.queryDefResourceClass_BP(
		session.getHandle(),
		1,
		null);
	// Same rule as in getAllResourceClassNames: throw only for a single errored response. Errored
	// entries among several still get a wrapper object built from their class name.
	if (!rsps[0].hasError() || rsps.length != 1) {
		mrcs = new McResourceClass[rsps.length];
		for(int i=0; i<rsps.length; i++) {
    			// Each wrapper shares the caller's session and holds only the name. Description,
    			// ID and display name are fetched later, on first use.
    			mrcs[i] = new McResourceClass(session,
				rsps[i].getClassName());
		}
	} else {
		error = rsps[0].getError();
		throw new McErrNumException(error);
	}

	return mrcs;
    }

/**
 * Get all resource classes internal IDs.
 *
 * @param session  The McSession.
 * @return The list of the resource classes' definitions.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public static McQdefRsrcClassRsp[] getAllResourceClassDefinitions (McSession session) 
	throws McErrNumException, CuException {
	McQdefRsrcClassRsp[] rsps = null;
	McErrNum error;

	// This uses query type 0, unlike the two methods above that pass 1 for the same all-classes
	// query.
	rsps = McApi.queryDefResourceClass_BP(
		session.getHandle(),
		0,
		null);
	// The empty branch is intended: this method only throws. On success the raw response array
	// goes back to the caller as is.
	if (!rsps[0].hasError() || rsps.length != 1) {
	} else {
		error = rsps[0].getError();
		throw new McErrNumException(error);
	}

	return rsps;
    }

/**
 * Get all resources (a vector of McResource objects) of this resource class.
 *
 * @param selection The selection string to be used to filter resources.
 * @return All resources selected. Each item is a McResource object.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public java.util.Vector getResources (String selection) 
	throws McErrNumException, CuException {
	McEnumResourcesRsp[] rsps=null;
	McErrNum error;
	java.util.Vector rtv; 
	CtRsrcHandle[] rhs;

	rsps = McApi.enumResources_BP(
		_session.getHandle(),
		_name,
		selection);		 
	// Throws only when the single response carries an error. With several responses, errored ones
	// are skipped and the rest are collected.
	if (!rsps[0].hasError() || rsps.length != 1) {
		rtv = new java.util.Vector();
		for(int i=0; i<rsps.length; i++) {
			if (!rsps[i].hasError()) {
				rhs = rsps[i].getResourceHandles(); 
				// A response without handles adds nothing. If none of the responses has handles,
				// the caller gets an empty Vector rather than null.
				if(rhs != null) {
					for (int j=0; j <rhs.length; j++) {
						// The false flag is passed for every wrapped handle here, as in
						// defineResource.
						rtv.addElement(
							new McResource(
								_session,
								rhs[j],
								_name,
								false));
					}
				}
			}
		}
	} else {
		error = rsps[0].getError();
		throw new McErrNumException(error);
	}
 
	return rtv;
    }
 
/**
 * Create a resource selection group object that is used to select resources.
 *
 * @param selection The selection string to be used to pre-select resources.
 * @return The McResourceSelectGrp object.
 */
    public McResourceSelectGrp createResourceSelectionGroup (String selection) {
	return new McResourceSelectGrp (this, selection);
    }

/**
 * Define a dynamic resource on the system.
 *
 * @param attrDefinitions A McAttribute array specifying the resource attribute and
 *              its value to be defined (e.g. name, display name, node name, PURL,
 *              etc).
 * @param rqdata The optional structured data or NULL pointer.
 * @return The McResource object.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class. 
 */
    public McResource defineResource(McAttribute[] attrDefinitions,
      CtStructuredData rqdata) throws McErrNumException,
      CuException {
    	McDefRsrcRsp rsp;
	McErrNum e;
	McResource mr=null;

	// rqdata may be null, as the parameter doc allows.
	rsp = McApi.defineResource_BP(
		_session.getHandle(),
		_name,
		attrDefinitions,
		rqdata);
	// A null response is turned into an McErrNumException with no error details, so the caller
	// sees one exception type either way.
	if (rsp == null) {
		CuDebug.Print("rsp = null",this);
		throw new McErrNumException();
	} else {
		if(rsp.hasError()) {
			CuDebug.Print("rsp has error",this);
			e = rsp.getError();
			throw new McErrNumException(e);
		}
	}

	//wrap the new resource handle
	mr = new McResource(
			_session,
			rsp.getResourceHandle(),
			_name,
			false);

	return mr;
    }
 
/**
 * Undefine a dynamic resource on the system.
 *
 * @param resource The McResource object.
 * @param rqdata The optional structured data or NULL pointer.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class. 
 */
    public void undefineResource (McResource resource, CtStructuredData rqdata)
      throws McErrNumException, CuException {
    	McUndefRsrcRsp rsp;
	McErrNum e;

	rsp = McApi.undefineResource_BP(
			_session.getHandle(),
			resource.getHandle(),
			rqdata);
	// The resource handle is read from the given McResource, so a null resource fails before the
	// call is made.
	if (rsp.hasError()) {
		e = rsp.getError();
		throw new McErrNumException(e);
	}
    }

/**
 * Register to receive events for this resource class.
 *
 * @param eventType Type of event: McApi.EVENT_TYPE_AFTER for after commit monitoring, or 
 *              McApi.EVENT_TYPE_BOTH for both pre- and post- commit monitoring.
 * @param aiAttrNames' array of attributes in which to receive information on
 *              an event.
 * @param asSelectString A selection string to filter which events to receive.
 * @param pixPerfFilter A perfilter (performance filter) string to minumize network load.
 * @param fpCallback Call back function to deliver the event to.
 * @param pvContext Context info to be passed on to the call back function.
 * @return The registration id.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public long regEvent (int eventType, String[] aiAttrNames,
      String asSelectString, String pixPerfFilter,
      McClassEventCB fpCallback, Object pvContext)
      throws McErrNumException, CuException {
    	McRegRsp rsp;
	McErrNum e;

	// A null registration-names array is passed, so the select string cannot refer to named
	// registration variables in this form.
	rsp = McApi.regClassEvent_BP(_session.getHandle(),
		eventType,
		_name,
		null,
		aiAttrNames,
		asSelectString,
		pixPerfFilter,
		fpCallback,
		pvContext);
	if (rsp.hasError()) {
		e = rsp.getError();
		throw new McErrNumException(e);
	}

	return rsp.getRegistrationId();
    }

/**
 * Register to receive events for this resource class.
 *
 * @param eventType Type of event: McApi.EVENT_TYPE_AFTER for after commit monitoring, or 
 *              McApi.EVENT_TYPE_BOTH for both pre-and post- commit monitoring.
 * @param registrationNames Specifies the names of the variables in the
 *                       registration which the 'select' strings can refer to.
 * @param aiAttrNames' array of attributes in which to receive information on
 *              an event.
 * @param asSelectString A selection string to filter which events to receive.
 * @param pixPerfFilter A perfilter (performance filter) string to minumize network 
 *              load.
 * @param fpCallback Call back function to deliver the event to.
 * @param pvContext Context information to be passed on to the call back function.
 * @return The registration id.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public long regEvent (int eventType, String[] registrationNames,
      String[] aiAttrNames, String asSelectString,
      String pixPerfFilter, McClassEventCB fpCallback, Object pvContext)
      throws McErrNumException, CuException {

    	McRegRsp rsp;
	McErrNum e ;

	rsp = McApi.regClassEvent_BP(_session.getHandle(),
		eventType,
		_name,
		registrationNames,
		aiAttrNames,
		asSelectString,
		pixPerfFilter,
		fpCallback,
		pvContext);
	if (rsp.hasError()) {
		e = rsp.getError();
		throw new McErrNumException(e);
	}

	return rsp.getRegistrationId();
    }

/**
 * Validate an event registration for this resource class.
 *
 * @param eventType Type of event: McApi.EVENT_TYPE_AFTER for after commit monitoring, or 
 *              McApi.EVENT_TYPE_BOTH for both pre- and post- commit monitoring.
 * @param aiAttrNames' array of attributes in which to receive information on
 *              an event.
 * @param asSelectString A selection string to filter which events to receive.
 * @param pixPerfFilter A perfilter (performance filter) string to minumize network load.
 * @param fpCallback Call back function to deliver the event to.
 * @param pvContext Context info to be passed on to the call back function.
 * @return returns the error, if the event registration is not valid.
 * @exception CuException If an internal error within the class.
 */
    public McErrNum validateEventReg (int eventType, String[] aiAttrNames,
      String asSelectString, String pixPerfFilter,
      McClassEventCB fpCallback, Object pvContext) throws CuException {
    	McRegRsp rsp;

	// flag 1 asks for validation only
	rsp = McApi.regClassEvent_BP(_session.getHandle(),
		eventType | 1,
		_name,
		null,
		aiAttrNames,
		asSelectString,
		pixPerfFilter,
		fpCallback,
		pvContext);
	// Returns the error instead of throwing, so a null return means the registration would be
	// accepted.
	if (rsp.hasError()) {
		return rsp.getError();
	} else {
        	return null;
	}
    }

/**
 * Validate an event registration for this resource class.
 *
 * @param eventType Type of event: McApi.EVENT_TYPE_AFTER for after commit monitoring, or 
 *              McApi.EVENT_TYPE_BOTH for both pre- and post- commit monitoring.
 * @param registrationNames Specifies the names of the variables in the registration
 *              which the 'select' strings can refer to.
 * @param aiAttrNames' array of attributes in which to receive information on
 *              an event.
 * @param asSelectString A selection string to filter which events to receive.
 * @param pixPerfFilter A perfilter (performance filter) string to minumize network 
 *              load.
 * @param fpCallback Call back function to deliver the event to.
 * @param pvContext Context information to be passed on to the call back function.
 * @return returns the error, if the event registration is not valid.
 * @exception CuException If an internal error within the class.
 */
    public McErrNum validateEventReg (int eventType, String[] registrationNames,
      String[] aiAttrNames, String asSelectString, String pixPerfFilter,
      McClassEventCB fpCallback, Object pvContext) throws CuException {
        // flag 1 asks for validation only
        McRegRsp rsp = McApi.regClassEvent_BP(_session.getHandle(),
        eventType | 1,
              _name,
              registrationNames,
              aiAttrNames,
              asSelectString,
              pixPerfFilter,
              fpCallback,
              pvContext);
        // Same contract as the other overload: null means valid, otherwise the error is returned,
        // not thrown.
        if (rsp.hasError()) {
            return rsp.getError();
        } else {
        	return null;
        }
    }    

/**
 * Unregister from receiving events for this resource class.
 *
 * @param regNum The registration id.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public void unregEvent (long regNum) throws McErrNumException,
      CuException {
    	McUnregRsp rsp ;
	McErrNum e ;

        rsp = McApi.unregEvent_BP(_session.getHandle(), regNum);
        if (rsp.hasError()) {
        	e = rsp.getError();
		throw new McErrNumException(e);
	}
    }

/**
 * Unregister an event registration of a McSession object.
 *
 * @param session  The McSession.
 * @param regNum The registration id.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public static void unregEvent (McSession session, long regNum)
      throws McErrNumException, CuException {
    	McUnregRsp rsp ;
	McErrNum e ;

        // This static form lets a registration be removed with only the session that made it,
        // without a McResourceClass instance.
        rsp = McApi.unregEvent_BP(session.getHandle(), regNum);
        if (rsp.hasError()) {
		e = rsp.getError();
		throw new McErrNumException(e);
	}
    }

/**
 * Query dynamic attributes for this resource class.
 *
 * @param aiAttrNames A string array of the attribute names.
 * @return An array of the attribute information.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McAttribute[] getDynamicAttributes (String[] aiAttrNames)
      throws McErrNumException, CuException {
        McAttribute[] rs = null;
        McClassQueryRsp[] cqr;

        // Delegates with no registration names. The delegate already throws when there is a single
        // errored response, so the check below only sees an error when several responses came
        // back.
        cqr = getDynamicAttributes(null, aiAttrNames);
        if (cqr != null) {
                if(cqr[0].hasError()) {
                        McErrNum e = cqr[0].getError();
                        throw new McErrNumException(e);
                }

                // Only the first response's attributes are returned. Any further elements are
                // dropped.
                rs = cqr[0].getAttributes();
        }
        return rs;
    }

/**
 * Query dynamic variables of the resources in this resource class.
 *
 * @param registrationNames A string array of the names for the attributes 
 *              to be retrieved. The names must match the names in the 
 *              aiAttrNames argument by indexes.
 * @param aiAttrNames A string array of the attribute names.
 * @return An array of McClassQueryRsp objects. Each object 
 *              contains one resource's attribute information.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McClassQueryRsp[] getDynamicAttributes (String[] registrationNames,
      String[] aiAttrNames) throws McErrNumException, CuException {

        McClassQueryRsp[] rs = null;
	McErrNum e;

	rs = McApi.classQueryD_BP(_session.getHandle(),
		_name,
		registrationNames,
		aiAttrNames);
        // The null and single-element guard: a per-resource error among several responses is
        // returned, not thrown. A null result from the native call goes back to the caller as
        // null.
        if(rs != null && rs.length == 1 && rs[0].hasError()) {
        	e = rs[0].getError();
		throw new McErrNumException(e);
	}
        return rs;
    }

/**
 * Query persistent attributes for this resource class.
 *
 * @param aiAttrNames A string array of the attribute names.
 * @return An array of the attribute information.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McAttribute[] getPersistentAttributes(String aiAttrNames[]) 
	throws McErrNumException, CuException {
        McAttribute[] rs = null;
	McClassQueryRsp[] cqr;

	// Same flow as getDynamicAttributes(String[]), but against persistent attributes.
	cqr = getPersistentAttributes(null, aiAttrNames);
	if (cqr != null) {
		if(cqr[0].hasError()) {
			McErrNum e = cqr[0].getError();
			throw new McErrNumException(e);
		}

		rs = cqr[0].getAttributes();
	}
        return rs;
    }

/**
 * Query persistent variables of the resources in this resource class.
 *
 * @param registrationNames A string array of the names for the attributes 
 *              to be retrieved. The names must match the names in the 
 *              aiAttrNames argument by indexes.
 * @param aiAttrNames A string array of the attribute names.
 * @return An array of McClassQueryRsp objects. Each object 
 *              contains one resource's attribute information.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McClassQueryRsp[] getPersistentAttributes(
		String[] registrationNames,
      		String[] aiAttrNames) throws McErrNumException,CuException {

        McClassQueryRsp[] rs = null;
	McErrNum e;

	rs = McApi.classQueryP_BP(_session.getHandle(),
		_name,
		registrationNames,
		aiAttrNames);
        if(rs != null && rs.length == 1 && rs[0].hasError()) {
        	e = rs[0].getError();
		throw new McErrNumException(e);
	}

        return rs;
    }

/**
 * Query one dynamic attribute for this resource class.
 *
 * @param asAttrName An attribute name.
 * @return The attribute information.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McAttribute getDynamicAttribute (String asAttrName) 
	throws McErrNumException, CuException {
        McAttribute rs = null;
        McClassQueryRsp[] cqr;

        // Rejects null early. A null name here would otherwise become a "query all" request and
        // break the one-attribute contract.
        if (asAttrName == null) {
                throw new IllegalArgumentException();
        }

        cqr = getDynamicAttribute(null, asAttrName);
        if (cqr != null) {
                if(cqr[0].hasError()) {
                        McErrNum e = cqr[0].getError();
                        throw new McErrNumException(e);
                }

                McAttribute[] tmp = cqr[0].getAttributes();
                // Assumes the first response has at least one attribute. A null or empty
                // attributes array fails at this line.
                rs = tmp[0];
        }
        return rs;
    }

/**
 * Query one dynamic variable of the resources in this resource class.
 *
 * @param registrationNames A string array of the names for the attributes 
 *              to be retrieved. The names must match the names in the 
 *              aiAttrNames argument by indexes.
 * @param asAttrName An attribute name.
 * @return An array of McClassQueryRsp objects. Each object 
 *              contains one resource's attribute information.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McClassQueryRsp[] getDynamicAttribute (String[] registrationNames,
      String asAttrName) throws McErrNumException, CuException {

    	McClassQueryRsp[] rs = null;
	McErrNum e;
	String attrNames[];

        if (asAttrName == null) {
                throw new IllegalArgumentException();
        }

        // Wraps the single name so it can use the array-based native query.
        attrNames = new String[1];
            attrNames[0] = asAttrName;

	rs = McApi.classQueryD_BP(_session.getHandle(),
		_name,
		registrationNames,
		attrNames);
        if(rs != null && rs.length == 1 && rs[0].hasError()) {
        		e = rs[0].getError();
			throw new McErrNumException(e);
		}

        return rs;
    }

/**
 * Query one persistent attribute for this resource class.
 *
 * @param asAttrName An attribute name.
 * @return The attribute information.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McAttribute getPersistentAttribute (String asAttrName)
      throws McErrNumException, CuException {

        McAttribute rs = null;
        McClassQueryRsp[] cqr;

        if (asAttrName == null) {
                throw new IllegalArgumentException();
        }

        cqr = getPersistentAttribute(null, asAttrName);
        if (cqr != null) {
                if(cqr[0].hasError()) {
                        McErrNum e = cqr[0].getError();
                        throw new McErrNumException(e);
                }

                McAttribute[] tmp = cqr[0].getAttributes();
                // Same assumption as the dynamic form: the first response must hold at least one
                // attribute.
                rs = tmp[0];
        }
        return rs;
    }

/**
 * Query one persistent variable of the resources in this resource class.
 *
 * @param registrationNames A string array of the names for the attributes 
 *              to be retrieved. The names must match the names in the 
 *              aiAttrNames argument by indexes.
 * @param asAttrName An attribute name.
 * @return An array of McClassQueryRsp objects. Each object 
 *              contains one resource's attribute information.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McClassQueryRsp[] getPersistentAttribute (
		String[] registrationNames,
		String asAttrName) 
		throws McErrNumException, CuException {

        McClassQueryRsp[] rs = null;
        McErrNum e;
	String attrNames[];

        if (asAttrName == null) {
                throw new IllegalArgumentException();
        }

        attrNames = new String[1];
            attrNames[0] = asAttrName;

        rs = McApi.classQueryP_BP(_session.getHandle(),
                _name,
                registrationNames,
                attrNames);
        if(rs != null && rs.length == 1 && rs[0].hasError()) {
                e = rs[0].getError();
                throw new McErrNumException(e);
        }

        return rs;
    }
 
/**
 * Get all dynamic attributes of this resource class.
 *
 * @return All dynamic attributes.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McAttribute[] getAllDynamicAttributes ()
      throws McErrNumException, CuException {

        // A null names array means every dynamic attribute of the class is queried.
        return getDynamicAttributes(null);
    }
 
/**
 * Get all dynamic variables of the resources in this resource class.
 *
 * @param registrationNames A string array of the names for the attributes 
 *              to be retrieved. The names must match the names in the 
 *              aiAttrNames argument by indexes.
 * @return An array of McClassQueryRsp objects. Each object 
 *              contains one resource's attribute information.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McClassQueryRsp[] getAllDynamicAttributes (String[] registrationNames)
      throws McErrNumException, CuException {

        return getDynamicAttributes(registrationNames,null);
    }

/**
 * Get all persistent attributes of this resource class.
 *
 * @return All persistent attributes.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McAttribute[] getAllPersistentAttributes ()
      throws McErrNumException, CuException {

        // A null names array means every persistent attribute of the class is queried.
        return getPersistentAttributes(null);
    }
 
/**
 * Get all persistent variables of the resources in this resource class.
 *
 * @param registrationNames A string array of the names for the attributes 
 *              to be retrieved. The names must match the names in the 
 *              aiAttrNames argument by indexes.
 * @return An array of McClassQueryRsp objects. Each object 
 *              contains one resource's attribute information.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McClassQueryRsp[] getAllPersistentAttributes (String[] registrationNames)
      throws McErrNumException, CuException {

        return getPersistentAttributes(registrationNames,null);
    }

/**
 * Set one dynamic or persistent attribute for this resource class.
 *
 * @param attr The attribute information including the attribute name and a new
 *              value.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public void setAttribute(McAttribute attr) throws McErrNumException,
      CuException {
	McClassSetRsp cs=null;
    	McErrorAttr [] err_attr = null;
	McErrNum e;
	McAttribute a[] = new McAttribute[1];

	a[0] = attr;
	// A null return from setAttributes would make cs null and fail at the next line.
	cs = setAttributes(a);
	// The per-attribute errors are read before the overall error is checked. A per-attribute error
	// is preferred because it tells which attribute failed.
	err_attr = cs.getErrorAttributes();
	// setAttributes already throws when the first response has a top-level error, so this branch
	// only runs if that check is changed.
	if (cs.hasError()) {
		e = cs.getError();
		if(err_attr == null) {
			throw new McErrNumException(e);
		} else {
			throw new McErrNumException(err_attr[0].getError());
		}
	} else if ( err_attr!=null) {
		throw new McErrNumException(err_attr[0].getError());
	}
    }

/**
 * Set one dynamic or persistent variable of the resources in this resource class.
 *
 * @param registrationNames A string array of the names for the attributes 
 *              to be set. The names must match the name in the attr argument.
 * @param attr The attribute information including the attribute name and a new
 *              value.
 * @return An array of McClassSetRsp objects. Each object 
 *              contains one resource's return information.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McClassSetRsp[] setAttribute(String[] registrationNames,
	McAttribute attr) throws McErrNumException,
      CuException {
	McAttribute a[] = new McAttribute[1];

	a[0] = attr;

        return setAttributes(registrationNames,a);
    }

/**
 * Set latest values of attributes.
 *
 * @param attrSet A McAttribute array specifying the list of attributes 
 *              to be set.
 * @return a McClassSetRsp object that contains the error information.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McClassSetRsp setAttributes(McAttribute[] attrSet) 
	throws McErrNumException, CuException {
    	McClassSetRsp [] rsps = null;
	McErrNum e;
	McClassSetRsp cs=null;

	rsps = setAttributes(null,attrSet);

        // A null response array makes this return null without throwing.
        if (rsps != null) {
                cs = rsps[0];
                // The return value is discarded. Callers read the error attributes again from the
                // returned object.
                cs.getErrorAttributes();
                if (cs.hasError()) {
                        e = cs.getError();
			throw new McErrNumException(e);
                }
        }
	return cs;
    }
 
/**
 * Set latest values of attributes.
 *
 * @param registrationNames A string array of the names for the attributes 
 *              to be set. The names must match the names in the attrSet 
 *              argument by indexes.
 * @param attrSet A McAttribute array specifying the list of attributes 
 *              to be set.
 * @return An array of McClassSetRsp objects. Each object 
 *              contains one resource's return information.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McClassSetRsp[] setAttributes(String[] registrationNames, McAttribute[] attrSet)
      throws McErrNumException, CuException {

	// The raw responses are returned with no error checks. Callers must inspect each McClassSetRsp
	// themselves.
	return McApi.classSet_BP(_session.getHandle(),
		_name,
		registrationNames,
		attrSet);
    }
 
/**
 * Query resource class definition.
 *
 * @param qType Specifies whether to query from dynamic or persistent memory.
 * @return Resource class definitions.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McQdefRsrcClassRsp queryDefinition (int qType) throws McErrNumException,
      CuException {
	McQdefRsrcClassRsp [] rsps = null;
	McErrNum e;
    	McQdefRsrcClassRsp rtv=null;

	rsps = McApi.queryDefResourceClass_BP(_session.getHandle(),
		qType,
		_name);
	// Only the first element is checked and returned, because the query is by this class's name.
	if (rsps[0].hasError()) {
		e = rsps[0].getError();
		throw new McErrNumException(e);
	}

	rtv = rsps[0];

	return rtv;
    }

/**
 * Query dynamic or persistent attributes definition of resource class.
 *
 * @param qType Specifies whether to query from dynamic or persistent memory.
 * @param aiAttrNames A string array of the attribute names to be queried. NULL to query 
 *              all.
 * @return Attribute definitions.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McQdefPAttrRsp[] queryDefResourcePAttribute (int qType, String[] aiAttrNames)
      throws McErrNumException, CuException {
	McQdefPAttrRsp [] rsps = null;
	McErrNum e;

	rsps = McApi.queryDefPAttribute_BP(_session.getHandle(),
		qType,
		_name,
		0,
		aiAttrNames);
	// hasError() is evaluated before the length test, so an empty array fails here first. Errors
	// are raised only for a single errored response.
	if (rsps[0].hasError()&&rsps.length == 1) {
		e = rsps[0].getError();
		throw new McErrNumException(e);
	}

	return rsps;
    }

/**
 * Query dynamic or persistent attributes definition of resource class.
 *
 * @param qType Specifies whether to query from dynamic or persistent memory.
 * @param aiAttrNames A string array of the attribute names to be queried. NULL to query 
 *              all.
 * @return Attribute definitions.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McQdefDAttrRsp[] queryDefResourceDAttribute (int qType, String[] aiAttrNames)
      throws McErrNumException, CuException {
	McQdefDAttrRsp [] rsps = null;
	McErrNum e;

	rsps = McApi.queryDefDAttribute_BP(_session.getHandle(),
		qType,
		_name,
		0,
		aiAttrNames);
	if (rsps[0].hasError()&&rsps.length == 1) {
		e = rsps[0].getError();
		throw new McErrNumException(e);
	}

	return rsps;
 
    }

/**
 * Query dynamic or persistent attributes definition of resource class.
 *
 * @param qType Specifies whether to query from dynamic or persistent memory.
 * @param aiAttrNames A string array of the attribute names to be queried. NULL to query 
 *              all.
 * @return Attribute definitions.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McQdefPAttrRsp[] queryDefClassPAttribute (int qType, String[] aiAttrNames)
      throws McErrNumException, CuException {
	McQdefPAttrRsp [] rsps = null;
	McErrNum e;

	rsps = McApi.queryDefPAttribute_BP(_session.getHandle(),
		qType,
		_name,
		1,
		aiAttrNames);
	if (rsps[0].hasError()&&rsps.length == 1) {
		e = rsps[0].getError();
		throw new McErrNumException(e);
	}

	return rsps;
 
    }

/**
 * Query dynamic or persistent attributes definition of resource class.
 *
 * @param qType Specifies whether to query from dynamic or persistent memory.
 * @param aiAttrNames A string array of the attribute names to be queried. NULL to query 
 *              all.
 * @return Attribute definitions.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McQdefDAttrRsp[] queryDefClassDAttribute (int qType, String[] aiAttrNames)
      throws McErrNumException, CuException {
	McQdefDAttrRsp [] rsps = null;
	McErrNum e;

	rsps = McApi.queryDefDAttribute_BP(_session.getHandle(),
		qType,
		_name,
		1,
		aiAttrNames);
	if (rsps[0].hasError()&&rsps.length == 1) {
		e = rsps[0].getError();
		throw new McErrNumException(e);
	}

	return rsps;
 
    }

/**
 * Query structure block definitions.
 *
 * @param qType Specifies whether to query from dynamic or persistent memory.
 * @param sdClass true to query class-level, false to query resource-level
 *              structured data.
 * @param aiSbNames A string array of structured block names to be queried. NULL to query 
 *              all.
 * @return Structured blocks definitions.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McQdefSbsRsp[] queryDefSbs (int qType, boolean sdClass,
      String[] aiSbNames) throws McErrNumException, CuException {
	McQdefSbsRsp [] rsps = null;
	McErrNum e;
	int i=0;

	// The boolean is mapped to 1 for class-level and 0 for resource-level structured data.
	if(sdClass) {
		i=1;
	}

	rsps = McApi.queryDefSbs_BP(_session.getHandle(),
		qType,
		_name,
		i,
		aiSbNames);
	if (rsps[0].hasError()&&rsps.length == 1) {
		e = rsps[0].getError();
		throw new McErrNumException(e);
	}

	return rsps;
    }

/**
 * Query Structured Data Definitions.
 *
 * @param qType Specifies whether to query from dynamic or persistent memory.
 * @param sdClass Specifies whether to query Resource or Class Structured Data: 
 *              McApi.SD_SELECTION_RESOURCE_LEVEL or McApi.SD_SELECTION_CLASS_LEVEL.
 * @param aiSbNames A string array of attribute names to be queried. NULL to query all 
 *              attributes.
 * @return Structured data definitions.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McQdefSdRsp[] queryDefStructuredData(int qType, int sdClass,
                  String[] aiSbNames) throws McErrNumException, CuException {
        McQdefSdRsp [] rsps = null;
        McErrNum e;

        rsps = McApi.queryDefSd_BP(_session.getHandle(),
        	                  qType, _name, sdClass, aiSbNames);
        if (rsps[0].hasError()&&rsps.length == 1) {
            e = rsps[0].getError();
            throw new McErrNumException(e);
        }

        return rsps;
    }

/**
 * Query valid values for attributes of this resource class.
 *
 * @param qType Species whether query from dynamic or persistent memory.
 * @param sdClass Species whether query Resource or Class Structured Data: McApi.
 *              SD_SELECTION_RESOURCE_LEVEL or McApi.SD_SELECTION_CLASS_LEVEL.
 * @param aiAttrNames A string array of attribute names to be queried. NULL to query 
 *              all.
 * @return Valid values.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McQdefValidValsRsp[] queryDefValidValues(int qType,
                  int sdClass, String[] aiAttrNames) throws McErrNumException, CuException {
        McQdefValidValsRsp [] rsps = null;
        McErrNum e;

        rsps = McApi.queryDefValidValues_BP(_session.getHandle(),
        	                  qType, _name, sdClass, aiAttrNames);
        if (rsps[0].hasError()&&rsps.length == 1) {
          e = rsps[0].getError();
          throw new McErrNumException(e);
        }

        return rsps;
    }
 
    
/**
 * Query actions available for resources in this resource class.
 *
 * @param qType Species whether query for dynamic or persistent memory.
 * @param aiActionNames A string array of the action names to be queried. NULL to query 
 *              all.
 * @return Action definitions.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McAction[] queryDefResourceActions(int qType, String[] aiActionNames)
      throws McErrNumException, CuException {
	McQdefActionsRsp[] rsps = null;
	McErrNum e;

	rsps = McApi.queryDefActions_BP(_session.getHandle(),
		qType,
		_name,
		0,
		aiActionNames);
	if (rsps[0].hasError()) {
		e = rsps[0].getError();
		throw new McErrNumException(e);
	}

	// Actions come only from the first response.
	return rsps[0].getActions();
    }

/**
 * Query class actions available for this resource class.
 *
 * @param qType Querying for dynamic or persistent memory.
 * @param aiActionNames A string array of the action names to be queried. NULL to query 
 *              all.
 * @return Class action definitions.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McAction[] queryDefClassActions(int qType, String[] aiActionNames)
      throws McErrNumException, CuException {
	McQdefActionsRsp[] rsps = null;
	McErrNum e;

	rsps = McApi.queryDefActions_BP(_session.getHandle(),
		qType,
		_name,
		1,
		aiActionNames);
	if (rsps[0].hasError()) {
		e = rsps[0].getError();
		throw new McErrNumException(e);
	}

	return rsps[0].getActions();
    }

/**
 * Query error injection points of this resource class.
 *
 * @param qType Species whether query for dynamic or persistent memory.
 * @return Error injection point definitions.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public McErrorInjection[] queryDefErrorInjection(int qType)
      throws McErrNumException, CuException {
	McQdefErrInjectRsp[] rsps = null;
	McErrNum e;

	rsps = McApi.queryDefErrInject_BP(_session.getHandle(),
		qType,
		_name);
	if (rsps[0].hasError()) {
		e = rsps[0].getError();
		throw new McErrNumException(e);
	}

	return rsps[0].getErrorInjections();
    }

/**
 * Query resource class dependencies.
 *
 * @return Class IDs of dependent resource classes.
 * @exception McErrNumException If an error occurs from the management subsystem. 
 *              The error information can be retrieved from the McErrNumException object 
 *              by calling the getError() method of that object.
 * @exception CuException If an internal error within the class.
 */
    public RmcRsrcClassId[] queryDefDependencies()
      throws McErrNumException, CuException {
	McQdefRsrcDepsRsp[] rsps = null;
	McErrNum e;

	rsps = McApi.queryDefDependencies_BP(_session.getHandle(),
		_name);
	if (rsps[0].hasError()) {
		e = rsps[0].getError();
		throw new McErrNumException(e);
	}

	return rsps[0].getClassIds();
    }

/**
 * Refresh configuration of this resource class.
 *
 * @return An array of McClassNameRsp objects. Each object 
 *              contains error information (null if no error occurred).
 * @exception CuException If an internal error within the class.
 */
    public McClassNameRsp[] refreshConfig () throws CuException {
	// Errors are not converted to exceptions. Each returned element carries its own error
	// information.
	return McApi.refreshConfig_BP(_session.getHandle(),
		_name);
    }

/**
 * This method will perform a quick check for the specified resource class.
 *
 * @param corrective Whether or not to correct any errors detected.
 * @return An array of McIntegrityChkRsp objects. Each object 
 *              contains one resource's integrity check result(null if no error 
 *              occurred).
 * @exception CuException If an internal error within the class.
 */
    public McIntegrityChkRsp[] doQuickIntegrityCheck(boolean corrective)
      throws CuException {
	int dcp;

	// The native flag takes an int, so the boolean is mapped to 1 or 0.
	if(corrective) {
		dcp = 1;
	} else {
		dcp = 0;
	}

	// The third argument 0 selects the quick check. The thorough check passes 1.
	return McApi.doIntegrityCheck_BP(_session.getHandle(),
		dcp,
		0,
		_name);
    }

/**
 * This method will perform a thorough check for the specified resource class.
 *
 * @param corrective Whether or not to correct any errors detected.
 * @return An array of McIntegrityChkRsp objects. Each object 
 *              contains one resource's integrity check result (null if no error 
 *              occurred).
 * @exception CuException If an internal error within the class.
 */
    public McIntegrityChkRsp[] doThoroughIntegrityCheck(boolean corrective)
      throws CuException {
	int dcp;

	if(corrective) {
		dcp = 1;
	} else {
		dcp = 0;
	}

	return McApi.doIntegrityCheck_BP(_session.getHandle(),
		dcp,
		1,
		_name);
    }

/**
 * Invoke a class action.
 *
 * @param asActionName A string of the action name to be invoked.
 * @param aiArgNames A string array of the argument names.
 * @param rqStrData Structured data to be passed in.
 * @return An array of McClassActionRsp objects. Each object 
 *              contains one resource's action return results (null if no error 
 *              occurred).
 * @exception CuException If an internal error within the class.
 */
    public McClassActionRsp[] invokeAction (String asActionName,String[] aiArgNames,
      CtStructuredData rqStrData) throws CuException {

	return McApi.invokeClassAction_BP(_session.getHandle(),
		_name, 
		asActionName,
		aiArgNames,
		0,
		rqStrData);
    }

/**
 * Invoke a class action.
 *
 * @param asActionName A string of the action name to be invoked.
 * @param aiArgNames A string array of the argument names.
 * @param rqStrData Structured data to be passed in.
 * @param callback The call back function.
 * @param context The context.
 * @param completeCallback Will be called when all command submitted to this command group
 * are completed.
 * @param completeContext The context.
 * @exception CuException If an internal error within the class.
 */
    public void invokeAction(String asActionName, String[] aiArgNames,
      CtStructuredData rqStrData, McClassActionCB callback, Object context, McCompleteCB completeCallback,
      Object completeContext) throws CuException {
        // A fresh command group is used for this one action. The action must be queued before
        // sendCommands, or it is not part of the send.
        McCmdGrp cmdGrp = new McCmdGrp(_session, 0);
        McApi.invokeClassAction_AC(cmdGrp.getCmdgrpHndl(), callback, context, _name, asActionName,
          aiArgNames, 0, rqStrData);
        // completeCallback fires once the group's commands are done. Results are delivered through
        // callback, not returned here.
        cmdGrp.sendCommands(completeCallback, completeContext);
    }

/**
 * Invoke a class action.
 *
 * @param cmdGrp The McCmdGrp object.
 * @param asActionName A string of the action name to be invoked.
 * @param aiArgNames A string array of the argument names.
 * @param rqStrData Structured data to be passed in.
 * @param callback The call back function.
 * @param context The context.
 * @exception CuException If an internal error within the class.
 *
 */
    public void invokeAction(McCmdGrp cmdGrp, String asActionName, String[] aiArgNames,
      CtStructuredData rqStrData, McClassActionCB callback, Object context) throws CuException {
        // Only queues the action on the caller's group. Nothing is sent until the caller sends
        // that group, so several actions can be batched.
        McApi.invokeClassAction_AC(cmdGrp.getCmdgrpHndl(), callback, context, _name, asActionName,
          aiArgNames, 0, rqStrData);
    }

/**
 * Invoke a class action.
 *
 * @param asActionName A string of the action name to be invoked.
 * @param aiArgNames A string array of the argument names.
 * @param ixTypeOfConnection Type of connection (McApi.MC_CLIENT_SIDE or McApi.
 *              MC_HOSTNAME_SIDE).
 * @param rqStrData Structured data to be passed in.
 * @return An array of McClassActionRsp objects. Each object 
 *              contains one resource's action return results (null if no error 
 *              occurred).
 * @exception CuException If an internal error within the class.
 */
    public McClassActionRsp[] invokeAction (String asActionName,String[] aiArgNames,
      int ixTypeOfConnection, CtStructuredData rqStrData) throws CuException {

	return McApi.invokeClassAction_BP(_session.getHandle(),
		_name, 
		asActionName,
		aiArgNames,
		ixTypeOfConnection,
		rqStrData);
    }

/**
 * Invoke a class action.
 *
 * @param asActionName A string of the action name to be invoked.
 * @param aiArgNames A string array of the argument names.
 * @param ixTypeOfConnection Type of connection (McApi.MC_CLIENT_SIDE or McApi.MC_HOSTNAME_SIDE).
 * @param rqStrData Structured data to be passed in.
 * @param callback The call back function.
 * @param context The context.
 * @param completeCallback Will be called when all command submitted to this command group
 * are completed.
 * @param completeContext The context.
 * @exception CuException If an internal error within the class.
 */
    public void invokeAction(String asActionName, String[] aiArgNames,
      int ixTypeOfConnection, CtStructuredData rqStrData, McClassActionCB callback,
      Object context, McCompleteCB completeCallback, Object completeContext) throws CuException {
        // Same order as the other self-sending overload: create the group, queue the action, then
        // send.
        McCmdGrp cmdGrp = new McCmdGrp(_session, 0);
        McApi.invokeClassAction_AC(cmdGrp.getCmdgrpHndl(), callback, context, _name, asActionName,
          aiArgNames, ixTypeOfConnection, rqStrData);
        cmdGrp.sendCommands(completeCallback, completeContext);
    }

/**
 * Invoke a class action.
 *
 * @param cmdGrp The McCmdGrp object.
 * @param asActionName A string of the action name to be invoked.
 * @param aiArgNames A string array of the argument names.
 * @param ixTypeOfConnection Type of connection (McApi.MC_CLIENT_SIDE or McApi.MC_HOSTNAME_SIDE).
 * @param rqStrData Structured data to be passed in.
 * @param callback The call back function.
 * @param context The context.
 * @exception CuException If an internal error within the class.
 */
    public void invokeAction(McCmdGrp cmdGrp, String asActionName, String[] aiArgNames,
      int ixTypeOfConnection, CtStructuredData rqStrData, McClassActionCB callback,
      Object context) throws CuException {
        // Queues only. The caller owns the group and must send it.
        McApi.invokeClassAction_AC(cmdGrp.getCmdgrpHndl(), callback, context, _name, asActionName,
          aiArgNames, ixTypeOfConnection, rqStrData);
    }

/*
 *  data members 
 */ 
    protected String		_name = null;   
    protected String		_strDisplayName = null;
    protected String		_strDescription = null;
    protected RmcRsrcClassId	_classId = null;
    protected McSession		_session = null;

} /* end class def */
