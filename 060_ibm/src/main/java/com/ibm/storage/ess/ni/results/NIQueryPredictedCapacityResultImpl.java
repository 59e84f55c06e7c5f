/*
 * Holds a predicted capacity as a count of extents, along with the success flag and error code
 * kept by NIResultImpl.
 */
package com.ibm.storage.ess.ni.results;

public class NIQueryPredictedCapacityResultImpl extends NIResultImpl {

	private static final long serialVersionUID = 1L;
	
    private int numExtents;
	
	public NIQueryPredictedCapacityResultImpl(int numExtents, boolean success, long errorcode) {
		super(success,errorcode);
		this.numExtents = numExtents;
	}
	
	public int getNumExtents() {
		return numExtents;
	}

    public String toString()
    {
        return super.toString() +
            "; # numExtents: " + numExtents;
    }
}
