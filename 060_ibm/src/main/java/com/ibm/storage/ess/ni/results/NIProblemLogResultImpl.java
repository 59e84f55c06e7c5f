package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.resource.NIProblem;
import com.ibm.storage.ess.ni.application.results.NIProblemLogResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIProblemImpl;

public class NIProblemLogResultImpl extends NIResultImpl implements
		NIProblemLogResult {

	protected NIProblem[] problems;
	
	private final static Logger logger = NILoggerFactory.getLogger(NIProblemLogResultImpl.class);
	
	/**
	 * Required by base class Serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @param errorcode status code
	 */
	public NIProblemLogResultImpl(NIProblem[] problems, boolean success,
			int errorcode) {
		super(success, errorcode);
		this.problems = problems;
		
		// Clear the set methods of each problem so that only the
		// get methods are available to the user
		try {
			// Any exception here is logged and stops the loop, and the constructor still
			// completes. An element that is not an NIProblemImpl causes this and leaves the later
			// problems unchanged.
			if (this.problems != null) {
				for (int i = 0; i < problems.length; i++) {
					// Null entries are skipped here but still counted by toString.
					if (this.problems[i] != null)
					((NIProblemImpl) this.problems[i]).clearSetMethods();
				}
			}
		} catch (Exception e) {
			logger.throwable(e);
		}
	}

	@Override
	public NIProblem[] getProblemLog() {
		// Returns the stored array itself, not a copy, and may return null.
		return problems;
	}
	
	@Override
	public String toString() {
		// A null array is reported as 0 problems.
		return super.toString() 
			+ " [" + ((this.problems == null) ? 0 : problems.length) + " problems]";
	}
}
