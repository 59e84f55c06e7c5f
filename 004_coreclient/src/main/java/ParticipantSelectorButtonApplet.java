import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A toggle button for one subject. Clicks are reported to an ActionCenter, which enables or
 * disables its actions.
 */
public class ParticipantSelectorButtonApplet 
		extends java.applet.Applet 
		implements ParticipantSelectable {
			
	boolean selected = false;
	
	String myActionCenterName="";
	Applet myActionCenter = null;
	
	/**
	 * The images and their completion flags are static, so all buttons in this class loader share
	 * them. They are built once, at the size of the first button to call prepareImages.
	 */
	static Image selectedImage = null;
	static Image unselectedImage = null; 
	static Image offscreenSelectedImage = null;
	static Image offscreenUnselectedImage = null; 
	static final Vector appletsToBeRepainted = new Vector();
	static boolean selectedImageComplete, unselectedImageComplete;
	
	
	/**
	 * Brings the ActionCenter's selectedItems in line with this button's selected flag, so call it
	 * after the flag has changed.
	 */
	public void addItemListener(Object pSelector) {
		if (selected) {
			((ActionCenter)myActionCenter).selectedItems.addElement(pSelector);
			
			System.out.println("The selected subject is: " + getParameter("subject"));
		}
		else {
			((ActionCenter)myActionCenter).selectedItems.removeElement(pSelector);	
			System.out.println("The deselected subject is: " + getParameter("subject"));
		}
		
		System.err.println("================== end of process ========");		
	}
	
	/**
	 * Returns no participant, or one built from the subject and ValidActions parameters.
	 */
	public Object[] getSelectedObjects() {
		Object ans[];
		if (selected) {
			ans = new Object[1];
			ans[0] = new SimpleParticipant(getParameter("subject"), getParameter("ValidActions"));
		} else 
			ans = new Object[0];
			
		return ans;
	}
	
	/**
	 * When the superclass returns false for a shared image, no more updates are needed. The image
	 * is marked complete and every button waiting on it is repainted.
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
		boolean ans = false;	
		ans = super.imageUpdate(img, infoflags, x, y, width, height);
		
		// case: one of the shared images finished loading
		if(!ans && (img == unselectedImage || img == selectedImage)) {
			if (img == unselectedImage) {
				redrawOffscreen(offscreenUnselectedImage, img);
				unselectedImageComplete = true;
			} else {
				redrawOffscreen(offscreenSelectedImage, img);
				selectedImageComplete = true;
			}
				
			Applet nextApplet = null;
			Enumeration e = appletsToBeRepainted.elements();
			
			while(e.hasMoreElements()) {
				nextApplet = (Applet)e.nextElement();
				nextApplet.repaint();
			}
		} // end if    
		return ans;
	}//end imageUpdate
	
	private static void redrawOffscreen(Image offscreen, Image img) {
		Graphics g = offscreen.getGraphics();
		g.drawImage(img, 0, 0, offscreen.getWidth(null), offscreen.getHeight(null), null);
		g.dispose();
	}
	
	public void init(){
		myActionCenterName = getParameter("ActionCenterName");
		if (myActionCenterName == null)
			myActionCenterName = "ActionCenter";
			
		// Creates the peer so that getSize and createImage in prepareImages have a real component
		// to work with.
		addNotify();
		
		prepareImages(this);
		setVisible(true);
	}
	
	/**
	 * The ActionCenter is looked up at the first click, not in init. selected is flipped before
	 * the ActionCenter recounts, because the recount reads it through getSelectedObjects.
	 */
	public boolean mouseDown(Event e, int x, int y) {
		
		if (myActionCenter == null)
			registerWithMyActionCenter();
			
		selected = !selected;
		
		if (myActionCenter != null && ((ActionCenter)myActionCenter).getOnlyOne())
			((ActionCenter)myActionCenter).toggleOtherItemState(this);
	
		if ( myActionCenter != null) {
			((ActionCenter)myActionCenter).itemStateChanged(new Event(this, 0, null),
																									this,
																									appletsToBeRepainted);
			addItemListener(this);  
		}
		else 
			showStatus("Unable to find ActionCenter applet.");				
		
		repaint();
		return false;
	} 
	
	public void paint(Graphics g) {
	
		// Until the matching image is complete, a plain white rectangle is painted instead.
		if (!isVisible())
			return;
		
		if (!selected) {
	    if(unselectedImageComplete)
				g.drawImage(offscreenUnselectedImage,0,0,this);
	    else {
				g.setColor(Color.white);
				Dimension d = getSize();
				g.fillRect(0, 0, d.width, d.height);
	    }
	} else { // selected
	    if(selectedImageComplete)
				g.drawImage(offscreenSelectedImage,0,0,this);
	    else {
				g.setColor(Color.white);
				Dimension d = getSize();
				g.fillRect(0, 0, d.width, d.height);
	    }
	}
		
		
	}//end paint
	
  /**
   * The image parameter is tried first against the code base, then as an absolute URL. If both
   * fail, a fallback image is drawn instead.
   */
  static synchronized void prepareImages(Applet me) {
		
		// Create the images in the first call of an applet
		if(unselectedImage == null) {
	    
			// First, try the image parameter as a URL relative to the code base
	    try {
				unselectedImage = me.getImage(new URL(me.getCodeBase(),
																							me.getParameter("unselectedImage")));
	    } catch(MalformedURLException e1) {
				    
				try {// Try to create an image from an image parameter that's an absolute URL:
					  
					unselectedImage = me.getImage(new URL(me.getParameter("unselectedImage")));
				} catch(MalformedURLException e2) {
					unselectedImage = null;//clear it in the case of error			  
				}   
	    }
			
	    // Create an off-screen image in which to prepare the image for the screen
			Dimension d = me.getSize();
	    offscreenUnselectedImage = me.createImage(d.width, d.height);
			Graphics offscreenContext = offscreenUnselectedImage.getGraphics();
			
			// If the image was not downloaded, create an image here
	    if(unselectedImage == null) {
				// The fallback has a one-pixel black edge, then gray, then white inset. It is
				// complete at once because nothing is downloaded.
				unselectedImage = offscreenUnselectedImage;
				
				offscreenContext.setColor(Color.black);
				offscreenContext.fillRect(0, 0, d.width, d.height);
				offscreenContext.setColor(Color.gray);
				offscreenContext.fillRect(1, 1, d.width - 1, d.height - 1);
				offscreenContext.setColor(Color.white);
				offscreenContext.fillRect(2, 2, d.width - 3, d.height - 3);
				
				unselectedImageComplete = true;	
	    } else {//draw the downloaded image here
				offscreenContext.drawImage(unselectedImage, 0, 0, d.width, d.height, me);
	    }
	}//endif need unselectedImage
		
		if(selectedImage == null) {
	    
			// First, try the image parameter as a URL relative to the code base
	    try {
				selectedImage = me.getImage(new URL(me.getCodeBase(),
																						me.getParameter("selectedImage")));
	    } catch(MalformedURLException e1) {
				    
				try {// Try to create an image from an image parameter that's an absolute URL:
					  
					selectedImage = me.getImage(new URL(me.getParameter("selectedImage")));
				} catch(MalformedURLException e2) {
					selectedImage = null;//clear it in the case of error			  
				}   
	    }
			
			// Create an off-screen image in which to prepare the image for the screen
			Dimension d = me.getSize();
	    offscreenSelectedImage = me.createImage(d.width, d.height);
			Graphics offscreenContext = offscreenSelectedImage.getGraphics();
			
			// If the image was not downloaded, create an image here
	    if(selectedImage == null) {
				selectedImage = offscreenSelectedImage;
				
				// Draws a check mark with a gray shadow one pixel to the left. For 70x30: xOffset
				// 20, yOffset 10, lines (21,10)-(21,20) and (21,20)-(50,11).
				int xOffset = (d.width * 2) / 7;
				int yOffset = d.height / 3;
				
				offscreenContext.setColor(Color.black);
				offscreenContext.fillRect(0, 0, d.width, d.height);
				offscreenContext.setColor(Color.gray);
				offscreenContext.fillRect(1, 1, d.width - 1, d.height - 1);
				offscreenContext.setColor(Color.white);
				offscreenContext.fillRect(2, 2, d.width - 3, d.height - 3);
				offscreenContext.setColor(Color.black);
				offscreenContext.drawLine(xOffset + 1, yOffset, xOffset + 1, d.height - yOffset);
				offscreenContext.drawLine(xOffset + 1, d.height - yOffset, d.width - xOffset, yOffset + 1);
				offscreenContext.setColor(Color.gray);
				offscreenContext.drawLine(xOffset, yOffset, xOffset, d.height - yOffset);
				offscreenContext.drawLine(xOffset, d.height - yOffset, d.width - xOffset + 1, yOffset);
				
				selectedImageComplete = true;	
	    } else {//draw the downloaded image here
				offscreenContext.drawImage(selectedImage, 0, 0, d.width, d.height, me);
	    }
	}//endif
		
		
	// Each call adds its applet, so imageUpdate can repaint it once loading finishes.
	appletsToBeRepainted.addElement(me);	
}//end prepareImages
	
	
	/**
	 * Tries three lookups in order: by applet name, then by a class or direct superclass named
	 * "ActionCenter", then by "name" parameter among the registered instances. Registers this
	 * button only if one is found.
	 */
	void registerWithMyActionCenter() {
			if (myActionCenter == null) {
				try {
					myActionCenter = getAppletContext().getApplet(myActionCenterName);
				} catch (Exception e) {
					myActionCenter = null;
				}
			}
			
			if (myActionCenter == null) {
				try {
					Enumeration e = getAppletContext().getApplets();
					
					while (e.hasMoreElements() && myActionCenter == null) {
						Applet next = (Applet)e.nextElement();
						if (next.getClass().getName().equals("ActionCenter") || 
								next.getClass().getSuperclass().getName().equals("ActionCenter"))
							myActionCenter = next;
					}
				} catch (Exception e) {
					myActionCenter = null;
				}
			}
			
			if (myActionCenter == null) {//last resort: look up a registered instance by name
				try {
					myActionCenter = ActionCenter.getInstanceNamed(myActionCenterName);
				} catch (Exception e) {
					myActionCenter = null;
				}
			}
			
			if (myActionCenter != null)
				((ActionCenter)myActionCenter).registerParticipantSelector(this);
	}
	
	public void destroy() {
		appletsToBeRepainted.removeElement(this);
		super.destroy();
	}
	
	public void removeItemListener(Object pSelector){} 
	
	public void setSelected(boolean tf) {
		selected = tf;	
	}

	public void showDebugStatus(String theMessage) {
		super.showStatus(theMessage);	
	}
}
