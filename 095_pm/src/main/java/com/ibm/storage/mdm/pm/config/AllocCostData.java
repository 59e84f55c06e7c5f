package com.ibm.storage.mdm.pm.config;

import com.ibm.storage.mdm.pm.advimpl.WorkloadPerfUtil;

import java.io.Serializable;

/******************************************************************************
 * The allocation cost data associated with a configuration node.
 * 
 *****************************************************************************/

public class AllocCostData
	implements Cloneable, Serializable
{
	/*************************************************************************
	 * Instance variables.
	 ************************************************************************/

	private ConfigNode		cnAnchor;		// Associated configuration node
	
	/**
	 * A tentative cost on top of the node's base cost; applyCurrAllocCosts folds it into the base.
	 */
	private double			dCurrCost;		// Current allocation costs
	private double			dNominalCost;	// Nominal allocation cost
	private short			sTargetPerc;	// Target allocation cost
	/**
	 * setSpaceLimit accepts -1 as its lowest value and rejects anything below it.
	 */
	private long			lSpaceLimit;	// Space usage limit, in MB

	/*************************************************************************
	 * Miscellenous class attributes/values.
	 ************************************************************************/

	static final long serialVersionUID = 8679578426581819224L;

	/*************************************************************************
	 * Constructors.
	 ************************************************************************/
	
	/**
	 * Instantiates an allocation cost data node.
	 */

	public AllocCostData(ConfigNode node)
	{
		cnAnchor = node;
		sTargetPerc = 0;
		dCurrCost = 0;
		dNominalCost = 0;
		lSpaceLimit = 0;
	}

	/**
	 * Instantiates an allocation cost data node.
	 */

	public AllocCostData(ConfigNode node, double currCost, double nominalCost, short targetPerc, long spaceLimit)
	{
		// No range checks are made here, unlike in the setters.
		cnAnchor = node;
		dCurrCost = currCost;
		dNominalCost = nominalCost;
		sTargetPerc = targetPerc;
		lSpaceLimit = spaceLimit;
	}

	/*************************************************************************
	 * Accessors.
	 ************************************************************************/
	
	/**
	 * Returns the configuration node associated with this
	 * allocation cost data node.
	 */

	public final ConfigNode getNode()
	{
		return cnAnchor;
	}
	
	/**
	 * Returns the current allocation costs of this node, i.e. the
	 * percentage of this configuration node that is utilized.
	 */

	public final double getCurrCost()
	{
		return dCurrCost;
	}

	/**
	 * Returns the nominal allocation costs of this node, i.e. the
	 * percentage of this configuration node that is utilized if
	 * 1 GB is allocated.
	 */

	public final double getNominalCost()
	{
		return dNominalCost;
	}

	/**
	 * Returns the target allocation costs of this node, i.e. the
	 * percentage that the utilization should be equalized to.
	 */

	public final short getTargetPerc()
	{
		return sTargetPerc;
	}

	/**
	 * Returns the space limit used by this node, i.e. the
	 * total volume size to be within on this node.
	 */

	public final long getSpaceLimit()
	{
		return lSpaceLimit;
	}
	
	/*************************************************************************
	 * Modifiers.
	 ************************************************************************/
	
	/**
	 * Sets the current allocation costs of this node, i.e. the
	 * percentage of this configuration node that is utilized.
	 */

	public synchronized void setCurrCost(double currCost)
	{
		if (currCost < 0)
			throw new IllegalArgumentException("The specified allocation cost (" + currCost + ") is invalid.");
		
		dCurrCost = currCost;
	}

	/**
	 * Sets the target allocation costs of this node, i.e. the
	 * percentage of this configuration node to which the utilization
	 * should be equalized to.
	 */

	public synchronized void setTargetPerc(short targetPerc)
	{
		sTargetPerc = targetPerc;
	}

	/**
	 * Sets the space usage limit used by this node, i.e. the
	 * total volume size to be within on this node.
	 */

	public synchronized void setSpaceLimit(long spaceLimit)
	{
		if (spaceLimit < -1)
			throw new IllegalArgumentException("The specified space limit (" + spaceLimit + ") is invalid.");
		
		lSpaceLimit = spaceLimit;
	}

	/*************************************************************************
	 * Initialization.
	 ************************************************************************/
	
	/**
	 * Clears the allocation costs of this node and all its subordinate nodes.
	 */

	public synchronized void clearCurrAllocCosts()
	{
		sTargetPerc = 0;
		// The chained assignment stores 0 in the long, then widens it into the double. Children
		// without cost data are skipped.
		dCurrCost = lSpaceLimit = 0;
		
		for (int i = cnAnchor.getNumberOfChildren() - 1; i >= 0; --i)
			if (cnAnchor.getChildAt(i).getCurrCostData() != null)
				cnAnchor.getChildAt(i).getCurrCostData().clearCurrAllocCosts();
	}

	/**
	 * Applies the allocation costs of this node and all its subordinate nodes
	 * to the base utilization value.
	 */

	public synchronized void applyCurrAllocCosts()
	{
		// The sum is truncated, not rounded: base 40 plus cost 7.9 becomes 47. setBaseCost throws
		// if the result exceeds 100.
		cnAnchor.setBaseCost((short)(cnAnchor.getBaseCost() + dCurrCost));
		sTargetPerc = 0;
		dCurrCost = lSpaceLimit = 0;
		
		for (int i = cnAnchor.getNumberOfChildren() - 1; i >= 0; --i)
			if (cnAnchor.getChildAt(i).getCurrCostData() != null)
				cnAnchor.getChildAt(i).getCurrCostData().applyCurrAllocCosts();
	}

	/*************************************************************************
	 * Allocation estimation.
	 ************************************************************************/
	
	/**
	 * Updates the projected allocation cost for the addition of storage
	 * of the specified size and RAID type.
	 * 
	 * @param space Amount of storage to be added, in MB
	 * @param raid  RAID type used for allocation
	 * @param pu    The WorkloadPerfUtil used to compute the costs of the
	 * 				addition.
	 * @param undo  Rollback the allocation changes after computation
	 * 
	 * @return The current cost of this node after factoring in this allocation
	 * 		   attempt
	 */

	public synchronized double updateForAlloc(long space, short raid, WorkloadPerfUtil pu, boolean undo)
	{
		double dCost = 0, dMax = 0;
		// Returns the largest base-plus-tentative cost among this node and all its ancestors. For
		// example, base 40, prior cost 5 and a computed 3 give 48 here, and a parent returning 55
		// makes the result 55.
		double dOldAllocCost = dCurrCost;

		// Compute the current cost of this allocation
		dCurrCost += cnAnchor.computeCost(space, raid, pu);
		dMax = cnAnchor.getBaseCost() + dCurrCost;
		
		// Parents receive the same undo flag and roll back their own costs.
		for (int i = cnAnchor.getNumberOfParents() - 1; i >= 0; --i)
			if (cnAnchor.getParentAt(i).getCurrCostData() != null)
				if ((dCost = cnAnchor.getParentAt(i).getCurrCostData().updateForAlloc(space, raid, pu, undo)) > dMax)
					dMax = dCost;

		// Rollback happens after dMax is taken, so the returned value still includes this attempt.
		if (undo)
			dCurrCost = dOldAllocCost;

		return dMax;
	}

	/*************************************************************************
	 * Miscellaneous operations.
	 ************************************************************************/
	
	/**
	 * Updates the nominal cost for adding 1 GB of storage to all the eligible
	 * nodes in the entire DA rooted at this node.
	 * 
	 * @param pu The WorkloadPerfUtil used to compute the costs of the
	 * 			 addition.
	 */

	public synchronized void updateNominalCost(WorkloadPerfUtil pu)
	{
		// RAID type 4 is used unless the node is a rank or a DA with at least one child.
		short sParentRaid = 4;
		double dNewCost = 0;

		// Every child of an EssDa is cast to EssRank, so a DA holding anything else throws
		// ClassCastException.
		if (cnAnchor instanceof EssRank)
			sParentRaid = ((EssRank)cnAnchor).getRaidType();
		else if (cnAnchor instanceof EssDa &&
				cnAnchor.getNumberOfChildren() > 0)
		{
			// Use the RAID type of the first rank in the DA
			sParentRaid = ((EssRank)cnAnchor.getChildAt(0)).getRaidType();
		}
		
		// The nominal cost is computed for 1000 MB. A system node always gets 0.
		dNominalCost = cnAnchor instanceof EssSystem? 0: cnAnchor.computeCost((long)1000, sParentRaid, pu);

		// For a DA, the cost is computed on the DA itself for each rank's RAID type, and the
		// lowest result is kept.
		if (cnAnchor instanceof EssDa)
		{
			// Iterate through the remaining ranks of this DA and calculate
			// the cost if allocation were done on each of them.

			for (int i = 1; i < cnAnchor.getNumberOfChildren(); ++i)
			{
				// Keep the lowest cost found so far
						
				if ((dNewCost = cnAnchor.computeCost((long)1000, ((EssRank)cnAnchor.getChildAt(i)).getRaidType(), pu)) < dNominalCost)
					dNominalCost = dNewCost;
			}
		}
		
		for (int i = 0; i < cnAnchor.getNumberOfChildren(); ++i)
		{
			AllocCostData acd = cnAnchor.getChildAt(i).getCurrCostData();
			
			if (acd != null)
				acd.updateNominalCost(pu);
		}
	}

	/*************************************************************************
	 * Overridden methods for obvious reasons.
	 ************************************************************************/
	
	/**
	 * Creates a copy of the data associated with this node.  Note that there is
	 * no cloning done on the parent and child references.  It is up to the
	 * callees to do the necessary cloning on the relevant objects.
	 */
	
	public Object clone()
	{
		Object o = null;
		
		try
		{
			// The copy keeps the same cnAnchor reference as the original.
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// Should not happen -- this object does implement clone
		}
		
		return o;
	}
}
