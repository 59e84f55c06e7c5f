package com.ibm.storage.console;

import com.ibm.storage.console.util.SsgLogUtilities;

/**
 * The <code>ConsoleManager</code> class provides console specific
 * information which are used by the application.
 * <p>
 * It provides a default implementation that is reasonable for some
 * environments. Extend this class to override some or all of these methods
 * in order to provide different information. For example, you can override
 * <code>getConsoleTitle()</code> to provide a custom console title.
 * In order to enable the class override, the classname needs to be
 * specified in the <code>Application</code> definition.
 * <p>
 *
 */
public class ConsoleManager
{
  /**
   * Constructs the <code>ConsoleManager</code> object.
   */
  public ConsoleManager()
  {
  }

  /**
   * Gets the console title.  This method is called by the application
   * to get the console title.
   * @return  the console title.
   */
  public String getConsoleTitle()
  {
    return m_user.getApplication().getTitle();
  }

  /**
   * This sets the user object for this <code>ConsoleManager</code>.
   * @param user  user object.
   */
  public final void setUser(User user)
  {
    if (user == null)
      SsgLogUtilities.throwUnexpectedError(this, "setUser(User)",
        "The user for console manager is null!", null);
    m_user = user;
  }

  /**
   * Gets the user object for this <code>ConsoleManager</code>.
   * @return  user object for this <code>ConsoleManager</code>.
   */
  protected User getUser()
  {
    return m_user;
  }

  // internal attributes
  private User           m_user=null;    // user object for this console manager
}
