package torrivo.server;

import java.io.IOException;
import java.io.OutputStream;

///////////////////////////////////////////////////////////////////////////
//
//	Description: Output side of an intranode connection, acquired from an
// rsIntranodeComm_J. The data is written through the native library, like
// the connection object it belongs to.
//

class rsOutputStreamIntranode_J extends OutputStream
{	protected long pNatobj;
	protected rsIntranodeComm_J ncParent;

	static
	{	System.loadLibrary("iit");
	}

	rsOutputStreamIntranode_J(int iConnectTimeout, int iBlockTimeout,
							  rsIntranodeComm_J ncParent, long pNatComm) throws Exception
	{	this.ncParent = ncParent;
		pNatobj = 0;
		createNative(iConnectTimeout, iBlockTimeout, pNatComm);
	}


	public void write(int iByte) throws IOException
	{	write(new byte[] { (byte) iByte }, 0, 1);
	}


	////////////////////////////////////////////////////////////////////////////
	/////
	///// Native methods
	/////

	protected native int createNative(int iConnectTimeout, int iBlockTimeout,
									  long pNatComm) throws Exception;

	public native int destroyNative() throws Exception;

	public native void write(byte[] ab, int iOffset, int iLength) throws IOException;
}
