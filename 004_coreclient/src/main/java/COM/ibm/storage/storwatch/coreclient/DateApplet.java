/*
 * Shows a date picker and a Go button. On Go, the picked date is parsed strictly against the
 * DatePattern parameter and rejected if it is malformed or later than now. A valid date is sent,
 * with other applet parameters, as a query string to the StorWatch servlet, and the reply is shown
 * in the frame named bottom. init builds the widgets and reads the locale's myResource bundle.
 * actionPerformed calls validateDate, which calls convertStringToDate and, on success, writes the
 * date into the shared dateProps table that actionPerformed then encodes.
 */
package COM.ibm.storage.storwatch.coreclient;

import COM.ibm.storage.net.URLCode;

import com.ibm.webexec.herald.WorkAreaApplet;
import com.ibm.webrunner.widget.DatePicker;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TimeZone;

public class DateApplet extends WorkAreaApplet implements ActionListener {
    private GridBagLayout  layout;
    private GridBagConstraints  constraints;

    private DatePicker listDP;

    private Button goButton;

    private Label      startDateFormatLabel;

    ResourceBundle rb;
    private Locale locale;
    private Locale installedLocale;
    private String selectDate;

    /**
     * Request values collected for the servlet query. The table lives as long as the applet, so
     * keys put by earlier clicks stay and are overwritten rather than cleared.
     */
    Properties dateProps      = new Properties();

    private static final String     returnFrame   = "bottom";
    private static final boolean    VALID         = true;
    private static final boolean    INVALID       = false;
    private static final boolean    REQUIRED      = true;
    private static final boolean    OPTIONAL      = false;
    private static final String     BLANK         = " ";
    private static final String     COLON         = ":";
    private static final String     SLASH         = "/";
    private static final String     COMMA         = ",";
    private static final String     DAY_STRING    = "NNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN";
    private static final char       YCHAR         = 'Y';
    private static final char       NCHAR         = 'N';
    private static final String     NEVEREXPIRESTRING = "01/01/9999";
    private static final int        TASKLENGTH    = 10;
    private static final int        DESCRIPTIONLENGTH = 40;

    static Point loc;
    static SimpleDateFormat internalFormat;
    static SimpleDateFormat dateFormat;
    static SimpleDateFormat timeFormat;


//----------------------------------------------------------------------
//
// ActionListener interface
//
//----------------------------------------------------------------------

    public void actionPerformed(ActionEvent ae) {
	// A Properties table is a Hashtable, so a missing uiProcessor parameter (null) makes this put
	// throw NullPointerException before anything else runs.
	dateProps.put("request",getParameter("uiProcessor"));
	int updateTaskAction = 1;
	String command = ae.getActionCommand();
	URL newURL = null;
	String cgiName = null;
	// The button's label and this comparison both come from the Go.button key, so they match under
	// the same bundle.
	if (command.equals(rb.getString("Go.button"))) {
	    String datePattern = getParameter("DatePattern");
	    // validateDate must run before the query string is built, because it is what stores
	    // StartDate and date in dateProps.
	    boolean result = validateDate(listDP.getDateString(), datePattern);
	    if (result) {
		String panel =  getParameter("panel");
		dateProps.put("panel", panel);
		if (panel.equals("VSX")) {
		    dateProps.put("serverName", getParameter("serverName"));
		    dateProps.put("nickname", getParameter("nickname"));
		    dateProps.put("interval",getParameter("interval"));
		}
		URL url = getCodeBase();

		// The servlet address is rebuilt from the protocol, host and port of the applet's code
		// base, followed by /servlet/StorWatch? and then the encoded properties.
		String fullURL = url.getProtocol() + "://" + url.getHost() +
		    ":" + url.getPort() + "/servlet/StorWatch?";
		String URLparameters = URLCode.genQueryString(dateProps);
		fullURL += URLparameters;
		URL dataURL = null;
		try {
		    dataURL = new URL(fullURL);
		}
		catch (MalformedURLException e) {
		}
		getAppletContext().showDocument(dataURL, returnFrame);
	    }
	}
    }


/************ utility functions which convert dates */
/******************************************************************************
* Converts string from external (DateAPplets display format) to Date (internal format)
*                                                                           
* If inDate is invalid return null                                          
*                                                                           
******************************************************************************/

    public Date convertStringToDate(String inDate, String datePattern) {
	Date myDate = null;
	int ok = 1;
	// Non-lenient parsing rejects out-of-range fields such as month 13 or April 31. It still
	// accepts short years and ignores trailing text, which the checks below handle.
	SimpleDateFormat format = new SimpleDateFormat(datePattern);
	format.setLenient(false);
	try {
	    myDate = format.parse(inDate);
	    if (myDate != null) {

// SPLIT THE RAW INPUT INTO ITS NUMERIC PARTS

		int count = 0;
		// Collects up to three digit runs. Each non-digit ends a run, empty runs from adjacent
		// separators are dropped, and once two runs are stored the next non-digit stops the scan,
		// so i marks where trailing text begins. For 3/15/2024 this gives 3, 15 and 2024 with i
		// equal to the length; for 3/15/2024. it gives the same parts with i at 9.
		int start = 0;
		String[] parts = new String[3];
		int i;
		for (i = 0; i < inDate.length(); i++) {
		    if (!Character.isDigit(inDate.charAt(i)) ) {
			if (count > 1) {
			    break;
			}
			String part = inDate.substring(start,i);
			if ((part != null) && (part.length() > 0 )) {
			    parts[count++] = part;
			}
			start = i + 1;
		    }
		}
		parts[count] = inDate.substring(start,i);

		// The last positions of the day, month and year letters give the field order; a letter
		// absent from the pattern yields -1.
		String pattern = format.toPattern();
		int dphase = pattern.lastIndexOf("d");
		int mphase = pattern.lastIndexOf("M");
		int yphase = pattern.lastIndexOf("y");
		// trailing text after the third part must match the pattern's trailing literal
		if (i != inDate.length()) {
		    // With pattern M/dd/yyyy. the largest position is the final y at index 8, so the
		    // input's trailing text must be exactly the dot.
		    int maxphase = ((dphase > mphase) ? dphase : mphase);
		    maxphase = ((maxphase > yphase) ? maxphase : yphase);

		    if (maxphase == pattern.length()) {
			ok = 0;
		    } else if (!inDate.substring(i).equals(pattern.substring(maxphase + 1))) {
			ok=0;
		    }

		}
		if (ok == 1) {
		    int yearIndex = 2;    // year is last  e.g mm/dd/yyyy, dd/mm/yyyy
		    if(yphase < mphase) yearIndex--;  // year is in the middle e.g. mm/yyyy/dd, dd/yyyy/mm
		    if(yphase < dphase) yearIndex--;  // year is first yyyy/mm/dd, yyyy/dd/mm
		    // Requiring four year digits rejects input such as 3/15/24, which strict parsing alone
		    // would read as year 24.
		    int yearLength = parts[yearIndex].length();
		    if (yearLength < 4) {
			ok = 0;
		    }
		}
		if (ok == 0) {
		    myDate = null;
		}
	    }
	}
	catch (ParseException pe) {

	}
	// Null for a parse failure or any failed check, otherwise the parsed date.
	return myDate;
    }



//----------------------------------------------------------------------
//
// Applet and HeraldApplet functions
//
//----------------------------------------------------------------------

    public void init() {
	locale = Locale.getDefault();
	// The bundle supplies the fallback date pattern, the Go label and the error messages, so every
	// lookup depends on the default locale read here.
	rb = ResourceBundle.getBundle("COM.ibm.storage.storwatch.coreclient.myResource",locale);
	selectDate = getParameter("selectDate");
	initWorkAreaApplet();


	layout = new GridBagLayout();
	constraints = new GridBagConstraints();
	setLayout(layout);

	constraints.fill = GridBagConstraints.NONE;
	constraints.weightx = 1.0;
	constraints.weighty = 1.0;
	constraints.anchor = GridBagConstraints.WEST;


	String timeZone    = getParameter("timeZone");
	// The picker uses the zone named by the timeZone parameter, with that zone's own offset.
	TimeZone localTimeZone  = TimeZone.getTimeZone(timeZone);
	String datePattern = getParameter("DatePattern");
	// Without a DatePattern parameter the picker uses the bundle's M/dd/yyyy, while
	// actionPerformed validates with the parameter value alone.
	if (datePattern == null ) {
	    datePattern = rb.getString("Date.pattern");
	}
	listDP = new DatePicker(localTimeZone);
	listDP.setDateFormatString(datePattern);
	// The selectDate parameter sets the picker's initial date.
	listDP.setDateString(selectDate);
	// Picker at column 0, row 0, spanning two columns; the Go button goes at column 2 of the same
	// row, and the pattern label goes under the picker in row 1.
	add(listDP, constraints, 2, 1, 0, 0);

// Add the "Go" button.
	goButton = new Button( rb.getString("Go.button"));
	goButton.addActionListener(this);
	add(goButton, constraints, 1, 1, 2, 0);



// Create the date format label
	String    startDateFormatString = getParameter("LocalDatePattern");
	if (startDateFormatString == null) {
	    // Uppercasing M/dd/yyyy gives M/DD/YYYY as the hint shown to the user.
	    startDateFormatString = rb.getString("Date.pattern").toUpperCase(locale);
	}
	startDateFormatLabel = new Label(startDateFormatString);
	add(startDateFormatLabel, constraints,
	    2, 1, 0, 1);



    }

    public static void main() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void add(Component component,
		    GridBagConstraints constraints,
		    int gridwidth,
		    int gridheight,
		    int gridx,
		    int gridy) {

	// Each call overwrites the grid fields on the one shared constraints object. Reuse works
	// because GridBagLayout keeps its own copy of the constraints for each added component.
	constraints.gridx = GridBagConstraints.RELATIVE;
	constraints.gridy = GridBagConstraints.RELATIVE;
	constraints.gridwidth = gridwidth;
	constraints.gridheight = gridheight;
	constraints.gridx = gridx;
	constraints.gridy = gridy;
	add(component, constraints);
    }


/******************************************************************************
* validateDate checks the format of a date entered by the user,
* and verifies that the date meets all of the defined rules
*
*
* @param inDate date to be checked
* @param datePattern pattern the date must follow
*
* @return true if date is valid
* @return false if date is invalid
*
******************************************************************************/
    public boolean validateDate(String inDate, String datePattern) {
	boolean ok = VALID;
	Calendar now = Calendar.getInstance();
	Calendar inCal = Calendar.getInstance();
	Date inputDate = convertStringToDate(inDate, datePattern);
	if (inputDate == null) {
	    ok = INVALID;
	    // Both failures show a bundle message and return focus to the picker so the user can
	    // correct the date.
	    setMessage(rb.getString("HSWC0365E.msg"), 3); //invalid format
	    listDP.requestFocus();
	} else {
	    inCal.setTime(inputDate);
	    // A pattern without time fields parses to midnight at the start of the entered day, so
	    // today passes and only later days fail.
	    if(inCal.after(now)) {
		ok = INVALID;
		setMessage(rb.getString("HSWC0359E.msg"), 3);
		listDP.requestFocus();
	    }
	    if (ok) {
		// Both keys get the raw entered string, not a reformatted date, so the servlet receives
		// the text as typed.
		dateProps.put("StartDate",inDate);
		dateProps.put("date",inDate);
	    }
	}
   return ok;
    }
}
