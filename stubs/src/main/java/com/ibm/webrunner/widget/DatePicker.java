/*
 * Stand-in for the UI widget library's date picker: a field that holds one date, shown and read
 * in the date format set, in the time zone it was made for.
 */
package com.ibm.webrunner.widget;

import java.awt.BorderLayout;
import java.awt.Panel;
import java.awt.TextField;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DatePicker extends Panel {

    private final TextField field = new TextField(12);
    private final SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");

    public DatePicker(TimeZone zone) {
        super(new BorderLayout());
        format.setTimeZone(zone);
        format.setLenient(false);
        add(field, BorderLayout.CENTER);
        field.setText(format.format(new Date()));
    }

    /** Sets the pattern (SimpleDateFormat syntax) and shows the current date in it. */
    public void setDateFormatString(String pattern) {
        Date current = date();
        format.applyPattern(pattern);
        if (current != null) {
            field.setText(format.format(current));
        }
    }

    /** Shows the given date text; text that is not a date in the pattern is shown as typed. */
    public void setDateString(String text) {
        field.setText(text == null ? "" : text);
    }

    /** The date text as shown. */
    public String getDateString() {
        return field.getText().trim();
    }

    private Date date() {
        try {
            return format.parse(getDateString());
        } catch (ParseException e) {
            return null;
        }
    }

    public void setEnabled(boolean b) {
        super.setEnabled(b);
        field.setEnabled(b);
    }

    public void requestFocus() {
        field.requestFocus();
    }
}
