/*
 * Stand-in for the provider configuration reader of the CIM agent's configuration tool: reads the
 * internal servers from provider-cfg.xml, in the form
 *   <provider-cfg>
 *     <essserver host="127.0.0.1" user="admin" password="secret" backup=""/>
 *   </provider-cfg>
 * The passwords are kept in plain text in this form, so the decrypt flag changes nothing.
 */
package com.ibm.itccli.provider;

import java.io.File;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProviderConfigReader {

    private final Element root;

    public ProviderConfigReader(String path) throws Exception {
        root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path)).getDocumentElement();
    }

    /**
     * Each internal server as "host:user:password:backup"; a server without a backup address has a
     * single space there. Null when none is configured.
     */
    public String[] getEssserver(boolean decrypt) {
        NodeList servers = root.getElementsByTagName("essserver");
        if (servers.getLength() == 0) {
            return null;
        }
        String[] out = new String[servers.getLength()];
        for (int i = 0; i < out.length; i++) {
            Element e = (Element) servers.item(i);
            String backup = e.getAttribute("backup").trim();
            out[i] = e.getAttribute("host") + ":" + e.getAttribute("user") + ":" + e.getAttribute("password") + ":"
                    + (backup.length() == 0 ? " " : backup);
        }
        return out;
    }
}
