package torrivo.info;

import java.io.Serializable;

/**
	Disk group formatted as a RAID array.
**/
public class rsDiskArray extends rsDiskGroup implements rsDeepCloneable, Serializable
{
	rsDiskArray()
	{
	}

	/** Array width code. */
	short sWidth = 0;

	/** Array name. */
	public String strArrayName = "";

	public final short width()
		{return sWidth;}

	static final long serialVersionUID = 1L;
}
