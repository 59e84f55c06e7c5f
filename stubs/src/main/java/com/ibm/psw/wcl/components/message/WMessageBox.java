// Stand-in for the web component library: a box of messages, each with its id (a link that tells
// the id link listener, when one is set) and its buttons (commands whose listeners are told).
package com.ibm.psw.wcl.components.message;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.CommandInfo;
import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.TriggerFactory;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WMessageBox extends WContainer {
  private final List<MessageInfo> messages = new ArrayList<MessageInfo>();
  private final Map<String, WHyperlink> idLinks = new HashMap<String, WHyperlink>();
  private boolean closeLinkVisible = true;
  private ICommandListener idLinkListener;

  public WMessageBox() {
  }

  public void addMessage(MessageInfo info) {
    messages.add(info);
    if (info.getMsgID() != null && !idLinks.containsKey(info.getMsgID())) {
      final String msgID = info.getMsgID();
      WHyperlink link = new WHyperlink();
      link.setText(msgID);
      link.addCommandListener(new ICommandListener() {
        public void commandPerformed(CommandEvent event) {
          if (idLinkListener != null) {
            idLinkListener.commandPerformed(new CommandEvent(event.getSource(), event.getTriggerContext(), msgID));
          }
        }
      });
      idLinks.put(msgID, link);
      add(link);
    }
    setDirty(true);
  }

  public Iterator getMessages() { return new ArrayList<MessageInfo>(messages).iterator(); }
  public int getMessageCount() { return messages.size(); }

  public void removeAllMessages() {
    messages.clear();
    idLinks.clear();
    removeAll();
    setDirty(true);
  }

  public void removeMessage(String uniqueID) {
    for (Iterator<MessageInfo> i = messages.iterator(); i.hasNext();) {
      if (i.next().getUniqueID().equals(uniqueID)) {
        i.remove();
      }
    }
    setDirty(true);
  }

  /** The link shown for a message id. */
  public WComponent getMessageBoxComponent(String msgID) { return idLinks.get(msgID); }

  public void setCloseLinkVisible(boolean closeLinkVisible) { this.closeLinkVisible = closeLinkVisible; }
  public ICommandListener getIDLinkListener() { return idLinkListener; }
  public void setIDLinkListener(ICommandListener idLinkListener) { this.idLinkListener = idLinkListener; }

  private MessageInfo find(String uniqueID) {
    for (MessageInfo m : messages) {
      if (m.getUniqueID().equals(uniqueID)) {
        return m;
      }
    }
    return null;
  }

  /** Commands: close:&lt;message&gt;, btn&lt;n&gt;:&lt;message&gt; (a button of the message). */
  @Override
  public void trigger(TriggerContext tc) {
    String cmd = tc.getTriggerCommand();
    int colon = cmd != null ? cmd.indexOf(':') : -1;
    MessageInfo m = colon >= 0 ? find(cmd.substring(colon + 1)) : null;
    if (m == null) {
      return;
    }
    String what = cmd.substring(0, colon);
    if (what.equals("close")) {
      removeMessage(m.getUniqueID());
    } else if (what.startsWith("btn") && m.getButtons() != null) {
      CommandInfo c = m.getButtons()[Integer.parseInt(what.substring(3))];
      if (c != null && c.getCommandListener() != null) {
        c.getCommandListener().commandPerformed(new CommandEvent(m, tc, c.getName()));
      }
    }
  }

  private void button(StringBuilder out, String cmd, String text) {
    out.append("<button type=\"submit\" name=\"").append(TriggerFactory.TRIGGER_PARAM).append("\" value=\"")
        .append(Html.esc(getID() + ":" + cmd)).append("\">").append(Html.esc(text)).append("</button> ");
  }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    if (messages.isEmpty()) {
      return;
    }
    out.append("<div id=\"").append(Html.esc(getID())).append("\" class=\"wmessagebox\"").append(styleAttribute()).append(">\n");
    for (MessageInfo m : messages) {
      String kind = m.getType() == MessageInfo.TYPE_ERROR ? "error" : m.getType() == MessageInfo.TYPE_WARNING ? "warning" : "information";
      out.append("<div class=\"").append(kind).append("\">");
      if (m.isShowID() && m.getMsgID() != null) {
        WHyperlink link = idLinks.get(m.getMsgID());
        if (idLinkListener != null && link != null) {
          link.writeHTML(out, rc);
        } else {
          out.append(Html.esc(m.getMsgID())).append(' ');
        }
      }
      out.append("<span>").append(Html.esc(m.getText())).append("</span> ");
      CommandInfo[] buttons = m.getButtons();
      for (int i = 0; buttons != null && i < buttons.length; i++) {
        if (buttons[i] != null) {
          button(out, "btn" + i + ":" + m.getUniqueID(), buttons[i].getText());
        }
      }
      if (closeLinkVisible) {
        button(out, "close:" + m.getUniqueID(), "x");
      }
      out.append("</div>\n");
    }
    out.append("</div>\n");
  }
}
