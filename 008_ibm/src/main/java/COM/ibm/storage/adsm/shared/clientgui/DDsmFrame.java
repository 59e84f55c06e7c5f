/*
 * Abstract frame base that stores fonts and a box color in static fields, registers the fonts as
 * defaults and then runs the framework's frame setup.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.awt.DFciWindow;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;

public abstract class DDsmFrame extends DFciWindow {

    /**
     * These statics are shared by all frames and rebuilt on every InitFrame call, so the most
     * recently created frame sets them.
     */
    public static Font boldFrameFont;
    public static Font italicFrameFont;
    public static Font defaultFrameFont;
    public static Font defaultHeaderFont;
    public static Color box3DColor;

    public DDsmFrame() {
        this((DDsmFrame)null , "");
    }
    public DDsmFrame(DDsmFrame o) {
        this(o, "");
    }
    public DDsmFrame(DDsmFrame o, String s) {
        super(o, s);
        InitFrame();
    }
    /**
     * The Frame is cast to DDsmFrame, so passing any other Frame type throws ClassCastException.
     */
    public DDsmFrame(Frame f) {
          this( (DDsmFrame)f , "");
  }

    public DDsmFrame(String s) {
          this(null, s);
    }
    /**
     * Returns null until some frame has run InitFrame, which sets dark gray.
     */
    public static Color getBox3DColor() {
        return box3DColor;
    }
    /**
    * Sets the default fonts before the frame itself is initialized.
    */
    public void InitFrame() {
        int fontSize = 11;
        int headerFontSize = 14;

        // Large fonts give 17 for body and header; otherwise 12 and 14.
        if (DFcgNLS.useLargeFonts) {
            fontSize = 17;
            headerFontSize = 17;
        } else {
            fontSize = 12;
            headerFontSize = 14;
        }
        defaultFrameFont = new Font("San Serif", Font.PLAIN, fontSize);
        boldFrameFont = new Font("San Serif", Font.BOLD, fontSize);
        italicFrameFont = new Font("San Serif", Font.ITALIC, fontSize);

        defaultHeaderFont = new Font("San Serif", Font.BOLD, headerFontSize);

        SetDefaultFont(defaultFrameFont);
        SetDefaultHeaderFont(defaultHeaderFont);

        box3DColor = Color.darkGray;

        super.InitFrame();
  }
}
