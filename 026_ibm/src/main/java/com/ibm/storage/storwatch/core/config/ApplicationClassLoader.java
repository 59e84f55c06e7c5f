/*
 * Loads classes and resources from one readable directory, and getLoader keeps a single shared
 * instance per directory in a static table. A dotted name is looked up first as a path under that
 * directory, then as an entry in any .jar or .zip file directly inside it, and then through the
 * system loader. loadClass defines classes from the bytes that loadClassData reads this way,
 * before it asks the loader of this class. getBundle builds resource bundles through the same
 * lookup.
 */
package com.ibm.storage.storwatch.core.config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**                                                       
 * A Class Loader that only loads from a File             
 */
public class ApplicationClassLoader extends ClassLoader
{

  /**
   * Maps each directory File to its loader; only the synchronized static methods touch it.
   */
  private static Hashtable _loaders = new Hashtable();
  /**
   * Holds classes defined here, by name, and is checked after findLoadedClass so a name is never
   * passed to defineClass twice.
   */
  private Hashtable _classes = new Hashtable();
  /**
   * Records names already resolved; only the key matters, and the value is always RESOLVED.
   */
  private Hashtable _resolved = new Hashtable();
  private Boolean RESOLVED = new Boolean(true);
  File _classpath = null;
  ArchiveFilenameFilter _filter = new ArchiveFilenameFilter();

  private ApplicationClassLoader()
  {
    super();
  }

  /**
   * Standard constructor
   * <br><br>
   * @param classes is the classes directory for the
   * application
   */
  private ApplicationClassLoader(File classes)
  {
    super();
    // The path must exist, be readable and be a directory, or it is thrown in an
    // IllegalArgumentException, so getLoader never stores a loader without a root.
    if (classes.exists() && classes.canRead() && classes.isDirectory())
    {
      _classpath = classes;
    }
    else
    {
      throw new IllegalArgumentException(classes.toString());
    }
  }


  /**
   * Cuts the suffix at its last underscore each round and shortens the caller's buffer to match.
   * For "a.B" with "_en_US" it tries class a.B_en_US, then file a/B_en_US.properties, then both
   * again with "_en". It stops there unless last_resort is set, which also allows the bare base
   * name; null means nothing matched.
   */
  private ResourceBundle findBundle(String aName, StringBuffer suffix, boolean last_resort)
  {
    String extension = suffix.toString();
    String fname = aName.replace('.', '/');

    Object obj = null;

    while (true)
    {
      try
      {
        Class c = loadClass(aName + extension);
        obj = c.newInstance();
        break;
      }
      catch (Exception e)
      {
      }

      // Goes through this loader's getResourceAsStream, so the directory and its archives come
      // before the system loader.
      InputStream str = getResourceAsStream(fname + extension + ".properties");

      if (str != null)
      {
        try
        {
          obj = new PropertyResourceBundle(str);
          break;
        }
        catch (Exception e1)
        {
        }
        finally
        {
          // The stream is closed whether or not parsing worked; a parse failure moves on to the
          // next shorter suffix.
          try
          {
            str.close();
          }
          catch (Exception e)
          {
          }
        }
      }

      int last = extension.lastIndexOf('_');

      if ((last == 0 && last_resort == false) || last == -1)
        break;

      extension = extension.substring(0, last);
      suffix.setLength(last);
    }

    return (ResourceBundle) obj;
  }

  public ResourceBundle getBundle(String aName, Locale aLocale) throws MissingResourceException
  {

    // Only the second pass, with the default locale, reaches the base name. With locale fr_CA and
    // default en_US the order is _fr_CA, _fr, _en_US, _en, then the base; an empty locale clears
    // the suffix, so only the base is tried.
    StringBuffer suffix = new StringBuffer("_").append(aLocale.toString());

    if (aLocale.toString().equals(""))
      suffix.setLength(0);

    ResourceBundle bundle = findBundle(aName, suffix, false);

    if (bundle == null)
    {
      suffix.setLength(0);
      suffix.append("_").append(Locale.getDefault().toString());
      bundle = findBundle(aName, suffix, true);
      if (bundle == null)
        throw new MissingResourceException("", aName + "_" + aLocale, "");
    }

    return bundle;
  }

  /**
   * Equal File objects return the same loader; File equality compares paths, so two spellings of
   * one directory get two loaders.
   */
  public static synchronized ApplicationClassLoader getLoader(File classes)
  {
    if (_loaders.containsKey(classes))
    {
      return (ApplicationClassLoader) _loaders.get(classes);
    }
    else
    {
      ApplicationClassLoader acl = new ApplicationClassLoader(classes);
      _loaders.put(classes, acl);
      return acl;
    }
  }

  /**
   * Returns null, not an empty array, when no loader exists yet.
   */
  public static synchronized ApplicationClassLoader[] getLoaders()
  {
    Vector v = new Vector();
    Enumeration loaders = _loaders.elements();

    while (loaders.hasMoreElements())
    {
      v.addElement(loaders.nextElement());
    }

    ApplicationClassLoader[] apps = null;

    if (v.size() > 0)
    {
      apps = new ApplicationClassLoader[v.size()];
      v.copyInto(apps);
    }

    return apps;
  }

  /**
   * Only the last dot is kept as an extension, so "a.b.C.class" becomes a/b/C.class under the
   * root; archives are not searched here.
   */
  public URL getResource(String name)
  {
    int last = name.lastIndexOf(".");
    String fname = (last > -1) ? name.substring(0, last).replace('.', File.separatorChar) + name.substring(last) : name;
    File thisFile = new File(_classpath, fname);

    try
    {
      if (thisFile.exists())
      {
        return new URL("file:///" + thisFile.getCanonicalPath());
      }
    }
    catch (Exception e)
    {
    }

    return super.getSystemResource(name);
  }

  public java.io.InputStream getResourceAsStream(String name)
  {

    int last = name.lastIndexOf(".");
    String fname = null;

    if (last > -1)
    {
      String basename = name.substring(0, last).replace('.', File.separatorChar);
      fname = basename + name.substring(last);
    }
    else
    {
      fname = name;
    }

    File thisFile = new File(_classpath, fname);


    try
    {
      if (thisFile.exists())
      {
        URL url = new URL("file:///" + thisFile.getCanonicalPath());
        // For a file URL getContent gives an input stream, which this cast depends on.
        return (InputStream) url.getContent();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace(System.err);
    }

    // now look for a zip or jar file in the directory
    String[] list = _classpath.list(_filter);

    if (list != null)
    {
      // Zip entry names always use '/', whatever the platform separator is.
      String zipName = fname.replace(File.separatorChar, '/');

      for (int i = 0; i < list.length; i++)
      {
        try
        {
          File zfFile = new File(_classpath, list[i]);
          ZipFile zf = new ZipFile(zfFile);
          ZipEntry ze = zf.getEntry(zipName);

          if (ze != null)
          {
            // The zip file stays open here because the returned stream reads from it.
            return zf.getInputStream(ze);
          }
          zf.close();
        }
        catch (Exception e)
        {
          e.printStackTrace(System.err);
        }
      }
    }

    return super.getSystemResourceAsStream(fname);
  }

  /**
   * Checks classes the JVM already recorded for this loader, then the local cache, then the bytes
   * from loadClassData. Only when there are no bytes does it ask the loader of this class and then
   * findSystemClass, which throws ClassNotFoundException if the class is absent. It is
   * synchronized so two threads cannot define the same name at once.
   */
  public synchronized Class loadClass(String atval, boolean resolve) throws ClassNotFoundException
  {

    Class c = findLoadedClass(atval);

    if (c != null)
    {
      return c;
    }

    c = (Class) _classes.get(atval);

    if (c == null)
    {
      byte data[] = loadClassData(atval);

      if (data == null)
      {
        // If no data cannot load from this classloader.
        if (getClass().getClassLoader() != null)
        {
          try
          {
            c = getClass().getClassLoader().loadClass(atval);
            if (c != null)
            {
              // Classes from other loaders return here, before the resolve step below.
              return c;
            }
          }
          catch (Exception e)
          {
          }
        }
        if (c == null)
        {
          c = super.findSystemClass(atval);
          if (c != null)
            return c;
        }
      }
      else
      {
        c = defineClass(atval, data, 0, data.length);
        _classes.put(atval, c);
      }
    }

    // Each name is resolved at most once.
    if (c != null && resolve && !_resolved.containsKey(atval))
    {
      resolveClass(c);
      _resolved.put(atval, RESOLVED);
    }

    return c;
  }

  /**
   * Adds ".class" so getResourceAsStream maps "a.b.C" to a/b/C.class, then copies the stream in
   * 4096-byte chunks until read returns -1. An IOException ends reading and returns the bytes read
   * so far; null means no stream was found.
   */
  public byte[] loadClassData(String name)
  {

    InputStream str = getResourceAsStream(name + ".class");
    int size = 0;

    if (str == null)
      return null;

    ByteArrayOutputStream bos = new ByteArrayOutputStream(4096);

    byte buf[] = new byte[4096];

    try
    {
      size = str.read(buf);
      if (size > -1)
      {
        bos.write(buf, 0, size);
      }
    }
    catch (java.io.IOException io)
    {
      io.printStackTrace(System.err);
      size = -1;
    }

    while (size > -1)
    {
      try
      {
        size = str.read(buf);
        if (size > -1)
        {
          bos.write(buf, 0, size);
        }
      }
      catch (java.io.IOException io)
      {
        io.printStackTrace(System.err);
        size = -1;
      }
    }

    try
    {
      str.close();
    }
    catch (java.io.IOException io)
    {
    }

    return bos.toByteArray();
  }
}
