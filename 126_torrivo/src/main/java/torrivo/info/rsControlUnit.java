package torrivo.info;

import java.io.Serializable;
import java.util.Hashtable;

/**
	A CKD logical subsystem (control unit) with the parallel access volumes (PAVs) of its
	base volumes.
**/
public class rsControlUnit extends rsLogicalSubSystem implements rsDeepCloneable, Serializable
{
	rsControlUnit()
	{
	}

	/** Per base volume number (Integer), the int[] of its PAV addresses. */
	Hashtable htPavs = new Hashtable();

	/** Returns the number of PAVs defined for the volume. */
	public final int getNumberOfPavs(int iVolNumber)
	{
		int[] pavs = (int[]) htPavs.get(new Integer(iVolNumber));
		return (pavs == null) ? 0 : pavs.length;
	}

	/** Returns the xTh PAV address of the volume. */
	public final int getPav(int iVolNumber, int xTh)
		throws ArrayIndexOutOfBoundsException
	{
		int[] pavs = (int[]) htPavs.get(new Integer(iVolNumber));
		if (pavs == null)
			throw new ArrayIndexOutOfBoundsException("rsControlUnit.getPav(): no PAVs for volume " + iVolNumber);
		return pavs[xTh];
	}

	public synchronized Object clone()
	{
		rsControlUnit clone = (rsControlUnit) super.clone();
		clone.htPavs = (Hashtable) htPavs.clone();
		return clone;
	}

	static final long serialVersionUID = -4428651139913035817L;
}
