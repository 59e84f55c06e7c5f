/*
 * Stand-in for the application server's CMP persistence runtime (beanextensions): the part of
 * a concrete bean instance that loads, creates, stores, removes and finds it. It runs the
 * bean's generated function set (its own SQL) on a JDBC connection of the relational adapter,
 * reads rows with the generated extractors, and keeps the bean's relationship links.
 */
package com.ibm.ws.ejbpersistence.beanextensions;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.resource.cci.IndexedRecord;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType;
import com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef;
import com.ibm.ejs.container.EJSContainer;
import com.ibm.ejs.container.EJSHome;
import com.ibm.ejs.container.EntityBeanO;
import com.ibm.websphere.cpmi.PMConcreteBeanInstanceInfo;
import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.ws.ejbpersistence.associations.AssociationLink;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.rsadapter.cci.WSIndexedRecord;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

public class ConcreteBeanInstanceExtension implements CBEntityChangeNotification, PMConcreteBeanInstanceInfo {
    /** Sub-packages of websphere_deploy the bindings are generated in. */
    private static final String[] BACKENDS = { "DB2UDBNT_V72_1", "DB2UDBNT_V8_1" };
    private static final Map BINDINGS = new HashMap();
    private static final int SLOTS = 128;

    private final ConcreteBean bean;
    private EntityContext context;
    private boolean dirty;

    /** What one bean class's binding gives: specs by function and spec name, metadata. */
    static class Binding {
        BeanAdaptorBinding adaptor;
        Map specs = new HashMap();
        Object[] metadata;
        Map functionSets = new HashMap();
    }

    public ConcreteBeanInstanceExtension(ConcreteBean bean) {
        this.bean = bean;
    }

    private static synchronized Binding binding(Class concrete) {
        Binding b = (Binding) BINDINGS.get(concrete);
        if (b != null) {
            return b;
        }
        String n = concrete.getName();
        int dot = n.lastIndexOf('.');
        String simple = n.substring(dot + 1);
        int us = simple.lastIndexOf('_');
        String name = simple.substring("Concrete".length(), us), hash = simple.substring(us + 1);
        for (int i = 0; i < BACKENDS.length; i++) {
            try {
                Class c = Class.forName(n.substring(0, dot) + ".websphere_deploy." + BACKENDS[i] + "." + name
                        + "BeanAdaptorBinding_" + hash, true, concrete.getClassLoader());
                b = new Binding();
                b.adaptor = (BeanAdaptorBinding) c.getDeclaredConstructor().newInstance();
                b.metadata = b.adaptor.getMetadata();
                for (Iterator it = b.adaptor.createDataAccessSpecs().iterator(); it.hasNext();) {
                    EJBDataAccessSpec s = (EJBDataAccessSpec) it.next();
                    b.specs.putIfAbsent(s.getInteractionSpec().getFunctionName(), s);
                    b.specs.putIfAbsent(s.getSpecName(), s);
                }
                BINDINGS.put(concrete, b);
                return b;
            } catch (ClassNotFoundException e) {
                // try the next back end
            } catch (Exception e) {
                throw new EJBException(e);
            }
        }
        throw new EJBException("no persistence binding for " + n);
    }

    private Binding binding() {
        return binding(bean.getClass());
    }

    public void setEntityContext(EntityContext context) {
        this.context = context;
    }

    public void unsetEntityContext() {
        context = null;
    }

    public EntityContext getEntityContext() {
        return context;
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
        bean.resetCMR();
    }

    public EJBInjector getInjector() {
        return binding().adaptor.getInjector();
    }

    public IndexedRecord getInputRecord(String name) {
        return new WSIndexedRecord(name, SLOTS);
    }

    public void markDirty(int field, Object oldValue, Object newValue) {
        if (oldValue == null ? newValue != null : !oldValue.equals(newValue)) {
            dirty = true;
        }
    }

    /** Runs one function of the bean's function set; returns the rows of a query, else null. */
    private List run(String function, IndexedRecord input) {
        Binding b = binding();
        EJBDataAccessSpec spec = (EJBDataAccessSpec) b.specs.get(function);
        if (spec == null) {
            throw new EJBException("no data access spec " + function + " for " + bean.getClass().getName());
        }
        try (Connection c = WSRelationalRAAdapter.getConnection()) {
            DataAccessFunctionSet fs;
            synchronized (b) {
                String fsName = spec.getInteractionSpec().getFunctionSetName();
                fs = (DataAccessFunctionSet) b.functionSets.get(fsName);
                if (fs == null) {
                    fs = (DataAccessFunctionSet) Class.forName(fsName, true, bean.getClass().getClassLoader())
                            .getDeclaredConstructor().newInstance();
                    b.functionSets.put(fsName, fs);
                }
            }
            return (List) fs.execute(spec.getInteractionSpec(), input, c);
        } catch (SQLException | ReflectiveOperationException | javax.resource.ResourceException e) {
            throw new EJBException(function + ": " + e, e instanceof Exception ? (Exception) e : null);
        }
    }

    private EJBDataAccessSpec spec(String function) {
        return (EJBDataAccessSpec) binding().specs.get(function);
    }

    public void ejbLoad() {
        IndexedRecord in = getInputRecord("FindByPrimaryKey");
        getInjector().ejbFindByPrimaryKey(context.getPrimaryKey(), in);
        List rows = run("FindByPrimaryKey", in);
        if (rows == null || rows.isEmpty()) {
            throw new NoSuchEntityException("no row for " + context.getPrimaryKey());
        }
        Object entry;
        try {
            entry = spec("FindByPrimaryKey").getExtractor().extractData(new RawBeanData((Object[]) rows.get(0)));
        } catch (Exception e) {
            throw new EJBException(e);
        }
        try {
            bean.hydrate(entry);
        } catch (ClassCastException e) {
            // the row was read as a subtype's (its extractor chose by the discriminator)
            throw new com.ibm.ejs.container.RowOfSubtypeException(hash(entry.getClass().getName()));
        } catch (Exception e) {
            throw new EJBException(e);
        }
        dirty = false;
    }

    public void ejbStore() {
        if (!dirty) {
            return;
        }
        IndexedRecord in = getInputRecord("Store");
        getInjector().ejbStore(bean, in);
        run("Store", in);
        dirty = false;
    }

    public void ejbRemove() {
        IndexedRecord in = getInputRecord("Remove");
        getInjector().ejbRemove(bean, in);
        run("Remove", in);
    }

    public Object ejbCreate() throws javax.ejb.CreateException {
        IndexedRecord in = getInputRecord("Create");
        getInjector().ejbCreate(bean, in);
        try {
            run("Create", in);
        } catch (EJBException e) {
            // A row with the same key is there already (an integrity constraint violation).
            for (Throwable t = e.getCausedByException(); t != null; t = t.getCause() == t ? null : t.getCause()) {
                if (t instanceof SQLException && String.valueOf(((SQLException) t).getSQLState()).startsWith("23")) {
                    throw new javax.ejb.DuplicateKeyException(t.getMessage());
                }
            }
            throw e;
        }
        dirty = false;
        return bean.createPrimaryKey();
    }

    public void ejbPostCreate() {
    }

    public Object ejbFindByPrimaryKey(Object key) throws FinderException {
        IndexedRecord in = getInputRecord("FindByPrimaryKey");
        getInjector().ejbFindByPrimaryKey(key, in);
        List rows = run("FindByPrimaryKey", in);
        if (rows == null || rows.isEmpty()) {
            throw new ObjectNotFoundException(String.valueOf(key));
        }
        return key;
    }

    /** Runs a finder: a collection of keys, or the one key of a single-result finder. */
    public Object executeFind(String name, IndexedRecord input) throws FinderException {
        List rows = run(name, input == null ? getInputRecord(name) : input);
        EJBDataAccessSpec s = spec(name);
        List keys = new ArrayList();
        try {
            for (int i = 0; rows != null && i < rows.size(); i++) {
                Object k = s.getExtractor().extractPrimaryKey(new RawBeanData((Object[]) rows.get(i)));
                if (s.isAllowDuplicates() || !keys.contains(k)) {
                    keys.add(k);
                }
            }
        } catch (Exception e) {
            throw new FinderException(name + ": " + e);
        }
        if (s.isSingleResult()) {
            if (keys.isEmpty()) {
                throw new ObjectNotFoundException(name);
            }
            return keys.get(0);
        }
        return keys;
    }

    /** Runs the insert or delete of a many-to-many tuple. */
    public void executeMMCreate(String name, IndexedRecord input) {
        run(name, input);
    }

    public Object[] getAssociatedKeys(String linkName, Object key) {
        return null;
    }

    /** The local home of the bean a relationship field points at (named in the metadata). */
    public Object getHomeForLink(String linkName) {
        EJSHome h = EJSContainer.getDefaultContainer().getHome(linkTarget(linkName));
        if (h == null) {
            throw new EJBException("bean " + linkTarget(linkName) + " is not deployed");
        }
        return h.getLocalHome();
    }

    /** The local home of the named bean, through which the bean's select methods run. */
    public Object getHomeForSelect(String beanName, boolean remote) {
        EJSHome h = EJSContainer.getDefaultContainer().getHome(beanName);
        if (h == null) {
            throw new EJBException("bean " + beanName + " is not deployed");
        }
        return remote ? h.getRemoteHome() : h.getLocalHome();
    }

    private String linkTarget(String linkName) {
        Object[] md = binding().metadata;
        for (int i = 0; i < md.length; i++) {
            if (md[i] instanceof OSQLExternalCatalogType) {
                OSQLExternalColumnDef[] cols = ((OSQLExternalCatalogType) md[i]).getColumns();
                for (int j = 0; cols != null && j < cols.length; j++) {
                    if (cols[j].getName().equals(linkName) && cols[j].getTypeName() instanceof String
                            && !((String) cols[j].getTypeName()).isEmpty()) {
                        return (String) cols[j].getTypeName();
                    }
                }
            }
        }
        throw new EJBException("no relationship " + linkName + " in " + bean.getClass().getName());
    }

    public AssociationLink createLink(String linkName, Object foreignKey, int field) {
        return new Link(linkName, foreignKey, field);
    }

    /**
     * A relationship field. With a foreign key it points at one bean; on the side that holds the
     * foreign key (the bean keeps it in a field named after the link, "<link>Key") no key means no
     * bean; on the other side its value is what the bean's finder for the link returns for this
     * bean's key.
     */
    class Link implements AssociationLink {
        private final String name;
        private Object key;
        private final int field;
        private final boolean keyed;

        Link(String name, Object key, int field) {
            this.name = name;
            this.key = key;
            this.field = field;
            this.keyed = key != null;
        }

        public Object getKey() {
            return key;
        }

        public Object getValue() {
            try {
                if (keyed || key != null) {
                    Object home = getHomeForLink(name);
                    return home.getClass().getMethod("findByPrimaryKey", String.class).invoke(home, key);
                }
                if (holdsForeignKey()) {
                    return null;
                }
                return ((ConcreteBeanWithLink) bean).executeFinderForLink(name, context.getPrimaryKey());
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw new EJBException(name + ": " + e.getCause());
            } catch (Exception e) {
                throw new EJBException(name + ": " + e);
            }
        }

        private boolean holdsForeignKey() {
            for (Class c = bean.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    c.getDeclaredField(name + "Key");
                    return true;
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            return false;
        }

        public void setValue(Object value) {
            if (value instanceof Collection) {
                if (bean instanceof ConcreteBeanWithMMLink) {
                    for (Iterator i = ((Collection) value).iterator(); i.hasNext();) {
                        ((ConcreteBeanWithMMLink) bean).createTupleForLink(name, context.getPrimaryKey(),
                                ((javax.ejb.EJBLocalObject) i.next()).getPrimaryKey());
                    }
                    return;
                }
                throw new EJBException("setting the many side of " + name + " is not supported");
            }
            Object newKey = value == null ? null : ((javax.ejb.EJBLocalObject) value).getPrimaryKey();
            markDirty(field, key, newKey);
            key = newKey;
        }
    }

    /** The generated hash that ends a generated class name (Concrete<Bean>_<hash>, <Bean>BeanCacheEntryImpl_<hash>). */
    private static String hash(String className) {
        return className.substring(className.lastIndexOf('_') + 1);
    }
}
