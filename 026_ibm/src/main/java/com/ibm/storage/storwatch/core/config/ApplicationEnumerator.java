/*
 * Scans an applications directory, builds an ApplicationDescriptor for each installed application
 * and hands them out in order as an Enumeration. A subdirectory named Core gets a built-in
 * descriptor, placed first, when includecore is set. Any other subdirectory counts only if it
 * holds both install.properties and install.record. Those descriptors take their table state from
 * a database config record, load through the shared loader for the web application's
 * WEB-INF/classes, and may look up their display name in a resource bundle.
 */
package com.ibm.storage.storwatch.core.config;

import com.ibm.db.DatabaseConnection;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletConfig;

public class ApplicationEnumerator implements Enumeration
{
  Locale _loc = null;
  int _next = 0;
  /**
   * Starts empty, so iteration yields nothing when no application is found or the directory cannot
   * be listed.
   */
  ApplicationDescriptor[] _apps = new ApplicationDescriptor[0];
  /**
   * This is static and shared, and SimpleDateFormat is not thread-safe, so each parse locks on it.
   */
  private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSSz");
  public static final String copyright = "(c) Copyright IBM Corporation 1999";

  public ApplicationEnumerator(ServletConfig context, File appsdir, Locale loc, DatabaseConnection conn, boolean includecore) throws IOException
  {
    super();
    if (loc == null)
    {
      _loc = Locale.getDefault();
    }
    else
    {
      _loc = loc;
    }

    // list() returns null when appsdir cannot be listed as a directory; the constructor then
    // returns with no applications.
    String[] dir = appsdir.list();
    ApplicationDescriptor desc = null;
    Vector v = new Vector();
    ApplicationDescriptor core = null;

    if (dir == null)
    {
      return;
    }

    for (int i = 0; i < dir.length; i++)
    {
      File f = new File(appsdir, dir[i]);
      desc = null;

      if (f.isFile())
      {
        continue;
      }

      if (dir[i].equals("Core"))
      {
        if (includecore == false)
          continue;

        core = createCoreDescriptor(f);
      }
      else
      {
        desc = createAppDescriptor(context, f, conn);
      }
      if (desc != null)
      {
        v.addElement(desc);
      }
    }

    // Core is counted on its own so it sits at index 0. With Core, A and B, where A lacks
    // install.record, the result is Core, B.
    int size = v.size();

    if (includecore == true)
    {
      if (core != null)
      {
        size++;
      }
    }

    if (size > 0)
    {
      _apps = new ApplicationDescriptor[size];
      int cnt = 0;

      if (includecore == true)
      {
        if (core != null)
        {
          _apps[cnt++] = core;
        }
      }

      for (int i = 0; i < v.size(); i++)
      {
        _apps[cnt++] = (ApplicationDescriptor) v.elementAt(i);
      }
    }
  }

  /**
   * Returns null when either install file is missing or an IOException escapes.
   */
  ApplicationDescriptor createAppDescriptor(ServletConfig config, File dir, DatabaseConnection conn)
  {
    ApplicationDescriptor desc = null;
    try
    {
      File p = new File(dir, "install.properties");
      File f2 = new File(dir, "install.record");

      desc = new ApplicationDescriptor();

      if (p.exists() && f2.exists())
      {
        Properties props = new Properties();
        FileInputStream str = new FileInputStream(p);
        try
        {
          props.load(str);
        }
        finally
        {
          str.close();
        }

        // Short name and main class stay null when their keys are absent; version defaults to an
        // empty string.
        desc._appShortName = props.getProperty("storwatch.application.shortname");
        desc._mainclass = props.getProperty("storwatch.application.mainclass");
        desc._version = props.getProperty("storwatch.application.version", "");
        desc._instProps = props;

        BufferedReader reader = null;

        try
        {
          reader = new BufferedReader(new FileReader(f2));
          String rec = reader.readLine();
          // Only the first line is parsed; an empty file or a bad format leaves _instDate null.
          synchronized (sdf) { desc._instDate = sdf.parse(rec); }
        }
        catch (Exception e)
        {
          desc._instDate = null;
        }
        finally
        {
          if (reader != null)
            reader.close();
        }

        // The record for "db." plus the short name holds an action token and an optional date
        // token. A null or blank record keeps action N, and a bad date leaves _tableDate null.
        String tmp = DatabaseUtil.getConfigRecord(conn, "db." + desc._appShortName);
        StringTokenizer st = null;

        if (tmp != null && tmp.trim().length() > 0)
        {
          st = new StringTokenizer(tmp.trim());
          desc._tableAction = st.nextToken();
          if (st.hasMoreTokens())
          {
            try
            {
              synchronized (sdf) { desc._tableDate = sdf.parse(st.nextToken()); }
            }
            catch (Exception e)
            {
              e.printStackTrace(System.err);
            }
          }
        }
        // now get a real classpath
        File fileCP = new File(config.getServletContext().getRealPath("/WEB-INF/classes"));
        System.out.println("PM> the new real path for WEB-INF = " + fileCP.toString());

        // Every application gets the same WEB-INF/classes path, so getLoader gives them all one
        // shared loader.
        desc._classpath = fileCP.getCanonicalPath();

        ApplicationClassLoader cl = ApplicationClassLoader.getLoader(fileCP);
        desc._loader = cl;
        tmp = props.getProperty("storwatch.application.name");

        if (tmp != null)
        {
          // A value like "res.Names:title" splits into bundle res.Names and key title, read in
          // _loc. A colon at index 0, or no colon, uses the text as it is; any lookup failure
          // falls back to the short name.
          int index = tmp.indexOf(":");

          if (index > 0)
          {
            try
            {
              String resName = tmp.substring(0, index);
              String resKey = tmp.substring(index + 1);
              ResourceBundle bundle = cl.getBundle(resName, _loc);
              desc._appName = bundle.getString(resKey);
            }
            catch (Exception e)
            {
              desc._appName = desc._appShortName;
            }
          }
          else
          {
            desc._appName = tmp;
          }
        }
        else
        {
          desc._appName = desc._appShortName;
        }
      }
      else
      {
        desc = null;
      }
    }
    catch (IOException ioe)
    {
      desc = null;
      ioe.printStackTrace(System.err);
    }

    return desc;
  }

  ApplicationDescriptor createCoreDescriptor(File dir)
  {
    ApplicationDescriptor desc = new ApplicationDescriptor();

    desc._appName = "Core";

    // Core's name and version come from a fixed bundle found by the normal lookup. The name falls
    // back to "Core", but a missing version key throws MissingResourceException out of the
    // constructor.
    ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.storage.storwatch.core.resources.SWServlet", _loc);

    try
    {
      desc._appName = bundle.getString("SWServlet.application.name");
    }
    catch (Exception e)
    {
    }

    desc._appShortName = "Core";
    desc._mainclass = "com.ibm.storage.storwatch.coreimpl.CoreApplication";
    desc._version = bundle.getString("SWServlet.application.version");

    // reuse this class's own loader instead of creating a new classloader
    if (this.getClass().getClassLoader() != null)
    {
      // When this class came from the bootstrap loader the getter gives null, and the descriptor
      // keeps its DefaultClassLoader.
      desc._loader = this.getClass().getClassLoader();
    }

    return desc;
  }

  public static Locale getLocaleFromString(String s)
  {
    // Splits on underscores into language, country and variant; "en_US" gives en, US and an empty
    // variant, and parts past the third are ignored.
    StringTokenizer st = new StringTokenizer(s, "_");
    String lang = st.nextToken();
    String country = "";
    String variant = "";

    if (st.hasMoreTokens())
    {
      country = st.nextToken();
    }

    if (st.hasMoreTokens())
    {
      variant = st.nextToken();
    }

    return new Locale(lang, country, variant);
  }

  public boolean hasMoreElements()
  {
    return _next < _apps.length;
  }

  /**
   * Returns null once exhausted rather than throwing.
   */
  public Object nextElement()
  {
    Object o = null;
    if (hasMoreElements())
    {
      o = _apps[_next++];
    }
    return o;
  }
}
