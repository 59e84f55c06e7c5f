// Stand-in for the web component library: the facades and managers read from a configuration file:
//   <wcl-config>
//     <trigger-manager id="tm" path="/action/"/> <page-manager id="pm"/>
//     <frame-reload-manager id="frm"/> <resloader-manager id="rlm"/>
//     <facade id="f" trigger-manager="tm" page-manager="pm" frame-reload-manager="frm" resloader-manager="rlm"/>
//   </wcl-config>
package com.ibm.psw.wcl.core.config;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WclConfig implements java.io.Serializable {
  private final HashMap triggerMgrs = new HashMap();
  private final HashMap pageMgrs = new HashMap();
  private final HashMap frmReloadMgrs = new HashMap();
  private final HashMap resloaderMgrs = new HashMap();
  private final HashMap facades = new HashMap();

  /** Reads the file (or, when there is no such file, the class-path resource of that name). */
  public WclConfig(String fileName) {
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      Document doc;
      File file = new File(fileName);
      if (file.isFile()) {
        doc = f.newDocumentBuilder().parse(file);
      } else {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(file.getName());
        if (in == null) {
          throw new IllegalArgumentException("No WCL configuration " + fileName);
        }
        try {
          doc = f.newDocumentBuilder().parse(in);
        } finally {
          in.close();
        }
      }
      read(doc.getDocumentElement());
    } catch (IllegalArgumentException e) {
      throw e;
    } catch (Exception e) {
      throw new IllegalArgumentException("Cannot read the WCL configuration " + fileName, e);
    }
  }

  private void read(Element root) {
    NodeList l = root.getElementsByTagName("trigger-manager");
    for (int i = 0; i < l.getLength(); i++) {
      Element e = (Element) l.item(i);
      triggerMgrs.put(e.getAttribute("id"), new TriggerManagerConfig(e.getAttribute("id"), e.getAttribute("path")));
    }
    l = root.getElementsByTagName("page-manager");
    for (int i = 0; i < l.getLength(); i++) {
      String id = ((Element) l.item(i)).getAttribute("id");
      pageMgrs.put(id, new PageManagerConfig(id));
    }
    l = root.getElementsByTagName("frame-reload-manager");
    for (int i = 0; i < l.getLength(); i++) {
      String id = ((Element) l.item(i)).getAttribute("id");
      frmReloadMgrs.put(id, new FrameReloadManagerConfig(id));
    }
    l = root.getElementsByTagName("resloader-manager");
    for (int i = 0; i < l.getLength(); i++) {
      String id = ((Element) l.item(i)).getAttribute("id");
      resloaderMgrs.put(id, new ResLoaderManagerConfig(id));
    }
    l = root.getElementsByTagName("facade");
    for (int i = 0; i < l.getLength(); i++) {
      Element e = (Element) l.item(i);
      WclFacadeConfig c = new WclFacadeConfig(this, e.getAttribute("id"));
      c.setTriggerManagerId(e.getAttribute("trigger-manager"));
      c.setPageManagerId(e.getAttribute("page-manager"));
      c.setFrameReloadManagerId(e.getAttribute("frame-reload-manager"));
      c.setResLoaderManagerId(e.getAttribute("resloader-manager"));
      facades.put(c.getId(), c);
    }
  }

  public WclFacadeConfig getWclFacadeConfig(String id) { return (WclFacadeConfig) facades.get(id); }
  public HashMap getTriggerMgrs() { return triggerMgrs; }
  public HashMap getPageMgrs() { return pageMgrs; }
  public HashMap getFrmReloadMgrs() { return frmReloadMgrs; }
  public HashMap getResloaderMgrs() { return resloaderMgrs; }
}
