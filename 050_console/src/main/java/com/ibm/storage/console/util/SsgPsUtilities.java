/*
 * Static helpers for a WCL-based web console. The component factories pair a WCL constructor with
 * a style getter, and each getter builds a new style object with 10pt font sizes. Other helpers
 * convert numbers and dates to and from locale-specific strings, join string lists, divide big
 * integers into locale text, and rename the manager ids in a facade config. The two response
 * senders render a WPage or a trigger result, save the facade's pages when a facade is given, and
 * write HTML with no-cache headers. The only shared state is three Class fields that
 * setWclFacadeSkin fills on first use through loadClass.
 */
package com.ibm.storage.console.util;

import com.ibm.psw.wcl.components.duallist.WDualList;
import com.ibm.psw.wcl.components.notebook.WNotebook;
import com.ibm.psw.wcl.components.table.WTable;
import com.ibm.psw.wcl.components.table.WTableColumn;
import com.ibm.psw.wcl.components.wizard.WWizard;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.config.FrameReloadManagerConfig;
import com.ibm.psw.wcl.core.config.PageManagerConfig;
import com.ibm.psw.wcl.core.config.ResLoaderManagerConfig;
import com.ibm.psw.wcl.core.config.TriggerManagerConfig;
import com.ibm.psw.wcl.core.config.WclConfig;
import com.ibm.psw.wcl.core.config.WclFacadeConfig;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WCheckBox;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WRadioButtonGroup;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IDocumentOutput;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.core.skin.ISkinManager;
import com.ibm.psw.wcl.core.skin.Skin;
import com.ibm.psw.wcl.core.trigger.IResult;
import com.ibm.psw.wcl.skins.base.BaseButtonStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseCheckBoxStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseComboBoxStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseMessageBoxStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseNotebookStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseRadioButtonGroupStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseSelectionBoxStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseSimpleLayoutStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseTableColumnStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseTextAreaStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseTextComponentStyleInfo;
import com.ibm.psw.wcl.skins.base.BaseTextEntryStyleInfo;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.gui.ConsoleMessageBox;
import com.ibm.storage.console.gui.WizardStepLayout;

import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;

  /**
   * Holds only static members. Every style getter here returns a new object on each call, so a
   * caller may change a returned style (as the bold factories do) without affecting other
   * components.
   */
  public class SsgPsUtilities  {

    //  Constants used for formatting WCL components on the page
    public static final int PAGE_TEXTFIELD_SIZE = 30;
    public static final int PAGE_NUMFIELD_SIZE = 8;
    /**
     * Used together with PAGE_TEXTAREA_ROWS as the size of each text area from createTextArea,
     * giving a grid of 3 rows by 53 columns.
     */
    public static final int PAGE_TEXTAREA_COLUMNS = 53;
    public static final int PAGE_TEXTAREA_ROWS = 3;
    /**
     * createEmptyLine turns this into a top margin, so each empty line adds a 20px band.
     */
    public static final int PAGE_LAYOUT_GAP = 20;
    public static final int PAGE_LAYOUT_SMALLGAP = 2;
    public static final int PAGE_LAYOUT_HORIZONTAL_GAP = 5;
    public static final int BUTTON_GAP = 10;
    /**
     * A percentage string rather than a pixel count, passed to setTabWidth in createNotebook.
     */
    public static final String NOTEBOOK_TABWIDTH = "20%";
    /**
     * createNotebook passes this to setTabHeight.
     */
    public static final int NOTEBOOK_HEIGHT = 300;
    /**
     * createWizard passes this as the step list height.
     */
    public static final int WIZARD_HEIGHT = 300;
    public static final int TABLE_PAGE_SIZE = 20;
    public static final int TABLE_SHORT_PAGE_SIZE = 10;

  /**
   * getCheckBoxStyle
   */
  public static AStyleInfo getCheckBoxStyle()
  {
    String method = "getCheckBoxStyle()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    // Sets the font size on two keys of a new check-box style. createCheckBox applies a separate
    // copy of this style to each check box.
    AStyleInfo style = new BaseCheckBoxStyleInfo();
    if(style != null)
    {
      style.setStyleValue("inp3", "font-size",   "10pt");
      style.setStyleValue("chk1", "font-size",   "10pt");
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return style;
  }

  /**
   * getComboBoxStyle
   */
  public static AStyleInfo getComboBoxStyle()
  {
    String method = "getComboBoxStyle()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    // Sets the font size on two keys of a new combo-box style. Every combo box factory here gets
    // its style through the Enumeration overload of createComboBox.
    AStyleInfo style = new BaseComboBoxStyleInfo();
    if(style != null)
    {
      style.setStyleValue("inp3", "font-size",   "10pt");
      style.setStyleValue("cb1",  "font-size",   "10pt");
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return style;
  }

  /**
   * getDescriptionTextStyle
   */
  public static AStyleInfo getDescriptionTextStyle()
  {
    String method = "getDescriptionTextStyle()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    // Sets the same 10pt size as getTextComponentStyle and adds the #336699 colour on the "txt"
    // key. createDescriptionComponent and createBoldDescriptionComponent use this style.
    AStyleInfo textStyle = new BaseTextComponentStyleInfo();
    if (textStyle != null)
    {
      textStyle.setStyleValue("txt", "font-size",    "10pt");
      textStyle.setStyleValue("txt", "color",        "#336699");
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return textStyle;
  }

  /**
   * Return the error page containing a messagebox with the passed message.
   *
   * @param cex
   *          contains the message to show in the messagebox
   *
   * @param locale
   *
   * @return WPage
   *
   */
  public static WPage getErrorPage(SsgConsoleException cex, Locale locale)
  {
    String method = "getErrorPage(SsgConsoleException,Locale)";
    // cex is dereferenced for the entry log before any other step, so it must not be null.
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,cex.getMessage());
    WPage docContainer = new WPage();
    // Vertical box layout holding the page content.
    WBoxLayout outerBox = new WBoxLayout("vertical");
    docContainer.add(outerBox);

    // Add the message box showing the error.
    ConsoleMessageBox errbox = new ConsoleMessageBox("com.ibm.storage.console.message.f2c_GuiFrameworkMessageResources_1tcpp9", locale);
    errbox.addMessage(cex);
    outerBox.add(errbox);

    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return docContainer;
  }



  /**
   * getMessageBoxStyle
   */
  public static AStyleInfo getMessageBoxStyle()
  {
    String method = "getMessageBoxStyle()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    // Sets the same two keys to 10pt as getButtonStyle does, but on a message-box style object.
    AStyleInfo style = new BaseMessageBoxStyleInfo();
    if(style != null)
    {
      style.setStyleValue("b1", "font-size",         "10pt");
      style.setStyleValue("b2", "font-size",         "10pt");
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return style;
  }

  /**
   * getNotebookStyle
   */
  public static AStyleInfo getNotebookStyle()
  {
    String method = "getNotebookStyle()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    // Sets two notebook keys to 10pt. createNotebook applies this style and then sets the tab size
    // from the class constants.
    AStyleInfo style = new BaseNotebookStyleInfo();
    if(style != null)
    {
      style.setStyleValue("nb7", "font-size",   "10pt");
      style.setStyleValue("nb2", "font-size",   "10pt");
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return style;
  }

  /**
   * Returns a Number object as represented by the passed String
   *
   * @param numstring
   *          String representing the number to create.
   *
   * @param locale
   *          Locale used to format number(e.g. 2,000.50 or 2.000,50).
   *
   * @return the parsed Number, or null if the String cannot be parsed
   */
  public static Number getNumber(String numstring, Locale locale)
  {
    try
    {
        // A new formatter is made for each call. parse reads from the start of the string and
        // stops at the first character it cannot use, so "12abc" gives 12, and only text with no
        // leading number, such as "abc", reaches the catch. In an English locale "2,000" gives a
        // Long and "2,000.50" gives a Double.
        NumberFormat nf = NumberFormat.getInstance(locale);
        return nf.parse(numstring);
   }
    catch(ParseException ex)
    {
        return null;
    }
  }

  /**
   * Return a String from the passed long according to the specified locale.
   *
   * @param longnumber
   *          long to get string for.
   *
   * @param locale
   *          Locale used to format number(e.g. 2,000.50 or 2.000,50).
   *
   * @return String representing the passed long according to the locale
   */
  public static String getNumberString(long longnumber, Locale locale)
  {
    try
    {
      // The locale's grouping separator is applied, so 2000 gives "2,000" in an English locale and
      // "2.000" in a German one.
      NumberFormat nf = NumberFormat.getInstance(locale);
      return nf.format(longnumber);
    }
    catch(java.lang.IllegalArgumentException ex)
    {
        return "";
    }
  }

  /**
   * Return a String from the passed double according to the specified locale.
   *
   * @param doublenumber
   *          double to get string for.
   *
   * @param locale
   *          Locale used to format number(e.g. 2,000.50 or 2.000,50).
   *
   * @return String representing the passed double according to the locale
   */
  public static String getNumberString(double doublenumber, Locale locale)
  {
    try
    {
      // The default instance keeps at most three fraction digits, so 2000.5 gives "2,000.5" and
      // 1.23456 rounds to "1.235" in an English locale.
      NumberFormat nf = NumberFormat.getInstance(locale);
      return nf.format(doublenumber);
    }
    catch(java.lang.IllegalArgumentException ex)
    {
        return "";
    }
  }

  /**
   * getRTextEntryStyle
   */
  public static AStyleInfo getRTextEntryStyle()
  {
    String method = "getRTextEntryStyle()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    // Starts from the complete text-entry style with its 10pt sizes and only adds right alignment
    // to the same five keys, so right-aligned entries keep the standard font size.
    AStyleInfo style = getTextEntryStyle();
    if(style != null)
    {
      style.setStyleValue("te1", "text-align",   "right");
      style.setStyleValue("te3", "text-align",   "right");
      style.setStyleValue("te2", "text-align",   "right");
      style.setStyleValue("te5", "text-align",   "right");
      style.setStyleValue("te4", "text-align",   "right");
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return style;
  }

  /**
   * getRadioButtonGroupStyle
   */
  public static AStyleInfo getRadioButtonGroupStyle()
  {
    String method = "getRadioButtonGroupStyle()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    // A single radio-group key is set to 10pt. Both createRadioButtonGroup overloads apply a new
    // copy of this style.
    AStyleInfo style = new BaseRadioButtonGroupStyleInfo();
    if(style != null)
    {
      style.setStyleValue("rbg1", "font-size",   "10pt");
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return style;
  }

  /**
   * getSelectionBoxStyle
   */
  public static AStyleInfo getSelectionBoxStyle()
  {
    String method = "getSelectionBoxStyle()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    // createDualList calls this once for each of its two selection boxes, so the boxes never share
    // a style object.
    AStyleInfo style = new BaseSelectionBoxStyleInfo();
    if(style != null)
    {
      style.setStyleValue("inp3", "font-size",   "10pt");
      style.setStyleValue("sb1", "font-size",    "10pt");
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return style;
  }

  /**
   * setTableStyle
   *   @param table
   */
  public static void setTableStyle(WTable table)
  {
    String method = "setTableStyle(WTable)";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    // The column count is read once. Columns added after this call keep whatever style they had,
    // so call this method after the column model is complete. table must not be null.
    int count = table.getColumnModel().getColumnCount();
    for(int i=0; i < count; i++ )
      {
        WTableColumn tc = table.getColumnModel().getColumn(i);
        // A new style object is made for each column, so the columns can be restyled one at a time
        // later.
        AStyleInfo colstyle = new BaseTableColumnStyleInfo();
        colstyle.setStyleValue("tcm1",  "font-size",   "10pt");
        colstyle.setStyleValue("tcm2",  "font-size",   "10pt");
        colstyle.setStyleValue("tcm1",  "text-align",  "left");
        colstyle.setStyleValue("tcm2",  "text-align",  "left");
        tc.setStyleInfo(colstyle);
       }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
  }

  /**
   * getTextAreaStyle
   */
  public static AStyleInfo getTextAreaStyle()
  {
    String method = "getTextAreaStyle()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    // Sets 10pt on the input key and on five text-area keys. createTextArea applies a new copy to
    // each area.
    AStyleInfo style = new BaseTextAreaStyleInfo();
    if(style != null)
    {
      style.setStyleValue("inp3", "font-size",   "10pt");
      style.setStyleValue("ta1", "font-size",    "10pt");
      style.setStyleValue("ta3", "font-size",    "10pt");
      style.setStyleValue("ta2", "font-size",    "10pt");
      style.setStyleValue("ta5", "font-size",    "10pt");
      style.setStyleValue("ta4", "font-size",    "10pt");
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return style;
  }

  /**
   * getTextComponentStyle
   */
  public static AStyleInfo getTextComponentStyle()
  {
    String method = "getTextComponentStyle()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    // This is the plain 10pt text style. createTextComponent and createBoldTextComponent build on
    // it, and the bold variant adds a font weight to its own copy.
    AStyleInfo textStyle = new BaseTextComponentStyleInfo();
    if (textStyle != null)
    {
      textStyle.setStyleValue("txt", "font-size",    "10pt");
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return textStyle;
  }

  /**
   * getTextEntryStyle
   */
  public static AStyleInfo getTextEntryStyle()
  {
    String method = "getTextEntryStyle()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    // Sets 10pt on the input key and on five text-entry keys. getRTextEntryStyle extends this same
    // set of keys with right alignment.
    AStyleInfo style = new BaseTextEntryStyleInfo();
    if(style != null)
    {
      style.setStyleValue("inp3", "font-size",   "10pt");
      style.setStyleValue("te1", "font-size",    "10pt");
      style.setStyleValue("te3", "font-size",    "10pt");
      style.setStyleValue("te2", "font-size",    "10pt");
      style.setStyleValue("te5", "font-size",    "10pt");
      style.setStyleValue("te4", "font-size",    "10pt");
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return style;
  }

  /**
   * getTextStyle
   */
  public static AStyleInfo getTextStyle()
  {
    String method = "getTextStyle()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    // Differs from getDescriptionTextStyle in that it also sets a font family and 3px padding
    // above and below the text.
    AStyleInfo textStyle = new BaseTextComponentStyleInfo();
    if (textStyle != null)
    {
      textStyle.setStyleValue("txt", "font-family", "Arial, Helvetica, sans-serif");
      textStyle.setStyleValue("txt", "font-size",    "10pt");
      textStyle.setStyleValue("txt", "color",        "#336699");
      textStyle.setStyleValue("txt", "padding-top",  "3px");
      textStyle.setStyleValue("txt", "padding-bottom","3px");
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return textStyle;
  }

  /**
   * Return a Date object as represented by the passed String
   *
   * @param datestr
   *          String representing the date to create.
   *
   * @param locale
   *          Locale used to format date.
   *
   * @return Date object representing the passed String according to the locale,
   *          or null if the String is null or cannot be parsed
   */
  public static Date getTime(String datestr, Locale locale)
  {
    if (datestr == null)
    {
      return null;
    }
    try
    {
        // Uses the MEDIUM date and MEDIUM time pattern of the locale, which is the pattern
        // getTimeString writes. Text from getTimeString for the same locale parses back here, with
        // the milliseconds lost. Text that does not match the pattern returns null through the
        // catch.
        DateFormat dfDefined = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
        return dfDefined.parse(datestr);
    }
    catch(ParseException ex)
    {
        return null;
    }
  }

 /**
  * Return a String from the passed date according to the specified locale.
  *
  * @param date
  *          Date to get string for.
  *
  * @param locale
  *          Locale used to format date.
  *
  * @return String representing the passed Date according to the locale using DateFormat.LONG
  */
  public static String getTimeLongString(Date date, Locale locale)
  {
    // date must not be null, because getTime is called on it before the try block. For example,
    // new Date(0) or any earlier instant returns an empty string.
    if(date.getTime() <= 0)  // Don't format 0 or less dates.
    {
        return "";
    }
    try
    {
        // No time zone is set on the formatter, so the JVM default time zone decides the hour
        // shown.
        DateFormat dfDefined = DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG,locale);
        return dfDefined.format(date);
   }
    catch(java.lang.IllegalArgumentException ex)
    {
        return "";
    }
  }

 /**
  * Return a String from the passed date according to the specified locale.
  *
  * @param date
  *          Date to get string for.
  *
  * @param locale
  *          Locale used to format date.
  *
  * @return String representing the passed Date according to the locale using DateFormat.MEDIUM
  */
  public static String getTimeString(Date date, Locale locale)
  {
    if(date.getTime() <= 0)  // Don't format 0 or less dates.
    {
        return "";
    }
    try
    {
        // Uses the same MEDIUM/MEDIUM pattern that getTime parses, so the two methods round-trip
        // for one locale.
        DateFormat dfDefined = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.MEDIUM,locale);
        return dfDefined.format(date);
    }
    catch(java.lang.IllegalArgumentException ex)
    {
        return "";
    }
  }

  //  Code for loading classes for styles
  private static Class buttonClass;
  /**
   * This field and the next cache the Class objects for WTable and WHyperlink, just as buttonClass
   * does for WButton. setWclFacadeSkin fills them on first use through loadClass, and they key the
   * skin's style lookups.
   */
  private static Class tableClass;
  private static Class hyperlinkClass;

  // Methods for producing WCL objects.
  /**
   * setWclFacadeSkin
   *   Sets default font sizes for buttons, tables and hyperlinks on the
   *   facade's current skin and hands the skin manager back to the facade.
   *
   */
  public static void setWclFacadeSkin(WclFacade facade, RenderingContext rc)
  {
    // Reads the current skin from the facade's skin manager, changes the style info held for three
    // component classes, and then writes the manager back at the end.
    ISkinManager sm = facade.getSkinManager(rc);
    Skin baseSkin = sm.getCurrentSkin();

    /**
     * This sets up the WButton defaults
     *
     */
    AStyleInfo style = baseSkin.getStyleInfo(buttonClass == null ? buttonClass = loadClass("com.ibm.psw.wcl.core.form.WButton") : buttonClass);
    // Only the font-size values on these keys are set. Other values held in the fetched style are
    // not touched by these calls.
    style.setStyleValue("b1","font-size", "10pt");
    style.setStyleValue("b2","font-size", "10pt");
    baseSkin.setStyleInfo(buttonClass == null ? buttonClass = loadClass("com.ibm.psw.wcl.core.form.WButton") : buttonClass, style);

    /**
     * This sets up the WTable defaults
     *
     */
    AStyleInfo tablestyle = baseSkin.getStyleInfo(tableClass == null ? tableClass = loadClass("com.ibm.psw.wcl.components.table.WTable") : tableClass);
    // Six table keys get the same 10pt size, so header, body and selected-row variants all match
    // the form fields.
    tablestyle.setStyleValue("tbl7","font-size","10pt");
    tablestyle.setStyleValue("tbl8","font-size","10pt");
    tablestyle.setStyleValue("tbl2","font-size","10pt");
    tablestyle.setStyleValue("tbls2","font-size","10pt");
    tablestyle.setStyleValue("tbl3","font-size","10pt");
    tablestyle.setStyleValue("tbls3","font-size","10pt");
    baseSkin.setStyleInfo(tableClass == null ? tableClass = loadClass("com.ibm.psw.wcl.components.table.WTable") : tableClass, tablestyle);

    /**
     * This sets up the hyperlink defaults
     *
     */
    AStyleInfo hyperlnkstyle = baseSkin.getStyleInfo(hyperlinkClass == null ? hyperlinkClass = loadClass("com.ibm.psw.wcl.core.markup.WHyperlink") : hyperlinkClass);
    hyperlnkstyle.setStyleValue("lnk1","font-size","10pt");
    baseSkin.setStyleInfo(hyperlinkClass == null ? hyperlinkClass = loadClass("com.ibm.psw.wcl.core.markup.WHyperlink") : hyperlinkClass, hyperlnkstyle);

    // Hands the skin manager back to the facade for this rendering context only after all three
    // styles have been updated.
    facade.setSkinManager(sm,rc);
  }

  /**
   * getWizardStepLayout
   */
  public static WizardStepLayout getWizardStepLayout()
  {
    return new WizardStepLayout();
  }

  /**
   * Create a bold WTextComponent with the passed label.  The boldness is achieved
   * by overriding the font weight to bold.  The font size and color are obtained
   * from the getDescriptionTextStyle so this will look like description
   * text but bolded.
   * @param label
   * @return WTextComponent containing the bolded passed label
   */
  public static WTextComponent createBoldDescriptionComponent(String label)
  {
    String method = "createBoldDescriptionComponent()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,label);
    WTextComponent field = new WTextComponent(label);
    AStyleInfo textStyle = SsgPsUtilities.getDescriptionTextStyle();
    // Changing the returned style in place affects only this component, because
    // getDescriptionTextStyle builds a new object on each call.
    textStyle.setStyleValue("txt","font-weight","bold");
    field.setStyleInfo(textStyle);
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return field;
  }

  /**
   * Create a bold WTextComponent with the passed label.  The boldness is achieved
   * by overriding the font weight to bold.  The font size is obtained
   * from the getTextComponentStyle so this will look like standard text
   * but bolded.
   * @param label
   * @return WTextComponent containing the bolded passed label
   */
  public static WTextComponent createBoldTextComponent(String label)
  {
    String method = "createBoldTextComponent()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,label);
    WTextComponent field = new WTextComponent(label);
    AStyleInfo textStyle = SsgPsUtilities.getTextComponentStyle();
    // Same approach as the description variant, but the starting style is the plain 10pt text
    // style, which has no colour.
    textStyle.setStyleValue("txt","font-weight","bold");
    field.setStyleInfo(textStyle);
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return field;
  }

  /**
   * createCheckBox
   */
  public static WCheckBox createCheckBox(String id, String label, String text, boolean checked)
  {
    String method = "createCheckBox()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,id + ", " + label);
    // A label or text made only of whitespace, such as "  ", is passed on as null, so the check
    // box gets no label or text rather than a blank one.
    if((label != null) && (label.trim().length() == 0))
      {
        label = null;
      }
    if((text != null) && (text.trim().length() == 0))
      {
        text = null;
      }
    // The id is passed in both of the first two constructor positions, and text comes before
    // label.
    WCheckBox field = new WCheckBox(id, id, text, label, checked);
    field.setStyleInfo(getCheckBoxStyle());
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return field;
  }

  /**
   * createComboBox
   */
  public static WComboBox createComboBox(String id, String label, Enumeration list)
  {
    String method = "createComboBox()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,id + ", " + label);
    Vector values = new Vector();
    // Each element is cast to String, so an enumeration that yields any other type throws
    // ClassCastException. The enumeration is used up by this loop and cannot be read again by the
    // caller.
    while (list.hasMoreElements())
    {
      values.add((String) list.nextElement());
    }
    WComboBox field = new WComboBox(id,values);
    field.setLabel(label);
    field.setStyleInfo(getComboBoxStyle());
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return field;
  }

  /**
   * createComboBox
   */
  public static WComboBox createComboBox(String id, String label, Object[] list)
  {
    String method = "createComboBox(String,String,Object[])";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,id + ", " + label);
    Vector v = new Vector();
    // Each element is converted with toString, so any object type is accepted before the call goes
    // to the Enumeration overload. A null element throws NullPointerException.
    for(int i=0; i<list.length; i++)
    {
      v.add(list[i].toString());
    }
    return createComboBox(id,label,v.elements());
  }

  /**
   * createDayComboBox
   */
  public static WComboBox createDayComboBox(String id, String label, Locale locale)
  {
    String method = "createDayComboBox()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,id + ", " + label);
    // The labels come from the console resource bundle for the given locale. The order is fixed,
    // and position 0 holds day 1, so a position is always one less than its day number.
    SsgConsoleResource msgutil = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources",locale);
    Vector dayList = new  Vector(31);
    dayList.add(msgutil.getMessage("COMMON_DAY_1"));
    dayList.add(msgutil.getMessage("COMMON_DAY_2"));
    dayList.add(msgutil.getMessage("COMMON_DAY_3"));
    dayList.add(msgutil.getMessage("COMMON_DAY_4"));
    dayList.add(msgutil.getMessage("COMMON_DAY_5"));
    dayList.add(msgutil.getMessage("COMMON_DAY_6"));
    dayList.add(msgutil.getMessage("COMMON_DAY_7"));
    dayList.add(msgutil.getMessage("COMMON_DAY_8"));
    dayList.add(msgutil.getMessage("COMMON_DAY_9"));
    dayList.add(msgutil.getMessage("COMMON_DAY_10"));
    dayList.add(msgutil.getMessage("COMMON_DAY_11"));
    dayList.add(msgutil.getMessage("COMMON_DAY_12"));
    dayList.add(msgutil.getMessage("COMMON_DAY_13"));
    dayList.add(msgutil.getMessage("COMMON_DAY_14"));
    dayList.add(msgutil.getMessage("COMMON_DAY_15"));
    dayList.add(msgutil.getMessage("COMMON_DAY_16"));
    dayList.add(msgutil.getMessage("COMMON_DAY_17"));
    dayList.add(msgutil.getMessage("COMMON_DAY_18"));
    dayList.add(msgutil.getMessage("COMMON_DAY_19"));
    dayList.add(msgutil.getMessage("COMMON_DAY_20"));
    dayList.add(msgutil.getMessage("COMMON_DAY_21"));
    dayList.add(msgutil.getMessage("COMMON_DAY_22"));
    dayList.add(msgutil.getMessage("COMMON_DAY_23"));
    dayList.add(msgutil.getMessage("COMMON_DAY_24"));
    dayList.add(msgutil.getMessage("COMMON_DAY_25"));
    dayList.add(msgutil.getMessage("COMMON_DAY_26"));
    dayList.add(msgutil.getMessage("COMMON_DAY_27"));
    dayList.add(msgutil.getMessage("COMMON_DAY_28"));
    dayList.add(msgutil.getMessage("COMMON_DAY_29"));
    dayList.add(msgutil.getMessage("COMMON_DAY_30"));
    dayList.add(msgutil.getMessage("COMMON_DAY_31"));
    Enumeration list = dayList.elements();
    WComboBox daysField = createComboBox(id, label, list);
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return daysField;
  }

  /**
   * createDescriptionComponent
   */
  public static WTextComponent createDescriptionComponent(String label)
  {
    String method = "createDescriptionComponent()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,label);
    WTextComponent field = new WTextComponent(label);
    // The text gets the 10pt size and the #336699 colour from getDescriptionTextStyle.
    // createTextComponent uses the same size without the colour.
    field.setStyleInfo(getDescriptionTextStyle());
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return field;
  }

  /**
   * createDualList
   */
  public static WDualList createDualList(Object[] leftopts, Object[] rightopts)
  {
    String method = "createDualList()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    WDualList field = new WDualList(leftopts, rightopts);
    // Each of the two selection boxes and four buttons gets its own new style object, so restyling
    // one of them later does not affect the others.
    field.getLeftSelectionBox().setStyleInfo(getSelectionBoxStyle());
    field.getRightSelectionBox().setStyleInfo(getSelectionBoxStyle());
    field.getOkButton().setStyleInfo(getButtonStyle());
    field.getCancelButton().setStyleInfo(getButtonStyle());
    field.getAddButton().setStyleInfo(getButtonStyle());
    field.getRemoveButton().setStyleInfo(getButtonStyle());
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return field;
  }

  /**
   * createEmptyLine
   */
  public static WBoxLayout createEmptyLine()
  {
    // An empty vertical box whose only visible effect is its top margin. For example,
    // PAGE_LAYOUT_GAP of 20 becomes the value "20px".
    WBoxLayout lineLayout = new WBoxLayout("vertical");
    AStyleInfo layoutStyle = new BaseSimpleLayoutStyleInfo();
    layoutStyle.setStyleValue("lyt1", "margin-top", PAGE_LAYOUT_GAP + "px");
    lineLayout.setStyleInfo(layoutStyle);
    return lineLayout;
  }

  /**
   * createHourComboBox
   */
  public static WComboBox createHourComboBox(String id, String label, Locale locale)
  {
    String method = "createHourComboBox()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,id + ", " + label);
    // Labels come from the locale's resource bundle. Hours start at 0, so a position in the list
    // equals the hour of day, from 0 to 23.
    SsgConsoleResource msgutil = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources",locale);
    Vector hourList = new Vector(24);
    hourList.add(msgutil.getMessage("COMMON_HOUR_0"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_1"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_2"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_3"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_4"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_5"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_6"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_7"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_8"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_9"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_10"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_11"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_12"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_13"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_14"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_15"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_16"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_17"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_18"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_19"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_20"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_21"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_22"));
    hourList.add(msgutil.getMessage("COMMON_HOUR_23"));
    Enumeration list = hourList.elements();
    WComboBox hoursField = createComboBox(id, label, list);
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return hoursField;
  }

  /**
   * createMonthComboBox
   */
  public static WComboBox createMonthComboBox(String id, String label, Locale locale)
  {
    String method = "createMonthComboBox()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,id + ", " + label);
    // Position 0 holds January and position 11 holds December, which matches the zero-based month
    // numbers of java.util.Calendar.
    SsgConsoleResource msgutil = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources",locale);
    Vector monthList = new Vector(12);
    monthList.add(msgutil.getMessage("COMMON_JAN"));
    monthList.add(msgutil.getMessage("COMMON_FEB"));
    monthList.add(msgutil.getMessage("COMMON_MAR"));
    monthList.add(msgutil.getMessage("COMMON_APR"));
    monthList.add(msgutil.getMessage("COMMON_MAY"));
    monthList.add(msgutil.getMessage("COMMON_JUN"));
    monthList.add(msgutil.getMessage("COMMON_JUL"));
    monthList.add(msgutil.getMessage("COMMON_AUG"));
    monthList.add(msgutil.getMessage("COMMON_SEP"));
    monthList.add(msgutil.getMessage("COMMON_OCT"));
    monthList.add(msgutil.getMessage("COMMON_NOV"));
    monthList.add(msgutil.getMessage("COMMON_DEC"));
    Enumeration list = monthList.elements();
    WComboBox monthField = createComboBox(id, label, list);
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return monthField;
  }

  /**
   * createRTextEntry
   */
  public static WTextEntry createRTextEntry(String id, String label, int maxlen, boolean required)
  {
    String method = "createRTextEntry()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,id + ", " + label);
    // Builds a normal text entry first and then replaces its style with the right-aligned one. The
    // replacement already holds every text-entry font setting, so only the alignment changes.
    WTextEntry field = SsgPsUtilities.createTextEntry(id, label, maxlen, required);
    field.setStyleInfo(getRTextEntryStyle());
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return field;
  }

  /**
   * createRadioButtonGroup
   */
  public static WRadioButtonGroup createRadioButtonGroup(String id, Vector data)
  {
    String method = "createRadioButtonGroup()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,id);
    // The Vector and Object[] overloads differ only in the data type passed to the
    // WRadioButtonGroup constructor. Both apply the same style.
    WRadioButtonGroup field = new WRadioButtonGroup(id, data);
    field.setStyleInfo(getRadioButtonGroupStyle());
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return field;
  }

  /**
   * createRadioButtonGroup
   */
  public static WRadioButtonGroup createRadioButtonGroup(String id, Object[] data)
  {
    String method = "createRadioButtonGroup()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,id);
    WRadioButtonGroup field = new WRadioButtonGroup(id, data);
    field.setStyleInfo(getRadioButtonGroupStyle());
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return field;
  }

  /**
   * createStorageCapacityComboBox
   * Creates a storage capacity unit comboBox based on the passed locale.
   */
  public static WComboBox createStorageCapacityComboBox(String id, String label, Locale locale)
  {
    String method = "createStorageCapacityComboBox()";
    SsgLogUtilities.logEntry("SsgPsUtilities",method,id + ", " + label);
    SsgConsoleResource msgutil = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources",locale);
    // Positions 0 to 3 hold the localized short names for MB, GB, TB and PB, in ascending order of
    // size.
    Vector unitList = new Vector(4);
    unitList.add(msgutil.getMessage("COMMON_CAPACITY_SHORT_MB"));
    unitList.add(msgutil.getMessage("COMMON_CAPACITY_SHORT_GB"));
    unitList.add(msgutil.getMessage("COMMON_CAPACITY_SHORT_TB"));
    unitList.add(msgutil.getMessage("COMMON_CAPACITY_SHORT_PB"));
    Enumeration list = unitList.elements();
    WComboBox unitsField = createComboBox(id, label, list);
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return unitsField;
  }

  /**
   * createTextArea
   */
  public static WTextArea createTextArea(String id, String label, boolean required)
  {
    String method = "createTextArea()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,id + ", " + label);
    // Rows and columns come from the page constants, giving a 3 by 53 area.
    WTextArea field = new WTextArea(id, PAGE_TEXTAREA_ROWS, PAGE_TEXTAREA_COLUMNS);
    if(required)
    {
      // setStatus(1) is applied only when the field is required. Optional areas keep the status
      // they were constructed with.
      field.setStatus(1);
    }
    field.setLabel(label);
    field.setStyleInfo(getTextAreaStyle());
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return field;
  }

  /**
   * createTextComponent
   */
  public static WTextComponent createTextComponent(String label)
  {
    String method = "createTextComponent()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,label);
    WTextComponent field = new WTextComponent(label);
    field.setStyleInfo(getTextComponentStyle());
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return field;
  }

  /**
   * createTextEntry
   */
  public static WTextEntry createTextEntry(String id, String label, int maxlen, boolean required)
  {
    String method = "createTextEntry()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,id + ", " + label);
    // The entry starts with an empty value. A maxlen of zero or less skips setMaxLength, so the
    // component keeps its own default.
    WTextEntry field = new WTextEntry(id,"");
    if(maxlen > 0)
    {
      field.setMaxLength(maxlen);
    }
    // Every entry gets the display width of 30 characters, whatever its maximum length.
    field.setSize(PAGE_TEXTFIELD_SIZE);
    if(required)
    {
      field.setStatus(1);
    }
    field.setLabel(label);
    field.setStyleInfo(getTextEntryStyle());
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return field;
  }

  /**
   * createYearComboBox
   */
  public static WComboBox createYearComboBox(String id, String label)
  {
    String method = "createYearComboBox()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,id + ", " + label);
    // Uses the default calendar's current year Y and lists 15 years from Y-7 to Y+7 in ascending
    // order, with Y at position 7.
    Calendar rightNow = Calendar.getInstance();
    int year = rightNow.get(Calendar.YEAR);
    Vector yearList = new Vector(15);
    yearList.add(String.valueOf(year - 7));
    yearList.add(String.valueOf(year - 6));
    yearList.add(String.valueOf(year - 5));
    yearList.add(String.valueOf(year - 4));
    yearList.add(String.valueOf(year - 3));
    yearList.add(String.valueOf(year - 2));
    yearList.add(String.valueOf(year - 1));
    yearList.add(String.valueOf(year));
    yearList.add(String.valueOf(year + 1));
    yearList.add(String.valueOf(year + 2));
    yearList.add(String.valueOf(year + 3));
    yearList.add(String.valueOf(year + 4));
    yearList.add(String.valueOf(year + 5));
    yearList.add(String.valueOf(year + 6));
    yearList.add(String.valueOf(year + 7));
    Enumeration list = yearList.elements();
    WComboBox yearField = createComboBox(id, label, list);
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return yearField;
  }

  /**
   * debugPage
   */
  public static void debugPage(RenderingContext rc, WPage page)
  {
    String method = "debugPage(RenderingContext, WPage)";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,page != null ? page.getID() : null);
    try
    {
      if (page != null)
      {
        // Renders the page for the context and prints the markup to standard output only when the
        // output is a document. Any other output type prints nothing. Exceptions are printed
        // rather than thrown, so the caller always continues. A null page is skipped.
        IOutput output = page.getOutput(rc);
        if (output instanceof IDocumentOutput)
        {
  	      ((IDocumentOutput)output).serializeDocument(System.out);
        }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
  }

  /**
   * Divides two numbers returning a String containing the result according
   * to the passed locale.
   *
   * @param dividend
   * @param divisor
   * @param precision  This represents the maximum number of digits after the decimal.
   * @param locale
   *
   * @return String containing the quotient according to the passed locale,
   *          null is returned if an exception occurs.
   */
  public static String divide(BigInteger dividend, BigInteger divisor, int precision, Locale locale)
  {
    String method = "divide(BigInteger, BigInteger, int, Locale)";
    // dividend, divisor and locale are turned into strings for the entry log before the try block,
    // so each of them must be non-null.
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,dividend.toString() + ", " + divisor.toString() + ", " + precision + ", " + locale.toString());
    String quotstr = null;
    try
    {
      // Rounds the exact quotient half-up to precision decimal places. For example, 10/3 with
      // precision 2 gives 3.33 and 2/3 gives 0.67. A zero divisor throws ArithmeticException,
      // which the catch below handles.
      BigDecimal quotient = (new BigDecimal(dividend)).divide(new BigDecimal(divisor), precision, BigDecimal.ROUND_HALF_UP);
      // The quotient goes through a double and then through getNumberString, which prints at most
      // three fraction digits. So 1/3 with precision 5 is computed as 0.33333 but printed as
      // "0.333".
      quotstr = SsgPsUtilities.getNumberString(quotient.doubleValue(),locale);

    }
    catch (Exception exp)
    {
        // Any failure, including division by zero, is logged, and the method returns null instead
        // of throwing.
        SsgLogUtilities.logSSG("SsgPsUtilities",method,"dividing error-returning null, error was:" + exp.getMessage());
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,quotstr);
    return quotstr;
  }

  /**
   * fixWclFacadeConfig
   *
   * Appends idsuffix to the ids of the trigger, frame reload, resource loader
   * and page managers, re-registers their configs under the new ids and sets
   * the trigger manager path to urlbase.
   *
   */
  public static void fixWclFacadeConfig(WclFacadeConfig facadeConfig, String idsuffix, String urlbase)
  {
    // The same four steps are applied to each manager. First the suffix is appended to the old id.
    // Then the config's ref id and scope id are set to the new id, and the config is moved in the
    // WclConfig map from the old key to the new one. Finally the facade config is pointed at the
    // new id.
    WclConfig wclConfig = facadeConfig.getWclConfig();
    String tmid = facadeConfig.getTriggerManagerId();
    // For example, trigger manager id "tm" with suffix "_a" becomes "tm_a". Calling the method a
    // second time on the same config appends the suffix again and gives "tm_a_a".
    String newtmid = tmid + idsuffix;
    TriggerManagerConfig tmconfig = facadeConfig.getTriggerManagerConfig();
    tmconfig.setRefId(newtmid);
    tmconfig.setScopeId(newtmid);
    // Only the trigger manager is given a path. The other three managers keep their existing
    // paths.
    tmconfig.setPath(urlbase);
    HashMap tms = wclConfig.getTriggerMgrs();
    // The old key is removed before the new one is added, so the map keeps one entry for this
    // manager, stored under its new id.
    tms.remove(tmid);
    tms.put(newtmid,tmconfig);
    facadeConfig.setTriggerManagerId(newtmid);

    String frmid = facadeConfig.getFrameReloadManagerId();
    String newfrmid = frmid + idsuffix;
    FrameReloadManagerConfig frmconfig = facadeConfig.getFrameReloadManagerConfig();
    frmconfig.setRefId(newfrmid);
    frmconfig.setScopeId(newfrmid);
    HashMap frms = wclConfig.getFrmReloadMgrs();
    frms.remove(frmid);
    frms.put(newfrmid,frmconfig);
    facadeConfig.setFrameReloadManagerId(newfrmid);

    String rlmid = facadeConfig.getResLoaderManagerId();
    String newrlmid = rlmid + idsuffix;
    ResLoaderManagerConfig rlmconfig = facadeConfig.getResLoaderManagerConfig();
    rlmconfig.setRefId(newrlmid);
    rlmconfig.setScopeId(newrlmid);
    HashMap rlms = wclConfig.getResloaderMgrs();
    rlms.remove(rlmid);
    rlms.put(newrlmid,rlmconfig);
    facadeConfig.setResLoaderManagerId(newrlmid);

    String pmid = facadeConfig.getPageManagerId();
    String newpmid = pmid + idsuffix;
    PageManagerConfig pmconfig = facadeConfig.getPageManagerConfig();
    pmconfig.setRefId(newpmid);
    pmconfig.setScopeId(newpmid);
    HashMap pms = wclConfig.getPageMgrs();
    pms.remove(pmid);
    pms.put(newpmid,pmconfig);
    facadeConfig.setPageManagerId(newpmid);
    facadeConfig.setPageManagerId(newpmid);
  }

  /**
   * Formats a list of Strings as begin + string 1 + internal + string 2 + internal .. string N + end.
   */
  public static final String formatList(String array[], String begin, String internal, String end)
  {
      // begin and end are written even for an empty array. With "[", "," and "]", an empty array
      // gives "[]" and {"a","b"} gives "[a,b]".
      StringBuffer sb = new StringBuffer(begin);
      if (array.length > 0)
      {
        sb.append(array[0]);
      }
      // The loop starts at index 1 because the first element was appended above without a
      // separator, which keeps the separator only between elements.
      for (int i = 1; i < array.length; i++)
      {
        sb.append(internal);
        sb.append(array[i]);
      }
      sb.append(end);
      return sb.toString();
  }

  /**
   * Formats a list of Strings as : string 1 + internal + string 2 + internal .. string N
   */
  public static final String formatList(String array[], String internal)
  {
      // An empty array gives an empty string, and {"a","b","c"} with ", " gives "a, b, c". Null
      // elements after the first are appended as the text "null".
      if (array.length < 1) return "";
      StringBuffer sb = new StringBuffer(array[0]);
      for (int i = 1; i < array.length; i++)
      {
        sb.append(internal);
        sb.append(array[i]);
      }
      return sb.toString();
  }

  /**
   * Formats a list of Strings from the iterator as begin + string 1 + internal + string 2 + internal .. string N + end.
   */
  public static final String formatList(Iterator iterator, String begin, String internal, String end)
  {
      StringBuffer sb = new StringBuffer(begin);
      if (iterator.hasNext())
      {
        // Elements are converted with toString, so a null element throws NullPointerException
        // here, unlike the array form. The iterator is used up by the call.
        sb.append(iterator.next().toString());
      }
      while (iterator.hasNext())
      {
        sb.append(internal);
        sb.append(iterator.next().toString());
      }
      sb.append(end);
      return sb.toString();
  }

  /**
   * Formats a list of Strings from the iterator as : string 1 + internal + string 2 + internal .. string N
   */
  public static final String formatList(Iterator iterator, String internal)
  {
      // An empty iterator gives an empty string. Otherwise the first element starts the buffer and
      // each later element is preceded by the separator.
      if (!iterator.hasNext()) return "";
      StringBuffer sb = new StringBuffer(iterator.next().toString());
      while (iterator.hasNext())
      {
        sb.append(internal);
        sb.append(iterator.next().toString());
      }
      return sb.toString();
  }

  /**
   * Returns an AStyleInfo for button styles.
   */
  public static AStyleInfo getButtonStyle()
  {
    String method = "getButtonStyle()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    // Sets two button keys to 10pt on a new object. createButton and createDualList apply a
    // separate copy to each button.
    AStyleInfo style = new BaseButtonStyleInfo();
    if(style != null)
    {
      style.setStyleValue("b1", "font-size",         "10pt");
      style.setStyleValue("b2", "font-size",         "10pt");
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return style;
  }

  /**
   * Creates a button
   */
  public static WButton createButton(String id, String label, boolean submit)
  {
    String method = "createButton()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,id + ", " + label);
    WButton field = new WButton(id, label);
    if(submit)
      {
        // setSubmit is called only when submit is true. Otherwise the button keeps its constructed
        // default.
        field.setSubmit(true);
      }
    field.setStyleInfo(getButtonStyle());
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return field;
  }

  /**
   * Creates a notebook
   */
  public static WNotebook createNotebook()
  {
    String method = "createNotebook()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
     WNotebook field = new WNotebook();
     field.setStyleInfo(getNotebookStyle());
     // The tab size comes from the class constants, 300 high and "20%" wide.
     field.setTabHeight(NOTEBOOK_HEIGHT);
     field.setTabWidth(NOTEBOOK_TABWIDTH);
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return field;
  }

  /**
   * Creates a table
   */
  public static WTable createTable()
  {
    String method = "createTable()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    // No style is applied here. setTableStyle styles the columns once they have been added. The
    // footer and toolbar are both switched off.
    WTable table = new WTable(null, null, 8);
    table.setSelectionMode(-1);
    table.setFooterVisible(false);
    table.setToolbarVisible(false);
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return table;
  }

  /**
   * Creates a wizard
   */
  public static WWizard createWizard()
  {
    String method = "createWizard()";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
     WWizard field = new WWizard();
     field.setStepListHeight(WIZARD_HEIGHT);
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
    return field;
  }

  /**
   * sendPageToResponse
   *
   */
  public static void sendPageToResponse(RenderingContext rc, WPage wpage, WclFacade wclFacade) throws IOException, RendererException
  {
    String method = "sendPageToResponse(RenderingContext,WPage)";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,wpage != null ? wpage.getID() : null);
    HttpServletResponse response = rc.getResponse();
    boolean savePages = false;
    // The flag also records whether a save is still pending. It is cleared only after a successful
    // saveAllPages.
    if(wclFacade != null) // pages are saved only when a facade is given
    {
      savePages = true;
    }

    try
    {
      if (wpage != null)
      {
        // The output is obtained first and the facade pages are saved next, both before any part
        // of the response is written.
        IOutput output = wpage.getOutput(rc);
        if(savePages)
        {
          try
          {
              wclFacade.saveAllPages(rc);
              // If saveAllPages throws, the exception is printed and the flag stays set, so the
              // save is tried once more after the response has been written.
              savePages = false;

          }
          catch(Exception e)
          {
              e.printStackTrace();
          }
        }
        if (output instanceof IDocumentOutput)
        {
          //  set response content type and other headers.
          response.setContentType("text/html; charset=UTF-8");
          // Each caching header is set only when it is absent, so a value a caller set earlier is
          // kept.
          if(!response.containsHeader("Pragma"))
          {
            response.setHeader("Pragma", "no-cache");  // Force no cache.
          }
          if(!response.containsHeader("Cache-Control"))
          {
            response.setHeader("Cache-Control", "no-store");  // Force no cache.
          }
          if(!response.containsHeader("Expires"))
          {
            response.setHeader("Expires", "0");  // Force no cache.
          }

          // The content type and headers are set before getWriter and serialization, because a
          // servlet response cannot change them once it is committed.
          Writer respOut = response.getWriter();
          ((IDocumentOutput)output).serializeDocument(respOut);
        }
        else
        {
          // Output that is not a document is reported through throwUnexpectedError, and no content
          // type or headers are written for it.
          SsgLogUtilities.throwUnexpectedError("SsgPsUtilities",method,"Invalid document.",null);
        }
      }
      else
      {
        SsgLogUtilities.throwUnexpectedError("SsgPsUtilities",method,"Cannot build the wpage.",null);
      }
    }
    catch (IOException ex)
    {
      // IOException is rethrown unchanged. Leaving here skips the retry save below, and so does
      // any other exception that escapes the try block.
      throw ex;
    }
    // Runs only when a facade was given and the first save did not succeed.
    if(savePages)
    {
      try
      {
          wclFacade.saveAllPages(rc);
          savePages = false;

      }
      catch(Exception e)
      {
          e.printStackTrace();
      }
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
  }

  /**
   * sendResultToResponse
   *
   */
  public static void sendResultToResponse(TriggerContext tc, RenderingContext rc, IResult result, WclFacade wclFacade) throws IOException, RendererException
  {
    String method = "sendResultToResponse(RenderingContext,IResult)";
    SsgLogUtilities.logEntrySSG("SsgPsUtilities",method,null);
    HttpServletResponse response = rc.getResponse();
    boolean savePages = false;
    if(wclFacade != null) // pages are saved only when a facade is given
    {
      savePages = true;
    }

    try
    {
      if (result != null)
      {
        // When the result reports that its response is already handled, nothing is rendered or
        // written. Because savePages is still set in that case, the pages are saved once after the
        // try block.
        if (!result.isResponseHandled())
        {
          IOutput output = result.getOutput(rc);
          if(savePages)
          {
            try
            {
                wclFacade.saveAllPages(rc);
                savePages = false;

            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
          }
          if (output instanceof IDocumentOutput)
          {
            //  set response content type and other headers.
            response.setContentType("text/html; charset=UTF-8");
            // Same header rules as in sendPageToResponse: each caching header is set only if
            // absent, and all headers are set before the writer is obtained.
            if(!response.containsHeader("Pragma"))
            {
              response.setHeader("Pragma", "no-cache");  // Force no cache.
            }
            if(!response.containsHeader("Cache-Control"))
            {
              response.setHeader("Cache-Control", "no-store");  // Force no cache.
            }
            if(!response.containsHeader("Expires"))
            {
              response.setHeader("Expires", "0");  // Force no cache.
            }

            Writer respOut = response.getWriter();
            ((IDocumentOutput)output).serializeDocument(respOut);
          }
          else
          {
            // A non-document result that holds a WPage is answered with a redirect to that page's
            // URL for the trigger context, encoded through the rendering context. Any other
            // component leaves the response unwritten.
            Object object = result.getComponent();
            if(object instanceof WPage)
            {
              response.sendRedirect(rc.encodeRedirectURL(((WPage)result.getComponent()).getURL(tc)));
            }
          }
        }
      }
      else
      {
        // A null result is reported through throwUnexpectedError, and no save is attempted before
        // that call.
        SsgLogUtilities.throwUnexpectedError("SsgPsUtilities",method,"Cannot build the wpage.",null);
      }
    }
    catch (IOException ex)
    {
      throw ex;
    }
    // Runs when the earlier save failed, and also when the result had already handled its response
    // and no save was tried yet.
    if(savePages)
    {
      try
      {
          wclFacade.saveAllPages(rc);
          savePages = false;

      }
      catch(Exception e)
      {
          e.printStackTrace();
      }
    }
    SsgLogUtilities.logExitSSG("SsgPsUtilities",method,null);
  }

  /**
   * loadClass
   *
   *   If there is a major failure to load a class needed for the style information,
   *   then that is a severe problem.
   */
  static Class loadClass(String className)
  {
    try
    {
      // A missing class becomes NoClassDefFoundError, which is an Error. Callers such as
      // setWclFacadeSkin therefore need no catch, and catch (Exception) blocks do not swallow the
      // failure.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }
 } // end SsgPsUtilities.java
