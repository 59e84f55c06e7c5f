package com.ibm.storage.common.meta.client;

/**
 * A property of a meta class. In a class definition it holds no value; an instance holds a copy
 * of it with the value set.
 */
public class MetaProperty extends MetaElement {

    /** Shown in the default listing. */
    public static final int SCOPE_DEFAULT = 0;
    /** Shown in the long listing only. */
    public static final int SCOPE_LONG = 1;
    /** The key the user names an instance by; always shown. */
    public static final int SCOPE_KEY = 8;

    private int m_displayScope = SCOPE_DEFAULT;
    private boolean m_cimKey = false;
    private boolean m_writeable = false;

    public MetaProperty(String name, MetaClass parent) {
        super(name, parent);
    }

    public int getDisplayScope() {
        return m_displayScope;
    }

    public void setDisplayScope(int displayScope) {
        m_displayScope = displayScope;
    }

    /**
     * @return true for a property that is part of the object's key
     */
    public boolean isCIMKey() {
        return m_cimKey;
    }

    public void setCIMKey(boolean cimKey) {
        m_cimKey = cimKey;
    }

    /**
     * @return true for a property the user may change
     */
    public boolean isWriteable() {
        return m_writeable;
    }

    public void setWriteable(boolean writeable) {
        m_writeable = writeable;
    }

    /**
     * @return a copy of this property that holds the given value
     */
    public MetaProperty withValue(String value) {
        MetaProperty copy = new MetaProperty(m_name, (MetaClass) m_parent);
        copy.copyDefinition(this);
        copy.m_displayScope = m_displayScope;
        copy.m_cimKey = m_cimKey;
        copy.m_writeable = m_writeable;
        copy.m_value = value;
        return copy;
    }
}
