/*
 * Holds the nickname step's settings so the step, its listeners and the mediator share one copy;
 * the step reads them in initialize and writes them in finalize and in its listeners. A null
 * mediator is passed to LogUtilities.throwError instead of being stored.
 */
package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;

public class CrModDefineVolNicknamesStepBean {
  
	/**
	* mediator
	*/
	private ICrModModelMediator mediator;
	
	private boolean goByPrefix;
	private boolean goBySuffix;
	
	/**
	 * Starts true, so a fresh step shows the hex suffix field with the hex checkbox checked.
	 */
	private boolean hexSuffix = true;
	
	/**
	 * Stays null until a value is set; finalize stores an empty string when generation is off.
	 */
	private String prefix;
	
	private boolean sequenceGenerated;
	private String suffix;
	
	/**
	 * A count above 1 with an empty suffix is what triggers the numbered-nickname proposal in
	 * validate.
	 */
	private int volQuantity;
	
	
	public CrModDefineVolNicknamesStepBean(ICrModModelMediator mediator) throws ConsoleException{
		if (null == mediator){ 
			LogUtilities.throwError(this, "CrModDefineVolNicknamesStepBean",
					new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
		}else{
			// The mediator is stored only when it is not null; the step's initialize calls
			// getMediator() on every run.
			setMediator(mediator); 
		}
	}
	public void setGoByPrefix(boolean goByPrefix) {
		this.goByPrefix = goByPrefix;
	}
	public boolean isGoByPrefix() {
		return goByPrefix;
	}
	public void setGoBySuffix(boolean goBySuffix) {
		this.goBySuffix = goBySuffix;
	}
	public boolean isGoBySuffix() {
		return goBySuffix;
	}
	public void setHexSuffix(boolean hexSuffix) {
		this.hexSuffix = hexSuffix;
	}
	public boolean isHexSuffix() {
		return hexSuffix;
	}
	public void setMediator(ICrModModelMediator mediator) {
		this.mediator = mediator;
	}
	public ICrModModelMediator getMediator() {
		return mediator;
	}
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
	public String getPrefix() {
		return prefix;
	}
	public void setSequenceGenerated(boolean sequenceGenerated) {
		this.sequenceGenerated = sequenceGenerated;
	}
	public boolean isSequenceGenerated() {
		return sequenceGenerated;
	}
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
	public String getSuffix() {
		return suffix;
	}
	public void setVolQuantity(int volQuantity) {
		this.volQuantity = volQuantity;
	}
	public int getVolQuantity() {
		return volQuantity;
	}

}
