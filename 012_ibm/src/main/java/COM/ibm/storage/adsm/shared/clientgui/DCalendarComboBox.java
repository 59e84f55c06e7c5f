package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import com.ibm.ps.uil.plaf.UilTivoliComboBoxUI;
import com.ibm.ps.uil.util.UilComboBox;
import javax.swing.plaf.basic.BasicComboBoxUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * Extension of a UilComboBox, providing UI customized to display a down arrow
 * and a popup menu containing a JLabel for each day of the month (months are
 * traversed using the left and right arrows).  An extra traversal is provided
 * for moving between years (double arrows to the left and right).
 * 
 */
public class DCalendarComboBox extends UilComboBox
{

    protected DateFormat p_DateFormat;  // set: constructor / setDateFormat()
    protected String p_sClassName;      // set: constructor
    protected String ENTERING;          // set: constructor
    protected String INSIDE;            // set: constructor

    /*
     * ------------------------------------------------------------------------
     * constructors
     * ------------------------------------------------------------------------
     */

    /**
     * Creates a DCalendarComboBox with a default date format of <br>
     *   <code>DateFormat.getDateInstance();</code>.
     */
    public DCalendarComboBox()
    {
        super();
        p_DateFormat = DateFormat.getDateInstance();
        // Takes the simple name of the runtime class, so a subclass traces under its own name.
        // Example: COM.ibm.storage.adsm.shared.clientgui.DCalendarComboBox gives
        // DCalendarComboBox.
        p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
        ENTERING     = "Entering " + p_sClassName + ".";
        INSIDE       = "" + p_sClassName + ".";


        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "DCalendarComboBox()");
        }

        ComboBoxUI cb;
        cb = (ComboBoxUI)UIManager.getUI(this);
        // The Tivoli look and feel is matched by name before the instanceof tests. If the
        // installed UI is none of the four types, cb stays the default UI and no calendar popup is
        // used.
        if (UIManager.getLookAndFeel().getName().equals("Tivoli"))
        {
            cb = new UilTivoliDateComboBoxUI(this);
        }
        else if (cb.getClass().getName().equals("com.sun.java.swing.plaf.windows.WindowsComboBoxUI"))
        {
            cb = new WindowsDateComboBoxUI(this);
        }
        else if (cb instanceof MetalComboBoxUI)
        {
            cb = new MetalDateComboBoxUI(this);
        }
        else if (cb.getClass().getName().equals("com.sun.java.swing.plaf.motif.MotifComboBoxUI"))
        {
            cb = new MotifDateComboBoxUI(this);
        }
        // setUI installs the chosen UI, and the date UIs build a DatePopup through createPopup
        // during that install. The DatePopup constructor formats today's date with p_DateFormat,
        // so p_DateFormat must be assigned before this call. Only this constructor calls setUI, so
        // the other constructors keep the look and feel's own popup.
        setUI(cb);

    } // end: public DCalendarComboBox()

    /**
     * Creates a DCalendarComboBox that contains the elements in the
     * specified Object[] array.  By default the first item in the array
     * (the smallest index) is displayed.
     * @param items  an array of objects to insert into the combo box
     */
    public DCalendarComboBox(Object[] items)
    {
        super(items);
        p_DateFormat = DateFormat.getDateInstance();
        p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
        ENTERING     = "Entering " + p_sClassName + ".";
        INSIDE       = "" + p_sClassName + ".";


        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "DCalendarComboBox(Object[])");
        }

    } // end: public DCalendarComboBox(Object[])

    /**
     * Creates a DCalendarComboBox that contains the elements in the
     * specified ComboBoxModel.  By default the 0th index in the ComboBoxModel
     * is selected.
     * @param aModel  the ComboBoxModel that provides the displayed list of items
     */
    public DCalendarComboBox(ComboBoxModel aModel)
    {
        super(aModel);
        p_DateFormat = DateFormat.getDateInstance();
        p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
        ENTERING     = "Entering " + p_sClassName + ".";
        INSIDE       = "" + p_sClassName + ".";


        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "DCalendarComboBox(ComboBoxModel)");
        }

    } // end: public DCalendarComboBox(ComboBoxModel)

    /**
     * Creates a DCalendarComboBox that contains the elements in the specified
     * Vector.  By default the first item in the vector (the smallest index) is
     * displayed.
     * @param items  a Vector containing the items to populate combo box.
     */
    public DCalendarComboBox(Vector items)
    {
        super(items);
        p_DateFormat = DateFormat.getDateInstance();
        p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
        ENTERING     = "Entering " + p_sClassName + ".";
        INSIDE       = "" + p_sClassName + ".";


        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "DCalendarComboBox(Vector)");
        }

    } // end: public DCalendarComboBox(Vector)

    /**
     * Sets the date format used when formatting and parsing the selected
     * date.
     */
    public void setDateFormat(SimpleDateFormat newDateFormat)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "setDateFormat("+newDateFormat+")");
        }
        // The text already in the box was formatted with the previous format. show() and
        // getSelectedDate() parse with this one, so text that does not match it fails to parse.
        p_DateFormat = newDateFormat;
    }

    /**
     * Keeps the model at exactly one item: the list is emptied and the given date added before it
     * is selected. Callers that select through a JComboBox reference, such as DatePopup, land here
     * as well.
     */
    public void setSelectedItem(Object date)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "setSelectedItem(Object)");
        }

        removeAllItems();
        addItem(date);
        super.setSelectedItem(date);
    }

    /**
     * Selects through the overridden setSelectedItem, so the date becomes the only item. date is
     * formatted with p_DateFormat and must not be null.
     */
    public void setSelectedDate(Date date)
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "setSelectedDate("+date+")");
        }
        setSelectedItem(p_DateFormat.format(date));
    }


    /**
     * UilTivoliDateComboBoxUI overrides the createPopup method to use the
     * DatePopup rather than the UilTivoliComboBoxUI's default popup.
     */
    static class UilTivoliDateComboBoxUI extends UilTivoliComboBoxUI
    {

        private final DCalendarComboBox calendarComboBox;

        UilTivoliDateComboBoxUI(DCalendarComboBox calendarComboBox)
        {
            this.calendarComboBox = calendarComboBox;
        }

        protected ComboPopup createPopup()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf("Entering UilTivoliDateComboBoxUI.createPopup()");
            }
            // DatePopup is an inner class that reads the outer p_DateFormat, and these UI classes
            // are static, so the popup is created on the combo box that was passed in. comboBox is
            // the field the Swing base UI sets during install, before it asks for the popup.
            return calendarComboBox.new DatePopup(comboBox);
        }

    } // end: static class UilTivoliDateComboBoxUI extends UilTivoliComboBoxUI

    /**
     * WindowsDateComboBoxUI overrides the createPopup method to use the
     * DatePopup rather than the WindowsComboBoxUI's default popup.
     */
    // The platform's Windows and Motif combo UIs are not public API on Java 17, so these two
    // date UIs build on the basic combo UI.
    static class WindowsDateComboBoxUI extends BasicComboBoxUI
    {

        private final DCalendarComboBox calendarComboBox;

        WindowsDateComboBoxUI(DCalendarComboBox calendarComboBox)
        {
            this.calendarComboBox = calendarComboBox;
        }

        protected ComboPopup createPopup()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf("Entering WindowsDateComboBoxUI.createPopup()");
            }
            return calendarComboBox.new DatePopup(comboBox);
        }

    } // end: static class WindowsDateComboBoxUI extends WindowsComboBoxUI

    /**
     * MetalDateComboBoxUI overrides the createPopup method to use the
     * DatePopup rather than the MetalComboBoxUI's default popup.
     */
    static class MetalDateComboBoxUI extends MetalComboBoxUI
    {

        private final DCalendarComboBox calendarComboBox;

        MetalDateComboBoxUI(DCalendarComboBox calendarComboBox)
        {
            this.calendarComboBox = calendarComboBox;
        }

        protected ComboPopup createPopup()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf("Entering MetalDateComboBoxUI.createPopup()");
            }
            return calendarComboBox.new DatePopup(comboBox);
        }

    } // end: static class MetalDateComboBoxUI extends MetalComboBoxUI

    /**
     * MotifDateComboBoxUI overrides the createPopup method to use the
     * DatePopup rather than the MotifComboBoxUI's default popup.
     */
    static class MotifDateComboBoxUI extends BasicComboBoxUI
    {

        private final DCalendarComboBox calendarComboBox;

        MotifDateComboBoxUI(DCalendarComboBox calendarComboBox)
        {
            this.calendarComboBox = calendarComboBox;
        }

        protected ComboPopup createPopup()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf("Entering MotifDateComboBoxUI.createPopup()");
            }
            return calendarComboBox.new DatePopup(comboBox);
        }

    } // end: static class MotifDateComboBoxUI extends MotifComboBoxUI


    /**
     * DatePopup is a month calendar rendered in a JPopupMenu and used as the
     * popup of the combo box.  It implements the ComboPopup methods and the
     * listeners itself; selecting a day sets the combo box's selected item.
     */
    class DatePopup implements ComboPopup, MouseMotionListener, MouseListener,
                               KeyListener, PopupMenuListener, DFcgNLSMsgs
    {

        protected JComboBox     p_ParentComboBox;               // set: ctor
        protected Calendar      p_Calendar;                     // set: ctor
        protected JPopupMenu    popup;                          // set: initializePopupHeader
        protected JLabel        p_MonthLabel;                                  // set: initializePopupHeader
        protected JPanel        p_DaysPanel             = null;                 // set: updatePopup

        protected SimpleDateFormat p_MonthYearFormat;                   // set: ctor
        protected SimpleDateFormat p_YearMonthFormat;                   // set: ctor

        protected JList         list                    = new JList();  // returned by getList()
        protected boolean       mouseInside             = false;        // sets at mouseEntered/mouseExited
        protected boolean       hideNext                = false;        // sets at popupMenuWillBecomeInvisible

        protected String     p_sClassName;               // set: ctor
        protected String     ENTERING;                   // set: ctor
        protected String     INSIDE;                     // set: ctor

        /**
         * Constructor which is used to set some of the parameters used by the
         * DatePopup.
         */
        public DatePopup(JComboBox aParent)
        {
            // The spaces in the pattern pad the month and year label in the header.
            p_MonthYearFormat = new SimpleDateFormat("  MMM  yyyy  ", new DateFormatSymbols(DFcgNLS.getLocaleObject()));
            p_YearMonthFormat = new SimpleDateFormat("  yyyy  MMM  ", new DateFormatSymbols(DFcgNLS.getLocaleObject()));
            // For this inner class the result keeps the outer name, giving
            // DCalendarComboBox$DatePopup.
            p_sClassName = getClass().getName().substring(getClass().getName().lastIndexOf(".") + 1);
            ENTERING     = "Entering " + p_sClassName + ".";
            INSIDE       = "" + p_sClassName + ".";

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"DatePopup(JComboBox)");
            }
            p_ParentComboBox = aParent;
            // The calendar uses the NLS locale, and that locale decides the first day of the week
            // used by updatePopup.
            p_Calendar = Calendar.getInstance(DFcgNLS.getLocaleObject());
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(ENTERING+"DatePopup() -> "+
                                   "Selecting actual date");
            }
            // Every new popup, and so every UI install, resets the selection to today. This call
            // goes through the overridden setSelectedItem, so today's date becomes the only item.
            p_ParentComboBox.setSelectedItem(p_DateFormat.format(p_Calendar.getTime()));
            initializePopupHeader();  // create the calendar popup.
        }

        /**
         * Shows the calendar popup below the combo box, positioned on the
         * currently selected date.
         */

        public void show()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"show()");
            }

            try
            {
                // The selected text is parsed back with p_DateFormat so the popup opens on the
                // selected month. Any failure, including a null selected item, is only traced, and
                // p_Calendar keeps the month last shown.
                p_Calendar.setTime(p_DateFormat.parse(p_ParentComboBox.getSelectedItem().toString()));
            }
            catch (Exception e)
            {
                DFcgTrace.trPrintf(INSIDE+"show() -> "+
                                   "Exception detected parsing the date");

                ByteArrayOutputStream os = new ByteArrayOutputStream();
                e.printStackTrace(new PrintStream(os));
                DFcgTrace.trPrintf(INSIDE+"show() -> "+
                                   "Stack Trace: \n"+os.toString().trim());
            }

            // update calendar popup with selected date
            updatePopup();


            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE+"show() -> "+
                                   "popup.show("+p_ParentComboBox+", "+0+", "+p_ParentComboBox.getHeight());
            }
            // show the popup below the comboBox
            popup.show(p_ParentComboBox, 0, p_ParentComboBox.getHeight());

        }// end: show()

        public void hide()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"hide()");
            }
            // Clears the menu selection path before hiding, so the Swing menu manager no longer
            // treats this popup as open.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            popup.setVisible(false);
        }// end: hide()

        /**
         * ComboPopup requires a list. This one is never filled, because the calendar is drawn with
         * labels.
         */
        public JList getList()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"getList()");
            }
            return list;
        }

        public MouseListener getMouseListener()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"getMouseListener()");
            }
            return this;
        }

        public MouseMotionListener getMouseMotionListener()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"getMouseMotionListener()");
            }
            return this;
        }

        public KeyListener getKeyListener()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"getKeyListener()");
            }
            return  this;
        }

        public boolean isVisible()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"isVisible()");
            }

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE+"isVisible() -> "+
                                   popup.isVisible());
            }
            return popup.isVisible();
        }

        public void uninstallingUI()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"uninstallingUI()");
            }

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE+"uninstallingUI() -> "+
                                   "Removing PopupMenuListener...");
            }
            // unregister from auxiliary resources
            popup.removePopupMenuListener(this);
        }


        /*
         *********************************************************************
         * MouseListener and MouseMotionListener
         *********************************************************************
         */

        public void mousePressed(MouseEvent e)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"mousePressed() -> do nothing");
            }
        }
        public void mouseReleased(MouseEvent e)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"mouseReleased() -> do nothing");
            }
        }

        public void mouseClicked(MouseEvent e)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"mouseClicked()");
            }

            // Only a left click reacts, and only while the box is enabled. The editor component
            // gets focus before the popup toggles.
            if (!SwingUtilities.isLeftMouseButton(e))
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                {
                    DFcgTrace.trPrintf(INSIDE+"mouseClicked() -> "+
                                       "Not LeftMouseButton, return");
                }
                return;
            }

            if (!p_ParentComboBox.isEnabled())
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                {
                    DFcgTrace.trPrintf(INSIDE+"mouseClicked() -> "+
                                       "Parent ComboBox not enabled, return");
                }
                return;
            }

            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf(INSIDE+"mouseClicked() -> "+
                                   "requestFocus on Editor Component");
            }
            // force focus to combobox when user hits
            p_ParentComboBox.getEditor().getEditorComponent().requestFocus();

            togglePopup();
        }

        /**
         * Set while the pointer is over the combo box and read by popupMenuWillBecomeInvisible.
         */
        public void mouseEntered(MouseEvent e)
        {
            mouseInside = true;
        }
        public void mouseExited(MouseEvent e)
        {
            mouseInside = false;
        }

        public void mouseDragged(MouseEvent e)
        {
        }

        public void mouseMoved(MouseEvent e)
        {
        }


        /*
         *********************************************************************
         * KeyListener
         *********************************************************************
         */

        public void keyPressed(KeyEvent e)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"keyPressed() -> do nothing");
            }
        }

        public void keyTyped(KeyEvent e)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"keyTyped() -> do nothing");
            }
        }

        /**
         * Handles key release for combobox.  Currently only handles Space or
         * Enter key to toggle popup.
         * @param e  the key released event
         */
        public void keyReleased(KeyEvent e)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"keyReleased()");
            }

            // Space and Enter toggle the popup on release; key press and typed events are ignored.
            if (e.getKeyCode() == KeyEvent.VK_SPACE ||
                e.getKeyCode() == KeyEvent.VK_ENTER)
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                {
                    DFcgTrace.trPrintf(INSIDE+"keyReleased() -> "+
                                       "Space or Enter key, toggling popup");
                }
                togglePopup();
            }
        }


        /*
         *********************************************************************
         * PopupMenuListener
         *********************************************************************
         */

        public void popupMenuCanceled(PopupMenuEvent e)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"popupMenuCanceled() ");
            }
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"popupMenuWillBecomeInvisible() ");
            }
            // These listeners are installed on the combo box, so mouseInside tells whether the
            // pointer is over the box when the popup closes. A click on the box while the popup is
            // open first closes it, and hideNext then makes the following toggle hide instead of
            // reopening the popup.
            hideNext = mouseInside;
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"popupMenuWillBecomeVisible() -> do nothing");
            }
        }


        /*
         *********************************************************************
         * protected methods
         *********************************************************************
         */

        /**
         * Shows the popup calendar if it is hidden, otherwise hides it.
         */
        protected void togglePopup()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"togglePopup()");
            }
            // Shows only when the popup is hidden and popupMenuWillBecomeInvisible has not just
            // recorded a close with the pointer over the box. Otherwise it hides, which does
            // nothing visible if the popup is already hidden.
            if (!popup.isVisible() && !hideNext)
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                {
                    DFcgTrace.trPrintf(INSIDE+"togglePopup() -> "+
                                       "show popup");
                }
                show();
            }
            else
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                {
                    DFcgTrace.trPrintf(INSIDE+"togglePopup() -> "+
                                       "hide popup");
                }
                hide();
            }
            // Cleared on every toggle, so hideNext suppresses at most one show.
            hideNext = false;
        }

        /**
         * Method to create a button that provides the traversal function by updating
         * the calendar based upon the click of the mouse.
         */
        protected JLabel createUpdateButton(final int updateField, final int updateValue)
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"createUpdateButton("+updateField+", "+updateValue+")");
            }

            final JLabel button = new JLabel();
            button.setFont(new Font("SansSerif", Font.PLAIN, 12));
            button.addMouseListener(new MouseAdapter()
            {
                public void mouseReleased(MouseEvent e)
                {
                    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
                    {
                        DFcgTrace.trPrintf(ENTERING+"mouseReleased()");
                    }
                    // Calendar.add carries into the larger fields and clamps the day to the new
                    // month's length. Example: 31 January plus one MONTH gives 28 February (29 in
                    // a leap year), and 29 February plus one YEAR gives 28 February.
                    p_Calendar.add(updateField, updateValue);
                    updatePopup();
                }

                public void mouseEntered(MouseEvent e)
                {
                    // These labels act as buttons, and bold text on hover marks them as clickable.
                    button.setFont(new Font("SansSerif", Font.BOLD, 12));
                }

                public void mouseExited(MouseEvent e)
                {
                    button.setFont(new Font("SansSerif", Font.PLAIN, 12));
                }
            });
            return button;
        }

        /**
         * Method to set up the panel that contains the traversal buttons (left
         * and right arrows) and the month and year label.
         */
        protected void initializePopupHeader()
        {

            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"initializePopupHeader()");
            }

            //Create the components of the header
            final JPanel calendarHeader = new JPanel();
            calendarHeader.setLayout(new BoxLayout(calendarHeader, BoxLayout.X_AXIS));
            calendarHeader.setOpaque(true);

            // The header runs <<, <, month label, >, >> from left to right, with 12-pixel struts
            // at the outer edges and between the two left arrows, and glue on both sides of the
            // label.
            JLabel yearDecrement = createUpdateButton(Calendar.YEAR, -1);
            yearDecrement.setText("<<");
            yearDecrement.setToolTipText(DFcgNLS.nlmessage(DSI_FIND_PREVIOUS_YEAR));
            calendarHeader.add(Box.createHorizontalStrut(12));
            calendarHeader.add(yearDecrement);

            JLabel monthDecrement = createUpdateButton(Calendar.MONTH, -1);
            monthDecrement.setText("<");
            monthDecrement.setToolTipText(DFcgNLS.nlmessage(DSI_FIND_PREVIOUS_MONTH));
            calendarHeader.add(Box.createHorizontalStrut(12));
            calendarHeader.add(monthDecrement);

            p_MonthLabel = new JLabel("", JLabel.CENTER);
            calendarHeader.add(Box.createHorizontalGlue());
            calendarHeader.add(p_MonthLabel);

            JLabel monthIncrement = createUpdateButton(Calendar.MONTH, 1);
            monthIncrement.setText(">");
            monthIncrement.setToolTipText(DFcgNLS.nlmessage(DSI_FIND_NEXT_MONTH));
            calendarHeader.add(Box.createHorizontalGlue());
            calendarHeader.add(monthIncrement);

            JLabel yearIncrement = createUpdateButton(Calendar.YEAR, 1);
            yearIncrement.setText(">>");
            yearIncrement.setToolTipText(DFcgNLS.nlmessage(DSI_FIND_NEXT_YEAR));
            calendarHeader.add(Box.createHorizontalStrut(12));
            calendarHeader.add(yearIncrement);
            calendarHeader.add(Box.createHorizontalStrut(12));

            //Create / initialize the popup menu so it can be used.
            popup = new JPopupMenu();
            popup.setLayout(new BorderLayout());
            popup.setBorder(BorderFactory.createLineBorder(Color.black));
            popup.addPopupMenuListener(this);
            // The header takes the BorderLayout North slot, and updatePopup puts the day grid in
            // Center.
            popup.add("North", calendarHeader);

        }

        /**
         * Method to update the popup calendar with the month/year label, the
         * week day names and the days of the current month.
         */
        protected void updatePopup()
        {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(ENTERING+"updatePopup()");
            }
            // Set the month / year label
            if (DFcgNLS.isLocaleMBCS())
            {
                // MBCS locales show the year before the month.
                p_MonthLabel.setText(p_YearMonthFormat.format(p_Calendar.getTime()));
            }
            else
            {
                p_MonthLabel.setText(p_MonthYearFormat.format(p_Calendar.getTime()));
            }

            // remove any previous calendar
            if (p_DaysPanel != null)
            {
                // Adding a second panel to Center would not drop the old one from the popup, so
                // the previous grid is removed first.
                popup.remove(p_DaysPanel);
            }

            // create panel to hold the calendar
            p_DaysPanel = new JPanel(new GridLayout(0, 7));

            //Add the days of the week, starting with the preferred week day.
            Calendar weekDayCal = (Calendar)p_Calendar.clone();
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
            {
                DFcgTrace.trPrintf(INSIDE+"updatePopup() -> "+
                                   "First Day Of Week is "+weekDayCal.getFirstDayOfWeek());
            }
            weekDayCal.set(Calendar.DAY_OF_WEEK, weekDayCal.getFirstDayOfWeek());
            // Calendar numbers SUNDAY as 1 through SATURDAY as 7. The header starts at the
            // locale's first day and wraps from 7 to 1, so a Monday start gives Mon, Tue, Wed,
            // Thu, Fri, Sat, Sun. These seven labels fill the first row of the seven-column grid.
            int dowResumeValue = weekDayCal.getFirstDayOfWeek();
            for (int i=0;i<7;i++)
            {
                JLabel weekDay = new JLabel();
                weekDay.setHorizontalAlignment(JLabel.CENTER);
                // Sunday and Saturday headings are drawn in red.
                if (dowResumeValue == 1)
                {
                    weekDay.setText(DFcgNLS.nlmessage(DSI_FIND_SUNDAY_ABBREVIATION));
                    weekDay.setForeground(Color.red);
                }
                else if (dowResumeValue == 2)
                {
                    weekDay.setText(DFcgNLS.nlmessage(DSI_FIND_MONDAY_ABBREVIATION));
                }
                else if (dowResumeValue == 3)
                {
                    weekDay.setText(DFcgNLS.nlmessage(DSI_FIND_TUESDAY_ABBREVIATION));
                }
                else if (dowResumeValue == 4)
                {
                    weekDay.setText(DFcgNLS.nlmessage(DSI_FIND_WEDNESDAY_ABBREVIATION));
                }
                else if (dowResumeValue == 5)
                {
                    weekDay.setText(DFcgNLS.nlmessage(DSI_FIND_THURSDAY_ABBREVIATION));
                }
                else if (dowResumeValue == 6)
                {
                    weekDay.setText(DFcgNLS.nlmessage(DSI_FIND_FRIDAY_ABBREVIATION));
                }
                else if (dowResumeValue == 7)
                {
                    weekDay.setText(DFcgNLS.nlmessage(DSI_FIND_SATURDAY_ABBREVIATION));
                    weekDay.setForeground(Color.red);
                }
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
                {
                    DFcgTrace.trPrintf(INSIDE+"updatePopup() -> "+
                                       "Day "+dowResumeValue+" is "+weekDay.getText());
                }
                p_DaysPanel.add(weekDay);
                if (dowResumeValue == 7)
                {
                    dowResumeValue = 1;
                }
                else
                {
                    dowResumeValue++;
                }
            }

            //Set up a temporary calendar for the correct month and add the days
            //of the month.
            Calendar dayCal = (Calendar)p_Calendar.clone();
            // The day is set on a clone so that p_Calendar keeps the date the user is on.
            dayCal.set(Calendar.DAY_OF_MONTH, 1);
            // The leading blank count below is (DAY_OF_WEEK of the 1st - firstDay + 7) % 7. The +
            // 7 keeps it in 0..6, because Java's % keeps the sign of the left operand. Example:
            // the 1st on Wednesday (4) with a Monday (2) start gives (4 - 2 + 7) % 7 = 2 blanks;
            // the 1st on Sunday (1) with a Monday start gives (1 - 2 + 7) % 7 = 6.
            int firstDay = dayCal.getFirstDayOfWeek();

            // blank cells from the first week day up to the 1st of the month
            int leadingBlanks = (dayCal.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
            for (int i = 0; i < leadingBlanks; i++)
            {
                p_DaysPanel.add(new JLabel(""));
            }

            // getActualMaximum follows the month and leap years, giving 28 to 31 day labels.
            for (int i = 1; i <= dayCal.getActualMaximum(Calendar.DAY_OF_MONTH); i++)
            {
                // The listener needs a final copy of the loop counter.
                final int day = i;
                final JLabel daySegment = new JLabel(String.valueOf(i));
                daySegment.setHorizontalAlignment(JLabel.CENTER);

                daySegment.addMouseListener(new MouseListener()
                {

                    public void mousePressed(MouseEvent e)
                    {
                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
                        {
                            DFcgTrace.trPrintf(ENTERING+"mousePressed() -> do nothing");
                        }
                    }

                    public void mouseClicked(MouseEvent e)
                    {
                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
                        {
                            DFcgTrace.trPrintf(ENTERING+"mouseClicked() -> do nothing");
                        }
                    }

                    public void mouseReleased(MouseEvent e)
                    {
                        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
                        {
                            DFcgTrace.trPrintf(ENTERING+"mouseReleased()");
                        }
                        daySegment.setBackground(popup.getBackground());
                        daySegment.setForeground(popup.getForeground());
                        // Only the day changes here; month and year are whatever the header arrows
                        // last set.
                        p_Calendar.set(Calendar.DAY_OF_MONTH, day);

                        // Goes through the overridden setSelectedItem, so the chosen date becomes
                        // the only item.
                        p_ParentComboBox.setSelectedItem(p_DateFormat.format(p_Calendar.getTime()));

                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                        {
                            DFcgTrace.trPrintf(INSIDE+"mouseReleased() -> "+
                                               "hide popup");
                        }
                        hide();
                        // Cleared after hiding so the next click on the box opens the popup again,
                        // even if popupMenuWillBecomeInvisible recorded the pointer as inside.
                        hideNext = false;
                    }

                    public void mouseEntered(MouseEvent e)
                    {
                        // A JLabel paints its background only when opaque, so the highlight needs
                        // setOpaque(true); mouseExited turns it off again.
                        daySegment.setOpaque(true);
                        daySegment.setBackground(UIManager.getColor("ComboBox.selectionBackground"));
                        daySegment.setForeground(UIManager.getColor("ComboBox.selectionForeground"));
                    }

                    public void mouseExited(MouseEvent e)
                    {
                        daySegment.setOpaque(false);
                        daySegment.setBackground(popup.getBackground());
                        daySegment.setForeground(popup.getForeground());
                    }

                });
                p_DaysPanel.add(daySegment);
            }

            //Add this panel to the popup and notify the popup, so it may
            //recompute it's size;
            popup.add("Center", p_DaysPanel);
            // pack resizes the popup because the grid needs four to six rows of days below the
            // heading row.
            popup.pack();

        }

    } // end: class DatePopup implements ComboPopup, ...

    /**
     * getSelectedDate returns the selected item in the calendar combo
     * box as a Date.
     * @return the selected date
     */
    public Date getSelectedDate()
    {
        Date date;

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_TREE))
        {
            DFcgTrace.trPrintf(ENTERING + "getSelectedDate()");
        }
        try
        {
            // The selected item must be a String in p_DateFormat's form. Only ParseException is
            // handled, and in that case null is returned.
            date = p_DateFormat.parse((String)getSelectedItem());
        }
        catch (ParseException e)
        {
            DFcgTrace.trPrintf(INSIDE+"show() -> "+
                               "Exception detected parsing the date");

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(os));
            DFcgTrace.trPrintf(INSIDE+"show() -> "+
                               "Stack Trace: \n"+os.toString().trim());
            date = null;
        }

        return date;

    } // end: public Date getSelectedDate()


} // end: public class DCalendarComboBox extends UilComboBox
