/*
 * An applet that shows one button per configured action and opens a URL when a button is clicked.
 * The URL is built from that action's parameters plus the "subject" parameter of each selected
 * participant applet. Selector applets register here and report clicks through itemStateChanged.
 * That method enables a button only when every selected participant accepts the action and their
 * count lies within the action's MINTARGETS and MAXTARGETS limits. A static table of live
 * instances lets selectors find one by its "name" parameter.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Panel;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ActionCenter extends java.applet.Applet {
	Thread timer;
	/**
	 * Keyed and valued by the applet itself, shared by every ActionCenter of this class; created
	 * lazily by the first init.
	 */
	private static Hashtable instances;
	final Panel managePanel = new Panel();
	Color background;
	Vector registrants = new Vector(10);//ParticipantSelectable
	Vector selectedItems = new Vector(10);//selected ParticipantSelectorButtonApplets
	final int initialActionsCapacity = 5;
	Vector actionButtons = new Vector(initialActionsCapacity);
	/**
	 * Parallel to actionButtons and actionMINTARGETS: index i holds the limit for button i, and
	 * init appends to all three together.
	 */
	Vector actionMAXTARGETS = new Vector(initialActionsCapacity);
	Vector actionMINTARGETS = new Vector(initialActionsCapacity);
	/**
	 * Set only inside the action-parsing loop in init, so it stays false when there is no
	 * "Actions" parameter.
	 */
	private boolean onlyOne;


	/**
	 * Returns false when arg matches no button label, so the event goes unhandled; otherwise it
	 * navigates and returns true even if showing the page failed.
	 */
	public synchronized boolean action(java.awt.Event evt, Object arg) {
		int actionIndex = -1;
		
		//find the index of the action button whose label matches arg
		for (int i =0; i < actionButtons.size(); i++) {
			if ( ((Button)actionButtons.elementAt(i)).getLabel().equals(arg))
				actionIndex = i;
		}
		//bad arg, so abort.
		if (actionIndex == -1)
			return false;
		
		//set up the url.  this button was clicked
		String thisAction = ((Button)evt.target).getLabel();
		// Looks up a parameter named after the clicked label, e.g. label "Mail" reads "MailURL";
		// if absent, the label itself is used as a relative URL.
		String theURL = getParameter(thisAction + "URL");
		if(theURL == null )
			theURL = thisAction;
		
		//set up the targetFrame ref
		String theURLTargetFrame = getParameter(thisAction + "URLTARGETFRAME");
		if (theURLTargetFrame == null)
			theURLTargetFrame = "_self";
		
		//case where nothing on board get out fast
		if (selectedItems.size() == 0 ) {
			try {
				// With nothing selected, the bare URL is shown, resolved against the page's
				// document base.
				getAppletContext().showDocument(new URL(getDocumentBase(), theURL), theURLTargetFrame);
			} catch (Exception e) {
				showDebugStatus("Exception trying to show the " + 
									 thisAction + " URL, " + theURL + " in the frame " + 
									 theURLTargetFrame + ". The exception message was " +  
									 e.getMessage() );
			}
			
			return true;
		}
		
		int numItems = selectedItems.size();
		showStatus("Processing " + numItems + " item(s).");
		
		String tempURL = "";
		// An existing query gets subjects appended with "&"; otherwise "?" starts one. For
		// example, "send.cgi" with subjects "a b" and "c" gives "send.cgi?&subject=a+b&subject=c".
		if (theURL.indexOf("?") > -1) 
			tempURL = "";
		else
			tempURL = "?";
	
		for (int i=0; i < numItems; i++) {
			String subject = ((Applet)selectedItems.elementAt(i)).getParameter("subject");
			
			tempURL += "&subject=" + URLEncoder.encode(subject);	
		}
		
		try { 
			String fullURL = theURL + tempURL;
			getAppletContext().showDocument(new URL(getDocumentBase(), fullURL), theURLTargetFrame);
		} catch (Exception e) {
			showDebugStatus("Exception trying to show the " + 
									 thisAction + " URL, " + theURL + " in the frame " + 
									 theURLTargetFrame + ". The exception message was " +  
									 e.getMessage() );	
		}
	
		
		//assume we were successful
		return true;
	}
	
	/**
	 * Deselects and unregisters registrants other than justme, working from the end of the list.
	 * If the list ends up empty, justme is registered again and marked selected.
	 */
	public void clearAllSubjects(Object justme) {
		Object pSelector = null;
		
		try {
				// Walks backwards so removing element i never shifts the indices still to be
				// visited.
				for (int i=registrants.size() - 1; i >= 0; i--) {
					
					pSelector = (ParticipantSelectorButtonApplet)registrants.elementAt(i);
					
					if (pSelector != justme) {
						registrants.removeElement(pSelector);
						selectedItems.removeElement(pSelector);
						((ParticipantSelectorButtonApplet)pSelector).setSelected(false);
						((ParticipantSelectorButtonApplet)pSelector).repaint();
					}
				}  
			}
			catch (ArrayIndexOutOfBoundsException e) {
				//just ran out
				System.err.println("catch exception here now");
			}
			catch (Exception e) {
				//some other exception
				System.err.println("another exception");
			}
			
			// The list empties only when justme was not registered, so justme is then added and
			// marked selected.
			if (registrants.size() == 0) {
				registerParticipantSelector((ParticipantSelectorButtonApplet)justme);
				((ParticipantSelectorButtonApplet)justme).setSelected(true);
			}
	}
	
	/**
	 * Returns the first instance whose "name" parameter equals name, or null; Hashtable order is
	 * unspecified, so duplicate names give no fixed winner.
	 */
	public static ActionCenter getInstanceNamed(String name) {
		ActionCenter ans = null;
		
		Enumeration e = instances.elements(); 
		while (e.hasMoreElements() && ans == null) {
			ActionCenter next = (ActionCenter)(e.nextElement());
			
			if (next.getParameter("name") != null && next.getParameter("name").equals(name))
				ans = next; 
		}
	
		return ans;
	}
			
	public void destroy() {
		// Dropped from the table so getInstanceNamed cannot return a destroyed applet.
		instances.remove(this);
		super.destroy();
	}
	
	public boolean getOnlyOne() {
		return onlyOne;
	}
		  
	public void init(){
		
		if (instances == null) 
			instances = new Hashtable();
				
		instances.put(this, this);	
			
		System.err.println("Initializing " + toString());
		
		String bgParam = getParameter("bgcolor");
		if ( bgParam == null )
			background = Color.white;
		else 
			background = new Color(Integer.parseInt(bgParam, 16));
		setLayout(new GridLayout(1, 1));
		managePanel.setBackground(background);
		add(managePanel);
	
		String tmp = getParameter("Actions");
		if (tmp!=null) {
			
			// Each pass takes the text before the first space as a label and leaves the rest for
			// the next pass. For example, "Mail Print" yields "Mail" then "Print".
			while (tmp != null) {
				String token = tmp.trim();//now we have a token
				Button b;
				int index = token.indexOf(" ");
				tmp = null;
				if (index > 0) {
					b = new Button(token.substring(0, index));
					tmp = token.substring(index+1);
				}
				else
					b = new Button(token);
				
				actionButtons.addElement(b);
				int maxT = 0;
				
				String maxTStr = getParameter(b.getLabel() + "MAXTARGETS");
				try { 
					// A missing parameter makes parseInt(null) throw NumberFormatException, so the
					// limit falls back to 999 with a status message.
					maxT = Integer.parseInt(maxTStr);
				} catch (NumberFormatException NFE) {
					showDebugStatus("Bad number in "+b.getLabel()+"MAXTARGETS parameter, " + maxTStr);
					maxT = 999;
				}
				actionMAXTARGETS.addElement(new Integer(maxT));
				
				int minT = 0;
				
				String minTStr = getParameter(b.getLabel() + "MINTARGETS");
				try { 
					// A missing or bad MINTARGETS falls back to 0 the same way.
					minT = Integer.parseInt(minTStr);
				} catch (NumberFormatException NFE){
					showDebugStatus("Bad number in "+b.getLabel()+"MINTARGETS parameter, " + minTStr);
					minT = 0;
				}
				actionMINTARGETS.addElement(new Integer(minT));
				
				// No selection exists yet, so only buttons needing zero targets start enabled.
				if (minT == 0)
					b.setEnabled(true);
				else
					b.setEnabled(false);
					
				//see if only one selection at a time is allowed
				try { 
					// A missing "onlyOne" parameter makes equals throw NullPointerException,
					// caught below as false.
					if (getParameter("onlyOne").equals("true"))
						onlyOne = true;
					else
						onlyOne = false;
				} catch (NullPointerException NPE){
					onlyOne = false;//default
				}
			}
		}
	
		// One column with a row per button, built after parsing so the row count is known.
		managePanel.setLayout(new GridLayout(actionButtons.size(), 1));
		for (int i=0; i < actionButtons.size(); i++) {
			Button b = (Button )actionButtons.elementAt(i);
			managePanel.add(b);
			b.addNotify();
			b.setSize(b.getPreferredSize());
		}
		
		setVisible(true);
	}
	
	
	
	/**
	 * Recounts from scratch over every registrant. For example, with MIN 1 and MAX 2, three
	 * selected participants that all accept the action give a count of 3, which is above 2, so the
	 * button is disabled.
	 */
	public synchronized void itemStateChanged(java.awt.Event evt, ParticipantSelectorButtonApplet pPSBA, Vector appletsToBeRepainted) {
		int tempCountArray[] = new int[actionButtons.size()];
		boolean actionValid[] = new boolean[actionButtons.size()];
		
		for (int i=0; i < actionButtons.size(); i++) {
			tempCountArray[i] = 0;
			actionValid[i] = true;
		}
		
		if (onlyOne) {
			// In single-selection mode the other selectors are cleared first, so the count covers
			// pPSBA alone.
			clearAllSubjects(pPSBA);
		}
			
		for (int i=0; i < registrants.size(); i++) {
			ParticipantSelectable curParticipantSelector = (ParticipantSelectable)registrants.elementAt(i);
			
			Object curParticipants[] = curParticipantSelector.getSelectedObjects();
			
			for (int j=0; j < curParticipants.length; j++) {  
				for (int k=0; k < actionButtons.size(); k++) {
					String buttonLabel = ((Button)actionButtons.elementAt(k)).getLabel();
					// One rejecting participant disables the action no matter how many others
					// accept it.
					if ( ((Participant)curParticipants[j]).getActionIsValid(buttonLabel))
						tempCountArray[k]++;
					else //not valid
						actionValid[k] = false;
				}
			}
		}
		
		for (int i=0; i < actionButtons.size(); i++) {
			int max = ((Integer)actionMAXTARGETS.elementAt(i)).intValue();
			int min = ((Integer)actionMINTARGETS.elementAt(i)).intValue();
			int numPartsForThisAction = tempCountArray[i];
			
			
			if  (!(numPartsForThisAction > max  
																		|| numPartsForThisAction  < min
																		|| !actionValid[i])) 		
				((Button)actionButtons.elementAt(i)).setEnabled(true);
			else
				((Button)actionButtons.elementAt(i)).setEnabled(false);
		}//end for actionButtons
	
	}
	
	public synchronized void registerParticipantSelector(Applet p) {
		registrants.addElement(p);
		
	}

	public void showDebugStatus(String theMessage) {
		super.showStatus(theMessage);	
	}

	/**
	 * Flips the selected field of every other registrant without repainting them or changing
	 * selectedItems; length is read once before the loop.
	 */
	public void toggleOtherItemState(Object pSelector) {
		Object otherSelector = null;
	
		int length = registrants.size();
		
		try {	
				for (int i=0; i < length; i++) {
					otherSelector = (ParticipantSelectorButtonApplet)registrants.elementAt(i);
					
					if ( otherSelector != pSelector ) 
						((ParticipantSelectorButtonApplet)otherSelector).selected = !((ParticipantSelectorButtonApplet)otherSelector).selected;
				}  
			}
			catch (ArrayIndexOutOfBoundsException e) {
				//just ran out
				System.err.println("catch exception here later");
			}
			catch (Exception e) {
				//some other exception
				System.err.println("another exception");
			}
	}
}
