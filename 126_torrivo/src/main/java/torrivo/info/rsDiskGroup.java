package torrivo.info;

import java.io.Serializable;

/**
	Group of disk drive modules on an SSA loop.
**/
public class rsDiskGroup implements rsDeepCloneable, Serializable
{
	rsDiskGroup()
	{
	}

	/** Group number on its loop. */
	short sGroupNumber = 0;

	/** Cluster the group is assigned to. */
	short sAffinity = 0;

	/** The loop the group is on; set by rsTorrivo.performLink(). */
	rsSsaLoop slOwner = null;

	public final short groupNumber()
		{return sGroupNumber;}

	public final short affinity()
		{return sAffinity;}

	public final rsSsaLoop owner()
		{return slOwner;}

	/** The rsDiskDriveModule of the group. */
	rsInfoVector ivDdms = new rsInfoVector(8, 8);

	/** Returns the number of DDMs in the group. */
	public final int numberOfDdms()
		{return ivDdms.size();}

	/** Returns the xTh DDM of the group. */
	public final rsDiskDriveModule ddm(int xTh)
		{return (rsDiskDriveModule) ivDdms.elementAt(xTh);}

	public synchronized Object clone()
	{
		rsDiskGroup clone = null;
		try
		{
			clone = (rsDiskGroup) super.clone();
			clone.slOwner = null;
			clone.ivDdms = new rsInfoVector(ivDdms.size());
			for (int i = 0; i < ivDdms.size(); i++)
				clone.ivDdms.addElement(ddm(i).clone());
		}
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}

	static final long serialVersionUID = -5340905166264287521L;
}
