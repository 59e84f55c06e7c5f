/*
 * Calls initializeDM on the local DMDiscovery session bean from its own thread, retrying until the
 * call reports success. It first waits ten seconds. Each round then builds a naming context, looks
 * up and narrows the home, closes the context, creates a session and checks the CmdResult. Every
 * unsuccessful round is followed by another ten-second wait, and an interrupt during any wait ends
 * the thread.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.storage.mdm.common.CmdResult;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class DMInitializerThread implements Runnable
{
	private static final String BOOTSTRAP_PORT = "2809";
	private static final String CONTEXT_FACTORY = "com.ibm.websphere.naming.WsnInitialContextFactory";
	private String jndiName = "corbaname:iiop:localhost:" + BOOTSTRAP_PORT + "#ejb/DMDiscovery";

	public void run()
	{
		final int WAIT_SECONDS = 10;
		final int EJBEXCEPTION_LOGINTERVAL = 60;
		final int EXCEPTION_LOGINTERVAL = 60*10;

		System.out.println("DMInitializerThread: DMDiscovery.initializeDM() not yet called, first try in " + WAIT_SECONDS + " seconds");

		try
		{
			Thread.currentThread().sleep(WAIT_SECONDS*1000);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (e instanceof InterruptedException)
			{
				// Restores the interrupt flag that catching InterruptedException cleared, so
				// whoever owns the thread can still see it.
				Thread.currentThread().interrupt();
				return;
			}
		}

		String PROVIDER_URL = "iiop://localhost:" + BOOTSTRAP_PORT;
		java.util.Properties properties = new java.util.Properties();
		properties.put(Context.PROVIDER_URL, PROVIDER_URL);
		properties.put(Context.INITIAL_CONTEXT_FACTORY, CONTEXT_FACTORY);

		// Counts only the ten-second waits, not the time spent in calls, so across failed rounds
		// it reads 0, 10, 20 and so on.
		int precessedSeconds = 0;
		while (true)
		{
			try
			{
				Context context = new InitialContext(properties);
				DMDiscoveryHome home = null;
				try
				{
					home = 	(DMDiscoveryHome) 	PortableRemoteObject.narrow((org.omg.CORBA.Object) context.lookup(this.jndiName), DMDiscoveryHome.class);
				}
				finally
				{
					// The context is needed only for the lookup and is closed even when the lookup
					// throws.
					context.close();
				}
				DMDiscovery dmd = home.create();

				CmdResult result = dmd.initializeDM();
				if (result != null)
				{
					// Result type 0 is the only outcome that ends the loop. Any other type, or a
					// null result, leads to another round.
					if (result.getResultType() == 0)
					{
						System.out.println("DMInitializerThread: DMDiscovery.initializeDM() was called successfully");
						break;
					}
					else
					{
						System.out.println("DMInitializerThread: DMDiscovery.initializeDM() failed with " + result.getMsgKey() + ", retrying in " + WAIT_SECONDS + " seconds");
					}
				}
				else
				{
					System.out.println("DMInitializerThread: DMDiscovery.initializeDM() returned null, retrying in " + WAIT_SECONDS + " seconds");
				}
			}
			catch (Exception e) 
			{
				// The message prints when the counter is a multiple of 600, that is on the first
				// round and then every 60th round. The stack trace skips round 0, so it first
				// appears at 600.
				if ((precessedSeconds % EXCEPTION_LOGINTERVAL) == 0)
				{
					System.out.println("DMInitializerThread: DMDiscovery creation failed after " + precessedSeconds + " seconds with exception " + e.getMessage());
					System.out.println("DMInitializerThread: DMDiscovery creation might have failed because of WAS takes too long to initialize, or because of JNDI name " + this.jndiName + " is wrong");
				}
				if (((precessedSeconds % EXCEPTION_LOGINTERVAL) == 0) && precessedSeconds > 0)
				{
					e.printStackTrace();
				}
			}

	        try
	        {
	        	Thread.currentThread().sleep(WAIT_SECONDS*1000);
	        }
	        catch (Exception e)
	        {
	        	e.printStackTrace();
	        	if (e instanceof InterruptedException)
	        	{
	        		Thread.currentThread().interrupt();
	        		return;
	        	}
	        }
	        
	        precessedSeconds += WAIT_SECONDS;
		}
	}
}
