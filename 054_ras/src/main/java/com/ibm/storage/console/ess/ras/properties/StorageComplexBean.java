/*
 * Identifies a storage complex by a domain id and a resource id, with a user name carried along.
 * compareTo orders by domain id and uses the resource id only to break a tie, placing nulls by
 * fixed rules. equals is built on compareTo and hashCode on the same two ids, so the user name
 * affects none of them.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.Serializable;

public class StorageComplexBean implements Serializable, Comparable
{

  /**
   * Any of these may be null; compareTo and hashCode handle null ids.
   */
  private EssDomainID domainID = null;
  private NIResourceID resourceID = null;
  private String userName = null;

  /**
   * Constructor for StorageComplexBean.
   */
  public StorageComplexBean(EssDomainID domainID, NIResourceID resourceID, String userName )
  {
    super();
    setDomainID( domainID );
    setResourceID( resourceID );
    setUserName( userName );
  }

  public void setDomainID( EssDomainID domainID )
  {
    this.domainID = domainID;
  }
  
  public EssDomainID getDomainID()
  {
    return domainID;
  }

  public void setResourceID( NIResourceID resourceID )
  {
    this.resourceID = resourceID;
  }

  public NIResourceID getResourceID()
  {
    return resourceID;
  }

  public void setUserName( String userName )
  {
    this.userName = userName;
  }

  public String getUserName()
  {
    return userName;
  }

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object arg0) {
		int indCompare = 0;
		// The cast throws ClassCastException for other types, and a null argument fails on the
		// next line with a NullPointerException.
		StorageComplexBean spID = ( StorageComplexBean )arg0;
		EssDomainID newDomainID = spID.getDomainID();
		EssDomainID oldDomain = getDomainID();
	
		// Compared from the argument's side: an argument domain of null with this one set gives
		// -1, the reverse gives 1, and two set ids give newDomainID.compareTo(oldDomain).
		if( null == newDomainID &&
			null != oldDomain )  {
			
			indCompare = -1;
		} else if( null != newDomainID &&
				null == oldDomain ) {
		
			indCompare = 1;
		} else if( null == newDomainID &&
				null == oldDomain ) {

			indCompare = 0;
		} else {
			if( !newDomainID.equals( oldDomain )){
				indCompare = newDomainID.compareTo( oldDomain );	
			} 
		}	
		// Resource ids break a domain tie with the same null rules.
		if( indCompare == 0 ){
			NIResourceID newEssID = spID.getResourceID();
			NIResourceID oldEssID = getResourceID();
			if( null == newEssID &&
				null != oldEssID ) {
			
				indCompare = -1;
			} else if( null != newEssID &&
					null == oldEssID ) {
			
				indCompare = 1;
			} else if( null == newEssID &&
					null == oldEssID ) {
			
				indCompare = 0;
			} else {
				if( !newEssID.equals( oldEssID )){
					indCompare = newEssID.compareTo( oldEssID );	
				} 
			}
		}
		return( indCompare );
	}
    
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		boolean isEqual = false;
		if( obj instanceof StorageComplexBean ){
			StorageComplexBean spID = (StorageComplexBean) obj;
			// Null or any other type gives false.
			return( spID.compareTo( this ) == 0 );
		} 
		return( isEqual );
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int hash = ( null == getDomainID() ) ? 0 : getDomainID().hashCode();
		// Nulls count as 0; a domain hash of 2 and a resource hash of 5 give 31 * 2 + 5 = 67.
		return( 31 * hash + (( null == getResourceID() ) ? 0 : getResourceID().hashCode()));
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// String.valueOf renders a null id as "null", and the two ids are joined with no
		// separator.
		return( String.valueOf( getDomainID()) + String.valueOf( getResourceID()));
	}

}
