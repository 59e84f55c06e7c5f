package torrivo.info;

import java.io.Serializable;

/**
	Disk drive module (DDM).
**/
public class rsDiskDriveModule extends rsHardwareComponent implements rsDeepCloneable, Serializable
{
	rsDiskDriveModule()
	{
	}

	/** Capacity in GB. */
	double dCapacity = 0.0;

	/** Rotational speed in revolutions per minute. */
	int iRpm = 0;

	public final int rpm()
		{return iRpm;}

	/** Returns the capacity in GB. */
	public final double capacity()
		{return dCapacity;}

	static final long serialVersionUID = 3095128317425581046L;
}
