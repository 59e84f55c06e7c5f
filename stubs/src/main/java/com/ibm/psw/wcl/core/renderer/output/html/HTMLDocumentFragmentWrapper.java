// Stand-in for the web component library: a piece of HTML built as DOM elements and turned into output.
package com.ibm.psw.wcl.core.renderer.output.html;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.renderer.output.MarkupOutput;
import java.io.StringWriter;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.apache.html.dom.HTMLDocumentImpl;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.html.HTMLAnchorElement;
import org.w3c.dom.html.HTMLElement;
import org.w3c.dom.html.HTMLImageElement;

public class HTMLDocumentFragmentWrapper {
  private final HTMLDocumentImpl document = new HTMLDocumentImpl();
  private final DocumentFragment content = document.createDocumentFragment();

  public HTMLElement createSPANElement() { return (HTMLElement) document.createElement("SPAN"); }
  public HTMLImageElement createIMGElement() { return (HTMLImageElement) document.createElement("IMG"); }
  public HTMLAnchorElement createAElement() { return (HTMLAnchorElement) document.createElement("A"); }
  public HTMLElement createDIVElement() { return (HTMLElement) document.createElement("DIV"); }
  public Text createTextNode(String text) { return document.createTextNode(text); }

  public void appendToContentFragment(Node node) {
    content.appendChild(node);
  }

  public IOutput createOutput(RenderingContext rc) {
    StringWriter w = new StringWriter();
    try {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.METHOD, "html");
      t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      for (Node n = content.getFirstChild(); n != null; n = n.getNextSibling()) {
        t.transform(new DOMSource(n), new StreamResult(w));
      }
    } catch (TransformerException e) {
      throw new IllegalStateException(e);
    }
    return new MarkupOutput(w.toString());
  }
}
