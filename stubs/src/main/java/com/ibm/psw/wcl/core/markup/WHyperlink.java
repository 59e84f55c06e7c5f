// Stand-in for the web component library: a link, either to an address or triggering its command listeners (with
// trigger parameters handed to them in the request).
package com.ibm.psw.wcl.core.markup;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerFactory;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Properties;

public class WHyperlink extends WContainer {
  private String url;
  private String text;
  private String target;
  private String onClick;
  private Properties triggerParameters;

  public WHyperlink() {
  }

  public WHyperlink(String url, String text) {
    this.url = url;
    this.text = text;
  }

  public WHyperlink(ICommandListener listener, String text, Properties triggerParameters) {
    addCommandListener(listener);
    this.text = text;
    this.triggerParameters = triggerParameters;
  }

  public String getURL() { return url; }
  public void setURL(String url) { this.url = url; setDirty(true); }
  public String getText() { return text; }
  public void setText(String text) { this.text = text; setDirty(true); }
  public String getTarget() { return target; }
  public void setTarget(String target) { this.target = target; }
  public String getOnClick() { return onClick; }
  public void setOnClick(String onClick) { this.onClick = onClick; }
  public Properties getTriggerParameters() { return triggerParameters; }
  public void setTriggerParameters(Properties triggerParameters) { this.triggerParameters = triggerParameters; }

  /** The address of the link: its own address, else the one that triggers it on its page. */
  public String getURL(TriggerFactory factory) {
    if (url != null) {
      return url;
    }
    StringBuilder b = new StringBuilder(factory.getTriggerURL(this));
    if (triggerParameters != null) {
      try {
        for (Map.Entry<Object, Object> e : triggerParameters.entrySet()) {
          b.append('&').append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
              .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
      } catch (java.io.UnsupportedEncodingException e) {
        throw new IllegalStateException(e);
      }
    }
    return b.toString();
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append("<a id=\"").append(Html.esc(getID())).append("\" href=\"").append(Html.esc(getURL(rc.getTriggerFactory()))).append('"');
    if (target != null) {
      out.append(" target=\"").append(Html.esc(target)).append('"');
    }
    if (onClick != null) {
      out.append(" onclick=\"").append(Html.esc(onClick)).append('"');
    }
    out.append(styleAttribute()).append('>');
    if (text != null) {
      out.append(Html.esc(text));
    }
    for (WComponent c : getChildComponents()) {
      c.writeHTML(out, rc);
    }
    out.append("</a>\n");
  }
}
