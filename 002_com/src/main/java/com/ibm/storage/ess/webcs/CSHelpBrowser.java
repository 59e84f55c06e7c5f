/*
 * Shows HTML help for the copy services application in a frame with a fixed link banner on top, a
 * navigation pane on the left, a content pane in the centre and Back/Forward/Home buttons below.
 * showPage loads a pair of pages and resets the history. After that, each activated link in the
 * side or centre pane, and each banner link that matches a known page, pushes what the affected
 * panes showed onto previousPages and clears forwardPages. Back and Forward move entries between
 * the two stacks, each time saving what both panes currently show before restoring the popped
 * entry pane by pane. All listeners share the stacks and the button states.
 */
package com.ibm.storage.ess.webcs;

import com.ibm.storage.ess.logging.LogManager;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.logging.LoggerInterface;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class CSHelpBrowser extends JFrame {
  private static final Logger logger = LogManager.getLogManager().getLogger("wbCSApp.log");

  /**
   * File names the banner handler looks for inside a clicked URL: MAIN_MENU brings up the contents
   * list with the intro page, and the others bring up their glossary, task and message pages.
   */
  public static final String MAIN_MENU     = "rsMainMenuHelp.html";
  public static final String GLOSSARY      = "rsCSmaster_glossary.html";
  public static final String TASK_HELP     = "rsCSmaster_taskhelp.html";
  public static final String MESSAGES      = "rsCSmaster_messages.html";

  /**
   * Server path the banner handler places between the host and each page name when it builds the
   * URLs it loads.
   */
  public static final String HTML_PATH     = "/ibm2105"+"/"+
                                             "renroZo"+"/"+
                                             "rsHtml";

  /**
   * Banner markup with one link per page-name constant. Only the page name in each link matters,
   * because the banner handler matches on it and rebuilds the URL from hostName, so the host
   * written in these links never reaches setPage.
   */
  public static final String HTML_NORTH   = 
  "<HTML> <BODY BGCOLOR=\"#6699CC\"  LINK=\"#FFFFFF\" VLINK=\"#FFFFFF\"> "+
  "<P ALIGN=\"center\"><FONT SIZE=\"+2\" COLOR=\"FFFFFF\">ESS Copy Services</FONT>"+
  "</P> <p> <b><FONT COLOR=\"FFFFFF\">"+
  "<A HREF=\"https://host/ibm2105/renroZo/rsHtml/rsMainMenuHelp.html\">Contents     </a>"+ 
  "<A HREF=\"https://host/ibm2105/renroZo/rsHtml/rsCSmaster_glossary.html\">Glossary     </a> "+
  "<A HREF=\"https://host/ibm2105/renroZo/rsHtml/rsCSmaster_taskhelp.html\">Task Help     </a>"+
  "<A HREF=\"https://host/ibm2105/renroZo/rsHtml/rsCSmaster_messages.html\">Messages     </a>"+
  "</FONT></b></p></BODY></HTML>";
  private String hostName = "";

  /** private Components */
  private Container  contentPanel;

  /** Buttons */
  private JButton backButton, forwardButton,homeButton;

  /** Html Panes */
  private JEditorPane htmlNorthPane, htmlWestPane, htmlCenterPane;

  /**
   * History entries, each a URLMemoryEvent pairing panes with the URLs they showed; the top of
   * previousPages is what Back restores. A new link activation clears forwardPages, so Forward
   * only replays pages left behind by Back.
   */
  private Stack      previousPages;
  private Stack      forwardPages;

  /*
   * Constructs a new help browser window.
   */
  public CSHelpBrowser (String hostName ) {
    super();
    this.hostName = hostName;
    setTitle ("IBM Help Browser");
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    setBackground(DomainWindow.windowBgColor);
    // Calculate 80% of frame's size.
    Dimension screenSize = getToolkit().getScreenSize();
    // Integer arithmetic: a 1280x1024 screen gives width 1024 and height 819 (8192/10 truncated),
    // and the frame is placed at (128, 102), an eighth of its own size in from the top-left
    // corner.
    int width  = (screenSize.width*8)/10;
    int height = (screenSize.height*8)/10;
    setBounds(width/8, height/8, width, height);

    // The stacks must exist before loadPanels, because the listeners it registers push and pop
    // them.
    previousPages = new Stack();   
    forwardPages = new Stack();   

    loadPanels();
  }

  /** Loads components for construction of UI objects */
  private void loadPanels() {
    ((LoggerInterface) logger).debug_general("Loading CSHelpBrowser panels...");

    // The default JFrame content pane uses BorderLayout, which the NORTH/WEST/CENTER/SOUTH
    // constraints below rely on.
    contentPanel = getContentPane();

    /**  Construct the South panel buttons */

    backButton = new JButton("Back");
    forwardButton = new JButton("Forward");
    homeButton = new JButton("Home");
    backButton.addActionListener(new BackButtonListener());
    forwardButton.addActionListener(new ForwardButtonListener());
    homeButton.addActionListener(new HomeButtonListener());
    // Disable the homeButton as the functionality is not provided.
    homeButton.setEnabled(false);

    /**  Construct the North panel */
    htmlNorthPane = new JEditorPane();
    htmlNorthPane.setEditable(false);
    htmlNorthPane.addHyperlinkListener(new NorthHyperlinkListener());


    // The content type must be set before setText so the banner string is parsed as HTML and its
    // anchors raise hyperlink events; as plain text the markup would just be displayed.
    htmlNorthPane.setContentType("text/html");

    htmlNorthPane.setText(HTML_NORTH);

    /**  Construct the Center panel */
    htmlCenterPane = new JEditorPane();
    htmlCenterPane.setEditable(false);
    htmlCenterPane.addHyperlinkListener(new CenterHyperlinkListener());

    /**  Construct the West panel */
    htmlWestPane = new JEditorPane();
    htmlWestPane.setEditable(false);
    htmlWestPane.addHyperlinkListener(new WestHyperlinkListener());

    JPanel   panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    panel.add(backButton);
    panel.add(forwardButton);
    panel.add(homeButton);

    // Add the respective panels to the content Pane..
    contentPanel.add(htmlNorthPane, BorderLayout.NORTH);
    // The banner is not wrapped in a scroll pane, so BorderLayout gives it its preferred height;
    // the west pane gets its preferred width and the centre pane takes the remaining space, both
    // scrolling.
    contentPanel.add(new JScrollPane(htmlWestPane), BorderLayout.WEST);
    contentPanel.add(new JScrollPane(htmlCenterPane), BorderLayout.CENTER);
    contentPanel.add(panel, BorderLayout.SOUTH);
    ((LoggerInterface) logger).debug_general("CSHelpBrowser panels loaded.");
  }


  /* 
   * This method is to be used to show the right page for the right topic.
   * The urlWest and urlCenter will provide the html page file name.
   * @param urlWest The url string for the html page to displayed in the
   *                west panel.
   *
   * @param urlCenter The url string for the html page to displayed in the
   *                  center panel.
   *
   * @return true for success and false for failure.
   */
  public  boolean showPage(String urlWest, String urlCenter ) {
    ((LoggerInterface) logger).debug_general("Enter "+urlWest+"  "+urlCenter);

    boolean success = false;
    try {
      // The west page is loaded first; if the centre load then throws, the west pane has already
      // changed while the history and buttons keep their old state.
      htmlWestPane.setPage(urlWest);
      htmlCenterPane.setPage(urlCenter);
      // Clearing both stacks makes the new topic the start of the history, so Back and Forward
      // start out disabled.
      previousPages.clear();   
      forwardPages.clear();   
      forwardButton.setEnabled(false);
      backButton.setEnabled(false);
      success = true;
    } catch (IOException ioe) {
      logger.throwable(ioe);
    }
    // The window is brought forward and shown whether or not the loads succeeded; only the return
    // value reports a failure.
    this.toFront();
    this.show();
    return success;
  }


  /** Private class for Hyper Link Listener */
  private  class NorthHyperlinkListener implements HyperlinkListener {

    public void hyperlinkUpdate(HyperlinkEvent hle) {
      ((LoggerInterface) logger).debug_general("hyperlinkUpdate for NorthHyperlinkListener." );
      // Only ACTIVATED (click) events navigate; ENTERED and EXITED hover events are ignored.
      if (hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        try {
          forwardButton.setEnabled(false);
          forwardPages.clear();
          // Pages are matched by file name anywhere in the clicked URL, tested in the order
          // glossary, main menu, task help, messages. Each branch saves both panes' current URLs
          // before loading a new west/centre pair built from hostName and HTML_PATH.
          if (hle.getURL().toString().indexOf(CSHelpBrowser.GLOSSARY) != -1) {
            previousPages.push(new URLMemoryEvent(new JEditorPane[] {
                                                      htmlWestPane, 
                                                      htmlCenterPane }, 
                                                      new URL[]   { 
                                                      htmlWestPane.getPage(),
                                                      htmlCenterPane.getPage()}));

            htmlWestPane.setPage("https://"+hostName+
                HTML_PATH+"/"+
                "rsCScontent_glossary.html");
            htmlCenterPane.setPage("https://"+hostName+
                HTML_PATH+"/"+
                "rsCSglossary.html");
          } else if (hle.getURL().toString().indexOf(CSHelpBrowser.MAIN_MENU) != -1) {

            previousPages.push(new URLMemoryEvent(new JEditorPane[] { 
                                                      htmlWestPane, 
                                                      htmlCenterPane }, 
                                                      new URL[]   { 
                                                      htmlWestPane.getPage(),
                                                      htmlCenterPane.getPage()}));

            htmlWestPane.setPage("https://"+hostName+
                HTML_PATH+"/"+
                "rsCScontent.html");
            htmlCenterPane.setPage("https://"+hostName+
                HTML_PATH+"/"+
                "rsCSintro.html");
          } else if (hle.getURL().toString().indexOf(CSHelpBrowser.TASK_HELP) != -1) {


            // Task help reuses the intro page in the centre and changes only the list on the left.
            previousPages.push(new URLMemoryEvent(new JEditorPane[] { 
                                                      htmlWestPane, 
                                                      htmlCenterPane }, 
                                                      new URL[]   { 
                                                      htmlWestPane.getPage(),
                                                      htmlCenterPane.getPage()}));

            htmlWestPane.setPage("https://"+hostName+
                HTML_PATH+"/"+
                "rsCScopytask.html");
            htmlCenterPane.setPage("https://"+hostName+
                HTML_PATH+"/"+
                "rsCSintro.html");
          } else if (hle.getURL().toString().indexOf(CSHelpBrowser.MESSAGES) != -1) {

            previousPages.push(new URLMemoryEvent(new JEditorPane[] { 
                                                      htmlWestPane, 
                                                      htmlCenterPane }, 
                                                      new URL[]   { 
                                                      htmlWestPane.getPage(),
                                                      htmlCenterPane.getPage()}));

            htmlWestPane.setPage("https://"+hostName+
                HTML_PATH+"/"+
                "rsCScontent_messages.html");
            htmlCenterPane.setPage("https://"+hostName+
                HTML_PATH+"/"+
                "rsCSmessages.html");
          } 
          backButton.setEnabled(true);
        } catch(IOException ioe) {
          logger.throwable(ioe);
        }
      }
    }
  }

  /** Private class for Hyper Link Listener */
  private class  WestHyperlinkListener implements HyperlinkListener {
    public void hyperlinkUpdate(HyperlinkEvent hle) {
      if (hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        ((LoggerInterface) logger).debug_general("hyperlinkUpdate ACTIVATED for WestHyperlinkListener." );
        try {
          forwardButton.setEnabled(false);
          forwardPages.clear();

          // A west-pane link changes only the centre pane, so only its URL is saved; Back later
          // restores that one pane and leaves the west list as it is.
          previousPages.push(new URLMemoryEvent(new JEditorPane[] { 
                                                    htmlCenterPane }, 
                                                    new URL[]   { 
                                                    htmlCenterPane.getPage()}));

          // Besides IOException, any other Throwable from the load is caught and logged, so it
          // does not propagate out of the listener.
          htmlCenterPane.setPage(hle.getURL());
        } catch(IOException ioe) {
          logger.throwable(ioe);
        } catch (Throwable te) {
          logger.throwable(te);
        }
        // Enabled after the try whatever the outcome, because the entry was already pushed before
        // setPage ran.
        backButton.setEnabled(true);
      }
    }
  }

  /** Private class for Hyper Link Listener */
  private   class  CenterHyperlinkListener implements HyperlinkListener {
    public void hyperlinkUpdate(HyperlinkEvent hle) {
      ((LoggerInterface) logger).debug_general("hyperlinkUpdate for CenterHyperlinkListener." );
      if (hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
        try {
          forwardButton.setEnabled(false);
          forwardPages.clear();

          // As with a west link, only the centre pane's URL is saved because only that pane
          // changes.
          previousPages.push(new URLMemoryEvent(new JEditorPane[] { 
                                                    htmlCenterPane }, 
                                                    new URL[]   { 
                                                    htmlCenterPane.getPage()}));

          htmlCenterPane.setPage(hle.getURL());
        } catch(IOException ioe) {
          logger.throwable(ioe);
        } 
        backButton.setEnabled(true);
      }
    } 
  }

  /** Private class for Button  Listener */
  private   class  BackButtonListener implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      // Guards the empty stack, where pop would throw EmptyStackException.
      if (previousPages.size() == 0) return;

      forwardButton.setEnabled(true);
      // Both panes are saved even when the popped entry holds only the centre pane, so Forward
      // reloads both. Example: from west W and centre C1, a west link pushes {C1} and shows C2;
      // Back pushes {W, C2} onto forwardPages and restores C1; Forward then pushes {W, C1} and
      // reloads W and C2.
      forwardPages.push(new URLMemoryEvent(new JEditorPane[] { 
                                              htmlWestPane, 
                                              htmlCenterPane }, 
                                              new URL[]   { 
                                              htmlWestPane.getPage(),
                                              htmlCenterPane.getPage()}));
      URLMemoryEvent event = (URLMemoryEvent)previousPages.pop();

      if (previousPages.size() == 0) backButton.setEnabled(false);

      // Each recorded pane is restored on its own; a failed load is logged and the loop goes on
      // with the next pane.
      for (int j = 0; j < event.size() ; j++) {
        try {
          ((LoggerInterface) logger).debug_general(" event.getUrl(j) = "+event.getUrl(j)+
                       " j = "+j); 
          event.getHtmlPane(j).setPage(event.getUrl(j));
        } catch (IOException e) {
          logger.throwable(e);
        }
      }
    } 
  }

  /** Private class for Button  Listener */
  private   class  ForwardButtonListener implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      // Mirror of Back: the current panes go onto previousPages, the top forward entry is
      // replayed, and Forward is disabled once its stack empties.
      if (forwardPages.size() == 0) return;

      backButton.setEnabled(true);
      previousPages.push(new URLMemoryEvent(new JEditorPane[] { 
                                              htmlWestPane, 
                                              htmlCenterPane }, 
                                              new URL[]   { 
                                              htmlWestPane.getPage(),
                                              htmlCenterPane.getPage()}));
      URLMemoryEvent event = (URLMemoryEvent)forwardPages.pop();

      if (forwardPages.size() == 0) forwardButton.setEnabled(false);

      for (int j = 0; j < event.size() ; j++) {
        try {
          ((LoggerInterface) logger).debug_general(" event.getUrl(j) = "+event.getUrl(j)+
                       " j = "+j); 
          event.getHtmlPane(j).setPage(event.getUrl(j));
        } catch (IOException e) {
          logger.throwable(e);
        }
      }
    } 
  }

  /** Private class for Button  Listener */
  private    class  HomeButtonListener implements ActionListener {
    /**
     * Empty handler; it can only run if the Home button is enabled, which loadPanels does not do.
     */
    public void actionPerformed(ActionEvent ae) {
    }
  }

}
