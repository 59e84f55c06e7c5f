// Stand-in for the web component library: a page that can also be shown as a portlet's content;
// outside a portal it is an ordinary page.
package com.ibm.psw.wcl.portlet;

import com.ibm.psw.wcl.core.WPage;

public class WPortletPage extends WPage {
  public WPortletPage() {
  }

  public WPortletPage(String id) {
    super(id);
  }
}
