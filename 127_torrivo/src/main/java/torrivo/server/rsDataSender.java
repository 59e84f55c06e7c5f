package torrivo.server;

import java.net.InetAddress;
import java.net.Socket;

/**
 *  Makes the outbound link to the Torrivo Configurator that will
 *  handle the data: an rsSenderThread connects, and the caller waits
 *  for it no longer than the time-out.
 *
 */
public class rsDataSender
{
    /*******************************************************************
     *  Connect to the Configurator.
     *
     *  @param inaServer Address of the Configurator
     *  @param iPort     Port of the Configurator
     *  @param lTimeOut  Milliseconds to wait for the connection
     *  @return Connected socket
     *  @exception Exception The connection failed or timed out
     *******************************************************************/
    public Socket connect(InetAddress inaServer, int iPort, long lTimeOut)
	throws Exception
    {
	rsSenderThread rstLink = new rsSenderThread(this, inaServer, iPort);

	synchronized (rstLink)  {
	    rstLink.start();
	    rstLink.wait(lTimeOut);

	    if (rstLink.socket() != null)  {
		return(rstLink.socket());
	    }
	    if (rstLink.errorCondition() != null)  {
		throw rstLink.errorCondition();
	    }
	    // Too late: a connection made from now on is dropped
	    rstLink.shutdown();
	}
	throw new java.io.InterruptedIOException("No connection to " +
						  inaServer + ":" + iPort +
						  " within " + lTimeOut + " ms");
    }
}
/* end class rsDataSender */
