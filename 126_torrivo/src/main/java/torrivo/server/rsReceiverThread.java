package torrivo.server;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

///////////////////////////////////////////////////////////////////////////
//
//    Description: This class does the actual work of communicating with a
// client connected to an rsDataReceiver: it reads one request, has it
// processed, and sends back the response.
//

class rsReceiverThread extends Thread
{	private static final ObjectInputFilter requestFilter =
		ObjectInputFilter.Config.createFilter("torrivo.**;java.**;!*");

	private rsDataReceiver drParent;

	private Socket socLink;

	private ObjectInputStream oisRead;

	private ObjectOutputStream oosWrite;


	rsReceiverThread(rsDataReceiver drParent, Socket socLink)
	{	this.drParent = drParent;
		this.socLink = socLink;
		this.oisRead = null;
		this.oosWrite = null;
	}


	public void run()
	{	Object oRequest = null, oResponse;

		try
		{	// Set up the streams...
			oisRead = new ObjectInputStream(socLink.getInputStream());
			oisRead.setObjectInputFilter(requestFilter);
			oosWrite = new ObjectOutputStream(socLink.getOutputStream());
			// Accept the request, perform it, send a response
			oRequest = oisRead.readObject();
			oResponse = drParent.infoProvider().processRequest(oRequest);
			oosWrite.writeObject(oResponse);
		} catch (Exception e)
		{	// Signal the failure to the data provider and record it
			// in the parent's status
			int iErrorType = (oRequest == null) ? 4 : 8;

			drParent.infoProvider().errorNotification(iErrorType, e);
			drParent.iStatus |= iErrorType;
		} finally
		{	cleanUp();
		}
	}


	////////////////////////////////////////////////////////////////////////////
	/////
	///// Clean up
	/////

	private void cleanUp()
	{	try
	   	{ if (oisRead != null) oisRead.close(); } catch (IOException e) {}
	   	try
	   	{ if (oosWrite != null) oosWrite.close(); } catch (IOException e) {}
	   	try
	   	{ if (socLink != null) socLink.close(); } catch (IOException e) {}
		oisRead = null;
		oosWrite = null;
		socLink = null;
	}
}
