package com.ibm.storage.ess.ni.olc;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Opens the embedded databases of the offline configuration: the master database with the
 * Enterprises table, and one database per enterprise (saved under its name, the working copy
 * under the name with the prefix '$'). Databases live in the folder of the system property
 * db2j.system.home, which ends with a path separator.
 */
public final class NIOlcDatabaseManager
{
    /** Name of the master database. */
    public static final String MASTER_DATABASE = "olcmaster";

    private static NIOlcDatabaseMasterHelper masterHelper;

    /** Saved databases known to the master. */
    private static final Set databases = new HashSet();

    private NIOlcDatabaseManager()
    {
    }

    private static String home()
    {
        String home = System.getProperty("db2j.system.home");
        return home == null ? "" : home;
    }

    private static String url(String database)
    {
        return "jdbc:derby:" + home() + database;
    }

    /** @return the helper of the master database, created with its table on first use */
    public static synchronized NIOlcDatabaseMasterHelper getMasterDatabaseHelper()
    {
        if (masterHelper == null)
        {
            try
            {
                boolean exists = workingDatabaseExists(MASTER_DATABASE);
                Connection conn = DriverManager.getConnection(url(MASTER_DATABASE) + ";create=true");
                NIOlcDatabaseMasterHelper helper = new NIOlcDatabaseMasterHelper(conn, MASTER_DATABASE);
                if (!exists)
                    helper.generateSchema();
                helper.prepareAllStatements();
                ArrayList names = helper.getDatabaseNames();
                for (int i = 0; i < names.size(); i++)
                {
                    if (workingDatabaseExists((String) names.get(i)))
                        databases.add(names.get(i));
                }
                masterHelper = helper;
            }
            catch (SQLException e)
            {NIOlcLogger.sql(MASTER_DATABASE, e);}
        }
        return masterHelper;
    }

    /**
     * Opens an enterprise database, creating it with the configuration schema when it does not
     * exist yet. The caller releases the helper.
     * @return the helper, or null when the database cannot be opened
     */
    public static NIOlcDatabaseHelper getDatabaseHelper(String database)
    {
        try
        {
            boolean exists = workingDatabaseExists(database);
            Connection conn = DriverManager.getConnection(url(database) + ";create=true");
            NIOlcDatabaseSchemaHelper helper = new NIOlcDatabaseSchemaHelper(conn, database);
            if (!exists && !helper.generateSchema())
            {
                helper.release();
                dropDatabase(database);
                return null;
            }
            helper.prepareAllStatements();
            return helper;
        }
        catch (SQLException e)
        {
            NIOlcLogger.sql(database, e);
            return null;
        }
    }

    /** Opens the database once, so a later open finds it booted. */
    public static void initConnection(String database)
    {
        try
        {DriverManager.getConnection(url(database)).close();}
        catch (SQLException e)
        {NIOlcLogger.sql(database, e);}
    }

    /** @return whether the master knows a saved database of this name */
    public static synchronized boolean databaseExists(String database)
    {
        return databases.contains(database);
    }

    /** @return whether a database of this name is on disk */
    public static boolean workingDatabaseExists(String database)
    {
        return new File(home() + database, "service.properties").isFile();
    }

    public static synchronized void addDatabase(String database)
    {
        databases.add(database);
    }

    public static synchronized void removeDatabase(String database)
    {
        databases.remove(database);
    }

    /** Shuts the database down; Derby reports a clean shutdown as SQLState 08006. */
    private static void shutdown(String path)
    {
        try
        {DriverManager.getConnection("jdbc:derby:" + path + ";shutdown=true");}
        catch (SQLException e)
        {
            if (!"08006".equals(e.getSQLState()) && !"XJ004".equals(e.getSQLState()))
                NIOlcLogger.sql(path, e);
        }
    }

    /** Shuts the database down and deletes it. */
    public static boolean dropDatabase(String database)
    {
        shutdown(home() + database);
        return delete(new File(home() + database).toPath());
    }

    /** Copies the database at path from (shut down first) to path to. */
    public static boolean backupDatabase(String from, String to)
    {
        shutdown(from);
        Path source = new File(from).toPath();
        Path target = new File(to).toPath();
        if (!Files.isDirectory(source))
            return false;
        try (Stream<Path> paths = Files.walk(source))
        {
            Object[] all = paths.toArray();
            for (int i = 0; i < all.length; i++)
            {
                Path p = (Path) all[i];
                Path t = target.resolve(source.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(t);
                else
                    Files.copy(p, t);
            }
            return true;
        }
        catch (IOException e)
        {
            NIOlcLogger.severe("backup of " + from + " failed", e);
            return false;
        }
    }

    private static boolean delete(Path dir)
    {
        if (!Files.exists(dir))
            return true;
        try (Stream<Path> paths = Files.walk(dir))
        {
            Object[] all = paths.sorted(Comparator.reverseOrder()).toArray();
            for (int i = 0; i < all.length; i++)
                Files.delete((Path) all[i]);
            return true;
        }
        catch (IOException e)
        {
            NIOlcLogger.severe("delete of " + dir + " failed", e);
            return false;
        }
    }
}
