/*
 * Parses an application descriptor from a resource and records its root-element attributes as
 * properties, its name attribute as the id and its title text as the long name; it then translates
 * the document with the resource bundle named by the resource_xml attribute, and instantiate
 * builds new Application objects from that document.
 */
package com.ibm.storage.console;

import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.XmlUtilities;

import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ApplicationTemplate
{
  public ApplicationTemplate(Resource descriptorResource)
  {
    // Construction holds the class lock, so only one template is built at a time.
    synchronized (ApplicationTemplate.class) {
    m_descriptorResource = descriptorResource;
    m_descriptor = XmlUtilities.parseXml(m_descriptorResource);
    processDescriptorDoc();
    // The bundle name is read from m_appAttrs, so processDescriptorDoc must run before this line.
    SsgConsoleResource    resbundle = new SsgConsoleResource(m_appAttrs.getProperty(Application.APP_RESOURCE_XML), descriptorResource.getLocale());
    XmlUtilities.translateDocument(m_descriptor, resbundle);
    }
  }

  public Properties getAppAttributes()
  {
    return m_appAttrs;
  }

  public String getId()
  {
    return m_id;
  }

  public String getLongName()
  {
    return m_longName;
  }

  public String getShortName()
  {
    return m_shortName;
  }

  /**
   * Each call creates a separate Application from the same shared document object.
   */
  public Application instantiate()
  {
    return new Application(m_descriptor);
  }

  private void processDescriptorDoc()
  {
    Element        documentElement = m_descriptor.getDocumentElement();
    NamedNodeMap   nodemap;
    Node           node;

    m_appAttrs.clear();
    nodemap = documentElement.getAttributes();
    if (nodemap != null) {
      for (int ni = 0; ni < nodemap.getLength(); ni++) {
        node = nodemap.item(ni);
        m_appAttrs.setProperty(node.getNodeName(), node.getNodeValue());
      }
    }

    m_id  = documentElement.getAttribute("name");
    
    // Nothing else assigns m_shortName, so getShortName returns null.
    m_shortName = null;

    NodeList children = documentElement.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      Node child = children.item(i);
      if (child.getNodeType() == Node.ELEMENT_NODE) {

 	    // Only direct children of the root are examined; if there are several ssg:title elements,
 	    // the last one wins.
 	    if (child.getNodeName().equals("ssg:title")) {
          Node titleNode     = child.getFirstChild();
          // An empty title element leaves m_longName unchanged; a non-text first child raises an
          // error.
          if (titleNode != null) {
            if (titleNode.getNodeType() != Node.TEXT_NODE)
              SsgLogUtilities.throwUnexpectedError(this, "processDescriptorDoc()", "Invalid application.xml", null);
            m_longName = titleNode.getNodeValue();
          }
	    }
      }
    }
  }

  private Document   m_descriptor = null;
  private Properties m_appAttrs   = new Properties();
  private Resource   m_descriptorResource = null;
  private String     m_id         = null;
  private String     m_longName   = null;
  private String     m_shortName  = null;
}
