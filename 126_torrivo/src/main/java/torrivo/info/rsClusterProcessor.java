package torrivo.info;

import java.io.Serializable;

/**
	Cluster processor complex with its cache (RAM) and non-volatile storage (NVS).
**/
public class rsClusterProcessor extends rsHardwareComponent implements rsDeepCloneable, Serializable
{
	rsClusterProcessor()
	{
	}

	/** 0-based cluster number. */
	short sCluster = 0;

	/** Cache and NVS sizes in MB. */
	int iRAM = 0;
	int iNVS = 0;

	public final short cluster()
		{return sCluster;}

	public final int amountOfRAM()
		{return iRAM;}

	public final int amountOfNVS()
		{return iNVS;}

	static final long serialVersionUID = 1L;
}
