package com.ibm.rsct.util;

/**
 * This class implements a C pointer that is passed between this Java class
 * and a C function as a 64-bit integer. The instance does simple memory
 * management of the C pointer.
 */
public class CtPointer
{
    // The following holders are encoded into the Java class file
    // and used by the SCCS 'what' command
    static final String sccs_id  = "sccs @(#)57        1.3  src/rsct/java/com/ibm/rsct/util/CtPointer.java, rsct.java.util, rsct_rveg 5/25/00 16:04:51";
    static final String copyright = "(C) Copyright IBM Corp. 2000";

    /**
     * Instantiate a C pointer that is handled by this class.
     *
     * @param lPointer   the C pointer to be managed
     */
    public CtPointer(long lPointer)
    {
	this._lPointer = lPointer;
    }

    /**
     * Return the C pointer that is managed by this class.
     *
     * @return The pointer.
     */
    public long getPointer()
    {
	return _lPointer;
    }

    /**
     * Free the memory referenced by the managed pointer.
     */
    protected void finalize()
	    throws Throwable
    {   
	try {
	    // The native memory is freed when this object is collected, so the pointer must not be
	    // used elsewhere after this object becomes unreachable.
	    UtilApi.FreeCPointer(_lPointer);
	} catch (Throwable e)
	{
	    // The failure is thrown on so that it reaches the finalizer caller unchanged.
	    throw e;
	}
    }

    /**
     * The managed C pointer.
     */
    protected long _lPointer;
}
