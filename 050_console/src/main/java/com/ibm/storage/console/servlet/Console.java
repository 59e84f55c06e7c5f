/*
 * Acts both as the servlet-context listener that sets up process-wide state and as the servlet
 * that renders the console for each request. At context start it reads attributes from
 * application.xml, builds the role, user, redirect, cimom and httpd managers from class names in
 * those attributes, and loads help mappings. Most of those managers fall back to a default class
 * when their attribute is blank. The results sit in static fields read through static accessors,
 * for example by WorkAreaPage. For a request, render either builds or reuses the user's main page
 * and launches a task on it, or passes requests under the user's WCL base URL to the WCL facade.
 */
package com.ibm.storage.console.servlet;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.trigger.IResult;
import com.ibm.storage.console.ApplicationTemplate;
import com.ibm.storage.console.CimomManager;
import com.ibm.storage.console.ConsoleManager;
import com.ibm.storage.console.FileResource;
import com.ibm.storage.console.HttpdManager;
import com.ibm.storage.console.RedirectManager;
import com.ibm.storage.console.RoleManager;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.User;
import com.ibm.storage.console.UserManager;
import com.ibm.storage.console.gui.MainPage;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Console extends ConsoleHttpServlet implements ServletContextListener
{
   /**
    * Application attributes, held as the defaults of a Properties object. The field is null until
    * contextInitialized runs, so getAppAttributeValue throws NullPointerException before then.
    */
   private static Properties s_appAttrs = null;
   private static String s_webInfPath = null;
   /**
    * Shared name-to-object store. setDatum and getDatum are synchronized static methods, so they
    * hold the Console class lock while touching it.
    */
   private static HashMap s_data = new HashMap();
   private static UserManager s_userMgr = null;
   private static HttpdManager s_httpdMgr = null;
   private static CimomManager s_cimomMgr = null;
   private static RedirectManager s_redirectMgr = null;
   private static RoleManager s_roleMgr = null;
   /**
    * Contents of help_mappings.properties, loaded once by initHelpMappings.
    */
   private static Properties s_helpMappings = null;
   private static String s_helpPluginName = null;

   // accessor methods
   public static final String getAppAttributeValue(String attrname)
   {
      // Returns null for an attribute that application.xml does not define; the lookup falls
      // through to the defaults the Properties was built on.
      return s_appAttrs.getProperty(attrname);
   }

   public static final CimomManager getCimomManager()
   {
      return s_cimomMgr;
   }

   public static final HttpdManager getHttpdManager()
   {
      return s_httpdMgr;
   }

   public static final RedirectManager getRedirectManager()
   {
      return s_redirectMgr;
   }

   public static final RoleManager getRoleManager()
   {
      return s_roleMgr;
   }

   public static final UserManager getUserManager()
   {
      return s_userMgr;
   }

   public static final String getWebInfPath()
   {
      return s_webInfPath;
   }

   /**
    * A second put under the same name replaces the earlier value.
    */
   public static synchronized void setDatum(String name, Object value)
   {
      s_data.put(name, value);
   }

   /**
    * Returns null for a name never stored or cleared by contextDestroyed.
    */
   public static synchronized Object getDatum(String name)
   {
      return s_data.get(name);
   }

   public static Properties getHelpMappings()
   {
      return s_helpMappings;
   }

   public static String getHelpPluginName()
   {
      return s_helpPluginName;
   } // getHelpPluginName

   public void contextDestroyed(ServletContextEvent sce)
   {
      try
      {
         // Same lock as the synchronized static setDatum and getDatum, so clearing cannot
         // interleave with their map access.
         synchronized (Console.class)
         {
            s_data.clear();
         }
      }
      catch (Exception ex)
      {
         SsgLogUtilities.logUnexpectedError(this,
            "contextDestroyed(ServletContextEvent)",
            "Couldn't destroy PS WCL facade.", ex);
      }
   } // contextDestroyed

   public void contextInitialized(ServletContextEvent sce)
   {
      // Real file-system path of WEB-INF, resolved once and shared through getWebInfPath.
      s_webInfPath = sce.getServletContext().getRealPath(
         File.separator + "WEB-INF");
      ApplicationTemplate appTemplate =
         new ApplicationTemplate(new FileResource("application.xml",
         Locale.getDefault(), 0));
      s_appAttrs = new Properties(appTemplate.getAppAttributes());

      // Each manager is created in its own try block, so one failure is logged and leaves only
      // that manager null while the rest are still attempted.
      try
      {
         // Reset first so a failed load leaves null rather than an instance from an earlier start.
         s_roleMgr = null;
         String rolemgr = getAppAttributeValue("role_class");
         // A missing or blank role_class falls back to DefaultRoleManager.
         if ((rolemgr == null) || (rolemgr.trim().length() == 0))
         {
            rolemgr = "com.ibm.storage.console.DefaultRoleManager";
         }
         Class rmClass = Class.forName(rolemgr);
         s_roleMgr = (RoleManager)rmClass.newInstance();
      }
      catch (ClassNotFoundException cex)
      {
         SsgLogUtilities.logUnexpectedError(this,
            "contextInitialized(ServletContextEvent)",
            "could not find the role manager " +
            getAppAttributeValue("role_class"), cex);
      }
      catch (Exception ex)
      {
         SsgLogUtilities.logUnexpectedError(this,
            "contextInitialized(ServletContextEvent)",
            "Couldn't create role manager.", ex);
      }

      try
      {
         s_userMgr = null;
         // authenticate_class has no default. If it is absent, Class.forName(null) throws
         // NullPointerException, which the generic catch logs, leaving s_userMgr null.
         Class umClass = Class.forName(getAppAttributeValue("authenticate_class"));
         s_userMgr = (UserManager)umClass.newInstance();
      }
      catch (ClassNotFoundException cex)
      {
         SsgLogUtilities.logUnexpectedError(this,
            "contextInitialized(ServletContextEvent)",
            "could not find the user manager " +
            getAppAttributeValue("authenticate_class"), cex);
      }
      catch (Exception ex)
      {
         SsgLogUtilities.logUnexpectedError(this,
            "contextInitialized(ServletContextEvent)",
            "Couldn't create user manager.", ex);
      }

      try
      {
         // The redirect manager is optional: with a missing or blank redirect_class, the field is
         // not assigned here and getRedirectManager returns null.
         String redirectMgr = getAppAttributeValue("redirect_class");
         if ((redirectMgr != null) && (redirectMgr.trim().length() > 0))
         {
            Class rmClass = Class.forName(redirectMgr);
            s_redirectMgr = (RedirectManager)rmClass.newInstance();
         }
      }
      catch (ClassNotFoundException cex)
      {
         SsgLogUtilities.logUnexpectedError(this,
            "contextInitialized(ServletContextEvent)",
            "could not find the redirect manager " +
            getAppAttributeValue("redirect_class"), cex);
      }
      catch (Exception ex)
      {
         SsgLogUtilities.logUnexpectedError(this,
            "contextInitialized(ServletContextEvent)",
            "Couldn't create redirect manager.", ex);
      }

      // Initialized before the try so the catch's log message can include whatever class name was
      // being tried.
      String cimomMgr = "";
      try
      {
         cimomMgr = getAppAttributeValue("cimom_class");
         if ((cimomMgr == null) || (cimomMgr.trim().length() == 0))
         {
            cimomMgr = "com.ibm.storage.console.CimomManager";
         }
         Class cmClass = Class.forName(cimomMgr);
         s_cimomMgr = (CimomManager)cmClass.newInstance();
      }
      catch (ClassNotFoundException cex)
      {
         SsgLogUtilities.logUnexpectedError(this,
            "contextInitialized(ServletContextEvent)",
            "could not find the cimom manager. " + cimomMgr, cex);
      }
      catch (Exception ex)
      {
         SsgLogUtilities.logUnexpectedError(this,
            "contextInitialized(ServletContextEvent)",
            "Couldn't create cimom manager.", ex);
      }

      String httpdMgr = "";
      try
      {
         httpdMgr = getAppAttributeValue("httpd_class");
         if ((httpdMgr == null) || (httpdMgr.trim().length() == 0))
         {
            httpdMgr = "com.ibm.storage.console.HttpdManager";
         }
         Class hmClass = Class.forName(httpdMgr);
         s_httpdMgr = (HttpdManager)hmClass.newInstance();
      }
      catch (ClassNotFoundException cex)
      {
         SsgLogUtilities.logUnexpectedError(this,
            "contextInitialized(ServletContextEvent)",
            "could not find the httpd manager. " + httpdMgr, cex);
      }
      catch (Exception ex)
      {
         SsgLogUtilities.logUnexpectedError(this,
            "contextInitialized(ServletContextEvent)",
            "Couldn't create httpd manager.", ex);
      }

      // Help mappings load last, after all the managers have been attempted.
      initHelpMappings();
   } // contextInitialized

   public void destroy()
   {
      SsgLogUtilities.logEntrySSG(this, "destroy()", null);
      SsgLogUtilities.logExitSSG(this, "destroy()", null);
   }

   /**
    * init and destroy only log entry and exit; process-wide setup happens in contextInitialized.
    */
   public void init() throws ServletException
   {
      SsgLogUtilities.logEntrySSG(this, "init()", null);
      SsgLogUtilities.logExitSSG(this, "init()", null);
   }

   /**
    * @param req javax.servlet.http.HttpServletRequest
    * @param resp javax.servlet.http.HttpServletResponse
    */
   public void render(HttpServletRequest req, HttpServletResponse resp,
                      User user)
   {
      // Declared outside the try so the catch can reuse it for the error page. If the failure
      // happens before it is assigned, building the error page's rendering context fails too, and
      // that second failure is only logged.
      WclFacade cur_facade = null;
      try
      {
         String taskid = req.getParameter("Console.taskId");
         // The welcome task is the default only when the request names no task and the application
         // has no current action item.
         if ((taskid == null) &&
             (user.getApplication().getCurrentActionItemId() == null))
         {
            taskid = "welcome";
         }
         // Request parameters prefixed "Console." are copied onto the user only while no action
         // item is current.
         if (user.getApplication().getCurrentActionItemId() == null)
         {
            Enumeration pnames = req.getParameterNames();
            while (pnames.hasMoreElements())
            {
               String pname = (String)pnames.nextElement();
               if (pname.startsWith("Console."))
               {
                  user.addConsoleParameter(pname, req.getParameter(pname));
               }
            }
         }
         String baseUrl = user.getConsoleWclUrlBase();
         cur_facade = user.getConsoleWclFacade();
         RenderingContext rc = cur_facade.createRenderingContext(req, resp,
               getServletContext());
         TriggerContext tc = cur_facade.createTriggerContext(req,
            getServletContext());
         SsgPsUtilities.setWclFacadeSkin(cur_facade, rc);
         // Requests outside the user's WCL base URL render the whole main page. Requests under it
         // are WCL triggers passed to the facade, and they produce no response if the facade
         // cannot handle them.
         if (!req.getRequestURI().startsWith(baseUrl))
         {
            MainPage consolePage = user.getConsolePage();
            // The main page is built once per user and cached on the user. The console manager is
            // attached before the first build.
            if (consolePage == null)
            {
               attachConsoleManager(user);
               consolePage = new MainPage(cur_facade, rc, user);
               user.setConsolePage(consolePage);
            }
            // The requested or default task is launched before the page is sent, so the response
            // already shows it.
            if (taskid != null)
            {
               consolePage.getWorkAreaPage().launchTask(taskid);
            }
            SsgPsUtilities.sendPageToResponse(rc, consolePage, cur_facade);
         }
         else
         {
            if (cur_facade.canHandleRequest(tc) == true)
            {
               IResult result = cur_facade.handleRequest(tc, rc);
               SsgPsUtilities.sendResultToResponse(tc, rc, result, cur_facade);
            }
         }
      }
      catch (Exception ex)
      {
         SsgConsoleException cex = null;
         if (ex instanceof SsgConsoleException)
         {
            cex = (SsgConsoleException)ex;
         }
         else
         {
            cex = new SsgConsoleException(
               "COMMON_UNKNOWN_ERROR", ex);
            SsgLogUtilities.logUnexpectedError(this,
               "render(HttpServletRequest,HttpServletResponse)",
               "Could not render the console.", ex);
         }
         try
         {
            RenderingContext rc = cur_facade.createRenderingContext(req, resp,
               getServletContext());
            // The error page is sent with a null facade, using the locale of the new rendering
            // context.
            SsgPsUtilities.sendPageToResponse(rc,
               SsgPsUtilities.getErrorPage(cex, rc.getLocale()), null);
         }
         catch (Exception exx)
         {
            SsgLogUtilities.logUnexpectedError(this,
               "render(HttpServletRequest,HttpServletResponse)", "Could " +
               "not render the console error page.", exx);
         }
      }
   } // render

   /**
    * Loads help_mappings.properties into a fresh Properties and takes the help plugin name from
    * the help.plugin.root key, which yields null when that key is absent. A read failure is passed
    * to throwUnexpectedError. The stream is closed in the finally block whether or not loading
    * succeeds, and an error on close is ignored.
    */
   private static final void initHelpMappings()
   {
      s_helpMappings = new Properties();
      FileInputStream in = null;
      try
      {
         in = new FileInputStream(
            new FileResource("help_mappings.properties").getFilename());
         s_helpMappings.load(in);
      }
      catch (IOException ioex)
      {
         SsgLogUtilities.throwUnexpectedError("HelpUtilities", "initHelp",
            "Could not read help_mappings.properties", ioex);
      }
      finally
      {
         if (in != null)
         {
            try
            {
               in.close();
            }
            catch (IOException cex)
            {
            }
         }
      }
      s_helpPluginName = s_helpMappings.getProperty("help.plugin.root");
   } //initHelpMappings

   /**
    * Attaches a console manager to the user only when none is attached yet. The class comes from
    * console_class, falling back to ConsoleManager when blank. The new manager and the user are
    * linked both ways through cm.setUser and user.setConsoleManager. Failures are logged and leave
    * the user without a manager, and the caller still goes on to build the main page.
    */
   private void attachConsoleManager(User user)
   {
      if (user.getConsoleManager() == null)
      {
         String consoleMgr = "";
         try
         {
            consoleMgr = getAppAttributeValue("console_class");
            if ((consoleMgr == null) || (consoleMgr.trim().length() == 0))
            {
               consoleMgr = "com.ibm.storage.console.ConsoleManager";
            }
            Class cmClass = Class.forName(consoleMgr);
            ConsoleManager cm = (ConsoleManager)cmClass.newInstance();
            cm.setUser(user);
            user.setConsoleManager(cm);
         }
         catch (ClassNotFoundException cex)
         {
            SsgLogUtilities.logUnexpectedError(this,
               "contextInitialized(ServletContextEvent)",
               "could not find the console manager. " + consoleMgr, cex);
         }
         catch (Exception ex)
         {
            SsgLogUtilities.logUnexpectedError(this,
               "contextInitialized(ServletContextEvent)",
               "Couldn't create console manager.", ex);
         }
      } // if
   } // attachConsoleManager
} // class Console
