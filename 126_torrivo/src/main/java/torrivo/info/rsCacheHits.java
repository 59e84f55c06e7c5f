package torrivo.info;

import java.io.Serializable;

/**
	The IO requests of one kind addressing a volume, with the part of them that hit the cache.
**/
public class rsCacheHits implements rsDeepCloneable, Serializable
{
	public rsCacheHits()
	{
		rwIORequests = new rsReadWrite();
		rwCacheHits = new rsReadWrite();
	}

	/** Read and write requests. */
	rsReadWrite rwIORequests;

	/** Read and write requests served by the cache. */
	rsReadWrite rwCacheHits;

	/** Returns the read and write requests. */
	public final rsReadWrite ioRequests()
		{return rwIORequests;}

	/** Returns the read and write cache hits. */
	public final rsReadWrite cacheHits()
		{return rwCacheHits;}

	public synchronized Object clone()
	{
		rsCacheHits clone = null;
		try
		{
			clone = (rsCacheHits) super.clone();
			clone.rwIORequests = (rsReadWrite) rwIORequests.clone();
			clone.rwCacheHits = (rsReadWrite) rwCacheHits.clone();
		}
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}

	static final long serialVersionUID = -3387200923718364005L;
}
