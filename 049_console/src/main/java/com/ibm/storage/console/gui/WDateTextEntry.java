/*
 * Text entry field that holds a date in a java.text.DateFormat style and locale, and rewrites any
 * text it is given into that format. Text passed to setText is parsed with the current formatter
 * and, if it parses, replaced by the formatter's own rendering of the date. setCurrentStyle and
 * setLocale parse with the old formatter before switching, so the shown date carries over to the
 * new format. A DateValidator, added once by every constructor chain, re-parses submitted text,
 * sets the owner's result code, and posts or withdraws a BAD_DATE_FORMAT message on the single
 * registered consumer, tracking it through messID.
 */
package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.ClassValidator;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.adaptor.IConsoleMessageConsumer;
import com.ibm.storage.console.adaptor.IConsoleMessageProducer;
import com.ibm.storage.console.util.LogUtilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class WDateTextEntry extends WTextEntry implements IConsoleMessageProducer {
  /**
   * Checks submitted text against the owner's current formatter, so a later style or locale change
   * also changes what is accepted.
   */
  private static class DateValidator extends ClassValidator {
    private final WDateTextEntry owner;

    private DateValidator(WDateTextEntry owner) {
      super();
      this.owner = owner;
    }

    /**
     * The value must be a String or null, or the cast below throws ClassCastException. Null or
     * blank text counts as valid and clears any earlier date message.
     */
    public boolean validate(TriggerContext tc, WComponent comp, Object object) {
      LogUtilities.logEntry(this, "validate()", null);
      boolean valid = true;
      owner.setValidationResultCode(WComponentValidatorConstants.VALIDATE_OK);
      String datetext = (String) object;

      if (datetext != null && !datetext.trim().equals("")) {
        try {
          // DateFormat.parse may stop before the end of the string, so text with trailing
          // characters after a valid date still passes.
          owner.formater.parse(datetext);
        } catch (ParseException pe) {
          if (owner.crtconsumer != null) {
            ConsoleMessage mess = new ConsoleMessage("BAD_DATE_FORMAT");
            // The previous messID is passed back to addMessage and the returned id is stored, so
            // repeated failures reuse one message slot instead of adding a new one each time.
            owner.messID = owner.crtconsumer.addMessage(mess, owner.messID);
          }

          owner
              .setValidationResultCode(WComponentValidatorConstants.VALIDATE_FORMAT);

          return false;
        }
      } else {
        valid = true;
      }

      // Reached only on success; the earlier error message, if any, is withdrawn and messID is
      // cleared so a later failure starts fresh.
      if (owner.crtconsumer != null && owner.messID != null) {
        owner.crtconsumer.removeMessage(owner.messID);
        owner.messID = null;
      }

      LogUtilities.logExit(this, "validate()", null);
      return valid;
    }
  }

  /**
   * Only one consumer is held; addConsumer ignores further consumers until this one is removed.
   */
  IConsoleMessageConsumer crtconsumer = null;
  String errorsLabel = "";
  String messID = null;

  int validationResultCode = WComponentValidatorConstants.VALIDATE_OK;
  /**
   * These values are the style codes of java.text.DateFormat (FULL 0, LONG 1, MEDIUM 2, SHORT 3)
   * and are passed straight to getDateInstance.
   */
  public static final int SHORT = 3;
  public static final int MEDIUM = 2;
  public static final int LONG = 1;
  public static final int FULL = 0;
  public static final int DEFAULT = MEDIUM;
  private Locale locale = Locale.getDefault();
  private int currentstyle = DEFAULT;
  /**
   * Declared after locale and currentstyle because this initializer reads them; field initializers
   * run in order, after super() returns and before the constructor body.
   */
  private DateFormat formater = DateFormat.getDateInstance(currentstyle, locale);

  public WDateTextEntry() {
    super();
    LogUtilities.logEntry(this, "WDateTextEntry()", null);
    addValidator(new DateValidator(this));
    LogUtilities.logExit(this, "WDateTextEntry()", null);
  }

  public WDateTextEntry(String name, String text) {
    super(name, text);
    LogUtilities.logEntry(this, "WDateTextEntry",
        "String arg0, String arg1");
    addValidator(new DateValidator(this));
    // Passes the text again through this class's setText, which needs formater, so that it is
    // parsed and rewritten in the date format.
    setText(text);
    LogUtilities.logExit(this, "WDateTextEntry",
        "String arg0, String arg1");
  }

  public WDateTextEntry(String name, String text, String label) {
    super(name, text, label);
    LogUtilities.logEntry(this, "WDateTextEntry",
        "String arg0, String arg1, String arg2");
    addValidator(new DateValidator(this));
    setText(text);
    LogUtilities.logExit(this, "WDateTextEntry",
        "String arg0, String arg1, String arg2");
  }

  public WDateTextEntry(String name, String text, int style) {
    this(name, text);
    LogUtilities.logEntry(this, "WDateTextEntry",
        "String arg0, String arg1, int style");
    // this(name, text) has already applied the MEDIUM default, so the formatter is replaced here
    // and the text is parsed again. Text that only parses in the new style was kept unchanged by
    // the first pass and is only now rewritten.
    formater = DateFormat.getDateInstance(style);
    currentstyle = style;
    setText(text);
    LogUtilities.logExit(this, "WDateTextEntry",
        "String arg0, String arg1, int style");
  }

  public WDateTextEntry(String name, String text, String label, int style) {
    this(name, text, label);
    LogUtilities.logEntry(this, "WDateTextEntry",
        "String arg0, String arg1, String arg2,int style");
    formater = DateFormat.getDateInstance(style);
    currentstyle = style;
    setText(text);
    LogUtilities.logExit(this, "WDateTextEntry",
        "String arg0, String arg1, String arg2,int style");
  }

  public WDateTextEntry(String name, String text, int style, Locale locale) {
    this(name, text);
    LogUtilities.logEntry(this, "WDateTextEntry",
        "String arg0, String arg1, int style,Locale locale");

    // A null locale keeps the JVM default set by the field initializer.
    if (locale != null) {
      this.locale = locale;
    }

    formater = DateFormat.getDateInstance(style, this.locale);
    currentstyle = style;
    setText(text);
    LogUtilities.logExit(this, "WDateTextEntry",
        "String arg0, String arg1, int style,Locale locale");
  }

  public WDateTextEntry(String name, String text, String label, int style,
      Locale locale) {
    this(name, text, label);
    LogUtilities.logEntry(this, "WDateTextEntry",
        "String arg0, String arg1, String arg2,int style,Locale Locale locale");

    if (locale != null) {
      this.locale = locale;
    }

    formater = DateFormat.getDateInstance(style, this.locale);
    currentstyle = style;
    setText(text);
    LogUtilities.logExit(this, "WDateTextEntry",
        "String arg0, String arg1, String arg2,int style,Locale Locale locale");
  }

  public void setCurrentStyle(int currentstyle) {
    LogUtilities.logEntry(this, "setCurrentStyle()", null);
    Date d = null;

    // The date is read with the old formatter before it is replaced. For example, MEDIUM text
    // switched to SHORT would not parse with the SHORT formatter, so parsing afterwards would lose
    // the date.
    try {
      d = formater.parse(getText());
    } catch (ParseException pe) {
      LogUtilities.logEntry(pe.getMessage(), "setCurrentStyle()", "exception");
    }

    formater = DateFormat.getDateInstance(currentstyle, this.locale);
    this.currentstyle = currentstyle;

    // When the old text did not parse, it is offered to the new formatter unchanged and kept as
    // entered if that also fails.
    if (d == null) {
      this.setText(getText());
    } else {
      this.setText(d);
    }

    LogUtilities.logExit(this, "setCurrentStyle()", null);
  }

  /**
   * Returns the same value as getcurrentStyle.
   */
  public int getCurrentStyle() {
    LogUtilities.logEntry(this, "getCurrentStyle()", null);

    return currentstyle;
  };

  public void setErrorsLabel(String label) {
    errorsLabel = label;
  }

  public String getErrorsLabel() {
    return errorsLabel;
  }

  /**
   * Unlike the locale constructors, this method does not replace a null locale with the default.
   * The parse below still uses the old formatter, and so the old locale, even though the field is
   * already updated.
   */
  public void setLocale(Locale locale) {
    LogUtilities.logEntry(this, "setLocale()", null);
    Date d = null;
    this.locale = locale;

    try {
      d = formater.parse(getText());
    } catch (ParseException pe) {
      LogUtilities.log(pe.getMessage(), "setLocale", "error");
    }

    formater = DateFormat.getDateInstance(currentstyle, locale);

    if (d == null) {
      this.setText(getText());
    } else {
      this.setText(d);
    }

    LogUtilities.logExit(this, "setLocale()", null);
  }

  public Locale getLocale() {
    LogUtilities.logEntry(this, "getLocale()", null);

    return locale;
  }

  /**
   * Null or blank text is stored as given. Otherwise the parsed date is formatted again, so the
   * stored text is the formatter's canonical form; because DateFormat parsing is lenient by
   * default, this can differ from what was typed.
   */
  public void setText(String text) {
    LogUtilities.logEntry(this, "setText", "String text");
    Date d = null;

    if (text == null || text.trim().equals("")) {
      super.setText(text);
      return;
    }

    try {
      d = formater.parse(text);
    } catch (ParseException pe) {
      // not a date in the current format: keep the text as entered
      LogUtilities.log(pe.getMessage(), "setText", "exception");
      super.setText(text);
      return;
    }

    super.setText(formater.format(d));
    LogUtilities.logExit(this, "setText", "String text");
  }

  public void setText(Date date) {
    LogUtilities.logEntry(this, "setText", "Date date");
    super.setText(formater.format(date));
    LogUtilities.logExit(this, "setText", "Date date");
  }

  public int getValidationResultCode() {
    return validationResultCode;
  }

  /**
   * Keeps only the first consumer; a second call with another consumer has no effect while one is
   * registered.
   */
  public void addConsumer(IConsoleMessageConsumer consumer) {
    LogUtilities.logEntry(this, "addConsumer()", null);

    if (crtconsumer == null) {
      crtconsumer = consumer;
    }

    LogUtilities.logExit(this, "addConsumer()", null);
  }

  public int getcurrentStyle() {
    LogUtilities.logEntry(this, "getcurrentStyle()", null);

    return currentstyle;
  }

  public void removeConsumer(IConsoleMessageConsumer consumer) {
    LogUtilities.logEntry(this, "removeConsumer()", null);

    // Clears the consumer only when equals matches the registered one; any other argument is
    // ignored.
    if ((crtconsumer != null) && crtconsumer.equals(consumer)) {
      crtconsumer = null;
    }

    LogUtilities.logExit(this, "removeConsumer()", null);
  }

  /**
   * Prefers the component label and falls back to errorsLabel when the label is null or blank.
   */
  protected String getLabelForMessages() {
    String messagesLabel = "";
    String label = getLabel();

    if (label != null && !label.trim().equals("")) {
      messagesLabel = label;
    } else {
      messagesLabel = errorsLabel;
    }

    return messagesLabel;
  }

  protected void setValidationResultCode(int code) {
    validationResultCode = code;
  }
}
