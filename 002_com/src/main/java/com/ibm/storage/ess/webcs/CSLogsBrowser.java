/*
 * Shows log pages fetched from the host over HTTPS in a single scrolling HTML pane with Back and
 * Forward buttons. showPage builds the URL from hostName, HTML_PATH and a relative page name and
 * clears both history stacks. Each activated link saves the current URL on previousPages and
 * clears forwardPages. Back and Forward move entries between the two stacks and reload the popped
 * URL, and each button is enabled only while its stack holds entries.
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

/**
 * Wraps a JEditorPane with back and forward navigation for a simple HTML browser.
 */
public class CSLogsBrowser extends JFrame   {

  private static final Logger logger = 
                LogManager.getLogManager().getLogger("wbCSApp.log");

  /** Static variables */
  public static final String HTML_PATH    = "/ibm2105"+"/";

  /** Constants */
  private static final int X_LOCATION = 340;
  private static final int Y_LOCATION = 300;

  /** Instance variables */
  private Container contentPanel;
  private JEditorPane htmlCenterPane;

  private  String hostName = "";

  /**
   * Each entry holds only htmlCenterPane and the URL it showed when the entry was saved.
   */
  private Stack      previousPages;
  private Stack      forwardPages;

  /** Buttons */
  private JButton backButton, forwardButton;

  public CSLogsBrowser ( String hostName) {
    this.hostName = hostName;

    setTitle ("IBM Web CopyServices Logs Browser");
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    setBackground(DomainWindow.windowBgColor);

    // Calculate 80% of frame's size.
    Dimension screenSize = getToolkit().getScreenSize();
    // Integer arithmetic as in the help browser: a 1280x1024 screen gives a 1024x819 frame placed
    // at (128, 102).
    int width  = (screenSize.width*8)/10;
    int height = (screenSize.height*8)/10;
    setBounds(width/8, height/8, width, height);
    // Created before loadPanels registers the listeners that use them.
    previousPages = new Stack();   
    forwardPages = new Stack();   

    loadPanels();
  }

  /** Loads components for construction of UI objects */
  private void loadPanels() {
    ((LoggerInterface) logger).debug_general("Loading CSLogsBrowser panels...");
    contentPanel = getContentPane();
    backButton = new JButton("Back");
    forwardButton = new JButton("Forward");
    backButton.addActionListener(new BackButtonListener());
    forwardButton.addActionListener(new ForwardButtonListener());

    htmlCenterPane = new JEditorPane();
    htmlCenterPane.setEditable(false);
    htmlCenterPane.addHyperlinkListener(new CenterHyperlinkListener());
    JPanel   panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    panel.add(backButton);
    panel.add(forwardButton);

    // Add the respective panels to the content Pane..
    contentPanel.add(new JScrollPane(htmlCenterPane), BorderLayout.CENTER);
    contentPanel.add(panel, BorderLayout.SOUTH);
    ((LoggerInterface) logger).debug_general("CSLogsBrowser panels loaded.");
  }

  /** This method is to be used to show the right page for the right topic */
  public  boolean showPage(String urlCenter ) {
    ((LoggerInterface) logger).debug_general("Enter "+urlCenter);
    boolean success = false;
    //Clearing the forward and previous pages for the new page
    previousPages.clear();   
    forwardPages.clear();   
    forwardButton.setEnabled(false);
    backButton.setEnabled(false);
    try {
        htmlCenterPane.setPage("https://"+hostName+
                  HTML_PATH+urlCenter);
    } catch (IOException e) {
       logger.throwable(e);
       return false;
    }
    // Reached only when the load succeeds. A failed load is logged, the window is not shown,
    // and this method returns false.
    success = true;
    this.show();
    return success;
  }


  /** Private class for Hyper Link Listener */
  private class CenterHyperlinkListener implements HyperlinkListener {
    public void hyperlinkUpdate(HyperlinkEvent hle) {
      // Only clicks navigate; hover events are ignored.
      if (hle.getEventType()==HyperlinkEvent.EventType.ACTIVATED) {
        ((LoggerInterface) logger).debug_general("hyperlinkUpdate ACTIVATED for WestHyperlinkListener." );
        try {
          forwardButton.setEnabled(false);
          forwardPages.clear();

          // The current URL is saved before loading, and Back is enabled only if setPage returns
          // without throwing.
          previousPages.push(new URLMemoryEvent(new JEditorPane[] { 
                                                    htmlCenterPane },
                                                    new URL[]   { 
                                                    htmlCenterPane.getPage()}));

          htmlCenterPane.setPage(hle.getURL());

          backButton.setEnabled(true);
        } catch(IOException ioe) {
          logger.throwable(ioe);
        } catch (Throwable te) {
          logger.throwable(te);
        }
      }
    }
  }


  private   class  BackButtonListener implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      if (previousPages.size() == 0) return;

      forwardButton.setEnabled(true);
      // The current page goes onto forwardPages before the pop so Forward can return to it; if the
      // reload fails, the failure is logged and the popped entry is not put back.
      forwardPages.push(new URLMemoryEvent(new JEditorPane[] { 
                                              htmlCenterPane }, 
                                              new URL[]   { 
                                              htmlCenterPane.getPage()}));
      URLMemoryEvent event = (URLMemoryEvent)previousPages.pop();

      if (previousPages.size() == 0) backButton.setEnabled(false);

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

  private     class  ForwardButtonListener implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
      // Mirror of Back with the stacks swapped: the current page goes onto previousPages, and
      // Forward is disabled once its stack empties.
      if (forwardPages.size() == 0) return;

      backButton.setEnabled(true);
      previousPages.push(new URLMemoryEvent(new JEditorPane[] { 
                                              htmlCenterPane }, 
                                              new URL[]   { 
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

}
