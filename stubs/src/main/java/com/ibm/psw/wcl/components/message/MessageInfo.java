// Stand-in for the web component library: a message shown in a message box: its text (given, or looked up in a
// resource bundle by key and filled with inserts), id, type and buttons.
package com.ibm.psw.wcl.components.message;

import com.ibm.psw.wcl.core.CommandInfo;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.UUID;

public class MessageInfo implements java.io.Serializable {
  public static final int TYPE_INFORMATION = 0;
  public static final int TYPE_WARNING = 1;
  public static final int TYPE_ERROR = 2;

  private final String uniqueID = UUID.randomUUID().toString();
  private final Locale locale;
  private final String text;
  private final String bundleName;
  private final String msgID;
  private final int type;
  private final int severity;
  private final Object detail;
  private final CommandInfo[] buttons;
  private final boolean showID;
  private String idLinkScript;

  public MessageInfo(Locale locale, String text, String bundleName, String msgID, int type, int severity,
      Object detail, CommandInfo[] buttons, boolean showID) {
    this.locale = locale;
    this.text = text;
    this.bundleName = bundleName;
    this.msgID = msgID;
    this.type = type;
    this.severity = severity;
    this.detail = detail;
    this.buttons = buttons;
    this.showID = showID;
  }

  public MessageInfo(Locale locale, String key, String bundleName, int type, Object[] inserts,
      CommandInfo[] buttons, boolean showID) {
    this(locale, lookUp(locale, key, bundleName, inserts), bundleName, key, type, 0, null, buttons, showID);
  }

  private static String lookUp(Locale locale, String key, String bundleName, Object[] inserts) {
    String pattern = key;
    if (bundleName != null) {
      try {
        pattern = ResourceBundle.getBundle(bundleName, locale != null ? locale : Locale.getDefault()).getString(key);
      } catch (MissingResourceException e) {
        pattern = key;
      }
    }
    return inserts == null || inserts.length == 0 ? pattern : MessageFormat.format(pattern, inserts);
  }

  public String getUniqueID() { return uniqueID; }
  public Locale getLocale() { return locale; }
  public String getText() { return text; }
  public String getBundleName() { return bundleName; }
  public String getMsgID() { return msgID; }
  public int getType() { return type; }
  public int getSeverity() { return severity; }
  public Object getDetail() { return detail; }
  public CommandInfo[] getButtons() { return buttons; }
  public boolean isShowID() { return showID; }
  public String getIDLinkScript() { return idLinkScript; }
  public void setIDLinkScript(String idLinkScript) { this.idLinkScript = idLinkScript; }
}
