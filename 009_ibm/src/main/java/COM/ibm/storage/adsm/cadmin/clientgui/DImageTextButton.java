/*
 * Draws an AWT container as a button: an optional image, then optional text, inside a bevelled
 * border kept by a ThreeDRectangle that is either raised or inset. Mouse input goes to a pluggable
 * DImageButtonListener, which is swapped by setListener and driven through arm, activate and
 * disarm. Action listeners are chained with AWTEventMulticaster, and processActionEvent notifies
 * them and then clears the armed flag. getPreferredSize measures the content box from image, text,
 * thickness and padding, and paintCommon centres that box inside the real size. While disabled, a
 * black-and-white filtered copy of the image, built lazily, is drawn instead.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.extend.awt.support.Utilities;
import COM.ibm.gjt.Assert;
import COM.ibm.gjt.ThreeDRectangle;
import COM.ibm.gjt.Util;
import COM.ibm.gjt.image.BlackAndWhiteFilter;

import java.awt.AWTEventMulticaster;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.FilteredImageSource;

/**
 * A button showing an optional image followed by an optional text label.
 */
public class DImageTextButton extends Container {

    /**
     * Null means no text: it adds no width or height and nothing is drawn for it.
     */
    private String buttonText = null;

    /**
     * One Dimension object is refilled by every getPreferredSize call and returned by both
     * getPreferredSize and getMinimumSize, so callers share it; the minimum size is whatever the
     * last preferred-size call left, which is zero before the first one.
     */
    private Dimension prefSize = new Dimension(0, 0);

    // shared by all buttons, created on first use
    private static BlackAndWhiteFilter kBWFilter;
    /**
     * Pixels the content shifts right and down when inset; it is also the number of shadow lines
     * drawn along the top and left edges.
     */
    private static int kOffset = 1;
    private static int kDefaultThickness = 1;
    private static int kXPadding = 2;
    private static int kYPadding = 2;
    private static int kImgTextPadding = 4;

    private ThreeDRectangle border = new ThreeDRectangle(this);

    private boolean isDisabled = false;
    private boolean armed = false;
    /**
     * Border width in pixels, counted once on each side; setThickness asserts it is above zero.
     */
    private int thickness;

    private Image image;
    /**
     * Filtered grey copy of image; stays null until the button is disabled and is cleared whenever
     * the image is replaced.
     */
    private Image disabledImage;

    private DImageButtonListener listener;
    private ActionListener actionListener;



    /**
     * Fetches its own Graphics rather than using the one passed to paint; getGraphics returns null
     * while the component is not displayable, and then nothing is drawn. All content is placed
     * relative to the centred upper-left point from findUpperLeft.
     */
    public void paintCommon(boolean raised) {
        Dimension size = getSize();
        Point ul = findUpperLeft();
        Graphics g = getGraphics();

        Image curImage = isDisabled() ? disabledImage : image;
        int halfHeight = size.height / 2;
        FontMetrics fm = getFontMetrics(getFont());
        // inset buttons draw their content shifted by kOffset
        int depresser = raised ? 0 : kOffset;

        int imageWidth = 0;
        if (curImage != null) {
            // The gap is included here so the text starts after both the image and the padding.
            imageWidth = curImage.getWidth(this) + kImgTextPadding;
        } // end of if
        if (g != null) {
            border.clearInterior();
            if (curImage != null) {
                g.drawImage(curImage,
                            ul.x + thickness + kXPadding + depresser,
                            ul.y + (halfHeight - curImage.getHeight(this) / 2) + depresser,
                            this);
            } // end of if
            if (buttonText != null) {
                // Example: thickness 1, padding 2 and a 16-pixel image give 1 + 2 + 20 = 23 pixels
                // from ul.x before the inset shift.
                int offset = thickness + kXPadding + imageWidth;
                g.drawString(buttonText,
                             ul.x + offset + depresser,
                             Utilities.baseLineFromTop(fm, ul.y, size.height) + depresser);
            } // end of if
            if (!raised) {
                g.setColor(getBackground().darker());
                // Draws kOffset darker lines along the top and left inside the border, which gives
                // the pressed look to go with the shifted content.
                for (int i = 0; i < kOffset; i++) {
                    g.drawLine(thickness + i, thickness + i,
                               size.width - thickness - i, thickness + i);
                    g.drawLine(thickness + i, thickness + i,
                               thickness + i, size.height - thickness - i);
                }
                border.paintInset();
            } // end of if
            else {
                border.paintRaised();
            } // end of else
            // Released here because this Graphics came from getGraphics and is not owned by the
            // AWT paint cycle.
            g.dispose();
        } // end of if
    }

    public void setLabel(String text) {
        buttonText = text;
        // Only while showing does the layout have to be redone; invalidate plus the parent's
        // validate makes the parent ask for the new preferred size.
        if (isShowing()) {
            invalidate();
            getParent().validate();
        } // end of if
    }

    public DImageButtonListener getListener() {
        return listener;
    }

    public void setRaised() {
        border.raise();
        if (isShowing()) {
            repaint();
        } // end of if
    }

    public void setInset() {
        border.inset();
        if (isShowing()) {
            repaint();
        } // end of if
    }

    public static void setDefaultThickness(int thickness) {
        kDefaultThickness = thickness;
    }

    public void arm() {
        // Relies on a non-null listener, which every constructor sets.
        listener.arm(this);
    }

    public synchronized void removeActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    public DImageTextButton(Image image, int thickness,
                            String label, DImageButtonListener l) {
        setThickness(thickness);
        if (image != null) {
            setImage(image);
        } // end of if

        if (l != null) {
            setListener(l);
        }
        else {
            // With no listener given, a DSpringyImageBtnListener handles the mouse.
            setListener(new DSpringyImageBtnListener());
        }

        buttonText = label;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // Keeps the border rectangle the same size as the component; setSize is routed through
        // here as well.
        border.setSize(width, height);
    }

    public DImageTextButton() {
        // Chains to the image constructor with a null image, then to the default thickness with no
        // label and the default listener.
        this(null);
    }

    /**
     * Example: a 16x16 image, text 40 wide and 13 high, thickness 1: width 16 + 4 + 2 + 4 + 40 =
     * 66, height max(16, 13) + 2 + 4 = 22.
     */
    public Dimension getPreferredSize() {
        int textWidth = 0;
        int textHeight = 0;
        if (buttonText != null) {
            FontMetrics fm = getFontMetrics(getFont());
            textWidth  = fm.stringWidth(buttonText);
            textHeight = fm.getHeight();
        } // end of if
        if (image != null) {
            // Waits for the image to load so getWidth and getHeight return real sizes instead of
            // -1.
            Util.waitForImage(this, image);
            prefSize.width = image.getWidth(this);
            // The image-to-text gap counts only when both an image and text are present.
            if (textWidth != 0) prefSize.width += kImgTextPadding;
            prefSize.height = image.getHeight(this);
        }
        else {
            prefSize.width = prefSize.height = 0;
        }
        prefSize.width += 2 * thickness + 2 * kXPadding;
        if (textWidth != 0) prefSize.width += textWidth;
        if (textHeight > prefSize.height) {
           prefSize.height = textHeight;
        } // end of if
        prefSize.height += thickness * 2 + kYPadding * 2;
        return prefSize;
    }

    public void paintInset() {
        paintCommon(false);
    }

    public Dimension getMinimumSize() {
        return prefSize;
    }

    /**
     * Upper left corner of the content when centered in the button.
     */
    private Point findUpperLeft() {
        // Example: a 100x30 button with a preferred size of 66x22 puts the content corner at (50 -
        // 33, 15 - 11) = (17, 4).
        Dimension size = this.getSize();
        Dimension unusedSpace = this.getPreferredSize();
        return new Point(size.width / 2 - unusedSpace.width / 2,
                         size.height / 2 - unusedSpace.height / 2);
    }

    public void activate() {
        listener.activate(this);
    }

    public void setSize(int width, int height) {
        // Goes through setBounds so the border is resized too.
        setBounds(getLocation().x, getLocation().y, width, height);
    }

    public DImageTextButton(Image image) {
        this(image, kDefaultThickness);
    }

    public void setListener(DImageButtonListener l) {
        // The old listener is removed first so mouse events are not delivered to two listeners.
        if (listener != null) {
            removeMouseListener(listener);
            removeMouseMotionListener(listener);
        }
        this.listener = l;
        addMouseListener(listener);
        addMouseMotionListener(listener);
    }


    public static int getDefaultThickness() {
        return kDefaultThickness;
    }

    public boolean isArmed() {
        return armed;
    }

    public void paintRaised() {
        paintCommon(true);
    }

    public DImageTextButton(Image image, int thickness, String labelText) {
        this(image, thickness, labelText, null);
    }

    public void paint(Graphics g) {
        // The Graphics passed in is not used; paintCommon gets its own.
        if (this.isRaised()) {
            paintRaised();
        } else {
            paintInset();
        }
    }

    public void setThickness(int thickness) {
        Assert.notFalse(thickness > 0);
        // Stores the field and passes the same value on to the border in one step.
        border.setThickness(this.thickness = thickness);
        if (isShowing()) {
            invalidate();
            getParent().validate();
        } // end of if
    }

    public boolean isInset() {
        return !border.isRaised();
    }

    private void createDisabledImage() {
        if (image != null) {
            // One filter object is created on first use and shared by every button.
            if (kBWFilter == null) {
                kBWFilter = new BlackAndWhiteFilter();
            } // end of if
            FilteredImageSource source =
                new FilteredImageSource(image.getSource(), kBWFilter);
            disabledImage = createImage(source);
            // Waits so the grey copy is fully built before it is painted or measured.
            Util.waitForImage(this, disabledImage);
        } // end of if

    }

    public synchronized void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
   }

    public void setImage(Image image) {
        Assert.notNull(image);
        this.image = image;
        Util.waitForImage(this, image);
        disabledImage = null;
        // Rebuilt at once only while disabled; otherwise setEnabled(false) builds it later.
        if (isDisabled) {
            createDisabledImage();
        } // end of if
        if (isShowing()) {
            invalidate();
            getParent().validate();
        } // end of if
    }

    public boolean isRaised() {
        return border.isRaised();
    }

    public DImageTextButton(Image image, int thickness) {
        this(image, thickness, null, null);
    }

    //////////////////////////////////////////////////////////////////////
    // process and dispatch events
    //////////////////////////////////////////////////////////////////////
    public void processActionEvent() {
        if (actionListener != null) {
            ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                                            "ImageButton Action");
            actionListener.actionPerformed(e);
        } // end of if
        // The button is disarmed even when no action listener is registered.
        setArmed(false);
    }

    /**
     * The disabled state lives in isDisabled only. The grey image is built on the first disable
     * and again whenever the image changes.
     */
    public void setEnabled(boolean enabled) {
        if (enabled) {
            isDisabled = false;
        }
        else {
            isDisabled = true;
            // A grey image that was built before is reused after enabling and disabling again.
            if (disabledImage == null) {
                createDisabledImage();
            } // end of if
        } // end of else
        if (isShowing()) {
            repaint();
        } // end of if
    }

    public void setArmed(boolean armed) {
        this.armed = armed;
    }

    public void disarm() {
        listener.disarm(this);
    }

}
