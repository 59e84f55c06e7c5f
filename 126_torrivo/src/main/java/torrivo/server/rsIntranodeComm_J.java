/*
 * Wraps a native communication object, whose handle is kept in pNatobj, for links between the Info
 * server and servlet managers on the same node. The argument constructor creates the native object
 * and becomes its owner, and finalize destroys it only when owned. The acquire methods hand out
 * stream objects bound to this instance and its handle, which the release methods later tear down
 * natively.
 */
package torrivo.server;

import java.io.InputStream;
import java.io.OutputStream;

///////////////////////////////////////////////////////////////////////////
//
//	Description: This class manages communication between the Info server
// and the Java servlet managers running on the same node, through native
// methods.
//

public class rsIntranodeComm_J
{	protected long pNatobj;
	/**
	 * Set only after createNative returns, so a constructor that throws leaves it false and
	 * finalize skips destroyNative.
	 */
	protected boolean bOwner;

	static
	{	System.loadLibrary("iit");
	}

	public rsIntranodeComm_J() throws Exception
	{   pNatobj = 0;
		bOwner = false;
	}


    public rsIntranodeComm_J(String strServer, String strService,
				             int iFailureTimeout, int iFailuresToRetire,
				             int iFixedSuballoc) throws Exception
    {

		bOwner = false;
		pNatobj = 0;
		createNative(strServer, strService, iFixedSuballoc);
		bOwner = true;
   		
   	}

   public void finalize()
   {	if (bOwner)
		{	try
   		{	destroyNative();
   		} catch (Exception e) {
   		}
   	}
   }


   ////////////////////////////////////////////////////////////////////////////
   /////
   ///// Public methods
   /////

    public long nativeObject()
    {	return pNatobj;
    }


	public InputStream acquireInputStream(int iConnectTimeout, int iBlockTimeout)
		throws Exception
	{	InputStream isResult;

		// Each call builds a new stream that shares this instance's native handle.
		isResult = new rsInputStreamIntranode_J(iConnectTimeout, iBlockTimeout,
			   									this, pNatobj);

		return isResult;
	}


	public OutputStream acquireOutputStream(int iConnectTimeout, int iBlockTimeout)
		throws Exception
	{	OutputStream osResult;

		osResult = new rsOutputStreamIntranode_J(iConnectTimeout, iBlockTimeout,
												 this, pNatobj);

		return osResult;
	}


	public void releaseInputStream(InputStream isExisting) throws Exception
	{	if (isExisting instanceof rsInputStreamIntranode_J)
		{	rsInputStreamIntranode_J ientExisting =
			(rsInputStreamIntranode_J) isExisting;

			// Only streams of the intranode type are torn down; any other stream passed in is left
			// as it is.
			ientExisting.destroyNative();
		}
	}


	public void releaseOutputStream(OutputStream osExisting) throws Exception
	{	if (osExisting instanceof rsOutputStreamIntranode_J)
		{	rsOutputStreamIntranode_J oentExisting =
			(rsOutputStreamIntranode_J) osExisting;

			oentExisting.destroyNative();
		}
	}


	////////////////////////////////////////////////////////////////////////////
	/////
	///// Native methods
	/////

	protected native int createNative(String strServer, String strService,
							   		  int iFixedSuballoc) throws Exception;

	public native int destroyNative() throws Exception;

	public native boolean lifeSign();
}
