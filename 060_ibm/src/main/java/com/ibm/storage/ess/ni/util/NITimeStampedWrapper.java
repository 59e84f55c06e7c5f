package com.ibm.storage.ess.ni.util;

class NITimeStampedWrapper {
    final Object o;
    final long timeOfExpiration;
    
    /**
     * @param o the object to store
     * @param lifespan measured from now, milliseconds the object should persist on the queue
     */
    public NITimeStampedWrapper(Object o, long lifespan){
        // Absolute expiry in epoch milliseconds. A lifespan of 0 or less is already expired.
        this.timeOfExpiration = lifespan + System.currentTimeMillis();
        this.o = o;
    }
}
