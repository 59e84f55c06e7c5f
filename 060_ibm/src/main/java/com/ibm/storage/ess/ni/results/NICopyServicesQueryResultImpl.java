package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NICopyServicesQueryResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Vector;

/**
 * An implementation of the NICopyServicesQueryResult interface.
 * 
 * <P>
 * This class is the result from a copy services query transaction.
 */
public class NICopyServicesQueryResultImpl extends NICSQueryResultImpl implements NICopyServicesQueryResult, Serializable {

	private static final Logger logger = NILoggerFactory.getLogger(NIAsyncPPRCMasterInfoImpl.class);

	private static final long serialVersionUID = 1L;

	private Boolean fullyOwner;

	/**
	 * Constructs an empty NICopyServicesQueryResultImpl.
	 */
	public NICopyServicesQueryResultImpl() {
		// A default instance reports failure with code 0xff and an empty relationship list.
		this(false, 0xff);// default error
	}

	/**
	 * Constructs a NICopyServicesQueryResultImpl with the specified success
	 * flag and return code.
	 * 
	 * @param success
	 *            the success flag of the query.
	 * @param code
	 *            the code that indicates the success or failure of the query.
	 */
	public NICopyServicesQueryResultImpl(boolean success, long code) {
		// Starts from an empty Vector, so a result built this way never has a null relationship
		// list.
		this(new Vector(), success, code);
	}

	/**
	 * Constructs a NICopyServicesQueryResultImpl with the specified
	 * relationship list, success flag and return code.
	 * 
	 * @param relationshipList
	 *            a list of relationships which match the query.
	 * @param success
	 *            the success flag of the query.
	 * @param code
	 *            the code that indicates the success or failure of the query.
	 */
	public NICopyServicesQueryResultImpl(Vector relationshipList, boolean success, long code) {
		super(success, code);
		// The list field is inherited and stores the given Vector by reference, without copying
		// it.
		this.list = relationshipList;
	}

	public Vector getRelationshipList() {
		// The cast assumes the inherited field still holds a Vector. Anything else stored there
		// would throw ClassCastException.
		return (Vector) this.list;
	}

	public void setFullyOwner(Boolean isFully) {
		this.fullyOwner = isFully;
	}

	public Boolean isFullyOwnerOfRelations() {
		return fullyOwner;
	}
}
