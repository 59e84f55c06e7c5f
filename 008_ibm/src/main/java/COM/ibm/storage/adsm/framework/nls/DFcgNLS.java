package COM.ibm.storage.adsm.framework.nls;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.applet.Applet;
import java.io.InputStream;
import java.net.URL;
import java.text.Collator;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

/**
 * Holds static state filled by the constructor. It must run before nlmessage or DFcgHelp is used,
 * because both read rb.
 */
public class DFcgNLS
{

  // reference to java.applet.Applet instance, needed to "see" the resource bundle file
  private static Applet    appletRef = null;

  // java.util.PropertyResourceBundle for message lookup
  public  static PropertyResourceBundle  rb = null;

  public static Collator dsmCollator;
  // Double-byte character set (MBCS) (e.g. shift-in/out, 2 bytes/char) flag
  public static boolean  mbcsLocale;
  // Use bigger fonts if AIX and mbcsLocale flag are true
  public static boolean  useLargeFonts;

  // java.util.Locale to be used for resource bundle lookup
  private static  Locale     locale;
  private static  String     bundleName;
  private static  String     defaultBundleName;


  public static DateFormat     dateTimeFormatter;
  public static DateFormat     timeFormatter;
  public static NumberFormat   numberFormatter;

  public DFcgNLS(Applet appletArg, String bundleNameArg, String defaultBundleNameArg)
  {

    /**
     * Note: Language ID mapping for DSMC Resource Bundles:
     * This table maps JVM locale ids to the locales of
     * the available properties files
     */
    String jvmLocaleId[][]     = { {"en_ES", "es", "ES"},    // Espa&ntilde;ol(ex)
                                   {"es_MX", "es", "ES"},    // Espa&ntilde;ol(LA)
                                   {"es_ME", "es", "ES"},    // Espa&ntilde;ol(LA)
                                   {"ko_KO", "ko", "KR"},    // Korean
                                   {"sv_SW", "sv", "SE"},    // Svenska
                                   {"zh_CH", "zh", "CN"},    // Chinese
                                   {"zh"   , "zh", "CN"},    // Chinese
    };



    appletRef = appletArg;
    bundleName = bundleNameArg;
    defaultBundleName = defaultBundleNameArg;
    // get default jvm locale
    locale = Locale.getDefault();

    int i;

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)) {
      DFcgTrace.trPrintf("DFcgNLS: Applet Locale = '"+(appletArg.getLocale()).toString()+"'");
      DFcgTrace.trPrintf("DFcgNLS: JVM Locale = '"+(Locale.getDefault()).toString()+"'");
    }

    // The bound 7 must equal the number of table rows. A row added without raising it is never
    // checked.
    for (i=0;i<7;i++) {
      if (locale.toString().equals(jvmLocaleId[i][0])) {
        String originalLocale = locale.toString();
        locale = new Locale(jvmLocaleId[i][1],jvmLocaleId[i][2]);
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS)){
          DFcgTrace.trPrintf("DFcgNLS: Mapping locale "+originalLocale+" to "+jvmLocaleId[i][0]);
          DFcgTrace.trPrintf("DFcgNLS: New locale:"+locale.toString());
        }
        break;
      }
    }
    // Check browser platform
    String platform = System.getProperty("os.name");
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
      DFcgTrace.trPrintf("DFcgNLS: Browser Platform: " + platform );


    // This is a prefix test, so "ja", "ja_JP" and similar all count as multibyte.
    if ((locale.toString().startsWith("ja")) ||
        (locale.toString().startsWith("ko")) ||
        (locale.toString().startsWith("zh")))
       mbcsLocale = true;
    else
       mbcsLocale = false;

    // os.name must equal "AIX" exactly.
    if ((System.getProperty("os.name").equals("AIX")) && (mbcsLocale == true))
       useLargeFonts = true;
    else
       useLargeFonts = false;

    // Look for 'this' applet host document's locale-specific resource
    rb = null;
    String bundleFile = "";
    String sepChar = "";
    try {
      // en_US skips the remote lookup and goes straight to the default bundle packaged with the
      // applet.
      if (!(locale.toString().equals("en_US"))) {
        URL docURL = appletArg.getDocumentBase();
        bundleFile = docURL.toString();
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
          DFcgTrace.trPrintf("DFcgNLS: Document base = "+bundleFile);
        sepChar = "/";
        if (!bundleFile.endsWith(sepChar))
                bundleFile += sepChar;
        bundleFile += locale.toString() + sepChar + bundleName;
        URL targetURL;
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
          DFcgTrace.trPrintf("DFcgNLS: Newing URL "+bundleFile);
        targetURL = new URL ( bundleFile);
          try {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
              DFcgTrace.trPrintf("DFcgNLS: Getting RB from URL stream.  URL = "+targetURL.toString());
            InputStream sts = targetURL.openStream();
            try {
              rb = new PropertyResourceBundle(sts);
            } finally {
              sts.close();
            }
          }
          catch( Exception ex) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
              DFcgTrace.trPrintf("DFcgNLS: Caught exception: "+ex+" while getting resource "+targetURL.toString()+" Try loading default.");
          }
        }
        if (rb == null) {
          bundleFile = defaultBundleName;
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
            DFcgTrace.trPrintf("DFcgNLS: Getting RB from stream.  "+bundleFile);
          InputStream dts = appletRef.getClass().getResourceAsStream(bundleFile);
          try {
            rb = new PropertyResourceBundle(dts);
          } finally {
            if (dts != null)
              dts.close();
          }
        }

      }
      // Flag a missing or corrupt properties file
      catch(Exception ex) {
        System.out.println("Can't load resource "+bundleFile+" "+ex);
        throw new MissingResourceException("Can't load resource.",bundleFile,"");
      }


    // get locale-dependent format objects
    dateTimeFormatter = DateFormat.getDateTimeInstance();
    timeFormatter     = DateFormat.getTimeInstance();
    numberFormatter   = NumberFormat.getNumberInstance();
    try {
          dsmCollator = java.text.Collator.getInstance(locale);
    } catch (Exception ex){
         dsmCollator = java.text.Collator.getInstance(java.util.Locale.US);
         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
             DFcgTrace.trPrintf(locale.toString() + " collator threw exception, using US collator instead");
    }

    // TERTIARY makes case and accent differences significant. FULL_DECOMPOSITION makes composed
    // and combining forms compare equal.
    dsmCollator.setStrength(java.text.Collator.TERTIARY);
    //  Normalize symbol so that we treat composite and combining
    //  representation equivalent when comparing.
    dsmCollator.setDecomposition(java.text.Collator.FULL_DECOMPOSITION);

  }

  // return the system locale at applet load time
  public static Locale getLocale()
  {
    return locale;
  }

  // return the resource bundle string corresponding to the supplied key
  private static String GetMsg(String key)
  {
     String string = null;
     try {
       string = rb.getString(key);
      }
     catch (MissingResourceException mre) {
       if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
            DFcgTrace.trPrintf(mre + ", "
                                  + "Key = " + mre.getKey() + ", "
                                  + "ResourceClassName = " + mre.getClassName() + ", "
                                  + "Locale = " + locale.toString() );
     return null;
     }


     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_NLS))
          DFcgTrace.trPrintf("DFcgNLS.GetMsg " + key + " = " + string);


     // Strip whitespace
     string = string.trim();
     // Message is never null at this point
     return string;
  }

  // return the resource bundle string corresponding to the supplied key
  public static String nlmessage(String key)
  {
    String string = GetMsg(key);
    // If the key is not found, use the key value with question marks
    if (string == null) {
      // For example, a missing key "FOO" yields "FOO: ?????".
      string = key + ": ?????";
    }
    return string;
  }


  // return the resource bundle string corresponding to the supplied key
  // and format it's arguments
  public static String nlmessage(String key, Object[] object)
  {

    String substToken = new String("{0}");
    String pattern = new String("");
    String singleQuote = new String("\'");
    char singleQuoteChar = '\'';
    int beginIndex,endIndex;
    beginIndex = 0;

    // If key is not found, add an error message


    pattern = GetMsg(key);
    if (pattern == null) {
      // A missing key returns "key: ????" without applying the arguments.
      pattern = key + ": ????";
      return pattern;
    }

    // Only patterns containing "{0}" are formatted. Patterns that use only {1} or higher are
    // returned with their placeholders unresolved.
    if ( pattern.indexOf(substToken) >= 0 ) {

      String subString1 = null;
      String subString2 = null;

      // Collect string portions, doubling every single quote for MessageFormat
      endIndex = pattern.indexOf((int) singleQuoteChar);
      String pre_fixed = new String("");
      while (endIndex >= 0)
      {
         subString1 = pattern.substring(beginIndex, endIndex);
         pre_fixed = pre_fixed + subString1 + singleQuote;
         // Set beginIndex and end Index
         beginIndex = endIndex;
         endIndex = pattern.indexOf(singleQuoteChar, endIndex + 1);
      }
      subString2 = pattern.substring(beginIndex);
      pre_fixed = pre_fixed + subString2;
      pattern =  pre_fixed;

      return MessageFormat.format(pattern, object);

    }
    else {
       return pattern;
    }
  }

  // It's simply a more readable name of nlmessage(), same function.
  public static String nlsprintf(String key, Object[] object)
  {
    return nlmessage(key, object);
   }

}
