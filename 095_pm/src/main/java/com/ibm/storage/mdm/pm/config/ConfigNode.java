package com.ibm.storage.mdm.pm.config;

import com.ibm.storage.mdm.pm.advimpl.WorkloadPerfUtil;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/******************************************************************************
 * A configuration record in a hardware configuration tree.
 * 
 * A configuration node may have 1:n parent-child relationship vis a vis other
 * configuration nodes.  This is represented using the parent and child
 * collections.
 * 
 *****************************************************************************/

public class ConfigNode
	implements Cloneable, Serializable
{
	/*************************************************************************
	 * Instance variables.
	 ************************************************************************/
	
	// Tree structure information
	private Vector			vecParents;		// Parent nodes
	private Vector			vecChildren;	// Child nodes

	// Utilization information
	private short			sBaseCost;		// Currently installed utilization 
	private int				iUtilSamps;		// Number of performance samples to compute average utilization
	private boolean			bUtilSig;		// Specifies if the contained utilization figures are statistically significant
	/**
	 * Null when the node was built with addCosts false, so callers check for null before use.
	 */
	private AllocCostData	acdCurrCost;	// The current allocation costs
	
	private boolean			bPrune;			// Flag indicating if this node is to be pruned

	/*************************************************************************
	 * Miscellenous class attributes/values.
	 ************************************************************************/

	static final long serialVersionUID = 839696099225378461L;

	/*************************************************************************
	 * Constructors.
	 ************************************************************************/
	
	/**
	 * Instantiates an empty configuration node.
	 */

	public ConfigNode()
	{
		vecParents = new Vector();
		vecChildren = new Vector();
		sBaseCost = 0;
		iUtilSamps = 0;
		bPrune = false;
		bUtilSig = false;
		// The six-argument constructor replaces this with a new object or with null.
		acdCurrCost = new AllocCostData(this);
	}

	/**
	 * Instantiates a configuration node.
	 * 
	 * @param parent    Parent of this node
	 * @param child     Child of this node
	 * @param baseCost  Base utilization of this node
	 * @param numSamps  Number of performance sample points to compute utilization
	 * @param isSig     Specifies if the base utilization was statistically
	 * 				    significant
	 * @param addCosts  Specifies if this node is to store allocation costs
	 */

	public ConfigNode(ConfigNode parent, ConfigNode child, short baseCost, int numSamps, boolean isSig, boolean addCosts)
	{
		this();
		
		if (parent != null)
			addParent(parent);
			
		if (child != null)
			addChild(child);

		setBaseCost(baseCost);
		setNumberOfSamples(numSamps);
		setUtilSignificant(isSig);
		acdCurrCost = addCosts? new AllocCostData(this): null;
	}

	/**
	 * Instantiates a configuration node that is a duplicate of the specified node.
	 */

	public ConfigNode(ConfigNode cn)
	{
		Hashtable ht = new Hashtable();
		
		vecParents = new Vector(cn.vecParents.size());
		vecChildren = new Vector(cn.vecChildren.size());
		sBaseCost = cn.sBaseCost;
		iUtilSamps = cn.iUtilSamps;
		bUtilSig = cn.bUtilSig;
		bPrune = cn.bPrune;
		acdCurrCost = cn.acdCurrCost == null? null: (AllocCostData)cn.acdCurrCost.clone();

		// Mapping the source to this node makes references that lead back to cn resolve to this
		// new node rather than to a second copy.
		ht.put(cn, this);
		
		// Parents and children are deep-copied, so the whole reachable graph is duplicated.
		for (int i = 0; i < cn.vecParents.size(); ++i)
			vecParents.addElement(((ConfigNode)cn.vecParents.elementAt(i)).clone(ht));

		for (int i = 0; i < cn.vecChildren.size(); ++i)
			vecChildren.addElement(((ConfigNode)cn.vecChildren.elementAt(i)).clone(ht));
	}

	/*************************************************************************
	 * Accessors.
	 ************************************************************************/
	
	/**
	 * Returns the number of parents this node has.
	 */

	public final int getNumberOfParents()
	{
		return vecParents.size();
	}
	
	/**
	 * Returns the number of children this node has.
	 */

	public final int getNumberOfChildren()
	{
		return vecChildren.size();
	}
	
	/**
	 * Returns the parent with the specified offset.
	 */

	public final ConfigNode getParentAt(int offset)
	{
		return (ConfigNode)vecParents.elementAt(offset);
	}
	
	/**
	 * Returns the collection of parent nodes.
	 */

	public final Vector getParents()
	{
		return vecParents;
	}

	/**
	 * Returns the child with the specified offset.
	 */

	public final ConfigNode getChildAt(int offset)
	{
		return (ConfigNode)vecChildren.elementAt(offset);
	}
	
	/**
	 * Returns the collection of child nodes.
	 */

	public final Vector getChildren()
	{
		return vecChildren;
	}
	
	/**
	 * Returns the base utilization value of this node.
	 */

	public final short getBaseCost()
	{
		return sBaseCost;
	}
	
	/**
	 * Returns the number of performance samples used to calculate the
	 * utilization value on this node.
	 */
	
	public final int getNumberOfSamples()
	{
		return iUtilSamps;
	}

	/**
	 * Returns true if the utilization on this node is statistically
	 * significant.
	 */

	public final boolean isUtilSignificant()
	{
		return bUtilSig;
	}

	/**
	 * Returns the allocation cost data of this node.
	 */

	public final AllocCostData getCurrCostData()
	{
		return acdCurrCost;
	}
	
	/**
	 * Returns true if this node is going to be pruned later (i.e. not
	 * necessarily by this node but by one of its parents).
	 */

	public final boolean isPruneOn()
	{
		return bPrune;
	}
	
	/**
	 * Returns the total utilization value of this node based upon its
	 * base cost and its current allocation cost.
	 */

	public final short getUtilization()
	{
		// The allocation cost is rounded half up before truncation: base 40 plus cost 2.6 gives
		// 43.
		return (short)(sBaseCost + (acdCurrCost == null? 0: acdCurrCost.getCurrCost() + 0.5));
	}

	/*************************************************************************
	 * Modifiers.
	 ************************************************************************/

	/**
	 * Adds the specified node as a parent of this node.
	 */

	public synchronized void addParent(ConfigNode parent)
	{
		// If the specified parent is not yet in this node's parent list, then
		// add it.

		if (!vecParents.contains(parent))
			vecParents.addElement(parent);

		// Do the same thing as above but now for the parent's child list
		
		if (!parent.vecChildren.contains(this))
			parent.vecChildren.addElement(this);
	}

	/**
	 * Adds the specified node as a child of this node.
	 */

	public synchronized void addChild(ConfigNode child)
	{
		// If the specified child is not in this parent's child list, then
		// add it.
		
		if (!vecChildren.contains(child))
			vecChildren.addElement(child);

		// Make sure this parent is in the child's parent list as well
		
		if (!child.vecParents.contains(this))
			child.vecParents.addElement(this);
	}

	/**
	 * Removes the parent from the specified offset of this node.
	 * 
	 * @param offset Offset of the parent to be removed
	 */

	public synchronized void removeParentAt(int offset)
	{
		// Both sides of the link are updated so the parent and child lists stay symmetric.
		ConfigNode parent = (ConfigNode)vecParents.elementAt(offset);
		vecParents.removeElementAt(offset);
		parent.vecChildren.removeElement(this);
	}

	/**
	 * Removes the child from the specified offset of this node.
	 * 
	 * @param offset Offset of the child to be removed
	 */

	public synchronized void removeChildAt(int offset)
	{
		ConfigNode child = (ConfigNode)vecChildren.elementAt(offset);
		vecChildren.removeElementAt(offset);
		child.vecParents.removeElement(this);
	}

	/**
	 * Removes the specified parent from this node.
	 */

	public synchronized boolean removeParent(ConfigNode parent)
	{
		// The back link is removed even when parent was not in this node's list. The result
		// reports only on this node's list.
		boolean bRet = vecParents.removeElement(parent);
		parent.vecChildren.removeElement(this);
		return bRet;
	}

	/**
	 * Removes the specified child from this node.
	 */

	public synchronized boolean removeChild(ConfigNode child)
	{
		boolean bRet = vecChildren.removeElement(child);
		child.vecParents.removeElement(this);
		return bRet;
	}

	/**
	 * Remove all the parents of this node.
	 */

	public synchronized void removeAllParents()
	{
		// Vector.remove(Object) drops only the first occurrence. The add methods never add
		// duplicates.
		for (int i = 0; i < vecParents.size(); ++i)
			((ConfigNode)vecParents.elementAt(i)).vecChildren.remove(this);

		vecParents.removeAllElements();
	}

	/**
	 * Remove all the children of this node.
	 */

	public synchronized void removeAllChildren()
	{
		for (int i = 0; i < vecChildren.size(); ++i)
			((ConfigNode)vecChildren.elementAt(i)).vecParents.remove(this);

		vecChildren.removeAllElements();
	}

	/**
	 * Sets the base utilization for this node.
	 */

	public synchronized void setBaseCost(short baseCost)
	{
		// Base cost is a percentage from 0 to 100 inclusive.
		if (baseCost < 0 || baseCost > 100)
			throw new IllegalArgumentException("The specified base cost (" + baseCost + ") is invalid.");
		
		sBaseCost = baseCost;
	}
	
	/**
	 * Sets the number of performance samples used to calculate the
	 * base utilization value on this node.
	 */

	public synchronized void setNumberOfSamples(int numSamps)
	{
		if (numSamps < 0)
			throw new IllegalArgumentException("The specified number of performance samples(" + numSamps + ") is invalid.");
		
		iUtilSamps = numSamps;
	}
	
	/**
	 * Sets to true if the utilization value for this node is statistically
	 * significant.
	 */

	public synchronized void setUtilSignificant(boolean isSig)
	{
		bUtilSig = isSig;
	}
	
	/**
	 * Sets to true if this node is going to be pruned later.
	 */

	public synchronized void setPruneOn(boolean prune)
	{
		bPrune = prune;
	}
	
	/*************************************************************************
	 * Miscellaneous operations.
	 ************************************************************************/
	
	/**
	 * Sets the value of the bPrune data member of this node and, if requested,
	 * of its parents and children.  When marking for pruning, a parent is
	 * marked only if all of its children are marked for pruning.
	 * 
	 * @param prune       Flag indicating if the nodes are to be pruned or not
	 * @param syncParents Flag indicating if the parent nodes are to be synchronized
	 * @param syncChildren Flag indicating if the children nodes are to be synchronized
	 */
	public void markForPruning(boolean prune, boolean syncParents, boolean syncChildren)
	{
		ConfigNode cn = null;
		// When prune is false, bAll stays true, so every parent is unmarked as well.
		boolean bAll = true;

		// Set this node's prune status
		
		setPruneOn(prune);

		// Mark this node's parent nodes for pruning if necessary, note that
		// a parent node is marked for pruning only if all of its children are
		// or are to be marked for pruning.
		
		if (syncParents == true)
			for (int i = 0; i < vecParents.size(); ++i)
			{
				cn = (ConfigNode)vecParents.elementAt(i);
				bAll = true;
				
				// This node is already marked, so it counts among the parent's marked children.
				if (prune == true)
					for (int j = 0; j < cn.vecChildren.size() && bAll == true; ++j)
					{
						// If we encounter a single child that is not marked
						// for pruning, then just remember that so we don't mark
						// the parents of this node for pruning
						
						if (((ConfigNode)cn.vecChildren.elementAt(j)).isPruneOn() == false)
							bAll = false;
					}
			
				// The parent is called with syncChildren false so its other children are not
				// marked through it. Children below are called with syncParents false so the
				// marking does not climb back up.
				if (bAll == true)
					cn.markForPruning(prune, syncParents, false);
			}

		// Mark this node's children for pruning if necessary
		
		if (syncChildren)
			for (int i = 0; i < vecChildren.size(); ++i)
				((ConfigNode)vecChildren.elementAt(i)).markForPruning(prune, false, syncChildren);
	}

	/**
	 * Prunes all of the children of this node which have been marked for
	 * pruning by the markForPruning method.  If a child that is not marked
	 * for pruning possesses pruned children, the pruned children are removed
	 * from its collection by recursively calling prune() on the child nodes.
	 */

	public void prune()
	{
		ConfigNode cn = null;
		
		// Remove all the children marked for pruning or the pruned children
		// of its own nodes.
		
		for (int i = vecChildren.size() - 1; i >= 0; --i)
		{
			// Iterating backwards keeps unvisited indices valid after removeChildAt. Marked
			// children are dropped whole, without descending into them.
			cn = (ConfigNode)vecChildren.elementAt(i);
			
			if (cn.isPruneOn())
				removeChildAt(i);
			else
				cn.prune();
		}
	}

	/*************************************************************************
	 * Allocation estimation.
	 ************************************************************************/
	
	/**
	 * Returns the projected allocation cost for the addition of storage
	 * of the specified size and RAID type.  This method is provided here
	 * to be overridden by subclasses.
	 * 
	 * @param space  Amount of storage to be added, in MB
	 * @param raid   RAID type used for allocation
	 * @param pu     The WorkloadPerfUtil used to compute the costs of the
	 * 				 addition.
	 */

	public double computeCost(long space, short raid, WorkloadPerfUtil pu)
	{
		// Nodes that do not override this add no cost.
		return 0;
	}

	/*************************************************************************
	 * Miscellaneous operations.
	 ************************************************************************/
	
	/**
	 * Prints the contents of this node and all its subordinate nodes.  The
	 * output of this function can be easily dumped into a tree.
	 */

	public void printTree(PrintStream ps, String tab)
	{
		ps.print(tab);
		ps.println(toString());
		// Each level is indented three more spaces.
		tab += "   ";
		
		for (int i = 0; i < vecChildren.size(); ++i)
			((ConfigNode)vecChildren.elementAt(i)).printTree(ps, tab);
	}

	/**
	 * Returns the value of this object as a string.
	 */

	public String toString()
	{
		StringBuffer sb = new StringBuffer(128);

		// The output looks like "<identity>, 40%,12,true,false": base cost, sample count,
		// significance, then prune flag.
		sb.append(super.toString());
		sb.append(", ");
		sb.append(sBaseCost);
		sb.append("%,");
		sb.append(iUtilSamps);
		sb.append(',');
		sb.append(bUtilSig);
		sb.append(',');
		sb.append(bPrune);
		
		return sb.toString();
	}
	
	/*************************************************************************
	 * Overridden methods for obvious reasons.
	 ************************************************************************/

	/**
	 * Creates a copy of the data members and all the ConfigNode objects
	 * reachable from this node through parent and child references.
	 */
	
	public Object clone()
	{
		ConfigNode cn = null;
		
		try
		{
			// The shallow copy shares the vectors, so fresh ones are made before filling.
			cn = (ConfigNode)super.clone();
			cn.vecParents  = new Vector(vecParents.size());
			cn.vecChildren = new Vector(vecChildren.size());
			
			// If this node contains allocation data, then clone it as well
			
			if (acdCurrCost != null)
				cn.acdCurrCost = (AllocCostData)acdCurrCost.clone();

			// Clone all the parents and children
			Hashtable ht = new Hashtable();
			// Registering the copy first lets paths that lead back to this node reuse it.
			ht.put(this, cn);
			
			for (int i = 0; i < vecParents.size(); ++i)
				cn.vecParents.addElement(((ConfigNode)vecParents.elementAt(i)).clone(ht));

			for (int i = 0; i < vecChildren.size(); ++i)
				cn.vecChildren.addElement(((ConfigNode)vecChildren.elementAt(i)).clone(ht));
		}
		catch (CloneNotSupportedException e)
		{
			// Should not happen -- this object does implement clone
			e.printStackTrace();
		}

		return cn;
	}
	
	/**
	 * Clones this node, reusing any copy already recorded in the table so
	 * that each node of the graph is copied only once.
	 */
	
	private ConfigNode clone(Hashtable ht)
	{
		ConfigNode cn = null;
		
		// A node already in the table is returned as is, so shared nodes and cycles are copied
		// only once.
		if ((cn = (ConfigNode)ht.get(this)) == null)
		{
			try
			{
				cn = (ConfigNode)super.clone();
				cn.vecParents  = new Vector(vecParents.size());
				cn.vecChildren = new Vector(vecChildren.size());
			
				// If this node contains allocation data, then clone it as well
			
				if (acdCurrCost != null)
					cn.acdCurrCost = (AllocCostData)acdCurrCost.clone();

				// The copy is registered before its neighbours are cloned. Otherwise a
				// parent-child back link would recurse forever.
				ht.put(this, cn);
			
				for (int i = 0; i < vecParents.size(); ++i)
					cn.vecParents.addElement(((ConfigNode)vecParents.elementAt(i)).clone(ht));

				for (int i = 0; i < vecChildren.size(); ++i)
					cn.vecChildren.addElement(((ConfigNode)vecChildren.elementAt(i)).clone(ht));
			}
			catch (CloneNotSupportedException e)
			{
				// Should not happen -- this object does implement clone
				e.printStackTrace();
			}
		}

		return cn;
	}
}
