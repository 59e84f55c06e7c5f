/*
 * Carries no fields of its own, so clone() gives a plain shallow copy.
 */
package torrivo.info;

import java.io.Serializable;

/**
	Changes of the statistics configuration.
**/
public class rsStatsConfig implements rsDeepCloneable, Serializable
{
	rsStatsConfig()
	{
	}

	public synchronized Object clone()
	{
		rsStatsConfig clone = null;
		// On CloneNotSupportedException the stack trace goes to System.err and null is returned.
		try
			{ clone = (rsStatsConfig) super.clone(); }
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}
}
