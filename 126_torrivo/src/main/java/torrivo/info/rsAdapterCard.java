package torrivo.info;

import java.io.Serializable;

/**
	Base of the adapter card classes.
**/
public class rsAdapterCard extends rsHardwareComponent implements rsDeepCloneable, Serializable
{
	rsAdapterCard()
	{
	}

	/** Slot (adapter number) of the card. */
	short sSlot = 0;

	/** Returns the slot of the card. */
	public final short slot()
		{return sSlot;}

	/** Returns the cluster the card belongs to. */
	public final short clusterAffinity()
		{return sClusterAffinity;}

	static final long serialVersionUID = 6870921541128035237L;
}
