/*
 * Gives a pager entry a synchronized shallow clone; if Object.clone throws, the trace is printed
 * to standard error and null is returned.
 */
package torrivo.info;

import java.io.Serializable;

/**
	A pager that problem notifications go to.
**/
public class rsErrorPager implements rsDeepCloneable, Serializable
{
	rsErrorPager()
	{
	}

	public synchronized Object clone()
	{
		rsErrorPager clone = null;
		try
			{ clone = (rsErrorPager) super.clone(); }
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}
}
