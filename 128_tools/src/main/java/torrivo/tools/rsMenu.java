/*
 * Builds a vertical button-bar applet of nine image items and turns presses into page loads in
 * named browser frames. init loads a normal and a pressed image for each slot and ends the JVM if
 * any image fails. It then wraps the images in rsMainItem components; the first slot is the
 * masthead and gets no listener. mousePressed reads the pressed item's id and hands it to
 * showitem, which shows a message in msgframe, loads a control page into workframe, and calls
 * presitem so that slot shows its pressed image. Server URLs are built against getSecureBase, an
 * https form of the code base.
 */
package torrivo.tools;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class rsMenu extends Applet implements MouseListener
{
	private Image im0;
	private Image im1;
	private Image im2;
	private Image im3;
	private Image im4;
	private Image im5;
	private Image im6;
	private Image im7;

	private Image im1p;
	private Image im2p;
	private Image im3p;
	private Image im4p;
	private Image im5p;
	private Image im6p;
	private Image im7p;

	/**
	 * Both arrays are indexed by item id 0 to 8; images holds the normal pictures and pmages the
	 * pressed ones, both filled by AllImages.
	 */
	private Image[]         images            = new Image[9];
	private Image[]         pmages            = new Image[9];
	/**
	 * items and ptems pair up by index: ptems[k] replaces items[k] while slot k shows as pressed.
	 */
	private rsMainItem[]    items             = new rsMainItem[9];
	private rsMainItem[]    ptems             = new rsMainItem[9];

	/**
	 * Taken from the applet size in init and reused as the width whenever start or presitem
	 * resizes the applet to fit the stack.
	 */
	private int     barwidth;
	private int     barheight;

	private Color bkblue = new Color(102,153,204);
	private Dimension menusize;

	/**
	 * One row per parameter, giving name, type and description; getHttpsslport reads the parameter
	 * named in row 0.
	 */
	private static final String[][] astrParmInfo =
	{
		{ "PortSsl",	"Integer",	"Port for HTTPS protocol"	}
	};

public void init()
{
	// The images must exist before any rsMainItem is built from them; on failure the whole JVM
	// exits with status 99.
	if(!AllImages())
	{
		System.out.println("CPSS Applet could not retrieve gif images");
		System.exit(99);
	}
	menusize   = getSize();
	barwidth   = menusize.width;
	barheight  = menusize.height;

	// Create an array of objects in the Menu
	items[0] = new rsMainItem(images[0], 0);
	// Slot 0 uses the normal masthead in both arrays and has no mouse listener, so a press on it
	// never reaches showitem.
	ptems[0] = new rsMainItem(images[0], 0);
	for (int i=1; i<9; i++)
	{
	       	// Create an array of menu item objects
	       	items[i] = new rsMainItem(images[i], i);
	       	items[i].addMouseListener(this);

	       	// Both components of a slot carry the same id, so mousePressed resolves either one to
	       	// that slot.
	       	ptems[i] = new rsMainItem(pmages[i], i);
	       	ptems[i].addMouseListener(this);
	}

	setLayout(new rsVertLayout());
}

public void start()
{
int totalheight = 0;
int idx         = 0;
int maxidx      = 9;

	// Clearing first lets start run again without adding the items twice.
	removeAll();
	setBackground(bkblue);

	for (idx=0; idx<maxidx; idx++)
       	{
		totalheight += items[idx].getSize().height;
       		add(items[idx]);
       	}

	validate();
	// The height becomes the sum of the item heights, so the applet is exactly as tall as the
	// stack.
	setSize(barwidth, totalheight);
}

/**
 * Rebuilds the stack with the pressed image at slot pressed and normal images elsewhere; pressed
 * must be 0 to 8 or the array access throws. For pressed 3 the order is items 0 to 2, ptems 3,
 * then items 4 to 8.
 */
private void presitem(int pressed)
{
int total = 0;
int idx   = 0;
int maxidx    = 9;

	removeAll();
	setBackground(bkblue);

	for (idx=0; idx<pressed; idx++)
       	{
		total += items[idx].getSize().height;
       		add(items[idx]);
       	}
	total += ptems[pressed].getSize().height;
	add(ptems[pressed]);
	for (idx=pressed+1; idx<maxidx; idx++)
       	{
		total += items[idx].getSize().height;
       		add(items[idx]);
       	}

	validate();
	setSize(barwidth, total);
}

void showitem(int i)
{
URL url = null;
URL secureURL = null;

String servername = null;
InputStream scr;
URLConnection scs;

	try
	{
		secureURL = getSecureBase() ;

		// show message via rsMsgctrl
		if(i != 8)
		{
			url = new URL( secureURL, "../cgi/rsMsgctrl/MSG_2108");
			this.getAppletContext().showDocument(url, "msgframe");
		}

		switch(i)
		{
			// Item 1 also clears the message bar with message 0. Items 1 to 7 map to rsSsctrl
			// pages 3 to 9, that is the id plus two.
			case 1:
			{
				url = new URL( secureURL, "../cgi/rsMsgctrl/0");
				this.getAppletContext().showDocument(url, "msgframe");
				url = new URL( secureURL, "../cgi/rsSsctrl/3");
				break;
			}
			case 2: url = new URL( secureURL, "../cgi/rsSsctrl/4"); break;
			case 3: url = new URL( secureURL, "../cgi/rsSsctrl/5"); break;
			case 4: url = new URL( secureURL, "../cgi/rsSsctrl/6"); break;
			case 5: url = new URL( secureURL, "../cgi/rsSsctrl/7"); break;
			case 6: url = new URL( secureURL, "../cgi/rsSsctrl/8"); break;
			case 7: url = new URL( secureURL, "../cgi/rsSsctrl/9"); break;
			case 8: 
			{
				// Item 8 marks itself pressed before the network fetch, because its path returns
				// early and skips the presitem call at the end.
				presitem(i);

				// The server name is read relative to the plain code base, not the secure one.
				// Caching is off so each press fetches it anew.
				url = new URL(getCodeBase(), "../cgi/rsSsinit/srvrCS"); 
				scs = url.openConnection();
				scs.setUseCaches(false);

 				if (( scr = scs.getInputStream()) != null)
				{
					BufferedReader reader = new BufferedReader(new InputStreamReader(scr));
					try
					{
						// Only the first line of the reply is used as the host name.
						servername = reader.readLine();
					}
					finally
					{
						reader.close();
					}
				}

				// With no name, the page resolves against the secure base. Otherwise an absolute
				// https URL is built on that host with the protocol's default port.
				if (servername == null || servername.equals(""))
				{
					url = new URL( secureURL, "../html/renroZo.html");
				}
				else
				{
					url = new URL("https", servername, "/html/" + "renroZo.html");
				}

				this.getAppletContext().showDocument(url, "_blank");
				return;
			}
		}

		// Reached for ids 1 to 7, with the rsSsctrl page chosen above.
		this.getAppletContext().showDocument(url, "workframe");
	}
	catch (Exception e)
	{
		// url is still null if getSecureBase failed before any URL was built. In every case the
		// error is only printed, and presitem below still marks the item pressed.
		if (url == null)
		{
			System.out.println("rsMenu URL not found  : ");
		}
		else
		{
			System.out.println("rsMenu URL not found  :  " + url.toString());
		}
	}

	presitem(i);
}

/**
 * Loads both image sets. Tracker ids run 1 to 18, one per image. status becomes false if
 * waitForAll throws or any image fails to load.
 */
boolean AllImages()
{
int idx = 0;
boolean status=true; URL codeBase=getCodeBase();
MediaTracker tracker = new MediaTracker(this);

	// button images, then pressed button images
	images[0] = getImage(codeBase, "../graphics/rsMasthead.gif");

	tracker.addImage(images[0], ++idx);
	images[1] = getImage(codeBase, "../graphics/enus/rsItrobutn.gif");
	tracker.addImage(images[1], ++idx);
	images[2] = getImage(codeBase, "../graphics/enus/rsStatbutn.gif");
	tracker.addImage(images[2], ++idx);
	images[3] = getImage(codeBase, "../graphics/enus/rsProbbutn.gif");
	tracker.addImage(images[3], ++idx);
	images[4] = getImage(codeBase, "../graphics/enus/rsCommbutn.gif");
	tracker.addImage(images[4], ++idx);
	images[5] = getImage(codeBase, "../graphics/enus/rsStorbutn.gif");
	tracker.addImage(images[5], ++idx);
	images[6] = getImage(codeBase, "../graphics/enus/rsUserbutn.gif");
	tracker.addImage(images[6], ++idx);
	images[7] = getImage(codeBase, "../graphics/enus/rsCodebutn.gif");
	tracker.addImage(images[7], ++idx);
	images[8] = getImage(codeBase, "../graphics/enus/rsCopyBtn.gif");
	tracker.addImage(images[8], ++idx);

	// Slot 0 of the pressed set reuses the masthead picture.
	pmages[0] = getImage(codeBase, "../graphics/rsMasthead.gif");
	tracker.addImage(pmages[0], ++idx);
	pmages[1] = getImage(codeBase, "../graphics/enus/rsItropres.gif");
	tracker.addImage(pmages[1], ++idx);
	pmages[2] = getImage(codeBase, "../graphics/enus/rsStatpres.gif");
	tracker.addImage(pmages[2], ++idx);
	pmages[3] = getImage(codeBase, "../graphics/enus/rsProbpres.gif");
	tracker.addImage(pmages[3], ++idx);
	pmages[4] = getImage(codeBase, "../graphics/enus/rsCommpres.gif");
	tracker.addImage(pmages[4], ++idx);
	pmages[5] = getImage(codeBase, "../graphics/enus/rsStorpres.gif");
	tracker.addImage(pmages[5], ++idx);
	pmages[6] = getImage(codeBase, "../graphics/enus/rsUserpres.gif");
	tracker.addImage(pmages[6], ++idx);
	pmages[7] = getImage(codeBase, "../graphics/enus/rsCodepres.gif");
	tracker.addImage(pmages[7], ++idx);
	pmages[8] = getImage(codeBase, "../graphics/enus/rsCopyBtnPres.gif");
	tracker.addImage(pmages[8], ++idx);

	try
	{
		// waitForAll blocks until every tracked image has finished or failed; isErrorAny then
		// reports whether any of them failed.
		tracker.waitForAll();
		status = !tracker.isErrorAny();
	}
	catch (Exception ie)
	{
		status = false;
	}

	return (status);
}

	public void mouseClicked(MouseEvent e)
	{
	}
	public void mouseReleased(MouseEvent e)
	{
	}
	public void mouseEntered(MouseEvent e)
	{
	}
	public void mouseExited(MouseEvent e)
	{
	}

public void mousePressed(MouseEvent e)
{
int idx = 0;
	// The cast relies on this listener being registered only on rsMainItem components, as done in
	// init.
	idx = ((rsMainItem)e.getComponent()).getId();

	showitem(idx);
}
// return the parameter information of the applet
public String[][] getParameterInfo() {
	return astrParmInfo;
}
/**
 * Returns the code base unchanged when it is already https; otherwise keeps the host and path and
 * switches to https on the PortSsl port.
 */
public final URL getSecureBase() throws MalformedURLException
{
	URL base = getCodeBase();
	if(!base.getProtocol().equals("https"))
		{
			return(new URL("https", base.getHost(),
				getHttpsslport(), base.getFile()));
		}
	return(base);
}
public final int getHttpsslport()
	{
		// Returns -1 when PortSsl is absent or not an integer; the URL constructor in
		// getSecureBase then uses the default https port.
		String strProp = getParameter(astrParmInfo[0][0]);
		int iPort = -1;
		if(strProp != null)
		{
			try
			{
				iPort = Integer.parseInt(strProp);
			}
			catch(NumberFormatException e)
			{
				iPort = -1;
			}
		}
		return(iPort);
	}

}
