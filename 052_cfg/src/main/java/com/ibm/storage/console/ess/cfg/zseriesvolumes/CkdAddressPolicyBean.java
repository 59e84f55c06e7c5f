package com.ibm.storage.console.ess.cfg.zseriesvolumes;

import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicy;

import java.io.Serializable;

/**
 * Wraps one CKD address policy as a list row. Comparison is an equality test by policy class, not
 * an ordering.
 */
public class CkdAddressPolicyBean implements Comparable, Serializable{
	//**********************
	// Variables
	//**********************
	private NICKDAddressPolicy addressPolicy;

	/*
	 ***************************
	 * CONSTRUCTORS
	 ***************************
	 */

	/**
	 * Constructor.
	 */
	public CkdAddressPolicyBean(NICKDAddressPolicy addressPolicy)
	{
		setAddressPolicy(addressPolicy);
	}// Constructor(...)

	/*
	 ***************************
	 * Accessors
	 ***************************
	 */

	/**
	 * Sets the address policy.
	 */
	public void setAddressPolicy(NICKDAddressPolicy policy)
	{
		addressPolicy = policy;
	}// setAddressPolicy(...)

	/**
	 * Returns the address policy.
	 */
	public NICKDAddressPolicy getAddressPolicy()
	{
		return addressPolicy;
	}// getAddressPolicy()

	/**
	 * Compares another CkdAddressPolicyBean to this CkdAddressPolicyBean. The other object does
	 * not have to be another CkdAddressPolicyBean. The comparison is performed
	 * on the class of the encapsulated NICKDAddressPolicy.
	 * 
	 * @param other
	 *            the object to compare.
	 * @return int 0 if the compared objects are equivalent, -1 otherwise.
	 */
	public int compareTo(Object other)
	{
		// Returns 0 only for another bean whose policy has the same class, and -1 otherwise; it
		// never returns 1. Both beans must hold a non-null policy, since getClass is called on
		// each.
		int result = -1;
		if (other instanceof CkdAddressPolicyBean)
		{
			
			CkdAddressPolicyBean addrPolicy = (CkdAddressPolicyBean)other;

			if (getAddressPolicy().getClass().equals(addrPolicy.getAddressPolicy().getClass()))
			{
				result = 0;

			}// if(same address policy class)

		}// if(other instanceof CkdAddressPolicyBean)

		return result;
	}// compareTo(...)
}// class CkdAddressPolicyBean implements Comparable
