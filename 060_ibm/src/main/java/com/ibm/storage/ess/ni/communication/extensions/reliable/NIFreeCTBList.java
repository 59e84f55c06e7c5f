package com.ibm.storage.ess.ni.communication.extensions.reliable;

import com.ibm.storage.ess.ni.command.extensions.NICommand;

import java.util.Vector;

/**
 * Pool of reusable blocks handed out first in, first out. It starts empty, and blocks enter only
 * through freeCTB.
 */
class NIFreeCTBList {

    private Vector list = new Vector();

    public NIFreeCTBList() {
    }

    public synchronized NICommandTransmissionBlock getCTB(NICommand command, int groupIndex, NIGroupCTB groupCTB) {
        NICommandTransmissionBlock ctb = null;
        try {
            // Vector.remove(0) on an empty list throws ArrayIndexOutOfBoundsException, which is
            // turned into a null return.
            ctb = (NICommandTransmissionBlock) list.remove(0);
            ctb.setCommand(command);
            ctb.setSuccess(false);
            ctb.setStatus(NICommandTransmissionBlock.AWAITING_RESPONSE);
            //if groupCTB is not null then command is associated with group CTB
            if(groupCTB!=null){
            	ctb.setGrouped(true);
            	ctb.setGroupCTB(groupCTB);
            	ctb.setGroupIndex(groupIndex);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // No free CTB available; null is returned
        }
        
        return ctb;
    } // getCTB(NICommand, int, NIGroupCTB)

    /**
     * freeCTB
     * 
     * By calling freeCTB and passing in an NICommandTransmissionBlock, a user releases ownership of that CTB to the
     * NIFreeCTBList object.
     * 
     * @param ctb NICommandTransmissionBlock to free
     */
    public synchronized void freeCTB(NICommandTransmissionBlock ctb) {
        ctb.setStatus(NICommandTransmissionBlock.FREE);
        ctb.setSuccess(false);
        ctb.setCommand(null);
        ctb.setGroupCTB(null);
        ctb.setGrouped(false);
        ctb.setGroupIndex(-1);
        // Detaching the facade decrements its active-command count.
        ctb.setRCCF(null);
        this.list.add(ctb);
    } // freeCTB (NICommandTransmissionBlock)

    /**
     * getCountOfFreeCTBs
     * 
     * @return getCountOfFreeCTBs
     */
    public synchronized int getCountOfFreeCTBs() {
        return (this.list.size());
    } // getCountOfFreeCTBs()

} // class NIFreeCTBList
