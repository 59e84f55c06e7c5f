package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.ess.ni.option.NIPPRCEstablish;

import java.io.Serializable;
import java.util.Vector;

/**
 * Class to define the NIPPRCEstablish options for multiple PPRC relationships
 * Related with a collection of resource pairs
 */
public class RelationshipsOptionsBean implements Serializable
{
	public RelationshipsOptionsBean (NIPPRCEstablish[] theOptions)
	{
		// Keeps the given array itself; resourcePairs starts as an empty Vector, not null.
		options = theOptions;
		resourcePairs = new Vector();
	}
	public NIPPRCEstablish[] getOptions ()
	{
		return options;
	}
	
	public void setResourcePairs (Vector vector)
	{
		resourcePairs = vector;
	}
	
	public Vector getResourcePairs ()
	{
		return resourcePairs;
	}
	
	/**
	 * Equals only verifies the options list in this bean;
	 * the resource pairs are not compared.
	 * For the options list, it will validate that the
	 * options types match each other, and not the 
	 * complex option properties; in other words, the 
	 * objects must be of the same class.
	 * @param objectOptions, the RelationshipsOptionsBean to match with this
	 */
	public boolean equals (Object objectOptions)
	{
		// An argument that is not a RelationshipsOptionsBean, or null, is not equal.
		if (!(objectOptions instanceof RelationshipsOptionsBean))
		{
			return false;
		}
		RelationshipsOptionsBean compareRelOptions = (RelationshipsOptionsBean)objectOptions;
		
		NIPPRCEstablish[] compareOptions = compareRelOptions.getOptions();
		boolean equal = true;
		NIPPRCEstablish tempOption = null;
		NIPPRCEstablish tempCompareOption = null;
		
		// Classes are compared position by position, so order matters: options of classes X then Y
		// do not equal options of classes Y then X.
		if (options.length != compareOptions.length)
		{
			equal = false;
		}
		else
		{
			for (int i = 0; i < options.length && equal; i++)
			{
				tempOption = options[i];
				tempCompareOption = compareOptions[i];
				
				if (!tempOption.getClass().equals(tempCompareOption.getClass()))
				{
					equal = false;
				}
			}
		}
		
		return equal;
	}

	/**
	 * Equal beans hold as many options, so the count is their hash.
	 */
	public int hashCode ()
	{
		return options.length;
	}
		
	private Vector resourcePairs = null;
	private NIPPRCEstablish[] options = null;
}
