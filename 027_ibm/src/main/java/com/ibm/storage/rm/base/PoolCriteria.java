package com.ibm.storage.rm.base;

import java.io.Serializable;

/**
 * Criteria by which the pairing generator picks target volumes from a pool; the kinds of
 * criteria are its subclasses.
 */
public class PoolCriteria implements Serializable {

	private static final long serialVersionUID = 1L;

	public PoolCriteria() {
	}
}
