package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 *  <p>Title: JNumComboBox </p>
 *  <p>Description: This class provides special functionality to a regular combo box.
 *  This combo box automatically completes the user's entries from its items and
 *  rejects non-numeric characters typed into its editor.</p>
 */
public class JNumComboBox extends JComboBox {
  // default true.  True to limit input string to numeric character.
  private boolean p_bNumericData = true;
  // default false.  Limit the input digits
  private boolean limitedData = false;
  // default 0.  Lower range of digits allowed.
  int minValue = 0;
  // default 1000.  Higher range of digits allowed.
  long maxValue = 1000;
  // caret position in the editor at the last key released
  int p_iCaretPosition = 0;
  // default is the JTextField of the editable ComboBoxEditor
  JTextField p_jtxtEditor = null;
  // computed class name
  public String p_sClassName = this.getClass().getName().
      substring(this.getClass().getName().lastIndexOf(".") + 1);


  public JNumComboBox() {
    super();
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".JNumComboBox()");
    }
    try {
      jbInit();
    }
    catch (Exception e) {
      // Exceptions from jbInit are swallowed. They are traced only when DEBUG_GUI_PREF is enabled.
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        e.printStackTrace(new PrintStream(b));
        DFcgTrace.trPrintf(p_sClassName + ".JNumComboBox()" +
                           "Exception: " +
                           e.toString() + "\n" +
                           b.toString().trim()
        );
      }
    }
  }

  public JNumComboBox(ComboBoxModel combobox) {
    super(combobox);
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".JNumComboBox(" +
                         combobox.getClass().getName() +
                         ")");
    }
    try {
      jbInit();
    }
    catch (Exception e) {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        e.printStackTrace(new PrintStream(b));
        DFcgTrace.trPrintf(p_sClassName + ".JNumComboBox(" +
                           combobox.getClass().getName() +
                           ")" +
                           "Exception: " +
                           e.toString() + "\n" +
                           b.toString().trim()
        );
      }
    }
  }

  public JNumComboBox(Object[] list) {
    super(list);
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".JNumComboBox(" +
                         list +
                         ")");
    }

    //Always set the editor to BasicComboBoxEditor for auto input completion.
    setEditor(new BasicComboBoxEditor());

    // jbInit replaces the editor just set. The border below must come after it so it reaches the
    // editor in use.
    try {
      jbInit();
    }
    catch (Exception e) {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        e.printStackTrace(new PrintStream(b));
        DFcgTrace.trPrintf(p_sClassName + ".JNumComboBox(" +
                           list +
                           ")" +
                           "Exception: " +
                           e.toString() + "\n" +
                           b.toString().trim()
        );
      }
    }
    // Indent the text of the editor field.
    ( (JTextField) getEditor().getEditorComponent()).
        setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));

  }

  public JNumComboBox(Vector v) {
    super(v);
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".JNumComboBox(" + v +
                         ")");
    }
    try {
      jbInit();
    }
    catch (Exception e) {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        e.printStackTrace(new PrintStream(b));
        DFcgTrace.trPrintf(p_sClassName + ".JNumComboBox(" +
                           v +
                           ")" +
                           "Exception: " +
                           e.toString() + "\n" +
                           b.toString().trim()
        );
      }
    }
  }

  /** jbInit: Component initialization. */
  private void jbInit() throws Exception {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".init()");
    }
    //Always set the editor to BasicComboBoxEditor for auto input completion.
    setEditor(new BasicComboBoxEditor());
  }

  /** setEditor: Set the combo box editor and attach the key handling to its text field. */
  public void setEditor(ComboBoxEditor newEditor) {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName + ".setEditor()");
    }
    // Field initializers run only after super() returns, so a p_jtxtEditor set by this override
    // while the superclass constructor runs is reset to null. The jbInit call in each constructor
    // runs it again to restore it.
    super.setEditor(newEditor);
    // Only when currently set editor is a JTextField
    if (newEditor.getEditorComponent() instanceof JTextField) {
      //The key listener must be attached to the editor component (the input line),
      //not to the combo box itself, to receive the typed keys.
      p_jtxtEditor = (JTextField) newEditor.getEditorComponent();
      p_jtxtEditor.addKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent e) {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("" + p_sClassName +
                               ".setEditor() -> keyReleased");
          }
          char inputchar = e.getKeyChar();
          // Only letters, digits and spaces trigger completion, so navigation keys and backspace
          // never re-complete the text the user just shortened.
          if (!Character.isLetterOrDigit(inputchar) &&
              !Character.isSpaceChar(inputchar)) {
            return;
          }

          String currentInput = p_jtxtEditor.getText();
          p_iCaretPosition = p_jtxtEditor.getCaretPosition();
          String matchPrefix = "";
          try {
            // The prefix is the text left of the caret. If this read fails, the prefix stays
            // empty, which every item starts with, so the first item is selected.
            matchPrefix = p_jtxtEditor.getText(0, p_iCaretPosition);
          }
          catch (Exception ex) {
            ex.printStackTrace();
          }

          // select the first item starting with the text left of the caret
          int numofItems = getItemCount();
          int idx = 0;
          while (idx < numofItems) {
            // Items are cast to String, so the model must hold strings. With no match the
            // selection and the typed text stay unchanged. Example: items "100", "1000" and typed
            // "10" select "100".
            if (((String) getItemAt(idx)).indexOf(matchPrefix) == 0) {
              setSelectedIndex(idx);
              break;
            }
            idx++;
          }
        }

        public void keyTyped(KeyEvent e) {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
            DFcgTrace.trPrintf("" + p_sClassName + ".setEditor() -> keyTyped");
          }
          //check for a numeric character
          if (p_bNumericData && (!Character.isDigit(e.getKeyChar())) &&
              (e.getKeyChar() != KeyEvent.VK_DELETE) &&
              (e.getKeyChar() != KeyEvent.VK_BACK_SPACE)) {
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL)) {
              DFcgTrace.trPrintf("" + p_sClassName +
                                 ".setEditor() -> Skip as not digit key");
            }
            // Consuming the typed event keeps the character out of the text field. Delete and
            // backspace pass through so editing still works.
            e.consume(); //if it's not a number, ignore the event
          }
        }
      }
          );
    }
  } // end setEditor(ComboBoxEditor newEditor)

  /**  provide mechanism for displaying the selected item in the appropriate model
   *    of the child JComboBox object.
   */
  public void setSelectedIndex(int index) {
    super.setSelectedIndex(index);
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf("Entering " + p_sClassName +
                         ".setSelectedIndex(" + index + ")");
    }
    if (index < 0) {
      return;
    }
    // Make sure my Editable Component is the JTextField.
    // This operation is implicitly done in the setEditor() method.
    p_jtxtEditor.setText(getItemAt(index).toString());

    // Select the suggested completion after the typed text, so that the next
    // typed character replaces it.

    // Reset the selection end position to the end of the text
    p_jtxtEditor.setSelectionEnd(p_iCaretPosition +
                                 p_jtxtEditor.getText().length());
    // and then move the caret position back to where the user stopped typing
    p_jtxtEditor.moveCaretPosition(Math.min(p_iCaretPosition,
                                            p_jtxtEditor.getText().length()));
  }

  public void setNumeric(boolean bool) {
    p_bNumericData = bool;
  }

  public boolean isNumeric() {
    return p_bNumericData;
  }

  public void setLimited(boolean bool) {
    limitedData = bool;
  }

  public boolean isLimited() {
    return limitedData;
  }

  public void setMinValue(int v) {
    minValue = v;
  }

  public int getMinValue() {
    return minValue;
  }

  public void setMaxValue(long v) {
    maxValue = v;
  }

  public long getMaxValue() {
    return maxValue;
  }

  public JTextField getTextEditor() {
    return p_jtxtEditor;
  }

} // end class
