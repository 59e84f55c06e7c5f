package com.ibm.storage.console.ess.cfg.ranks;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.segmentpools.SegPoolTableModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolCreatedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

/**
 * TableModel for the segment pool selection table
 *        It extends the segment pool selection table model defined
 *        in the segment pool package
 */
public class RankSegPoolTableModel extends SegPoolTableModel {
	/**
	 * This is null after the two-argument constructor. The pool-created handler dereferences it,
	 * so setNiRank must be called before such an event arrives.
	 */
	NIRank niRank = null;

	/**
	 * Calls the super for initialization and keeps the given rank.
	 */
	public RankSegPoolTableModel(
		NIRank niRank,
		EssDomainManager manager,
		boolean hasIDMapping,
		IExtendedListSelectionListener selListener,
		ConsoleResource cResrouce)
		throws ConsoleException {
		super(manager, hasIDMapping, selListener, cResrouce);
		setNiRank(niRank);
	}
	
	/**
	 * No rank is kept here; see setNiRank.
	 */
	public RankSegPoolTableModel(EssDomainManager manager, ConsoleResource resource) throws ConsoleException {
		super(manager, resource);
	}
	
	/**
	 * @param rank The niRank to set.
	 */
	public void setNiRank( NIRank rank ) {
		this.niRank = rank;
	}
	/**
	 * @return Returns the niRank.
	 */
	public NIRank getNiRank() {
		return niRank;
	}
	/**
	 * Adds the event listeners
	 * RankSegPoolTableModel override 
	 */
	public void addEventListeners() throws ConsoleException {
		LogUtilities.logEntry(this, "addEventListeners()", null);
		try {
			// This registers the rank-specific created consumer in place of the superclass one.
			// The deleted consumer is shared with the superclass.
			getEventService().addListener(getRankSegmentPoolCreatedEventConsumer());
			getEventService().addListener(getSegmentPoolDeletedEventConsumer());
		} catch (NIServerException e) {
			ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
			ce.setHighSeverity(true);
			LogUtilities.throwError(this, "addEventListeners", ce);
		}
		LogUtilities.logExit(this, "addEventListeners", "");
	}
	/**
	 * Removes the event listeners
	 * RankSegPoolTableModel override
	 */
	public void removeEventListeners() throws ConsoleException {
		LogUtilities.logEntry(this, "removeEventListeners()", null);
		try {
			// Removal relies on the lazy getters returning the same instances that were added.
			getEventService().removeListener(getRankSegmentPoolCreatedEventConsumer());
			getEventService().removeListener(getSegmentPoolDeletedEventConsumer());

		} catch (NIServerException e) {
			ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
			ce.setHighSeverity(true);
			LogUtilities.throwError(this, "removeEventListeners", ce);
		}
		LogUtilities.logExit(this, "removeEventListeners", "");
	}
	/**
	 * Creates lazily the segment pool created consumer for this rank table.
	 */
	protected SegmentPoolCreatedEventConsumer getRankSegmentPoolCreatedEventConsumer() {
		// A single instance is created and reused, so removeListener gets the exact object
		// addListener registered.
		if (null == segmentPoolCreatedEventConsumer)
			segmentPoolCreatedEventConsumer = new SegmentPoolCreatedEventConsumer();
		return segmentPoolCreatedEventConsumer;
	}
	///////////////////////////////////////////////////////////////////////////
	// E V E N T  C O N S U M E R S
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 
	 * Reacts to the creation of a new segment pool.
	 * 
	 * RankSegPoolTableModel override
	 * If the new pool has ranks and is the extent pool of this
	 * table's rank, its selection is restored.
	 *
	 */
	protected class SegmentPoolCreatedEventConsumer extends SegPoolTableModel.SegmentPoolCreatedEventConsumer implements NIExtentPoolCreatedEventListener {
		/**
		 * Constructor.
		 */
		public SegmentPoolCreatedEventConsumer() {
            super();
			LogUtilities.logEntry(this, "Constructor", "");
		}
		/**
		 * Processes a segment pool created event .
		 * RankSegPoolTableModel override
		 */
		public void process(NIEvent event) {
			final String method_name = "process( NIEvent event )";
			LogUtilities.logEntry(this, method_name, fp("event", event));
			// The superclass handling runs first; the rank-specific selection restore is added
			// after it.
			super.process(event);
			// This consumer assumes it only receives pool-created events; any other event type
			// fails this cast.
			NIExtentPoolCreatedEvent createdEvent = (NIExtentPoolCreatedEvent) event;
			NIExtentPoolID niExtentPoolID = null;
			NIExtentPool newSegmentPool = createdEvent.getResourceID();
			LogUtilities.log(this, method_name, fp("newSegmentPool", newSegmentPool));
			//
			// only segment pools that have ranks are of interest here
			//
			if (newSegmentPool.getNumRanks() > 0) {
				// RankSegPoolTableModel override
				// check if the segment pool is the one holding
				// the rank this table model represents
				//
				NIRank niRank = getNiRank();
				niExtentPoolID = (NIExtentPoolID) newSegmentPool.getID();
				if ( niRank.getExtentPoolID().equals( niExtentPoolID ) ) {
					try {
						// checks if the extent pool already has a valid row index
						//
						int row = RankSegPoolTableModel.this.getRowIndexById(niExtentPoolID);
						LogUtilities.log(this, method_name, 
								fp("niRank", niRank) +
								fp("niExtentPoolID", niExtentPoolID) +
								fp("row", new Integer(row )) );
						// A row of -1 means the pool is not in the table yet, so there is nothing
						// to select.
						if (-1 != row) {
							// valid row index: the selection must be
							// restored for this segment pool
							//
							restoreSelectedIDs(new NIExtentPoolID[] { niExtentPoolID });
						}
					} catch (ConsoleException ce) {
						// The error is logged, not rethrown, so the exit log still runs and the
						// event is not propagated as a failure.
						LogUtilities.logError(this, method_name, ce);
					}
				}
			} // if ( numRanks > 0 )
			LogUtilities.logExit(this, method_name, "");
		} // process
	} // SegmentPoolCreatedEventConsumer
	// / U T I L I T I E S
	private String fp(String name, Object param) {
		return RanksUtilities.fp(name, param);
	}
	@SuppressWarnings("unused")
	private String unExpectNULLReturn(String name, Object param) {
		return RanksUtilities.unExpectNULLReturn(name, param);
	}
	private String unExpectNULLValue(String name, Object param) {
		return RanksUtilities.unExpectNULLValue(name, param);
	}
	SegmentPoolCreatedEventConsumer segmentPoolCreatedEventConsumer = null;
}
