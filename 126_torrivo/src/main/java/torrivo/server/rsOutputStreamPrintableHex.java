package torrivo.server;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

///////////////////////////////////////////////////////////////////////////
//
//    Description: This class encodes each byte written to it as a pair of
// printable hex digits and writes them to a Writer (e.g. serialized Java
// objects sent to the server); rsInputStreamPrintableHex decodes them.
//
public class rsOutputStreamPrintableHex extends OutputStream
{	Writer target;	// Where output is going
	boolean bOpen;	// Open (so the user can close once only)?

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	public rsOutputStreamPrintableHex(Writer target)
	{	this.target = target;
		this.bOpen = true;
	}

	public void close() throws IOException
	{	if (bOpen && (target != null))
		{	target.close();
			bOpen = false;
		}
	}

	public void flush() throws IOException
	{	target.flush();
	}

	public void write(int b) throws IOException
	{	target.write(HEX[(b >> 4) & 0x0F]);
		target.write(HEX[b & 0x0F]);
	}

	public void write(byte[] b, int off, int len) throws IOException
	{	char[] cBuffer = new char[len * 2];
		int iDst = 0;
		for (int iCtr = off; iCtr < off + len; iCtr++)
		{	cBuffer[iDst++] = HEX[(b[iCtr] >> 4) & 0x0F];
			cBuffer[iDst++] = HEX[b[iCtr] & 0x0F];
		}
		target.write(cBuffer, 0, iDst);
	}
}
