package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIGUISuggestionsModifiedEvent;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

/**
 * The implementation of the NIGUISuggestionsModifiedEvent.
 * 
 */
public class NIGUISuggestionsModifiedEventImpl extends NITaskEventImpl 
	implements NIGUISuggestionsModifiedEvent {
	/**
	 * The serialVersionUID for this class.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Indicates whether NI suggestions in GUI are active or inactive.
	 */
	private boolean suggestions;
	
	/**
	 * SF ID.
	 */
	private NIESSID sf;
	
	/**
	 * Parameter constructor for this class.
	 * @param suggestions Indicates whether NI suggestions in GUI are active or
	 *    inactive.
	 * @param sf SF ID.
	 */
	public NIGUISuggestionsModifiedEventImpl(boolean suggestions, NIESSID sf) {
		// No checks are made; a null sf is kept and returned by getESSID.
		this.suggestions = suggestions;
		this.sf = sf;
	}
	
	/**
	 * {@inheritDoc}
	 */
    public boolean areSuggestionsActive() {
    	// True when the suggestions were made active.
    	return suggestions;
    }
    
    /**
     * {@inheritDoc}
     */
    public NIESSID getESSID() {
    	// Returns the facility ID given to the constructor.
    	return sf;
    }
}
