/*
 * Holds the access states of one hardware management console, identified by an integer:
 * command-line, modem and web UI access. The single-argument constructor fills all three states
 * with -1. Each setter assigns the value first and then records its own name through
 * addChangedMethod. getID returns null, so the console number is the only identity this object
 * carries.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIHMCAccess;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

/**
 * Implementation of the NIHMCAccess interface.
 */
public class NIHMCAccessImpl extends NIResourceImpl implements NIHMCAccess {

    private static final long serialVersionUID = 1L;
    
    /**
     * Set only by the constructors; there is no setter.
     */
    protected int HMC;
    protected int cmdLineAccessState;
    protected int modemAccessState;
    protected int wuiAccessState;
    
    public NIHMCAccessImpl(int HMC) {
    	// For example, new NIHMCAccessImpl(1) gives HMC 1 with all three states set to -1.
    	this(HMC, -1, -1, -1);
    }
        
    public NIHMCAccessImpl(int HMC, int cmdLineAccessState, int modemAccessState, int wuiAccessState) {
        this.HMC = HMC;
        this.cmdLineAccessState = cmdLineAccessState;
        this.modemAccessState = modemAccessState;
        this.wuiAccessState = wuiAccessState;
        
    }

    public int getHMC() {
        return HMC;
    }
    
    public int getCommandLineAccessState() {
        return cmdLineAccessState;
    }

    public int getModemAccessState() {
        return modemAccessState;
    }
    
    public int getWuiAccessState() {
        return wuiAccessState;
    }
    
    public void setCommandLineAccessState(int state) {
    	 // The assignment comes before the change record here, and the change is recorded even
    	 // when the state does not change.
    	 cmdLineAccessState = state;
    	 addChangedMethod("setCommandLineAccessState");
    }

    public void setModemAccessState(int state) {
    	modemAccessState = state;
    	addChangedMethod("setModemAccessState");
    }
   
    public void setWuiAccessState(int state) {
    	wuiAccessState = state;
    	addChangedMethod("setWuiAccessState");
    }
    
    public NIResourceID getID() {
        // Always null; callers that need an identity must use getHMC instead.
        return null;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer("NIHMCAccess: [");
        // The HMC field is printed under the lowercase label "hmc".
        buffer.append("hmc = " + HMC + ", ");
        buffer.append("cmdLineAccessState = " + cmdLineAccessState + ", ");
        buffer.append("modemAccessState = " + modemAccessState + ", ");
        buffer.append("wuiAccessState = " + wuiAccessState + "]");
        
        return buffer.toString();
    }
}
