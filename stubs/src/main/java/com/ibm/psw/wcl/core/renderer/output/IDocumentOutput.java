// Stand-in for the web component library: output that is a whole document, ready to be sent.
package com.ibm.psw.wcl.core.renderer.output;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Writer;

public interface IDocumentOutput extends IOutput {
  void serializeDocument(Writer out) throws IOException;

  void serializeDocument(PrintStream out) throws IOException;
}
