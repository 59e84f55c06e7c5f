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

	static final long serialVersionUID = 6870921541128035237L;
}
