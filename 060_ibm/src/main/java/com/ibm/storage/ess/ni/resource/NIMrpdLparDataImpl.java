/*
 * Keeps counters for one LPAR: query and non-query CCW commands per client type, plus a key
 * certificate generation number. The increment and read methods turn a client type into an index
 * through getClientTypeIndex, ignore indices outside 0 to 5, and lock the counter array they
 * touch. coalesce merges two instances into a new object, falling back to a clone when the
 * argument is not of this class.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIMrpdData;
import com.ibm.storage.ess.ni.application.resource.NIMrpdLparData;

public class NIMrpdLparDataImpl extends NIMrpdDataImpl implements NIMrpdLparData {
	private static final long serialVersionUID = 1L;
	protected long[] queryCCWCount;    // one counter per client type
	protected long[] nonQueryCCWCount; // same as above
	/**
	 * Generation number set through setKeyCertGeneration; coalesce keeps the receiver's value.
	 */
	protected int keyCertGen;

	/**
	 * Allocates six zeroed slots for each CCW counter array, one per client-type index.
	 */
	public NIMrpdLparDataImpl() {
		this.queryCCWCount = new long[6];
		this.nonQueryCCWCount = new long[6];
		this.keyCertGen = 0;
	}
	
	/**
	 * The arrays are kept by reference, not copied, so the caller still shares them.
	 */
	public NIMrpdLparDataImpl(long[] commandCount, long[] queryCCWCount, long[] nonQueryCCWCount, int keyCertGen) {
		super(commandCount);
		this.queryCCWCount = queryCCWCount;
		this.nonQueryCCWCount = nonQueryCCWCount;
		this.keyCertGen = keyCertGen;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdLparData#getQueryCCWCommand(java.lang.String)
	 */
	@Override
	public long getQueryCCWCommand(String clientType) {
		// Unknown client types read as 0.
		int index = getClientTypeIndex(clientType);
		if ( index >= 0 && index < 6) {
			// Each array is its own lock, so query and non-query updates do not block each other
			// while reads still see whole long values.
			synchronized (queryCCWCount) {
				return queryCCWCount[index];
			}
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdLparData#getNonQueryCCWCommand(java.lang.String)
	 */
	@Override
	public long getNonQueryCCWCommand(String clientType) {
		int index = getClientTypeIndex(clientType);
		if ( index >= 0 && index < 6) {
			synchronized (nonQueryCCWCount) {
				return nonQueryCCWCount[index];
			}
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdLparData#increaseQueryCCWCommand(java.lang.String)
	 */
	@Override
	public void increaseQueryCCWCommand(String clientType) {
		// The increment runs inside the array's lock so concurrent increments of the same slot are
		// not lost.
		int index = getClientTypeIndex(clientType);
		if ( index >= 0 && index < 6) {
			synchronized (queryCCWCount) {
				queryCCWCount[index]++;
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdLparData#increaseNonQueryCCWCommand(java.lang.String)
	 */
	@Override
	public void increaseNonQueryCCWCommand(String clientType) {
		// Same pattern as the query counter, using the non-query array as the lock.
		int index = getClientTypeIndex(clientType);
		if ( index >= 0 && index < 6) {
			synchronized (nonQueryCCWCount) {
				nonQueryCCWCount[index]++;
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdLparData#setKeyCertGeneration(int)
	 */
	@Override
	public void setKeyCertGeneration(int keyCertGen) {
		this.keyCertGen = keyCertGen;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdLparData#getKeyCertGeneration()
	 */
	@Override
	public int getKeyCertGeneration() {
		return keyCertGen;
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.application.resource.NIMrpdData#coalesce(com.ibm.storage.ess.ni.application.resource.NIMrpdData)
	 */
	@Override
	public NIMrpdData coalesce(NIMrpdData data) {
		// Null or a different data class skips the merge and yields a clone of this object.
		if (data!=null && (data instanceof NIMrpdLparDataImpl)) {
			NIMrpdLparDataImpl that = (NIMrpdLparDataImpl)data;
			long[] mergeCommandCount = mergeLongArray(this.commandCount, that.commandCount);
			long[] mergeQueryCCWCount = mergeLongArray(this.queryCCWCount, that.queryCCWCount);
			long[] mergeNonQueryCCWCount = mergeLongArray(this.nonQueryCCWCount, that.nonQueryCCWCount);
			// The certificate generation is not merged; the receiver's value is taken.
			int mergeKeyCertGen = this.keyCertGen; 
			NIMrpdLparDataImpl result = new NIMrpdLparDataImpl(mergeCommandCount, mergeQueryCCWCount, mergeNonQueryCCWCount, mergeKeyCertGen);
			return result;
		}
		// If clone throws CloneNotSupportedException, null is returned.
		NIMrpdLparDataImpl result = null;
		try {
			result = (NIMrpdLparDataImpl)this.clone();
		} catch (CloneNotSupportedException e) {
		}		
		return result;
	}
	
	/**
	 * Shows the command, query and non-query arrays and the certificate generation.
	 */
	public String toString() {
	    StringBuffer sb = new StringBuffer("NIMrpdLparData:[ ");
	    sb.append("commandCount = "+listLongArray(commandCount));
	    sb.append(", queryCCWCount = "+listLongArray(queryCCWCount));
	    sb.append(", nonQueryCCWCount = "+listLongArray(nonQueryCCWCount));
	    sb.append(", keyCertGen = "+keyCertGen);
	    sb.append(" ]");
	    return sb.toString();
	}

}
