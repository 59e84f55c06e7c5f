// Stand-in for the web component library: builds the addresses that trigger a component's
// commands on its page.
package com.ibm.psw.wcl.core;

public class TriggerFactory {
  public static final String TRIGGER_PARAM = "wcltrigger";
  public static final String FORM_PARAM = "wclform";

  private final RenderingContext rc;

  public TriggerFactory(RenderingContext rc) {
    this.rc = rc;
  }

  /** The address that fires the command listeners of the component on its page. */
  public String getTriggerURL(WComponent c) {
    WPage page = c.getEnclosingPage();
    if (page == null) {
      return "#";
    }
    return rc.getPageURL(page) + "&" + TRIGGER_PARAM + "=" + c.getID();
  }
}
