package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import COM.ibm.storage.adsm.framework.nls.DFcgMessage;

public class DGuiUtil implements GlobalConst, DFcgNLSMsgs {

    /**
     * The width keeps 100 pixels beyond the header text and never exceeds the screen. With a
     * default of 400, text 250 wide gives 400 and text 350 wide gives 450. headerText must not be
     * null. An empty header, or a component without a font, yields defaultWidth.
     */
    public static int calculateDialogWidth(Component containingClass, String headerText, int defaultWidth) {
        int messageBoxWidth = 0;

        if ((headerText.length() > 0) && (containingClass.getFont() != null)) {
            FontMetrics fm = containingClass.getFontMetrics(containingClass.getFont());

            int fontWidth = fm.stringWidth(headerText);

            if (fontWidth < (defaultWidth - 100)) {
                 messageBoxWidth = defaultWidth;
            }
            else {
                 messageBoxWidth = fontWidth + 100;
            }
        }
        else {
            messageBoxWidth = defaultWidth;
        }

        // The clamp also applies to defaultWidth, so a default wider than the screen is cut to the
        // screen width.
        int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;

        if (messageBoxWidth >= screenWidth) {
            messageBoxWidth = screenWidth;
        }

        return messageBoxWidth;
    }

    /**
     * Sets only the span, weights, anchor and insets; gridx, gridy and fill keep their previous
     * values. The passed Insets object is assigned directly, so it is shared with the caller.
     */
    public static void ciSetGridBagConstraints(
        GridBagConstraints cst,
        int gridwidth,
        int gridheight,
        double double_x,
        double double_y,
        int anchor,
        Insets inset) {

        cst.gridwidth = gridwidth;
        cst.gridheight = gridheight;
        cst.anchor = anchor;

        cst.weightx = double_x;
        cst.weighty = double_y;

        cst.insets = inset;
    }

    /**
      * Gets string entered in the JTextField. The string's length is
      *   validated against the boundary values of <code> low_int </code> and
      *   <code> high_int </code>, inclusively.  If string's length >=
      *   <code> low_int </code> and <code> <= high_int </code>, the string is
      *   returned.
      *
      * @param tf Reference to the JTextField being acted on
      * @param low_int The lower boundary value for validation
      * @param high_int The upper boundary value for validation
      * @returns The string entered in the JTextField
      */
    public static String getAndValidateEncryptTF(JTextField tf,
            int low_int,
            int high_int) throws Exception {
        // Both bounds are inclusive. With 8 and 64, lengths 8 and 64 pass and 7 fails.
        String s = null;
        StringBuffer sb = new StringBuffer();

        DFciGuiUtil.ciGetEditFieldText(tf, sb);
        s = sb.toString();

        if (s == null) {
            tf.requestFocus();

            Toolkit.getDefaultToolkit().beep();
            throw new Exception("Thrown from " + "DGuiUtil.getAndValidateEncryptTF() -- invalid input");
        }

        int len = s.length();

        // On failure the field takes focus and its text is selected so the user can retype. An
        // alert shows the allowed range, and the exception then tells the caller to stop.
        if (len < low_int || len > high_int) {
            tf.requestFocus();
            tf.selectAll();

            Toolkit.getDefaultToolkit().beep();

            new DMessageAlertBox(new JFrame()).msgAlertBoxString(DFcgNLS.nlmessage(DSI_KeyPw_Incorrect,
                    new Object[] {new Integer(low_int), new Integer(high_int)}), 1,
                    DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

            throw new Exception("Thrown from " + "DGuiUtil.getAndValidateEncryptTF() -- invalid input");
        }

        return s;
    }

    /**
      * Gets string entered in the JTextField. The string's length is
      *   validated against the boundary values of <code> low_int </code> and
      *   <code> high_int </code>, inclusively.  If string's length >=
      *   <code> low_int </code> and <code> <= high_int </code>, the string is
      *   returned.
      *
      * @param tf Reference to the JTextField being acted on
      * @param low_int The lower boundary value for validation
      * @param high_int The upper boundary value for validation
      * @returns The string entered in the JTextField
      */
    public static String getAndValidateTFLen(JTextField tf,
        int low_int,
        int high_int) throws Exception {

        // Same checks and behaviour as getAndValidateEncryptTF; only the alert message differs.
        String s = null;
        StringBuffer sb = new StringBuffer();

        DFciGuiUtil.ciGetEditFieldText(tf, sb);
        s = sb.toString();

        if (s == null) {
            tf.requestFocus();

            Toolkit.getDefaultToolkit().beep();
            throw new Exception("Thrown from " + "DGuiUtil.getAndValidateTFLen() -- invalid input");
        }

        int len = s.length();

        if (len < low_int || len > high_int) {
            tf.requestFocus();
            tf.selectAll();

            Toolkit.getDefaultToolkit().beep();

            new DMessageAlertBox(new JFrame()).msgAlertBoxString(DFcgNLS.nlmessage(DSI_MISC_INVALID_LENGTH,
                    new Object[] {new Integer(low_int), new Integer(high_int)}),
                    1, DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

            throw new Exception("Thrown from " + "DGuiUtil.getAndValidateTFLen() -- invalid input");
        }

        return s;
    }

    /**
      * Loads JComboBox with text retrieved from a linked list
      * <P>
      * @param cb      combo box to fill
      * @param ll      list holding the item strings
      * @param index   index to select after filling
      */
    public static void ciFillComboFromLinkedList(JComboBox cb, LinkedList_t ll, int index) {

        // Replaces all items. index must be -1 or within the new item count, or setSelectedIndex
        // throws an IllegalArgumentException. With an empty list, only -1 is accepted.
        int count = 0;
        llNode_t returnNode = null;
        int numItems = ll.GetNumItems(ll);

        cb.removeAllItems();

        for (count = 1; count <= numItems;  ++count) {

            // Walks the list from the start by passing the previous node. Every item's data must
            // be a String, or the cast fails.
            returnNode = ll.GetNextItem(ll, returnNode);
            cb.addItem((String) ll.GetData(returnNode));
        }
        cb.setSelectedIndex(index);

    }

    /**
     * Returns the text of the message with this key, as DFcgNLS.nlmessage gives it.
     */
    public static String ciGetNLSMessage(String msgKey)
    {
        return DFcgNLS.nlmessage(new DFcgMessage(msgKey));
    }
}
