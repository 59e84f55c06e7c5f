package torrivo.server;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 *  Thread that makes an outbound link to the Torrivo Configurator
 *  that will handle the data.
 *
 *
 */
class rsSenderThread extends Thread
{
    private rsDataSender dsParent;
    private Socket socLink;
    private InetAddress inaServer;
    private int iPort;
    private boolean bShutdown;

    private Exception excErr;

    /*******************************************************************
     *  Constructor for passing initialization information.
     *******************************************************************/

    rsSenderThread(rsDataSender dsParent, InetAddress inaServer,
		   int iPort)
    {
	this.dsParent = dsParent;
	socLink = null;
	this.inaServer = inaServer;
	this.iPort = iPort;
	bShutdown = false;
	excErr = null;
    }

    /*******************************************************************
     *  Return the address of the socket that has been created
     *  (assuming it has).
     *
     *  @return Socket connection; null if no socket yet
     *******************************************************************/

    public Socket socket()
    {
	return(socLink);
    }

    /*******************************************************************
     *  Return details of any error condition
     *
     *  @return Exception
     *******************************************************************/

    public Exception errorCondition()
    {
	return(excErr);
    }

    /*******************************************************************
     *  Set into shutdown mode, so we can fix things up if we happen
     *  to connect when we shouldn't any more.
     *******************************************************************/

    public synchronized void shutdown()
    {
	bShutdown = true;
    }

    /*******************************************************************
     *  Make a connection to the specified client, and then notify
     *  any waiting caller unless shutting down.
     *******************************************************************/

    public void run()
    {
	try  {
	    this.socLink = new Socket(inaServer, iPort);
	    synchronized (this)  {
		if (bShutdown)  {
		    // Connected after being told not to.  Fix it.
		    this.socLink.close();
		    this.socLink = null;
		}
		else  {
		    // Connected successfully.  Notify the caller.
		    this.notifyAll();
		}
	    }
	}
	catch (Exception e)  {
	    // Connection failed; drop the socket and record the error.
	    synchronized (this)  {
		try  {
		    if (this.socLink != null)  {
			this.socLink.close();
		    }
		}
		catch (IOException e1)  {
		    // socLink is unusable in any case
		}
		this.socLink = null;
		if (! bShutdown)  {
		    this.notifyAll();
		}
		excErr = e;
	    }
	}
    }

}

/* end class rsSenderThread */
