package torrivo.info;

import java.io.Serializable;

/**
	To store and maintain information about processor card components.
*/

public class rsProcessorCard extends rsHardwareComponent
	implements rsDeepCloneable, Serializable
{
	rsProcessorCard()
	{
		strL2CacheDesc = null;
	}


	/**
		Second level cache description and location for this processor card.
	*/
	String strL2CacheDesc = null;
	String strL2CacheLoc = null;

	/**
		Returns the second level cache description.
	*/
	public final String CacheDescription()
		{return strL2CacheDesc;}

	/** Returns the second level cache location. */
	public final String CacheLocation()
		{return strL2CacheLoc;}

	public synchronized Object clone()
	{
		// Copying relies on rsHardwareComponent.clone(). No field of this class gets a copy of its
		// own.
		return (rsProcessorCard) super.clone();
	}

	static final long serialVersionUID = 3184815359689565515L;

}
