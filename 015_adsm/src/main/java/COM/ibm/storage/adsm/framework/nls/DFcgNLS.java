package COM.ibm.storage.adsm.framework.nls;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.net.URL;
import java.text.Collator;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import javax.swing.JApplet;

/**
 * Provides encapsulation of National Languages Support (NLS) for internationalization of
 * messages and data formatters.
 *
 * <P>How it works...
 * <P>At constructor time the locale is retrieved from the system default and
 * mapped to a supported Java locale. Locale specific resource bundles supporting
 * internationalization are loaded relative to the applet document base; if none
 * can be loaded the default bundle is loaded from the applet JAR file.
 *
 * <BR>Data formatters are also acquired.
 * <BR>On Windows the system font sizes for menus, tooltips and message boxes are retrieved.
 * <BR>Supports Unicode font acquisition.
 * <BR>Defines properties for the use of large or desktop fonts or both.
 */
public class DFcgNLS implements DFcgNLSMsgs
{
  /** References the applet passed to the constructor */
  private static JApplet appletRef = null;

  /** The current locale */
  private static Locale locale = null;

  /** True if the locale is a multi-byte (MBCS) locale, otherwise false */
  public static boolean mbcsLocale = false;

  /**
   * True if an MBCS locale is used and we are running on AIX.
   *
   * <p>If MBCS locales are used the glyphs are small and benefit from larger fonts.
   */
  public static boolean useLargeFonts = false;

  /** Font for rendering unicode characters particularly when running in a non-unicode locale */
  private static Font unicodeFont = null;

  /** Menu Font Point Size of System */
  public static int systemMenuFontSize = 12;

  /** Tooltip Font Point Size of System */
  public static int systemTooltipFontSize = 12;

  /** Message Box Font Point Size of System */
  public static int systemMessageBoxFontSize = 12;

  /** Indicates if the system font sizes should be used. */
  public static boolean useDesktopFonts = false;

  /**
   * The name of the resource bundle supporting internationalization.
   *
   * <p>The bundle is loaded from a locale named directory beneath the applet document base.
   *
   * @see #nlmessage
   */
  private static String bundleName = null;

  /**
   * Name of the resource bundle for loading the US English resources.
   *
   * <p>The default bundle is loaded with the applet class if a locale specific
   * resource bundle was not loaded.
   *
   * @see #nlmessage
   */
  private static String defaultBundleName = null;

  /**
   * The collating sequence to use when sorting and comparing character strings.
   */
  public static Collator dsmCollator = null;

  /**
   * The loaded resource bundle for internationalized messages
   */
  private static PropertyResourceBundle jrb = null;

  /** Date/time formatter for the default locale. */
  public static DateFormat dateTimeFormatter = null;

  /** Time formatter for the default locale. */
  public static DateFormat timeFormatter = null;

  /** Number formatter for the default locale. */
  public static NumberFormat numberFormatter = null;

  /**
   * Locale directory name of the resource bundle if it was loaded using the alternative name
   */
  public static String langID = null;

  /**
   * Constructor initializes class attributes, maps the locale, and loads the resource bundle.
   *
   * <BR>The platform name is obtained from the "platform_name" applet parameter.
   */
  public DFcgNLS(JApplet argAppletRef, String rbName, String defaultRbName)
    {
      // All state is static. Each construction overwrites it, and nlmessage, DFcgHelp and the
      // formatters see what the latest call left.
      Locale aLocale = null;
	URL aURL = null;
	String loc[] = {null, null};
	String aLangID = null;

	String localeMap[][] = {
	   {"en_ES","es","ES"}, {"es_MX","es","ES"}, {"es_ME","es","ES"},
	   {"ko_KO","ko","KR"}, {"sv_SW","sv","SE"},
	   {"zh_CH","zh","CN"}, {"zh","zh","CN"}
      };

	// Initialize class data members
	appletRef = argAppletRef;
	bundleName = rbName;
	defaultBundleName = defaultRbName;

	// Default countries for some languages
	String defCountryVariant[][] = {{"en","US"},{"de","DE"},{"es","ES"},
	   {"fr","FR"},{"pt","BR"},{"it","IT"},{"zh","TW"}};

	locale = Locale.getDefault();

	// Look for correct default locale mapping fo some languages
	for (int i = 0; i < defCountryVariant.length; i++)
	{
	  // Any locale of a listed language gets that country unless its country is CN, and variants
	  // are dropped. For example, fr_CA becomes fr_FR, en_GB becomes en_US, de becomes de_DE and
	  // zh_HK becomes zh_TW, while zh_CN is kept.
	  if(locale.getLanguage().equals(defCountryVariant[i][0]) == true &&
	     locale.getCountry().equals("CN") == false )
	  {
		String aLocaleDisplayed = locale.toString();
	     locale = new java.util.Locale(defCountryVariant[i][0],defCountryVariant[i][1]);
	     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
	     {
	       DFcgTrace.trPrintf("DFcgNLS: Mapping locale "+aLocaleDisplayed+" to " + locale.toString());
	       DFcgTrace.trPrintf("DFcgNLS: New locale:" + locale.toString() );
	     }
		break;
	  }
     }

	// This compares the whole locale string, variant included, after the mapping above has run.
	// The first match wins.
	for (int i = 0; i < localeMap.length; i++)
	{
	  if(locale.toString().equals(localeMap[i][0]))
	  {
		String aLocaleDisplayed = locale.toString();
	     locale = new java.util.Locale(localeMap[i][1],localeMap[i][2]);
           if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
           {
	       DFcgTrace.trPrintf("DFcgNLS: Mapping locale "+aLocaleDisplayed+" to " + localeMap[i][0]);
	       DFcgTrace.trPrintf("DFcgNLS: New locale:" + locale.toString() );
	     }
		break;
	  }
	}

      // Set support for MBCS environments
	if(System.getProperty("os.name").startsWith("AIX"))
	{}
      else
	{}

      // This is a prefix test on the locale string, so any ja, ko or zh locale counts as
      // multi-byte.
      if(locale.toString().startsWith("ja") || locale.toString().startsWith("ko") ||
	   locale.toString().startsWith("zh"))
        mbcsLocale = true;
      else
        mbcsLocale = false;

	// Set support for use of large font glyphs when using MBCS locales on AIX
	if (System.getProperty("os.name").equals("AIX") && mbcsLocale)
	  useLargeFonts = true;
	else
	  useLargeFonts = false;

      // Win32 - Get the font sizes for Menu, Tootip and MessageBox from the system
	if (System.getProperty("os.name").startsWith("Win"))
	{
	  useDesktopFonts = true;
	  // A missing desktop property comes back null, and its size then stays 12. useDesktopFonts is
	  // set on Windows regardless.
	  Font aMenuFont = (Font)Toolkit.getDefaultToolkit().getDesktopProperty("win.menu.font");
	  Font aTooltipFont = (Font)Toolkit.getDefaultToolkit().getDesktopProperty("win.tooltip.font");
	  Font aMessageBoxFont = (Font)Toolkit.getDefaultToolkit().getDesktopProperty("win.messagebox.font");
	  int menuFontSize = aMenuFont == null ? 12 : aMenuFont.getSize();
	  int tooltipFontSize = aTooltipFont == null ? 12 : aTooltipFont.getSize();
	  int messageBoxFontSize = aMessageBoxFont == null ? 12 : aMessageBoxFont.getSize();

	  if(aMenuFont == null)
	     systemMenuFontSize = 12;
	  else
        systemMenuFontSize = menuFontSize;

	  if(aTooltipFont == null)
	     systemTooltipFontSize = 12;
	  else
	     systemTooltipFontSize = tooltipFontSize;

	  if(aMessageBoxFont == null)
	     systemMessageBoxFontSize = 12;
	  else
	     systemMessageBoxFontSize = messageBoxFontSize;
      }

      // Load the resource bundle
	// If the locale specific resource bundle can't be loaded
	// then it defaults to the US English messages loaded with the
	// applet class from the JAR file.
	aURL = null;
	// jrb is cleared because it is static and the loop below only tries directories while it is
	// null.
	jrb = null;
	String pathname = "";
	try
	 {
	   System.out.println("locale = " + locale.toString());
	   // Load the translated resource bundle for locales other than
	   // US English. US is the default so when locale is en_US no attempt
	   // is made to load the US resource from CAD.
	   if (locale.toString().equals("en_US") == false)
	   {
	     String OSName = "";
           try
	     {
	       // Get the operating system name
           OSName = appletRef.getParameter("platform_name");
	       // A missing parameter or any exception leaves the name empty, which gets the
	       // alternative directories below. en_US never enters this block.
	       if(OSName == null)OSName = "";
	     }
           catch(Exception e)
	     {
	       // The applet parameter could not be retrieved.
		  OSName = "";
	     }

	     // List of possible locale based sub-directories to use to find
	     // the language - localized resource bundle at the browser host
		loc[0] = locale.toString();

	     // On some platforms an alternatively named directory is tried
	     // for ja_JP and zh_TW.
          if(OSName.equals("") || OSName.equals("AIX") || OSName.startsWith("SUN"))
		{
		  // Only ja_JP (not on SUN platforms) and zh_TW get a second, capitalised directory.
		  // Otherwise loc[1] stays null.
		  if(locale.toString().equals("ja_JP") && !OSName.startsWith("SUN"))
		    loc[1] = "Ja_JP";
		  else if(locale.toString().equals("zh_TW"))
		    loc[1] = "Zh_TW";
		}

          // Try each locale directory until a resource bundle is loaded
	     for (int i = 0; i < loc.length && jrb == null && loc[i] != null; i++)
          {
          // docbase MUST end with a file separator!
          pathname = appletRef.getDocumentBase().toString();
	    if(pathname.endsWith("/")==false)
	      pathname = pathname + "/";

          pathname = pathname + loc[i] + "/" + bundleName;

	    // A missing document base or a malformed URL is not caught per directory. It reaches the
	    // outer catch and raises MissingResourceException without trying the JAR bundle.
	    aURL = new URL(pathname);

	 	  System.out.println("Getting resource from CAD.  aURL = " + aURL);
		  // This becomes langID only if the bundle came from the alternative directory. DFcgHelp
		  // then uses it in the help path.
		  aLangID = loc[i];
            // Load the "locale" specific resource bundle for internationalization
	      try
            {
              // Open or parse failures are only logged. jrb stays null, so the next directory,
              // then the JAR bundle, is tried.
              java.io.InputStream uStream = aURL.openStream();
              try
              {
                jrb = new PropertyResourceBundle(uStream);
              }
              finally
              {
                uStream.close();
              }
            }
            catch(Exception ex)
            {

	        // Loading the bundle by its Java language/country name failed,
              // so try the alternative name if there is one, otherwise
              // default all messages to US English
              if(i==0 && loc[1] != null)
                System.out.println("DFcgNLS: Caught exception: " + ex + " while getting resource " + aURL +
                  " Try loading " + loc[1]);
              else
                System.out.println("DFcgNLS: Caught exception: " + ex + " while getting resource " + aURL +
                " Try loading default");
            }

            if(jrb==null) System.out.println("Got null resource bundle");

            // Ensure we got a resource or reset the bundle object to cause catch on the next round thru
            if(jrb != null)
            {
              // DSJ_HELPBASE is a probe key. A bundle lacking it is discarded and the next choice
              // is tried.
              try {jrb.getString(DSJ_HELPBASE.ID);}
                catch(MissingResourceException mre)
                {
                  if(i==0 && loc[1] != null)
                    System.out.println("DFcgNLS::constructor END: Missing resource bundle for " + loc[0] + " at " + aURL + ". Trying " + loc[1]);
                  else
                    System.out.println("DFcgNLS::constructor END: Missing resource bundle for " + loc[i] + " at " + aURL + ".Reverting to default " +
                      "(US English)");
                  jrb = null;
                }
            }

            // If a resource bundle was loaded using the alternative name save the langID
            // so that we can find help using it
            if(jrb != null)
              if(i==1)
                langID = aLangID;
         }
       }

	  // Load the default resource bundle from the JAR file
	  // if a bundle wasn't loaded using the locale information.
	  if(jrb==null)
	  {
	    System.out.println("Loading resource bundle from JAR file");
	    pathname = defaultBundleName;
	    // If the default bundle is not on the class path the stream is null, and the resulting
	    // exception ends up as MissingResourceException below.
	    java.io.InputStream rStream = appletRef.getClass().getResourceAsStream(pathname);
	    try
	    {
	      jrb = new PropertyResourceBundle(rStream);
	    }
	    finally
	    {
	      if (rStream != null)
	        rStream.close();
	    }
	  }
	}

 	catch(Exception e)
	{
	  // Catch and intercept any exceptions from resource bundle load problems
	  // to ensure that a MissingResourceException is raised so that callers
	  // of this class can embellish their error processing in one place.
	  System.out.println("Can't load resource " + pathname + " " + e);
	  // pathname names the last location tried. On this path the formatters and collator are not
	  // reassigned.
	  throw new MissingResourceException("Can't load resource.",pathname,"");
	}

	// Create a data formatters for parsing numeric, date and time data.
	dateTimeFormatter = DateFormat.getDateTimeInstance();
	// These use the JVM default locale, not the mapped one. Under fr_CA, dates format as fr_CA
	// while messages come from fr_FR.
	timeFormatter = DateFormat.getTimeInstance();
	numberFormatter = NumberFormat.getNumberInstance();

	// Create the collator for the locale, falling back to the US collator
	try
	{
      dsmCollator = java.text.Collator.getInstance(locale);
	}
	catch(Exception e)
	{
	  dsmCollator =  java.text.Collator.getInstance(java.util.Locale.US);
	  System.out.println(locale.toString()+" collator threw exception, using US collator instead");
	}

	// Tertiary strength keeps case and accent differences significant. Full decomposition makes
	// canonically and compatibility-equivalent text compare equal.
	dsmCollator.setStrength(Collator.TERTIARY);
	dsmCollator.setDecomposition(Collator.FULL_DECOMPOSITION);
    }

	/**
 	 * Set a Unicode font
	 *
 	 * <BR>Uses "Arial Unicode MS" if it is available on the system,
 	 * <BR>otherwise "SansSerif".
	 */
     public static void setUnicodeFont()
	 {
	   final java.awt.GraphicsEnvironment graphicsEnvironment = null;

	   // The size depends on what the constructor set. Before it runs, the font is 12 point.
	   if(useDesktopFonts)
	     unicodeFont = new Font("SansSerif", Font.PLAIN, systemMessageBoxFontSize);
	   else
	     unicodeFont = new Font("SansSerif", Font.PLAIN, 12);

	   // If Unicode font configured on the system use it...
	   String fontList[] = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
	   for(int i = 0; i < fontList.length; i++)
	   {
	     // The family name must match exactly. Otherwise the SansSerif font chosen above stays.
	     if (fontList[i].equals("Arial Unicode MS"))
	     {
	       if(useDesktopFonts)
             unicodeFont = new Font("Arial Unicode MS", Font.PLAIN, systemMessageBoxFontSize);
           else
             unicodeFont = new Font("Arial Unicode MS", Font.PLAIN, 12);
		  break;
	     }
	   }
	 }

      /**
	 * Get the Unicode font set by setUnicodeFont
	 */
     public static Font getUnicodeFont()
	 {
	   return(unicodeFont);
	 }

	/**
	 * Retrieves the locale
	 */
      public static Locale getLocale()
	{
	  return(locale);
	}

	/**
	 * Retrieves a message resource from the resource bundle
	 */
    private static String GetMsg(DFcgMessage msg)
	{
	  // With no bundle loaded, getString throws NullPointerException, which is always traced. A
	  // missing key is traced only with DEBUG_NLS. Both return null.
	  String ret = null;
	  try
	  {
	    ret=jrb.getString(msg.ID);
	  }
	  catch (NullPointerException e)
	  {
	    DFcgTrace.trPrintf("DFcgNLS.GetMsg could not get message "+msg.ID);
	    return null;
	  }
	  catch (MissingResourceException e1)
	  {
	    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
	    {
	      DFcgTrace.trPrintf(e1 + ", " +
		"Key = " + e1.getKey() + ", " +
		"ResourceClassName = " + e1.getClassName() + ", "  +
		"Locale = " + locale.toString());
	    }
	    return null;
	  }

	  if( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
	    DFcgTrace.trPrintf("DFcgNLS.GetMsg "+msg.ID +" = "+ret);
	  // Values are trimmed, so a message cannot keep leading or trailing spaces.
	  return(ret.trim());
	}

	/**
	 * Retrieves a message resource without replacement parameters from the resource bundle
	 *
	 * @see #GetMsg
	 */
    public static String nlmessage(DFcgMessage msg)
	{
 	  String ret = GetMsg(msg);
	  // Callers never get null. A missing message comes back as its ID followed by ": ?????".
	  if (ret==null) return (msg.ID + ": ?????");
	  return ret;
	}

	/**
	 * Retrieves a message resource with replacement parameters from the resource bundle
	 *
	 * @see #GetMsg
	 */
    public static String nlmessage(DFcgMessage msg, Object[] tokens)
	{
	  char chr1 = '{';
	  char chr2 = '}';
	  String key = new String(chr1 + "0" + chr2);

 	  String ret = GetMsg(msg);
	  if (ret==null) return (msg.ID + ": ????");

	  // Without "{0}" the text is returned unformatted and tokens are ignored, even if it contains
	  // {1}.
	  if (ret.indexOf(key) < 0) return (String)ret;

	  // parse string and put two single quotes where necessery
	  int k = 0;
	  // Each apostrophe is doubled so MessageFormat prints it instead of opening a quote. For
	  // example, "Can't open {0}" becomes "Can''t open {0}", which formats as "Can't open x".
	  int offset = 0;
	  String c_chr = new String("'");
	  char ch = 0x27;
	  String n_ret = new String("");
	  k = ret.indexOf(ch);
	  while (k >= 0)
	  {
	    n_ret = n_ret + ret.substring(offset, k) + c_chr;
	    offset = k;
	    k = ret.indexOf(ch, offset+1);
	  }

	  n_ret = n_ret + ret.substring(offset);
		MessageFormat mf = null;
		String tmp = null;
	  mf = new MessageFormat(n_ret);
	  tmp = mf.format(tokens);
	  return(tmp);

	}
}
