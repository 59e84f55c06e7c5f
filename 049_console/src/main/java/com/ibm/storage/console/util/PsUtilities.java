/*
 * Static helpers for the console's web pages, used in four ways: style builders, form-component
 * factories, locale-aware number and date formatting and parsing, and hex-string conversion. Each
 * style getter fills a fresh skin style object with 10pt font-size values for a set of style keys.
 * Each create method builds one component, sets its id, label, length and required flags as asked,
 * and attaches the matching style from a getter, so no two components share a style object. The
 * one shared state is a tree-cell style built on first use and handed to every caller afterwards.
 * Most methods bracket their work with LogUtilities entry and exit calls.
 */
package com.ibm.storage.console.util;

import com.ibm.psw.wcl.components.message.MessageInfo;
import com.ibm.psw.wcl.components.message.WMessageBox;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.components.table.WTableColumn;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.form.WSelectionBox;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.form.WTimeChooser;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseButtonStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseCheckBoxStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseComboBoxStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseLabelComponentStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseRadioButtonGroupStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseSelectionBoxStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseSimpleLayoutStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseTableColumnStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseTextComponentStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseTextEntryStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseTimeChooserStyleInfo;
import com.ibm.storage.console.adaptor.ConsoleMessageHelpListener;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.adaptor.PsPage;
import com.ibm.storage.console.gui.MessageRequiredValidator;
import com.ibm.storage.console.gui.NumberRangeValidator;
import com.ibm.storage.console.gui.WAlphabeticalEntry;
import com.ibm.storage.console.gui.WDoubleTextEntry;
import com.ibm.storage.console.gui.WHexTextEntry;
import com.ibm.storage.console.gui.WIPSingleTextEntry;
import com.ibm.storage.console.gui.WLICKeyTextEntry;
import com.ibm.storage.console.gui.WLongTextEntry;
import com.ibm.storage.console.gui.WNumberTextEntry;
import com.ibm.storage.console.gui.WPercentTextEntry;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.gui.WTextAreaWithCharsLimit;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

/**
 * Every member is static, so callers use the class directly and never hold an instance.
 */
public class PsUtilities {

	/**
	 * Visible width given to the single-line entries built here (plain, password, alphabetical,
	 * numeric, hex); callers that need another width must change it on the returned field.
	 */
	public static final int PAGE_TEXTFIELD_SIZE = 30;
	//------------------------------------------------------
	// Styles
	//------------------------------------------------------
	
	private static AStyleInfo treeCellStyle = null;
	/**
	 * Class name passed to LogUtilities; only getTreeCellStyle uses it, the other methods pass a
	 * literal name.
	 */
	private static String className = "PsUtilities";


	/**
	 * Define default values for a WButton
	 */
	public static AStyleInfo getButtonStyle() {
		LogUtilities.logEntry("PsUtilities", "getButtonStyle()", null );
		
		// A new style object is built on each call, so a caller may change the returned style
		// without touching buttons styled by other calls.
		AStyleInfo style = new BaseButtonStyleInfo();
		if (style != null) {
			style.setStyleValue("b1","font-size", "10pt");
			style.setStyleValue("b2","font-size", "10pt");
			style.setStyleValue("b3","font-size", "10pt");
		}
		LogUtilities.logExit("PsUtilities", "getButtonStyle()", null);

		return style;
	}
	
	/**
	 *
	 * Create default style for a WCheckBox
	 *
	 */
	public static AStyleInfo getCheckBoxStyle() {
		LogUtilities.logEntry("PsUtilities", "getCheckBoxStyle()", null );
		
		AStyleInfo style = new BaseCheckBoxStyleInfo();
		if (style != null) {
			style.setStyleValue( "inp3", "font-size", "10pt" );
			style.setStyleValue( "chk1", "font-size", "10pt" );
		}
		LogUtilities.logExit("PsUtilities", "getCheckBoxStyle()", null);

		return style;
	}
	
	/**
	 *
	 * Create default style for a WComboBox
	 *
	 */
	public static AStyleInfo getComboBoxStyle()
	{
		LogUtilities.logEntry("PsUtilities", "getComboBoxStyle()", null);
		
		AStyleInfo style = new BaseComboBoxStyleInfo();
		if (style != null) {
			style.setStyleValue( "inp3", "font-size", "10pt" );
			style.setStyleValue( "cb1", "font-size", "10pt" );
		}
		LogUtilities.logExit("PsUtilities", "getComboBoxStyle()", null);
		return style;
	}

	/**
	 *
	 * Provide default style for a text Component
	 *
	 */
	public static AStyleInfo getDescriptionTextStyle() {
		LogUtilities.logEntry("PsUtilities", "getDescriptionTextStyle()", null);
		
		AStyleInfo textStyle = new BaseTextComponentStyleInfo();
		if (textStyle != null) {
			textStyle.setStyleValue("txt", "font-size", "10pt" );
			textStyle.setStyleValue("txt", "color", "#336699" );
		}
		LogUtilities.logExit("PsUtilities", "getDescriptionTextStyle()", null );

		return textStyle;
	}

	
	/**
	 * provide style info for LIC Text Entry
	 * @return AstyleInfo
	 */
	public static AStyleInfo getLICKeyTextEntryStyleInfo()
	{
		// Starts from a fresh text-entry style, which already has 10pt font-size values, and adds
		// a monospace font on the te1 to te5 keys only; other text entries keep their own
		// unchanged styles.
		AStyleInfo style = getTextEntryStyle();
		style.setStyleValue("te1", "font-family", "Courier New, monospace");
		style.setStyleValue("te3", "font-family", "Courier New, monospace");
		style.setStyleValue("te2", "font-family", "Courier New, monospace");
		style.setStyleValue("te5", "font-family", "Courier New, monospace");
		style.setStyleValue("te4", "font-family", "Courier New, monospace");
		return style;
	}	

	/**
	 *
	 * Create default style for a WLabel
	 *
	 */
	public static AStyleInfo getLabelStyle()
	{
		LogUtilities.logEntry("PsUtilities", "getLabelStyle()", null);
		
		AStyleInfo style = new BaseLabelComponentStyleInfo();
		if ( style != null) {
			style.setStyleValue( "lbl1", "font-size", "10pt" );
		}
		LogUtilities.logExit("PsUtilities", "getLabelStyle()", null);
		
		return style;
	}

	/**
	 *
	 * Create a wMessage Required Validator
	 *
	 */
	public static MessageRequiredValidator getMessageRequiredValidator(IConsoleMessageConsumer messageConsumer) {
		// Only wraps the constructor with logging; the consumer given here is the one the
		// validator reports to.
		LogUtilities.logEntry("EssUtilities",
				"getMessageRequiredValidator()", "" );

		MessageRequiredValidator validator = new MessageRequiredValidator(messageConsumer);

		LogUtilities.logExit("EssUtilities",
				"getMessageRequiredValidator()", null);

		return validator;
	}

	/**
	 *
	 * Return number from string using given locale
	 *
	 */
	public static Number getNumber(String numstring, Locale locale) {
		try {
			// Get Number instance for the given locale.
			NumberFormat nf = NumberFormat.getInstance(locale);
			// NumberFormat.parse reads from the start of the string and stops at the first
			// character it cannot use, so "12abc" yields 12; a Long or Double comes back, and null
			// when nothing at the start can be parsed.
			return nf.parse(numstring);
		} catch(java.text.ParseException ex) {
			return null;
		}
	}

	/**
	 *
	 * Create a Message Range Validator
	 *
	 */
	public static NumberRangeValidator getNumberRangeValidator(IConsoleMessageConsumer messageConsumer, double min, double max) {
		LogUtilities.logEntry("EssUtilities",
				"getNumberRangeValidator()", null);

		// The min and max bounds pass straight to the validator, which decides how the range is
		// checked.
		NumberRangeValidator validator = new NumberRangeValidator(messageConsumer, min, max);

		LogUtilities.logExit("EssUtilities",
				"getNumberRangeValidator()", null);

		return validator;
	}

	/**
	 *
	 * Return a number as String for a long on given locale
	 *
	 */
	public static String getNumberString(long longnumber, Locale locale) {
		try {
			// Get Number instance for the given locale.
			NumberFormat nf = NumberFormat.getInstance( locale );
			// Uses the locale's general number format with grouping, e.g. 1234567 under Locale.US
			// gives "1,234,567"; the empty string comes back only if the formatter throws
			// IllegalArgumentException.
			return nf.format( longnumber );
		} catch(IllegalArgumentException ex) {
			return "";
		}
	}

	/**
	 *
	 * Return a number as String for a double on given locale
	 *
	 */
	public static String getNumberString(double doublenumber, Locale locale) {
		try {
			// Get Number instance for the given locale.
			NumberFormat nf = NumberFormat.getInstance( locale );
			// Same as the long overload, but the format's default limit of three fraction digits
			// applies, so 2.34567 under Locale.US gives "2.346".
			return nf.format( doublenumber );
		} catch(IllegalArgumentException ex) {
			return "";
		}
	}

	/**
	 *
	 * Return a number as String for given locale
	 *
	 */
	public static String getNumberString(double doublenumber, int maximumFractionDigits, int maximumIntegerDigits, 
			int minimumFractionDigits, int minimumIntegerDigits, Locale locale) {
		try {
			// Get Number instance for the given locale.
			NumberFormat nf = NumberFormat.getInstance( locale );
			// Order matters because each NumberFormat setter pulls the paired bound along when
			// they cross: with max fraction 2 and min fraction 3 the later min call raises the max
			// to 3. Example: 12345.678 with max fraction 2, max integer 3, min fraction 0, min
			// integer 1 under Locale.US keeps only the low three integer digits and gives
			// "345.68".
			nf.setMaximumFractionDigits( maximumFractionDigits );
			nf.setMaximumIntegerDigits( maximumIntegerDigits );
			nf.setMinimumFractionDigits( minimumFractionDigits );
			nf.setMinimumIntegerDigits( minimumIntegerDigits );
			return nf.format( doublenumber );
		} catch(IllegalArgumentException ex) {
			return "";
		}
	}

	/**
	 * Method getNumberStringNoGrouping.<p>
	 * Create a number string with Grouping disabled. Examples:
	 * <table><tr><td align="right">natural</td><td>:&nbsp;</td><td>03 467,2345</td></tr>
	 * <tr><td align="right">without grouping</td><td>:&nbsp;</td><td>03467,2345</td></tr>
	 * <tr><td align="right">truncated</td><td>:&nbsp;</td><td>67,23</td></tr><table>
	 * @param doublenumber double
	 * @param maximumFractionDigits int
	 * @param maximumIntegerDigits int
	 * @param minimumFractionDigits int
	 * @param minimumIntegerDigits int
	 * @param locale Locale
	 * @return String
	 */
	public static String getNumberStringNoGrouping(double doublenumber, int maximumFractionDigits, int maximumIntegerDigits, 
			int minimumFractionDigits, int minimumIntegerDigits, Locale locale) {
		try {
			// Get Number instance for the given locale.
			NumberFormat nf = NumberFormat.getInstance( locale );
			nf.setMaximumFractionDigits( maximumFractionDigits );
			nf.setMaximumIntegerDigits( maximumIntegerDigits );
			nf.setMinimumFractionDigits( minimumFractionDigits );
			nf.setMinimumIntegerDigits( minimumIntegerDigits );
			// With grouping off the locale's grouping separator is never written, so 1234567.5
			// under Locale.US with max fraction 1 gives "1234567.5" rather than "1,234,567.5".
			nf.setGroupingUsed( false );
			return nf.format( doublenumber );
		} catch(IllegalArgumentException ex) {
			return "";
		}
	}

	
	/**
	 *
	 * Create default style for a WTextEntry file
	 *
	 */
	public static AStyleInfo getPasswordTextEntryStyle() {
		LogUtilities.logEntry("PsUtilities", "getPasswordTextEntryStyle()", null );
		
		// Same keys and values as getTextEntryStyle except that te6 is not set.
		AStyleInfo style = new BaseTextEntryStyleInfo();

		if (style != null) {
			style.setStyleValue("inp3", "font-size", "10pt");
			style.setStyleValue("te1", "font-size", "10pt");
			style.setStyleValue("te3", "font-size", "10pt");
			style.setStyleValue("te2", "font-size", "10pt");
			style.setStyleValue("te5", "font-size", "10pt");
			style.setStyleValue("te4", "font-size", "10pt");
		}
		LogUtilities.logExit("PsUtilities", "getPasswordTextEntryStyle()", null );

		return style;
	}

	/**
	 *
	 * Create default style for a WRadioButtonGroup
	 *
	 */
	public static AStyleInfo getRadioButtonGroupStyle() {
		LogUtilities.logEntry("PsUtilities", "getRadioButtonGroupStyle()", null );
		
		AStyleInfo style = new BaseRadioButtonGroupStyleInfo();
		if (style != null) {
			style.setStyleValue( "inp3", "font-size", "10pt" );
			style.setStyleValue( "rbg1", "font-size", "10pt" );
		}
		LogUtilities.logExit("PsUtilities", "getRadioButtonGroupStyle()", null );

		return style;
	}

	public static WRefreshComponent getRefreshComponent(PsPage page, String sRefreshLabelKey, String sLastRefreshLabelKey){
		// Builds the component with the page and the two label keys and sets no style.
		return new WRefreshComponent(page,sRefreshLabelKey,sLastRefreshLabelKey);
	}
	

	/**
	 *
	 * Create default style for a WSelectionBox
	 *
	 */
	public static AStyleInfo getSelectionBoxStyle() {
		LogUtilities.logEntry("PsUtilities", "getSelectionBoxStyle()", null );
		
		AStyleInfo style = new BaseSelectionBoxStyleInfo();
		if (style != null) {
			style.setStyleValue( "inp3", "font-size", "10pt" );
			style.setStyleValue( "sb1", "font-size", "10pt" );
		}
		LogUtilities.logExit("PsUtilities", "getSelectionBoxStyle()", null );

		return style;
	}

	/**
	 *
	 * Define default styling for given table
	 *
	 */
	public static void setTableStyle(WTable table) {
		LogUtilities.logEntry("PsUtilities", "setTableStyle(WTable)", null );
		
		// Only columns already in the model when this runs are styled; columns added later keep
		// their own style.
		int count = table.getColumnModel().getColumnCount();
		
		for (int i=0; i<count; i++)
		{
		   WTableColumn tc = table.getColumnModel().getColumn(i);
		   // A separate style object per column, so changing one column's style later leaves the
		   // others alone; both keys get 10pt and left alignment.
		   AStyleInfo colstyle = new BaseTableColumnStyleInfo();
		   colstyle.setStyleValue("tcm1","font-size","10pt");
		   colstyle.setStyleValue("tcm2","font-size","10pt");
		   colstyle.setStyleValue("tcm1","text-align","left");
		   colstyle.setStyleValue("tcm2","text-align","left");
		   tc.setStyleInfo(colstyle);
		}
	}

	/**
	 *
	 * Create default style for a WTextArea file
	 *
	 */
	public static AStyleInfo getTextAreaStyle() {
		LogUtilities.logEntry("PsUtilities", "getTextEntryStyle()", null );
		
		// Sets the ta1 to ta6 keys and inp3 on a text-entry style object; the text-area factories
		// below attach it.
		AStyleInfo style = new BaseTextEntryStyleInfo();

		if ( style != null ) {
			style.setStyleValue( "inp3", "font-size", "10pt" );
			style.setStyleValue( "ta1", "font-size", "10pt" );
			style.setStyleValue( "ta3", "font-size", "10pt" );
			style.setStyleValue( "ta2", "font-size", "10pt" );
			style.setStyleValue( "ta5", "font-size", "10pt" );
			style.setStyleValue( "ta4", "font-size", "10pt" );
			style.setStyleValue( "ta6", "font-size", "10pt" );
		}
		LogUtilities.logExit("PsUtilities", "getTextEntryStyle()", null );

		return style;
	}

	/**
	 *
	 * Provide default style for a text Component
	 *
	 */
	public static AStyleInfo getTextComponentStyle() {
		LogUtilities.logEntry("PsUtilities", "getTextComponentStyle()", null);
		
		AStyleInfo textStyle = new BaseTextComponentStyleInfo();
		if (textStyle != null) {
			textStyle.setStyleValue("txt", "font-size", "10pt");
		}
		LogUtilities.logExit("PsUtilities", "getTextComponentStyle()", null );

		return textStyle;
	}

	/**
	 *
	 * Create default style for a WTextEntry file
	 *
	 */
	public static AStyleInfo getTextEntryStyle() {
		LogUtilities.logEntry("PsUtilities", "getTextEntryStyle()", null );
		// Set default style for all inputs to be smaller
		AStyleInfo style = new BaseTextEntryStyleInfo();
		// The common text-entry style; most single-line entries here, the hyperlink and the LIC
		// style all start from it.
		if (style != null) {
			style.setStyleValue("inp3", "font-size", "10pt");
			style.setStyleValue("te1", "font-size", "10pt");
			style.setStyleValue("te3", "font-size", "10pt");
			style.setStyleValue("te2", "font-size", "10pt");
			style.setStyleValue("te5", "font-size", "10pt");
			style.setStyleValue("te4", "font-size", "10pt");
			style.setStyleValue("te6", "font-size", "10pt");
		}
		
		LogUtilities.logExit("PsUtilities", "getTextEntryStyle()", null);
		
		return style;
	}

	public static Date getTime( String datestr, java.util.Locale locale) {
		// A null string returns null before any formatter is built.
		if ( datestr == null ) return null;

		try {
			// The string must hold both a date and a time in the locale's MEDIUM styles, the same
			// pattern getTimeString writes, so the two methods round-trip; a date alone fails to
			// parse and gives null.
			DateFormat dfDefined = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.MEDIUM, locale );
			return dfDefined.parse(datestr);
		} catch(ParseException ex) {
			return null;
		}
	}

	/**
	 *
	 * Create default style for a WTimeChooser
	 *
	 */
	public static AStyleInfo getTimeChooserStyle() {
		LogUtilities.logEntry("PsUtilities", "getTimeChooserStyle()", null );

		AStyleInfo style = new BaseTimeChooserStyleInfo();
		if (style != null) {
			// Only the tc6 key is set.
			style.setStyleValue( "tc6", "font-size", "10pt" );
		}
		LogUtilities.logExit("PsUtilities", "getTimeChooserStyle()", null );

		return style;
	}

	public static String getTimeLongString( Date date, java.util.Locale locale ) {
		// Dates at or before the epoch (getTime() <= 0) are shown as the empty string; others use
		// the locale's LONG date and LONG time styles.
		if (date.getTime() <= 0 ) return "";

		try {
			DateFormat dfDefined = DateFormat.getDateTimeInstance( DateFormat.LONG, DateFormat.LONG, locale );
			return dfDefined.format( date );
		} catch(IllegalArgumentException ex) {
			return "";
		}
	}

	/**
	 *
	 * Return a time as String on given locale
	 *
	 */
	public static String getTimeString( Date date, java.util.Locale locale) {
		// MEDIUM date and time in the given locale; this is the format getTime parses back.
		if (date.getTime() <= 0 ) return "";

		try {
			DateFormat dfDefined = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.MEDIUM, locale );
			return dfDefined.format( date );
		} catch(IllegalArgumentException ex) {
			return "";
		}
	}

	/**
	 *
	 * Return a time as String on given locale and format
	 *
	 */
	public static String getTimeString( Date date, java.util.Locale locale, int dateFormat ) {
		if (date.getTime() <= 0 ) return "";

		try {
			// dateFormat is used for both the date and time style and should be one of the
			// DateFormat style constants (FULL, LONG, MEDIUM, SHORT); any other value makes
			// getDateTimeInstance throw IllegalArgumentException, which yields the empty string.
			DateFormat dfDefined = DateFormat.getDateTimeInstance( dateFormat, dateFormat, locale );
			return dfDefined.format( date );
		} catch(IllegalArgumentException iaex) {
			return "";
		}
		
	}
	
	/**
	 * Define default values for a WTreeCell
	 */

	public static AStyleInfo getTreeCellStyle() {
		String methodName = "getTreeCellStyle()";
		LogUtilities.logEntry(className, methodName, null );
		
		// Built on the first call and kept in the static field, so every later caller gets the
		// same object; a change one caller makes to it shows up for all tree cells styled from it.
		if ( null == treeCellStyle) {

			treeCellStyle = new BaseTextEntryStyleInfo();
			treeCellStyle.setStyleValue("cel1","font-size", "10pt");
		}
		LogUtilities.logExit(className, methodName, null);

		return treeCellStyle;
	}

	//----------------------------------------------------------------
	// Creating GUI components
	//----------------------------------------------------------------
	public static WAlphabeticalEntry createAlphabeticalEntry(String id,
			String label, int maxlen, boolean required) {
		LogUtilities.logEntry("PsUtilities",
				"createAlphabeticalEntry( String id, String label, int maxlen, boolean required )", ")" );

		// Starts with empty text; the field is shaped by the calls below.
		WAlphabeticalEntry field = new WAlphabeticalEntry(id, "");
		// A maxlen of zero or less leaves the component's default maximum length in place.
		if (maxlen > 0) field.setMaxLength(maxlen);
		field.setSize(PsUtilities.PAGE_TEXTFIELD_SIZE);
		if (required) {
			// A required field gets both status 1 and the required flag; the plain text and
			// password entries below set only the status.
			field.setStatus(1);
			field.setIsRequired(true);
		}
		field.setLabel(label);
		field.setStyleInfo( PsUtilities.getTextEntryStyle() );

		LogUtilities.logExit("PsUtilities",
				"createAlphabeticalEntry( String id, String label, int maxlen, boolean required )", null);

		return field;
	}

	/**
	 * Generate a styled Wbutton
	 */
	public static WButton createButton(String id, String label, boolean submit) {
		LogUtilities.logEntry("PsUtilities", "createButton()",  id+", "+label );

		WButton field = new WButton(id, label);
		if (submit) {
			// Only a true value is passed on, so a false argument leaves the button's default
			// submit setting.
			field.setSubmit(submit);
		}
		field.setStyleInfo( PsUtilities.getButtonStyle() );

		LogUtilities.logExit("PsUtilities", "createButton()", null);
		return field;
	}

	/**
	 *
	 * Create default style for a WCheckBox
	 *
	 */
	public static WCheckBox createCheckBox( String id, String label, String text, boolean checked)
	{
		LogUtilities.logEntry("PsUtilities", "createCheckBox()",  id+", "+label );

		// The id is passed for both of the first two constructor arguments, followed by the text,
		// the label and the initial checked state.
		WCheckBox field = new WCheckBox( id, id, text, label, checked);
		field.setStyleInfo( PsUtilities.getCheckBoxStyle() );

		LogUtilities.logExit("PsUtilities", "createCheckBox()", null);
		return field;
	}

	/**
	 *
	 * Create default style for a WComboBox
	 *
	 */
	public static WComboBox createComboBox( String id, String label, DefaultExtendedListModel listModel)
	{
		LogUtilities.logEntry("PsUtilities", "createComboBox()",  id+", "+label );

		// The model is used as given, so later changes to it change the combo's choices.
		WComboBox field = new WComboBox(id, listModel);
		field.setLabel( label );
		field.setStyleInfo( PsUtilities.getComboBoxStyle() );

		LogUtilities.logExit("PsUtilities", "createComboBox()", null);
		return field;
	}	

	/**
	 * Create default style for a WComboBox with no contents
	 */
	public static WComboBox createComboBox(String id, String label) {
		LogUtilities.logEntry("PsUtilities",
				"createComboBox(String, String)", id + ", " + label);
		// Built with no model; the caller must supply the choices later.
		WComboBox field = new WComboBox();
		field.setID(id);
		field.setLabel(label);
		field.setStyleInfo(PsUtilities.getComboBoxStyle());
		LogUtilities.logExit("PsUtilities",
				"createComboBox(String, String)", id + ", " + label);
		return field;
	}	
	
	/**
	 * 
	 * Create default style for a WComboBox with list of strings
	 * 
	 */
	public static WComboBox createComboBox( String id, String label, Enumeration list)
	{
		LogUtilities.logEntry("PsUtilities", "createComboBox()",  id+", "+label );
		DefaultExtendedListModel dlm = new DefaultExtendedListModel();
		// Each element is cast to String, so an Enumeration holding any other type throws
		// ClassCastException; elements keep their order.
		while (list.hasMoreElements()){
			dlm.addElement((String)list.nextElement());
		}
		WComboBox field = new WComboBox(id, dlm);
		field.setLabel( label );
		field.setStyleInfo( PsUtilities.getComboBoxStyle() );

		LogUtilities.logExit("PsUtilities", "createComboBox()", null);
		return field;
	}	
	
	/**
	 * 
	 * Create default style for a WComboBox with list of objects that implements
	 * toString()
	 * 
	 */
	public static WComboBox createComboBox( String id, String label, Object[] list)
	{
		LogUtilities.logEntry("PsUtilities", "createComboBox(String,String,Object[])",  id+", "+label );
		Vector<String> v = new Vector<String>();
		// Converting with toString first lets the Enumeration overload's String cast succeed for
		// any object type; a null element throws NullPointerException here.
		for (int i = 0; i < list.length; i++){
			v.add(list[i].toString());
		}
		// Logging for this path is left to the overload, which logs its own entry and exit.
		return createComboBox (id,label,v.elements());
	}

	/**
	 *
	 * Provide default style for a text Component
	 *
	 */
	public static WTextComponent createDescriptionComponent(String label)
	{
		LogUtilities.logEntry("PsUtilities", "createDescriptionComponent()", label );
		// Gets the description style, which differs from the text-component style only by its
		// added color.
		WTextComponent field = new WTextComponent(label);
		field.setStyleInfo( PsUtilities.getDescriptionTextStyle() );
		LogUtilities.logExit("PsUtilities", "createDescriptionComponent()", null);
		return field;
	}	

	public static WDoubleTextEntry createDoubleTextEntry(String id, String label,
			int maxlen, boolean required) {
		LogUtilities.logEntry("PsUtilities",
				"createDoubleTextEntry",
				"(id,label,maxlen,required )");

		// Same shaping steps as createAlphabeticalEntry: optional max length, the shared width,
		// required status and flag, label, text-entry style.
		WDoubleTextEntry field = new WDoubleTextEntry(id, "");
		if (maxlen > 0) {
			field.setMaxLength(maxlen);
		}
		field.setSize(PsUtilities.PAGE_TEXTFIELD_SIZE);
		if (required) {
			field.setStatus(1);
			field.setIsRequired(true);
		}
		field.setLabel(label);
		field.setStyleInfo(PsUtilities.getTextEntryStyle());

		LogUtilities.logExit("PsUtilities",
				"createDoubleTextEntry()", null);

		return field;
	}

	public static WBoxLayout createEmptyLine() {
		// An empty vertical box whose only effect is its 20px top margin, used as vertical spacing
		// between components.
		WBoxLayout lineLayout = new WBoxLayout( "vertical" );
		AStyleInfo layoutStyle = new BaseSimpleLayoutStyleInfo();
		layoutStyle.setStyleValue( "lyt1", "margin-top", "20px" );
		lineLayout.setStyleInfo( layoutStyle );
		return lineLayout;
	}

	public static WHexTextEntry createHexTextEntry(String id, String label,
			int maxlen, boolean required) {
		LogUtilities.logEntry("PsUtilities",
				"createHexTextEntry",
				"(id,label,maxlen,required )");

		WHexTextEntry field = new WHexTextEntry(id, "");
		if (maxlen > 0) field.setMaxLength(maxlen);
		field.setSize(PsUtilities.PAGE_TEXTFIELD_SIZE);
		if (required) {
			field.setStatus(1);
			field.setIsRequired(true);
		}
		field.setLabel(label);
		field.setStyleInfo(PsUtilities.getTextEntryStyle());

		LogUtilities.logExit("PsUtilities",
				"createHexTextEntry()", null);

		return field;
	}

	public static WBoxLayout createHyperlinkLayout(ICommandListener listener, String text, Properties params, String textLabel) {
		LogUtilities.logEntry("PsUtilities", "createHyperlink()", null);

		// Create the layout
		WBoxLayout hyperlinkLayout = new WBoxLayout("vertical");

		// The parameters travel with the link to the given command listener; the link reuses the
		// text-entry style.
		WHyperlink hyperlink = new WHyperlink(listener, text, params);
		hyperlink.setStyleInfo(PsUtilities.getTextEntryStyle());
		// The label is added before the link, so in the vertical layout it sits above it.
		WTextComponent label = createTextComponent(textLabel);
		hyperlinkLayout.add(label);
		hyperlinkLayout.add(hyperlink);

		

		LogUtilities.logExit("PsUtilities", "createHyperlink()", null);

		return hyperlinkLayout;
	}

	/**
	 * This method generates an IP address input field
	 */
	public static WIPSingleTextEntry createIpTextEntry(String name,
			String label, boolean initialized, boolean required) {
		LogUtilities.logEntry("PsUtilities", "createIpTextEntry()",  name+", "+label );

		// The name is used both as the constructor argument and for setName; no width is set here.
		WIPSingleTextEntry  field = new WIPSingleTextEntry (name);
		field.setName( name );
		if (required){
			field.setRequired( true );
		}
		field.setLabel( label );
		field.setStyleInfo( PsUtilities.getTextEntryStyle() );
		field.setMaxLength(15);
		if (initialized){
			// When not initialized the field keeps whatever text the component starts with.
			field.setText ("0.0.0.0");
		}

		LogUtilities.logExit("PsUtilities", "createIpTextEntry()", null);
		return field;
	}

	public static WLICKeyTextEntry createLICKeyTextEntry(String id,
			String label, int groups, boolean required) {
		LogUtilities.logEntry("PsUtilities",
				"createLICKeyTextEntry",
				"(id,label,groups, required )");

		WLICKeyTextEntry field = new WLICKeyTextEntry(id, "");
		if (groups > 0) {
			// Five characters per group, four plus one more, so 3 groups give a max length and
			// width of 15; a count of zero or less skips all three settings and keeps the
			// component defaults.
			int size = groups * 4 + groups;
			field.setMaxLength(size);
			field.setSize(size);
			field.setNrGroups(groups);
		}
		if (required) {
			field.setStatus(1);
			field.setIsRequired(true);
		}
		field.setLabel(label);
		// Uses the monospace LIC style rather than the plain text-entry style.
		field.setStyleInfo(PsUtilities.getLICKeyTextEntryStyleInfo());

		LogUtilities.logExit("PsUtilities",
				"createLICKeyTextEntry()", null);

		return field;
	}

	/**
	 *
	 * Create default style for a WLabelComponent
	 *
	 */
	public static WLabelComponent createLabel(String id, String text)
	{
		LogUtilities.logEntry("PsUtilities", "createLabel()",  id+", "+text );

		// Built without arguments, then id, text and label style are set one by one.
		WLabelComponent label = new WLabelComponent();
		label.setID( id );
		label.setText( text );
		label.setStyleInfo( PsUtilities.getLabelStyle() );

		LogUtilities.logExit("PsUtilities", "createLabel()", null);
		return label;
	}

	public static WLongTextEntry createLongTextEntry(String id, String label,
			int maxlen, boolean required) {
		LogUtilities.logEntry("PsUtilities",
				"createLongTextEntry",
				"(id,label,maxlen,required )");

		// Same shaping steps as the other typed entries; only the component class differs.
		WLongTextEntry field = new WLongTextEntry(id, "");
		if (maxlen > 0) {
			field.setMaxLength(maxlen);
		}
		field.setSize(PsUtilities.PAGE_TEXTFIELD_SIZE);
		if (required) {
			field.setStatus(1);
			field.setIsRequired(true);
		}
		field.setLabel(label);
		field.setStyleInfo(PsUtilities.getTextEntryStyle());

		LogUtilities.logExit("PsUtilities",
				"createLongTextEntry()", null);

		return field;
	}

	public static WMessageBox createMessageBox() {
		LogUtilities.logEntry("PsUtilities",
				"createMessageBox()", null);
		WMessageBox m_message = new WMessageBox();
		// Message ids in the box get a help-link listener, and the close link is shown.
		m_message.setIDLinkListener(new ConsoleMessageHelpListener());
		m_message.setCloseLinkVisible(true);
		LogUtilities.logExit("PsUtilities",
				"createMessageBox()", null);
		return m_message;
	}

	public static WNumberTextEntry createNumberTextEntry(String id,
			String label, int maxlen, boolean required) {
		LogUtilities.logEntry("PsUtilities",
				"createNumberTextEntry",
				"(id,label,maxlen,required )");

		// Same shaping steps as the other typed entries.
		WNumberTextEntry field = new WNumberTextEntry(id, "");
		if (maxlen > 0) {
			field.setMaxLength(maxlen);
		}
		field.setSize(PsUtilities.PAGE_TEXTFIELD_SIZE);
		if (required) {
			field.setStatus(1);
			field.setIsRequired(true);
		}
		field.setLabel(label);
		field.setStyleInfo(PsUtilities.getTextEntryStyle());

		LogUtilities.logExit("PsUtilities",
				"createNumberTextEntry()", null);

		return field;
	}

	/**
	 *
	 * Create default style for a WTextEntry file that support
	 * password input (will display '*' rather than typed text)
	 *
	 */
	public static WTextEntry createPasswordTextEntry( String id, String label, int maxlen, boolean required)
	{
		LogUtilities.logEntry("PsUtilities", "createPasswordTextEntry()",  id+", "+label );

		WTextEntry field = new WTextEntry(id, "");
		// Password mode makes the browser mask typed characters.
		field.setPassword( true );
		if (maxlen>0) field.setMaxLength(maxlen);
		field.setSize(PsUtilities.PAGE_TEXTFIELD_SIZE);
		if (required) {
			// Only the status is set for a required password; the required flag is not.
			field.setStatus( 1 );
		}
		field.setLabel( label );
		field.setStyleInfo( PsUtilities.getPasswordTextEntryStyle() );

		LogUtilities.logExit("PsUtilities", "createPasswordTextEntry()", null);
		return field;
	}

	public static WPercentTextEntry createPercentTextEntry(String id,
			String label, int maxlen, boolean required) {
		LogUtilities.logEntry("PsUtilities",
				"createPercentTextEntry",
				"(id,label,maxlen,required )");

		// Same shaping steps as the other typed entries.
		WPercentTextEntry field = new WPercentTextEntry(id, "");
		if (maxlen > 0) {
			field.setMaxLength(maxlen);
		}
		field.setSize(PsUtilities.PAGE_TEXTFIELD_SIZE);
		if (required) {
			field.setStatus(1);
			field.setIsRequired(true);
		}
		field.setLabel(label);
		field.setStyleInfo(PsUtilities.getTextEntryStyle());

		LogUtilities.logExit("PsUtilities",
				"createPercentTextEntry()", null);

		return field;
	}

	public static WRadioButtonGroup createRadioButtonGroup(String id, Vector data) {
		LogUtilities.logEntry("PsUtilities", "createRadioButtonGroup()",  id );
		// The three overloads differ only in how the choices are given: Vector, list model or
		// array.
		WRadioButtonGroup field = new WRadioButtonGroup(id, data);
		field.setStyleInfo( PsUtilities.getRadioButtonGroupStyle() );

		LogUtilities.logExit("PsUtilities", "createRadioButtonGroup()", null);
		return field;
	}

	public static WRadioButtonGroup createRadioButtonGroup(String id, DefaultExtendedListModel data) {
		LogUtilities.logEntry("PsUtilities", "createRadioButtonGroup()",  id );
		
		WRadioButtonGroup field = new WRadioButtonGroup( id, data );
		field.setStyleInfo( PsUtilities.getRadioButtonGroupStyle() );

		LogUtilities.logExit("PsUtilities", "createRadioButtonGroup()", null);
		return field;
	}

	public static WRadioButtonGroup createRadioButtonGroup(String id, Object[] data) {
		LogUtilities.logEntry("PsUtilities", "createRadioButtonGroup()",  id );
		
		WRadioButtonGroup field = new WRadioButtonGroup( id, data);
		field.setStyleInfo( PsUtilities.getRadioButtonGroupStyle() );

		LogUtilities.logExit("PsUtilities", "createRadioButtonGroup()", null);
		return field;
	}	
	/**
	 *
	 * Create default style for a WTextEntry file that is readonly
	 *
	 */
	public static WTextEntry createReadOnlyTextEntry(String id, String label, int maxlen, boolean required)
	{
		LogUtilities.logEntry("PsUtilities", "createReadOnlyTextEntry()",  id+", "+label );

		// Inherits length, width, required status, label and style from createTextEntry; only the
		// read-only flag is added.
		WTextEntry field = PsUtilities.createTextEntry(id, label, maxlen, required);
		field.setReadOnly(true);

		return field;
	}

	/**
	 * Create default style for a WSelectionBox with no contents
	 */
	public static WSelectionBox createSelectionBox(String id, String label) {
		LogUtilities.logEntry("PsUtilities",
				"createSelectionBox(String, String)", id + ", " + label);
		// Built with no choices; the caller must fill it later.
		WSelectionBox field = new WSelectionBox();
		field.setID(id);
		field.setLabel(label);
		field.setStyleInfo(PsUtilities.getSelectionBoxStyle());
		LogUtilities.logExit("PsUtilities",
				"createSelectionBox(String, String)", id + ", " + label);
		return field;
	}

	public static WTextArea createTextArea(String id, String label, int rows, int columns)
	{
		LogUtilities.logEntry("PsUtilities", "createTextArea()",  id+", "+label );
		// Rows and columns set the visible size; no character limit is applied.
		WTextArea field = new WTextArea(id, rows, columns, label);
		field.setStyleInfo( PsUtilities.getTextAreaStyle() );
		
		LogUtilities.logExit("PsUtilities", "createTextArea()", null);

		return field;
	}

	public static WTextAreaWithCharsLimit createTextAreaWithLimit(String id, String label, int rows, int columns)
	{
		LogUtilities.logEntry("PsUtilities", "createTextAreaWithLimit()",  id+", "+label );
		WTextAreaWithCharsLimit field = new WTextAreaWithCharsLimit(id, rows, columns, label);
		// The limit equals the visible cell count, e.g. 5 rows by 40 columns allow 200 characters.
		field.setNrOfChars(rows*columns);
		field.setStyleInfo( PsUtilities.getTextAreaStyle() );
		
		LogUtilities.logExit("PsUtilities", "createTextAreaWithLimit()", null);

		return field;
	}
	
	/**
	 *
	 * Generate a Text label or description
	 *
	 */
	public static WTextComponent createTextComponent(String label)
	{
		LogUtilities.logEntry("PsUtilities", "createTextComponent()", label );
		// Uses the plain 10pt text style without the description color.
		WTextComponent field = new WTextComponent(label);
		field.setStyleInfo( PsUtilities.getTextComponentStyle() );
		LogUtilities.logExit("PsUtilities", "createTextComponent()", null);
		return field;
	}	

	/**
	 *
	 * Create default style for a WTextEntry file
	 *
	 */
	public static WTextEntry createTextEntry(String id, String label, int maxlen, boolean required)
	{
		LogUtilities.logEntry("PsUtilities", "createTextEntry()",  id+", "+label );

		// Starts empty; a maxlen of zero or less leaves the default maximum length.
		WTextEntry field = new WTextEntry(id, "");
		if (maxlen>0) field.setMaxLength(maxlen);
		field.setSize(PsUtilities.PAGE_TEXTFIELD_SIZE);
		if (required) {
			field.setStatus( 1 );
		}
		field.setLabel( label );
		field.setStyleInfo( PsUtilities.getTextEntryStyle() );

		LogUtilities.logExit("PsUtilities", "createTextEntry()", null);
		return field;
	}	

	/**
	 *
	 * Create default style for a WTimeChooser()
	 *
	 */
	public static WTimeChooser createTimeChooser(String id, String label)
	{
		LogUtilities.logEntry("PsUtilities", "createTimeChooser(String, String)", id+", "+label );
		// Built without arguments, then id, label and style are set.
		WTimeChooser field = new WTimeChooser();
		field.setID(id);
		field.setLabel(label);
		field.setStyleInfo( PsUtilities.getTimeChooserStyle() );
		LogUtilities.logExit("PsUtilities", "createTimeChooser(String, String)", id+", "+label);
		return field;
	}

	/**
	 *
	 * Hexadecimal string (digits and upper-case A-F) to int,
	 * returns -1 on any other character
	 *
	 */
	public static int hexStringToInt(String hexString)
	{
		LogUtilities.logEntry("PsUtilities", "hexStringToInt()",  hexString);

		// An empty string skips the loop and returns 0.
		int result = 0 ;
		for ( int stringIndex = 0 ; stringIndex < hexString.length(); stringIndex++)
		{
			char aChar = hexString.charAt( stringIndex );
			// Any character outside '0'-'9' and 'A'-'F' ends the scan with -1, including
			// lower-case letters, since 'a' sorts above 'F'.
			if ( ( aChar < '0') || ( ( aChar > '9') && ( ( aChar < 'A') || ( aChar > 'F') ) ) ) {
				result = -1 ;
				break;
			}
			if ( ( aChar >= '0') && ( aChar <= '9') )
			{
				// A digit becomes its value 0 to 9; after this step it is below '0', so the letter
				// test below cannot also fire.
				aChar -= '0' ;
			}
			if ( ( aChar >= 'A') && ( aChar <= 'F') )
			{
				// Letters map to 10 to 15: subtracting 'A' gives 0 to 5 and adding '\n', which has
				// the value 10, shifts that range up.
				aChar -= 'A';
				aChar += '\n';
			}
			// '\020' is an octal char literal with the value 16, so each digit shifts the total
			// one hex place; "1F" gives 1, then 1 * 16 + 15 = 31.
			result *= '\020';
			result += aChar;
		}
		LogUtilities.logExit("PsUtilities", "hexStringToInt()", result + "");
		return result;
	}

	/**
	 * Method intToHexString.
	 * @param value int the number to be converted to hex
	 * @param size int minimum number of digits of the hex number
	 * @return String String holding an HEX number w/ minimal size
	 */
	public static String intToHexString( int value, int size ) {
		// Integer.toHexString treats the value as unsigned, so -1 becomes "FFFFFFFF".
		String result = Integer.toHexString( value ).toUpperCase();
		// Pads with leading zeros up to size and never truncates: value 10 with size 4 gives
		// "000A", and a size at or below the digit count changes nothing.
		for ( int charIndex = result.length(); charIndex < size; charIndex++ ) {
			result = "0" + result;
		}
		return result;
	}

	/**
	 * Method longToHexString.
	 * @param value long the number to be converted to hex
	 * @param size int minimum number of digits of the hex number
	 * @return String String holding an HEX number w/ minimal size
	 */
	public static String longToHexString( long value, int size ) {
		// Same padding as intToHexString; a negative long gives sixteen hex digits.
		String result = Long.toHexString( value ).toUpperCase();
		for ( int charIndex = result.length(); charIndex < size; charIndex++ ) {
			result = "0" + result;
		}
		return result;
	}
	
    /**
     * Scans the box's messages in order and returns true for the first whose unique id exactly
     * equals messID.
     */
    public static boolean testMessageIDIsValid(WMessageBox box, String messID){
    	boolean ret = false;
    	// A null id is answered with false before the box is read.
    	if(messID == null){
    		return ret;
    	}
    	//messages
    	Iterator messIterator = box.getMessages();
    	while (messIterator.hasNext()) {
		   MessageInfo messageInfo = (MessageInfo) messIterator.next();
		   String currentMessID = messageInfo.getUniqueID();
		   // compareTo is case-sensitive, so ids differing only in case do not match.
		   if (currentMessID.compareTo(messID) == 0){
			   ret = true;
			   break;
		   }
		}
    	return ret;
    }
}
