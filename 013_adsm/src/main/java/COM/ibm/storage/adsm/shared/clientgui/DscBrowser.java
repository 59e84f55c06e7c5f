/*
 * Opens a URL in a browser on a background thread, so the caller does not wait for the browser.
 * For application types 1 and 3 it builds a native command from the os.name property and runs it
 * through displayURLbyCommand, which reports success only on exit code 0. On systems other than
 * Windows and Mac it tries six commands in turn until one succeeds. For types 0 and 2 it asks the
 * parent applet's context to show the page. A failed attempt ends in an error dialog, and any
 * other type does nothing.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JOptionPane;

/*****************************************************************
** Class:
**  DscBrowser (Dsm Commandline Browser Class)
**
** Purpose:
**  Calls a browser and displays internet URL locations.
*****************************************************************/
public class DscBrowser implements DscrIConst, DFcgNLSMsgs
{
	/*****************************************************************
	** Variables
	*****************************************************************/
	private static String p_sCommand					= null;
	/**
	 * Static and written by each displayURL thread, so concurrent calls share it.
	 */
	private static String p_sOperatingSystem			= "";
	/**
	 * These instance fields hold the simple class name for trace text; the static methods declare
	 * locals with the same names and use those instead.
	 */
	protected String p_sClassName 						= getClass().getName().substring(getClass().getName().lastIndexOf( "." ) + 1);
	protected String ENTERING 							= "Entering " + p_sClassName + ".";
	protected String INSIDE 							= "" +  p_sClassName + ".";
	
	/*****************************************************************
	**  'displayURL'
	**
	**  Purpose:
	**       Calls a browser and displays internet URL locations.
	**
	**  Parameters:
	**       i_Parent                 -  Sets the parent Frame or JApplet.
	**       urlString                -  The URL to display.
	**       i_iApplicationType       -  Sets whether to start the browser as local command or in an java applet.
	*****************************************************************/
	public static void displayURL(final Object i_Parent, final String urlString, final int i_iApplicationType)
	{
		final String p_sClassName = "DscBrowser";
		final String ENTERING = "Entering " + p_sClassName + ".";
		final String INSIDE = "" +  p_sClassName + ".";
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "displayURL(Parent, " + urlString + ", " + i_iApplicationType + ")");		
		// The work runs on a new thread because displayURLbyCommand blocks until the browser
		// command exits.
		new Thread()
		{
			public void run()
			{
				if (i_iApplicationType == 1 || i_iApplicationType == 3)
				{
					// Get current operating system
					p_sOperatingSystem = System.getProperty("os.name");
					if (p_sOperatingSystem!=null && p_sOperatingSystem.startsWith("Windows"))
					{
						// rundll32 passes the URL to the system's default handler for it; the URL
						// is given as it is.
						if (!displayURLbyCommand("rundll32 url.dll,FileProtocolHandler "+urlString))
						{
							JOptionPane.showMessageDialog(null, 
															"\n\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_WIN_BROWSER_ERROR, new Object[]{"'rundll32 url.dll,FileProtocolHandler\n" + urlString + "'"}),
															DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
															JOptionPane.ERROR_MESSAGE);
						}
					}
					// Macintosh
					else if (p_sOperatingSystem!=null && p_sOperatingSystem.startsWith("Mac"))
					{
						// Spaces become %20 because exec splits the command string on whitespace;
						// other characters pass unchanged.
						if (!displayURLbyCommand("/usr/bin/open " + urlString.replaceAll(" ", "%20")))
						{
							JOptionPane.showMessageDialog(null, 
															"\n\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_UNIX_BROWSER_ERROR, new Object[]{"Safari"}),
															DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
															JOptionPane.ERROR_MESSAGE);
						}
					}
					else // any other system
					{
						// Each command is tried only after the previous one failed to start or
						// exited non-zero; the first one that exits 0 ends the chain.
						if (!displayURLbyCommand("mozilla " + urlString))
						{
							if (!displayURLbyCommand("mozilla -remote openURL(" + urlString + ")"))
							{
								if (!displayURLbyCommand("netscape -remote openURL(" + urlString + ")"))
								{
									if (!displayURLbyCommand("netscape " + urlString))
									{
										if (!displayURLbyCommand("firefox " + urlString))
										{
											if (!displayURLbyCommand("firefox -remote openURL(" + urlString + ")"))
											{
												JOptionPane.showMessageDialog(null, 
																				"\n\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_UNIX_BROWSER_ERROR, new Object[]{"mozilla, netscape, firefox"}),
																				DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
																				JOptionPane.ERROR_MESSAGE);
											}
										}
									}
								}
							}
						}
					}
				}
				else if (i_iApplicationType == 0 || i_iApplicationType == 2)
				{
					// Only an applet parent can show the page; any other parent, or null, goes
					// straight to the error dialog.
					if (i_Parent != null && i_Parent instanceof JApplet)
					{
						URL url = null;
						try
						{
							if (urlString.startsWith("http://")) 
								url = new URL(urlString);
							else 
								url = new URL("http://" + urlString);
							
							((JApplet)i_Parent).getAppletContext().showDocument(url,"_blank");
							
							// Returning here skips the error dialog once the page request has been
							// handed over.
							return;
						}
						catch (MalformedURLException me)
						{
							DFcgTrace.trPrintf(INSIDE + "displayURL() ->  MalformedURLException: " + urlString);
							me.printStackTrace();
						}
					}
					else	
						DFcgTrace.trPrintf(INSIDE + "displayURL() ->  Parent is null or not an applet instance!");
					
					// Reached after a MalformedURLException or when the parent is not an applet.
					JOptionPane.showMessageDialog(null, 
													"\n\n" + DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_APPLET_BROWSER_ERROR, new Object[]{"dsmsm.log"}),
													DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_SM_ERROR_MESSAGE),
													JOptionPane.ERROR_MESSAGE);
				}
			}
		}.start();
	}
	
	
	
	/*****************************************************************
	**  'displayURLbyCommand'
	**
	**  Purpose:
	**       Runs the given command and waits for it to end.
	**
	**  Parameters:
	**       command
	**
	**  Return values:
	**       true if the command ended with exit code 0, else false.
	*****************************************************************/
	private static boolean displayURLbyCommand(String command)
	{		
		final String p_sClassName = "DscBrowser";
		final String ENTERING = "Entering " + p_sClassName + ".";
		final String INSIDE = "" +  p_sClassName + ".";

		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
			DFcgTrace.trPrintf(ENTERING + "displayURLbyCommand(" + command + ")");
	
		// Execute a native command using Runtime.exec
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_BROWSER))
			DFcgTrace.trPrintf(INSIDE + "displayURLbyCommand() -> Trying to open a browser with command: \n\t\t\t'" + command + "' ... ", false);
		
		Process process;		
		try
		{
			// exec with one string splits it on whitespace, so an argument containing spaces
			// becomes several arguments.
			process = Runtime.getRuntime().exec( command );
		}
		catch (Exception e)
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_BROWSER))
			{
				System.out.println("failed!");
				e.printStackTrace();
			}
			else
			{
				DFcgTrace.trPrintf(INSIDE + "displayURLbyCommand() -> Cannot open a browser with command: '" + command + "'");
			}
			// A command that cannot start counts as a failure, letting displayURL go on to the
			// next one.
			return false;
		}
	
		// Wait for end of process
		try
		{		
			if (process != null)
			{
				try
				{
					// The child gets no input, so its standard input is closed at once.
					process.getOutputStream().close();
				}
				catch (IOException e)
				{
				}
				// Output and error are read on their own threads, so a child that fills a pipe
				// buffer cannot stall while waitFor waits for it to exit.
				drainAndClose(process.getInputStream());
				drainAndClose(process.getErrorStream());
				// A non-zero exit falls through to the trace below and returns false.
				if (process.waitFor() == 0)
				{
					if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_BROWSER))
						System.out.println("done!");
					
					return true;
				}
			}
		}
		catch( InterruptedException e )
		{
			// An interruption while waiting also ends in false.
			e.printStackTrace();
		}
		
		DFcgTrace.trPrintf(INSIDE + "displayURLbyCommand() -> Browser did not start with command: '" + command + "'");
		
		return false;
	}	

	private static void drainAndClose(final InputStream in)
	{
		Thread t = new Thread()
		{
			public void run()
			{
				// Reads and discards 1024-byte chunks until end of stream or an I/O error, then
				// closes the stream in every case.
				byte[] buf = new byte[1024];
				try
				{
					while (in.read(buf) != -1)
					{
					}
				}
				catch (IOException e)
				{
				}
				finally
				{
					try
					{
						in.close();
					}
					catch (IOException e)
					{
					}
				}
			}
		};
		// A daemon thread, so a child that keeps its pipes open does not keep the JVM running.
		t.setDaemon(true);
		t.start();
	}
}
