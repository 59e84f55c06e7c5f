/*
 * Stand-in for the application server's servlet configuration file reader: parses a servlet
 * descriptor and gives its init parameters (elements holding a name and a value child).
 */
package com.ibm.servlet.config;

import java.io.Reader;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLServletConfig {

    private final Properties initParameters = new Properties();

    public XMLServletConfig(Reader reader) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(reader)).getDocumentElement();
        NodeList all = root.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            Element e = (Element) all.item(i);
            String name = child(e, "name");
            String value = child(e, "value");
            if (name != null && value != null) {
                initParameters.setProperty(name, value);
            }
        }
    }

    private static String child(Element e, String tag) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && tag.equals(n.getNodeName())) {
                return n.getTextContent().trim();
            }
        }
        return null;
    }

    public String getInitParameter(String name) {
        return initParameters.getProperty(name);
    }
}
