package torrivo.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

///////////////////////////////////////////////////////////////////////////
//
//    Description: This class decodes a stream of printable hex digit pairs,
// read from a Reader, back into the original bytes (e.g. serialized Java
// objects sent by the server).
//

public class rsInputStreamPrintableHex extends InputStream
{	Reader source;	// Where input is coming from
	boolean bOpen;	// Open (so the user can close once only)?

	public rsInputStreamPrintableHex()
	{	source = null;
		bOpen = false;
	}

	public rsInputStreamPrintableHex(Reader source)
	{	this.source = source;
		this.bOpen = true;
	}

	public void finalize()
	{	try
		{	source.close();
		} catch (IOException e) {
		}
	}
	
	public void close() throws IOException
	{	if (bOpen && (source != null))
		{	source.close();
			bOpen = false;
		}
	}	


	public int read() throws IOException
	{	int cFirst, cSecond;
		int iChar;

		cFirst = source.read();
		if ((cFirst == -1))		// EOF
		{ iChar = -1;
		} else {
		  cSecond = source.read();
		  if ((cSecond == -1))		// EOF
		  { iChar = -1;
		  } else {
		     iChar = ((Character.digit(cFirst, 16) << 4) |
		    	    Character.digit(cSecond, 16)) & 0xFF;
		  }
		}

		return iChar;
	}


	public int read(byte[] b) throws IOException
	{	return read(b, 0, b.length);
	}


	public int read(byte[] b, int off, int len) throws IOException
	{	char[] cBuffer = null;
		int iRead = 0;
		int iResult = 0;
		int iCtr, iSrc;

		if (len > 0)
		{ cBuffer = new char[len * 2];
		  iRead = source.read(cBuffer);
		  if ((iRead > 0) && ((iRead % 2) != 0))
		  { int cNext = source.read();	// Complete the partial hex pair
		    if (cNext != -1)
		      cBuffer[iRead++] = (char) cNext;
		  }
		}
		if (iRead > 0)
		{ iCtr = off;
		  iSrc = 0;
		  iResult = iRead / 2;
		  for ( ; iCtr < off + iResult; iCtr++)
		    b[iCtr] = (byte)
		       ((Character.digit(cBuffer[iSrc++], 16) << 4) |
		       Character.digit(cBuffer[iSrc++], 16));
		} else
		if (iRead == -1)
		{ iResult = -1;
		}

		return iResult;
	}
}
