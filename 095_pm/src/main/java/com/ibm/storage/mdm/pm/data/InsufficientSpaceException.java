package com.ibm.storage.mdm.pm.data;

/**
 * Thrown by methods which assign a set of resources for which insufficient total
 * space is available.
 */
public class InsufficientSpaceException extends java.lang.Exception
{
    /** Total space available for the method to assign. */
    private long lAvailSpace;
    /** Unique serial version identifier for this instance data. */
    static final long serialVersionUID = -158334428193316431L;

    /**
     * Constructs an instance of this class.
     * 
     * @param  lNewAvail  input available space
     * @param  strMsg     input exception message
     */
    public InsufficientSpaceException(long lNewAvail, String strMsg)
    {
        super(strMsg);

        // The value is stored as given, with no range check, so zero or negative amounts reach
        // getAvailableSpace unchanged.
        lAvailSpace = lNewAvail;
    }

    /**
     * Returns total space available for the method to assign.
     * 
     * @return available space
     */
    public final long getAvailableSpace()
    {
        return lAvailSpace;
    }
}
