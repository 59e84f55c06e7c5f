package com.ibm.storage.rm.hwdrv;

import com.ibm.storage.hw.common.Relationship;
import com.ibm.storage.rm.ejb.PairLocal;

/**
 * This class calculates the pair attribute to be set based on the incoming
 * pairState and pendingState.
 */
public class ESSContinuousPairStateLogic {

    /**
     * pendingState
     */
    private String pendingState = "";
    
    /**
     * Should this pair be suspended?
     */
    private boolean suspendThisPair = false;
    
    /**
     * Result message for the pair
     */
    private String lastResultMsg = null;
    
    /**
     * Should the pair's new flag be changed to false
     */
    private boolean changeIsNewToFalse = false;
    
    /**
     * the suspend reason code
     */
    private int suspendReasonCode;
    
    /**
     * Was this event anticipated?
     */
    private boolean expected;
    
    /**
     * true if doFreeze, false otherwise.
     */
    private boolean doFreeze;
    
    /**
     * Is this event a duplicate (ie, we can ignore it)
     */
    private boolean duplicateEvent = false;
    
    /**
     * The current consistency state for the pair.
     */
    private boolean isConsistent;
    
    /**
     * true if pair is shadowing, false otherwise.
     */
    private boolean isShadowing;
    
    /**
     * The new pairState from the event
     */
    private String eventPairState;

    /**
     * Constructor
     *
     * @param pair the pair
     * @param rel the event
     */
    public ESSContinuousPairStateLogic(PairLocal pair, Relationship rel) {
    	// Both states must be non-null. For a duplicate nothing else is computed, so the getters
    	// return defaults: empty pending state, null pair state and all flags false.
    	if (pair.getState().compareTo(rel.getPairState())==0) {
    		this.duplicateEvent = true;
    	} else {
    		// following are set for ALL states.

    		// calculate if the pair was expected
    		this.expected = calcIsExpected(pair.getPendingState(), rel.getPairState());

    		// set the pair state to the new state.
    		this.eventPairState = rel.getPairState();

    		// doFreeze is only assigned for SUSPENDED events and stays false for every other
    		// state. Every suspend branch leaves isShadowing false and pendingState empty.
    		if (eventPairState.compareTo("SUSPENDED")==0) {
    			int susReason = rel.getStateChangeReasonCode();

    			// update freezeFlag
    			if (!expected) {
    				doFreeze = true;
    			} else {
    				// SUSPENDED and EXPECTED
    				doFreeze = false;
    			}

    			if (susReason==-1) {
    				// no reason code for the suspend
    				this.isConsistent = false;
    				this.isShadowing = false;
    				this.pendingState = "";
    				this.lastResultMsg = "IWNR2051W";
    			} else if (susReason==10) {
    				// keep the pair's current consistency
    				this.isConsistent = pair.getIsConsistent();
    			} else if (susReason==3 || susReason==5) {
    				this.isConsistent = false;
    				this.isShadowing = false;
    				this.pendingState = "";
    			} else if (susReason==8
    			        || susReason==4
    			        || susReason==6
    			        || susReason==9
    			        || susReason==7) {
                    // Reason codes 8, 4, 6, 9 and 7 keep the pair consistent and add warning
                    // IWNR2052W. Codes 3, 5 and any others make it inconsistent without a message.
                    this.isConsistent = true;
                    this.isShadowing = false;
                    this.pendingState = "";
                    this.lastResultMsg = "IWNR2052W";
    			} else {
    				// any other suspend reason - make it non-consistent.
    				this.isConsistent = false;
    				this.isShadowing = false;
    				this.pendingState = "";
    			}
    		} else if (eventPairState.compareTo("SYNCHRONIZING")==0) {
    			// Pending DUPLEX makes the later DUPLEX event count as expected.
    			if (expected) {
    				this.isConsistent = false;
    				this.isShadowing = true;
    				this.pendingState = "DUPLEX";
    			} else {
                    // Check if the pair is aready in duplex
                    if ( pair.getState().equals("DUPLEX")) {
                        // An unexpected SYNCHRONIZING event on a pair already in DUPLEX is
                        // ignored.
                        this.duplicateEvent = true;
                    } else {
                        // we're in an unknown/unexpected synchronizing situation - suspend the pair
                        this.isConsistent = false;
                        this.isShadowing = true;
                        // The pair is marked for suspension and its pending state becomes
                        // SUSPENDED.
                        this.pendingState = "SUSPENDED";
                        this.suspendThisPair=true;
                        this.lastResultMsg = "IWNR2070E";
                    }
    			}
    		} else if (eventPairState.compareTo("DUPLEX")==0) {
    			// DUPLEX
    			this.isConsistent=true;
    			this.isShadowing=true;
    			this.changeIsNewToFalse=true;
    		} else if (eventPairState.compareTo("NO_STATE")==0) {
    			this.isConsistent= false;
    			this.isShadowing= false;
    			// NO_STATE is reported as DEFINED. calcIsExpected applies the same mapping, so a
    			// pending state of DEFINED matches a NO_STATE event.
    			this.eventPairState = "DEFINED";                
    		}
    	}

    }
    
    /**
     * Determine if the pair transition was expected. The condition that the
     * pendingState equals the currentState is checked.
     * 
     * @param pendingState
     *            The last pending state in the DoFreeze cycle.
     * @param currentState
     *            The new sdc pair state.
     */
    private boolean calcIsExpected(String pendingState, String currentState) {
        // A null pending state is never expected. A SYNCHRONIZING event matches pending DUPLEX as
        // well as pending SYNCHRONIZING, e.g. pending "DUPLEX" with event "SYNCHRONIZING" gives
        // true.
        if (pendingState == null)
            return false;
        
        if (currentState.compareTo("NO_STATE") == 0)
            currentState = "DEFINED";
        else if (currentState.compareTo("SYNCHRONIZING") == 0 &&
                 pendingState.compareTo("DUPLEX") == 0)
            return true;

        return pendingState.compareTo(currentState) == 0;
    }
    
    /**
     * Dumps out the properties in this object
     */
    public String toString() {
        String result = " isConsistent = " + isConsistent + 
        "; doFreeze = " + doFreeze + 
        "; isShadowing = " + isShadowing + 
        "; pairState = " + eventPairState + 
        "; pendingState = " + pendingState + 
        "; expected = " + expected + "; suspendThisPair = " + suspendThisPair;
        return result;
    }
    
    /**
     * Getter method for duplicateEvent flag
     */
    public boolean isDuplicateEvent() { return duplicateEvent; }    
    
    /**
     * Getter method for freezeFlag
     */
    public boolean getDoFreeze() { return doFreeze; }
    
    /**
     * Getter method for consistent flag
     * @return consistent value
     */
    public boolean isConsistent() { return isConsistent; }
    
    /**
     * Get shadowing boolean value
     * @return shadowing value
     */
    public boolean isShadowing() { return isShadowing; }
    
    /**
     * Getter method for pair state 
     * @return pair state value
     */
    public String getPairState() { return eventPairState; }
    
    /**
     * Get pending state
     * @return pending state value
     */
    public String getPendingState() { return pendingState; }
    
    /**
     * Getter method for expected flag
     */
    public boolean isExpected() { return expected; }
    
    /**
     * Getter method for suspendThisPair flag
     */
    public boolean getSuspendThisPair() { return suspendThisPair; }
    
    /**
     * Getter method for last result message
     */
    public String getLastResultMessage() { return lastResultMsg; }
    
    /**
     * Getter Method for ChangeIsNewToFalse flag
     */
    public boolean isChangeIsNewToFalse() { return changeIsNewToFalse; }
}
