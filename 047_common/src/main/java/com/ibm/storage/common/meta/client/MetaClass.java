package com.ibm.storage.common.meta.client;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * A class of objects the command line works on: its properties (the columns of a listing) and
 * its methods (the commands).
 */
public class MetaClass extends MetaElement {

    private final MetaProvider m_provider;
    private final LinkedHashMap m_properties = new LinkedHashMap();
    private final LinkedHashMap m_methods = new LinkedHashMap();

    public MetaClass(String name, MetaProvider provider) {
        super(name, null);
        m_provider = provider;
    }

    @Override
    public MetaProvider getMotherProvider() {
        return m_provider;
    }

    public void addProperty(MetaProperty property) {
        m_properties.put(property.getName(), property);
    }

    public void addMethod(MetaMethod method) {
        m_methods.put(method.getName(), method);
    }

    public MetaProperty getPropertyByName(String name) {
        return (MetaProperty) m_properties.get(name);
    }

    public String[] getPropertyNames() {
        return (String[]) m_properties.keySet().toArray(new String[m_properties.size()]);
    }

    public MetaProperty[] getProperties() {
        return (MetaProperty[]) m_properties.values().toArray(new MetaProperty[m_properties.size()]);
    }

    /**
     * @return the properties (MetaProperty) in the order the definition gives them
     */
    public Vector enumProperties() {
        return new Vector(m_properties.values());
    }

    public MetaMethod getMethodByName(String name) {
        return (MetaMethod) m_methods.get(name);
    }

    public MetaMethod[] getMethods() {
        return (MetaMethod[]) m_methods.values().toArray(new MetaMethod[m_methods.size()]);
    }

    /**
     * @return the property the user names instances by (display scope 8), or the first property
     */
    public MetaProperty getKeyProperty() {
        MetaProperty first = null;
        for (Iterator it = m_properties.values().iterator(); it.hasNext();) {
            MetaProperty p = (MetaProperty) it.next();
            if (first == null) {
                first = p;
            }
            if (p.getDisplayScope() == MetaProperty.SCOPE_KEY) {
                return p;
            }
        }
        return first;
    }
}
