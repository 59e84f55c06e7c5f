package torrivo.info;

import java.io.Serializable;

/**
	SSA loop of an SSA adapter.
**/
public class rsSsaLoop implements rsDeepCloneable, Serializable
{
	rsSsaLoop()
	{
	}

	/** Loop indicator character ('A', 'B'); the adapter keeps its loops sorted by it. */
	char cLoopIndicator = 'A';

	/** Returns the loop indicator. */
	public final char loopIndicator()
		{return cLoopIndicator;}

	public synchronized Object clone()
	{
		rsSsaLoop clone = null;
		try
			{ clone = (rsSsaLoop) super.clone(); }
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}

	static final long serialVersionUID = 7921437620140829373L;
}
