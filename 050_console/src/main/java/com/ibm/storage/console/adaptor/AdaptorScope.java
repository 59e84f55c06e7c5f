package com.ibm.storage.console.adaptor;

import com.ibm.psw.wcl.core.scope.custom.ICustomScope;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A class to implement the ICustomScope interface for
 * the purpose of storing/reading arbitrary objects.
 * 
 * @see com.ibm.psw.wcl.core.scope.custom.ICustomScope
 */
public class AdaptorScope implements ICustomScope
{
    /*
     * (non-Javadoc)
     * @see com.ibm.psw.wcl.core.scope.custom.ICustomScope#setAttribute(java.lang.String, java.lang.Object)
     */
    public void setAttribute(String name, Object data)
    {
        // Storing under an existing name replaces the earlier value.
        m_objects.put (name, data);
    }

    /* (non-Javadoc)
     * @see com.ibm.psw.wcl.core.scope.custom.ICustomScope#getAttribute(java.lang.String)
     */
    public Object getAttribute(String name)
    {
        return m_objects.get(name);
    }

    /* (non-Javadoc)
     * @see com.ibm.psw.wcl.core.scope.custom.ICustomScope#getAttributeNames()
     */
    public Enumeration getAttributeNames()
    {
        // Names come back in no defined order.
        return m_objects.keys();
    }

    /* (non-Javadoc)
     * @see com.ibm.psw.wcl.core.scope.custom.ICustomScope#removeAttribute(java.lang.String)
     */
    public void removeAttribute(String name)
    {
        m_objects.remove(name);
    }
    
    /**
     * Hashtable rejects null keys and values, so a null name in any accessor, or null data in
     * setAttribute, throws NullPointerException.
     */
    private Hashtable m_objects = new Hashtable();

    /* (non-Javadoc)
     * @see com.ibm.psw.wcl.core.scope.custom.ICustomScope#containsAttribute(java.lang.String)
     */
    public boolean containsAttribute(String arg0)
    {
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.psw.wcl.core.scope.custom.ICustomScope#isEnabled()
     */
    public boolean isEnabled()
    {
        return false;
    }
}
