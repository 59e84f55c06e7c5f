// Stand-in for the web component library: a field for a time of day (hours and minutes).
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WTimeChooser extends AWInputComponent {
  private static final String FORMAT = "HH:mm";
  private Date currentTime;
  private String text;

  public WTimeChooser() {
    this(new Date());
  }

  public WTimeChooser(Date time) {
    setCurrentTime(time);
  }

  public Date getCurrentTime() { return currentTime; }
  public void setCurrentTime(Date time) {
    this.currentTime = time;
    this.text = time != null ? new SimpleDateFormat(FORMAT).format(time) : "";
    setDirty(true);
  }
  public String getText() { return text; }
  public void setText(String text) { this.text = text; setDirty(true); }

  @Override
  public Object getCurrentValue() { return text; }

  @Override
  protected void takeValue(String[] values, TriggerContext tc) {
    if (values != null && values.length > 0) {
      text = values[0];
      try {
        SimpleDateFormat f = new SimpleDateFormat(FORMAT);
        f.setLenient(false);
        currentTime = f.parse(text);
      } catch (ParseException e) {
        // the text stays as entered for the validators to report
      }
    }
  }

  @Override
  protected void writeInput(StringBuilder out, RenderingContext rc) {
    out.append("<input type=\"text\" size=\"5\"").append(inputAttributes()).append(" value=\"").append(Html.esc(text)).append("\">\n");
  }
}
