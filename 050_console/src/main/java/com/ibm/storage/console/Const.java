package com.ibm.storage.console;

/**
 * Defines all the constants that console framework needs.
 *
 */
public class Const
{
  private Const()
  {
  }
  // The web application root context
  public static final String CONSOLE_SERVLET = "/Console";
  public static final String CONSOLE_APP_SERVLET = "/Application";
  public static final String CONSOLE_LOGIN_SERVLET = "/Login";
  public static final String CONSOLE_TOKEN_MANAGER_SERVLET = "/TokenManager";

  // The default timeout for HTTP session
  public static final int SESSION_TIMEOUT = 120;

  // The session attribute name definition
  // The collection containing all logged in users
  public static final String SESSIONID_USERS = "com.ibm.storage.console.Users";
  // The current User Object
  public static final String SESSIONID_LOGIN_USER = "com.ibm.storage.console.LoginUser";
  // The session including adaptor servlet context for async INCLUDE operation
  public static final String SESSIONID_INCLUDEADAPTOR_SCOPE = "includeAdaptorScope";

  // Application ID to handle Console request if using WCL Facade
  public static final String APPLICATIONID_WCLFACADE_APP = "console.app.WclFacade";
  public static final String APPLICATIONID_WCLFACADE_CONSOLE = "console.WclFacade";

  // The parameter to specify the Console portal login page
  public static final String CONSOLE_INIT_TASKID = "Console.taskId";
  public static final String CONSOLE_LOGIN_TOKEN = "Console.loginToken";
  public static final String CONSOLE_INIT_PARAM = "Console.";

  // The parameters to specify the Pseudo Servlet task that
  //  to be executed in an application
  public static final String CONSOLE_APP_TASKID = "Application.taskId";
  public static final String CONSOLE_APP_ADAPTOR = "Application.adaptor";
  public static final String CONSOLE_APP_PARAM = "Application.";

  // The parameter name for User ID that is supplied by WCL Facade
  public static final String WCLFACADE_USERID = "WCLFacade.UserID";
}
