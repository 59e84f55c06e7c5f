/*
 * Shallow-clones through Object.clone; on CloneNotSupportedException the stack trace goes to
 * standard error and null is returned.
 */
package torrivo.info;

import java.io.Serializable;

/**
	Call-home settings of the problem notification configuration.
**/
public class rsCallHomeConfig implements rsDeepCloneable, Serializable
{
	rsCallHomeConfig()
	{
	}

	public synchronized Object clone()
	{
		rsCallHomeConfig clone = null;
		try
			{ clone = (rsCallHomeConfig) super.clone(); }
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}
}
