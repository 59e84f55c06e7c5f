package torrivo.server;

import java.io.IOException;
import java.io.InputStream;

///////////////////////////////////////////////////////////////////////////
//
//	Description: Input side of an intranode connection, acquired from an
// rsIntranodeComm_J. The data is read through the native library, like the
// connection object it belongs to.
//

class rsInputStreamIntranode_J extends InputStream
{	protected long pNatobj;
	protected rsIntranodeComm_J ncParent;

	static
	{	System.loadLibrary("iit");
	}

	rsInputStreamIntranode_J(int iConnectTimeout, int iBlockTimeout,
							 rsIntranodeComm_J ncParent, long pNatComm) throws Exception
	{	this.ncParent = ncParent;
		pNatobj = 0;
		createNative(iConnectTimeout, iBlockTimeout, pNatComm);
	}


	public int read() throws IOException
	{	byte[] ab = new byte[1];
		int iRead = read(ab, 0, 1);

		return (iRead <= 0) ? -1 : (ab[0] & 0xff);
	}


	////////////////////////////////////////////////////////////////////////////
	/////
	///// Native methods
	/////

	protected native int createNative(int iConnectTimeout, int iBlockTimeout,
									  long pNatComm) throws Exception;

	public native int destroyNative() throws Exception;

	public native int read(byte[] ab, int iOffset, int iLength) throws IOException;
}
