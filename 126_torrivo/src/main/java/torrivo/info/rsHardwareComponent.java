package torrivo.info;

import java.io.Serializable;

/**
	Base of the hardware component classes.
**/
public class rsHardwareComponent implements rsDeepCloneable, Serializable
{
	rsHardwareComponent()
	{
	}

	/** Cluster the component belongs to. */
	short sClusterAffinity = 0;

	public synchronized Object clone()
	{
		rsHardwareComponent clone = null;
		try
			{ clone = (rsHardwareComponent) super.clone(); }
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}

	static final long serialVersionUID = -8154046190355278863L;
}
