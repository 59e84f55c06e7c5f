package com.ibm.storage.ess.ni.communication.extensions.reliable;

import com.ibm.storage.ess.ni.command.extensions.NICommand;

/**
 * NICommandTransmissionBlock
 * 
 * This class is designed to help in keeping up with transmitted commands and their responses. A List of
 * NICommandTransmissionBlocks should be kept with one block for every outstanding command that has not been
 * given a response. NIReliableCommunicationsClients can either copy the active one, or the cloned client can
 * copy the main reliable client's active list.
 * 
 */
class NICommandTransmissionBlock {

    public static final int FREE = 0; // Block is available.

    public static final int AWAITING_RESPONSE = 1; // This block is partially filled and is waiting for a response.

    /**
     * Fixed at construction; it identifies this block's place in the active list.
     */
    private int slotNumber; // my location in the active list - a performance hack

    private NICommand command; // the command associated with this block

    private boolean success; // success flag

    /**
     * Starts at 0, which is FREE.
     */
    private int status; // status of this command transmission block (FREE or AWAITING_RESPONSE)
    
    private boolean groupedCommand; // if command is grouped(command is associated with a groupCTB)
    
    private NIGroupCTB groupCTB; //the groupCTB associated with this command
    
    private int groupIndex; // this commands index within the groupCTB

    private NIReliableCommunicationsClientFacade rccf; // The facade that owns my NIReliableCommunicationsClient

    /**
     * CommandTransmisionBlock
     */
    public NICommandTransmissionBlock(int slotNum) {
        this.slotNumber = slotNum;
        this.groupedCommand = false;
        this.groupCTB = null;
        this.groupIndex = -1;
    }

    /**
     * setRCCF
     * 
     * @param rccf the facade that owns the reliable client with this facade
     */
    public void setRCCF(NIReliableCommunicationsClientFacade rccf) {

        // We keep track of the number of commands with that need to be responded to
        // so that when we start shutting down connections, we don't close the connections
        // while there are still commands that users want responses for
        if (rccf == null) {
            // Clearing decrements the previous owner's active-command count only once, because a
            // second null finds this.rccf already null. Setting a non-null facade always
            // increments, and it does not decrement a facade set earlier.
            if (this.rccf != null) {
                this.rccf.numActiveCommands--;
            }
        } else {
            rccf.numActiveCommands++;
        }
        this.rccf = rccf;
    } // setRCCF(NIReliableCommunicationsClientFacade)
    
    /**
     * setGrouped
     * 
     * @param value, if command is grouped(command is associated with a groupCTB)
     */
    public void setGrouped(boolean value){
    	this.groupedCommand = value;
    }
    
    /**
     * isGrouped
     * 
     * @return value of grouped field
     */
    public boolean isGrouped(){
    	return this.groupedCommand;
    }
    
    /**
     * setGroupCTB
     * 
     * @param groupCTB the groupCTB associated with this command
     */
    public void setGroupCTB( NIGroupCTB groupCTB){
    	this.groupCTB = groupCTB;
    }
    
    /**
     * getGroupCTB
     * 
     * @return the group CTB associated with this command
     */
    public NIGroupCTB getGroupCTB() {
    	return this.groupCTB;
    }
    
    /**
     * setGroupIndex
     * 
     * @param index,this commands index within the groupCTB
     */
    public void setGroupIndex(int index){
    	this.groupIndex =index;
    }

    /**
     * processResponse
     * 
     * This function allows the receipt of a response without giving the facade or the NIReliableCommunicationsClient
     * pointers.
     * 
     * @param response the command used as a response to this CTB's command
     */
    public synchronized void processResponse(NICommand response) {
    	
    	//if command is grouped set value of success to true and
    	//call groupCTB's processResponse
    	if(this.groupedCommand){
    		// Grouped responses go only to the group at groupIndex. This block is not notified;
    		// waiters on the group are woken once every response has arrived.
    		this.setSuccess(true);
    		this.groupCTB.processResponse(response, this.groupIndex);
    	//else continue as before
    	}else{
    	
    		// We arbitrarily say that the first response we get is the good one.
    		if (this.getSuccess() == false) {
                this.setSuccess(true);
                this.setCommand(response);
    		} // if success == false

    		// Notify everything sleeping on this CTB that we've got a response.
    		this.notify();
    	}

    } // processResponse(NICommand)

    /**
     * setCommand
     * 
     * @param inCommand the command that was sent on behalf of this CTB
     */
    public void setCommand(NICommand inCommand) {
        this.command = inCommand;
    } // setCommand(NICommand)

    /**
     * getCommand
     * 
     * @return getCommand
     */
    public NICommand getCommand() {
        return this.command;
    } // getCommand()

    /**
     * getSlotNum
     * 
     * @return the slot number
     */
    public int getSlotNum() {
        return this.slotNumber;
    } // getSlotNum()

    /**
     * setSuccess
     * 
     * @param value whether or not the sending of the command was successful.
     */
    public synchronized void setSuccess(boolean value) {
        this.success = value;
    } // setSuccess(boolean)

    /**
     * getSuccess
     * 
     * @return getSuccess
     */
    public synchronized boolean getSuccess() {
        return this.success;
    } // getSuccess()

    /**
     * getStatus
     * 
     * @return status
     */
    public int getStatus() {
        return this.status;
    } // getStatus()

    /**
     * setStatus
     * 
     * @param newStatus the new value for status
     */
    public void setStatus(int newStatus) {
        this.status = newStatus;
    } // setStatus(int)

    /**
     * statusToString
     * 
     * @return statusToString
     */
    public String statusToString() {
        switch (this.status) {
            case FREE: return "FREE";
            case AWAITING_RESPONSE: return "AWAITING_RESPONSE";
        } // switch

        // Any status other than FREE or AWAITING_RESPONSE.
        return "INVALID";
    } // statusToString()

}
