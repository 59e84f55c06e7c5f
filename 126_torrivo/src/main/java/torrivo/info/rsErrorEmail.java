package torrivo.info;

import java.io.Serializable;

/**
	An e-mail address that problem notifications go to.
**/
public class rsErrorEmail implements rsDeepCloneable, Serializable
{
	rsErrorEmail()
	{
	}

	public synchronized Object clone()
	{
		rsErrorEmail clone = null;
		try
			{ clone = (rsErrorEmail) super.clone(); }
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}
}
