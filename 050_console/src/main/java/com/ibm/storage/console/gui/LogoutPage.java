package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.LocalUrlResource;
import com.ibm.storage.console.SsgConsoleResource;

import java.util.Locale;

/**
 * The page shown when a console user has no valid session: after a logout (reason 0), after a
 * server error (reason 1) or when the login token has timed out (reason 2). It tells why and
 * links to the login page. It always replaces the whole window, also when it is loaded into
 * one of the console's frames.
 */
public class LogoutPage extends WPage
{
  public static final int REASON_LOGOUT = 0;
  public static final int REASON_SERVER_ERROR = 1;
  public static final int REASON_LOGIN_TIMEOUT = 2;

  private int m_reason;

  public LogoutPage(int reason, Locale locale)
  {
    m_reason = reason;
    SsgConsoleResource res = new SsgConsoleResource(SsgConsoleResource.TYPE_CONSOLE_RESOURCE, locale);
    setTitle(res.getMessage("FRAME_LOGOUT"));

    WHeadMarkup head = new WHeadMarkup();
    head.setMarkup("<SCRIPT LANGUAGE=\"javascript\">if (top != self) { top.location.href = self.location.href; }</SCRIPT>",
      RendererInfo.HTML_ALL);
    add(head);

    WBoxLayout layout = new WBoxLayout("vertical");
    layout.setGap(20);
    add(layout);
    layout.add(new WTextComponent(res.getMessage("LOGOUT_REASON_" + reason)));
    WHyperlink loginLink = new WHyperlink();
    loginLink.setText(res.getMessage("LOGOUT_LOGIN_AGAIN"));
    loginLink.setURL(new LocalUrlResource("/Login").getFilePart());
    loginLink.setTarget("_top");
    layout.add(loginLink);
  }

  public int getReason()
  {
    return m_reason;
  }
}
