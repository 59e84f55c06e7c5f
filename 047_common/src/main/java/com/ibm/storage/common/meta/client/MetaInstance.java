package com.ibm.storage.common.meta.client;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Observer;

/**
 * One object of a meta class, as a listing prints it: the values of its properties.
 */
public class MetaInstance {

    private final MetaClass m_metaClass;
    private final String[] m_keys;
    private final Observer m_observer;
    private final Hashtable m_properties = new Hashtable();

    /**
     * @param metaClass the class of the object
     * @param keys the key values of the object, or null
     * @param observer told of each property added, or null
     */
    public MetaInstance(MetaClass metaClass, String[] keys, Observer observer) {
        m_metaClass = metaClass;
        m_keys = keys;
        m_observer = observer;
    }

    public MetaClass getMetaClass() {
        return m_metaClass;
    }

    public String[] getKeys() {
        return m_keys;
    }

    public Observer getObserver() {
        return m_observer;
    }

    /**
     * Sets the value of a property of this object. A null value leaves the property unset.
     * @throws MetaProcessException if the property is not one of the class (null)
     */
    public void addProperty(MetaProperty property, String value) throws MetaProcessException {
        if (property == null) {
            throw new MetaProcessException("app.noproperty", new Object[] { m_metaClass.getName() },
                m_metaClass.getMotherProvider() == null ? null : m_metaClass.getMotherProvider().getErrorProperties());
        }
        if (value == null) {
            m_properties.remove(property.getName());
        } else {
            m_properties.put(property.getName(), property.withValue(value));
        }
    }

    /**
     * @return the property of the given name with its value, or null if it was not set
     */
    public MetaProperty getProperty(String name) {
        return (MetaProperty) m_properties.get(name);
    }

    /**
     * @return the properties set on this object, by name
     */
    public Hashtable getProperties() {
        return m_properties;
    }

    /**
     * The properties to print, in the order the class defines them.
     * @param format 0 for the default listing (display scopes 0 and 8), 1 for the long listing
     *        (scopes 0, 1 and 8), 2 or more for all properties
     * @return the properties of this object to print; those not set are printed empty
     */
    public MetaProperty[] getProperties(int format) {
        List result = new ArrayList();
        MetaProperty[] defined = m_metaClass.getProperties();
        for (int i = 0; i < defined.length; i++) {
            int scope = defined[i].getDisplayScope();
            boolean shown = scope == MetaProperty.SCOPE_DEFAULT || scope == MetaProperty.SCOPE_KEY
                || (format >= 1 && scope == MetaProperty.SCOPE_LONG) || format >= 2;
            if (shown) {
                MetaProperty set = getProperty(defined[i].getName());
                result.add(set != null ? set : defined[i].withValue(null));
            }
        }
        return (MetaProperty[]) result.toArray(new MetaProperty[result.size()]);
    }
}
