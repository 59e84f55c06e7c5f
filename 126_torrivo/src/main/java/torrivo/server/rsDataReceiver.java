package torrivo.server;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Accepts the connections of clients that send requests for storage-server information and
 * hands each to an rsReceiverThread, which has the information provider answer it. Failures of
 * those threads are or-ed into iStatus.
 */
public class rsDataReceiver extends Thread
{
	/** Or of the error types (4 no request read, 8 request failed) the receiver threads met. */
	int iStatus = 0;

	private final rsInfoProvider ipProvider;
	private final ServerSocket ssListen;

	public rsDataReceiver(rsInfoProvider ipProvider, ServerSocket ssListen)
	{	this.ipProvider = ipProvider;
		this.ssListen = ssListen;
		setDaemon(true);
	}

	public rsInfoProvider infoProvider()
	{	return ipProvider;
	}

	public int status()
	{	return iStatus;
	}

	public void run()
	{	try
		{	while (!ssListen.isClosed())
			{	Socket socLink = ssListen.accept();
				new rsReceiverThread(this, socLink).start();
			}
		} catch (IOException e)
		{	if (!ssListen.isClosed())
				ipProvider.errorNotification(1, e);
		}
	}
}
