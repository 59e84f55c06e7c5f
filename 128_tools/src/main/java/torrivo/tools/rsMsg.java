package torrivo.tools;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Multi-lingual text display.
 * 
 * A control for displaying textual messages in the footer of the application display.
 * The control is Multi-lingual so reads text from a Resource Bundle.
 * <P>
 * The parameter <code>rsmessage</code> is used to set the start-up message.
 */
public class rsMsg extends Applet
{
    private Font text_font = new Font("TimesRoman", Font.BOLD, 15);
    private Font tex2_font = new Font("TimesRoman", Font.BOLD, 14);

    private Image im0;
    private int     barwidth;
    private int     barheight;
    private Color bkblue = new Color(102,153,204);
    private Dimension menusize;
    private String  strMsgnum;

    // Language-specific localization elements
    private ResourceBundle              rbText;
    /**
     * Bit flags: error_text_resource (0x4000) and warning_language_text (0x2). They are added with
     * +=, so each must be set at most once.
     */
    private long                        lErrors;
    /**
     * Indexes locSupported, so it must stay in 0..1. Its default of 0 selects Locale.US.
     */
    private int		                iLangIdx;

    /** 
     * Supported Locales in an array for easy indexing.
     */
    private static final Locale[]       locSupported = {Locale.US, Locale.UK};

    /** Root name of Resource Bundle */
    private static final String         TextBundle_name = "torrivo.tools.rsTextBundle";

    /** Dummy text result for non-existent text resource */
    private static final String         strDummyText = "Text Resource {0} not found.";

    public static final long            error_text_resource = 16384;    /* 0x00004000 */
    public static final long            warning_language_text = 2;      /* 0x00000002 */

public void init()
{
        // Establish the Resource Bundle for the relevant language
        setResource();

	// Without an rsmessage parameter strMsgnum stays null, and paint shows a blank bar.
	strMsgnum  = getParameter("rsmessage");
}

public void start()
{
        setBackground(bkblue);
        // Fixed 650x25 bar. The text baseline at y=15 assumes this height.
        setSize(650,25);
}

    public void destroy()
    {
        super.destroy();
    }

    /** Message returning current message display number. */
    public String msgnum()
    {
            return strMsgnum;
    }

    /** Display message with given text correcsponding to given message number. */
    public void setMsgnum(String strMsgnum)
    {
            // Null or empty numbers are ignored, and the previous message stays on screen.
            if(strMsgnum != null && strMsgnum.length()> 0)
            {
                    this.strMsgnum = strMsgnum;
                    repaint();
            }
    }

public void paint(Graphics g)
{
	super.paint(g);
	String strMsg = null;

        // "0" (or no number) gives a blank bar. Any other value is looked up as a bundle key.
        if (strMsgnum == null || strMsgnum.equals("0"))
                strMsg = "" ;
        else
                strMsg = getText(strMsgnum);

        g.setColor(Color.white);
        g.setFont(text_font);
        g.drawString(strMsg,8,15);
}

    /**
     * Retrieve text from Resource Bundle, if one is successfully created.
     * If no bundle exists then the key is returned in the text.
     */
    public final String getText(String strKey)
    {
            // When a bundle exists, an unknown key also falls back to the dummy text.
            if (this.rbText != null)
            {
                    try
                    {
                            return rbText.getString(strKey);
                    }
                    catch(MissingResourceException e)
                    {
                            return getDummyText(strKey);
                    }
            }
            else
                    return getDummyText(strKey);
    }

    /** Generate key as dummy replacement text. */
    private final String getDummyText(String strKey)
    {
            // For example, key "MSG_1" gives "Text Resource MSG_1 not found."
            return MessageFormat.format(strDummyText, new String[] {strKey});
    }

    /** Localize according to given locale, default or specified. */
    private final void setResource()
    {
            try
            {
                    this.rbText = ResourceBundle.getBundle(TextBundle_name, locSupported[iLangIdx]);
            }
            catch(MissingResourceException e)
            {
                    // Without a bundle rbText stays null, and getText falls back to dummy text.
                    lErrors += error_text_resource;
            }

            /* Report if there is not an actual bundle corresponding to locale */
            if ((lErrors & error_text_resource) != error_text_resource)
            {
                    // Find if there is not an actual bundle corresponding to locale.
                    String strTemp = TextBundle_name + "_" + locSupported[iLangIdx].getLanguage()
                                                            + "_" + locSupported[iLangIdx].getCountry();

                    // getBundle may fall back to a parent bundle. For Locale.US, any class other
                    // than torrivo.tools.rsTextBundle_en_US is flagged as a warning.
                    if (!this.rbText.getClass().getName().equals(strTemp))
                            lErrors += warning_language_text;
            }
    }
}
