package COM.ibm.storage.adsm.framework.nls;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.Collator;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JApplet;
import javax.swing.JOptionPane;

/**
 * This class handles the National Language Support (NLS).
 */
public class DFcgNLS implements DFcgNLSMsgs
{
    //--------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------
    private static JApplet              appletRef       = null;
    public  static boolean              mbcsLocale      = false;
    public  static boolean              useLargeFonts   = false;
    private static Font                 unicodeFont     = null;
    public  static int                  systemMenuFontSize      = 12;
    public  static int                  systemTooltipFontSize   = 12;
    public  static int                  systemMessageBoxFontSize= 12;
    public  static boolean              useDesktopFonts = false;
    private static String               bundleName      = null;
    private static String               defaultBundleName = null;
    private static String               langID          = null;
    private static String               LANG            = null;
    public  static Collator             dsmCollator     = null;
    private static PropertyResourceBundle jrb           = null;
    // The loaded bundle, read directly by the older AWT windows.
    public  static PropertyResourceBundle rb            = null;
    private static PropertyResourceBundle engRb         = null;

    public  static DateFormat           dateTimeFormatter = null;
    public  static DateFormat           timeFormatter     = null;
    public  static NumberFormat         numberFormatter   = null;


    /**-------------------------------------------------------------------------
     *  Static method:  setUnicodeFont  [Global]
     *
     *  Purpose:
     *     Set the font
     *
     *  Return values:
     *     None
     -------------------------------------------------------------------------*/
    public static void setUnicodeFont()
    {
//////////////////////////////////////////////////////////////////////
//
//  Default to SansSerif; prefer "Arial Unicode MS" when it is
//  installed.
//
//////////////////////////////////////////////////////////////////////
        if ( useDesktopFonts )
        {
            // Before the constructor has run, useDesktopFonts is false and this yields 12pt. After
            // it has run on Windows, systemMessageBoxFontSize is already at least 12.
            unicodeFont = new Font("SansSerif", Font.PLAIN, systemMessageBoxFontSize);
        }
        else
        {
            unicodeFont = new Font("SansSerif", Font.PLAIN, 12);
        }

        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        String[] fontNames = env.getAvailableFontFamilyNames();

        for (int i=0; i < fontNames.length; i++)
        {
            // The family name must match exactly, including case, and the first hit ends the
            // search.
            if(fontNames[i].equals("Arial Unicode MS"))
            {
                // The constructor never sets the message box size below 12. So with desktop fonts
                // both branches give the same size: a 15pt message box font gives 15, and an
                // absent property gives 12.
                if (useDesktopFonts && systemMessageBoxFontSize > 12)
                {
                    unicodeFont = new Font("Arial Unicode MS", Font.PLAIN, systemMessageBoxFontSize);
                } else
                {
                    unicodeFont = new Font("Arial Unicode MS", Font.PLAIN, 12);
                }
                break;
            }
        }
    }

    /**-------------------------------------------------------------------------
     *  Static method:  getUnicodeFont  [Global]
     *
     *  Purpose:
     *     Get the font
     *
     *  Return values:
     *     font
     -------------------------------------------------------------------------*/
    public static Font getUnicodeFont()
    {

        // Null until setUnicodeFont has run.
        return  unicodeFont;
    }

    /**-------------------------------------------------------------------------
     *  Static method:  getLocaleString  [Global]
     *
     *  Purpose:
     *     Return the locale string
     *
     *  Return values:
     *     localestring
     -------------------------------------------------------------------------*/
    public static String getLocaleString()
    {

        return  langID;
    }

    /**-------------------------------------------------------------------------
     *  Static method:  getLocaleObject  [Global]
     *
     *  Purpose:
     *     Return a java.util.Locale object
     *
     *  Return values:
     *     locale
     -------------------------------------------------------------------------*/
    public static Locale getLocaleObject()
    {

        // langID must hold a two-letter language at positions 0-1 and a two-letter country at 3-4,
        // as every mapped value and en_US do. "Zh_TW" gives Locale("zh", "TW") because only the
        // language part is lower-cased. A shorter value throws StringIndexOutOfBoundsException, as
        // happens when an unmatched DSM_LANG such as "nl" finds its bundle.
        return  new Locale(langID.substring(0,2).toLowerCase(),langID.substring(3,5));

    }

    /**-------------------------------------------------------------------------
     *  Static method:  isLocaleMBCS  [Global]
     *
     *  Purpose:
     *     Return true if the locale is Multi-Byte Character Set.
     *
     *  Return values:
     *     boolean
     -------------------------------------------------------------------------*/
    public static boolean isLocaleMBCS()
    {

        return mbcsLocale;
    }

    /**------------------------------------------------------------------------
     *  Method:  GetMsg  [local]
     *
     *  Purpose:
     *     Return a message in current DSMj locale.
     *
     *  Return values:
     *     message, or null if it cannot be found
     -------------------------------------------------------------------------*/
    /* Function called by nlmessage method:  */
    private static String GetMsg(DFcgMessage msg, ResourceBundle package1)
    {
        String    adcd_LocalizedMessage   = null;

        try
        {
            // A null bundle throws NullPointerException here, as when nlmessage runs before any
            // DFcgNLS is built. A null key does the same.
            adcd_LocalizedMessage =
                package1.getString(msg.ID);
        }
        catch (NullPointerException e)
        {
            DFcgTrace.trPrintf("DFcgNLS.GetMsg could not get message " + msg.ID);
            return null;
        }
        catch (MissingResourceException e)
        {
            if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
            {
                DFcgTrace.trPrintf ( "" + e + ", "
                                  + "Key = " + e.getKey() + ", "
                                  + "ResourceClassName = " + e.getClassName() + ", "
                                  + "Locale = " + langID);
            }
            return null;
        }

        // Leading and trailing whitespace is removed from the value before it is returned.
        adcd_LocalizedMessage = adcd_LocalizedMessage.trim();
        return (adcd_LocalizedMessage);
    }

    /**------------------------------------------------------------------------
     *  Method:  nlmessage  [Global]
     *
     *  Purpose:
     *     Return a message in current DSMj locale.
     *
     *  Return values:
     *     message
     -------------------------------------------------------------------------*/
    public static String nlmessage(DFcgMessage msg)
    {
        String localizedMsg = GetMsg( msg, jrb );

        if ( localizedMsg == null )
        {
            // Callers never get null; a missing message shows its ID with a marker, so the gap is
            // visible in the UI.
            return msg.ID + ": ?????";
        }
        else
        {
            return localizedMsg;
        }
    }

    /**------------------------------------------------------------------------
     *  Method:  nlmessage  [Global]
     *
     *  Purpose:
     *     Return a message in current DSMj locale.
     *
     *  Arguments:
     *     message  - The part of the message to convert.
     *     package  - The resource bundle to get the message from.
     *
     *  Return values:
     *     message
     -------------------------------------------------------------------------*/
    public static String nlmessage(DFcgMessage msg, ResourceBundle package1 )
    {
        String localizedMsg = GetMsg( msg, package1 );

        if ( localizedMsg == null )
        {
            return msg.ID + ": ?????";
        }
        else
        {
            return localizedMsg;
        }
    }

    /**------------------------------------------------------------------------
     *  Method:  nlmessage  [Global]
     *
     *  Purpose:
     *     Return a message in current DSMj locale.
     *
     *  Arguments:
     *     message  - The part of the message to convert.
     *     varargs  - The values to substitute into the message placeholders.
     *
     *  Return values:
     *     message
     -------------------------------------------------------------------------*/
    public static String nlmessage(DFcgMessage msg, Object[] varargs)
    {
        return nlmessage(msg, varargs, jrb);
    }

    /**------------------------------------------------------------------------
     *  Method:  nlEngMessage  [Global]
     *
     *  Purpose:
     *     Return a message in English (en_US), whatever the DSMj locale: from
     *     the loaded bundle when that is the en_US one, else from the default
     *     bundle packaged with the applet.
     *
     *  Arguments:
     *     message  - The part of the message to convert.
     *     varargs  - The values to substitute into the message placeholders.
     *
     *  Return values:
     *     message
     -------------------------------------------------------------------------*/
    public static String nlEngMessage(DFcgMessage msg, Object[] varargs)
    {
        if ( engRb == null )
        {
            if ( "en_US".equals(langID) )
                engRb = jrb;
            else
            {
                try
                {
                    InputStream engStream =
                        appletRef.getClass().getResourceAsStream(defaultBundleName);
                    try
                    {
                        engRb = new PropertyResourceBundle(engStream);
                    }
                    finally
                    {
                        if ( engStream != null )
                        {
                            engStream.close();
                        }
                    }
                }
                catch (Exception ex)
                {
                    System.out.println("DFcgNLS.nlEngMessage() -> Can't load resource " +
                                       defaultBundleName + " " + ex);
                    engRb = jrb;
                }
            }
        }
        return nlmessage(msg, varargs, engRb);
    }

    /**------------------------------------------------------------------------
     *  Method:  nlmessage  [Global]
     *
     *  Purpose:
     *     Return a message in current DSMj locale.
     *
     *  Arguments:
     *     message  - The part of the message to convert.
     *     varargs  - The values to substitute into the message placeholders.
     *     bundle   - The resource bundle to get the message from.
     *
     *  Return values:
     *     message
     *
     *  The message is formatted with java.text.MessageFormat only if it
     *  contains the "{0}" placeholder.
     -------------------------------------------------------------------------*/
    public static String nlmessage(DFcgMessage msg, Object[] varargs,
            ResourceBundle package1)
    {
        String              adcd_LocalizedMessage   = null;
        String              adcd_QuoteTest          = new String("{0}");

        adcd_LocalizedMessage = GetMsg(msg, package1);

        if ( adcd_LocalizedMessage == null )
        {
            return msg.ID + ": ????";
        }

//////////////////////////////////////////////////////////////////////
//
//  MessageFormat treats a single quote as the start or end of quoted
//  (uninterpreted) text.  A literal single quote must be written as
//  two consecutive single quotes, so every single quote in the
//  message is doubled before formatting.
//
//////////////////////////////////////////////////////////////////////
        if (adcd_LocalizedMessage.indexOf (adcd_QuoteTest) < 0)
        {
            // no {0} placeholder, so the message is returned unformatted
            return adcd_LocalizedMessage;
        }

        // Reaching here means "{0}" is present. Messages without it skip formatting, so their
        // single quotes stay single, and a "{1}" with no "{0}" is returned unsubstituted.
        int     adcd_QuoteBegin         = 0;
        int     adcd_QuoteEnd           = 0;
        String  adcd_QuoteFlag          = new String("'");
        String  adcd_ToBeQuoted         = new String("");
        char    adcd_QuoteCharacter     = '\'';

        // Each pass copies the text up to a quote and adds one extra quote. The next pass starts
        // at that same quote, so it is copied again and ends up doubled. For "Can't open {0}" the
        // quote is at 3, the loop builds "Can'", and the tail "'t open {0}" is then appended to
        // give "Can''t open {0}".
        adcd_QuoteEnd = adcd_LocalizedMessage.
            indexOf(adcd_QuoteCharacter);

        while (adcd_QuoteEnd >= 0)
        {
            adcd_ToBeQuoted += adcd_LocalizedMessage.
                substring(adcd_QuoteBegin,adcd_QuoteEnd)+adcd_QuoteFlag;
            adcd_QuoteBegin = adcd_QuoteEnd;
            adcd_QuoteEnd = adcd_LocalizedMessage.
                indexOf(adcd_QuoteCharacter,adcd_QuoteEnd+1);
        }

        // This copies the tail from the last quote found, or the whole message when there is none,
        // so the last quote is written a second time.
        adcd_ToBeQuoted += adcd_LocalizedMessage.
            substring(adcd_QuoteBegin);

        String adcd_LocalizedFormat = adcd_ToBeQuoted;
        // Every quote is doubled, so message text cannot use quotes to escape braces. Any literal
        // "{" must form a valid placeholder, or MessageFormat rejects the pattern with
        // IllegalArgumentException.
        MessageFormat adcd_Formatter =
            new MessageFormat(adcd_LocalizedFormat);

        // A placeholder with no matching entry in varargs is left in the output as "{n}".
        return adcd_Formatter.format(varargs);
    }

    /**------------------------------------------------------------------------
     *  Method:  DFcgNLS  (constructor)
     *
     *  Purpose:
     *     constructor for NLS class.
     *
     *  Arguments:
     *     applet   - A reference to the Java applet that created this
     *                DFcgNLS instance.
     *     bundle   - The file name of the resource bundle inside the
     *                locale directories.
     *     jar      - The name of the default resource bundle loaded from
     *                the applet's JAR file.
     *     dsm_lang - true to honour the DSM_LANG system property and load
     *                the bundle from the local file system; false to load
     *                it from the applet's code base.
     *
     *  Return values:
     *     nothing
     *
     -----------------------------------------------------------------------*/
    public DFcgNLS( JApplet applet,
                        String bundle,
                        String jar,
                        boolean dsm_lang)
    {
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_NLS ) )
        {
            DFcgTrace.trPrintf( "Entering DFcgNLS.DFcgNLS("+
                                "JApplet," +
                                bundle + "," +
                                jar + ")");
        }

        URL                   aURL                  = null;
        int                   response_location     = 0;
        String[]              response_language     = { null, null, null };
        String[][] localeList =
        { { "en", "US" },
          { "de", "DE" },
          { "es", "ES" },
          { "fr", "FR" },
          { "pt", "BR" },
          { "it", "IT" },
          { "pl", "PL" },
          { "hu", "HU" },
          { "cs", "CZ" },
          { "ru", "RU" },
          { "zh", "TW" },
          { "ja", "JP" },
          { "ko", "KR" }
        };

//////////////////////////////////////////////////////////////////////
//
//  If the trace id is defined, print out a list of the supported
//  locales.
//
//////////////////////////////////////////////////////////////////////
        if ( DFcgTrace.trIsFlagEnabled( DFcgTraceIds.DEBUG_NLS ) )
        {
            String locStr = localeList[0][0] + "_" + localeList[0][1];
            for ( int i = 1; i < localeList.length; i++ )
            {
                locStr = locStr +
                    "," + localeList[i][0] + "_" + localeList[i][1];
            }
            DFcgTrace.trPrintf( "DFcgNLS.DFcgNLS() -> " +
                                    "Supported locales: " + locStr );
        }

        // All state is static, so each construction replaces the applet, bundle, locale,
        // formatters and collator used by every caller. The static getters and nlmessage see
        // whichever instance was built last.
        appletRef = applet;
        bundleName = bundle;
        defaultBundleName = jar;

//////////////////////////////////////////////////////////////////////
//
//  If the DSM_LANG system property is defined, it overrides the
//  default locale.
//
//////////////////////////////////////////////////////////////////////

        if ( dsm_lang == true )
        {
            // DSM_LANG is read only when dsm_lang is true; otherwise the JVM default locale
            // decides.
            langID = System.getProperty("DSM_LANG");

            if ( langID != null )
            {
                if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
                {
                    DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> DSM_LANG = " + langID);
                }

//////////////////////////////////////////////////////////////////////
//
//  An empty, "C" or "POSIX" DSM_LANG reverts to the en_US locale.
//
//////////////////////////////////////////////////////////////////////
                if ( langID.equals("") ||
                     langID.equals("C") ||
                     langID.equals("POSIX") )
                {
                    langID = "en_US";
                    if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
                    {
                        DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> langID = " + langID);
                    }
                }
            }
            else
            {
                // Locale.toString gives forms like "ja_JP" or just "en"; the mapping below
                // completes the short form.
                langID = Locale.getDefault().toString();
                if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
                {
                    DFcgTrace.trPrintf( "DFcgNLS.DFcgNLS() -> " +
                                            "DSM_LANG is not defined" +
                                            ", using default locale: " +
                                            langID );
                }
            }
        }
        else
        {
            langID = Locale.getDefault().toString();
        }

        // LANG keeps the requested value from before mapping, so the warning dialogs name what the
        // user asked for. langID goes on to become the mapped directory name.
        LANG = langID;

//////////////////////////////////////////////////////////////////////
//
//  Map the supplied locale string onto one of the supported locales.
//
//////////////////////////////////////////////////////////////////////
        int localeIdx = 0;

        // The first entry whose language is a prefix of langID wins, and the check is
        // case-sensitive. So "en_GB" and "en" both become en_US, while "Ja_JP" matches nothing and
        // is kept as given. A langID that matches no entry is left unchanged and used directly as
        // the directory name.
        for ( localeIdx=0; localeIdx < localeList.length; localeIdx++ )
        {

//////////////////////////////////////////////////////////////////////
//
//  Check first 2 locale ID characters for locale match.
//
//////////////////////////////////////////////////////////////////////
            if ( langID.startsWith(localeList[localeIdx][0]) == false )
            {
                continue;
            }

//////////////////////////////////////////////////////////////////////
//
//  We have a match -- check the language modifier if necessary.
//
//////////////////////////////////////////////////////////////////////
            if ( langID.equals("zh") ||
                 ( langID.startsWith("zh") &&
                   langID.length() > 3 &&
                   langID.substring(3).startsWith("CN") ) )
            {
////////////////////////////////////////////////////////////////////
//
//  zh matches zh_CN if nothing after zh in locale ID, or zh_CN(-utf8).
//
//////////////////////////////////////////////////////////////////////
                if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
                {
                    DFcgTrace.trPrintf( "DFcgNLS.DFcgNLS() -> " +
                                            "Mapping locale " + langID +
                                            " to " + "zh_CN");
                }
                // Only the "zh" entry can lead here. "zh_CN.GB2312" has "CN" from position 3 and
                // becomes zh_CN, which is not in localeList. A bare "zh" also lands here.
                langID = "zh_CN";
            }
            else if ( langID.startsWith("zh") &&
                      langID.length() > 6 &&
                      langID.substring(6).startsWith("BIG5") )
            {
////////////////////////////////////////////////////////////////////
//
//  zh_TW.BIG5 maps to Zh_TW
//
//////////////////////////////////////////////////////////////////////
                if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
                {
                    DFcgTrace.trPrintf( "DFcgNLS.DFcgNLS() -> " +
                                            "Mapping locale " + langID +
                                            " to " + "Zh_TW");
                }
                // "zh_TW.BIG5" has "BIG5" from position 6 and becomes "Zh_TW" with a capital Z.
                // The MBCS check and the alternate list below both accept that spelling.
                langID = "Zh_TW";
            }
            else
            {
////////////////////////////////////////////////////////////////////
//
//  Map other locales to the supported language_COUNTRY pair.
//
//////////////////////////////////////////////////////////////////////
                if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
                {
                    DFcgTrace.trPrintf( "DFcgNLS.DFcgNLS() -> " +
                                            "Mapping locale " + langID +
                                            " to " + localeList[localeIdx][0] +
                                            "_" + localeList[localeIdx][1]);
                }
                // Everything else takes the listed pair. So "de_AT" becomes de_DE, and "zh_TW" or
                // "zh_HK" becomes zh_TW.
                langID = localeList[localeIdx][0] +
                         "_" + localeList[localeIdx][1];
            }
            break;
        }

//////////////////////////////////////////////////////////////////////
//
//  Set the multi-bytes character flag for Japanese, Korean and
//  Chinese locales.
//
//////////////////////////////////////////////////////////////////////
        if ( ( langID.startsWith("ja") ||
               langID.startsWith("Ja") ||
               langID.startsWith("ko") ||
               langID.startsWith("zh") ||
               langID.startsWith("Zh") ) )
        {
            // The capitalised "Ja" and "Zh" forms are checked because DSM_LANG can pass "Ja_JP"
            // through unmapped, and the BIG5 mapping yields "Zh_TW".
            mbcsLocale = true;
        }
        else
        {
            mbcsLocale = false;
        }

//////////////////////////////////////////////////////////////////////
//
//  Under "AIX" with a multi-byte locale, use bigger fonts.
//  Under "Windows", use the configured "Desktop" font sizes.
//
//////////////////////////////////////////////////////////////////////
        if ( System.getProperty("os.name").equals("AIX") &&
             mbcsLocale == true )
        {
            // AIX is matched exactly against os.name, and large fonts are used only when the
            // locale is also multi-byte.
            useLargeFonts = true;
        }
        else
        {
            useLargeFonts = false;
        }

        // os.name values such as "Windows 10" all start with "Win". useDesktopFonts is only ever
        // set true here and is never cleared.
        if ( System.getProperty("os.name").startsWith("Win") )
        {
            useDesktopFonts = true;

            Font createMenuFont = (Font) Toolkit.getDefaultToolkit().getDesktopProperty("win.menu.font");
            Font createTooltipFont = (Font) Toolkit.getDefaultToolkit().getDesktopProperty("win.tooltip.font");
            Font createMessageBoxFont = (Font) Toolkit.getDefaultToolkit().getDesktopProperty("win.messagebox.font");
            // A missing desktop property yields size 0, so the checks below fall back to 12.
            int createdMenuFontSize = createMenuFont != null ? createMenuFont.getSize() : 0;
            int createdTooltipFontSize = createTooltipFont != null ? createTooltipFont.getSize() : 0;
            int createdMessageBoxFontSize = createMessageBoxFont != null ? createMessageBoxFont.getSize() : 0;

//////////////////////////////////////////////////////////////////////
//
//  Hardwire minimum font size to be 12pt.
//
//////////////////////////////////////////////////////////////////////
            if ( createMenuFont != null && createdMenuFontSize >= 12 )
            {
                // Sizes under 12pt are raised to 12. For example, a 9pt menu font gives 12, and a
                // 15pt one stays 15.
                systemMenuFontSize = createdMenuFontSize;
            } else
            {
                systemMenuFontSize = 12;
            }

            if ( createTooltipFont != null && createdTooltipFontSize >= 12 )
            {
                systemTooltipFontSize = createdTooltipFontSize;
            } else
            {
                systemTooltipFontSize = 12;
            }

            if ( createMessageBoxFont != null && createdMessageBoxFontSize >= 12 )
            {
                systemMessageBoxFontSize = createdMessageBoxFontSize;
            } else
            {
                systemMessageBoxFontSize = 12;
            }
        }

/////////////////////////////////////////////////////////////////////////////
//
//  Create the resource bundle using static PropertyResourceBundle.
//
/////////////////////////////////////////////////////////////////////////////
        jrb = null;
        String jrb_name = "";

        try {

            if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
            {
                DFcgTrace.trPrintf( "DFcgNLS.DFcgNLS() -> langID = " + langID);
            }

            // en_US always uses the default bundle from the JAR file
            if (!langID.equals("en_US"))
            {

//////////////////////////////////////////////////////////////////////
//
//  The applet parameter "platform_name" decides which alternate
//  locale directory names are tried below.
//
///////////////////////////////////////////////////////////////////////
                String platform_name = "";
                try {
                    // A missing parameter, or any failure reading it, counts as an empty name, and
                    // an empty name still selects the alternate directories below.
                    platform_name = appletRef.getParameter("platform_name");
                    if ( platform_name == null )
                    {
                        platform_name = "";
                    }
                } catch ( Exception e )
                {
                    platform_name = "";
                }
///////////////////////////////////////////////////////////////////////
//
//  The locale directory is tried first.  On AIX, SunOS or an unknown
//  platform, the alternate spellings of the Japanese and Traditional
//  Chinese locale directories are tried next.
//
///////////////////////////////////////////////////////////////////////

                response_language[0] = langID;

                // Alternates are set only for an empty, AIX or SUN* platform name; other platforms
                // try the locale directory alone. On SUN* the Japanese spellings get no
                // alternates, but the Traditional Chinese ones still do.
                if ( platform_name.equals("") ||
                        platform_name.equals("AIX") ||
                        platform_name.startsWith("SUN") )
                {
                    if ( langID.equals("ja_JP") &&
                         ! platform_name.startsWith("SUN") )
                    {
                        // For ja_JP the directories are tried in the order ja_JP, Ja_JP, JA_JP.
                        response_language[1] = "Ja_JP";
                        response_language[2] = "JA_JP";
                    }
                    else if ( langID.equals("Ja_JP") &&
                              ! platform_name.startsWith("SUN") )
                    {
                        response_language[1] = "ja_JP";
                        response_language[2] = "JA_JP";
                    }
                    else if ( langID.equals("zh_TW") )
                    {
                        response_language[1] = "Zh_TW";
                    }
                    else if ( langID.equals("Zh_TW") )
                    {
                        response_language[1] = "zh_TW";
                    }
                }

                // The loop ends at the first bundle that loads and passes the key check, at the
                // first null slot, or after three tries. A null slot 1 means only the requested
                // directory is tried.
                for ( response_location = 0;
                      (response_location < response_language.length) &&
                      (jrb == null) &&
                      (response_language[response_location] != null );
                      response_location++ )
                {

                    // With dsm_lang the bundle comes from the local file system; otherwise it
                    // comes from a URL under the applet's code base.
                    if ( dsm_lang )
                    {
                        try
                        {

////////////////////////////////////////////////////////////////
//
//  Build the bundle path from DSM_DIR, DSM_ROOT or the current
//  directory.
//
////////////////////////////////////////////////////////////////
                            String DSM_DIR = System.getProperty("DSM_DIR");
                            // DSM_DIR takes precedence over DSM_ROOT, and an empty value counts as
                            // unset. With both unset the path is relative to the working
                            // directory, e.g. "de_DE/" followed by the bundle name.
                            if ( DSM_DIR != null && !DSM_DIR.equals("") )
                            {
                                if ( DFcgTrace.
                                     trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
                                {
                                    DFcgTrace.
                                        trPrintf("DFcgNLS.DFcgNLS() -> " +
                                                 "Get resource file from " +
                                                 DSM_DIR + "/" +
                                                 response_language[response_location] + "/" +
                                                 bundleName);
                                }
                                jrb_name = DSM_DIR + "/" +
                                           response_language[response_location] + "/" +
                                           bundleName;
                            }
                            else
                            {
                                String DSM_ROOT = System.getProperty("DSM_ROOT");
                                if ( DSM_ROOT != null && !DSM_ROOT.equals("") )
                                {
                                    if ( DFcgTrace.
                                         trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
                                    {
                                        DFcgTrace.
                                            trPrintf("DFcgNLS.DFcgNLS() -> " +
                                                     "Get resource file from " +
                                                     DSM_ROOT + "/" +
                                                     response_language[response_location] + "/" +
                                                     bundleName);
                                    }
                                    jrb_name = DSM_ROOT + "/" +
                                               response_language[response_location] + "/" +
                                               bundleName;
                                }
                                else
                                {
                                    if ( DFcgTrace.
                                         trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
                                    {
                                        DFcgTrace.
                                            trPrintf("DFcgNLS.DFcgNLS() -> " +
                                                     "Get resource file from " +
                                                     "./" +
                                                     response_language[response_location] + "/" +
                                                     bundleName);
                                    }
                                    jrb_name = response_language[response_location] + "/" +
                                               bundleName;
                                }
                            }
                        }
                        catch ( Exception ex )
                        {
                            if ( DFcgTrace.
                                 trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
                            {
                                DFcgTrace.
                                    trPrintf("DFcgNLS.DFcgNLS() -> " +
                                             "Exception on getting DSM_DIR or DSM_ROOT" +
                                             ", Get resource file from " +
                                             "./" +
                                             response_language[response_location] + "/" +
                                             bundleName);
                            }
                            // Reading system properties can throw SecurityException under a
                            // security manager; the relative path is used then.
                            jrb_name = response_language[response_location] + "/" +
                                       bundleName;
                        }

                        try
                        {
                            FileInputStream fin = new FileInputStream(jrb_name);

////////////////////////////////////////////////////////////////////////////
//
//  Create a new resource bundle from the selected file.
//
////////////////////////////////////////////////////////////////////////////

                            try
                            {
                                jrb = new PropertyResourceBundle(fin);
                            }
                            finally
                            {
                                fin.close();
                            }
                        } catch (Exception ex)
                        {
                            if ( DFcgTrace.
                                 trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
                            {
                                DFcgTrace.
                                    trPrintf("DFcgNLS.DFcgNLS() -> " +
                                             "Exception: " + ex);
                            }
                            // The dialog is modal, so the constructor blocks until the user
                            // presses OK, once for each directory that fails to load.
                            String message = "\nWarning: Resource bundle" +
                                             " for locale '" + LANG + "'" +
                                             " was not found.\n\n" +
                                             "Either the language package for this locale is not installed\n" +
                                             "or the following file is not present:\n" +
                                             "         " + jrb_name;
                            // The alternate is named only when the first directory failed and slot
                            // 1 holds an alternate.
                            if ((response_location == 0) &&
                                (response_language[1] != null))
                            {
                                message += "\n\n" +
                                           "Using resource bundle from " +
                                            response_language[1] + ".\n";
                            }
                            else
                            {
                                message += "\n\n" +
                                           "Using default US English resource bundle.\n";
                            }
                            Object[] options = {"OK"};
                            JOptionPane.showOptionDialog(
                                                appletRef, message, " Warning Message",
                                                JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
                                                null, options, options[0]);
                        }
                    }
                    else
                    {
///////////////////////////////////////////////////////////////////////
//
//  Load the bundle from the applet's code base.
//
///////////////////////////////////////////////////////////////////////
                        jrb_name = appletRef.getCodeBase().toString();
                        // The code base may lack a trailing slash; without one, the locale
                        // directory would be joined onto the last path segment.
                        if ( ! jrb_name.endsWith("/"))
                        {
                            jrb_name += "/";
                        }
                        jrb_name += response_language[response_location] +
                                   "/" + bundleName;
                        aURL = new URL(jrb_name);
                        if ( DFcgTrace.
                             trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
                        {
                            DFcgTrace.
                                trPrintf("DFcgNLS.DFcgNLS() -> " +
                                         "Getting resource from CAD. " +
                                         " aURL = " + aURL);
                        }

                        try
                        {
                            InputStream uStream = aURL.openStream();
                            try
                            {
                                jrb = new PropertyResourceBundle(uStream);
                            }
                            finally
                            {
                                uStream.close();
                            }
                        } catch (Exception ex)
                        {
                            if ( DFcgTrace.
                                 trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
                            {
                                DFcgTrace.
                                    trPrintf("DFcgNLS.DFcgNLS() -> " +
                                             "Exception: " + ex);
                            }
                            String message = "\nWarning: Resource bundle" +
                                             " for locale '" + LANG + "'" +
                                             " was not found.\n\n" +
                                             "Either the language package for this locale is not installed\n" +
                                             "or the following file is not present:\n" +
                                             "         " + jrb_name;
                            if ((response_location == 0) &&
                                (response_language[1] != null))
                            {
                                message += "\n\n" +
                                           "Using resource bundle from " +
                                            response_language[1] + ".\n";
                            }
                            else
                            {
                                message += "\n\n" +
                                           "Using default US English resource bundle.\n";
                            }
                            Object[] options = {"OK"};
                            JOptionPane.showOptionDialog(
                                                appletRef, message, " Warning Message",
                                                JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
                                                null, options, options[0]);
                        }
                    }

                    if ( jrb == null &&
                         DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
                    {
                        if (dsm_lang == true)
                        {
                            DFcgTrace.trPrintf( "DFcgNLS.DFcgNLS() -> " +
                                                    "Resource bundle not found on " +
                                                    jrb_name);
                        }
                        else
                        {
                            DFcgTrace.trPrintf( "DFcgNLS.DFcgNLS() -> " +
                                                    "Resource bundle not found on " +
                                                    aURL);
                        }
                    }

//////////////////////////////////////////////////////////////////////
//
//  Verify the loaded bundle by looking up a known key; drop it if
//  the key is missing.
//
//////////////////////////////////////////////////////////////////////
                    if (jrb != null)
                    {
                        try
                        {
                            // A bundle counts as valid only if it defines DSJ_HELPBASE. One that
                            // parses but lacks that key is dropped, and the next directory is
                            // tried, ending at the JAR default.
                            jrb.getString(DSJ_HELPBASE.ID);
                        } catch (MissingResourceException mre2)
                        {
                            if ((response_location == 0) &&
                                (response_language[1] != null))
                            {
                                System.out.println("DFcgNLS.DFcgNLS() -> Missing "+
                                                    "resource bundle for " +
                                                    response_language[0] +
                                                    " at " + jrb_name  +
                                                    ". Trying " +
                                                    response_language[1]);
                            }
                            else
                            {
                                System.out.println("DFcgNLS.DFcgNLS() -> Missing "+
                                                    "resource bundle for " +
                                                    response_language[response_location] +
                                                    " at " + jrb_name  +
                                                    ".Reverting to default (US English)");
                            }
                            jrb = null;
                        }
                    }

                    if ( jrb != null )
                    {

//////////////////////////////////////////////////////////////////////
//
//  If the bundle came from the first alternate directory, adopt its
//  name as the locale ID.
//
//////////////////////////////////////////////////////////////////////
                        if (response_location == 1)
                        {
                            // A bundle found in the first alternate renames langID, e.g. to
                            // "Ja_JP" after "ja_JP" failed. A bundle found in slot 2 leaves langID
                            // as requested.
                            langID = response_language[response_location];
                        }
                    }
                }

            }

            // Reached for en_US, which skips the directory search, and whenever every directory
            // failed. langID is reset to en_US to match the bundle actually loaded.
            if ( jrb == null )
            {
                if ( DFcgTrace.
                     trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
                {
                    DFcgTrace.
                        trPrintf("DFcgNLS.DFcgNLS() -> " +
                                    "Loading resource bundle from JAR file");
                }
/////////////////////////////////////////////////////////////////////////////
//
//  Fall back to the default (en_US) bundle packaged with the applet.
//
/////////////////////////////////////////////////////////////////////////////
                jrb_name = defaultBundleName;
                langID = "en_US";

                InputStream iStream = null;

                // appletRef must be non-null here and on the code-base path. A name without a
                // leading "/" is resolved relative to the applet class's package. A missing
                // resource gives a null stream, which PropertyResourceBundle rejects with
                // NullPointerException.
                iStream = appletRef.getClass().getResourceAsStream(jrb_name);

                try
                {
                    jrb = new PropertyResourceBundle(iStream);
                }
                finally
                {
                    if ( iStream != null )
                    {
                        iStream.close();
                    }
                }
            }
        }
        catch (Exception ex)
        {
            System.out.println("DFcgNLS.DFcgNLS() -> Can't load resource " +
                                jrb_name + " " + ex);
            // Any failure in the whole load, including the JAR fallback, surfaces as
            // MissingResourceException, with the last path tried as its class name.
            throw new MissingResourceException("Can't load resource.", jrb_name, "");
        }
        rb = jrb;

        if ( DFcgTrace.
             trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
        {
            DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> " +
                                "Default locale: " +
                                Locale.getDefault());
            DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> " +
                                "langID        : " + langID);
            DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> " +
                                "mbcsLocale    : " + mbcsLocale);
            DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> " +
                                "useLargeFonts : " + useLargeFonts);
        }

//////////////////////////////////////////////////////////////////////
//
//  Get formatters from defaults.
//
//////////////////////////////////////////////////////////////////////
        dateTimeFormatter = DateFormat.getDateTimeInstance();
        timeFormatter     = DateFormat.getTimeInstance();
        numberFormatter   = NumberFormat.getNumberInstance();

        try
        {
            // getLocaleObject throws for a langID shorter than five characters; the US collator is
            // used then.
            dsmCollator = Collator.getInstance(getLocaleObject());
        }
        catch (Exception e)
        {
            dsmCollator = Collator.getInstance(Locale.US);
            System.out.println(langID
                    + "DFcgNLS.DFcgNLS() -> collator threw exception, using en_US collator instead");
        }
        // TERTIARY keeps case and accent differences significant. FULL_DECOMPOSITION makes
        // canonically and compatibility-equivalent strings compare alike.
        dsmCollator.setStrength(Collator.TERTIARY);
        dsmCollator.setDecomposition(Collator.FULL_DECOMPOSITION);
    }

    /**------------------------------------------------------------------------
     *  Method:  convertDateFormat  [Global]
     *
     *  Purpose:
     *     Convert a specified date string with the specified format into
     *     portable format based on the current locale.  This implementation
     *     formats the date and time with the SHORT style.
     *
     *  Arguments:
     *     dateStr  - String containing the date to format.
     *     dFormat  - Date format of the date to format.  This must be one
     *                of the supported patterns as defined in the javadoc for
     *                the Java 'SimpleDateFormat' class.
     *
     *  Return values:
     *     Resulting date string (with possibly modified format).
     *
     -------------------------------------------------------------------------*/
    public static String convertDateFormat( String dateStr,
                                             String dFormat )
    {
        if ( DFcgTrace.
             trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
        {
            DFcgTrace.
                trPrintf("DFcgNLS.convertDateFormat(" + dateStr +
                         ", " + dFormat + ")");
        }

//////////////////////////////////////////////////////////////////////
//
//  Pass the call further with the SHORT date and time styles.
//
//////////////////////////////////////////////////////////////////////
        return convertDateFormat( dateStr, dFormat, DateFormat.SHORT,
                                  DateFormat.SHORT );
    }

    /**------------------------------------------------------------------------
     *  Method:  convertDateFormat  [Global]
     *
     *  Purpose:
     *     Convert a specified date string with the specified format into
     *     portable format based on the current locale.
     *
     *  Arguments:
     *     dateStr     - String containing the date to format.
     *     dFormat     - Date format of the date to format.  This must be one
     *                   of the supported patterns as defined in the javadoc for
     *                   the Java 'SimpleDateFormat' class.
     *     dateType    - Type of the date format.  This can be either 'FULL',
     *                   'LONG', 'MEDIUM', 'SHORT', or 'DEFAULT' as defined in
     *                   the javadoc for the Java 'DateFormat' class.
     *     timeType    - Type of the time format.  This can be either 'FULL',
     *                   'LONG', 'MEDIUM', 'SHORT', or 'DEFAULT' as defined in
     *                   the javadoc for the Java 'DateFormat' class.
     *
     *  Return values:
     *     Formatted date time string, or the source string if it cannot
     *     be parsed.
     *
     -------------------------------------------------------------------------*/
    public static String convertDateFormat( String dateStr,
                                            String dFormat,
                                            int dateType,
                                            int timeType  )
    {
        if ( DFcgTrace.
             trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
        {
            DFcgTrace.
                trPrintf("DFcgNLS.convertDateFormat(" + dateStr +
                         ", " + dFormat +
                         ", " + dateType +
                         ", " + timeType + ")");
        }

        Date     dateObj        = null;

        try
        {
//////////////////////////////////////////////////////////////////////
//
//  Parse the incoming date string.
//
//////////////////////////////////////////////////////////////////////
            SimpleDateFormat sdf = new SimpleDateFormat(dFormat);
            // parse reads from the start of dateStr and ignores trailing text. Parsing uses the
            // JVM default locale, so month or day names in dateStr must be in that language. An
            // invalid pattern throws IllegalArgumentException, which is not caught here.
            dateObj = sdf.parse(dateStr);

            if ( DFcgTrace.
                 trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
            {
                DFcgTrace.trPrintf("DFcgNLS.convertDateFormat() -> " +
                                   "Date is  : " + dateObj.toString());
            }

            if ( DFcgTrace.
                 trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
            {
                DFcgTrace.trPrintf("DFcgNLS.convertDateFormat() -> " +
                                   "Locale is: " + getLocaleObject().toString());
            }

//////////////////////////////////////////////////////////////////////
//
//  Format the date with the requested styles for the current locale
//  and return the display date string.
//
//////////////////////////////////////////////////////////////////////
            Locale locale = getLocaleObject();
            DateFormat dateTimeFormat =
                DateFormat.getDateTimeInstance(dateType, timeType, locale);
            // dateStr is replaced only after a successful parse; on ParseException the input is
            // returned unchanged.
            dateStr = dateTimeFormat.format(dateObj);

            if ( DFcgTrace.
                 trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
            {
                DFcgTrace.trPrintf("DFcgNLS.convertDateFormat() -> " +
                                   "Converted date string is : " + dateStr);
            }

        }
        catch ( ParseException pe )
        {
            if ( DFcgTrace.
                 trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) )
            {
                DFcgTrace.trPrintf("DFcgNLS.convertDateFormat() -> " +
                                   "Unable to convert date String '" + dateStr +
                                   "' to local '" + langID +
                                   "', using source date.");
            }
        }

        return dateStr;
    }


  private static boolean FindMsg(String MsgID){
    ResourceBundle rb = jrb;

    try {
      rb.getString(MsgID);
      return(true);
    }
    catch(NullPointerException not_found) {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
        DFcgTrace.trPrintf("DFcgNLS.GetMsg could not find message " + MsgID);
      }
    }
    catch(MissingResourceException rbx) {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
        DFcgTrace.trPrintf("" + rbx + ", Key = " + rbx.getKey() + ", ResourceClassName = " + rbx.getClassName() + ", Locale = " + langID);
      }
    }
    return(false);
  }

  /**
   * Returns null when none of the three parts exists in jrb. Otherwise it returns HTML with one
   * bold, underlined heading per part, in the fixed order action, explanation, response.
   */
  public static String getExtendedMsg(String aMsgID) {
    // Extended messages in the properties files will have the following form:
    // <aMsgID>,<aMsgID>_SYSACT,<aMsgID>_EXPLANATION,<aMsgID>_URESP
    String myExtendMsg      = null; // extended msg returned

    DFcgMessage m = null;

    if ( FindMsg(aMsgID+"_SYSACT") ){
      m = new DFcgMessage(aMsgID+"_SYSACT");
      myExtendMsg = "<B><U>" +  DFcgNLS.nlmessage(DFcgNLSMsgs.Sysact_Msg) + "</B></U>" + DFcgNLS.nlmessage(m) +"<BR>";
    }
    if ( FindMsg(aMsgID+"_EXPLANATION") ){
      m = new DFcgMessage(aMsgID+"_EXPLANATION");
      myExtendMsg = (myExtendMsg == null ? "" : myExtendMsg) + "<B><U>" +  DFcgNLS.nlmessage(DFcgNLSMsgs.Explanation_Msg) + "</B></U>" + DFcgNLS.nlmessage(m) + "<BR>";
    }
    if ( FindMsg(aMsgID+"_URESP") ){
      m = new DFcgMessage(aMsgID+"_URESP");
      myExtendMsg = (myExtendMsg == null ? "" : myExtendMsg) + "<B><U>" +  DFcgNLS.nlmessage(DFcgNLSMsgs.Uresp_Msg) + "</B></U>" + DFcgNLS.nlmessage(m);
    }
    return( myExtendMsg);
  } // end getExtendedMsg(...)
} /* End class DFcgNLS */
