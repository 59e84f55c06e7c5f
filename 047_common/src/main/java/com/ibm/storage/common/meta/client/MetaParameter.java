package com.ibm.storage.common.meta.client;

/**
 * A parameter of a meta method. The definition says its command-line flag, whether it may be
 * left out, and whether it is the nameless parameter (the object names at the end of the command).
 * While a command runs, the parameter holds the value the user gave.
 */
public class MetaParameter extends MetaElement {

    private boolean m_optional = true;
    private boolean m_nameless = false;
    private boolean m_flag = false;
    private String m_cliSyntax;
    private String m_default;
    private int m_displayScope = 0;

    public MetaParameter(String name, MetaMethod parent) {
        super(name, parent);
    }

    public boolean isOptional() {
        return m_optional;
    }

    public void setOptional(boolean optional) {
        m_optional = optional;
    }

    /**
     * @return true for the parameter that takes the names the command acts on
     */
    public boolean isNameless() {
        return m_nameless;
    }

    public void setNameless(boolean nameless) {
        m_nameless = nameless;
    }

    /**
     * @return true for a parameter that takes no value: giving the flag sets it to "true"
     */
    public boolean isFlag() {
        return m_flag;
    }

    public void setFlag(boolean flag) {
        m_flag = flag;
    }

    /**
     * The word that stands for the value in the usage text, e.g. "device_ID".
     */
    public String getCLISyntax() {
        return m_cliSyntax == null ? m_name : m_cliSyntax;
    }

    public void setCLISyntax(String cliSyntax) {
        m_cliSyntax = cliSyntax;
    }

    public String getDefault() {
        return m_default;
    }

    public void setDefault(String defaultValue) {
        m_default = defaultValue;
    }

    public int getDisplayScope() {
        return m_displayScope;
    }

    public void setDisplayScope(int displayScope) {
        m_displayScope = displayScope;
    }

    /**
     * @return the value split at its commas, or null where no value was given
     */
    public String[] toArray() {
        if (m_value == null) {
            return null;
        }
        String[] parts = m_value.split(",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    /**
     * @return the value as a number, or null where no value was given
     * @throws NumberFormatException if the value is no whole number
     */
    public Integer toInteger() {
        return m_value == null ? null : Integer.valueOf(m_value.trim());
    }

    /**
     * @return the value as a number, or null where no value was given
     * @throws NumberFormatException if the value is no number
     */
    public Double toDouble() {
        return m_value == null ? null : Double.valueOf(m_value.trim());
    }

    /**
     * The text of this parameter in a usage line: "-flag value", in brackets if it is optional.
     */
    public String getUsage() {
        String text;
        if (m_nameless) {
            text = getCLISyntax();
        } else if (m_flag) {
            text = "-" + getCLIName();
        } else {
            text = "-" + getCLIName() + " " + getCLISyntax();
        }
        return m_optional ? "[" + text + "]" : text;
    }
}
