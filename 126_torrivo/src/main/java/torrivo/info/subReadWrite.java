package torrivo.info;

/**
	An rsReadWrite whose counters are filled in field by field, as the collector reads them.
**/
public class subReadWrite extends rsReadWrite
{
	public subReadWrite()
		{super();}

	public void setRead(Long lRead)
		{this.lRead = lRead.longValue();}

	public void setWrite(Long lWrite)
		{this.lWrite = lWrite.longValue();}

	static final long serialVersionUID = -1410873416562404409L;
}
