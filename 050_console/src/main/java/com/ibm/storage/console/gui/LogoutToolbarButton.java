package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.storage.console.LocalUrlResource;
import com.ibm.storage.console.User;
import com.ibm.storage.console.util.SsgLogUtilities;

/**
 * The toolbar's sign-out button. A click ends the user's console and sends the browser to the
 * Console servlet for this user, which finds the user ended, shows the LogoutPage and
 * invalidates the session.
 */
public class LogoutToolbarButton extends ToolbarButton
{
  private User m_user;

  public LogoutToolbarButton(String name, String altText, LocalUrlResource image, User user)
  {
    super(name, altText, image, null);
    m_user = user;
  }

  public void commandPerformed(CommandEvent ce)
  {
    super.commandPerformed(ce);
    SsgLogUtilities.log(this, "commandPerformed(CommandEvent)", "Sign out of user " + m_user.getID());
    m_user.destroy();
    ce.getTriggerContext().setRedirectPath(new StringBuffer()
      .append(new LocalUrlResource("/Console").getFilePart())
      .append("?WCLFacade.UserID=").append(m_user.getID()).toString());
  }
}
