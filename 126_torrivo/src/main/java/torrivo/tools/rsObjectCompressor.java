package torrivo.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Carries one serializable object in compressed (GZIP) form, so large requests and responses
 * travel in fewer bytes.
 */
public class rsObjectCompressor implements Serializable
{
	private byte[] abData = null;

	public rsObjectCompressor()
	{
	}

	/** Serializes and compresses the object. */
	public void setObject(Object obj) throws IOException
	{	ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(new GZIPOutputStream(baos));
		oos.writeObject(obj);
		oos.close();
		abData = baos.toByteArray();
	}

	/** The object set, decompressed; null when none was set. */
	public Object getObject() throws IOException, ClassNotFoundException
	{	if (abData == null)
			return null;
		ObjectInputStream ois = new ObjectInputStream(new GZIPInputStream(new ByteArrayInputStream(abData)));
		try
		{	return ois.readObject();
		} finally
		{	ois.close();
		}
	}

	static final long serialVersionUID = 5911746321590822342L;
}
