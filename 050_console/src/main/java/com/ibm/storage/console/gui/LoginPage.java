/*
 * Builds the login form and handles its two buttons. The constructor calls createUi, which lays
 * out a titled form with user name and password entries and two buttons, and also creates the
 * LauncherPage. Both buttons share one ECommandListener, which tells them apart by component name.
 * The Log in button goes to handleLoginButton, which authenticates, stores the user in the session
 * when there is no redirect URL, and points the request at the launcher. The text entries and
 * m_launcher are shared between createUi and the handlers, so createUi must have run before any
 * command arrives.
 */
package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WTitledLayout;
import com.ibm.storage.console.Application;
import com.ibm.storage.console.ApplicationTemplate;
import com.ibm.storage.console.FileResource;
import com.ibm.storage.console.RedirectManager;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.User;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.net.URL;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * The login form shown in the display frame of the HomeFrame. The Log in button authenticates
 * the user name and password with the console's user manager, binds the user to the session
 * and sends the browser to the Console through the launcher page (or to the URL the redirect
 * manager gives). The Reset button clears the form.
 */
public class LoginPage extends WPage
{
  protected WTextEntry m_usernameText = null;
  protected WTextEntry m_passwordText = null;
  protected WTitledLayout m_titleText = null;

  private HomeFrame m_parent = null;
  private LauncherPage m_launcher = null;
  /**
   * Replaced by the rendering context's locale in createUi; every getMessage call uses it to look
   * up texts.
   */
  private Locale m_locale = Locale.getDefault();

  /**
   * The listener compares the source component's name with the OK and reset names, so these two
   * must stay distinct from each other and from the other component names.
   */
  private static final String COMPNAME_LOGIN_FORM = "loginForm";
  private static final String COMPNAME_LOGIN_USERNAME = "loginusername";
  private static final String COMPNAME_LOGIN_PASSWORD = "loginpassword";
  private static final String COMPNAME_LOGIN_OKBUTTON = "loginokbutton";
  private static final String COMPNAME_LOGIN_RESETBUTTON = "loginresetbutton";

  public LoginPage(HomeFrame maincontainer, RenderingContext rc)
  {
    SsgLogUtilities.logEntry(this, "LoginPage(HomeFrame,RenderingContext)", null);
    m_parent = maincontainer;
    createUi(rc);
    SsgLogUtilities.logExit(this, "LoginPage(HomeFrame,RenderingContext)", null);
  }

  /**
   * The frameset page this form is shown in.
   */
  public HomeFrame getHomeFrame()
  {
    return m_parent;
  }

  /**
   * Clears the user name and password.
   */
  public void resetLoginPage()
  {
    m_usernameText.setText("");
    m_passwordText.setText("");
  }

  /**
   * Authenticates the entered user. A failed authentication is thrown as the user manager's
   * SsgConsoleException, so a subclass can show a message for its root cause.
   */
  protected void handleLoginButton(TriggerContext tc) throws SsgConsoleException
  {
    SsgLogUtilities.logEntry(this, "handleLoginButton(TriggerContext)", null);
    String username = m_usernameText.getText();
    String password = m_passwordText.getText();

    HttpServletRequest request = tc.getRequest();
    // Passing true makes getSession create a session when none exists, so sess is never null here.
    HttpSession sess = request.getSession(true);

    User user = Console.getUserManager().authenticateUser(username, password);
    if (user == null)
    {
      SsgLogUtilities.throwUnexpectedError(this, "handleLoginButton(TriggerContext)",
        "Could not create the user object: " + username, null);
    }

    RedirectManager redirectMgr = Console.getRedirectManager();
    String redirectUrl = null;
    // The redirect manager may be null; in that case, or when it returns no URL, redirectUrl stays
    // null and the normal console login follows.
    if (redirectMgr != null)
    {
      URL url = redirectMgr.getRedirectUrl(username, password);
      if (url != null)
        redirectUrl = url.toString();
    }

    // The user is stored in the session only on the normal path; when a redirect URL was found,
    // the session is not bound to the user.
    if (redirectUrl == null)
    {
      user.setLocale(tc.getLocale());
      user.setHttpUserAgent(request.getHeader("User-Agent"));
      user.setLoginTime(new Date());
      // The session gets a new id after authentication and before the user is bound, so the id
      // used before login no longer names the logged-in session.
      request.changeSessionId();
      user.bindToSession(sess);
      sess.setMaxInactiveInterval(7200); // 2 hours
      sess.setAttribute("com.ibm.storage.console.LoginUser", user);
    }

    // Runs on both paths, and redirectUrl may be null. The browser is then redirected to the
    // launcher page, and the fields are cleared so a re-rendered form does not show the entered
    // password.
    m_launcher.createUi(redirectUrl);
    tc.setRedirectPath(m_launcher.getURL(tc));
    resetLoginPage();
    SsgLogUtilities.logExit(this, "handleLoginButton(TriggerContext)", null);
  }

  private void createUi(RenderingContext rc)
  {
    m_locale = rc.getLocale();
    // application.xml is read on each form creation only to get the application title for the
    // heading.
    Application application = new ApplicationTemplate(
      new FileResource("application.xml", m_locale, 0)).instantiate();
    setTitle(getMessage("FRAME_LOGIN"));

    ICommandListener listener = new ECommandListener();

    m_titleText = new WTitledLayout(getMessage("LOGIN_FORM_HEADING", application.getTitle()));
    m_titleText.setDescription(getMessage("LOGIN_FORM_DESCRIPTION"));
    add(m_titleText);

    WForm loginForm = new WForm(COMPNAME_LOGIN_FORM);
    loginForm.setMethod("post");
    m_titleText.add(loginForm);

    WBoxLayout formLayout = new WBoxLayout("vertical");
    formLayout.setGap(SsgPsUtilities.PAGE_LAYOUT_GAP);
    loginForm.add(formLayout);

    m_usernameText = SsgPsUtilities.createTextEntry(COMPNAME_LOGIN_USERNAME,
      getMessage("LOGIN_FORM_USERNAME_LABEL"), -1, true);
    formLayout.add(m_usernameText);

    m_passwordText = SsgPsUtilities.createTextEntry(COMPNAME_LOGIN_PASSWORD,
      getMessage("LOGIN_FORM_PASSWORD_LABEL"), -1, true);
    // Makes the entry render as a password field, so typed characters are masked.
    m_passwordText.setPassword(true);
    formLayout.add(m_passwordText);

    WBoxLayout buttonLayout = new WBoxLayout("horizontal");
    buttonLayout.setGap(SsgPsUtilities.BUTTON_GAP);
    buttonLayout.setWidth(null);
    formLayout.add(buttonLayout);

    WButton okButton = SsgPsUtilities.createButton(COMPNAME_LOGIN_OKBUTTON,
      getMessage("LOGIN_FORM_LOGIN_BUTTON"), true);
    okButton.addCommandListener(listener);
    buttonLayout.add(okButton);

    WButton resetButton = SsgPsUtilities.createButton(COMPNAME_LOGIN_RESETBUTTON,
      getMessage("LOGIN_FORM_RESET_BUTTON"), true);
    resetButton.addCommandListener(listener);
    buttonLayout.add(resetButton);

    // Created here so a successful login can redirect to it.
    m_launcher = new LauncherPage(rc);
  }

  private String getMessage(String msgkey)
  {
    // A new resource object is created on each call, with the locale that createUi stored.
    return new SsgConsoleResource(SsgConsoleResource.TYPE_CONSOLE_RESOURCE, m_locale).getMessage(msgkey);
  }

  private String getMessage(String msgkey, Object arg)
  {
    return new SsgConsoleResource(SsgConsoleResource.TYPE_CONSOLE_RESOURCE, m_locale).getMessage(msgkey, arg);
  }

  private class ECommandListener implements ICommandListener
  {
    public void commandPerformed(CommandEvent ce)
    {
      // The cast assumes the source is an input component. Both buttons register this listener,
      // and any name other than the two button names falls through to the exit log with no action.
      String name = ((AWInputComponent) ce.getSource()).getName();
      SsgLogUtilities.logEntry(this, "commandPerformed(CommandEvent)", name);
      if (COMPNAME_LOGIN_OKBUTTON.equals(name))
      {
        try
        {
          handleLoginButton(ce.getTriggerContext());
        }
        catch (SsgConsoleException ex)
        {
          // The form stays on screen; the password is cleared for the next attempt.
          SsgLogUtilities.logError(this, "commandPerformed(CommandEvent)", ex);
          m_passwordText.setText("");
        }
      }
      else if (COMPNAME_LOGIN_RESETBUTTON.equals(name))
      {
        resetLoginPage();
      }
      SsgLogUtilities.logExit(this, "commandPerformed(CommandEvent)", null);
    }
  }
}
