package com.ibm.storage.common.meta.client;

/**
 * Common part of every element of a meta definition: a class, a property, a method or a
 * parameter. An element has a name, the name the command line uses for it, a text shown to the
 * user, a data type, limits and, where the element holds a value, that value.
 */
public class MetaElement {

    /** Data types of elements (the codes of the CIM data types). */
    public static final int TYPE_UINT8 = 1, TYPE_SINT8 = 2, TYPE_UINT16 = 3, TYPE_SINT16 = 4,
        TYPE_UINT32 = 5, TYPE_SINT32 = 6, TYPE_UINT64 = 7, TYPE_SINT64 = 8, TYPE_STRING = 9,
        TYPE_BOOLEAN = 10, TYPE_REAL32 = 11, TYPE_REAL64 = 12, TYPE_DATETIME = 13, TYPE_CHAR16 = 14;

    private static final String[] TYPE_NAMES = { null, "uint8", "sint8", "uint16", "sint16", "uint32",
        "sint32", "uint64", "sint64", "string", "boolean", "real32", "real64", "datetime", "char16" };

    protected String m_name;
    protected String m_cliName;
    protected String m_displayName;
    protected String m_description;
    protected int m_dataType = TYPE_STRING;
    protected String m_units;
    protected int m_maxLen = -1;
    protected Integer m_minValue;
    protected Integer m_maxValue;
    protected String m_value;
    protected ValueArray m_valueArray;
    protected MetaElement m_parent;

    public MetaElement(String name, MetaElement parent) {
        m_name = name;
        m_cliName = name;
        m_displayName = name;
        m_parent = parent;
    }

    public String getName() {
        return m_name;
    }

    /**
     * The name of this element on the command line; the element's name where none is defined.
     */
    public String getCLIName() {
        return m_cliName;
    }

    public void setCLIName(String cliName) {
        m_cliName = cliName;
    }

    public String getDisplayName() {
        return m_displayName;
    }

    public void setDisplayName(String displayName) {
        m_displayName = displayName;
    }

    public String getDescription() {
        return m_description;
    }

    public void setDescription(String description) {
        m_description = description;
    }

    /**
     * @return one of the TYPE_ codes
     */
    public int getDataType() {
        return m_dataType;
    }

    public void setDataType(int dataType) {
        m_dataType = dataType;
    }

    /**
     * @return the TYPE_ code of a type name ("uint32", "string", "boolean" ...); TYPE_STRING for
     *         an unknown name
     */
    public static int typeFromName(String name) {
        for (int i = 1; i < TYPE_NAMES.length; i++) {
            if (TYPE_NAMES[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return TYPE_STRING;
    }

    public String getUnits() {
        return m_units;
    }

    public boolean hasUnits() {
        return m_units != null && m_units.length() > 0;
    }

    public void setUnits(String units) {
        m_units = units;
    }

    /**
     * The longest value allowed, or -1 where the length is free.
     */
    public int getMaxLen() {
        return m_maxLen;
    }

    public void setMaxLen(int maxLen) {
        m_maxLen = maxLen;
    }

    /**
     * @return the smallest value allowed, or null where there is no limit
     */
    public Integer getMinValue() {
        return m_minValue;
    }

    /**
     * @return the largest value allowed, or null where there is no limit
     */
    public Integer getMaxValue() {
        return m_maxValue;
    }

    public void setRange(Integer minValue, Integer maxValue) {
        m_minValue = minValue;
        m_maxValue = maxValue;
    }

    public String getValue() {
        return m_value;
    }

    public void setValue(String value) {
        m_value = value;
    }

    public ValueArray getValueArray() {
        return m_valueArray;
    }

    public boolean hasValueArray() {
        return m_valueArray != null;
    }

    public void setValueArray(ValueArray valueArray) {
        m_valueArray = valueArray;
    }

    public MetaElement getParent() {
        return m_parent;
    }

    /**
     * The provider that holds the definition this element belongs to.
     */
    public MetaProvider getMotherProvider() {
        return m_parent == null ? null : m_parent.getMotherProvider();
    }

    /**
     * Copies the definition of the other element (everything but name and parent).
     */
    protected void copyDefinition(MetaElement other) {
        m_cliName = other.m_cliName;
        m_displayName = other.m_displayName;
        m_description = other.m_description;
        m_dataType = other.m_dataType;
        m_units = other.m_units;
        m_maxLen = other.m_maxLen;
        m_minValue = other.m_minValue;
        m_maxValue = other.m_maxValue;
        m_valueArray = other.m_valueArray;
    }

    @Override
    public String toString() {
        return m_name;
    }
}
