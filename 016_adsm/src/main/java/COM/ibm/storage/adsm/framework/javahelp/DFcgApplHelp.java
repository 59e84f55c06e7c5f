/*
 * Locates and shows a JavaHelp help set for the application window. The constructor stores the
 * help set file name and resolves install directories from system properties into static fields
 * that every instance shares. displayHelp then lazily builds a HelpSet from a jar URL made of that
 * directory, the locale directory and the name, retrying once with an alternative name. It then
 * creates a DefaultHelpBroker, places the help window beside the calling window and shows the
 * requested topic. isDisplayed reads that same static broker state.
 */
package COM.ibm.storage.adsm.framework.javahelp;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.help.BadIDException;
import javax.help.DefaultHelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;

public class DFcgApplHelp implements DFcgNLSMsgs
{
	/**
	 * Loaded on the first successful displayHelp call and reused afterwards; it is not reloaded
	 * even if the constructor runs again with another name.
	 */
	private static HelpSet hs = null;

	private static URL hsURL = null;

	private static DefaultHelpBroker hb = null;

	/**
	 * The fallback in displayHelp rewrites this in place, so after one failed load it keeps the
	 * alternative name.
	 */
	private static String helpSetName = null;

	private static String DSM_DIR = null;

	private static String DSM_ROOT = null;

	public DFcgApplHelp(String aHelpSetName)
	{
		// All fields are static, so each construction overwrites the values used by every caller.
		helpSetName = aHelpSetName;
		// On Windows the properties are used as given, with only a trailing backslash ensured; no
		// default directory is chosen when they are unset.
		if (System.getProperty("os.name").startsWith("Win"))
		{
			DSM_DIR = System.getProperty("DSM_DIR");
			if ((DSM_DIR != null) && !DSM_DIR.endsWith("\\"))
			{
				DSM_DIR = DSM_DIR + "\\";
			}
			DSM_ROOT = System.getProperty("DSM_ROOT");
			if ((DSM_ROOT != null) && !DSM_ROOT.endsWith("\\"))
			{
				DSM_ROOT += "\\";
			}
		}
		else
		{
			DSM_DIR = System.getProperty("DSM_DIR");

			if ((DSM_DIR == null) || (DSM_DIR.equals("")))
			{
				// The switch on the constant 1 always enters case 1, and a missing file falls
				// through to the next case. With only the /usr file present, case 1 falls through
				// and case 2 sets the /usr path and breaks. With neither file present, the /opt
				// path is set.
				switch (1)
				{
					case 1:
						File aFile = new File("/opt/tivoli/tsm/client/ba/bin/dsm.sys");
						if (aFile.exists())
						{
							DSM_DIR = "/opt/tivoli/tsm/client/ba/bin";
							break;
						}

					case 2:
						aFile = new File("/usr/tivoli/tsm/client/ba/bin/dsm.sys");
						if (aFile.exists())
						{
							DSM_DIR = "/usr/tivoli/tsm/client/ba/bin";
							break;
						}
						else
						{
							DSM_DIR = "/opt/tivoli/tsm/client/ba/bin";
						}

					default:
						DSM_DIR = "/opt/tivoli/tsm/client/ba/bin";
						break;
				}
			}

			// A trailing separator lets the locale directory and file name be appended directly.
			if ((DSM_DIR != null) && !DSM_DIR.endsWith("/"))
			{
				DSM_DIR = DSM_DIR + "/";
			}
			DSM_ROOT = System.getProperty("DSM_ROOT");
			if ((DSM_ROOT != null) && !DSM_ROOT.endsWith("/"))
			{
				DSM_ROOT += "/";
			}
		}
	}

	public static void displayHelp(String anID, Window aWindow)
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
		{
			DFcgTrace.trPrintf("Entering DFcgApplHelp.displayHelp(" + anID + ", Window)");
		}
		if (hs == null)
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
			{
				DFcgTrace.trPrintf("DFcgApplHelp.displayHelp() -> Trying to load HelpSet File URL: jar:file:"
						+ DSM_DIR + DFcgNLS.getLocaleDir() + helpSetName);
			}
			try
			{
				// DSM_DIR takes precedence over DSM_ROOT; with neither set, the URL is built from
				// the locale directory alone.
				if (DSM_DIR != null && !DSM_DIR.equals(""))
				{
					hsURL = new URL("jar:file:" + DSM_DIR + DFcgNLS.getLocaleDir() + helpSetName); //$NON-NLS-1$
				}
				else if (DSM_ROOT != null && !DSM_ROOT.equals(""))
				{
					hsURL = new URL("jar:file:" + DSM_ROOT + DFcgNLS.getLocaleDir() + helpSetName); //$NON-NLS-1$
				}
				else
				{
					// Last Resort: Try without DSM_DIR/DSM_ROOT:
					hsURL = new URL("jar:file:" + DFcgNLS.getLocaleDir() + helpSetName); //$NON-NLS-1$
				}
			}
			catch (MalformedURLException e)
			{
				System.out.println("Could not load HelpSet from location :" + hsURL);
				System.out.println("DFcgApplHelp.displayHelp() -> MalformedURLException");
			}
			// Create the HelpSet from the computed URL:
			try
			{
				// If URL creation failed above, hsURL keeps its previous value here, which is null
				// on the first attempt.
				hs = new HelpSet(null, hsURL);
				if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
				{
					DFcgTrace.trPrintf("DFcgApplHelp.displayHelp() -> HelpSet created with name : "
							+ hs.getTitle());
				}
			}
			catch (HelpSetException e)
			{
				System.out
						.println("DFcgApplHelp.displayHelp() -> HelpSetException:Could not create Helpset from location : "
								+ hsURL);

				// Fall back to the alternative help set (tsmxhelp.jar / TSMXHelp.hs)
				helpSetName = helpSetName.replaceAll("tsmhelp.jar", "tsmxhelp.jar"); //$NON-NLS-1$ //$NON-NLS-2$
				helpSetName = helpSetName.replaceAll("TSMHelp.hs", "TSMXHelp.hs"); //$NON-NLS-1$ //$NON-NLS-2$
				System.out.println("Trying HelpSet '" + helpSetName + "' instead.");
				// Retry Helpset creation:
				try
				{
					if (DSM_DIR != null && !DSM_DIR.equals(""))
					{
						hsURL = new URL("jar:file:" + DSM_DIR + DFcgNLS.getLocaleDir() + helpSetName); //$NON-NLS-1$
					}
					else if (DSM_ROOT != null && !DSM_ROOT.equals(""))
					{
						hsURL = new URL("jar:file:" + DSM_ROOT + DFcgNLS.getLocaleDir() + helpSetName); //$NON-NLS-1$
					}
					else
					{
						// Last Resort: Try without DSM_DIR/DSM_ROOT:
						hsURL = new URL("jar:file:" + DFcgNLS.getLocaleDir() + helpSetName); //$NON-NLS-1$
					}
				}
				catch (MalformedURLException e1)
				{
					System.out.println("Could not load HelpSet from location :" + hsURL);
					System.out.println("DFcgApplHelp.displayHelp() -> MalformedURLException");
				}
				try
				{
					hs = new HelpSet(null, hsURL);
					if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
					{
						DFcgTrace.trPrintf("DFcgApplHelp.displayHelp() -> HelpSet created with name : "
								+ hs.getTitle());
					}
				}
				catch (HelpSetException e2)
				{
					System.out
							.println("DFcgApplHelp.displayHelp() -> HelpSetException:Could not create Helpset from location : "
									+ hsURL);
				}
			}
		}
		// A new broker is built when none exists or when the existing one belongs to a different
		// HelpSet.
		if ((hs != null) && (hb == null || hb.getHelpSet() != hs))
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
			{
				DFcgTrace.trPrintf("DFcgApplHelp.displayHelp() -> Trying to create HelpBroker ...");
			}
			hb = new DefaultHelpBroker(hs);
			hb.setDisplayed(true);

			// Hide the newly created help window again right away; it is
			// placed, sized and shown below.
			hb.setDisplayed(false);
		}

		// Placement happens only while the help window is hidden, so a help window that is already
		// showing keeps its position.
		if ((aWindow != null) && (hb != null) && !hb.isDisplayed())
		{
			// When the calling window is no taller than 200 pixels, the help window keeps its
			// default placement.
			if (aWindow.getSize().height > 200)
			{
				hb.setActivationWindow(aWindow);
				try
				{
					// Example: screen 1280x1024, window 900x600. A width of 500 does not fit
					// beside 900, so it shrinks to 380. The help window becomes 380x600, the
					// application moves to (0,212) and help to (900,212), so the pair sits side by
					// side and centered.
					Dimension aScreenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
					int aNewHeight = aWindow.getSize().height;
					int aNewWidth = 500;
					if (aScreenSize.width < (aNewWidth + aWindow.getSize().width))
					{
						aNewWidth = aScreenSize.width - aWindow.getSize().width;
					}
					// If 200 pixels or fewer remain beside the window, nothing is resized or
					// moved.
					if (aNewWidth > 200)
					{
						hb.setSize(new java.awt.Dimension(aNewWidth, aNewHeight));
						aWindow.setLocation(
								(aScreenSize.width - aWindow.getSize().width - aNewWidth) / 2,
								(aScreenSize.height - aWindow.getSize().height) / 2);
						hb.setLocation(new java.awt.Point(
								(aScreenSize.width - aWindow.getSize().width - aNewWidth) / 2 + aWindow.getSize().width,
								(aScreenSize.height - aWindow.getSize().height) / 2));
					}
				}
				catch (Exception e)
				{
					// Do nothing, no location and size changes if exception was raised
				}
			}
		}

		try
		{
			if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_HELP))
			{
				DFcgTrace.trPrintf("DFcgApplHelp.displayHelp() -> Display Help for ID : " + anID);
			}
			// The activation window is set again here because the placement block above may have
			// been skipped.
			if (aWindow != null)
			{
				hb.setActivationWindow(aWindow);
			}
			// An unknown ID raises BadIDException and the topic is not shown; any other failure,
			// including a null broker, goes to the generic handler.
			hb.setCurrentID(anID);
			hb.setDisplayed(true);
		}
		catch (BadIDException ex)
		{
			System.out.println("DFcgApplHelp.displayHelp() -> BadIDException:Wrong ID specified "
					+ anID);
			ex.printStackTrace();
		}
		catch (Exception ex)
		{
			System.out.println("DFcgApplHelp.displayHelp() -> Exception:Error displaying help");
			ex.printStackTrace();
		}
	}

	public static boolean isDisplayed()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
		{
			DFcgTrace.trPrintf("DFcgApplHelp.isDisplayed()");
		}
		// Returns false until a broker has been created.
		if (hb == null)
		{
			return false;
		}
		return hb.isDisplayed();
	}

	/**
	 * Only writes a trace line; it neither reads nor changes the help window.
	 */
	public static void adjustLocation()
	{
		if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_SM_TREE))
		{
			DFcgTrace.trPrintf("DFcgApplHelp.adjustLocation()");
		}
	}

}
