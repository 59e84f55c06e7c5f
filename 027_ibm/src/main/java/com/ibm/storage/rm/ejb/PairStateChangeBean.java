/*
 * Receives JMS object messages that carry storage hardware events and passes each one to the
 * matching drivers. onMessage unwraps the MessageEvent and dispatches on the runtime type of its
 * payload. An array of PairStateChangeEvent goes to processPairChange, which finds pairs by
 * translated source and target keys. An array of ConsistencyGroupEvent goes to processCGChange,
 * which finds drivers by hardware consistency group name. For each match the driver turns the
 * change into an Event, which processEvent filters through the session's copy rules and runs as an
 * operation on a CmdProcessor; local homes are looked up lazily through one shared JNDI context
 * and cached in fields.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.hw.common.ConsistencyGroup;
import com.ibm.storage.hw.common.Relationship;
import com.ibm.storage.hw.events.ConsistencyGroupEvent;
import com.ibm.storage.hw.events.PairStateChangeEvent;
import com.ibm.storage.management.ec.events.MessageEvent;
import com.ibm.storage.management.ec.events.MessageEventException;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.OperationResult;
import com.ibm.storage.rm.base.ProcessorHelper;
import com.ibm.storage.rm.base.RMCmdResult;
import com.ibm.storage.rm.base.RMOperationFatalException;
import com.ibm.storage.rm.base.policy.CopyRules;
import com.ibm.storage.rm.base.policy.Event;
import com.ibm.storage.rm.base.policy.State;
import com.ibm.storage.rm.ejbras.Trace;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.ejb.ObjectNotFoundException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The RM asynchronous MessageDrivenBean to notify RM of
 * pair state change and consistency group events.
 */
public class PairStateChangeBean implements MessageDrivenBean, MessageListener {
	/**
	 * JNDI names of the local homes resolved by the setXxxHome methods below.
	 */
	public static final String PAIR_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/PairLocalHome";
	private static final String DRIVER_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/DriverLocalHome";
	public static final String COPYSET_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/CopysetLocalHome";
	public static final String CMDPROCESSOR_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/CmdProcessorHome";
	public static final String EVENTPROCESSOR_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/EventProcessorLocalHome";
	private static final String SESSION_HOME = "local:ejb/ejb/com/ibm/storage/rm/ejb/SessionLocalHome";

	public static final String NO_PND_STATE = ""; //$NON-NLS-1$
	public static final String WILDCARD = "%"; //$NON-NLS-1$

	/**
	 * Shared by every setXxxHome method; if it is still null, each of them creates it on demand.
	 */
	private Context jndiContext = null;
	private PairLocalHome pairHome = null;
	private DriverLocalHome driverHome = null;
	private CopysetLocalHome copysetHome = null;
	private CmdProcessorHomeLocal cmdProcessorHome = null;
	private SessionLocalHome sessionHome = null;
	private MessageDrivenContext fMessageDrivenCtx;

	/**
	 * Instance state that persists across messages: processPairChange overwrites source and target
	 * for each event, and processEvent reads them only as message inserts.
	 */
	private String source = "unknown"; //$NON-NLS-1$
	private String target = "unknown"; //$NON-NLS-1$
	private String session = "unknown"; //$NON-NLS-1$
	private String copyset = "unknown"; //$NON-NLS-1$

	public RASTraceLogger tLog = null;

	/**
	 * Get the <code>MessageDrivenContext</code>
	 */
	public MessageDrivenContext getMessageDrivenContext() {
		return fMessageDrivenCtx;
	}

	/**
	 * Set the <code>MessageDrivenContext</code>
	 */
	public void setMessageDrivenContext(MessageDrivenContext ctx) {
		fMessageDrivenCtx = ctx;
	}

	/**
	 * Container calls this method on application startup for the first
	 * transaction after this instance is created.
	 */
	public void ejbCreate() {
		// The trace logger must be set before setJNDIContext, because that method logs a failed
		// InitialContext through tLog.
		tLog = Trace.getTraceLog();
		setJNDIContext();
	}

	/**
	 * This method is called when a message is created on the Topic
	 */
	public void onMessage(Message msg) {
		tLog.entry(4096L, "PairStateChangeBean", "onMessage"); //$NON-NLS-1$ //$NON-NLS-2$
		if (msg != null) {
			try {
				// getObject can throw JMSException, which the outer catch logs as IWNR1054E with
				// no inserts.
				ObjectMessage objMsg = (ObjectMessage) msg;

				Relationship rel = null;
				MessageEvent msgEvent = null;
				PairStateChangeEvent[] pscEventArray = null;
				try {
					msgEvent = (MessageEvent) objMsg.getObject();
		            // Dispatch is on the array type of the payload; a single event object or any
		            // other type falls into the final branch, which only traces its class.
		            if (msgEvent.getEventObject() instanceof  PairStateChangeEvent[]) {
						processPairChange(msgEvent);
					} else if (msgEvent.getEventObject() instanceof  ConsistencyGroupEvent[]) {
						processCGChange(msgEvent);
					} else  {
						try {
							Object obj = msgEvent.getEventObject();
							tLog.trace(8192L, this, "onMessage",
								"Object sent to Topic was not a Relationship object - Class Cast Exception caught..class is "+obj.getClass());
						} catch (MessageEventException meex) {
							tLog.trace(8192L, this, "onMessage",
									"MessageEventexception caught");
							return;
						}
						// Exit is traced here because this return skips the common exit trace at
						// the end of the method.
						tLog.exit(4096L, "PairStateChangeBean", "onMessage"); //$NON-NLS-1$ //$NON-NLS-2$
						return;
					}
				} catch (MessageEventException meex) {
					tLog.exception(8L, this,
							"MessageEventException caught", meex); //$NON-NLS-1$
					tLog.trace(8192L, this, "onMessage",
							"MessageEventexception caught");
					tLog.exit(4096L, "PairStateChangeBean", "onMessage"); //$NON-NLS-1$ //$NON-NLS-2$
					return;
				}

				
			} catch (JMSException jmsex) {
				tLog.exception(8L, this,
						"JMS error occured processing message", jmsex); //$NON-NLS-1$
				String[] pairProcessingErrorInserts = {};
				RMCmdResult results = new RMCmdResult("IWNR1054E", //$NON-NLS-1$
						pairProcessingErrorInserts);
				results.writeToLog();
			}
		} else {
			tLog.trace(8192L, this, "onMessage",
					"msg was null");
		}

		tLog.exit(4096L, "PairStateChangeBean", "onMessage"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	// End onMessage()

	private void processPairChange(MessageEvent msgEvent){
		// getEventObject is read again here; onMessage has already checked its type, so the cast
		// matches unless the accessor itself throws.
		PairStateChangeEvent[] pscEventArray = null;
		try {
			pscEventArray = (PairStateChangeEvent[]) msgEvent.getEventObject();
		} catch (MessageEventException meex) {
			tLog.exception(8L, this,
					"MessageEventException caught", meex); //$NON-NLS-1$
			tLog.trace(8192L, this, "processPairChange",
					"MessageEventexception caught");
			tLog.exit(4096L, "PairStateChangeBean", "processPairChange"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		Relationship rel = null;
		// Each event is handled in its own try, so a finder failure for one event logs IWNR1055E
		// and the loop moves on to the next event.
		for (int i = 0; i < pscEventArray.length; i++) {
			try {
				PairStateChangeEvent pscEvent = pscEventArray[i];
				rel = pscEvent.getCurrentRelationship();
				source = rel.getSource().toString();
				tLog.trace(8192L, this, "processPairChange",
						"Source ID is - " + source); //$NON-NLS-1$ //$NON-NLS-2$
				target = rel.getTarget().toString();
				tLog.trace(8192L, this, "processPairChange",
						"Target ID is - " + target); //$NON-NLS-1$ //$NON-NLS-2$
				// findBySourceAndTarget works on keys, so both hardware volume IDs must be
				// translated before the lookup; the untranslated values are traced first for
				// comparison.
				source = ProcessorHelper.translateVolIDToKey(source);
				tLog.trace(8192L, this, "processPairChange",
						"Changed source ID to - " + source); //$NON-NLS-1$ //$NON-NLS-2$
				target = ProcessorHelper.translateVolIDToKey(target);
				tLog.trace(8192L, this, "processPairChange",
						"Changed target ID to - " + target); //$NON-NLS-1$ //$NON-NLS-2$

				tLog.trace(8192L, this,
						"processPairChange",
						"Printing relationship in MDB - " + rel.toString()); //$NON-NLS-1$ //$NON-NLS-2$

				// The homes are cached after the first successful lookup, so this costs a JNDI
				// call only on the first event. A NamingException returns from the whole method
				// and abandons any remaining events in the array.
				try {
					setPairHome();
					setSessionHome();
				} catch (NamingException ne) {

					tLog.exception(8L, this,
							"Unable to lookup Pair Home", ne); //$NON-NLS-1$
					RMCmdResult results = new RMCmdResult("IWNR1132E", //$NON-NLS-1$
							new String[] { source, target });
					results.writeToLog();
					return;
				}

				// Several pairs can share the same source and target keys, so every match is given
				// the new relationship.
				Collection pairCollection = pairHome.findBySourceAndTarget(
						source, target);
				Iterator allPairs = pairCollection.iterator();

				tLog.trace(8192L, this, "processPairChange",
						"Number pairs found matching = "
								+ pairCollection.size());
				CmdProcessorLocal cmdProcessor = null;

				while (allPairs.hasNext()) {
					RMCmdResult results = new RMCmdResult();
					Vector allResults = new Vector();
					CmdResult[] allCmdResults = new CmdResult[0];
					PairLocal pairLocal = (PairLocal) allPairs.next();

					tLog.trace(8192L, this,
							"processPairChange", "before finding session");
					// findByPrimaryKey throws ObjectNotFoundException for an unknown session name.
					// The catch below then stops processing the remaining pairs of this event
					// without logging.
					SessionLocal session = this.sessionHome
							.findByPrimaryKey(pairLocal.getSessionNameForRead());
					session.setInUse(true);

					tLog.trace(8192L, this,
							"processPairChange", "before pairLocal.getDriver");
					DriverLocal driverLocal = pairLocal.getDriver();
					tLog.trace(8192L, this,
							"processPairChange",
							"before driverLocal.getSession");
					tLog.trace(8192L, this,
							"processPairChange",
							"MDB Locking Driver "+ driverLocal.getDriverName() );
					driverLocal.setInUse(true);
					
					// The driver maps the new relationship to an Event; a null Event, or one
					// without a name, means no copy-rule action is needed.
					Event driverEvent = driverLocal.changePairState(rel);
					tLog.trace(8192L, this,
							"processPairChange", "RETURNED from Driver!!");

					if (driverEvent != null && driverEvent.getName() != null) {
						processEvent(driverLocal, driverEvent);
					} else {
						tLog.trace(8192L, this,
								"processPairChange",
								"No event to process from driver");
					}

					if (allResults.size() != 0) {
						results.setResults((CmdResult[]) allResults
								.toArray(allCmdResults));
						results.writeToLog();
					}

				} // LOOP THRU PAIRS (POSSIBLY multiple pairs that match)
			} catch (ObjectNotFoundException onfe) {
				// Object not found; nothing to process for this event
			} catch (FinderException fe) {
				tLog.exception(8L, this,
						"Error looking up all pairs given input", fe); //$NON-NLS-1$
				String[] lookupErrorInserts = { source, target };
				RMCmdResult results = new RMCmdResult("IWNR1055E", //$NON-NLS-1$
						lookupErrorInserts);
				results.writeToLog();

			}
		}
	}
	/**
	 * Same flow as processPairChange, but the lookup key is the consistency group name and the
	 * results are drivers rather than pairs.
	 */
	private void processCGChange(MessageEvent msgEvent){
		ConsistencyGroupEvent[] cgEventArray = null;
		try {
			cgEventArray = (ConsistencyGroupEvent[]) msgEvent.getEventObject();
		} catch (MessageEventException meex) {
			tLog.exception(8L, this,
					"MessageEventException caught", meex); //$NON-NLS-1$
			tLog.trace(8192L, this, "processCGChange",
					"MessageEventexception caught");
			tLog.exit(4096L, "PairStateChangeBean", "processCGChange"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		ConsistencyGroup cg = null;
		for (int i = 0; i < cgEventArray.length; i++) {
			try {
				ConsistencyGroupEvent cgEvent = cgEventArray[i];
				cg = cgEvent.getConsistencyGroup();
				String cgName = cg.getCGroupName();

				tLog.trace(8192L, this,
						"processCGChange",
						"Printing cgName in MDB - " + cgName); //$NON-NLS-1$ //$NON-NLS-2$

				try {
					setDriverHome();
					setSessionHome();
				} catch (NamingException ne) {

					tLog.exception(8L, this,
							"Unable to lookup Pair Home", ne); //$NON-NLS-1$
					// The group name fills both inserts of IWNR1132E, whose pair-path form takes a
					// source and a target.
					RMCmdResult results = new RMCmdResult("IWNR1132E", //$NON-NLS-1$
							new String[] { cgName, cgName });
					results.writeToLog();
					return;
				}

				// Finds every driver bound to this hardware consistency group; an empty collection
				// just skips the loop.
				Collection driverCollection = driverHome.findByHWCGName(cgName);
				Iterator alldrivers = driverCollection.iterator();

				tLog.trace(8192L, this, "processCGChange",
						"Number drivers found matching = "
								+ driverCollection.size());
				CmdProcessorLocal cmdProcessor = null;

				while (alldrivers.hasNext()) {
					RMCmdResult results = new RMCmdResult();
					Vector allResults = new Vector();
					CmdResult[] allCmdResults = new CmdResult[0];
					DriverLocal driverLocal = (DriverLocal) alldrivers.next();

					tLog.trace(8192L, this,
							"processCGChange", "before finding session");
					SessionLocal session = this.sessionHome
							.findByPrimaryKey(driverLocal.getSessionName());
					session.setInUse(true);

					tLog.trace(8192L, this,
							"processCGChange",
							"MDB Locking Driver "+ driverLocal.getDriverName() );
					driverLocal.setInUse(true);
					
					Event driverEvent = driverLocal.changeConsistencyGroupState(cg);
					// Reached only when changeConsistencyGroupState returns normally; an exception
					// leaves the driver marked in use.
					driverLocal.setInUse(false);
					tLog.trace(8192L, this,
							"processCGChange", "RETURNED from Driver!!");

					if (driverEvent != null && driverEvent.getName() != null) {
						processEvent(driverLocal, driverEvent);
					} else {
						tLog.trace(8192L, this,
								"processPairChange",
								"No event to process from driver");
					}

					if (allResults.size() != 0) {
						results.setResults((CmdResult[]) allResults
								.toArray(allCmdResults));
						results.writeToLog();
					}

				} // LOOP THRU DRIVERS (POSSIBLY multiple drivers that match)
			} catch (ObjectNotFoundException onfe) {
				// Object not found; nothing to process for this event
			} catch (FinderException fe) {
				tLog.exception(8L, this,
						"Error looking up all pairs given input", fe); //$NON-NLS-1$
				// The group name again fills both inserts, which the pair path uses for source and
				// target.
				String[] lookupErrorInserts = { cg.getCGroupName(), cg.getCGroupName() };
				RMCmdResult results = new RMCmdResult("IWNR1055E", //$NON-NLS-1$
						lookupErrorInserts);
				results.writeToLog();

			}
		}
	}
	
	/**
	 * Finds the owning session's copy rules and its current State, then asks that State which
	 * Event the driver's Event maps to. Only a named mapped Event triggers an operation; a null or
	 * unnamed result is just traced.
	 */
	private void processEvent(DriverLocal driverLocal,
			Event driverEvent) {
		SessionLocal sessionLocal = driverLocal.getSession();

		CopyRules rules = sessionLocal.getCopyRules();

		State state = rules.getState(sessionLocal.getState());
		tLog.trace(8192L, this, "onMessage",
				"Session's state is " + state.getName());

		Event event = state.getEvent(driverEvent);
		if (event != null && event.getName() != null) {
			CmdProcessorLocal cmdProcessor = null;
			RMCmdResult results = new RMCmdResult();
			Vector allResults = new Vector();

			if (cmdProcessor == null) {
				try {
					// A CmdProcessor is created for each handled event. Home lookup or create
					// failures are logged as IWNR1133E with the event name, source and target, and
					// the operation is not run.
					setCmdProcessorHome();
					cmdProcessor = cmdProcessorHome.create();
				} catch (CreateException ce) {
					tLog.exception(8L, this,
							"Unable to create CmdProcessor", ce); //$NON-NLS-1$
					results.setMsgKey("IWNR1133E"); //$NON-NLS-1$
					results.setInserts(new String[] { event.getName(), source,
							target });
					results.writeToLog();
					return;
				} catch (NamingException ne) {
					tLog.exception(8L, this,
							"Unable to get CmdProcessor Home", ne); //$NON-NLS-1$
					results.setMsgKey("IWNR1133E"); //$NON-NLS-1$
					results.setInserts(new String[] { event.getName(), source,
							target });
					results.writeToLog();
					return;
				}
			}
			try {
				// Runs the operation and step named by the mapped Event against the session and
				// its rules.
				OperationResult opResults = cmdProcessor.runOperation(
						sessionLocal, rules, event.getOperationName(), event
								.getStep());
				// Results are collected on success too, but they are written to the log only when
				// the operation reports an error.
				allResults.addAll(opResults.getAllResults());
				if (opResults.isError()) {
					results
							.setMsgKey("IWNR1134E"); //$NON-NLS-1$
					results.setInserts(new String[] { event.getName(),
							source, target });
					results.setResults((CmdResult[]) allResults.toArray(new CmdResult[0]));
					results.writeToLog();
				}
			} catch (RMOperationFatalException rmofe) {
				tLog.exception(8L, this,
						"fatal error performing operation", rmofe); //$NON-NLS-1$
				// The fatal exception's own command results come first, followed by its message ID
				// and inserts as one final CmdResult. All of them are logged under IWNR1134E.
				allResults.addAll(rmofe.getCmdResults());
				allResults.add(new CmdResult(rmofe.getMessageID(), rmofe
						.getInserts()));
				results.setMsgKey("IWNR1134E"); //$NON-NLS-1$
				results.setInserts(new String[] { event.getName(), source,
						target });
				results.setResults((CmdResult[]) allResults.toArray(new CmdResult[0]));
				results.writeToLog();
			}

		} else if (event == null) {
			tLog.trace(8192L, this, "onMessage",
					"event null");
		} else
			tLog.trace(8192L, this, "onMessage", "event "
					+ event.getName() + " not in copyrules");
	}

	/**
	 * A container invokes this method before it ends the life of the
	 * message-driven object. This happens when a container decides to terminate
	 * the message-driven object
	 */
	public void ejbRemove() {
	}

	/**
	 * Each setter looks up its home only while the field is null, creating the InitialContext
	 * first if setJNDIContext failed. A failed lookup leaves the field null, so the next call
	 * retries.
	 */
	public void setPairHome() throws NamingException {
		if (pairHome == null) {
			if (jndiContext == null) jndiContext = new InitialContext();
			pairHome = (PairLocalHome) jndiContext.lookup(PAIR_HOME);
		}
	}
	
	public void setDriverHome() throws NamingException {
		if (driverHome == null) {
			if (jndiContext == null) jndiContext = new InitialContext();
			driverHome = (DriverLocalHome) jndiContext.lookup(DRIVER_HOME);
		}
	}

	public void setSessionHome() throws NamingException {
		if (sessionHome == null) {
			if (jndiContext == null) jndiContext = new InitialContext();
			sessionHome = (SessionLocalHome) jndiContext
					.lookup(SESSION_HOME);
		}

	}

	public void setCopySetHome() throws NamingException {
		if (copysetHome == null) {
			if (jndiContext == null) jndiContext = new InitialContext();
			copysetHome = (CopysetLocalHome) jndiContext
					.lookup(COPYSET_HOME);
		}
	}

	public void setCmdProcessorHome() throws NamingException {
		if (cmdProcessorHome == null) {
			if (jndiContext == null) jndiContext = new InitialContext();
			cmdProcessorHome = (CmdProcessorHomeLocal) jndiContext
					.lookup(CMDPROCESSOR_HOME);
		}
	}

	/**
	 * Logs and swallows a NamingException and leaves jndiContext null; the home setters then retry
	 * creating it.
	 */
	public void setJNDIContext() {
		if (jndiContext == null) {
			try {
				jndiContext = new InitialContext();
			} catch (NamingException ne) {
				tLog.exception(8L, this,
						"Unable to get Initial Context", ne); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Appends every CmdResult to allResults and returns true if any result type is above zero. For
	 * example, types {0, 2} append both results and return true, while a null array appends
	 * nothing and returns false.
	 */
	public boolean mergeResults(CmdResult[] results, Vector allResults) {
		boolean isError = false;
		if (results != null) {
			for (int i = 0; i < results.length; i++) {
				CmdResult currResult = results[i];
				allResults.add(currResult);
				if (currResult.getResultType() > 0) {
					isError = true;
				}
			}
		} else {
			return isError;
		}
		return isError;
	}

}
