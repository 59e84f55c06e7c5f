package torrivo.info;

import java.io.Serializable;

/**
	SSA loop of an SSA adapter.
**/
public class rsSsaLoop implements rsDeepCloneable, Serializable
{
	rsSsaLoop()
	{
	}

	/** Loop indicator character ('A', 'B'); the adapter keeps its loops sorted by it. */
	char cLoopIndicator = 'A';

	/** The rsDiskGroup objects on the loop. */
	rsInfoVector ivDiskGroups = new rsInfoVector(4, 4);

	/** The SSA adapters the loop is attached to, one a cluster; set by rsTorrivo.performLink(). */
	rsInfoVector ivOwners = new rsInfoVector(2);

	public final int numberOfDiskGroups()
		{return ivDiskGroups.size();}

	public final rsDiskGroup diskGroup(int xTh)
		throws ArrayIndexOutOfBoundsException
		{return (rsDiskGroup) ivDiskGroups.elementAt(xTh);}

	/** Returns the adapter of the given cluster affinity the loop is attached to, or null. */
	public final rsSsaAdapter owner(short sAffinity)
	{
		for (int i = 0; i < ivOwners.size(); i++)
			if (((rsSsaAdapter) ivOwners.elementAt(i)).sClusterAffinity == sAffinity)
				return (rsSsaAdapter) ivOwners.elementAt(i);
		return null;
	}

	/** Returns the loop indicator. */
	public final char loopIndicator()
		{return cLoopIndicator;}

	public synchronized Object clone()
	{
		rsSsaLoop clone = null;
		try
		{
			clone = (rsSsaLoop) super.clone();
			clone.ivOwners = new rsInfoVector(2);
			clone.ivDiskGroups = new rsInfoVector(ivDiskGroups.size());
			for (int i = 0; i < ivDiskGroups.size(); i++)
				clone.ivDiskGroups.addElement(diskGroup(i).clone());
		}
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}

	static final long serialVersionUID = 7921437620140829373L;
}
