/*
 * Adds nothing to rsAdapterCard, and only code in this package can construct one.
 */
package torrivo.info;

import java.io.Serializable;

/**
	SCSI host adapter card.
**/
public class rsScsiAdapter extends rsAdapterCard implements rsDeepCloneable, Serializable
{
	rsScsiAdapter()
	{
	}

	static final long serialVersionUID = -2297105560846117301L;
}
