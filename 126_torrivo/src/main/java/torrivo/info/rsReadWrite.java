package torrivo.info;

import java.io.Serializable;

/**
	A pair of read and write counters.
**/
public class rsReadWrite implements rsDeepCloneable, Serializable
{
	public rsReadWrite()
	{
		lRead = 0;
		lWrite = 0;
	}

	public rsReadWrite(long lRead, long lWrite)
	{
		this.lRead = lRead;
		this.lWrite = lWrite;
	}

	/** Read counter. */
	long lRead;

	/** Write counter. */
	long lWrite;

	/** Returns the read counter. */
	public final long read()
		{return lRead;}

	/** Returns the write counter. */
	public final long write()
		{return lWrite;}

	public synchronized Object clone()
	{
		rsReadWrite clone = null;
		try
			{ clone = (rsReadWrite) super.clone(); }
		catch (CloneNotSupportedException e)
			{ e.printStackTrace(System.err); }
		return clone;
	}

	static final long serialVersionUID = 2231964140913877104L;
}
