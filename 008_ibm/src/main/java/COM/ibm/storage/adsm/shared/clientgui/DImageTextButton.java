package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.extend.awt.support.Utilities;
import COM.ibm.gjt.Assert;
import COM.ibm.gjt.ThreeDRectangle;
import COM.ibm.gjt.Util;
import COM.ibm.gjt.image.BlackAndWhiteFilter;
import COM.ibm.storage.adsm.framework.core.dstypes;

import java.awt.AWTEventMulticaster;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.FilteredImageSource;

/**
 * Container that paints an optional image followed by optional text inside a 3D border. Mouse
 * handling goes to a DImageButtonListener, which defaults to DSpringyImageBtnListener.
 */
public class DImageTextButton extends java.awt.Container
			implements dstypes 
{ 
	private String buttonText = null;
	/**
	 * One shared object that getPreferredSize rewrites and returns on every call. getMinimumSize
	 * returns it as last computed, which is 0x0 until the first preferred-size call.
	 */
	private java.awt.Dimension prefSize = new java.awt.Dimension(0,0);

	// Used for drawing disabled images
private static BlackAndWhiteFilter kBWFilter;

	// Inset offset and padding constants. 
private static int            kOffset           		= 1;
/**
 * Static, so setDefaultThickness changes it for every button constructed afterwards, but not for
 * buttons that already exist.
 */
private static int	         kDefaultThickness       = 1; // pixels
private static int            kXPadding               = 2;  // pixels
private static int            kYPadding               = 2;  // pixels
private static int	         kImgTextPadding		= 4;   // pixels

	// Our ThreeDBorder proxy. 
private ThreeDRectangle       border            			= new ThreeDRectangle(this);

	// Has the button been disabled yet	
private		boolean				isDisabled						= false;
	// Is the button 'pushed' 										
private		boolean				armed								= false;
	// Thickness of 3D border. 
private		int						thickness;
	// black and white rep of image 
private		Image					disabledImage;

	// Image shown on button in addition to string. 
private		Image 				image;
	// The event listener
private		DImageButtonListener listener;
	// The action listener
private		java.awt.event.ActionListener actionListener;

      /**
       * Default Constructor.
       */
public DImageTextButton() {
	this(null);
}
      /**
       * Create a DImageTextButton with the specified Image.
       */
public DImageTextButton(Image image) {
	// Uses kDefaultThickness as it stands at construction time.
	this(image, kDefaultThickness);
}
      /**
       * Create a DImageTextButton with the specified Image and thickness.
       */
public DImageTextButton(Image image, int thickness) {
	this(image, thickness, null, null);
}
      /**
       * Create a DImageTextButton with the specified Image, thickness & text.
       */
public DImageTextButton(Image image, int thickness, String buttonText) {
	this(image, thickness, buttonText, null);
}
      /**
       * Create a DImageTextButton with the specified Image, thickness
       * and listener.
       */
public DImageTextButton(Image image, int thickness, String buttonText,
			DImageButtonListener aListener) {
	// Asserts thickness > 0. No layout refresh happens here because the component is not showing
	// yet.
	setThickness(thickness);
  	if (image != null)
		setImage(image);  	
  	if (aListener != null)
		setListener(aListener);
  	else
		setListener(new DSpringyImageBtnListener());
  	// Null text is allowed. It adds no width and no height to the preferred size.
  	this.buttonText = buttonText;
}
      /**
       * Activate this component.
       */
public void activate() {
	listener.activate(this);	
}
      /**
       * Add a listener for this class. 
       */
public synchronized void addActionListener(
			java.awt.event.ActionListener listener) {
	// The multicaster starts from null and chains each added listener.
	actionListener = AWTEventMulticaster.add(actionListener, listener);
}
      /**
       * Arm this component.
       */
public void arm() {
	listener.arm(this);
}
      /**
       * Create an image for this button which will act as a disabled version.
       */
private void createDisabledImage() {
	// With no image, disabledImage stays null. setEnabled(false) then retries creation on every
	// disable, and disabled painting shows no image.
	if(image != null) {		
		// Created lazily once and shared by every button.
		if (kBWFilter == null)
			kBWFilter = new BlackAndWhiteFilter();
		disabledImage = 
			createImage(
				new FilteredImageSource(image.getSource(), kBWFilter));
		// Waits so the filtered image has known dimensions before paintCommon calls getWidth and
		// getHeight on it.
		Util.waitForImage(this, disabledImage);
	}
}
      /**
       * Disarm this button.
       */
public void disarm() {
	listener.disarm(this);
}
      /**
       * Utility method.
       * @return the topleft point of the currently size available to this 
       *         Component.
       */
private Point findUpperLeft() {
   	// Centres the preferred-size content. For example, a 100x30 size with a 60x20 preference gives
   	// (20,5). If the component is smaller than preferred, the point is negative.
   	java.awt.Dimension size = getSize();
   	java.awt.Dimension prefSize = getPreferredSize();
	return new Point(size.width / 2 - prefSize.width / 2, 
			size.height/ 2 - prefSize.height / 2);		
}
       /**
       * @return the default thickness for a button border.
       */
public static int getDefaultThickness() {
	return kDefaultThickness;  
}
       /**
       * @return the listener.
       */
public DImageButtonListener getListener() {
	return listener;
}
       /**
       * @return the size required for this button.
       */
public java.awt.Dimension getMinimumSize() {
	return prefSize;
}
       /**
       * @return the size required for this button.
       */
public java.awt.Dimension getPreferredSize() {
	// Recomputed on every call. For example, a 16x16 image, text 40 wide and 13 high, and
	// thickness 1 give width 16+4+2+4+40=66 and height max(16,13)+2+4=22.
	java.awt.FontMetrics fm;
	int hsize = 0, vsize = 0;

	if(buttonText != null) {
		fm = this.getFontMetrics(this.getFont());
		hsize  = fm.stringWidth(this.buttonText);
		vsize  = fm.getHeight();
	}
	
    if (image != null) {
		// Force the image to load 
		Util.waitForImage(this, image);		
		prefSize.width  = image.getWidth(this);
		// Padding between image and text is added only when both are present.
		if (hsize != 0)
			prefSize.width += kImgTextPadding;
		prefSize.height = image.getHeight(this);
	}
	else
		prefSize.height = prefSize.width = 0;

	prefSize.width 	+= 2 * thickness + 2 *kXPadding;
	if (hsize != 0)
		prefSize.width += hsize;
		
	// Height is the taller of the image and the text line.
	if (vsize > prefSize.height)
		prefSize.height = vsize;
	prefSize.height			+= thickness * 2 + (2 * kYPadding);

	return prefSize;
}
       /**
       * @return true if the button is armed.
       */
public boolean isArmed() {
	return armed;
}
       /**
       * @return true if the button is disabled.
       */
public boolean isDisabled() {
	return isDisabled;
}
       /**
       * @return true if the button is inset.
       */
public boolean isInset() {
	return !border.isRaised();
}
       /**
       * @return true if the button outset.
       */
public boolean isRaised() {
	return border.isRaised();
}
       /**
       * Paint the button.
       */
public void paint(java.awt.Graphics g) {
	// The supplied Graphics is ignored; paintCommon obtains its own.
	if (isRaised())
		paintRaised();
	else
		paintInset();
}
       /**
       * Paint button. 
       * @param raisedMode - is the button to appear raised.
       */
public void paintCommon(boolean raisedMode) {
	java.awt.Graphics g;
	java.awt.Dimension size        = getSize();
	Point   pt          = findUpperLeft();
	// Null when disabled with no image, and null when there is no image at all.
	Image   shownImage  = (isDisabled()) ? disabledImage : image;
	
	int imgVCenter  = 0;
	int offset 		 = 0;
	int imgHOffset	 = 0;
	FontMetrics fm	 = getFontMetrics(getFont());
	
	imgVCenter  = size.height  / 2;
	// Inset mode shifts the image and text kOffset pixels right and down so the button looks
	// pressed.
	offset 		= raisedMode ? 0 : kOffset;	
	if (shownImage != null)
		imgHOffset = shownImage.getWidth(this) + kImgTextPadding; 
	
	// getGraphics lets paintInset and paintRaised be called outside paint. It returns null when
	// the component cannot be drawn, and the Graphics is disposed below.
	g = this.getGraphics();

	if (g != null) {
		border.clearInterior();
		/* paint the image */
		if (shownImage != null)
			g.drawImage(shownImage, 
				pt.x + thickness  + kXPadding + offset, 
				pt.y + (imgVCenter-shownImage.getHeight(this)/2) + offset, this);
		/* paint the text */
		if(buttonText != null)
			g.drawString(buttonText, 
					pt.x + imgHOffset + thickness + kXPadding + offset, 
					Utilities.baseLineFromTop(fm, pt.y, size.height) + offset);
		
		/* paint border */
		if(!raisedMode) {
			g.setColor(this.getBackground().darker());
			// Draws kOffset darker lines along the inner top and left edges as a shadow.
			for (int i=0; i<kOffset; i++) {
				g.drawLine(thickness+i, thickness+i, 
								size.width - thickness - i, thickness+i);
						g.drawLine(thickness+i, thickness+i, 
								thickness+i, size.height - thickness - i);
			}	
	   	border.paintInset();
		} else			
	   	border.paintRaised();
	     	
		g.dispose();
	}
}
       /**
       * Paint button using border. 
       */
public void paintInset() {
	// Go handle it
	paintCommon(false);
}
       /**
       * Paint button using border. 
       */
public void paintRaised() {
	// Go handle it
	paintCommon(true);
}
       /**
       * Process the event to dispatch the ActionEvent.
       */
public void processActionEvent() {
	// With no listeners, this only disarms.
	if (actionListener != null)
		actionListener.actionPerformed(
	      	new java.awt.event.ActionEvent(
         		this, java.awt.event.ActionEvent.ACTION_FIRST, 
         		"ImageButton Action"));
	// The button is always disarmed after dispatch.
	setArmed(false);
}
       /**
       * Remove Action listener for this class. 
       */
public synchronized void removeActionListener(
			java.awt.event.ActionListener listener) {
	actionListener = AWTEventMulticaster.remove(actionListener, listener);
}
       /**
       * Set the armed state of this component.
       */
public void setArmed(boolean isArmed) {
	armed = isArmed;
}
/**
 * Keeps the border proxy the same size as the component. setSize also comes through here.
 */
public void setBounds(int x, int y, int width, int height) {
	// give the border a chance to reset its bounds
	super.setBounds(x,y,width,height);
	border.setSize(width, height);
}
       /**
       * Set the default thickness used for all buttons.
       */
public static void setDefaultThickness(int t) {
	kDefaultThickness = t;
}
       /**
       * Set the Enabled state .
       * @param enabled true to enable
       */
public void setEnabled(boolean enabled) {
	// The disabled image is made on the first disable and then reused.
	if(enabled) {
		isDisabled = false;
	}
	else {
		isDisabled = true;
		if(disabledImage == null)
			createDisabledImage();
	}
   // repaint is skipped while the button is not showing.
   if(isShowing()) {
   	repaint();
   }	
}
       /**
       * Set the image on the button.
       * @param image is the image to show on this button.
       */
public void setImage(Image image) {
	// Null is rejected here. Pass null to the constructor for a button without an image.
	Assert.notNull(image);
	this.image = image;
	Util.waitForImage(this, image); // force load the image.
	// repaint the size may have changed.
   if(isShowing()) {
   	// invalidate plus parent validate makes the layout pick up the new preferred size. A showing
   	// component has a parent.
   	invalidate();
   	getParent().validate();
   }		
}
       /**
       * Set the button to look like if has been pushed in.
       */
public void setInset() {
		border.inset();
	if (isShowing())
		repaint();
}
       /**
       * Set the String shown on this component.
       */
public void setLabel(String newLabel) {
	buttonText = newLabel;
   // repaint the size may have changed.
   if(isShowing()) {
   	invalidate();
   	getParent().validate();
   }		
}
       /**
       * Attach the specified listener to this button.<p>
       * This operation is 'destructive' of all previous listeners.
       */
public void setListener(DImageButtonListener listener) {
	// Replaces the previous listener for both mouse and mouse-motion events, so only one listener
	// is ever attached.
	if (this.listener != null) {
		removeMouseListener(this.listener);
		removeMouseMotionListener(this.listener);
	}
	this.listener = listener;
	addMouseListener(this.listener);
	addMouseMotionListener(this.listener);
}
       /**
       * Set the button to look like it is raised.
       */
public void setRaised() {
	border.raise();
	if (isShowing())
		repaint();
}
       /**
       * Interface from java.awt.Component.
       */
public void setSize(int w, int h) {
	// Keeps the current location and goes through setBounds so the border is resized too.
	setBounds(getLocation().x, getLocation().y, w, h);
}
       /**
       * Set the thickness of the surrounding 3D border.
       * Must be >0.
       * @param thick is the thickness of the 3D border
       */
public void setThickness(int thick) {
	// Thickness must be > 0.
	Assert.notFalse(thick > 0);
	thickness = thick;
	border.setThickness(thick);
   // repaint the size may have changed.
   if(isShowing()) {
   	invalidate();
   	getParent().validate();
   }		
}
}
