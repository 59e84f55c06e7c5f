package com.ibm.storage.ess.ni.communication.extensions.reliable;

import com.ibm.storage.ess.ni.command.extensions.NICommand;

/**
 * NINonBlockCommandTransmissionBlock
 * 
 * This type of CommandTransmissionBlock just ignored the response of a send so the requester does not
 * have to block on send.
 * 
 * This extends NICommandTransmissionBlock and should be a singleton since it doesn't have any state
 * info.
 */
class NINonBlockCommandTransmissionBlock extends NICommandTransmissionBlock {

   /**
     * getInstance
     * @return the shared instance
     */
    public synchronized static NINonBlockCommandTransmissionBlock getInstance() {
        // Synchronized so concurrent first calls all get the same shared instance.
        if (instance == null) {
            instance = new NINonBlockCommandTransmissionBlock();
        }
        return instance;
    } // getInstance()
    
    private NINonBlockCommandTransmissionBlock(){
        // The shared block always has slot 0 and starts out awaiting a response.
        super(0);
        this.setStatus(NICommandTransmissionBlock.AWAITING_RESPONSE);
    } // NINonBlockCommandTransmissionBlock()

    /**
     * processResponse
     * 
     * Really does nothing.  Responses sent to NINonBlockCTB are ignored.
     * 
     * @see com.ibm.storage.ess.ni.communication.extensions.reliable.NICommandTransmissionBlock.processResponse
     */
    public synchronized void processResponse(NICommand response){}
    
    private static NINonBlockCommandTransmissionBlock instance;
}
