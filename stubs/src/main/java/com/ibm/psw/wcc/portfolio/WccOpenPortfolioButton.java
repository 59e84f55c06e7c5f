// Stand-in for the console container components built on the web component library: the button that opens the portfolio again.
package com.ibm.psw.wcc.portfolio;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerFactory;
import com.ibm.psw.wcl.core.WComponent;

public class WccOpenPortfolioButton extends WComponent {
  private String target;

  public WccOpenPortfolioButton(ICommandListener listener) {
    addCommandListener(listener);
  }

  public String getTarget() { return target; }
  public void setTarget(String target) { this.target = target; }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append("<a href=\"").append(Html.esc(rc.getTriggerFactory().getTriggerURL(this))).append('"');
    if (target != null) {
      out.append(" target=\"").append(Html.esc(target)).append('"');
    }
    out.append(">&gt;&gt;</a>\n");
  }
}
