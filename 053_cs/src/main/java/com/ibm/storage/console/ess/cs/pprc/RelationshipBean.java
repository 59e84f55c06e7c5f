package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

/**
 * <p>
 * Bean for relationships
 * </p>
 */

public class RelationshipBean implements Comparable {
	
	NIRelationship relationship;
	
	/**
	 * Constructor that sets the relationship
	 */
	public RelationshipBean( NIRelationship rel ) {
		setRelationship( rel );	
	}
	
	/**
	 * Sets the relationship
	 */
		
	public void setRelationship( NIRelationship rel ) {
		relationship = rel;
	}
	
	/**
	 * Returns the relationship
	 */
	public NIRelationship getRelationship() {
		return relationship;
	}
	
	/**
	 * Orders by the resource ID pairs of the relationships
	 */
	public int compareTo( Object otherObj ) {
		// Ordering and equality both use only the resource pair, so compareTo returns 0 exactly
		// when equals returns true.
		RelationshipBean otherBean = (RelationshipBean)otherObj;
		NIRelationship compareRelationship =  otherBean.getRelationship();

		NIResourceIDPair relationshipPair  = getRelationship().getResourcePair();
	 	NIResourceIDPair compareRelationshipPair = compareRelationship.getResourcePair();
	 	return relationshipPair.compareTo( compareRelationshipPair );		
	}
	/**
	 * Matches on the resource ID pairs of the relationships only.
	 */
	public boolean equals(Object obj) {
		// An argument that is not a RelationshipBean, or null, is not equal.
		if( !(obj instanceof RelationshipBean) ) {
			return false;
		}
		RelationshipBean otherBean = (RelationshipBean)obj;
		 NIResourceIDPair relationshipPair = otherBean.getRelationship().getResourcePair();
		if( getRelationship().getResourcePair().compareTo( relationshipPair ) == 0 ) {
			return true;	
		}
		return false;	
	}
	/**
	 * Hashes the resource ID pair, as equals compares it.
	 */
	public int hashCode() {
		return getRelationship().getResourcePair().hashCode();
	}
}
