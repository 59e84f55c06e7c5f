package com.ibm.storage.mdm.console.dm;

/**
 * Used to notify a caller when the asynchronous zone create method completes.
 */
public interface CreateZoneListener {
    
    /**
     * is called when zone create completes
     * @param cdr the result
     */
    void processZoneCreateResult(DmCreateZoneResult cdr);

}
