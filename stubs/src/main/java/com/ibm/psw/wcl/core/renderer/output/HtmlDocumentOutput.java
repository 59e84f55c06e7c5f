// Stand-in for the web component library: a whole HTML document.
package com.ibm.psw.wcl.core.renderer.output;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Writer;

public class HtmlDocumentOutput extends MarkupOutput implements IDocumentOutput {
  public HtmlDocumentOutput(String html) {
    super(html);
  }

  public void serializeDocument(Writer out) throws IOException {
    out.write(getMarkup());
    out.flush();
  }

  public void serializeDocument(PrintStream out) throws IOException {
    out.print(getMarkup());
    out.flush();
  }
}
