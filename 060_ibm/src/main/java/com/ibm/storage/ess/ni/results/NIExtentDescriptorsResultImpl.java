/*
 * Carries the answer of a query for one extent pool: the base success flag and error code, plus
 * the pool ID and its real and virtual extent descriptors. All three are set once in the
 * constructor and have no setters, so the getters return exactly what the caller passed in.
 * toString adds the pool details to the base text only when the result reports success.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult;
import com.ibm.storage.ess.ni.application.results.NIRealExtentDescriptor;
import com.ibm.storage.ess.ni.application.results.NIVirtualExtentDescriptor;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;

import java.io.Serializable;

public class NIExtentDescriptorsResultImpl extends NIResultImpl implements
        NIExtentDescriptorsResult, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Extent pool ID
     */
    private NIExtentPoolID extentPool;
    /**
     * Real Extent Descriptor
     */
    private NIRealExtentDescriptor realExtentDescriptor;
    /**
     * Virtual Extent Descriptor
     */
    private NIVirtualExtentDescriptor virtualExtentDescriptor;
    
    /**
     * 
     * @param success
     * @param errorcode
     * @param extentPool
     * @param realExtentDescriptor
     * @param virtualExtentDescriptor
     */
    public NIExtentDescriptorsResultImpl(boolean success, long errorcode,
            NIExtentPoolID extentPool, NIRealExtentDescriptor realExtentDescriptor,
            NIVirtualExtentDescriptor virtualExtentDescriptor) {
        // The base class keeps the success flag and error code; the three references below are
        // stored as given, with no null check, so a getter can return null.
        super(success, errorcode);
        this.extentPool = extentPool;
        this.realExtentDescriptor = realExtentDescriptor;
        this.virtualExtentDescriptor = virtualExtentDescriptor;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult#getExtentPoolID()
     */
    public NIExtentPoolID getExtentPoolID() {
        return this.extentPool;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult#getRealExtentDescriptor()
     */
    public NIRealExtentDescriptor getRealExtentDescriptor() {
        return this.realExtentDescriptor;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.storage.ess.ni.application.results.NIExtentDescriptorsResult#getVirtualExtentDescriptor()
     */
    public NIVirtualExtentDescriptor getVirtualExtentDescriptor() {
        return this.virtualExtentDescriptor;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer result = new StringBuffer(super.toString());

        // On a failed result the output is exactly the base text, and the pool and descriptors are
        // left out.
        if (super.isSuccessful()) {
            result.append("NIExtentDescriptorsResultImpl: [");
            result.append("extentPool = ").append(this.extentPool).append(", ");
            // StringBuffer.append(Object) writes "null" for a missing descriptor rather than
            // throwing, so a successful result with one descriptor absent still prints.
            result.append("realExtentDescriptor = ").append(
                    this.realExtentDescriptor).append(", ");
            result.append("virtualExtentDescriptor = ").append(
                    this.virtualExtentDescriptor).append(" ]");
        }
        return result.toString();
    }
}
