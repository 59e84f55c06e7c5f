// Stand-in for the web component library: a piece of text.
package com.ibm.psw.wcl.core.markup;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;

public class WTextComponent extends WComponent {
  private String text;

  public WTextComponent() {
  }

  public WTextComponent(String text) {
    this.text = text;
  }

  public String getText() { return text; }
  public void setText(String text) { this.text = text; setDirty(true); }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append("<span id=\"").append(Html.esc(getID())).append('"').append(styleAttribute()).append('>')
        .append(Html.esc(text)).append("</span>\n");
  }
}
