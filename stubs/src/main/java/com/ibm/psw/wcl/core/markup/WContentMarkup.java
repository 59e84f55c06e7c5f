// Stand-in for the web component library: markup written as it is into the body of a page.
package com.ibm.psw.wcl.core.markup;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import java.util.LinkedHashMap;
import java.util.Map;

public class WContentMarkup extends WComponent {
  private final Map<Integer, String> markups = new LinkedHashMap<Integer, String>();

  public WContentMarkup() {
  }

  public WContentMarkup(String markup, int markupType) {
    setMarkup(markup, markupType);
  }

  /** The markup for a kind of output (RendererInfo.HTML_ALL, XHTML_ALL). */
  public String getMarkup(int markupType) { return markups.get(markupType); }

  public void setMarkup(String markup, int markupType) {
    markups.put(markupType, markup == null ? "" : markup);
    setDirty(true);
  }

  /** The HTML markup, or else the first one set. */
  public String getMarkup() {
    String m = markups.get(RendererInfo.HTML_ALL);
    if (m == null && !markups.isEmpty()) {
      m = markups.values().iterator().next();
    }
    return m == null ? "" : m;
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append(getMarkup()).append('\n');
  }
}
