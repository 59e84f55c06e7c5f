/*
 * Keeps a process-wide table that maps numeric tokens to a callback object, a caller data object
 * and a handle, and uses it to route native responses to the right Java callback. registerCallback
 * adds an entry and returns its token. Each JNI*CB method looks up a token's callback and data
 * objects and calls the interface method for its response kind, while unregisterCallback and
 * cleanup remove entries. A second list of McCallbackObj entries, matched by session handle, links
 * each session to a consumer thread: notifyConsumer hands a response to that entry, runCallback
 * turns event responses into Java objects before dispatch, and endCallbackConsumer stops the
 * thread. All state is static, so every session in the process shares both lists.
 */
package com.ibm.rsct.rmcjni;

import com.ibm.rsct.util.CuDebug;
import com.ibm.rsct.util.CuException;

import java.util.Enumeration;
import java.util.Vector;

class McCallback {
    /**
     * Identification constants; nothing in this class reads them.
     */
    static final String sccs_id =
	"sccs @(#)72        1.19  src/rsct/java/com/ibm/rsct/rmcjni/McCallback.java, rsct.java.rmcjni, rsct_rveg 3/28/03 14:26:14";
    static final String copyright = "(C) Copyright IBM Corp. 2000";

    /**
     * Registration table of McCallbackToken entries, each holding a token, a callback object, a
     * data object and a handle. Lookups scan it in insertion order and take the first match.
     * Within this class only the synchronized registerCallback, unregisterCallback and cleanup
     * change it.
     */
    private static Vector tokenVector = new Vector();
    /**
     * Counter starting at 1 that this class only exposes through getNext and incrementNext; no
     * other method here reads or advances it.
     */
    private static int next = 1;
    /**
     * Per-session McCallbackObj entries, matched by session handle in notifyConsumer and
     * endCallbackConsumer. getCallbackObjs hands out this live Vector, so changes made through it
     * elsewhere are seen here.
     */
    private static Vector _cbObjs = new Vector();

    /**
     * Native factory that builds an McEvent from the C pointer held by an McResponseItem;
     * runCallback calls it only for CALLBACK_TYPE_EVENT.
     */
    native static McEvent JNIcreateMcEvent(long respCPtr);

    /**
     * Native factory for class-level events; runCallback calls it only for
     * CALLBACK_TYPE_CLASS_EVENT.
     */
    native static McClassEvent JNIcreateMcClassEvent(long respCPtr);

    /**
     * Response type codes, compared with McResponseItem.getCallbackType and passed by
     * notifyConsumer to setResponse. In this class runCallback acts only on EVENT (0) and
     * CLASS_EVENT (33); any other code that reaches it is only reported.
     */
    public static final int CALLBACK_TYPE_EVENT = 0;

    public static final int CALLBACK_TYPE_REG = 1;
    public static final int CALLBACK_TYPE_UNREG = 2;
    public static final int CALLBACK_TYPE_SET = 3;
    public static final int CALLBACK_TYPE_CLASS_SET = 4;
    public static final int CALLBACK_TYPE_VAL_RSRC_HANDLE = 5;
    public static final int CALLBACK_TYPE_QDEF_DATTR = 6;
    public static final int CALLBACK_TYPE_QDEF_PATTR = 7;
    public static final int CALLBACK_TYPE_QDEF_RSRC_CLASS = 8;
    public static final int CALLBACK_TYPE_QDEF_RSRC_DEPS = 9;
    public static final int CALLBACK_TYPE_QDEF_SBS = 10;
    public static final int CALLBACK_TYPE_QDEF_SD = 11;
    public static final int CALLBACK_TYPE_QDEF_VALID_VALS = 12;
    public static final int CALLBACK_TYPE_QDEF_ACTIONS = 13;
    public static final int CALLBACK_TYPE_QDEF_ERROR_INJECTION = 14;
    public static final int CALLBACK_TYPE_ACTION = 15;
    public static final int CALLBACK_TYPE_CLASS_ACTION = 16;
    public static final int CALLBACK_TYPE_DEFINE_RSRC = 17;
    public static final int CALLBACK_TYPE_UNDEF_RSRC = 18;
    public static final int CALLBACK_TYPE_ENUM_CONSTRAINTS = 19;
    public static final int CALLBACK_TYPE_DEFINE_CONSTRAINT = 20;
    public static final int CALLBACK_TYPE_UNDEF_CONSTRAINT = 21;
    public static final int CALLBACK_TYPE_ENUM_RSRC = 22;
    public static final int CALLBACK_TYPE_QUERY = 23;
    public static final int CALLBACK_TYPE_CLASS_QUERY = 24;
    public static final int CALLBACK_TYPE_GET_CONTROL_LOG = 25;
    public static final int CALLBACK_TYPE_INJECT_ERROR = 26;
    public static final int CALLBACK_TYPE_INTEGRITY_CHECK = 27;
    public static final int CALLBACK_TYPE_ONLINE = 28;
    public static final int CALLBACK_TYPE_OFFLINE = 29;
    public static final int CALLBACK_TYPE_RESET = 30;
    public static final int CALLBACK_TYPE_REFRESH_CONFIG = 31;
    public static final int CALLBACK_TYPE_ADVISORY = 32;
    public static final int CALLBACK_TYPE_CLASS_EVENT = 33;

    /**
     * All state and behaviour are static, so instances carry nothing.
     */
    public McCallback() {
    }

    /**
     * Returns the counter without changing it; incrementNext adds one, so a read, an increment and
     * a second read give 1 and then 2.
     */
    static int getNext() {
	return next;
    }

    static void incrementNext() {
	next++;
    }

    /**
     * Returns the shared Vector itself rather than a copy, so callers that add or remove through
     * it change what notifyConsumer and endCallbackConsumer see.
     */
    static Vector getCallbackObjs() {
	return _cbObjs;
    }

    /**
     * Appends without checking for an existing entry with the same session handle; both lookups
     * stop at the first match, so a later duplicate is not reached while the earlier one remains.
     */
    static void addCallbackObj(McCallbackObj o) {
	_cbObjs.add(o);
    }

    /**
     * Creates and starts a new McCallbackConsumer thread on every call. This method adds nothing
     * to _cbObjs, so notifyConsumer and endCallbackConsumer can reach the thread only once an
     * McCallbackObj for the session is added through addCallbackObj.
     */
    static void startCallbackConsumer(long sessionHandle) {
	McCallbackConsumer c = new McCallbackConsumer(sessionHandle);

	c.start();
    }

    /**
     * Stops at most one consumer: the first entry whose session handle matches is removed and its
     * thread is told to stop. An unknown handle leaves everything unchanged.
     */
    static void endCallbackConsumer(long sessionHandle) {
	McCallbackObj o = null;

	for (Enumeration elements = _cbObjs.elements(); elements.hasMoreElements();) {
	    o = (McCallbackObj) elements.nextElement();

	    if (o.getSessionHandle() == sessionHandle) {
		// The Vector changes while its Enumeration is still open, which is why the loop breaks
		// right after this removal instead of reading further elements.
		_cbObjs.remove(o);

		// Tell the McCallbackConsumer to end itself
		o.getCallbackConsumerThread().setStop();

		break;
	    }
	}
    }

    /**
     * Passes a response to a session's consumer by calling setResponse on the first McCallbackObj
     * with that session handle. If no entry matches, the response is dropped without an error.
     */
    public static void notifyConsumer(long sessionHandle, long token, long metaData, int type)
	throws Exception {
	McCallbackObj o = null;

	// Token 0 counts as no response: it returns before any session is searched, so no consumer
	// ever receives it.
	if (token == 0) {
	    return;
	}

	for (Enumeration elements = _cbObjs.elements(); elements.hasMoreElements();) {
	    o = (McCallbackObj) elements.nextElement();

	    if (o.getSessionHandle() == sessionHandle) {
		o.setResponse(token, metaData, type);

		break;
	    }
	}
    }

    /**
     * For the two event types it first asks native code to build the Java event object from the
     * response's C pointer. It then dispatches with the response's token through the same
     * synchronized lookup the other callbacks use.
     */
    static void runCallback(long sessionHandle, McResponseItem resp) {
	McEvent o;
	McClassEvent c;

	switch (resp.getCallbackType()) {
	case CALLBACK_TYPE_EVENT: {
	    o = McCallback.JNIcreateMcEvent(resp.getRespCPtr());

	    JNIEventCB(sessionHandle, resp.getToken(), o);

	    break;
	}

	case CALLBACK_TYPE_CLASS_EVENT: {
	    c = McCallback.JNIcreateMcClassEvent(resp.getRespCPtr());

	    JNIClassEventCB(sessionHandle, resp.getToken(), c);

	    break;
	}

	// Any other type only prints a message to standard output, and the response is not dispatched.
	default:
	    System.out.println("McCallback.runCallback(): wrong callback type");
	}
    }

    /* This method returns an index into tokenVector corresponding to token */
    static int getObjectIndex(long token) {
	// returns -1 if token doesn't exists.
	Integer handle = null;
	// Linear scan comparing each entry's token, returning the first match's position. With tokens
	// [4, 9, 9], a lookup of 9 gives 1; a missing token gives -1, which unregisterCallback treats
	// as nothing to remove.
	McCallbackToken cbtoken = null;
	int i = 0;

	handle = new Integer(-1);

	for (i = 0; i < tokenVector.size(); i++) {
	    cbtoken = (McCallbackToken) tokenVector.elementAt(i);

	    if (cbtoken.token == token) {
		return i;
	    }
	}

	return -1;
    }

    /* This method returns a reference to the object corresponding to token */
    static Object getObjectReference(long token) {
	// Returns the callback object of the first entry with this token, or null when none matches.
	// The JNI*CB methods treat that null as an unregistered token and only log it.
	Object objRef = null;
	McCallbackToken cbtoken = null;
	int i = 0;

	for (i = 0; i < tokenVector.size(); i++) {
	    cbtoken = (McCallbackToken) tokenVector.elementAt(i);

	    if (cbtoken.token == token) {
		objRef = cbtoken.objectReference;

		break;
	    }
	}

	return objRef;
    }

    /* This method returns the data reference corresponding to token */
    static Object getDataReference(long token) {
	// Same scan as getObjectReference, but yields the caller's data object. Null comes back both
	// for a missing token and for an entry registered with null data, and the dispatch methods
	// pass either one on unchanged.
	Object dataRef = null;
	McCallbackToken cbtoken = null;
	int i = 0;

	for (i = 0; i < tokenVector.size(); i++) {
	    cbtoken = (McCallbackToken) tokenVector.elementAt(i);

	    if (cbtoken.token == token) {
		dataRef = cbtoken.dataReference;

		break;
	    }
	}

	return dataRef;
    }

    /* This method returns the handle for the callback corresponding to token */
    static long getHandle(long token) {
	// Returns 0 for an unknown token, so a caller cannot tell a miss from an entry registered with
	// handle 0.
	long handle = 0;
	McCallbackToken cbtoken = null;
	int i = 0;

	for (i = 0; i < tokenVector.size(); i++) {
	    cbtoken = (McCallbackToken) tokenVector.elementAt(i);

	    if (cbtoken.token == token) {
		handle = cbtoken.handle;

		break;
	    }
	}

	return handle;
    }

    /* This method returns the token for the callback corresponding to handle */
    static long getToken(long handle) {
	// Reverse lookup keyed on handle. When several tokens share a handle, the earliest registered
	// one is returned, and 0 means no entry matched.
	long token = 0;
	McCallbackToken cbtoken = null;
	int i = 0;

	for (i = 0; i < tokenVector.size(); i++) {
	    cbtoken = (McCallbackToken) tokenVector.elementAt(i);

	    if (cbtoken.handle == handle) {
		token = cbtoken.token;

		break;
	    }
	}

	return token;
    }

    /* This method associates a callback object with a token */
    public static synchronized long registerCallback(Object cbRef, Object dataRef, long handle) {
	// Wraps the references and handle in a new McCallbackToken, appends it and returns the token
	// that object carries. Registering the same callback object again adds a separate entry with
	// its own token.
	McCallbackToken cbtoken = null;

	CuDebug.Print("In registerCallback function", "McCallback");

	cbtoken = new McCallbackToken(cbRef, dataRef, handle);

	tokenVector.addElement(cbtoken);

	CuDebug.Print("Size of vector is " + tokenVector.size(), "McCallback");
	CuDebug.Print("New token = " + cbtoken.token, "McCallback");

	return cbtoken.token;
    }

    /**
     * Removes only the first entry carrying the token, and an unknown token is a no-op. Because
     * this holds the class lock, no dispatch method can be between its object and data lookups
     * while the entry disappears.
     */
    public static synchronized void unregisterCallback(long token) {
	CuDebug.Print("In unregisterCallback function", "McCallback");

	// Look up the token's index and delete it
	int objIndex;

	if ((objIndex = getObjectIndex(token)) != -1) {
	    tokenVector.removeElementAt(objIndex);
	}
    }

    /**
     * Drops every entry registered with this handle, then stops the consumer whose session handle
     * equals the same value. Example: entries with handles [1, 1, 2] and cleanup(1) leave only the
     * handle-2 entry.
     */
    public static synchronized void cleanup(long handle) {
	CuDebug.Print("In cleanup function", "McCallback");

	// Walk backwards so removals don't skip the following element
	for (int i = tokenVector.size() - 1; i >= 0; i--) {

	    McCallbackToken cbtoken = (McCallbackToken) tokenVector.elementAt(i);

	    if (cbtoken.handle == handle) {
		tokenVector.removeElementAt(i);
	    }
	}

	// Entries are removed before the consumer is stopped, and both steps run under the class lock.
	// Any dispatch for those tokens that runs afterwards finds no callback and only logs.
	endCallbackConsumer(handle);
    }

    /* This method invokes the callback method */
    public static synchronized void JNIActionCB(long sessionHandle, long token,
	McActionRsp actionArg) {
	// Pattern shared by every JNI*CB method: under the class lock it fetches the callback and data
	// objects by token, casts the callback to the interface for this response kind, and calls it
	// with the session handle, the response and the data object. A registered object that lacks
	// the interface makes the cast throw ClassCastException. The user callback runs while the
	// class lock is held, so other threads block on registration and dispatch until it returns.
	Object objRef, dataRef = null;
	McActionCB actionCBRef = null;

	CuDebug.Print("In JNIActionCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    actionCBRef = (McActionCB) objRef;
	    actionCBRef.invokeActionCB(sessionHandle, actionArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Same lookup as JNIActionCB; it delivers a class-level action response to
     * McClassActionCB.invokeClassActionCB.
     */
    public static synchronized void JNIClassActionCB(long sessionHandle, long token,
	McClassActionRsp classActionArg) {
	Object objRef, dataRef = null;
	McClassActionCB classActionCBRef = null;

	CuDebug.Print("In JNIClassActionCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    classActionCBRef = (McClassActionCB) objRef;
	    classActionCBRef.invokeClassActionCB(sessionHandle, classActionArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Advisory responses arrive as McRsrcHndlRsp and go to McAdvisoryCB.advisoryCB.
     */
    public static synchronized void JNIAdvisoryCB(long sessionHandle, long token,
	McRsrcHndlRsp advisoryArg) {
	Object objRef, dataRef = null;
	McAdvisoryCB advisoryCBRef = null;

	CuDebug.Print("In JNIAdvisoryCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    advisoryCBRef = (McAdvisoryCB) objRef;
	    advisoryCBRef.advisoryCB(sessionHandle, advisoryArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Unlike the other dispatch methods, the exception comes before the token, and its presence
     * picks the outcome: null calls commandCompleted, anything else calls commandGrpErrorOccured
     * with the exception.
     */
    public static synchronized void JNICompleteCB(long sessionHandle, CuException cuException,
	long token) {
	Object objRef = null;
	McCompleteCB completeCBRef = null;
	Object dataRef = null;

	CuDebug.Print("In JNICompleteCB function with sessHndl = " + sessionHandle, null,
	    "McCallback");
	CuDebug.Print("In JNICompleteCB function with token = " + token, null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	CuDebug.Print("In JNICompleteCB function with objRef = " + objRef + " and dataRef = "
        + dataRef, null, "McCallback");

	if (objRef != null) {
	    completeCBRef = (McCompleteCB) objRef;

	    if (cuException == null) {
		completeCBRef.commandCompleted(sessionHandle, dataRef);
	    } else {
		completeCBRef.commandGrpErrorOccured(sessionHandle, cuException, dataRef);
	    }
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Resource definition responses go to McDefRsrcCB.defRsrcCB together with the registered data
     * object.
     */
    public static synchronized void JNIDefRsrcCB(long sessionHandle, long token,
	McDefRsrcRsp rsrcArg) {
	Object objRef, dataRef = null;
	McDefRsrcCB rsrcCBRef = null;

	CuDebug.Print("In JNIDefRsrcCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    rsrcCBRef = (McDefRsrcCB) objRef;
	    rsrcCBRef.defRsrcCB(sessionHandle, rsrcArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Constraint enumeration responses go to McEnumConstraintsCB.enumConstraintsCB.
     */
    public static synchronized void JNIEnumConstraintsCB(long sessionHandle, long token,
	McConstraintRsp contraintsArg) {
	Object objRef, dataRef = null;
	McEnumConstraintsCB contraintsCBRef = null;

	CuDebug.Print("In JNIEnumConstraintsCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    contraintsCBRef = (McEnumConstraintsCB) objRef;
	    contraintsCBRef.enumConstraintsCB(sessionHandle, contraintsArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Defining and undefining a constraint both carry McRsrcHndlRsp, so the dispatch method native
     * code calls decides which interface the token's object must implement; here it is
     * McDefConstraintCB.
     */
    public static synchronized void JNIDefineConstraintCB(long sessionHandle, long token,
	McRsrcHndlRsp acArg) {
	Object objRef, dataRef = null;
	McDefConstraintCB acCBRef = null;

	CuDebug.Print("In JNIDefineConstraintCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    acCBRef = (McDefConstraintCB) objRef;
	    acCBRef.defConstraintCB(sessionHandle, acArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Counterpart of JNIDefineConstraintCB that casts to McUndefConstraintCB and calls
     * undefConstraintCB.
     */
    public static synchronized void JNIUndefineConstraintCB(long sessionHandle, long token,
	McRsrcHndlRsp acArg) {
	Object objRef, dataRef = null;
	McUndefConstraintCB acCBRef = null;

	CuDebug.Print("In JNIUndefineConstraintCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    acCBRef = (McUndefConstraintCB) objRef;
	    acCBRef.undefConstraintCB(sessionHandle, acArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * runCallback calls this for CALLBACK_TYPE_EVENT; it passes the event built by
     * JNIcreateMcEvent to McEventCB.eventCB.
     */
    public static synchronized void JNIEventCB(long sessionHandle, long token,
	McEvent eventArg) {
	Object objRef, dataRef = null;
	McEventCB EventCBRef = null;

	CuDebug.Print("In JNIEventCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    EventCBRef = (McEventCB) objRef;
	    EventCBRef.eventCB(sessionHandle, eventArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * runCallback calls this for CALLBACK_TYPE_CLASS_EVENT. McClassEventCB also names its method
     * eventCB, so the cast, not the method name, separates this from JNIEventCB.
     */
    public static synchronized void JNIClassEventCB(long sessionHandle, long token,
	McClassEvent eventArg) {
	Object objRef, dataRef = null;
	McClassEventCB EventCBRef = null;

	CuDebug.Print("In JNIClassEventCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    EventCBRef = (McClassEventCB) objRef;
	    EventCBRef.eventCB(sessionHandle, eventArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Control log responses go to McControlLogCB.controlLogCB.
     */
    public static synchronized void JNIGetControlLogCB(long sessionHandle, long token,
	McControlLogRsp contolLogCBArg) {
	Object objRef, dataRef = null;
	McControlLogCB contolLogCBRef = null;

	CuDebug.Print("In JNIGetControlLog function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    contolLogCBRef = (McControlLogCB) objRef;
	    contolLogCBRef.controlLogCB(sessionHandle, contolLogCBArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Casts to McInjectErrorCB and calls that interface's resetCB method with the McRsrcHndlRsp.
     */
    public static synchronized void JNIInjectErrorCB(long sessionHandle, long token,
	McRsrcHndlRsp resetCBArg) {
	Object objRef, dataRef = null;
	McInjectErrorCB resetCBRef = null;

	CuDebug.Print("In JNIInjectError function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    resetCBRef = (McInjectErrorCB) objRef;
	    resetCBRef.resetCB(sessionHandle, resetCBArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Integrity check responses go to McIntegrityChkCB.integrityChkCB.
     */
    public static synchronized void JNIIntegrityChkCB(long sessionHandle, long token,
	McIntegrityChkRsp integrityChkCBArg) {
	Object objRef, dataRef = null;
	McIntegrityChkCB integrityChkCBRef = null;

	CuDebug.Print("In JNIIntegrityChkCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    integrityChkCBRef = (McIntegrityChkCB) objRef;
	    integrityChkCBRef.integrityChkCB(sessionHandle, integrityChkCBArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Offline responses carry McRsrcHndlRsp and go to McOfflineCB.offlineCB.
     */
    public static synchronized void JNIOfflineCB(long sessionHandle, long token,
	McRsrcHndlRsp offlineCBArg) {
	Object objRef, dataRef = null;
	McOfflineCB offlineCBRef = null;

	CuDebug.Print("In JNIOfflineCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    offlineCBRef = (McOfflineCB) objRef;
	    offlineCBRef.offlineCB(sessionHandle, offlineCBArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Reset responses carry McRsrcHndlRsp and go to McResetCB.resetCB.
     */
    public static synchronized void JNIResetCB(long sessionHandle, long token,
	McRsrcHndlRsp resetCBArg) {
	Object objRef, dataRef = null;
	McResetCB resetCBRef = null;

	CuDebug.Print("In JNIResetCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    resetCBRef = (McResetCB) objRef;
	    resetCBRef.resetCB(sessionHandle, resetCBArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Online responses carry McRsrcHndlRsp and go to McOnlineCB.onlineCB.
     */
    public static synchronized void JNIOnlineCB(long sessionHandle, long token,
	McRsrcHndlRsp onlineCBArg) {
	Object objRef, dataRef = null;
	McOnlineCB onlineCBRef = null;

	CuDebug.Print("In JNIOnlineCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    onlineCBRef = (McOnlineCB) objRef;
	    onlineCBRef.onlineCB(sessionHandle, onlineCBArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * McQdefActionsRsp responses go to McQdefActionsCB.qdefActionsCB.
     */
    public static synchronized void JNIQdefActionsCB(long sessionHandle, long token,
	McQdefActionsRsp qdefActionsArg) {
	Object objRef, dataRef = null;
	McQdefActionsCB qdefActionsCBRef = null;

	CuDebug.Print("In JNIQdefActionsCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    qdefActionsCBRef = (McQdefActionsCB) objRef;
	    qdefActionsCBRef.qdefActionsCB(sessionHandle, qdefActionsArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * McQdefErrInjectRsp responses go to McQdefErrInjectCB.qdefErrInjectCB.
     */
    public static synchronized void JNIQdefErrInjectCB(long sessionHandle, long token,
	McQdefErrInjectRsp qdefErrInjectArg) {
	Object objRef, dataRef = null;
	McQdefErrInjectCB qdefErrInjectCBRef = null;

	CuDebug.Print("In JNIQdefErrInjectCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    qdefErrInjectCBRef = (McQdefErrInjectCB) objRef;
	    qdefErrInjectCBRef.qdefErrInjectCB(sessionHandle, qdefErrInjectArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * McQdefDAttrRsp responses go to McQdefDAttrCB.qdefDAttributeCB.
     */
    public static synchronized void JNIQdefDAttrCB(long sessionHandle, long token,
	McQdefDAttrRsp qdefDAttrArg) {
	Object objRef, dataRef = null;
	McQdefDAttrCB qdefDAttrCBRef = null;

	CuDebug.Print("In JNIQdefDAttrCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    qdefDAttrCBRef = (McQdefDAttrCB) objRef;
	    qdefDAttrCBRef.qdefDAttributeCB(sessionHandle, qdefDAttrArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * McQdefPAttrRsp responses go to McQdefPAttrCB.qdefPAttributeCB.
     */
    public static synchronized void JNIQdefPAttrCB(long sessionHandle, long token,
	McQdefPAttrRsp qdefPAttrArg) {
	Object objRef, dataRef = null;
	McQdefPAttrCB qdefPAttrCBRef = null;

	CuDebug.Print("In JNIQdefPAttrCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    qdefPAttrCBRef = (McQdefPAttrCB) objRef;
	    qdefPAttrCBRef.qdefPAttributeCB(sessionHandle, qdefPAttrArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * McQdefRsrcClassRsp responses go to McQdefRsrcClassCB.qdefRsrcClassCB.
     */
    public static synchronized void JNIQdefRsrcClassCB(long sessionHandle, long token,
	McQdefRsrcClassRsp qdefRsrcClassArg) {
	Object objRef, dataRef = null;
	McQdefRsrcClassCB qdefRsrcClassCBRef = null;

	CuDebug.Print("In JNIQdefRsrcClassCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    qdefRsrcClassCBRef = (McQdefRsrcClassCB) objRef;
	    qdefRsrcClassCBRef.qdefRsrcClassCB(sessionHandle, qdefRsrcClassArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * McQdefRsrcDepsRsp responses go to McQdefRsrcDepsCB.qdefRsrcDepsCB.
     */
    public static synchronized void JNIQdefRsrcDepsCB(long sessionHandle, long token,
	McQdefRsrcDepsRsp qdefRsrcDepsArg) {
	Object objRef, dataRef = null;
	McQdefRsrcDepsCB qdefRsrcDepsCBRef = null;

	CuDebug.Print("In JNIQdefRsrcDepsCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    qdefRsrcDepsCBRef = (McQdefRsrcDepsCB) objRef;
	    qdefRsrcDepsCBRef.qdefRsrcDepsCB(sessionHandle, qdefRsrcDepsArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * McQdefSbsRsp responses go to McQdefSbsCB.qdefSbsCB.
     */
    public static synchronized void JNIQdefSbsCB(long sessionHandle, long token,
	McQdefSbsRsp qdefSbsArg) {
	Object objRef, dataRef = null;
	McQdefSbsCB qdefSbsCBRef = null;

	CuDebug.Print("In JNIQdefSbsCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    qdefSbsCBRef = (McQdefSbsCB) objRef;
	    qdefSbsCBRef.qdefSbsCB(sessionHandle, qdefSbsArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * McQdefSdRsp responses go to McQdefSdCB.qdefSdCB.
     */
    public static synchronized void JNIQdefSdCB(long sessionHandle, long token,
	McQdefSdRsp qdefSdArg) {
	Object objRef, dataRef = null;
	McQdefSdCB qdefSdCBRef = null;

	CuDebug.Print("In JNIQdefSdCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    qdefSdCBRef = (McQdefSdCB) objRef;
	    qdefSdCBRef.qdefSdCB(sessionHandle, qdefSdArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * McQdefValidValsRsp responses go to McQdefValidValsCB.qdefValidValuesCB.
     */
    public static synchronized void JNIQdefValidValsCB(long sessionHandle, long token,
	McQdefValidValsRsp qdefValidValsArg) {
	Object objRef, dataRef = null;
	McQdefValidValsCB qdefValidValsCBRef = null;

	CuDebug.Print("In JNIQdefValidValsCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    qdefValidValsCBRef = (McQdefValidValsCB) objRef;
	    qdefValidValsCBRef.qdefValidValuesCB(sessionHandle, qdefValidValsArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface");
	}
    }

    /**
     * Unlike most dispatchers, this one logs the token on entry before looking it up, then calls
     * McEnumResourcesCB.enumResourcesCB.
     */
    public static synchronized void JNIEnumResourcesCB(long sessionHandle, long token,
	McEnumResourcesRsp enumRsrcArg) {
	Object objRef, dataRef = null;
	McEnumResourcesCB enumRsrcCBRef = null;

	CuDebug.Print("In JNIEnumResourcesCB function with token = " + token, null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    enumRsrcCBRef = (McEnumResourcesCB) objRef;
	    enumRsrcCBRef.enumResourcesCB(sessionHandle, enumRsrcArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Resource query responses go to McQueryCB.queryCB.
     */
    public static synchronized void JNIQueryCB(long sessionHandle, long token,
	McQueryRsp queryArg) {
	Object objRef, dataRef = null;
	McQueryCB queryCBRef = null;

	CuDebug.Print("In JNIQueryCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    queryCBRef = (McQueryCB) objRef;
	    queryCBRef.queryCB(sessionHandle, queryArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * McClassQueryCB also names its method queryCB; only the McClassQueryRsp argument and the cast
     * separate this from JNIQueryCB.
     */
    public static synchronized void JNIClassQueryCB(long sessionHandle, long token,
	McClassQueryRsp cqueryArg) {
	Object objRef, dataRef = null;
	McClassQueryCB cqueryCBRef = null;

	CuDebug.Print("In JNIClassQueryCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    cqueryCBRef = (McClassQueryCB) objRef;
	    cqueryCBRef.queryCB(sessionHandle, cqueryArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Configuration refresh responses arrive as McClassNameRsp and go to
     * McRefreshCfgCB.refreshCfgCB.
     */
    public static synchronized void JNIRefreshCfgCB(long sessionHandle, long token,
	McClassNameRsp refreshCfgArg) {
	Object objRef, dataRef = null;
	McRefreshCfgCB refreshCfgCBRef = null;

	CuDebug.Print("In JNIRefreshCfgCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    refreshCfgCBRef = (McRefreshCfgCB) objRef;
	    refreshCfgCBRef.refreshCfgCB(sessionHandle, refreshCfgArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Registration responses go to McRegCB.regCB.
     */
    public static synchronized void JNIRegCB(long sessionHandle, long token,
	McRegRsp regArg) {
	Object objRef, dataRef = null;
	McRegCB regCBRef = null;

	CuDebug.Print("In JNIRegCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    regCBRef = (McRegCB) objRef;
	    regCBRef.regCB(sessionHandle, regArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Attribute set responses go to McSetCB.setAttrsCB.
     */
    public static synchronized void JNISetCB(long sessionHandle, long token,
	McSetRsp setArg) {
	Object objRef, dataRef = null;
	McSetCB setCBRef = null;

	CuDebug.Print("In JNISetCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    setCBRef = (McSetCB) objRef;
	    setCBRef.setAttrsCB(sessionHandle, setArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Class-level set responses use the same method name, setAttrsCB, but on McClassSetCB with
     * McClassSetRsp.
     */
    public static synchronized void JNIClassSetCB(long sessionHandle, long token,
	McClassSetRsp csetArg) {
	Object objRef, dataRef = null;
	McClassSetCB csetCBRef = null;

	CuDebug.Print("In JNIClassSetCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    csetCBRef = (McClassSetCB) objRef;
	    csetCBRef.setAttrsCB(sessionHandle, csetArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Resource undefinition responses go to McUndefRsrcCB.undefRsrcCB.
     */
    public static synchronized void JNIUndefRsrcCB(long sessionHandle, long token,
	McUndefRsrcRsp undefrsrcArg) {
	Object objRef, dataRef = null;
	McUndefRsrcCB undefrsrcCBRef = null;

	CuDebug.Print("In JNIUndefRsrcCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    undefrsrcCBRef = (McUndefRsrcCB) objRef;
	    undefrsrcCBRef.undefRsrcCB(sessionHandle, undefrsrcArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * McQueryEventRsp responses go to McQueryEventCB.queryEventCB.
     */
    public static synchronized void JNIQueryEventCB(long sessionHandle, long token,
	McQueryEventRsp queryEventArg) {
	Object objRef, dataRef = null;
	McQueryEventCB queryEventCBRef = null;

	CuDebug.Print("In JNIQueryEventCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    queryEventCBRef = (McQueryEventCB) objRef;
	    queryEventCBRef.queryEventCB(sessionHandle, queryEventArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Unregistration responses go to McUnregCB.unregCB. This only reports to the callback; the
     * token entry stays until unregisterCallback or cleanup removes it.
     */
    public static synchronized void JNIUnregCB(long sessionHandle, long token,
	McUnregRsp unregArg) {
	Object objRef, dataRef = null;
	McUnregCB unregCBRef = null;

	CuDebug.Print("In JNIUnregCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    unregCBRef = (McUnregCB) objRef;
	    unregCBRef.unregCB(sessionHandle, unregArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }

    /**
     * Resource handle validation responses arrive as McRsrcHndlRsp and go to
     * McValRsrcHndlCB.valRsrcHndlCB.
     */
    public static synchronized void JNIValRsrcHndlCB(long sessionHandle, long token,
	McRsrcHndlRsp valRsrcArg) {
	Object objRef, dataRef = null;
	McValRsrcHndlCB valRsrcCBRef = null;

	CuDebug.Print("In JNIValRsrcHndlCB function", null, "McCallback");

	objRef = getObjectReference(token);
	dataRef = getDataReference(token);

	if (objRef != null) {
	    valRsrcCBRef = (McValRsrcHndlCB) objRef;
	    valRsrcCBRef.valRsrcHndlCB(sessionHandle, valRsrcArg, dataRef);
	} else {
	    CuDebug.Print("Cannot locate the callback interface", null, "McCallback");
	}
    }
}
