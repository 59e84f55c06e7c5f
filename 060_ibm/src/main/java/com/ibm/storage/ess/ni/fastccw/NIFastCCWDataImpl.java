package com.ibm.storage.ess.ni.fastccw;

import java.io.Serializable;

/**
 * 
 * Class for data sent over the FCCW connection
 *
 */
public class NIFastCCWDataImpl implements NIFastCCWData, Serializable {

    /** serial version ID */
    private static final long serialVersionUID = 1L;
    
    /** Receipt with a success return code and no data */
    public static final NIFastCCWData SUCCESS = new NIFastCCWDataImpl(0);

    /** data for this receipt */
    private byte[] data;

    /** RC */
    private int rc;
    
    /** sequence number */
    private Long sequenceNumber;



    /**
     * Creates receipt with specified return code
     * 
     * @param rc
     *            return code
     */
    public NIFastCCWDataImpl(int rc) {
        // Data and sequence number stay null for receipts built from a return code alone, so
        // toString prints "null" for both.
        this.rc = rc;
    }

    /**
     * Creates receipt with specified data and sequence number
     * 
     * @param data
     *            data
     * @param sequenceNumber
     *            sequence number
     */
    public NIFastCCWDataImpl(byte[] data, Long sequenceNumber) {
        // Data receipts always carry return code 0.
        this(0);
        // The array is kept as passed, not copied, so later changes by the caller show through
        // getData.
        this.data = data;
        this.sequenceNumber = sequenceNumber;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.fastccw.NIFastCCWData#getData()
     */
    public byte[] getData() {
        return data;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.fastccw.NIFastCCWData#setData(byte[])
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.fastccw.NIFastCCWData#getReturnCode()
     */
    public int getReturnCode() {
        return rc;
    }

    /* (non-Javadoc)
     * @see com.ibm.storage.ess.ni.fastccw.NIFastCCWData#getSequenceNumber()
     */
    public Long getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        return "RC:" + rc + ",data size:" + (data == null ? null : "" + data.length) + ",seq:" + sequenceNumber;
    }
}
