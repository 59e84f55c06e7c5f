/*
 * Builds the console work area as a frameset of columns: a portfolio frame on the left, a canvas
 * frame filling the rest, and an assistant help frame that can be added as a last column and
 * removed again. Closing the portfolio collapses the layout to the canvas alone and places an open
 * button in the canvas title area. That button's command restores the two-column layout and
 * redirects to the main page's reload page. Tasks and the welcome page are looked up through the
 * portfolio and launched through the main page's mediator. The listeners and help methods all read
 * and rewrite the same frameset column array, so each expects a particular column count before it
 * changes anything.
 */
package com.ibm.storage.console.gui;

import com.ibm.psw.wcc.canvas.WccCanvas;
import com.ibm.psw.wcc.context.IWccContext;
import com.ibm.psw.wcc.portfolio.WccOpenPortfolioButton;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.frame.WFrame;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.User;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.HelpUtilities;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;

public class WorkAreaPage extends FramesetPage
{
   /**
    * Main page that owns this work area. It supplies the reload page and the mediator used to
    * launch tasks, and it is refreshed when the column layout is not what a listener expects.
    */
   private MainPage m_mainPage = null;
   private Portfolio m_portfolio = null;
   /**
    * Width used when the assistant column is shown again. hideHelp saves the current last-column
    * width here before removing that column.
    */
   private String m_assistantWidth = "25%";
   /**
    * Width given to the portfolio column when the open button restores it.
    */
   private String m_portfolioWidth = "25%";
   private WFrame m_canvasFrame = null;
   private WFrame m_helpFrame = null;
   private WFrame m_portfolioFrame = null;
   private WccCanvas m_canvas = null;
   private WccOpenPortfolioButton m_openPortfolioButton = null;
   /**
    * Tracks whether the assistant frame is in the frameset. toggleHelp decides on this flag rather
    * than asking the frameset.
    */
   private boolean m_isAssistantVisible = false;

   static Class userClass;
   static Class workAreaPageClass;

   public WorkAreaPage(WclFacade wcl, RenderingContext rc, MainPage mainPage,
                       ICommandListener consolelistener, User user)
   {
      // Starts with no frame names and two column widths: 25% for the portfolio and "*" for the
      // canvas. The frames are added below in that same order, so the portfolio lands in the first
      // column and the canvas in the second.
      super(wcl, rc, user, new String[0],
            new String[]{"25%", "*"});
      getFrameset().setFrameBorder("0");
      getFrameset().setBorderColor("#FFFFFF");
      m_isAssistantVisible = false;
      m_mainPage = mainPage;
      m_portfolio = new Portfolio(wcl, user);
      m_portfolioFrame = new WFrame(m_portfolio);
      m_portfolioFrame.setTitle(m_portfolio.getTitle());
      addFrame("consolePortfolioFrame",
               12, m_portfolioFrame);
      m_canvas = new WccCanvas();
      m_canvasFrame = new WFrame(m_canvas);
      m_canvasFrame.setTitle(m_canvas.getTitle());
      addFrame("consoleCanvas",
               12, m_canvasFrame);
      // The portfolio close button targets the hidden_area frame and redirects to the main page's
      // reload page.
      m_portfolio.setCloseButtonRedirection("hidden_area",
                                            m_mainPage.getReloadPage());
      // The close event is handled by EClosePortfolioListener, which removes the portfolio column.
      m_portfolio.addPropertyChangeListener("PORTFOLIO_CLOSE_PROPERTY",
                                            new EClosePortfolioListener());
      // Optional listener chosen by an application attribute. When it is null, portfolio
      // selections get no extra listener.
      PropertyChangeListener selectionChangeListener =
         getSelectionChangeListener();
      if (selectionChangeListener != null)
      {
         m_portfolio.addPropertyChangeListener("SELECTION_PROPERTY",
                                               selectionChangeListener);
      }
      // Created here but only placed in the canvas title area after the portfolio has been closed.
      m_openPortfolioButton =
         new WccOpenPortfolioButton(new EOpenPortfolioCommandListener());
      m_openPortfolioButton.setTarget("hidden_area");
      SsgConsoleResource msgutil = new SsgConsoleResource(
         "com.ibm.storage.console.message.ConsoleResources", user.getLocale());
      // The help frame is built once but not added to the frameset here; showHelp adds it as a new
      // last column on demand.
      m_helpFrame = HelpUtilities.getAssistantFrame(
                      msgutil.getMessage("HELP_ASSISTANT_TITLE"),
                      msgutil.getMessage("FRAME_ASSISTANT_TITLE_BAR"),
                      msgutil.getMessage("FRAME_ASSISTANT_CONTENT"),
                      msgutil.getMessage("HELP_ASSISTANT_CLOSE_ALT_TEXT"),
                      consolelistener, "hidden_area");
      setTitle(msgutil.getMessage("FRAME_WORK_AREA"));
   } //constructor

   /**
    * Reads the portfolio_selection_listener_class attribute and instantiates that class by
    * reflection, through its public constructor that takes a User, passing this page's user. It
    * returns null if the attribute is absent. Any failure (class not found, no such constructor,
    * the constructor throwing, or a class that is not a PropertyChangeListener) is logged and also
    * yields null, so construction of the page continues.
    */
   private PropertyChangeListener getSelectionChangeListener()
   {
      String classname =
         Console.getAppAttributeValue("portfolio_selection_listener_class");
      if (classname != null)
      {
         try
         {
            Class[] constructorArgs = new Class[]
               {User.class};
            Object[] args = new Object[]
               {getUser()};
            Class listenerClass = Class.forName(classname);
            Constructor listenerConstructor =
               listenerClass.getConstructor(constructorArgs);
            return (PropertyChangeListener)listenerConstructor.newInstance(args);
         } // try
         catch (Exception e)
         {
            SsgLogUtilities.logError(this, "getSelectionChangeListener()",
               new SsgConsoleException(
                  "COMMON_UNKNOWN_ERROR", e));
            return null;
         } // catch (Exception e)
      } // if
      return null;
   } // getSelectionChangeListener

   public WccCanvas getCanvas()
   {
      return m_canvas;
   }

   public Portfolio getPortfolio()
   {
      return m_portfolio;
   }

   public WFrame getPortfolioFrame()
   {
      return m_portfolioFrame;
   }

   /**
    * Removes the assistant frame from the last column after saving that column's width for
    * showHelp. It returns at once when the frame is not in the frameset. For columns {"25%", "*",
    * "30%"}, numCols is 3, so "30%" is saved and column index 2 is removed.
    */
   public void hideHelp()
   {
      //Not visible, nothing to do.
      if (getFrameset().contains(m_helpFrame) == false)
      {
         return;
      }
      int numCols = getFrameset().getColumnCount();
      String[] cols = getFrameset().getColumns();
      m_assistantWidth = cols[numCols-1];
      getFrameset().remove(m_helpFrame);
      getFrameset().removeColumn(numCols-1);
      m_isAssistantVisible = false;
   } //hideHelp

   /**
    * Asks the portfolio for the task context of the id and hands it to the mediator. An id for
    * which the portfolio returns no context is ignored without error.
    */
   public void launchTask(String taskid)
   {
      IWccContext taskContext = getPortfolio().getTaskContext(taskid, null);
      if (taskContext != null)
      {
         m_mainPage.getMediator().launchTask(taskContext);
      }
   } // launchTask

   /**
    * Appends a column at the end with the last saved width (25% until hideHelp has run) and adds
    * the help frame to it. Returns false, changing nothing, if the frame is already present, and
    * true otherwise.
    */
   public boolean showHelp()
   {
      //Already there, nothing to do.
      if (getFrameset().contains(m_helpFrame) == true)
      {
         return false;
      }
      int numCols = getFrameset().getColumnCount();
      getFrameset().insertColumn(numCols, m_assistantWidth);
      addFrame(HelpUtilities.getAssistantFrameId(),
               12, m_helpFrame);
      m_isAssistantVisible = true;
      return true;
   } //showHelp

   /**
    * Launches the portfolio's welcome context through the mediator; nothing happens when the
    * portfolio has none.
    */
   public void showWelcomePage()
   {
      IWccContext welcomeContext = getPortfolio().getWelcomeContext();
      if (welcomeContext != null)
      {
         m_mainPage.getMediator().launchTask(welcomeContext);
      }
   } // showWelcomePage

   /**
    * Chooses on m_isAssistantVisible, and the boolean returned by showHelp is ignored.
    */
   public void toggleHelp()
   {
      if (m_isAssistantVisible == false)
      {
         showHelp();
      }
      else
      {
         hideHelp();
      }
   } //toggleHelp

   /**
    * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying the
    * same message.
    */
   static Class loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * Collapses the layout when the portfolio reports PORTFOLIO_CLOSE_PROPERTY.
    */
   private class EClosePortfolioListener
      implements PropertyChangeListener
   {
      public EClosePortfolioListener()
      {
      } //constructor

      public synchronized void propertyChange(PropertyChangeEvent evt)
      {
         // Locks on the WorkAreaPage class object, so close and open handling is serialized across
         // every work area page in the JVM, not only this instance.
         synchronized (WorkAreaPage.class)
         {
            String [] cols = getFrameset().getColumns();
            int numCols = getFrameset().getColumnCount();
            SsgLogUtilities.log(this, "propertyChange",
               "The user clicked the Open/Hide TOC numCols="+numCols);
            String[] newcols = new String[numCols-1];
            for (int i = 1; i < numCols; i++)
            {
               newcols[i-1] = cols[i];
            }
            // Only the expected two-column layout of portfolio plus canvas is collapsed. Any other
            // count, such as three with the assistant shown or one after a repeated close, instead
            // marks the reload page dirty and refreshes the main page.
            if (numCols != 2)
            {
               SsgLogUtilities.log(this, "propertyChange",
                  "The user double-clicked the Open/Hide TOC");
               m_mainPage.getReloadPage().setDirty(true);
               m_mainPage.refresh();
            }
            else
            {
               // Leaves a single "*" column for the canvas and drops the portfolio frame, then
               // adds the open button to the canvas title so the portfolio can be brought back.
               newcols = new String[1];
               newcols[0] = "*";
               getFrameset().remove(m_portfolioFrame);
               getFrameset().setColumns(newcols);
               m_canvas.addLeftTitleAreaComponent(m_openPortfolioButton);
               SsgLogUtilities.log(this, "propertyChange",
                  "The user clicked the Open/Hide TOC numCols after refresh");
            }
         } //synchronized
      } //propertyChange
   } //class EClosePortfolioListener

   /**
    * Restores the portfolio column when the open button in the canvas title area is pressed.
    */
   private class EOpenPortfolioCommandListener
      implements ICommandListener
   {
      public EOpenPortfolioCommandListener()
      {
      } // constructor

      public synchronized void commandPerformed(CommandEvent ce)
      {
         synchronized (WorkAreaPage.class)
         {
            String[] cols = getFrameset().getColumns();
            int numCols = getFrameset().getColumnCount();
            SsgLogUtilities.log(this, "propertyChange",
               "The user clicked the Open/Hide TOC numCols="+numCols);
            // Acts only on the one-column layout left by a close. Any other count marks the reload
            // page dirty and refreshes the main page.
            if (numCols != 1)
            {
               SsgLogUtilities.log(this, "propertyChange",
                  "The user double-clicked the Open/Hide TOC");
               m_mainPage.getReloadPage().setDirty(true);
               m_mainPage.refresh();
            }
            else
            {
               String[] newcols = new String[numCols+1];
               newcols[0] = m_portfolioWidth;
               for (int i = 0; i < numCols; i ++)
               {
                  newcols[i+1] = cols[i];
               }
               // The layout is rebuilt as portfolio width plus "*", giving {"25%", "*"} with the
               // default width.
               newcols = new String[2];
               newcols[0] = m_portfolioWidth;
               newcols[1] = "*";
               getFrameset().setColumns(newcols);
               // The frame is added at index 0 only when absent, so it fills the first column and
               // is never added twice.
               if (getFrameset().contains(m_portfolioFrame) == false)
               {
                  getFrameset().add(m_portfolioFrame, 0);
               }
               m_canvas.removeLeftTitleAreaComponent(m_openPortfolioButton);
               // Sends the response for this command to the reload page URL built for the
               // triggering context.
               ce.setRedirectPath(
                  m_mainPage.getReloadPage().getURL(ce.getTriggerContext()));
            } //else
         } //synchronized
      } //commandPerformed
   } //class EOpenPortfolioCommandListener
}
