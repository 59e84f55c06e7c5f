/*
 * Serializable compound primary key for a point, identified by its point ID together with its
 * session ID.
 */
package com.ibm.storage.rm.ejb;

import java.io.Serializable;

/**
 * The Key of a PointLocalBean
 * 
 * 
 */
public class PointKey implements Serializable {

	static final long serialVersionUID = 3206093459760846163L;
	public String sessionID;
	public String pointID;
	
	public PointKey() {
	}

	public PointKey(String pointID,String sessionID) {
		this.pointID = pointID;
		this.sessionID = sessionID;
	}

	public boolean equals(java.lang.Object otherKey) {

		if (otherKey instanceof PointKey) {
			PointKey o = (PointKey) otherKey;
            // Both fields must be non-null here and in hashCode, since both are dereferenced.
            return pointID.equals(o.pointID) && sessionID.equals(o.sessionID);
        }
        return false;

	}

	public int hashCode() {
		// Summing the two hashes keeps equal keys on equal hash codes; swapped values also
		// collide.
		return pointID.hashCode() + sessionID.hashCode();
	}

}
// End PointKey
