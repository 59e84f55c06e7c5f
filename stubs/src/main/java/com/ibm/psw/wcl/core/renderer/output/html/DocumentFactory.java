// Stand-in for the web component library: makes the DOM wrappers cell renderers build their HTML with.
package com.ibm.psw.wcl.core.renderer.output.html;

public class DocumentFactory {
  public HTMLDocumentFragmentWrapper createHTMLDocumentFragmentWrapper() {
    return new HTMLDocumentFragmentWrapper();
  }
}
