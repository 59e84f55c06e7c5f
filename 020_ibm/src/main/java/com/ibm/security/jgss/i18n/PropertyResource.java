/*
 * Looks up localized messages in one ResourceBundle shared by the whole class, loaded for the
 * default locale when the class initializes. Instances differ only in a key prefix that getString
 * and getFormattedString put before each key. The two accessors each lazily create one instance
 * with its own prefix. Because bundle and locale are static, setLocale changes what every instance
 * returns from then on.
 */
package com.ibm.security.jgss.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public final class PropertyResource
  extends I18NResource
{
  /**
   * Static and replaced by setLocale; it is read on every lookup, so no instance holds a bundle of
   * its own.
   */
  private static ResourceBundle bundle;
  private static Locale locale;
  private static PropertyResource generalInstance;
  private static PropertyResource exceptionInstance;
  private String prefix;
  public static final String PROPERTIES_FILE;
  private static final String[] strings;
  static {
    PROPERTIES_FILE = decode("");
    String[] rv = new String[5];
    rv[0] = decode("");
    rv[1] = decode("");
    rv[2] = decode("");
    rv[3] = decode("");
    rv[4] = decode("");
    strings = rv;
    bundle = ResourceBundle.getBundle(decode(""));
    locale = bundle.getLocale();
  }
  
  // Strings are stored XOR-encoded and decoded when the class is loaded.
  private static String decode(String encoded)
  {
    char[] value = encoded.toCharArray();
    for (int ctr = 0; ctr < value.length; ctr++) {
      int key;
      switch (ctr % 5) {
        case 0: key = 53; break;
        case 1: key = 68; break;
        case 2: key = 21; break;
        case 3: key = 49; break;
        default: key = 28; break;
      }
      value[ctr] = (char)(value[ctr] ^ key);
    }
    return new String(value).intern();
  }
  
  private PropertyResource()
  {
  }
  
  private PropertyResource(String paramString)
  {
    this.prefix = paramString;
  }
  
  /**
   * Rejects null, and skips the reload when the new locale equals the current one, so repeated
   * calls with the same locale fetch nothing.
   */
  public static synchronized void setLocale(Locale paramLocale)
  {
    if (paramLocale == null) {
      throw new IllegalArgumentException(strings[3]);
    }
    if (locale.equals(paramLocale)) {
      return;
    }
    locale = paramLocale;
    bundle = ResourceBundle.getBundle(strings[4], locale);
  }
  
  public static synchronized PropertyResource getGeneralInstance()
  {
    if (generalInstance != null) {
      return generalInstance;
    }
    generalInstance = new PropertyResource(strings[0]);
    
    return generalInstance;
  }
  
  public static synchronized PropertyResource getExceptionInstance()
  {
    if (exceptionInstance != null) {
      return exceptionInstance;
    }
    exceptionInstance = new PropertyResource(strings[2]);
    
    return exceptionInstance;
  }
  
  public ResourceBundle getBundle()
  {
    return bundle;
  }
  
  public Locale getLocale()
  {
    // Hands out a copy rather than the stored locale object.
    return (Locale)locale.clone();
  }
  
  public String getPrefix()
  {
    return this.prefix;
  }
  
  public String getFile()
  {
    return strings[1];
  }
  
  public String getString(String paramString)
  {
    // Without a prefix the key is used as given; a null key reaches the bundle unchanged.
    if ((this.prefix == null) || (paramString == null)) {
      return bundle.getString(paramString);
    }
    return bundle.getString(this.prefix + paramString);
  }
  
  public String getFormattedString(String paramString, Object[] paramArrayOfObject)
  {
    if ((this.prefix != null) && (paramString != null)) {
      paramString = this.prefix + paramString;
    }
    String str = bundle.getString(paramString);
    // With no arguments the raw pattern is returned unformatted, so braces and quotes stay as
    // written; with arguments {"x"} the pattern "{0} failed" becomes "x failed".
    if (paramArrayOfObject == null) {
      return str;
    }
    return MessageFormat.format(str, paramArrayOfObject);
  }
}
