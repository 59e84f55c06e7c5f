package torrivo.server;

///////////////////////////////////////////////////////////////////////////
//
//	Description: This class runs in the background on the Java servlet side,
// contacting the Web server when it is down and receiving control notices.
//

class rsIntranodeMonitorThread extends Thread
{	long pNatobj;
	rsIntranodeServer_J nsParent;


	rsIntranodeMonitorThread(rsIntranodeServer_J nsParent, long pNatobj)
	{	this.nsParent = nsParent;
		this.pNatobj = pNatobj;
	}


	public void run()
	{	try
		{ while (nsParent.monitorIsRunning())
		  { // Web server found yet?
		    if (!nsParent.webServerIsUp())
		    { nsParent.tryContact(this.pNatobj);
		    }

		    // Pick up any pending control notices
		    nsParent.receiveControlNotices(this.pNatobj);

		    try
		    { Thread.sleep(500);
		    } catch (InterruptedException e)
		    { // Don't really care...
		    }
		  }
		} catch (Exception e)
		{ nsParent.setMonitorRunning(false);
		} finally
		{ cleanUp();
		}
	}


	private void cleanUp()
	{
	}
}
