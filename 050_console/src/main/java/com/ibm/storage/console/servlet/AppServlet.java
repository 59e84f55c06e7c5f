/*
 * Renders the user's current application for an HTTP request and, if that fails, renders an error
 * page in its place through a substitute action item. A console exception is shown as it is, while
 * any other exception is wrapped in an SsgConsoleException with a generic message key and logged.
 * When the user has no application, only entry and exit are logged.
 */
package com.ibm.storage.console.servlet;

import com.ibm.storage.console.ActionItem;
import com.ibm.storage.console.Application;
import com.ibm.storage.console.ConsoleContext;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.User;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AppServlet extends ConsoleHttpServlet
{
   public void render(HttpServletRequest request,
                      HttpServletResponse response, User user)
   {
      SsgLogUtilities.logEntrySSG(this,
         "render(HttpServletRequest,HttpServletResponse)", null);
      Application app = user.getApplication();
      if (app != null)
      {
         // Rendering gets a fresh ConsoleContext built from the request, the response and this
         // servlet's context.
         try
         {
            app.render(new ConsoleContext(request, response,
                                          getServletConfig().getServletContext()));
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
                  "Could not render the application.", ex);
            }
            // The error item reuses the current action item id so it takes that item's place. A
            // null or empty id falls back to temporary_error_task.
            String id = app.getCurrentActionItemId();
            if ((id == null) || (id.length() == 0))
            {
               id = "temporary_error_task";
            }
            // These parameters tell PsAdaptor which page class to render and hand it the exception
            // to display.
            HashMap params = new HashMap();
            params.put("PsAdaptor.pageClassname",
                       "com.ibm.storage.console.adaptor.PsErrorPage");
            params.put("PsErrorPage.exception", cex);
            ActionItem errorAI =
               new ActionItem(id, "com.ibm.storage.console.adaptor.PsAdaptor", params);
            // The user is attached before rendering so the error item renders in that user's
            // session context.
            errorAI.setUser(user);
            if (errorAI != null)
            {
               errorAI.render(new ConsoleContext(request, response,
                                         getServletConfig().getServletContext()));
            }
            else
            {
               SsgLogUtilities.throwUnexpectedError(this, "render",
                              "Could not launch the error page", null);
            }
         } // catch
      }
      SsgLogUtilities.logExitSSG(this,
         "render(HttpServletRequest,HttpServletRespones)", null);
   } // render
} // class AppServlet
