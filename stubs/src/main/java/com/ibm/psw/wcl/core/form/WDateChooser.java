// Stand-in for the web component library: a field for a date, written in the locale's short date form.
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class WDateChooser extends AWInputComponent {
  private Date selectedDate;
  private String text;
  private Locale locale = Locale.getDefault();

  public WDateChooser() {
    this(new Date());
  }

  public WDateChooser(Date date) {
    setSelectedDate(date);
  }

  public DateFormat getDateFormat(Locale locale) {
    DateFormat f = DateFormat.getDateInstance(DateFormat.SHORT, locale != null ? locale : Locale.getDefault());
    f.setLenient(false);
    return f;
  }

  public Date getSelectedDate() { return selectedDate; }
  public void setSelectedDate(Date date) {
    this.selectedDate = date;
    this.text = date != null ? getDateFormat(locale).format(date) : "";
    setDirty(true);
  }

  /** The date of the text last entered, or the selected date when the text is not a date. */
  public Date getCurrentDate() {
    try {
      return text != null && text.length() > 0 ? getDateFormat(locale).parse(text) : selectedDate;
    } catch (ParseException e) {
      return selectedDate;
    }
  }

  public String getText() { return text; }
  public void setText(String text) { this.text = text; setDirty(true); }

  @Override
  public Object getCurrentValue() { return text; }

  @Override
  protected void takeValue(String[] values, TriggerContext tc) {
    if (values != null && values.length > 0) {
      locale = tc.getLocale() != null ? tc.getLocale() : locale;
      text = values[0];
      try {
        selectedDate = getDateFormat(locale).parse(text);
      } catch (ParseException e) {
        // the text stays as entered for the validators to report
      }
    }
  }

  @Override
  protected void writeInput(StringBuilder out, RenderingContext rc) {
    out.append("<input type=\"text\"").append(inputAttributes()).append(" value=\"").append(Html.esc(text)).append("\">\n");
  }
}
