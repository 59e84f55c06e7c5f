/*
 * Base class for AWT dialogs that are modal by default. Construction sets the fonts, the
 * background and the screen size. Each call to show() first moves the dialog so it is centred over
 * its parent frame and stays on the screen. Subclasses supply actionPerformed, which also receives
 * a made-up event from the chosen default button when Enter is pressed on the dialog. All
 * constructors lead to the three-argument one, which stores the parent before InitDialog runs.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;
import COM.ibm.storage.adsm.cadmin.csv.GlobalConst;
import COM.ibm.storage.adsm.cadmin.csv.RCConst;
import COM.ibm.storage.adsm.cadmin.nls.DDsmNLS;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * <code>DDsmDialog</code> subclasses java.awt.dialog.
 * <p>
 * 
 * This dialog attempts to correctly position itself on the screen.
 * It centers itself over its parent frame, and if the dialog drawn at
 * that location would continue beyond the current screen size, it moves
 * the dialog back onto the screen.
 */
public abstract class DDsmDialog extends Dialog
   implements WindowListener, RCConst, GlobalConst, KeyListener {
   /**
    * Source of the event that keyPressed sends on Enter; while it is null, Enter does nothing.
    */
   private Button defaultButton;
   public Font dialogFont;
   public Font headerFont;
   public Color box3DColor;
   /**
    * Captured once in InitDialog and never refreshed, so SetLocation uses the screen size from
    * when the dialog was built.
    */
   Dimension scrnSize;
   Dimension frameSize;
   Toolkit toolkit = Toolkit.getDefaultToolkit();
   /**
    * May be null, in which case SetLocation centres on the screen instead of over a frame.
    */
   public Frame parent;

   //----------------------------------------------------------
   // SetLocation()
   //
   // Sets the location of the dialog. The location of the dialog
   // is dependent upon the size of the display screen, the location
   // of the parent frame, and the size of the parent frame.
   //----------------------------------------------------------
   public void SetLocation() {
      Dimension size;
      Point loc;
      int ypos;
      int xpos;

      // The position uses whatever size the dialog has right now, so it matches the size set
      // before show.
      frameSize = this.getSize();
      if (DDsmApplet.DEBUG_GUI) {
         DcgGlobalSoup.trObject.trPrint(
            "Dialog SetLocation: screen width=" + scrnSize.width +
            " height=" + scrnSize.height);
      }
      if (DDsmApplet.DEBUG_GUI) {
         DcgGlobalSoup.trObject.trPrint(
            "Dialog SetLocation: frame width=" + frameSize.width +
            " height=" + frameSize.height);
      }

      if (parent != null) {
         size = parent.getSize();
         loc = parent.getLocation();
         if (DDsmApplet.DEBUG_GUI) {
            DcgGlobalSoup.trObject.trPrint(
               "Dialog SetLocation: parent width=" + size.width +
               " height=" + size.height);
         }
         if (DDsmApplet.DEBUG_GUI) {
            DcgGlobalSoup.trObject.trPrint(
               "Dialog SetLocation: parent location x=" + loc.x +
               " y=" + loc.y);
         }
         // Centres over the parent: for a parent at (100,50) sized 800x600 and a 300x200 dialog, x
         // = 100+400-150 = 350 and y = 50+300-100 = 250.
         ypos = loc.y + (size.height / 2) - (frameSize.height / 2);
         xpos = loc.x + (size.width / 2) - (frameSize.width / 2);
         // Running past the bottom pins the dialog to the bottom edge, while a negative y centres
         // it vertically on the screen; only one of the two fixes applies.
         if ((ypos + frameSize.height) > scrnSize.height) {
            ypos = scrnSize.height - frameSize.height;
         } else if (ypos < 0) {
            ypos = (scrnSize.height / 2) - frameSize.height / 2;
         }
         // Same rule for x: on a 1024-wide screen with xpos 1150 for a 300-wide dialog, 1150+300 >
         // 1024, so xpos becomes 724.
         if ((xpos + frameSize.width) > scrnSize.width) {
            xpos = scrnSize.width - frameSize.width;
         } else if (xpos < 0) {
            xpos = (scrnSize.width / 2) - frameSize.width / 2;
         }
         if (DDsmApplet.DEBUG_GUI) {
            DcgGlobalSoup.trObject.trPrint(
               "Dialog SetLocation: setting x = " + xpos +
               " y = " + ypos);
         }
         setLocation(xpos, ypos);
      } else {
         if (DDsmApplet.DEBUG_GUI) {
            DcgGlobalSoup.trObject.trPrint("Dialog SetLocation: parent is NULL");
         }
         // With no parent frame the dialog is just centred on the screen.
         setLocation((scrnSize.width / 2) - (frameSize.width / 2),
                     (scrnSize.height / 2) - (frameSize.height / 2));
      }
   }

   /**
    * If registered as a window listener, closing the window disposes the dialog; the other window
    * callbacks do nothing.
    */
   public void windowClosing(WindowEvent e) {
      dispose();
   }

   public DDsmDialog(Frame parent, String title) {
      this(parent, title, true);
   }

   public void windowOpened(WindowEvent e) {}
   public void windowIconified(WindowEvent e) {}
   public DDsmDialog(Frame parent, boolean modal) {
      this(parent, "", modal);
   }

   public void setDefaultButton(Button button) {
      defaultButton = button;
   }

   /**
    * The other constructors delegate here, using an empty title and modal true as defaults; parent
    * is stored first so later SetLocation calls can centre on it.
    */
   public DDsmDialog(Frame parent, String title, boolean modal) {
      super(parent, title, modal);
      this.parent = parent;
      InitDialog();
   }

   public void keyReleased(KeyEvent e) {}
   public void keyTyped(KeyEvent e) {}
   public void windowDeiconified(WindowEvent e) {}
   public void windowDeactivated(WindowEvent e) {}
   public DDsmDialog(Frame parent) {
      this(parent, "", true);
   }

   public void windowClosed(WindowEvent e) {}

   //------------------------------------------------------
   // show()
   //
   // Sets the location where the dialog should be drawn,
   // then shows the dialog.
   //------------------------------------------------------
   public void show() {
      // The position is recomputed on each show, so a parent that has moved since the last showing
      // is taken into account.
      SetLocation();
      super.show();
   }

   //------------------------------------------------------------------
   // InitDialog()
   //
   // Initializes the dialog internal variables.
   //------------------------------------------------------------------
   private void InitDialog() {
      int head_size;
      int text_size;
      setResizable(false);
      // Large-font mode uses 17 points for both text and headers; otherwise text is 12 points and
      // headers 14.
      if (DDsmNLS.useLargeFonts == true) {
         text_size = 17;
         head_size = 17;
      } else {
         text_size = 12;
         head_size = 14;
      }

      this.dialogFont = new Font("SanSerif", Font.PLAIN, text_size);
      this.headerFont = new Font("SanSerif", Font.BOLD, head_size);
      this.box3DColor = Color.darkGray;
      this.setFont(dialogFont);
      this.setBackground(SystemColor.control);
      // The dialog listens to its own key events, which is how keyPressed sees Enter.
      this.addKeyListener(this);
      this.scrnSize = this.toolkit.getScreenSize();
   }

   public abstract void actionPerformed(ActionEvent e);

   //-------------------------------------------
   // Not really using. Required by WindowListner.
   //-------------------------------------------
   public void windowActivated(WindowEvent e) {}

   public void keyPressed(KeyEvent e) {
      int key = e.getKeyCode();
      // Enter calls actionPerformed with the default button as source, ACTION_FIRST as id and an
      // empty command, so a handler that compares getSource with that button treats it like a
      // click.
      if ( key == KeyEvent.VK_ENTER &&
           defaultButton != null)
         actionPerformed(new ActionEvent(defaultButton,
                                         ActionEvent.ACTION_FIRST,
                                         ""));
   }
} // end of class
