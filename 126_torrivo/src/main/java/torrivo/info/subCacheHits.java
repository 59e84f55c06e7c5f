package torrivo.info;

/**
	An rsCacheHits filled in field by field, as the collector reads it.
**/
public class subCacheHits extends rsCacheHits
{
	public subCacheHits()
		{super();}

	public void setIoRequests(subReadWrite rwIORequests)
		{this.rwIORequests = rwIORequests;}

	public void setCacheHits(subReadWrite rwCacheHits)
		{this.rwCacheHits = rwCacheHits;}

	static final long serialVersionUID = 8235002135768049142L;
}
