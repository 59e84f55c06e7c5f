/*
 * A container-managed entity bean for one replication driver, keyed by driver name and session
 * name, with its persistent fields held behind the abstract getters and setters. The
 * seven-argument create stores the fields and then builds a hardware control object by reflection
 * from the control class name, saving it through setCgInfo. Most business methods read that object
 * back with getCgInfo and hand it the bean's own local EJB object, so the control object can call
 * back into the driver. Pair queries go through the pair local home in JNDI, either cached by
 * setPairHome or looked up afresh by getPairHome. tLog is assigned only in the seven-argument
 * ejbCreate and in ejbLoad, and every logging method needs one of them to have run on the
 * instance.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.Relationship;
import com.ibm.storage.management.ec.common.Service;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.RMException;
import com.ibm.storage.rm.base.flags.CmdFlags;
import com.ibm.storage.rm.base.policy.Event;
import com.ibm.storage.rm.ejbras.Trace;
import com.ibm.storage.rm.hwdrv.ControlException;
import com.ibm.storage.rm.hwdrv.DriverControl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public abstract class DriverBean implements EntityBean {
	
	// driver Entity Bean
	private EntityContext myEntityCtx;
	/**
	 * Logger shared by all methods, assigned only in ejbCreate(seven arguments) and ejbLoad.
	 */
	private RASTraceLogger tLog;
	/**
	 * Becomes true only once a lookup has returned a non-null home, so setPairHome looks up again
	 * until one succeeds.
	 */
	private boolean isPairHomeSet = false;
	/**
	 * Pair home cached by setPairHome and read by changePairState and areAllPairsDefined; the
	 * other pair queries use getPairHome instead.
	 */
	private PairLocalHome pairHome = null;
	private Context jndiContext = null;
	/**
	 * JNDI name used by both the cached lookup in setPairHome and the per-call lookup in
	 * getPairHome.
	 */
	private static final String PAIR_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/PairLocalHome";
	private static final String SESSION_HOME =
		"local:ejb/ejb/com/ibm/storage/rm/ejb/SessionLocalHome";

	/**
	 * Replaces a "-1" segment of a source or target element key in changePairState before the pair
	 * finder is called.
	 */
	public static final String WILDCARD = "%";
	
	/**
	 * The stored context supplies getEJBLocalObject, which every delegating method passes to the
	 * control object.
	 */
	public void setEntityContext(EntityContext ctx) {
		myEntityCtx = ctx;
	}

	public EntityContext getEntityContext() {
		return myEntityCtx;
	}

	public void unsetEntityContext() {
		myEntityCtx = null;
	}

	public void ejbActivate() {
	}

	/**
	 * Caches the pair home for changePairState and areAllPairsDefined. A naming failure is only
	 * logged and is tried again on the next call.
	 */
	private void setPairHome() {
		if (!isPairHomeSet) {
			try {
				jndiContext = new InitialContext();
				pairHome = (PairLocalHome)jndiContext.lookup(PAIR_HOME);
			} catch (NamingException ne) {
				tLog.exception(8L, this,
					"setPairHome: Naming Exception occured looking for " + PAIR_HOME, ne);
			}
			isPairHomeSet = pairHome != null;
		}
	}
	
	/**
	 * Create method for resource management.
	 */
	public DriverKey ejbCreate(
		String driverName,
		String sessionName,
		String type,
		String sequenceName,
		String controlClass,
		Service sourceHWService,
		Service targetHWService)
		throws CreateException, DriverException {

		// The logger is assigned first because createControlObject below logs through it.
		tLog = com.ibm.storage.rm.ejbras.Trace.getTraceLog();
		tLog.entry(4096L, "DriverBean", "ejbCreate");

		setDriverName(driverName);
		setSessionName(sessionName);
		setType(type);
		setSequenceName(sequenceName);
		setControlClass(controlClass);
		setSourceHWService(sourceHWService);
		setTargetHWService(targetHWService);
		setIsDefined(true);
		// Must follow setControlClass, because the class name is built from getControlClass(); a
		// DriverException thrown here aborts the create.
		createControlObject(driverName);

		
		tLog.exit(4L, "DriverBean", "ejbCreate");
		// A container-managed entity bean's ejbCreate returns null and the container builds the
		// key itself.
		return null;
	}

	public void ejbPostCreate(
		String driverName,
		String sessionName,
		String type,
		String sequenceName,
		String controlClass,
		Service sourceHWService,
		Service targetHWService)
		throws CreateException {
		}
	
	
	/**
	 * Instances the container loads without going through ejbCreate get their logger here.
	 */
	public void ejbLoad() {
		tLog = com.ibm.storage.rm.ejbras.Trace.getTraceLog();
	}

	 public void ejbPassivate() {
	 	}

	public void ejbRemove() throws RemoveException {
		tLog.entry(4L, "DriverBean", "ejbRemove");
		// Clean up the HW specific stuff
		DriverControl drvCtrl = getCgInfo();
		CmdResult[] cmdResult = null;
		try {
			// A ControlException from cleanup is only logged, so the remove still goes ahead.
			cmdResult = drvCtrl.cleanup((DriverLocal) myEntityCtx.getEJBLocalObject());
		} catch (ControlException ce) {
			tLog.exception(8L, "DriverBean", "ejbRemove", ce);
		}
		tLog.exit(4L, "DriverBean", "ejbRemove");
	}

	public void ejbStore() {
	}

	public CmdResult[] createPair(PairLocal pair, CmdFlags flags) throws RMException {
		tLog.entry(
			4096L,
			"DriverBean",
			"createPair",
			pair.getSourceID() + " " + pair.getTargetID());
		// Perform command
		DriverControl drvCtrl = getCgInfo();
		CmdResult[] cmdResult = null;
		// Any RMException from the control object goes straight to the caller, and then no exit
		// trace is written.
		cmdResult = drvCtrl.createPair((DriverLocal) myEntityCtx.getEJBLocalObject(), pair, flags);
		tLog.exit(4096L, "DriverBean", "createPair");
		return cmdResult;
	}


	public CmdResult[] deletePair(PairLocal pair, CmdFlags flags) throws RMException {
		tLog.entry(
			4096L,
			"DriverBean",
			"deletePair",
			pair.getSourceID() + " " + pair.getTargetID());
		// Perform command
		DriverControl drvCtrl = getCgInfo();
		CmdResult[] cmdResult = null;
		cmdResult = drvCtrl.deletePair((DriverLocal) myEntityCtx.getEJBLocalObject(), pair, flags);
		tLog.exit(4096L, "DriverBean", "deletePair");
		return cmdResult;
	}
	
	public CmdResult[] run(String name, CmdFlags flags)
		throws RMException, DriverHasNoPairsException {

		tLog.entry(4096L, "DriverBean", "run", name);

		//Get all Pairs associated with the Driver
		Collection collPair = getPair();
		// A driver with no pairs is rejected before the control object is touched.
		if (collPair.size() == 0) {
			Trace.getTraceLog().trace(
				2048L,
				"DriverBean",
				"run",
				"Driver has no pairs.");
			throw new DriverHasNoPairsException();
		}

		CmdResult[] cmdResult = null;

		// Get the control class instance 
		Object controlObject = getCgInfo();
		// Get the method for the given command
		Class[] parmTypes = {
									DriverLocal.class,
                                    CmdFlags.class};
		Object[] parms = { (DriverLocal) myEntityCtx.getEJBLocalObject(), flags };
		try {
			// Looks up a public method on the control object whose name is the command and whose
			// parameters are exactly (DriverLocal, CmdFlags). It is called with this driver and
			// the flags, and it must return CmdResult[].
			Method meth = controlObject.getClass().getMethod(name, parmTypes);
			cmdResult = (CmdResult[])meth.invoke(controlObject, parms);
		} catch (NoSuchMethodException nsme) {
			tLog.exception(8L, "DriverBean", "run", nsme);
			// An unknown command name is reported with the name as the message insert.
			throw new RMException(
				"IWNR2304E",
				new String[] { name });
		} catch (IllegalAccessException iae) {
			tLog.exception(8L, "DriverBean", "run", iae);
			throw new RMException("IWNR2999E", null);
		} catch (InvocationTargetException ite) {
			// Throw the target exception instead if it is a ControlException
			if (ite.getTargetException() instanceof ControlException) {
				// Unwraps the ControlException so that callers see the control object's own error
				// rather than the reflection wrapper.
				throw (ControlException) ite.getTargetException();
			} else {
				tLog.trace(2048L, "DriverBean", "run", "Unhandled InvocationTargetException", ite);
				throw new RMException("IWNR2999E", null);
			}
		}
		tLog.exit(4096L, "DriverBean", "run", cmdResult);
		return cmdResult;
	}

	public Event changePairState(Relationship newRelState)
	{	
		tLog.entry(4096L, "DriverBean", "changePairState");
		// Perform command
		DriverControl drvCtrl = getCgInfo();
		// The pair home is resolved after getCgInfo, and the method returns null without a change
		// when no home can be found.
		setPairHome();
		if (pairHome == null) {
			return null;
		}
		
		String source = newRelState.getSource().getElementKey();
		String target = newRelState.getTarget().getElementKey();
		
		// Only the first "-1" is replaced, together with everything up to the next ':'. Example:
		// "A:B-1:C" gives srcWCloc 3 and a colon at 5, so "A:B" + "%" + ":C" = "A:B%:C". A key
		// with no ':' after the "-1" makes substring throw.
		int srcWCloc = source.indexOf("-1");
		// are there any wildcards in the source?
		if( srcWCloc > -1)
		{
			int endsrcSSIDloc = source.indexOf(":", srcWCloc);
			String srcBEG = source.substring(0, srcWCloc);
		
			String srcEND = source.substring(endsrcSSIDloc, source.length());

			source = new String(srcBEG+WILDCARD+srcEND);
			tLog.trace(8192L, this , "onMessage", "Changed source to search for - " +source );
		}
		
		//	are there any wildcards in the target?
		int tgtWCloc = target.indexOf("-1");
		if( tgtWCloc > -1)
		{
			int endtgtSSIDloc = target.indexOf(":", tgtWCloc);	
			String tgtBEG = target.substring(0, tgtWCloc);			
			String tgtEND = target.substring(endtgtSSIDloc, target.length());
			
			target = new String(tgtBEG+WILDCARD+tgtEND);
			tLog.trace(8192L, this , "onMessage", "Changed target to search for - " +target );
		}
		
		// Retrieve a Pair form the pair Table
		PairLocal pair;
		try {
			// Looks the pair up by the rewritten keys and this driver's session. If none is found
			// the method logs it and returns null.
			pair = pairHome.findBySourceTargetAndSession(source, target,
					getSessionName());	
			return drvCtrl.changePairState((DriverLocal) myEntityCtx.getEJBLocalObject(), pair, newRelState);
		} catch (FinderException e) {
			tLog.exception(8L, "DriverBean", "changePairState - pair not found", e);
		}
			
		return null;
	}
	
	public Event changeConsistencyGroupState(ConsistencyGroup consistencyGroup){
		
		// consistencyGroup.toString() in the entry trace means a null group throws before any
		// delegation.
		tLog.entry(4L, "DriverBean","changeConsistencyGroupState", consistencyGroup.toString());

		DriverControl drvCtrl = getCgInfo();
		Event event = drvCtrl.changeConsistencyGroupState((DriverLocal) myEntityCtx.getEJBLocalObject(),consistencyGroup);
		
		tLog.exit(4L,"DriverBean","changeConsistencyGroupState", event);
		
		return event;
	}
	
	public void checkState() throws RMException
	{
		tLog.entry(4L, "DriverBean", "checkState");
		// Perform command
		DriverControl drvCtrl = getCgInfo();
		// Delegates the state check to the control object; its RMException propagates.
		drvCtrl.stateCheck((DriverLocal) myEntityCtx.getEJBLocalObject());
		tLog.exit(4L, "DriverBean", "checkState");
		
	}
	
	
	/**
	 ** The following setting classes determine this Driver's specific control object
	 ** using the *Control interface, with *Driver initiating the actual action on 
	 ** the *.class files
	 */
	private void createControlObject(String driverName) throws DriverException {

		tLog.entry(
			4096L,
			"DriverBean",
			"createControlObject",
			driverName);
		// For a control class "X" this gives com.ibm.storage.rm.hwdrv.XDriver, which needs a
		// public constructor taking the driver name. The created object must implement
		// DriverControl.
		String className = "com.ibm.storage.rm.hwdrv." + getControlClass() + "Driver";
		try {
			Class[] parmTypes = {	String.class};
			Constructor constructor = Class.forName(className).getConstructor(parmTypes);
			Object[] objs = { driverName };
			Object controlObject = constructor.newInstance(objs);
			setCgInfo((DriverControl) controlObject);
		} catch (java.lang.ClassNotFoundException cnfe) {
			tLog.exception(8L, "DriverBean", "createControlObject", cnfe);
			// A missing class is the only failure reported with its own message and the control
			// class name; every other reflection failure maps to IWNR2999E.
			throw new DriverException(
				"IWNR2401E",
				 new String[] {getControlClass()});
		} catch (java.lang.NoSuchMethodException nsme) {
			tLog.exception(8L, "DriverBean", "createControlObject", nsme);
			throw new DriverException("IWNR2999E", null);
		} catch (java.lang.reflect.InvocationTargetException ite) {
			tLog.exception(8L, "DriverBean", "createControlObject", ite);
			throw new DriverException("IWNR2999E", null);
		} catch (java.lang.InstantiationException ie) {
			tLog.exception(8L, "DriverBean", "createControlObject", ie);
			throw new DriverException("IWNR2999E", null);
		} catch (java.lang.IllegalAccessException iae) {
			tLog.exception(8L, "DriverBean", "createControlObject", iae);
			throw new DriverException("IWNR2999E", null);
		}

		tLog.exit(
			4096L,
			"DriverBean",
			"createControlObject");
	}
	
	// abstract method
	public abstract Collection ejbSelectIsAnyDriverInSequenceShadowing(String sessionName, String sequenceName) throws FinderException;

	/**
	 * Returns null, not an empty collection, when there is no pair home or the finder fails.
	 */
	public Collection retrieveAllPairsByState(String state, String sessionName)
	{
		Collection pairs = null;
		
		try {
			PairLocalHome pairHome = getPairHome();
			if (pairHome != null)
			{
				pairs = pairHome.findAllPairsByState(sessionName, getDriverName(), state);
			}
		} catch (FinderException fe) {
			tLog.exception(8L,"DriverBean","retrieveAllPairsByState", fe );
		}
		
		return pairs; 
		
	}
	
	public boolean isAnyDriverInSequenceShadowing()
	{
		// setup
		tLog.entry(4L, "DriverBean", "isAnyDriverInSequenceShadowing");
		
		try {
			tLog.trace(2048L, "DriverBean", "isAnyDriverInSequenceShadowing", "calling ejbSelectIsAnyDriverInSequenceShadowing with session = " + getSessionName() + " sequence = " + getSequenceName());
			// True when the select finds at least one driver for this bean's session and sequence.
			// A FinderException gives false.
			Collection drivers =ejbSelectIsAnyDriverInSequenceShadowing(getSessionName(), getSequenceName());
			tLog.trace(2048L, "DriverBean", "isAnyDriverInSequenceShadowing", "Collection size = " + drivers.size());
			boolean answer = (drivers.size() > 0);
			tLog.exit(4L, "DriverBean", "isAnyDriverInSequenceShadowing", "Are there drivers active? " + answer);
			return answer;
		} catch (FinderException fe) {
			tLog.exception(8L, "DriverBean", "isAnyDriverInSequenceActive", fe);
		}
		tLog.exit(4L, "DriverBean", "isAnyDriverInSequenceActive", "There was an Exception, exiting with false.");
		
		return false;	
	}
	
	
	public boolean isAnyPairInDriverShadowing(String sessionName)
	{
		// setup
		tLog.entry(4L, "DriverBean", "isAnyPairInDriverShadowing");

		try {
			PairLocalHome pairHome = getPairHome();
			if (pairHome != null)
			{
				// Uses the sessionName argument rather than the bean's own session, together with
				// this driver's name.
				Collection pairs = pairHome.findAllPairsByIsShadowing(sessionName,getDriverName(), true);

				tLog.trace(2048L, "DriverBean", "isAnyPairInDriverShadowing", "Number of pairs = " + pairs.size());
				boolean answer = (pairs.size() > 0);

				tLog.exit(4L, "DriverBean", "isAnyPairInDriverShadowing", "Are any pairs in driver shadowing? " + answer);
				return answer;
			}
		} catch (FinderException fe) {
			tLog.exception( 8L,
							"DriverBean",
							"isAnyPairsInDriverActive",
							fe );
		}
		tLog.exit(4L, "DriverBean", "isAnyPairInDriverShadowing", "There was an Exception, exiting with false.");
		// Reached when there is no pair home or the finder failed, so both cases read as "no
		// shadowing pairs".
		return false;
	}

	public Collection getShadowingPairs(boolean isShadowing, String sessionName)
	{
		tLog.entry(4L, "DriverBean", "getShadowingPairs", "isShadowing = " + isShadowing);
		Collection pairs =null;
		try {
			PairLocalHome pairHome = getPairHome();
			if (pairHome != null)
			{
				// Returns pairs whose shadowing flag equals isShadowing, or null when there is no
				// home or the finder fails.
				pairs = pairHome.findAllPairsByIsShadowing(sessionName,getDriverName(), isShadowing);
			}
		} catch (FinderException fe) {
			tLog.exception(8L,"DriverBean", "getShadowingPairs", fe );

		}
		tLog.exit(4L,"DriverBean", "getShadowingPairs", pairs == null ? null : pairs.toArray());

		return pairs;
	}
	
	/**
	 * This function will determine if all the pairs of a driver have been
	 * defined.  
	 * 
	 * @return true if all pairs are in a defined state 
	 * @return false if not all pairs are in a defined state 
	 **/
	
	public boolean areAllPairsDefined( String sessionName)
	{
       	//setup
 		tLog.entry( 4L,
 					"DriverBean",
 					"areAllPairsDefined",
 					"drivername = "+this.getDriverName()+", sessionName = "+ sessionName );
        
 		// retrieve intended count of pairs in this driver
		Collection collPair = getPair();
		// The total comes from getPair, which uses the bean's session name, while the defined
		// count below uses the sessionName argument.
		int totalNumOfPairs = collPair.size();
				
		// exit if no pairs are associated with this driver
		if(totalNumOfPairs == 0)
		{
			tLog.trace(2048L, "DriverBean", "areAllPairsDefined", "Driver has no pairs");
			// A driver with no pairs counts as all defined.
			return true;
		}
		setPairHome();
		if (pairHome != null) {						
			Collection definedPairs = null;
			int numDefinedPairs=0;
			try {
				definedPairs = pairHome.findPairsByStateAndPendingState(sessionName, this.getDriverName(), "DEFINED", "");
				tLog.trace(2048L, "DriverBean", "areAllPairsDefined", "number pairs found in driver in defined state = " + definedPairs.size());
				numDefinedPairs = definedPairs.size();
			} catch (FinderException e) {
				// On a finder failure numDefinedPairs stays 0, and since the total is non-zero
				// here the result is false.
				e.printStackTrace();
			}
			// If the count is equal, all the pairs are defined
			if(totalNumOfPairs == numDefinedPairs){
				tLog.exit(4L,"DriverBean", "isAnyPairInDriverShadowing", "All pairs were in a defined state");
				return true;
			}
		}
		
		tLog.exit(4L,"DriverBean", "areAllPairsDefined", "Not all pairs were in defined state");
		return false;
	}

	
	/**
	 * Persistent field holding the control object built by createControlObject, which every
	 * delegating method reads.
	 */
	public abstract DriverControl getCgInfo();
	
	public abstract void setCgInfo(DriverControl cgInfo);
	
	public abstract int getNumberOfPairs();
	
	public abstract void setNumberOfPairs(int numberOfPairs);
	
	public abstract String getControlClass();
	
	public abstract void setControlClass(String controlClass);
	
	public abstract String getDriverName();
	
	public abstract void setDriverName(String driverName);
	
	public  abstract String getType();
	
	public abstract void setType(String type);
	
	public abstract String getSequenceName();
	
	public abstract void setSequenceName(String sequenceName);
	
	public abstract String getSessionName();
	
	public abstract void setSessionName(String sessionName);
	
	public abstract Service getSourceHWService();
	
	public abstract void setSourceHWService(Service sourceHWService);
	
	public abstract Service getTargetHWService();
	
	public abstract void setTargetHWService(Service targetHWService);
	
	public abstract boolean getIsShadowing();
	
	public abstract void setIsShadowing(boolean isShadowing);
	
	public abstract boolean getIsDefined();
	
	public abstract void setIsDefined(boolean isDefined);

	public abstract String getTimestamp();
	
	public abstract void setTimestamp(String timestamp);

	public abstract String getHwConsistencyGroupName();
	
	public abstract void setHwConsistencyGroupName(String hwConsistencyGroupName);


	/**
	 * Sets only the key fields. No control object is built and tLog is not assigned, so the
	 * delegating methods need a later setCgInfo, and logging needs ejbLoad.
	 */
	public DriverKey ejbCreate(String driverName, String sessionName)
		throws CreateException {

		setDriverName(driverName);
		setSessionName(sessionName);

		return null;
	}

	public void ejbPostCreate(String driverName, String sessionName)
		throws CreateException {
			
	}

	/**
	 * Returns null when the session home is missing or no session matches; finder errors are
	 * dropped.
	 */
	public SessionLocal getSession() {
		SessionLocal session = null;
		SessionLocalHome sessionHome = getSessionHome();
		if (sessionHome != null) {
			try {
				session = sessionHome.findByPrimaryKey(getSessionName());
			} catch (FinderException e) {
			}
		}
		return session;
	}

	public Collection getPair() {
		// Starts as an empty Vector, so run and areAllPairsDefined can call size() without a null
		// check when the lookup or the finder fails.
		Collection pairs = new Vector();
		PairLocalHome pairHome = getPairHome();
		if (pairHome != null) {
			try {
				pairs =
					pairHome.findAllPairsByDriver(getSessionName(), getDriverName());
			} catch (FinderException e) {
			}
		}
		return pairs;
	}

	private SessionLocalHome getSessionHome() {

		SessionLocalHome sessionHome = null;
		try {
			// A new InitialContext and lookup on every call; the local variable hides the
			// jndiContext field, and a naming failure gives null.
			Context jndiContext = new InitialContext();
			sessionHome =
				(SessionLocalHome)jndiContext.lookup(SESSION_HOME);
		} catch (NamingException ne) {
		}

		return sessionHome;
	}

	private PairLocalHome getPairHome() {

		PairLocalHome pairHome = null;
		try {
			// Unlike setPairHome, nothing is cached, and a naming failure simply gives null.
			Context jndiContext = new InitialContext();
			pairHome =
				(PairLocalHome)jndiContext.lookup(PAIR_HOME);
		} catch (NamingException ne) {
		}

		return pairHome;
	}

	public abstract boolean getInUse();

	public abstract void setInUse(boolean inUse);
	
	
}
