/*
 * Stand-in for the application server's data-source factory: makes a data source of the class the
 * properties name (setting its databaseName, user and password), and binds it in the naming
 * stand-in under "jdbc/<name>".
 */
package com.ibm.websphere.advanced.cm.factory;

import com.ibm.websphere.naming.WsnInitialContextFactory;

import java.lang.reflect.Method;
import java.util.Properties;
import java.util.WeakHashMap;

import javax.naming.NamingException;
import javax.sql.DataSource;

public class DataSourceFactory {

    private static final WeakHashMap NAMES = new WeakHashMap();

    private DataSourceFactory() {
    }

    /**
     * @param props "name", "dataSourceClassName", "databaseName", "user", "password"
     * @throws NamingException if the class cannot be made into a data source
     */
    public static DataSource getDataSource(Properties props) throws NamingException {
        String className = props.getProperty("dataSourceClassName");
        try {
            DataSource ds = (DataSource) Class.forName(className).getDeclaredConstructor().newInstance();
            set(ds, "setDatabaseName", props.getProperty("databaseName"));
            set(ds, "setUser", props.getProperty("user"));
            set(ds, "setPassword", props.getProperty("password"));
            synchronized (NAMES) {
                NAMES.put(ds, props.getProperty("name"));
            }
            return ds;
        } catch (Exception e) {
            NamingException ne = new NamingException("Cannot make a data source of " + className);
            ne.setRootCause(e);
            throw ne;
        }
    }

    private static void set(DataSource ds, String setter, String value) throws Exception {
        if (value != null) {
            Method m = ds.getClass().getMethod(setter, String.class);
            m.invoke(ds, value);
        }
    }

    /**
     * Binds a data source this factory made under "jdbc/&lt;name&gt;".
     */
    public static void bindDataSource(DataSource ds) throws NamingException {
        String name;
        synchronized (NAMES) {
            name = (String) NAMES.get(ds);
        }
        if (name == null) {
            throw new NamingException("The data source was not made by this factory");
        }
        WsnInitialContextFactory.bindObject("jdbc/" + name, ds);
    }
}
