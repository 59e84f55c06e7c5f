package com.ibm.rsct.util;

/**
 * This class is the base class for the various common utilities exceptions.
 */
public class CuException extends Exception {

    static final String sccs_id =
    "sccs @(#)43        1.9  src/rsct/java/com/ibm/rsct/util/CuException.java, rsct.java.util, rsct_rveg 10/11/00 11:20:40";

    static final String copyright =
    "(C) Copyright Example Vendor 2000";

    /**
     * CuException constructor with an error ID.
     *
     * @param cu_error_id the error ID used for message lookups
     * @param cu_error_hndl the error handle to be used for sub-class specific
     * 			    exception information
     * @param message the exception message
     */
    public CuException (int cu_error_id, long cu_error_hndl,
			String message)
    {
	// Call the constructor of my base class
	super (message);

	this.cu_error_id = cu_error_id;
        this.cu_error_hndl = cu_error_hndl;
        this.cu_error_data = null;
    }


    /**
     * CuException constructor with a CuErrorData object.
     *
     * @param cu_error_id the error ID used for message lookups
     * @param cu_error_data the detailed error data for this exception
     * @param message the exception message
     */
    public CuException (int cu_error_id, CuErrorData cu_error_data,
			String message)
    {
	// Call the constructor of my base class
	super (message);

	this.cu_error_id = cu_error_id;
        // Zero means no native handle, so finalize() frees nothing.
        this.cu_error_hndl = 0;
        this.cu_error_data = cu_error_data;
    }

    /**
     * CuException constructor with a message only.
     *
     * @param message the exception message
     */
    public CuException (String message)
    {
	// Call the constructor of my base class
	super (message);

	this.cu_error_id = 0;
        this.cu_error_hndl = 0;
        this.cu_error_data = null;
    }

    /**
     * Gets the error ID.
     *
     * @return The error code.
     */
    public int getErrorId ()
    {
        return cu_error_id;
    }

    /**
     * Gets the error message.
     *
     * @return A string version of the error message.
     */
    public String getMessage ()
    {
	// getMessage() is overridden so callers of Throwable see the detailed text when it exists.
	return getDetailedErrorMessage();
    }

    /**
     * Gets the detailed error message (if it exists).
     *
     * @return A string version of the detailed error message, or just
     *         the normal error message if no detailed error message exists.
     */
    protected String getDetailedErrorMessage ()
    {
	// Explicit or cached error data wins over the plain message; with no handle the message given
	// to the constructor is returned.
	if (cu_error_data != null)
	{
	    return cu_error_data.getErrorMessage();
	}
	else if (cu_error_hndl == 0)
	{
	    return super.getMessage();
	}
	// Lazy fetch from the native handle, cached so later calls and getFfdcId() see the same data
	// without another native call.
	cu_error_data = UtilApi.getErrorData(cu_error_hndl);
	return cu_error_data.getErrorMessage();
    }

    /**
     * Gets the FFDC identifier string.
     *
     * @return The FFDC ID string.
     */
    public String getFfdcId ()
    {
	// Error data is fetched from the native handle if needed; returns null only when there
	// is neither error data nor a handle.
	if (getErrorData() == null)
	{
	    return null;
	}
        return cu_error_data.getFfdcId();
    }

    /**
     * Gets the CuErrorData object.
     *
     * @return The CuErrorData object.
     */
    public CuErrorData getErrorData ()
    {
	// The field is copied to a local so the null check and the return read the same reference.
	CuErrorData tmp_data = cu_error_data;
	if (tmp_data != null)
	{
	    return tmp_data;
	}
	else if (cu_error_hndl == 0)
	{
	    return null;
	}
	cu_error_data = UtilApi.getErrorData(cu_error_hndl);
        return cu_error_data;
    }

    /**
     * Sets the CuErrorData object.
     *
     * @param cu_error_data the CuErrorData object relating to this exception.
     */
    public void setErrorData (CuErrorData cu_error_data)
    {
	this.cu_error_data = cu_error_data;
    }

    protected void finalize() throws Throwable
    {
	// The native handle is owned by this exception and is freed once here; zero marks it as freed
	// or absent, so it is never freed twice.
	if (cu_error_hndl != 0)
	{
	    UtilApi.freeErrorData(cu_error_hndl);
	    cu_error_hndl = 0;
	}
    }

    // Fields
    protected int cu_error_id;
    protected long cu_error_hndl;
    protected CuErrorData cu_error_data = null;
}
