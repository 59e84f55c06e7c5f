/*
 * Loads localized message bundles and holds the process-wide locale, font and formatting state
 * used by the program's user interface. The constructor must run first. It records the applet and
 * bundle names, maps the JVM default locale onto one of thirteen table IDs, and sizes fonts. It
 * then loads the translated bundle through openResourceBundle, falling back to the US English
 * bundle, plus a separate English bundle, and builds the formatters and collator. All state lives
 * in static fields, so nlmessage and the other static methods read whatever the last constructor
 * or initLang call left behind. The init*Formatter methods later reshape the shared formatters
 * from numeric option codes.
 */
package COM.ibm.storage.adsm.framework.nls;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.net.URL;
import java.text.Collator;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JApplet;
import javax.swing.JOptionPane;

public class DFcgNLS {

    /**
     * Option codes 1 to 7 select the DATE_PATTERN_ constant with the same number in
     * convertToDatePattern; any other byte falls back to pattern 1.
     */
    public static final byte DATE_FORMAT_1    = 1;  // MM/dd/yyyy
    public static final byte DATE_FORMAT_2    = 2;  // dd-MM-yyyy
    public static final byte DATE_FORMAT_3    = 3;  // yyyy-MM-dd
    public static final byte DATE_FORMAT_4    = 4;  // dd.MM.yyyy
    public static final byte DATE_FORMAT_5    = 5;  // yyyy.MM.dd
    public static final byte DATE_FORMAT_6    = 6;  // yyyy/MM/dd
    public static final byte DATE_FORMAT_7    = 7;  // dd/MM/yyyy

    /**
     * Codes 1 to 5 select the TIME_PATTERN_ constant with the same number in convertToTimePattern;
     * any other byte gives the 24-hour colon pattern.
     */
    public static final byte TIME_FORMAT_1    = 1;  // HH:mm:ss
    public static final byte TIME_FORMAT_2    = 2;  // HH,mm,ss
    public static final byte TIME_FORMAT_3    = 3;  // HH.mm.ss
    public static final byte TIME_FORMAT_4    = 4;  // hh:mm:ss a
    public static final byte TIME_FORMAT_5    = 5;  // ahh:mm:ss

    /**
     * These codes only choose the decimal and grouping characters in initNumberFormatter; grouping
     * size and fraction digits come from the formatter's own pattern, so code 6 applied to the
     * simple-mode pattern turns 1234567.5 into 1'234'567,5.
     */
    public static final byte NUMBER_FORMAT_1  = 1;  // #,###.##
    public static final byte NUMBER_FORMAT_2  = 2;  // #,###,##
    public static final byte NUMBER_FORMAT_3  = 3;  // # ###,##
    public static final byte NUMBER_FORMAT_4  = 4;  // # ###.##
    public static final byte NUMBER_FORMAT_5  = 5;  // #.###,##
    public static final byte NUMBER_FORMAT_6  = 6;  // #'###,##

    public static final String DATE_PATTERN_1 = "MM/dd/yyyy";
    public static final String DATE_PATTERN_2 = "dd-MM-yyyy";
    public static final String DATE_PATTERN_3 = "yyyy-MM-dd";
    public static final String DATE_PATTERN_4 = "dd.MM.yyyy";
    public static final String DATE_PATTERN_5 = "yyyy.MM.dd";
    public static final String DATE_PATTERN_6 = "yyyy/MM/dd";
    public static final String DATE_PATTERN_7 = "dd/MM/yyyy";

    public static final String TIME_PATTERN_1 = "HH:mm:ss";
    public static final String TIME_PATTERN_2 = "HH,mm,ss";
    public static final String TIME_PATTERN_3 = "HH.mm.ss";
    public static final String TIME_PATTERN_4 = "hh:mm:ss a";
    public static final String TIME_PATTERN_5 = "ahh:mm:ss";

    /**
     * Same text as the literal pattern given to the simple-mode number formatter in the
     * constructor.
     */
    public static final String NUMBERS_PATTERN = "###,###.##";

    /**
     * Characters returned by getDecimalSeparator and getGroupingSeparator; those methods read
     * these fields at call time.
     */
    public static char DOT_SEPARATOR          = '.';
    public static char COMMA_SEPARATOR        = ',';
    public static char SPACE_SEPARATOR        = ' ';
    public static char SINGLE_QMARK_SEPARATOR = '\'';

    /**
     * Set by the constructor; openResourceBundle uses it for the code base in non-simple mode and
     * as the parent of its warning dialog.
     */
    private static JApplet appletRef = null;

    public static boolean mbcsLocale   = false; // Is the current locale MBCS?
    public static boolean useLargeFonts= false; // Are large fonts compatible with device?

    /**
     * Stays null until setUnicodeFont runs; getUnicodeFont returns it as is.
     */
    private static Font unicodeFont    = null;  // Unicode font

    /**
     * Changed only on Windows, where each desktop font that is missing or smaller than 12 points
     * is counted as 12.
     */
    public static int systemMenuFontSize       = 12; // The system's menu font size
    public static int systemTooltipFontSize    = 12; // The system's Tooltip font size
    public static int systemMessageBoxFontSize = 12; // The system's MessageBox font size

    /**
     * True only when os.name begins with "Win"; setUnicodeFont then sizes its font from
     * systemMessageBoxFontSize.
     */
    public static boolean useDesktopFonts = false;
    /**
     * bundleName is the file name looked up under the locale directory; defaultBundleName is the
     * class-relative resource path of the US English bundle.
     */
    private static String bundleName = null;
    private static String defaultBundleName = null;
    /**
     * Current locale ID in language_country form such as "de_DE"; getLocaleObject reads the first
     * two characters as language and characters 3 and 4 as country, so it only works when the ID
     * has at least five characters.
     */
    private static String langID   = null;

    /**
     * Built by the constructor for the current locale and used wherever strings must sort in
     * locale order.
     */
    public  static Collator dsmCollator = null;   // Collator used for sorting

    /**
     * Translated bundle; it is null after a failed translation load, which makes GetMsg return
     * null and nlmessage fall back to englishJRB.
     */
    private static PropertyResourceBundle jrb = null;
    private static PropertyResourceBundle englishJRB = null; // Used for getting English strings while
                                                        // in a non-English locale

    // Formatters for date, time

    public static DateFormat dateFormatter = null;
    /**
     * Fixed US-style patterns in simple mode, JVM-default-locale instances otherwise; the
     * init*Formatter methods change these objects in place, so callers holding a reference see the
     * change.
     */
    public static DateFormat dateTimeFormatter = null;
    public static DateFormat timeFormatter = null;
    public static NumberFormat numberFormatter = null;

    //==================================================================
    // Constructor
    //==================================================================
    public DFcgNLS(JApplet rf, String propertyName, String rsrcName, boolean aSimpleMode) {
      // rsrcName is the class-relative path of the US English bundle, used both as the fallback
      // for jrb and as the source of englishJRB; propertyName is the file name searched under the
      // locale directory.
      String      aURLString = rsrcName;

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
        DFcgTrace.trPrintf("Entering DFcgNLS.DFcgNLS(JApplet,"+propertyName+","+rsrcName+")");
      }

      // These statics must be set before openResourceBundle runs, since it reads appletRef and
      // bundleName; each new instance overwrites them for the whole program.
      appletRef = rf; // keep a local handle to the applet instance
      bundleName = propertyName;
      defaultBundleName = aURLString;

      // build a table of supported locales
      String localeTable[][] = {
        {"en", "US"},
        {"de", "DE"},
        {"es", "ES"},
        {"fr", "FR"},
        {"pt", "BR"},
        {"it", "IT"},
        {"pl", "PL"},
        {"hu", "HU"},
        {"cs", "CZ"},
        {"ru", "RU"},
        {"zh", "TW"},
        {"ja", "JP"},
        {"ko", "KR"}
        };

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
        String supportedLocales = localeTable[0][0] + "_" + localeTable[0][1];
        for (int i = 1; i < localeTable.length; i++) {
          supportedLocales = supportedLocales + ',' + localeTable[i][0] + "_" + localeTable[i][1];
        }
        DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> Supported locales: " + supportedLocales);
      } // end if tracing

      // get default language and country
      langID = Locale.getDefault().toString();

      // mapping of locale
      for (int i=0; i<localeTable.length; i++) {
        // Matches on the language prefix only, so "de_AT" becomes "de_DE" and "en_GB" becomes
        // "en_US"; a language not in the table, such as "nl_NL", matches nothing and keeps its
        // value, so it is tried as a translation directory as it stands.
        if (langID.startsWith(localeTable[i][0])) {
          // Map unsupported zh localizations on our supported ones
          if (langID.equals("zh") ||
              ((langID.startsWith("zh")) && (langID.length()>3) && (langID.substring(3).startsWith("CN")))) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
              DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> Mapping locale " +langID+" to "+"zh_CN");
            }
            // Plain "zh" and any zh ID whose country part starts with CN end up as "zh_CN", which
            // is not in the table but has its own code in getLocaleCode.
            langID = "zh_CN";
            break;
          } else if ((langID.startsWith("zh")) && (langID.length()>6) && (langID.substring(6).startsWith("BIG5"))) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
              DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> Mapping locale " +langID+" to "+"Zh_TW");
            }
            // An ID whose text from index 6 starts with BIG5, as in "zh_TW_BIG5", is stored as
            // "Zh_TW"; the capital Z has no effect later because getLocaleCode ignores case,
            // getLocaleObject lower-cases the language and getLocaleDir upper-cases everything.
            langID = "Zh_TW";
            break;
          } else {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
              DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> Mapping locale " +langID+" to "+localeTable[i][0]+"_"+localeTable[i][1]);
            }
            // Any other ID in a listed language takes that language's single country, so "zh_HK"
            // becomes "zh_TW".
            langID = localeTable[i][0] + "_" + localeTable[i][1];
            break;
          }
        }
      }

      // mark locales that are MBCS
      if ((langID.toUpperCase().startsWith("JA")) || (langID.toUpperCase().startsWith("KO")) || (langID.toUpperCase().startsWith("ZH")))
        mbcsLocale = true;
      else
        mbcsLocale = false;

      // Mark for large fonts on AIX with an MBCS locale

      if ((System.getProperty("os.name").equals("AIX")) && mbcsLocale)
        useLargeFonts = true;
      else
        useLargeFonts = false;

      // Desktop font properties are only queried on Windows; elsewhere the three sizes keep their
      // values (12 at class load). A 9-point menu font gives 12, while a 14-point one stays 14.
      if ( System.getProperty("os.name").startsWith("Win") ) {
        useDesktopFonts = true;
        // process desktop font data
        Font menuFont = (Font)Toolkit.getDefaultToolkit().getDesktopProperty("win.menu.font");
        Font tooltipFont = (Font)Toolkit.getDefaultToolkit().getDesktopProperty("win.tooltip.font");
        Font messageBoxFont = (Font)Toolkit.getDefaultToolkit().getDesktopProperty("win.messagebox.font");
        int  menuSize = (menuFont != null) ? menuFont.getSize() : 0;
        int  tooltipFontSize = (tooltipFont != null) ? tooltipFont.getSize() : 0;
        int  messageBoxFontSize = (messageBoxFont != null) ? messageBoxFont.getSize() : 0;

        // menu
        if ( (menuFont == null) ||
             (menuSize < 12)) {
          systemMenuFontSize = 12; // default font size
        }
        else {
          systemMenuFontSize = menuSize;
        }
        // tooltips
        if ( (tooltipFont == null) ||
             (tooltipFontSize < 12)) {
          systemTooltipFontSize = 12; // default font size
        }
        else {
          systemTooltipFontSize = tooltipFontSize;
        }
        // message box
        if ( (messageBoxFont == null) ||
             (messageBoxFontSize < 12)) {
          systemMessageBoxFontSize = 12; // default font size
        }
        else {
          systemMessageBoxFontSize = messageBoxFontSize;
        }
      } // if windows

      // load the resource bundle
      jrb = null;
      // Names the resource reported if loading throws; it stays empty unless the JAR fallback is
      // attempted.
      String badRB = "";

      try {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
          DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> langID = " + langID);
        }
        // US English skips the disk or server lookup; its bundle comes from the JAR below.
        if ( langID.equalsIgnoreCase("en_US") == false) {
          // attempt to get the non-default translation
          openResourceBundle(aSimpleMode, langID);
        }
        // Reached for en_US and whenever openResourceBundle left jrb null; langID is then forced
        // to en_US so getLocaleCode, getLocaleDir and the collator match the bundle actually
        // loaded.
        if (jrb == null) { // Try JAR file
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
            DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> Loading resource bundle from JAR file");
          }
          badRB = defaultBundleName;
          langID = "en_US";
          // Class.getResourceAsStream resolves a relative name against the package of the applet's
          // class, so rsrcName must be relative to that package or start with a slash.
          java.io.InputStream rStream = rf.getClass().getResourceAsStream(badRB);
          try {
            jrb = new PropertyResourceBundle(rStream);
          }
          finally {
            if (rStream != null)
              rStream.close();
          }
        }
        // englishJRB is read from the same English resource even when jrb already holds it, giving
        // nlmessage a second source for keys a translation lacks.
        java.io.InputStream engStream = rf.getClass().getResourceAsStream(defaultBundleName);
        try {
          englishJRB = new PropertyResourceBundle(engStream);
        }
        finally {
          if (engStream != null)
            engStream.close();
        }
      }
      catch(Exception e) {
        // Any failure while reading either bundle ends here, and the constructor aborts with
        // MissingResourceException before the formatters and collator below are built.
        System.out.println("DFcgNLS.DFcgNLS() -> Can't load resource " + badRB + " " + e);
        throw new MissingResourceException("Can't load resource.", badRB, "");
      }

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
        DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> Default locale: " + Locale.getDefault());
        DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> langID        : " + langID);
        DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> mbcsLocale    : " + mbcsLocale);
        DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> useLargeFonts : " + useLargeFonts);
      } // end if tracing

      // Simple mode fixes US-style patterns that do not depend on the JVM locale and guarantees
      // SimpleDateFormat and DecimalFormat instances, which the init*Formatter methods cast to.
      if (aSimpleMode) {
        dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
        timeFormatter = new SimpleDateFormat("HH:mm:ss");
        numberFormatter = new DecimalFormat("###,###.##");
      }
      else {
        // These formatters follow the JVM default locale, not langID, so a mapped locale such as
        // de_AT keeps Austrian date text while messages come from de_DE.
        dateTimeFormatter = DateFormat.getDateTimeInstance();
        dateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM);
        timeFormatter = DateFormat.getTimeInstance();
        numberFormatter = NumberFormat.getNumberInstance();
      }
      try {
        // getLocaleObject throws if langID has fewer than five characters, which can happen when
        // an unlisted language without a country loads its own bundle; the catch then uses the US
        // collator.
        dsmCollator = Collator.getInstance(getLocaleObject());
      }
      catch(Exception e)
      {
        dsmCollator = Collator.getInstance(Locale.US);
        System.out.println(langID+"DFcgNLS.DFcgNLS() -> collator threw exception, using en_US collator instead");
      }
      // Tertiary strength makes case and accent differences significant; full decomposition
      // normalises composed and decomposed accented characters before comparing.
      dsmCollator.setStrength(Collator.TERTIARY);
      dsmCollator.setDecomposition(Collator.FULL_DECOMPOSITION);
    }

  /**
   * Loads the resource bundle of the current locale, from the file system in simple mode
   * or relative to the applet's code base otherwise. jrb stays null if it can't be loaded.
   * */
  private static void openResourceBundle(boolean aSimpleMode, String aLangID)
  {
    URL aURL = null;

    String encodedNameURL = "";
    String targetOS      = "";
    // Upper-cased langID such as "DE_DE", the directory under which each locale's bundle file
    // lives.
    String localeDir = getLocaleDir();

    try {
      Object tos = appletRef.getParameter("platform_name");
      if (tos == null) targetOS = "";
    }
    catch(Exception e)
    {
      targetOS = "";
    }

    if (aSimpleMode) {
      // try to load the jrb file from DSM_DIR or DSM_ROOT directory
      try {
        // Search order is DSM_DIR, then DSM_ROOT, then a path relative to the working directory,
        // with an empty property counted as unset; with DSM_DIR set and langID de_DE the file read
        // is DSM_DIR + "/DE_DE/" + bundleName.
        String dsmDir = System.getProperty("DSM_DIR");

        if ((dsmDir != null) && (!dsmDir.equals(""))) {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
            DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> Get resource file from " + dsmDir + "/" + localeDir + "/" + bundleName);
          }
          encodedNameURL = dsmDir + "/" + localeDir + "/" + bundleName;
        }
        else {
          String dsmRoot = System.getProperty("DSM_ROOT");

          if ((dsmRoot != null) && (!dsmRoot.equals(""))) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
              DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> Get resource file from " + dsmRoot + "/" + localeDir + "/" + bundleName);
            }
            encodedNameURL = dsmRoot + "/" + localeDir + "/" + bundleName;
          }
          else {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
              DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> Get resource file from ./" + localeDir + "/" + bundleName);
            }
            encodedNameURL = localeDir + "/" + bundleName;
          }
        }
      }
      catch(Exception ex) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
          DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> Exception on getting DSM_DIR or DSM_ROOT, Get resource file from ./" + localeDir + "/"+ bundleName);
        }
        encodedNameURL = localeDir + "/" + bundleName;
      }

      // In simple mode a missing or unreadable file only builds and traces a warning; no dialog is
      // shown and jrb stays null.
      try {
        // Load Bundle as an InputStream
        java.io.FileInputStream fis = new java.io.FileInputStream(encodedNameURL);
        try {
          jrb = new PropertyResourceBundle(fis);
        }
        finally {
          fis.close();
        }
      }
      catch(Exception ex1) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
          DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> Exception: " +  ex1);
        }
        String outStr;

        outStr  = "\nWarning: Resource bundle for locale '" + aLangID + "' was not found.\n\n";
        outStr += "Either the language package for this locale is not installed\n";
        outStr += "or the following file is not present:\n";
        outStr += "         " + encodedNameURL;
        outStr += "\n\n";
        outStr += "Using default US English resource bundle.\n";

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
          DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> " +  outStr);
        }
      }
    }
    else {
      // load the bundle relative to the applet's code base
      URL        url = appletRef.getCodeBase();
      // A slash is appended when the code base lacks one, so the locale directory becomes a
      // separate path segment.
      String  urlStr = url.toString();

      if (!urlStr.endsWith("/"))
          urlStr = urlStr + "/";

      encodedNameURL = urlStr + localeDir + "/" + bundleName;

      aURL = null;

      // A malformed URL leaves aURL null; calling openStream on it then throws
      // NullPointerException, which the catch below turns into the same warning path.
      try {
        aURL = new URL(encodedNameURL);
      }
      catch (Exception e_4URL) {}

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
        DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> Getting resource from CAD.  aURL = " + aURL);
      }

      try {
        java.io.InputStream uStream = aURL.openStream();
        try {
          jrb = new PropertyResourceBundle(uStream);
        }
        finally {
          uStream.close();
        }
      }
      catch (Exception ex2) {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
          DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> Exception: " +  ex2);
        }
        String outStr;

        outStr  = "\nWarning: Resource bundle for locale '" + aLangID + "' was not found.\n\n";
        outStr += "Either the language package for this locale is not installed\n";
        outStr += "or the following file is not present:\n";
        outStr += "         " + encodedNameURL;
        outStr += "\n\n";
        outStr += "Using default US English resource bundle.\n";

        // Unlike simple mode, this path shows a modal warning dialog over the applet before the
        // caller falls back.
        Object optionS[] = { "OK" };
        JOptionPane.showOptionDialog(appletRef, outStr, " Warning Message", 
                                     JOptionPane.DEFAULT_OPTION,
                                     JOptionPane.WARNING_MESSAGE, null,
                                     optionS, optionS[0]);
      }
    }

    // jrb is still null if loading failed
    if ((jrb == null) && DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS) ) {
      if (aSimpleMode)
        DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> Resource bundle not found on " + encodedNameURL);
      else
        DFcgTrace.trPrintf("DFcgNLS.DFcgNLS() -> Resource bundle not found on " + aURL);
    }

    // Ensure that the resource was loaded correctly.  There is a danger that the language directory
    // is present, but the language package is not.
    if (jrb != null) {
      // The key named by DSJ_HELPBASE serves as a probe: if it is absent the bundle is discarded
      // and the caller falls back to English, the same as a failed load.
      try {
        jrb.getString(DFcgNLSMsgs.DSJ_HELPBASE.getString());
      }
      catch (MissingResourceException mre) {
        System.out.println("DFcgNLS.DFcgNLS() -> Missing resource bundle for " + localeDir + " at " + encodedNameURL + ".Reverting to default (US English)");
        jrb = null;
      }
    }
  } // end openResourceBundle(...)

  /**
   * Picks SansSerif sized from the message box font on Windows or 12 elsewhere, then replaces it
   * with Arial Unicode MS when that family is installed, which takes the desktop size only when it
   * is above 12. getUnicodeFont returns null until this has run.
   */
  public static void setUnicodeFont() {
    // Locate the default Unicode font
    String fontName = null;

    if ( useDesktopFonts )
      unicodeFont = new Font("SansSerif", Font.PLAIN, systemMessageBoxFontSize);
    else
      unicodeFont = new Font("SansSerif", Font.PLAIN, 12);

    fontName = "Arial Unicode MS";

    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    String fonts[]         = ge.getAvailableFontFamilyNames();

    // Exact, case-sensitive family name match; the loop stops at the first hit.
    for (int i=0; i < fonts.length; i++) {
        if (fonts[i].equals("Arial Unicode MS") ) {
          if ( useDesktopFonts && systemMessageBoxFontSize > 12 )
            unicodeFont = new Font(fontName, Font.PLAIN, systemMessageBoxFontSize);
          else
            unicodeFont = new Font(fontName, Font.PLAIN, 12);
          break;
        }
    }
  } // end setUnicodeFont()

  // Get the unicode font
  public static Font getUnicodeFont() {
    return unicodeFont;
  }

  //==================================================================
  //==================================================================
  //
  //  Method Signature: getLocaleCode()
  //  Method Purpose:   Returns the 3 char code for the current locale.
  //  Parameters:       none
  //  Return Code:      String
  //  Method Comments:  supported languages are returned
  //
  //==================================================================
  //==================================================================

  public static String getLocaleCode() {
    // Comparison ignores case, so the "Zh_TW" form set for BIG5 locales still yields "cht".
    if (langID.compareToIgnoreCase("cs_CZ") == 0)
		return "csy";
    if (langID.compareToIgnoreCase("de_DE") == 0)
		return "deu";
    if (langID.compareToIgnoreCase("es_ES") == 0)
		return "esp";
    if (langID.compareToIgnoreCase("fr_FR") == 0)
		return "fra";
    if (langID.compareToIgnoreCase("it_IT") == 0)
		return "ita";
    if (langID.compareToIgnoreCase("hu_HU") == 0)
		return "hun";
    if (langID.compareToIgnoreCase("ja_JP") == 0)
		return "jpn";
    if (langID.compareToIgnoreCase("ko_KR") == 0)
		return "kor";
    if (langID.compareToIgnoreCase("zh_CN") == 0)
		return "chs";
    if (langID.compareToIgnoreCase("zh_TW") == 0)
		return "cht";
    if (langID.compareToIgnoreCase("pl_PL") == 0)
		return "plk";
    if (langID.compareToIgnoreCase("pt_BR") == 0)
		return "ptb";
    if (langID.compareToIgnoreCase("ru_RU") == 0)
		return "rus";

    // If we reach this point it means that we have an unsupported local
    // Return american as a default
    return "enu";
  } // end getLocaleCode


  /**
   * Inverse of getLocaleCode for its thirteen non-English codes, ignoring case; null, "enu" and
   * any unknown code give "en_US", so the result is never null.
   */
  public static String getLocaleStringFromCode(String aLangCode) {
    if (aLangCode == null)
      return "en_US";
    /* Unsupported codes fall back to US English */
    if (aLangCode.compareToIgnoreCase("csy") == 0)
		return "cs_CZ";
    if (aLangCode.compareToIgnoreCase("deu") == 0)
		return "de_DE";
    if (aLangCode.compareToIgnoreCase("esp") == 0)
		return "es_ES";
    if (aLangCode.compareToIgnoreCase("fra") == 0)
		return "fr_FR";
    if (aLangCode.compareToIgnoreCase("ita") == 0)
		return "it_IT";
    if (aLangCode.compareToIgnoreCase("hun") == 0)
		return "hu_HU";
    if (aLangCode.compareToIgnoreCase("jpn") == 0)
		return "ja_JP";
    if (aLangCode.compareToIgnoreCase("kor") == 0)
		return "ko_KR";
    if (aLangCode.compareToIgnoreCase("chs") == 0)
		return "zh_CN";
    if (aLangCode.compareToIgnoreCase("cht") == 0)
		return "zh_TW";
    if (aLangCode.compareToIgnoreCase("plk") == 0)
		return "pl_PL";
    if (aLangCode.compareToIgnoreCase("ptb") == 0)
		return "pt_BR";
    if (aLangCode.compareToIgnoreCase("rus") == 0)
		return "ru_RU";
    return "en_US";
  }

  // Get the locale string for this locale (ISO country code)
  public static String getLocaleString() {
    return(langID);
  }

  // Resource folders are always upper case, so the same locale
  // directory is used on every platform.
  public static String getLocaleDir() {
    return(langID.toUpperCase());
  }

  // Get the Locale object for the given locale string
  public static Locale getLocaleObject(String langID)
  {
      // The parameter shadows the static langID; a non-null argument must follow the
      // language_country layout with at least five characters, so "pt_BR" gives language pt and
      // country BR, while null falls back to the current locale.
      return(null != langID) ? new Locale( langID.substring(0, 2).toLowerCase(), langID.substring(3, 5) ) : getLocaleObject();
  }

  // Get the Locale object that represents the current locale
  public static Locale getLocaleObject()
  {
      // Country is taken as written and language lower-cased, so "Zh_TW" yields zh and TW.
      return new Locale( langID.substring(0, 2).toLowerCase(), langID.substring(3, 5) );
  }

  // Is this locale DBCS?
  public static boolean isLocaleMBCS()
  {
    return(mbcsLocale);
  }

  /**
   * Reports whether the translated bundle alone holds the key; a null jrb surfaces as
   * NullPointerException and counts as not found. englishJRB is not consulted, so getExtendedMsg
   * omits sections that exist only in English.
   */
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
   * Returns the trimmed text for the message key, or null when the bundle is null or lacks the
   * key; the null-bundle case traces whether or not the DEBUG_NLS flag is on.
   */
  private static String GetMsg(DFcgMessage m, ResourceBundle aRB) {
    ResourceBundle rb = null;

    rb = aRB;
    String theMessage;

    try {
      theMessage = rb.getString(m.getString());
    }
    catch(NullPointerException not_found) {
      DFcgTrace.trPrintf("DFcgNLS.GetMsg could not get message " + m.getString());
      return(null);
    }
    catch(MissingResourceException rbx) {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
        DFcgTrace.trPrintf("" + rbx + ", Key = " + rbx.getKey() + ", ResourceClassName = " + rbx.getClassName() + ", Locale = " + langID);
      }
      return( null);
    }
    return(theMessage.trim());
  } // end GetMsg()

  /**
   * Assembles up to three HTML sections in the fixed order system action, explanation, user
   * response, each a bold underlined label message followed by its text. Sections whose key is
   * missing are skipped, and null is returned when none exist; with only the explanation present
   * the result is "<B><U>" + label + "</B></U>" + text + "<BR>".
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
      // The last section gets no trailing <BR>.
      myExtendMsg = (myExtendMsg == null ? "" : myExtendMsg) + "<B><U>" +  DFcgNLS.nlmessage(DFcgNLSMsgs.Uresp_Msg) + "</B></U>" + DFcgNLS.nlmessage(m);
    }
    return( myExtendMsg);
  } // end getExtendedMsg(...)

  /**
   * Looks the key up in jrb, then englishJRB, and returns "<key>: ?????" if neither has it. Only
   * texts containing the literal "{0}" are quote-doubled and passed to MessageFormat; any other
   * text, even one using {1} alone, comes back unformatted and args is ignored.
   */
  public static String nlmessage(DFcgMessage m, Object[] args) {

        String msg = new String("{0}");
        String theMessage = null;

        if((theMessage = GetMsg(m, jrb)) == null) {
          // Could not obtain the message in the current locale
          // for whatever reason, try getting the English version
          // to be safe

          if((theMessage = GetMsg( m, englishJRB)) == null) {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
              DFcgTrace.trPrintf("DFcgNLS.nlmessage():: "+ m.ID + " not found in English JRB!");
            return(m.getString() + ": ?????");
          } else {
            if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
              DFcgTrace.trPrintf("DFcgNLS.nlmessage():: "+ m.ID + " not found in JRB. Using ENGLISH message.");
          }
        }

        // Double every single quote so MessageFormat keeps it literal
        if(theMessage.indexOf(msg) < 0) return(theMessage);

        // Each pass copies from the previous quote (or the start) up to the next quote and appends
        // one extra quote; the found quote itself begins the next piece. For "it's {0}" this
        // yields "it'" plus the tail "'s {0}", giving "it''s {0}", which MessageFormat prints as
        // "it's" followed by the argument. A text that already holds two quotes prints two.
        int index = 0;
        String apoSTR = new String("'");
        char apo  = '\'';

        String converterStr = new String("");

        // copy up to each quote and add an extra quote; the quote itself
        // starts the next copied piece
        for (int found = theMessage.indexOf(apo); found >= 0; found = theMessage.indexOf(apo, index + 1)) {
          converterStr += theMessage.substring(index, found);
          converterStr += apoSTR;
          index = found;
        }

        // Add the remaining substring back to theMessage
        theMessage = converterStr + theMessage.substring(index);

        // Format the message
        converterStr = MessageFormat.format(theMessage, args);

        // And return a translated string
        return(converterStr);
  } // end nlmessage

  //==================================================================
  //
  //===============================================================
  public static String nlmessage(DFcgMessage m) {

      // Same two-bundle lookup as the formatting variant, but the text is returned as stored, with
      // no quote handling or placeholder substitution.
      String theMessage = null;
      if((theMessage = GetMsg(m, jrb)) == null) {
        // Could not obtain the message in the current locale
        // for whatever reason, try getting the English version
        // to be safe

        if((theMessage = GetMsg( m, englishJRB)) == null) {
          if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
            DFcgTrace.trPrintf("DFcgNLS.nlmessage():: "+ m.ID + " not found in English JRB!");
          return(m.getString() + ": ?????");
        } else {
          if(DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
            DFcgTrace.trPrintf("DFcgNLS.nlmessage():: "+ m.ID + " not found in JRB. Using ENGLISH message.");
        }
      }
      return(theMessage);
    } // end nlmessage

  /**
   * Uses the SHORT date and SHORT time styles of the current langID locale.
   */
  public static String convertDateFormat(String str, String format)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
      DFcgTrace.trPrintf("DFcgNLS.convertDateFormat(" + str + ", " + format + ")");
    return convertDateFormat(str, format, DateFormat.SHORT, DateFormat.SHORT);
  }

  /**
   * Parses str with the SimpleDateFormat pattern format and reprints that instant in the date and
   * time styles of langID's locale, not the JVM default. An unparseable string comes back
   * unchanged, while an invalid pattern makes the SimpleDateFormat constructor throw
   * IllegalArgumentException, which is not caught here.
   */
  public static String convertDateFormat(String str, String format, int dateType, int timeType)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
      DFcgTrace.trPrintf("DFcgNLS.convertDateFormat(" + str + ", " + format + ", " + dateType + ", " + timeType + ")");
    SimpleDateFormat formatter = null;
    String convertedDateString = null;
    try
    {
      formatter = new SimpleDateFormat(format);
      Date date = formatter.parse(str);
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
        DFcgTrace.trPrintf("DFcgNLS.convertDateFormat() -> Date is  : " + date.toString());
      Locale locale = getLocaleObject();
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
        DFcgTrace.trPrintf("DFcgNLS.convertDateFormat() -> Locale is: " + locale.toString());
      DateFormat aDateTimeFormatter = DateFormat.getDateTimeInstance(dateType, timeType, locale);
      convertedDateString = aDateTimeFormatter.format(date);
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
        DFcgTrace.trPrintf("DFcgNLS.convertDateFormat() -> Converted date string is : " + convertedDateString);
    }
    catch (java.text.ParseException pe)
    {
      // this will get called if unable to parse the date
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
        DFcgTrace.trPrintf("DFcgNLS.convertDateFormat() -> Unable to convert date String '" + str + "' to local '" + langID + "', using source date.");
      return str;
    }
    return convertedDateString;
  }

  /**
   * Init the locale based on opt file settings
   * @param optfileLang The opt file language setting
   */
  public static void initLang(String optfileLang) {
      // A null or empty code leaves everything unchanged; otherwise the three-letter code becomes
      // a locale ID, with unknown codes mapping to en_US, and only an ID that differs ignoring
      // case triggers a reload through the simple-mode file path. For example, "deu" while langID
      // is en_US sets de_DE and reads DE_DE/bundleName; if that fails, jrb stays null, langID
      // keeps de_DE and nlmessage serves English text.
      String localeString = getLocaleStringFromCode(optfileLang);
      if ((optfileLang != null) && (optfileLang.length() > 0) && (localeString != null)) {
          if (! localeString.equalsIgnoreCase(langID) == true) {
              if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
                  DFcgTrace.trPrintf("DFcgNLS.initLang:: Reopening resourceBundle for optfileLang=" + localeString);
              }
              langID = localeString;
              jrb = null;
              openResourceBundle(true, localeString);
          }
      }
  } // end initLang(optfileLang)

  /**
   * Init the date format based on opt file setting
   * @param format format code
   */
  public static void initDateFormatter(byte format) {
      // Needs the constructor to have built dateFormatter, and the cast succeeds whenever simple
      // mode was used; code 4 applies "dd.MM.yyyy", and unknown codes apply pattern 1.
      String pattern = convertToDatePattern(format);
      ((SimpleDateFormat)dateFormatter).applyPattern(pattern);
  } // end initDateFormatter(byte format)

  /**
   * Init the time format based on opt file setting
   * @param format format code
   */
  public static void initTimeFormatter(byte format){
      // Same precondition as initDateFormatter; code 5 gives "ahh:mm:ss", the AM/PM marker before
      // a 12-hour time.
      String pattern = convertToTimePattern(format);
      ((SimpleDateFormat)timeFormatter).applyPattern(pattern);
  } // end initTimeFormatter(timeFormat)

  /**
   * Init the date time format based on opt file setting
   * @param dateFormat
   * @param timeFormat
   */
  public static void initDateTimeFormatter(byte dateFormat, byte timeFormat) {
      // Joins the two patterns with one space, so codes 3 and 1 give "yyyy-MM-dd HH:mm:ss".
      StringBuffer pattern = new StringBuffer();
      pattern.append(convertToDatePattern(dateFormat));
      pattern.append(" ");
      pattern.append(convertToTimePattern(timeFormat));
      ((SimpleDateFormat)dateTimeFormatter).applyPattern(pattern.toString());

  } // end initDateTimeFormatter(dateFormat, timeFormat)

  /**
   * Init the numeric format based on opt file setting
   * @param format format code
   */
  public static void initNumberFormatter(byte format)
  {
      // The new symbols start from the JVM default locale's set and only the decimal and grouping
      // characters are replaced, leaving the formatter's pattern untouched; the cast needs a
      // DecimalFormat, which simple mode always creates.
      DecimalFormatSymbols symbols = new DecimalFormatSymbols();
      symbols.setDecimalSeparator(getDecimalSeparator(format));
      symbols.setGroupingSeparator(getGroupingSeparator(format));
      ((DecimalFormat)numberFormatter).setDecimalFormatSymbols(symbols);
  } // end initNumberFormatter(byte format)

  private static String convertToDatePattern(byte dateOption){
      // Pattern 1 is kept for any code outside 1 to 7, so an unknown option still yields a usable
      // pattern.
      String pattern = DATE_PATTERN_1;

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
          DFcgTrace.trPrintf("Entering convertToDatePattern(), date format=" + dateOption);

      switch(dateOption){
          case DATE_FORMAT_1:
          {
              pattern = DATE_PATTERN_1;
              break;
          }
          case DATE_FORMAT_2:
          {
              pattern = DATE_PATTERN_2;
              break;
          }
          case DATE_FORMAT_3:
          {
              pattern = DATE_PATTERN_3;
              break;
          }
          case DATE_FORMAT_4:
          {
              pattern = DATE_PATTERN_4;
              break;
          }
          case DATE_FORMAT_5:
          {
              pattern = DATE_PATTERN_5;
              break;
          }
          case DATE_FORMAT_6:
          {
              pattern = DATE_PATTERN_6;
              break;
          }
          case DATE_FORMAT_7:
          {
              pattern = DATE_PATTERN_7;
              break;
          }
      }

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
          DFcgTrace.trPrintf("Exiting convertToDatePattern(), date pattern='" + pattern +"'." );
      return pattern;
  } // end convertToDatePattern

  private static String convertToTimePattern(byte timeOption){
      // Kept for any code outside 1 to 5.
      String pattern = TIME_PATTERN_1;

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
          DFcgTrace.trPrintf("Entering convertToTimePattern(), time format=" + timeOption);

      switch(timeOption){
          case TIME_FORMAT_1:
          {
              pattern = TIME_PATTERN_1;
              break;
          }
          case TIME_FORMAT_2:
          {
              pattern = TIME_PATTERN_2;
              break;
          }
          case TIME_FORMAT_3:
          {
              pattern = TIME_PATTERN_3;
              break;
          }
          case TIME_FORMAT_4:
          {
              pattern = TIME_PATTERN_4;
              break;
          }
          case TIME_FORMAT_5:
          {
              pattern = TIME_PATTERN_5;
              break;
          }
      }

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
          DFcgTrace.trPrintf("Exiting convertToTimePattern(), time pattern='" + pattern + "'.");
      return pattern;
  } // end convertToTimePattern(timeOption)

  // used in initNumberFormatter
  private static char getDecimalSeparator(byte numberFormatCode){
      // Codes 2, 3, 5 and 6 use a comma as the decimal separator; 1, 4 and any unknown code use a
      // dot.
      char dSeparator = DOT_SEPARATOR;

      switch(numberFormatCode){
          case NUMBER_FORMAT_1:
          {
              dSeparator = DOT_SEPARATOR;
              break;
          }
          case NUMBER_FORMAT_2:
          {
              dSeparator = COMMA_SEPARATOR;
              break;
          }
          case NUMBER_FORMAT_3:
          {
              dSeparator = COMMA_SEPARATOR;
              break;
          }
          case NUMBER_FORMAT_4:
          {
              dSeparator = DOT_SEPARATOR;
              break;
          }
          case NUMBER_FORMAT_5:
          {
              dSeparator = COMMA_SEPARATOR;
              break;
          }
          case NUMBER_FORMAT_6:
          {
              dSeparator = COMMA_SEPARATOR;
              break;
          }
      }

      return dSeparator;
  } // end getDecimalSeparator(numberFormatCode)

  // used in initNumberFormatter
  private static char getGroupingSeparator(byte numberFormatCode){
      // The grouping character is a comma for codes 1, 2 and unknown codes, a space for 3 and 4, a
      // dot for 5 and a single quote for 6.
      char gSeparator = COMMA_SEPARATOR;

      switch(numberFormatCode){
          case NUMBER_FORMAT_1:
          {
              gSeparator = COMMA_SEPARATOR;
              break;
          }
          case NUMBER_FORMAT_2:
          {
              gSeparator = COMMA_SEPARATOR;
              break;
          }
          case NUMBER_FORMAT_3:
          {
              gSeparator = SPACE_SEPARATOR;
              break;
          }
          case NUMBER_FORMAT_4:
          {
              gSeparator = SPACE_SEPARATOR;
              break;
          }
          case NUMBER_FORMAT_5:
          {
              gSeparator = DOT_SEPARATOR;
              break;
          }
          case NUMBER_FORMAT_6:
          {
              gSeparator = SINGLE_QMARK_SEPARATOR;
              break;
          }
      }

      return gSeparator;
  } // end getGroupingSeparator(numberFormatCode)

} // end DFcgNLS.java
