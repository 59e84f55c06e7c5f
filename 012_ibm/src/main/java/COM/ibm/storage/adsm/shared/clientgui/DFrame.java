/*
 * Abstract base window that, each time one is built, works out NLS-aware font sizes from DFcgNLS,
 * rebuilds the shared static fonts and, on Windows, the shared desktop colours, hands the defaults
 * to DFciWindow, and then runs DFciWindow's own frame setup. Every constructor funnels into the
 * (owner, title) one, which calls InitFrame right after the superclass constructor. Because the
 * fonts and colours are static, each new DFrame overwrites the values that all other frames and
 * any reader of these fields see.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.swing.DFciWindow;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.JFrame;
import java.awt.event.MouseEvent;

/**
  *
  * Frame in which NLS versions of the Fonts can be calculated
  *
  * <b>see also:</b>
  *   JFrame in SWING
  */
public abstract class DFrame extends DFciWindow {

    /**
     * Shared by all frames and null until the first DFrame is built; InitFrame replaces them on
     * every construction.
     */
    public static Font defaultFrameFont = null;
    public static Font boldFrameFont = null;
    public static Font italicFrameFont = null;
    public static Font defaultHeaderFont = null;
    public static Font defaultMenuFont = null;
    /**
     * Starts at 12 and is overwritten by InitFrame with the frame font size.
     */
    public static int defaultMenuFontSize = 12;
    public static Font defaultTooltipFont = null;

    /**
     * Colours stay null, and useDesktopColors stays false, unless a DFrame is built where os.name
     * starts with "Win"; there each is read from the desktop or given a fixed fallback.
     */
    public static Color windowColor = null;
    public static Color windowFontColor = null;
    public static Color tooltipColor = null;
    public static Color tooltipFontColor = null;
    public static Color selItemColor = null;
    public static Color selItemFontColor = null;
    public static Color menuColor = null;
    public static Color menuFontColor = null;
    public static boolean useDesktopColors = false;

    /**
      *  Constructor
      */
    public DFrame() {
        this(null, "");
    }

    /**
      * Constructor
      * @param owner  Owning frame
      */
    public DFrame(DFrame owner) {
        this(owner, "");
    }

    /**
      * Constructor
      * @param owner       Owning frame
      * @param panelTitle  Title for this frame
      */
    public DFrame(DFrame owner, String panelTitle) {
        super(owner, panelTitle);

        InitFrame();
    }

    /**
      * Constructor
      * @param owner       Owning frame
      */
    public DFrame(JFrame owner) {
        // The cast throws ClassCastException unless owner is a DFrame or null.
        this((DFrame) owner, "");
    }

    /**
      * Constructor
      * @param panelTitle  Title for this frame
      */
    public DFrame(String panelTitle) {
        this(null, panelTitle);
    }

    /**
    * Set the Frame fonts within the frame instantiation, so they will be done
    *  for extensions of this DFrame as well
    */
    public void InitFrame() {
        int headerFontSize;
        int menuFontSize;
        int frameFontSize;
        int tooltipFontSize;

        setIconImage(DDsmImageLoader.tsmIconImg);

        // The floor is 14 with large fonts, otherwise 12. Header, menu and frame always share one
        // size: the floor when the system menu font is at or below it, else the message-box font
        // size, kept at 14 or more in the large case. E.g. large fonts, menu 18, message box 12
        // gives max(14, 12) = 14; normal fonts, menu 10 gives 12.
        if (DFcgNLS.useLargeFonts) {
            if (DFcgNLS.systemMenuFontSize <= 14) {
                headerFontSize = 14;
                menuFontSize = 14;
                frameFontSize = 14;
            }
            else {
                headerFontSize = Math.max(14, DFcgNLS.systemMessageBoxFontSize);
                menuFontSize = Math.max(14, DFcgNLS.systemMessageBoxFontSize);
                frameFontSize = Math.max(14, DFcgNLS.systemMessageBoxFontSize);
            }

            // The tooltip size is worked out on its own, from the system tooltip size, against the
            // same floor.
            if (DFcgNLS.systemTooltipFontSize <= 14) {
                tooltipFontSize = 14;
            }
            else {
                tooltipFontSize = DFcgNLS.systemTooltipFontSize;
            }
        }
        else {
            if (DFcgNLS.systemMenuFontSize <= 12) {
                headerFontSize = 12;
                menuFontSize = 12;
                frameFontSize = 12;
            }
            else {
                headerFontSize = DFcgNLS.systemMessageBoxFontSize;
                menuFontSize = DFcgNLS.systemMessageBoxFontSize;
                frameFontSize = DFcgNLS.systemMessageBoxFontSize;
            }

            if (DFcgNLS.systemTooltipFontSize <= 12) {
                tooltipFontSize = 12;
            }
            else {
                tooltipFontSize = DFcgNLS.systemTooltipFontSize;
            }
        }

        defaultMenuFontSize = frameFontSize;

        defaultFrameFont = new Font("SansSerif", Font.PLAIN, frameFontSize);
        boldFrameFont = new Font("SansSerif", Font.BOLD, frameFontSize);
        italicFrameFont = new Font("SansSerif", Font.ITALIC, frameFontSize);
        defaultHeaderFont = new Font("SansSerif", Font.BOLD, headerFontSize);
        defaultMenuFont = new Font("SansSerif", Font.PLAIN, menuFontSize);
        defaultTooltipFont = new Font("SansSerif", Font.PLAIN, tooltipFontSize);

        // Only the plain frame font and bold header font become DFciWindow defaults; the other
        // fonts are published only through the static fields.
        DFciWindow.SetDefaultFont(defaultFrameFont);
        DFciWindow.SetDefaultHeaderFont(defaultHeaderFont);

        if (System.getProperty("os.name").startsWith("Win")) {

            useDesktopColors = true;

            windowColor = (Color)Toolkit.getDefaultToolkit().getDesktopProperty("win.frame.backgroundColor");
            windowFontColor = (Color)Toolkit.getDefaultToolkit().getDesktopProperty("win.frame.textColor");
            tooltipColor = (Color)Toolkit.getDefaultToolkit().getDesktopProperty("win.tooltip.backgroundColor");
            tooltipFontColor = (Color)Toolkit.getDefaultToolkit().getDesktopProperty("win.tooltip.textColor");
            menuColor = (Color)Toolkit.getDefaultToolkit().getDesktopProperty("win.menu.backgroundColor");
            menuFontColor = (Color) Toolkit.getDefaultToolkit().getDesktopProperty("win.menu.textColor");
            selItemColor = (Color)Toolkit.getDefaultToolkit().getDesktopProperty("win.item.highlightColor");
            selItemFontColor = (Color)Toolkit.getDefaultToolkit().getDesktopProperty("win.item.highlightTextColor");

            // getDesktopProperty yields null for a property the toolkit does not know, so each
            // colour falls back to a fixed value.
            if (windowColor == null)     windowColor = Color.white;
            if (windowFontColor == null) windowFontColor = Color.black;
            if (tooltipColor == null)    tooltipColor = Color.white;
            if (tooltipFontColor == null) tooltipFontColor = Color.black;
            if (menuColor == null)       menuColor = Color.lightGray;
            if (menuFontColor == null)   menuFontColor = Color.black;
            if (selItemColor == null)    selItemColor = Color.blue;
            if (selItemFontColor == null) selItemFontColor = Color.white;

            // Only the window background and text colours go to DFciWindow; tooltip, menu and
            // selection colours stay in the static fields.
            DFciWindow.SetDefaultColor(windowColor);
            DFciWindow.SetDefaultFontColor(windowFontColor);
        }

        // Runs last so DFciWindow's setup happens after the defaults above are in place.
        super.InitFrame();
    }

    /**
     * Right-click popup request from a view of this frame. A frame that has a popup menu shows
     * it here; this frame has none, so the request is left unanswered.
     */
    public void ciPopupMenuRequest(MouseEvent e) {
    }
}
