package com.ibm.storage.mdm.pm.client;

import java.util.Properties;

import javax.sql.DataSource;

/**
 * Proxy for the PerfStatsService
 */
public class PerfStatsProxy extends PerfMgrProxy
{
  //
  // property keys
  //

  /** The key to access stats implementation */
  public static final String PERFSTATS_IMPLEMENTATION = "com.ibm.storage.mdm.pm.PerfStatsImplementation";
  /** The key to access stats jdbc alias */
  public static final String PERFSTATS_DB_ALIAS = "com.ibm.storage.mdm.pm.PerfStatsDbAlias";
  /** The key to access stats database name */
  public static final String PERFSTATS_DB_NAME = "com.ibm.storage.mdm.pm.PerfStatsDbName";
  /** The key to access stats data dir */
  public static final String PERFSTATS_DATA_DIR = "com.ibm.storage.mdm.pm.PerfStatsDataDir";

  //
  // defaults
  //

  private static final String DEFAULT_IMPLEMENTATION
    = "com.ibm.storage.mdm.pm.servimpl.PerfStatsJdbc";
  private static final String DEFAULT_DB_ALIAS = "advdb2";
  private static final String DEFAULT_DB_NAME = "PMDATA";
  private static final String DEFAULT_DB_CLASS = "COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource";
  private static final String DEFAULT_DATA_DIR = "./perfstats";

  //
  // property overrides from MDM bundle
  //

  protected static final String PROP_OVERRIDES[][] =
  {
    { "MDM.PM.DBName", PERFSTATS_DB_NAME }
  };

  //
  // global properties
  //

  protected static Properties props = new Properties();

  static
  {
    //
    // hard-coded defaults
    //

    props.setProperty(PERFSTATS_IMPLEMENTATION, DEFAULT_IMPLEMENTATION);
    props.setProperty(PERFSTATS_DB_ALIAS, DEFAULT_DB_ALIAS);
    props.setProperty(PERFSTATS_DB_NAME, DEFAULT_DB_NAME);
    props.setProperty(PERFSTATS_DATA_DIR, DEFAULT_DATA_DIR);

    //
    // MDM domain-wide properties (should override non-NULL advisor properties)
    //

    loadMdmProperties(PROP_OVERRIDES);
    props.putAll(PerfMgrProxy.props);
  }

  /** Do not allow instantiation of this utility class. */
  private PerfStatsProxy()
  {
  }

  /**
   * Get the current PerfStatsService
   * The producer of the PerfStatsService is not exposed.
   * @return the client accessible view of the class that implements the PerfStatsService interface
   */

  public static PerfStatsService getInstance()
    throws Exception
  {
    //
    // MDM domain-wide properties (should override non-NULL advisor properties)
    //

    PerfMgrProxy.loadMdmProperties(PROP_RELOAD);
    synchronized (props)
    {
      for (int i=0; i<PROP_RELOAD.length; ++i)
      {
        String temp = PerfMgrProxy.props.getProperty(PROP_RELOAD[i][1]);
        if (temp != null) props.setProperty(PROP_RELOAD[i][1], temp);
      }
    }

    //
    // create an instance of the perfstats object
    //

    return PerfStatsProxy.getInstance(props.getProperty(APP_SERVER_USERNAME), props.getProperty(APP_SERVER_PASSWORD));
  }

  /**
   * Get the current PerfStatsService with specific user and password
   * The producer of the PerfStatsService is not exposed.
   * @return the client accessible view of the class that implements the PerfStatsService interface
   */

  public static PerfStatsService getInstance(String username, String password)
    throws Exception
  {
    Properties current_props = null;

    //
    // save a copy of the advisor props for independent updates
    //

    synchronized (props)
    {
      current_props = (Properties)props.clone();
    }

    //
    // create an instance of the perfstats object
    //

    return (PerfStatsService)Class.forName(current_props.getProperty(PERFSTATS_IMPLEMENTATION)).
      getDeclaredConstructor(new Class[]
        { Properties.class,
          String.class,
          String.class }).
      newInstance(new Object[] { current_props, username, password });
  }

  /**
   * Get a property value from the perf stats properties
   * @return the value for the specified key or <code>null</code>
   * @see PerfMgrProxy#getProperty(String)
   */

  public static String getProperty(String key)
  {
    return props.getProperty(key);
  }

  /**
   * Set a property in the perf stats properties
   * The PerfStatsService caches the value from the initial getInstance call.
   * Changes to the cache require additional getInstance calls to take effect.
   * @return the previous value for this key
   * @see PerfMgrProxy#setProperty(String, String)
   */

  public static String setProperty(String key, String value)
  {
    String old = null;
    synchronized (props)
    {
      old = (String)props.setProperty(key,value);
    }
    return old;
  }

  /**
   * Get stats datasource
   */

  public static DataSource getDataSource(Properties server_props)
    throws Exception
  {
    DataSource ds = null;
    String dbname = null;
    String dbalias = null;

    try { dbalias = server_props.getProperty(PERFSTATS_DB_ALIAS); } catch (Exception e) { }
    try { dbname = server_props.getProperty(PERFSTATS_DB_NAME); } catch (Exception e) { }

    if ((dbalias == null) || (dbalias.length() == 0)) dbalias = DEFAULT_DB_ALIAS;
    if ((dbname == null) || (dbname.length() == 0)) dbname = DEFAULT_DB_NAME;

    ds = PerfMgrProxy.getDataSource(server_props, dbname, DEFAULT_DB_CLASS, dbalias);
    return ds;
  }

}
