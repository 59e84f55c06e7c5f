/*
 * Resolves named core service interfaces to implementation objects by reflection, and hands out
 * database connections from a pooled data source, through a lazily created shared instance. getAPI
 * turns a name ending in "API" into a class in this package ending in "Impl". It gets the object
 * either from that class's public static no-argument getInstance or from its no-argument
 * constructor. getDatabase wraps a connection from the cached data source in a DatabaseImpl; the
 * data source is built from servlet properties and kept until resetConfig clears it. Error text
 * comes from a locale-specific resource bundle loaded by the constructor, with a plain fallback
 * when the bundle is missing.
 */
package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.CoreServicesAPI;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.websphere.advanced.cm.factory.DataSourceFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.naming.NamingException;
import javax.sql.DataSource;

public final class APIFactoryImpl {
    /**
     * Created on the first call to getInstance and reused afterwards; the constructor is private,
     * so getInstance is the only way to obtain the factory.
     */
    private static APIFactoryImpl _singletonInstance = null;
    private static final String IMPL_PACKAGE = "com.ibm.storage.storwatch.coreimpl";
    private static final String API_SUFFIX = "API";
    private static final String IMPL_SUFFIX = "Impl";
    private static final String DEFAULT_CONN_POOL = "JdbcDb2";
    private static final String DEFAULT_DB_TYPE = "db2";
    private static final String DEFAULT_DRIVER_NAME = "com.ibm.db2.jdbc.app.DB2Driver";
    /**
     * Message bundle used by formatMsg; it stays null if the constructor fails to load it, and
     * then every message uses the key-and-arguments fallback.
     */
    private static ResourceBundle rb = null;
    private static MessageWriter mw = null;
    /**
     * Cached pooled data source reused by getDatabase until resetConfig clears it; it is read and
     * written only inside the synchronized getDataSource and resetConfig.
     */
    DataSource _ds = null;

    private APIFactoryImpl() {
        System.out.println("PM> Before getInstalledLocale in constructor");
        // The locale comes from the core.locale servlet property, so that property source must be
        // readable when the first instance is created.
        Locale l = getInstalledLocale();
        System.out.println("PM> After getInstalledLocale in constructor");
        try {
            rb = ResourceBundle.getBundle(
                    "com.ibm.storage.storwatch.core.resources.APIFactoryImpl", l);
        } catch (Exception e) {
            // A missing bundle is not fatal: rb stays null and formatMsg produces plain text
            // instead.
            e.printStackTrace(System.err);
        }
    }

    /**
     * Fills the bundle pattern for key with args. If the lookup or formatting throws, the
     * exception message is appended as an extra argument and the fallback text is used, so key "K"
     * with args {"a"} and failure message "m" gives "K : [a, m]". Every caller passes a non-null
     * array, which the fallback loop needs.
     */
    private static String formatMsg(String key, Object[] args) {
        String ret = null;
        Object[] newArgs = null;
        if (rb != null) {
            try {
                ret = MessageFormat.format(rb.getString(key), args);
            } catch (Exception e) {
                // Widening the array keeps the caller's arguments and adds the reason formatting
                // failed.
                newArgs = new Object[args.length + 1];
                System.arraycopy(args, 0, newArgs, 0, args.length);
                newArgs[args.length] = e.getMessage();
                args = newArgs;
            }
        }
        if (ret == null) {
            // fall back to the key followed by the raw arguments
            ret = key + " : [";
            String delim = "";
            for (int i = 0; i < args.length; i++) {
                ret = ret + delim + args[i];
                delim = ", ";
            }
            ret += "]";
        }
        return ret;
    }

    /**
     * Maps an interface name to its implementation, so "MessagesAPI" becomes the class
     * com.ibm.storage.storwatch.coreimpl.MessagesImpl. A name not ending in "API" gives
     * IllegalArgumentException. A class that cannot be loaded, created or cast to CoreServicesAPI
     * gives IllegalStateException with a bundle message.
     */
    public CoreServicesAPI getAPI(String apiName)
            throws IllegalArgumentException, IllegalStateException {
        if (!apiName.endsWith(API_SUFFIX)) {
            String errorText = formatMsg("APIFacImpl.badAPIName",
                    new Object[] { apiName });
            IllegalArgumentException e = new IllegalArgumentException(errorText);
            throw (e);
        }
        // lastIndexOf strips only the final suffix, so "APIStatusAPI" yields "APIStatus"; a name
        // that is exactly "API" gives an empty prefix and looks up a class named just "Impl".
        String implName = apiName.substring(0, apiName
                .lastIndexOf(API_SUFFIX));

        CoreServicesAPI cs = null;
        Class c = null;
        String className = IMPL_PACKAGE + "." + implName + IMPL_SUFFIX;
        try {
            c = Class.forName(className);
        } catch (Exception e) {
            String errorMessage = formatMsg("APIFacImpl.classLoadError",
                    new Object[] { className, e.getMessage() });

            IllegalStateException ie = new IllegalStateException(
                    errorMessage);
            throw (ie);
        }

        // Classes with a public static no-argument getInstance are asked for their shared object;
        // other classes are instantiated directly.
        if (hasGetInstanceMethod(c)) {
            try {
                Method m = c.getMethod("getInstance", new Class[] {});
                Object o = m.invoke(null, new Object[] {});
                cs = (CoreServicesAPI) o;
            } catch (Exception e) {
                String excefMessage = e.getMessage();
                // When getInstance itself threw, the wrapped cause is printed and its text
                // appended, since the wrapper's own message does not carry the cause's text.
                if ((e instanceof InvocationTargetException)
                        &&
                        ((InvocationTargetException) e).getTargetException() != null) {
                    ((InvocationTargetException) e).getTargetException()
                            .printStackTrace(System.err);
                    excefMessage = excefMessage +
                            " : " +
                            ((InvocationTargetException) e).getTargetException()
                                    .toString();
                }
                e.printStackTrace(System.err);
                String errorMessage = formatMsg("APIFacImpl.couldNotGetInstance",
                        new Object[] { excefMessage });
                IllegalStateException ie = new IllegalStateException(
                        errorMessage);
                throw (ie);
            }
        } else {
            try {
                // Needs an accessible no-argument constructor; if the class does not implement
                // CoreServicesAPI, the cast throws into the same catch.
                cs = (CoreServicesAPI) c.newInstance();
            } catch (Exception e) {
                String excefMessage = e.getMessage();
                if ((e instanceof InvocationTargetException)
                        &&
                        ((InvocationTargetException) e).getTargetException() != null) {
                    ((InvocationTargetException) e).getTargetException()
                            .printStackTrace(System.err);
                    excefMessage = excefMessage +
                            " : " +
                            ((InvocationTargetException) e).getTargetException()
                                    .toString();
                }
                e.printStackTrace(System.err);
                String errorMessage = formatMsg("APIFacImpl.objCreationError",
                        new Object[] { excefMessage });
                IllegalStateException ie = new IllegalStateException(errorMessage);
                throw (ie);
            }
        }
        return cs;
    }

    /**
     * Opens a connection from the shared data source and wraps it, together with the commit flag,
     * in a DatabaseImpl. A failure to build the data source becomes a DBException with error type
     * 1. A failure to get a connection becomes an IllegalStateException. Both use the
     * connCreationError message.
     */
    public Database getDatabase(Boolean useTrueCommit)
            throws IllegalStateException, DBException {
        Connection c = null;
        DataSource ds = null;

        try {
            System.out
                    .println("PM> In APIFactory.getDatabase, before getting datasource");
            ds = getDataSource();
            System.out
                    .println("In APIFactory.getDatabase, done getting DataSource");
        } catch (Exception e) {
            e.printStackTrace(System.err);
            String errorMessage = formatMsg("APIFacImpl.connCreationError",
                    new Object[] { e.getMessage() });
            DBException dbe = new DBException(errorMessage);
            dbe.setErrorType((short) 1);
            throw (dbe);
        }

        try {
            c = ds.getConnection();
        } catch (SQLException e) {
            e.printStackTrace(System.err);
            String errorMessage = formatMsg("APIFacImpl.connCreationError",
                    new Object[] { e.getMessage() });
            IllegalStateException ie = new IllegalStateException(
                    errorMessage);
            throw (ie);
        }
        return new DatabaseImpl(c, useTrueCommit);
    }

    /** get the locale from the core.locale servlet property */
    public Locale getInstalledLocale() throws IllegalStateException {
        // If core.locale is unset, the JVM default locale string, such as "en_US", is parsed
        // instead.
        return getLocaleFromString(PmgrServlet.getProperty("core.locale",
                Locale.getDefault().toString()));
    } // end of getInstalledLocale()

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static final synchronized APIFactoryImpl getInstance() {
        if (_singletonInstance == null)
            _singletonInstance = new APIFactoryImpl();
        return _singletonInstance;
    } // end of getInstance()

    /**
     * This method breaks a string into a locale based on the locale string
     * 
     * @param strLocale
     *            locale string as it is stored in the servlet properties file
     */
    protected static Locale getLocaleFromString(String strLocale) {
        // parse the locale string.
        StringTokenizer stToken = new StringTokenizer(strLocale, "_");
        // Splits on underscores: "de_DE_EURO" gives language de, country DE and variant EURO, "fr"
        // leaves country and variant empty, and tokens after the third are ignored. An empty or
        // all-underscore string has no first token, and nextToken throws NoSuchElementException.
        String language = stToken.nextToken();

        String country = "";
        if (stToken.hasMoreTokens())
            country = stToken.nextToken();

        String variant = "";
        if (stToken.hasMoreTokens())
            variant = stToken.nextToken();

        return new Locale(language, country, variant);
    } // end of getLocaleFromString()

    /**
     * Looks only at methods declared by c itself, so an inherited getInstance does not count. The
     * method must be public, static and take no parameters, and false is returned when none
     * matches.
     */
    public static boolean hasGetInstanceMethod(Class c) {
        boolean rc = false;
        Method[] methods = c.getDeclaredMethods();
        if (methods != null) {
            for (int i = 0; i < methods.length; i++) {
                int iMod = methods[i].getModifiers();
                if (methods[i].getName().equals("getInstance") &&
                        Modifier.isPublic(iMod) &&
                        Modifier.isStatic(iMod) &&
                        methods[i].getParameterTypes().length == 0)
                    return true;
            }
        }
        return rc;
    }

    /**
     * Drops the cached data source so the next getDatabase rebuilds it from the current servlet
     * properties; being synchronized with getDataSource, a reset cannot interleave with a build.
     */
    synchronized void resetConfig() {
        _ds = null;
    }

    private synchronized DataSource getDataSource() {
        System.out
                .println("PM> Entered APIFactoryImpl.getDataSource() ");
        if (_ds != null) {
            System.out.println("PM>ds is not null");
            return _ds;
        }

        // Credentials and the database alias are read only when a new data source is built, that
        // is while _ds is null.
        String password = PmgrServlet.getProperty("core.dbUserPW");
        String user = PmgrServlet.getProperty("core.dbUser");
        String alias = PmgrServlet.getProperty("core.dbAlias"); // alias

        // Pool sizes default to 2 and 25 when their properties are unset, and are passed on as
        // strings without checking.
        String minPoolSize = PmgrServlet.getProperty("StorWatch.minPoolSize");
        if (minPoolSize == null) {
            minPoolSize = "2";
        }

        String maxPoolSize = PmgrServlet.getProperty("StorWatch.maxPoolSize");
        if (maxPoolSize == null) {
            maxPoolSize = "25";
        }

        System.out
                .println("APIFactoryImpl.getDataSource() minPoolSize + MaxPoolSize: " +
                        minPoolSize + " " + maxPoolSize);
        try {

            Properties props = new Properties();

            /* for DB2 */
            props.setProperty("name", "swdb2");
            // These settings describe a DB2 connection-pool data source. DataSourceFactory creates
            // it from them, and bindDataSource then binds it under its name.
            props.setProperty("dataSourceClassName", "COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource");
            props.setProperty("description", "StorWatch DataSource Description");
            // Properties rejects null values, so a missing user, password or alias property throws
            // NullPointerException here, and the generic catch turns it into
            // IllegalStateException.
            props.setProperty("user", user);
            props.setProperty("password", password);
            props.setProperty("databaseName", alias);
            props.setProperty("minimumPoolSize", minPoolSize);
            props.setProperty("maximumPoolSize", maxPoolSize);

            // Create the DataSource and bind it.
            _ds = DataSourceFactory.getDataSource (props);
            DataSourceFactory.bindDataSource(_ds);
        } catch (NamingException e) {
            // A naming failure is only logged. The method then returns whatever _ds holds: the
            // created but unbound data source if only binding failed, or null if creation failed.
            System.out.println("]]]]] APIFactoryImpl.getDataSource() caught an exception: "
                    + e);
        } catch (Exception e) {
            System.out.println("]]]]] APIFactoryImpl.getDataSource() caught an exception: "
                    + e);
            e.printStackTrace(System.err);
            String errorMessage = formatMsg("APIFacImpl.getDataSourceError",
                    new Object[] { e.getMessage() });

            IllegalStateException ie = new IllegalStateException(errorMessage);
            throw (ie);
        }
        return _ds;
    }
}
