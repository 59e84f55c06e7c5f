/*
 * Caches one copy services site, identified by the string form of a storage unit's ESS ID, with
 * its worldwide node name taken from the same ID. It is built from an NIESSID and a timestamp,
 * referenced by its id within the container's core storage image, and can be cloned.
 */
package com.ibm.gem.cache.resource.copyservices;

import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.reference.copyservices.CopyServicesSiteReference;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

public class CopyServicesSite extends DSResource implements DSDeepCloneable
{
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = CopyServicesSite.class.toString();

	private String id;
	private String name;
	private long wwnn;

	public CopyServicesSite(
		NIESSID niESSID,
		long timestamp,
		StorageImageContainer container)
	{
		super(container);

		this.setNIResource_timeStamp(timestamp);

		this.id = niESSID.toString();
		// The name starts out equal to the id; nothing here sets it to anything else.
		this.name = this.getId();
		this.wwnn = niESSID.getWWNN();
	}

	@Override
	protected DSReference constructReference()
	{
		return new CopyServicesSiteReference(this.getId(), (StorageImage) getContainer().getCore());
	}

	public String getId()
	{
		return id;
	}

	public long getWWNN()
	{
		return wwnn;
	}

	public String getName()
	{
		return name;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public synchronized Object clone()
	{
		CopyServicesSite objectClone = null;

		try
		{
			// A shallow copy covers the fields declared here, because they are an immutable String
			// and a long.
			objectClone = (CopyServicesSite) super.clone();
		}
		catch (CloneNotSupportedException cnse)
		{
	        // The failure is passed to the logger's unexpected-error handler rather than declared
	        // to callers.
	        log.throwUnexpectedError(CLASSNAME, "clone()", "Error in cloning CopyServicesSite object", cnse);    
		}
		return objectClone;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer("{");

		buffer.append("id=" + this.getId() + ", ");
		buffer.append("wwnn=" + this.getWWNN() + ", ");
		buffer.append("name=" + this.getName());

		buffer.append("}");

		return buffer.toString();
	}
}
