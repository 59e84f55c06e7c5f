/*
 * Caches a pairing of a source and a target copy services site, identified by a string key built
 * from the two site ids and, optionally, a mirroring type and a session. The first constructor
 * builds both sites from a resource ID pair. The other two derive a typed or session-specific pair
 * from an existing one, reusing its site objects and timestamp. FlashCopyRelationship uses the
 * two-argument generateId form, so its site pair id matches the key built here.
 */
package com.ibm.gem.cache.resource.copyservices;

import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.reference.copyservices.CopyServicesSitePairReference;
import com.ibm.gem.cache.resource.StorageImage;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

public class CopyServicesSitePair extends DSResource implements DSDeepCloneable
{
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = CopyServicesSitePair.class.toString();

	/**
	 * Joins the parts with underscores, so sites "S1" and "T1" give "S1_T1". The longer overloads
	 * append the type and then the session, giving for example "S1_T1_gmir" and "S1_T1_gmir_"
	 * followed by the session's string form.
	 */
	public static String generateId(
		String sourceId,
		String targetId)
	{
		return sourceId + "_" + targetId;
	}

	public static String generateId(
		String sourceId,
		String targetId,
		PPRCRelationship.PPRCType pprcType)
	{
		return sourceId + "_" + targetId + "_" + pprcType;
	}
	
	public static String generateId(
		String sourceId,
		String targetId,
		PPRCRelationship.PPRCType pprcType,
		NISessionID niSessionID)
	{
		return sourceId + "_" + targetId + "_" + pprcType + "_" + niSessionID.toString();
	}

	private String id;
	private CopyServicesSite source;
	private CopyServicesSite target;
	/**
	 * Stays unknown for pairs built from a resource ID pair, since only the derived constructors
	 * set it.
	 */
	private PPRCRelationship.PPRCType pprcType = PPRCRelationship.PPRCType.unknown;
	private NISessionID niSessionID;

	public CopyServicesSitePair(
		NIResourceIDPair niResourceIDPair,
		long timestamp,
		StorageImageContainer container)
	{
		super(container);

		this.setNIResource_timeStamp(timestamp);

		this.source = new CopyServicesSite(niResourceIDPair.getSource().getESS(), timestamp, container);
		this.target = new CopyServicesSite(niResourceIDPair.getTarget().getESS(), timestamp, container);

		this.id = generateId(this.getSource().getId(), this.getTarget().getId());
	}

	public CopyServicesSitePair(
		CopyServicesSitePair copyServicesSitePair,
		PPRCRelationship pprcRelationship)
	{
		super(copyServicesSitePair.getContainer());

		this.setNIResource_timeStamp(copyServicesSitePair.getNiResource_timeStamp());

		// The site objects are shared with the given pair, not copied.
		this.source = copyServicesSitePair.getSource();
		this.target = copyServicesSitePair.getTarget();
		this.pprcType = PPRCRelationship.PPRCType.getGUIPPRCType(pprcRelationship.getNIPPRCAttribute());

		this.id = generateId(this.getSource().getId(), this.getTarget().getId(), this.getPprcType());
	}
	
	public CopyServicesSitePair(
		CopyServicesSitePair copyServicesSitePair,
		PPRCRelationship pprcRelationship,
		NISessionID niSessionID)
	{
		// Runs the typed constructor first, then overrides its type with gmir regardless of the
		// relationship's attribute and regenerates the id with the session appended.
		this(copyServicesSitePair, pprcRelationship);

		this.niSessionID = niSessionID;
		this.pprcType = PPRCRelationship.PPRCType.gmir;

		this.id = generateId(this.getSource().getId(), this.getTarget().getId(), this.getPprcType(), this.getNISessionID());
	}

	@Override
	protected DSReference constructReference()
	{
		return new CopyServicesSitePairReference(this.getId(), (StorageImage) getContainer().getCore());
	}

	public String getId()
	{
		return id;
	}

	public CopyServicesSite getSource()
	{
		return source;
	}

	public CopyServicesSite getTarget()
	{
		return target;
	}

	public PPRCRelationship.PPRCType getPprcType()
	{
		return pprcType;
	}
	
	public NISessionID getNISessionID()
	{
		return niSessionID;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public synchronized Object clone()
	{
		CopyServicesSitePair objectClone = null;

		try
		{
			objectClone = (CopyServicesSitePair) super.clone();

			// Source and target are cloned separately so the copy gets its own site objects. The
			// session ID keeps the reference that super.clone copied.
			objectClone.source = (CopyServicesSite) this.source.clone();
			objectClone.target = (CopyServicesSite) this.target.clone();
		}
		catch (CloneNotSupportedException cnse)
		{
	        log.throwUnexpectedError(CLASSNAME, "clone()", "Error in cloning CopyServicesSitePair object", cnse);    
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
		buffer.append("pprcType=" + this.getPprcType() + ", ");

		buffer.append("source={" + this.getSource() + "}, ");
		buffer.append("target={" + this.getTarget() + "}, ");
		
		buffer.append("niSessionID={" + this.getNISessionID() + "}");

		buffer.append("}");

		return buffer.toString();
	}
}
