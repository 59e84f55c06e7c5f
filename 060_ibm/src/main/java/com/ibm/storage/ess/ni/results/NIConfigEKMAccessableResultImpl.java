/*
 * Result of an EKM connectivity action on an ESS, adding an HMC number to the configuration
 * result. The constructor translates certain raw return codes through a static table before
 * passing them up. combine gathers several results into an array rather than merging them.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class provides results of a action for EKM connectivity on an ESS.
 *
 */
public class NIConfigEKMAccessableResultImpl extends NIConfigResultImpl {
	private static final Logger logger = NILoggerFactory.getLogger(NIConfigEKMAccessableResultImpl.class);
	private int hmc;
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Only the raw codes 0, -1 and -2 have entries. A code with no entry, such as 5, is stored
	 * unchanged, while -1 is stored as -1099688136.
	 */
	private static final Map errorcodeMap = new HashMap();
	
	// Maps raw return codes to the codes reported in the result
	static {
		errorcodeMap.put(new Long(0),new Long((0)));
		errorcodeMap.put(new Long(-1),new Long(-1099688136));
		errorcodeMap.put(new Long(-2),new Long(-1099688135));
	}

	public NIConfigEKMAccessableResultImpl(NIResourceID id, boolean success, long errorcode, int hmc) {
		super(id, success, errorcodeMap.get(new Long(errorcode))==null ? errorcode:((Long)errorcodeMap.get(new Long(errorcode))).longValue());
		this.hmc = hmc;
	}

	@Override
	public Object combine(Object[] objects) {
		// Returns the non-null inputs as an NIConfigResult array in their original order; a null
		// or all-null input array gives an empty array.
		List tempResults = new ArrayList();
		NIConfigResult[] results;
		if (objects != null ) {
			for (int i = 0; i < objects.length; i++) {
				if (objects[i] != null) {
					tempResults.add(objects[i]);
				}
			}
		}
		results = new NIConfigResult[tempResults.size()];
		return tempResults.toArray(results);
	}


	public int getHMC(){
		return hmc;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return super.toString()+"; HMC: "+this.hmc;
	}

}
