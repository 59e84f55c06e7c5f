/*
 * Stand-in for the CIM client library's instance: class name, namespace and properties. Its
 * XML form (toXml) is read back by the (String, true) constructor.
 */
package com.ibm.cim;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Key flags and origin class come only from addProperty, setProperty or the XML reader, and
 * getProperty matches names ignoring case. The XML text is a form of its own rather than DMTF
 * CIM-XML: TYPE holds the numeric CIMDataType code, the value is the PROPERTY element's own text,
 * and KEY and NULL are attributes. CIM-XML instead names types such as string and puts values in
 * VALUE elements.
 */
public class CIMInstance implements Serializable {

    private static final long serialVersionUID = 1L;

    private String className;
    private String nameSpace;
    private Vector properties = new Vector();

    public CIMInstance() {
    }

    public CIMInstance(String className) {
        this.className = className;
    }

    /** With fromXml true, reads the instance from its toXml form; else the text is the class name. */
    public CIMInstance(String text, boolean fromXml) {
        if (!fromXml) {
            this.className = text;
            return;
        }
        try {
            Element inst = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            className = inst.getAttribute("CLASSNAME");
            nameSpace = inst.hasAttribute("NAMESPACE") ? inst.getAttribute("NAMESPACE") : null;
            NodeList props = inst.getElementsByTagName("PROPERTY");
            for (int i = 0; i < props.getLength(); i++) {
                Element p = (Element) props.item(i);
                int type = Integer.parseInt(p.getAttribute("TYPE"));
                Object value = Values.fromText(type, p.hasAttribute("NULL") ? null : p.getTextContent());
                properties.add(new CIMProperty(p.getAttribute("NAME"),
                        new CIMValue(value, CIMDataType.getPredefinedType(type)),
                        "true".equals(p.getAttribute("KEY")), className));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("not an instance in XML form: " + e.getMessage(), e);
        }
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }

    public Vector getProperties() {
        return properties;
    }

    public CIMProperty getProperty(String name) {
        for (Object o : properties) {
            if (((CIMProperty) o).getName().equalsIgnoreCase(name)) {
                return (CIMProperty) o;
            }
        }
        return null;
    }

    public void setProperty(String name, CIMValue value) {
        CIMProperty p = getProperty(name);
        if (p == null) {
            properties.add(new CIMProperty(name, value, false, className));
        } else {
            p.setValue(value);
        }
    }

    /** Adds a property with its key flag (the client library fills this from the class). */
    public void addProperty(CIMProperty property, boolean key) {
        properties.add(new CIMProperty(property.getName(), property.getValue(), key, className));
    }

    /** A copy with only the named properties (all if names is null); keys always stay. */
    public CIMInstance filterProperties(String[] names, boolean includeQualifiers, boolean includeClassOrigin) {
        CIMInstance copy = new CIMInstance(className);
        copy.nameSpace = nameSpace;
        for (Object o : properties) {
            CIMProperty p = (CIMProperty) o;
            boolean wanted = names == null || p.isKey();
            for (int i = 0; !wanted && i < names.length; i++) {
                wanted = p.getName().equalsIgnoreCase(names[i]);
            }
            if (wanted) {
                copy.properties.add(new CIMProperty(p.getName(), p.getValue(), p.isKey(),
                        includeClassOrigin ? p.getOriginClass() : null));
            }
        }
        return copy;
    }

    public String toMOF() {
        StringBuilder b = new StringBuilder("instance of ").append(className).append("\n{\n");
        for (Object o : properties) {
            CIMProperty p = (CIMProperty) o;
            Object v = p.getValue() == null ? null : p.getValue().getValue();
            b.append("    ").append(p.isKey() ? "[Key] " : "").append(p.getName()).append(" = ")
                    .append(v instanceof String || v instanceof CIMObjectPath ? "\"" + v + "\"" : String.valueOf(v))
                    .append(";\n");
        }
        return b.append("};\n").toString();
    }

    /** The instance in XML form, for the path's namespace. */
    public String toXml(CIMObjectPath path) throws java.net.MalformedURLException {
        StringBuilder b = new StringBuilder("<INSTANCE CLASSNAME=\"").append(esc(className)).append('"');
        String ns = path != null && path.getNameSpace() != null ? path.getNameSpace() : nameSpace;
        if (ns != null) {
            b.append(" NAMESPACE=\"").append(esc(ns)).append('"');
        }
        b.append('>');
        for (Object o : properties) {
            CIMProperty p = (CIMProperty) o;
            Object v = p.getValue() == null ? null : p.getValue().getValue();
            int type = p.getType() == null ? CIMDataType.STRING : p.getType().getType();
            b.append("<PROPERTY NAME=\"").append(esc(p.getName())).append("\" TYPE=\"").append(type).append('"');
            if (p.isKey()) {
                b.append(" KEY=\"true\"");
            }
            if (v == null) {
                b.append(" NULL=\"true\"/>");
            } else {
                b.append('>').append(esc(Values.toText(v))).append("</PROPERTY>");
            }
        }
        return b.append("</INSTANCE>").toString();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public String toString() {
        return toMOF();
    }

    /** The key properties of the instance. */
    public Vector getKeyValuePairs() {
        Vector keys = new Vector();
        for (Object o : properties) {
            if (((CIMProperty) o).isKey()) {
                keys.add(o);
            }
        }
        return keys;
    }
}
