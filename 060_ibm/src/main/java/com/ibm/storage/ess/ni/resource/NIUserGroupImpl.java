/*
 * Holds a user group's name, description and list of allowed method names, keeping a private copy
 * of that list so the array passed in or handed back cannot change the group. Ordering, equality
 * and hash code all depend on the name alone, so two groups with the same name but different
 * descriptions or methods are equal. clone builds a new instance through the constructor, which
 * copies the method array again.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIUserGroup;

/**
 *  Implementation of NIUserGroup.
 *
 */

public class NIUserGroupImpl extends NIResourceImpl implements NIUserGroup, Comparable
{
	
	/**
	 * Default serialversionuid
	 */
	private static final long serialVersionUID = 1L;
	// Instance variables
	private String name;
	private String description;
	/**
	 * Never null once the constructor has run, because setAllowedMethods turns a null argument
	 * into an empty array.
	 */
	private String[] allowedMethods;


	/**
	 * Constructor to build a userGroup from supplied params
	 */
	public NIUserGroupImpl(String name, String description, String[] allowedMethods)
	{
		this.name = name;
		this.description = description;
		setAllowedMethods(allowedMethods);
	} 

	// Accessor methods
	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public String[] getAllowedMethods()
	{
		// Returns a fresh array so changes to it do not reach the group; the strings themselves
		// are shared.
		String[] result = new String[allowedMethods.length];
		for (int i = 0; i < allowedMethods.length; i++)
			result[i] = allowedMethods[i];
		return result;
	}

	// Modifiers
	public void setAllowedMethods(String[] allowedMethods)
	{
		if (allowedMethods != null)
		{
			this.allowedMethods = new String[allowedMethods.length];
			for (int i = 0; i < allowedMethods.length; i++)
				this.allowedMethods[i] = allowedMethods[i];
		} 
		else
		{
			this.allowedMethods = new String[0];
		}
	}

	/* Implementation of Comparable interface */
	// Compare NIUserGroups for equality and ordering
	// Equality is based solely on name
	public int compareTo(Object obj)
	{
		int result;
		// A null argument, or an object that is not an instance of this class, gives -1, so this
		// group sorts before it; subclass instances pass the isInstance test.
		if ((obj == null) || !this.getClass().isInstance(obj))
			result = -1;
		else
		{
			NIUserGroup userGroup = (NIUserGroup) obj;
			// Plain string order of names, so "admin" against "operator" gives a negative result
			// whatever the descriptions are.
			result = name.compareTo(userGroup.getName());
		}

		return result;
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer("NIUserGroup: [");
		buffer.append("name = " + name + ", ");
		buffer.append("description = " + description + "]");
		return buffer.toString();
	}



	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone()
	{
		// Copies the current array, and the constructor copies it once more through
		// setAllowedMethods; a null array would become an empty one there.
		String[] newArray=null;
		if(allowedMethods!=null){
			newArray = new String[allowedMethods.length];
			System.arraycopy(allowedMethods, 0, newArray, 0, allowedMethods.length);
		}
		return new NIUserGroupImpl(name, description, newArray);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Only the name feeds the hash, matching equals; a null name gives 31 * 1 + 0 = 31.
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires exactly the same class, whereas compareTo also accepts subclass instances.
		if (getClass() != obj.getClass())
			return false;
		NIUserGroupImpl other = (NIUserGroupImpl) obj;
		if (name == null)
		{
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}


}
