package com.ibm.storage.common.meta.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/**
 * A command of the command line: a method of a meta class. Its type says how the provider
 * client carries it out: a listing builds and prints instances, an extrinsic method acts,
 * a change method changes the named object, a custom method goes to the client's own handler.
 */
public class MetaMethod extends MetaElement {

    public static final String TYPE_LIST = "list";
    public static final String TYPE_EXTRINSIC = "extrinsic";
    public static final String TYPE_CHANGE = "change";
    public static final String TYPE_CUSTOM = "custom";

    private final LinkedHashMap m_params = new LinkedHashMap();
    private String m_type = TYPE_EXTRINSIC;
    private MetaClass m_listClass;
    private MetaMethod m_baseMethod;
    private boolean m_supportOnly = false;
    private boolean m_multipleTargets = true;
    private String m_successMessage;
    private String m_manPage;

    public MetaMethod(String name, MetaClass parent) {
        super(name, parent);
    }

    public String getType() {
        return m_type;
    }

    public void setType(String type) {
        m_type = type;
    }

    /**
     * The class whose instances a listing prints; the declaring class where none is named.
     */
    public MetaClass getListClass() {
        return m_listClass == null ? (MetaClass) getParent() : m_listClass;
    }

    public void setListClass(MetaClass listClass) {
        m_listClass = listClass;
    }

    public void addParameter(MetaParameter param) {
        m_params.put(param.getName(), param);
    }

    public MetaParameter getParamByName(String name) {
        return (MetaParameter) m_params.get(name);
    }

    public MetaParameter getParamByCLIName(String cliName) {
        for (Iterator it = m_params.values().iterator(); it.hasNext();) {
            MetaParameter p = (MetaParameter) it.next();
            if (!p.isNameless() && p.getCLIName().equals(cliName)) {
                return p;
            }
        }
        return null;
    }

    /**
     * @return the parameter that takes the object names, or null if the method has none
     */
    public MetaParameter getNamelessParameter() {
        for (Iterator it = m_params.values().iterator(); it.hasNext();) {
            MetaParameter p = (MetaParameter) it.next();
            if (p.isNameless()) {
                return p;
            }
        }
        return null;
    }

    /**
     * @return the names of the parameters the user gave a value to in this command
     */
    public String[] getParameterNames() {
        List names = new ArrayList();
        for (Iterator it = m_params.values().iterator(); it.hasNext();) {
            MetaParameter p = (MetaParameter) it.next();
            if (p.getValue() != null) {
                names.add(p.getName());
            }
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    /**
     * @return the parameters (MetaParameter) in the order the definition gives them
     */
    public Vector enumParameters() {
        return new Vector(m_params.values());
    }

    public MetaParameter[] getParameters() {
        return (MetaParameter[]) m_params.values().toArray(new MetaParameter[m_params.size()]);
    }

    /**
     * The object names given to this command.
     * @param split true to split the names at commas and blanks, false to keep them as given
     * @return the names, or null where none was given
     */
    public String[] getTargetNames(boolean split) {
        MetaParameter nameless = getNamelessParameter();
        if (nameless == null || nameless.getValue() == null) {
            return null;
        }
        String value = nameless.getValue().trim();
        if (!split) {
            return new String[] { value };
        }
        List names = new ArrayList();
        String[] parts = value.split("[,\\s]+");
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() > 0) {
                names.add(parts[i]);
            }
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    public boolean allowsMultipleTargets() {
        return m_multipleTargets;
    }

    public void setMultipleTargets(boolean multipleTargets) {
        m_multipleTargets = multipleTargets;
    }

    public boolean hasBaseMethod() {
        return m_baseMethod != null;
    }

    public MetaMethod getBaseMethod() {
        return m_baseMethod;
    }

    public void setBaseMethod(MetaMethod baseMethod) {
        m_baseMethod = baseMethod;
    }

    /**
     * @return true for a command meant for service personnel only
     */
    public boolean isSupportOnly() {
        return m_supportOnly;
    }

    public void setSupportOnly(boolean supportOnly) {
        m_supportOnly = supportOnly;
    }

    /**
     * The key of the message printed when the command succeeds, or null.
     */
    public String getSuccessMessage() {
        return m_successMessage;
    }

    public void setSuccessMessage(String successMessage) {
        m_successMessage = successMessage;
    }

    public String getManPage() {
        return m_manPage == null ? m_description : m_manPage;
    }

    public void setManPage(String manPage) {
        m_manPage = manPage;
    }

    /**
     * The usage line: the command name, then each parameter.
     */
    public String getUsage() {
        StringBuffer sb = new StringBuffer(getCLIName());
        MetaParameter nameless = null;
        for (Iterator it = m_params.values().iterator(); it.hasNext();) {
            MetaParameter p = (MetaParameter) it.next();
            if (p.isNameless()) {
                nameless = p;
            } else {
                sb.append(' ').append(p.getUsage());
            }
        }
        if (nameless != null) {
            sb.append(' ').append(nameless.getUsage());
        }
        return sb.toString();
    }

    /**
     * Clears the values of the last command.
     */
    public void clearValues() {
        for (Iterator it = m_params.values().iterator(); it.hasNext();) {
            ((MetaParameter) it.next()).setValue(null);
        }
    }
}
