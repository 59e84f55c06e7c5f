/*
 * Shows a preferences-notebook page that edits an ordered list of include/exclude statements held
 * in a DefaultListModel and shown in a JList, with buttons to add, remove, update and reorder
 * entries. The constructor builds the layout through jbInit, and loadOptionData later binds the
 * list and a checkbox to option keys and fills them from the "InclExclPanel" option data. Each
 * edit on this page changes the model, pushes it with update("InclExclOutList"), then selects the
 * checkbox and pushes "InclExclUpdated", so the editor gets both the new list and a changed
 * marker. Remove, Update and the move buttons start disabled, are turned on when the list gains
 * focus with a selection, and are turned off again when removal shrinks the list.
 */
package COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.PreferencesEditor;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;

import com.ibm.ps.uil.notebook.UilNBPageBean;
import com.ibm.ps.uil.resource.UilCommonListResourceBundle;
import com.ibm.ps.uil.util.UilTitledPanelBean;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Implements DFcgNLSMsgs so the message constants passed to DFcgNLS.nlmessage and setHelpFor can
 * be used unqualified.
 */
public class IncludeExclude extends NotebookPage implements DFcgNLSMsgs
{
  BorderLayout lybrdIncludeExclude = new BorderLayout();
  UilTitledPanelBean jpnlContents = new UilTitledPanelBean();
  GridBagLayout lybrdContents = new GridBagLayout();
  UilTitledPanelBean jpnlStatements = new UilTitledPanelBean();
  GridBagLayout lybrdStatements = new GridBagLayout();
  /**
   * Backing data for jlstStatements; every add, remove and move acts on this model and the list
   * redraws from it.
   */
  DefaultListModel modelStatments = new DefaultListModel();
  JScrollPane jscpStatements = new JScrollPane();
  JList jlstStatements = new JList(modelStatments);
  /**
   * Set to selected after every remove or move made here, then pushed under "InclExclUpdated" so
   * the editor sees that the list was changed.
   */
  JCheckBox jchkStatmentsUpdated = new JCheckBox();
  JPanel jpnlButtons = new JPanel();
  GridBagLayout lybrdButtons = new GridBagLayout();
  JButton jbtnAdd = new JButton();
  JButton jbtnUpdate = new JButton();
  JButton jbtnRemove = new JButton();
  JButton jbtnMoveUp = new JButton();
  JButton jbtnMoveDown = new JButton();
  private IncludeExcludeAddDialog addDialog;

  /**
   * Loaded once per class in the locale from DFcgNLS; the cast requires the bundle to be a
   * UilCommonListResourceBundle, or class initialisation fails.
   */
  private static final UilCommonListResourceBundle commonIcons_ = (UilCommonListResourceBundle)ResourceBundle.getBundle("com.ibm.ps.uil.nls.UilCommonIconBundle", DFcgNLS.getLocaleObject());
  /**
   * Each move button uses its normal icon while enabled and the "unavail" icon as its disabled
   * icon.
   */
  private ImageIcon tb_up_unavail_24_ = commonIcons_.getIconForKey("ICON_TB_UP_UNAVAIL_24", true);
  private ImageIcon tb_up_24_ = commonIcons_.getIconForKey("ICON_TB_UP_24", true);
  private ImageIcon tb_down_unavail_24_ = commonIcons_.getIconForKey("ICON_TB_DOWN_UNAVAIL_24", true);
  private ImageIcon tb_down_24_ = commonIcons_.getIconForKey("ICON_TB_DOWN_24", true);

  /**
   * Sets the tab name and help before building the controls; if jbInit throws, the page keeps
   * whatever was built so far and the exception is written to the trace only when DEBUG_GUI_PREF
   * is on.
   */
  public IncludeExclude(PreferencesEditor opteditor)
  {
    super(opteditor);

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf(new StringBuffer().append("Entering ").append(this.p_sClassName).append(".IncludeExclude(").append(opteditor.getClassName()).append(")").toString());
    }

    setTabName(DFcgNLS.nlmessage(DSI_PREFERI_INCLEXCL_TITLE));
    setHelpFor(this, DSI_PREFERI_INCLEXCL_TITLE, DSI_PREFERI_INCLEXCL_TITLE_FDA_DESC);

    setStatusControllers();
    try
    {
      jbInit();
    }
    catch (Exception exception) {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF)) {
        ByteArrayOutputStream stackTraceStream = new ByteArrayOutputStream();
        // Captures the stack trace in memory so the trace gets one message with both the exception
        // text and its trimmed trace.
        exception.printStackTrace(new PrintStream(stackTraceStream));

        DFcgTrace.trPrintf(new StringBuffer().append(this.p_sClassName).append(".IncludeExclude(").append(opteditor.getClassName()).append(")").append("Exception: ").append(exception.toString()).append("\n").append(stackTraceStream.toString().trim()).toString());
      }
    }
  }

  private void jbInit()
    throws Exception
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf(new StringBuffer().append("Entering ").append(this.p_sClassName).append(".init()").toString());
    }

    setLayout(this.lybrdIncludeExclude);
    this.jpnlContents.setLayout(this.lybrdContents);
    this.jpnlContents.setTitle(DFcgNLS.nlmessage(DSI_PREFERI_INCLUDE_EXCLUDE_PREFERENCES));
    this.jpnlStatements.setTitleStyle(1);
    this.jpnlStatements.setDoubleBuffered(false);
    this.jpnlStatements.setTitle(DFcgNLS.nlmessage(DSI_PREFERI_STATEMENT_LIST));
    this.jpnlStatements.setBorder(null);
    this.jpnlStatements.setLayout(this.lybrdStatements);
    this.jscpStatements.setMinimumSize(new Dimension(400, 400));
    this.jscpStatements.setPreferredSize(new Dimension(400, 400));
    this.jscpStatements.setBorder(BorderFactory.createLoweredBevelBorder());
    // Apart from Add, the buttons are enabled only by this focus handler, so clicking into the
    // list with a selection is what makes Remove, Update and the move buttons usable.
    this.jlstStatements.addFocusListener(new FocusAdapter()
    {
      public void focusGained(FocusEvent e) {
        IncludeExclude.this.jlstStatements_focusGained(e);
      }
    });
    this.jpnlButtons.setMinimumSize(new Dimension(140, 200));
    this.jpnlButtons.setLayout(this.lybrdButtons);
    this.jbtnAdd.setText(DFcgNLS.nlmessage(DSI_GENERIC_ADD_DOTDOTDOT));
    this.jbtnAdd.setPreferredSize(new Dimension(120, 22));
    this.jbtnAdd.setMargin(new Insets(2, 2, 2, 2));
    this.jbtnAdd.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        IncludeExclude.this.jbtnAdd_actionPerformed(e);
      }
    });
    this.jbtnRemove.setText(DFcgNLS.nlmessage(DSI_PREFER_REMOVE));
    this.jbtnRemove.setPreferredSize(new Dimension(120, 22));
    this.jbtnRemove.setMargin(new Insets(2, 2, 2, 2));
    // Remove, Update and the move buttons start disabled because nothing is selected yet.
    this.jbtnRemove.setEnabled(false);
    this.jbtnRemove.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        IncludeExclude.this.jbtnRemove_actionPerformed(e);
      }
    });
    this.jbtnUpdate.setText(DFcgNLS.nlmessage(DSI_PREFER_UPDATE));
    this.jbtnUpdate.setPreferredSize(new Dimension(120, 22));
    this.jbtnUpdate.setMargin(new Insets(2, 2, 2, 2));
    this.jbtnUpdate.setEnabled(false);
    this.jbtnUpdate.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        IncludeExclude.this.jbtnUpdate_actionPerformed(e);
      }
    });
    // The move buttons have icons and no text, which is why setMnemonic gives mnemonics only to
    // the three text buttons.
    this.jbtnMoveUp.setIcon(this.tb_up_24_);
    this.jbtnMoveUp.setDisabledIcon(this.tb_up_unavail_24_);
    this.jbtnMoveUp.setEnabled(false);
    this.jbtnMoveUp.setPreferredSize(new Dimension(120, 22));
    this.jbtnMoveUp.setMargin(new Insets(2, 2, 2, 2));
    this.jbtnMoveUp.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        IncludeExclude.this.jbtnMoveUp_actionPerformed(e);
      }
    });
    this.jbtnMoveDown.setIcon(this.tb_down_24_);
    this.jbtnMoveDown.setDisabledIcon(this.tb_down_unavail_24_);
    this.jbtnMoveDown.setEnabled(false);
    this.jbtnMoveDown.setPreferredSize(new Dimension(120, 22));
    this.jbtnMoveDown.setMargin(new Insets(2, 2, 2, 2));
    this.jbtnMoveDown.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e) {
        IncludeExclude.this.jbtnMoveDown_actionPerformed(e);
      }
    });
    // The scroll pane sits in column 0 with weight 1.0 and fill BOTH (1), anchored NORTHWEST (18),
    // so it takes all extra space; the button panel in column 1 has weight 0 and fill NONE (0), so
    // it keeps its size, CENTER (10) anchored.
    this.jpnlStatements.add(this.jscpStatements, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 10, 0, 0), 0, 0));
    this.jpnlStatements.add(this.jpnlButtons, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(0, 0, 0, 0), 0, 0));

    this.jscpStatements.getViewport().add(this.jlstStatements, null);
    // Fill HORIZONTAL (2) lets the statements panel widen with the page while its 400x400 scroll
    // pane sets the height.
    this.jpnlContents.add(this.jpnlStatements, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 2, new Insets(0, 10, 20, 20), 0, 0));

    // Buttons are stacked in rows 0 to 4 of one column with horizontal fill, so they all take the
    // column's width.
    this.jpnlButtons.add(this.jbtnAdd, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 10, 5, 10), 0, 0));
    this.jpnlButtons.add(this.jbtnRemove, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 10, 5, 10), 0, 0));
    this.jpnlButtons.add(this.jbtnUpdate, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 10, 5, 10), 0, 0));
    this.jpnlButtons.add(this.jbtnMoveUp, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 10, 5, 10), 0, 0));
    this.jpnlButtons.add(this.jbtnMoveDown, new GridBagConstraints(0, 4, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 10, 5, 10), 0, 0));

    // Placed in the North region of the BorderLayout, so the page's extra height leaves the
    // contents at their preferred height.
    add(this.jpnlContents, "North");

    if (isMnemonicSupportAvailable())
    {
      setMnemonic();
    }
  }

  /**
   * Order matters: controls are bound to their option keys first, then values are loaded, then the
   * changed flag is cleared so the loaded values do not count as user edits.
   */
  public void loadOptionData()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf(new StringBuffer().append("Entering ").append(this.p_sClassName).append(".loadOptionData()").toString());
    }

    createOptionGui();
    loadOptionData("InclExclPanel");
    setOptionsChanged(false);
  }

  private void createOptionGui()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf(new StringBuffer().append("Entering ").append(this.p_sClassName).append(".createOptionGui()").toString());
    }

    // The same JList is bound under both "InclExclOutList" and "InclExclInList"; the edit handlers
    // below push only the OutList key.
    addOptionGui(this.jlstStatements, "InclExclOutList", DSI_PREFERI_STATEMENT_LIST, DSI_PREFERI_STATEMENT_LIST_FDA_DESC);
    addOptionGui(this.jlstStatements, "InclExclInList", DSI_PREFERI_STATEMENT_LIST, DSI_PREFERI_STATEMENT_LIST_FDA_DESC);
    addOptionGui(this.jchkStatmentsUpdated, "InclExclUpdated", DSI_PREFERI_STATEMENT_LIST, DSI_PREFERI_STATEMENT_LIST_FDA_DESC);
  }

  /**
   * Lets the superclass reset run first, then rebuilds the bindings and reloads the option data,
   * which also clears the changed flag again.
   */
  public void reset()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE)) {
      DFcgTrace.trPrintf(new StringBuffer().append("Entering ").append(this.p_sClassName).append(".reset()").toString());
    }
    super.reset();
    loadOptionData();
  }
  public void setStatusControllers() {
  }
  public void setMnemonic() {
    this.jbtnAdd.setMnemonic(getAvailableMnemonic(this.jbtnAdd.getText()));
    this.jbtnRemove.setMnemonic(getAvailableMnemonic(this.jbtnRemove.getText()));
    this.jbtnUpdate.setMnemonic(getAvailableMnemonic(this.jbtnUpdate.getText()));
  }

  /**
   * Add opens the dialog with true and Update with false; the dialog gets this page and is not
   * kept in a field.
   */
  void jbtnAdd_actionPerformed(ActionEvent e) {
    new IncludeExcludeAddDialog(this, true);
  }

  /**
   * Indices from getSelectedIndices are ascending, so removal runs from last to first to keep the
   * remaining indices valid; with 5 items and rows 1 and 3 selected, row 3 goes first and then row
   * 1, whereas going forward would remove row 1 and then the item that started at row 4.
   */
  void jbtnRemove_actionPerformed(ActionEvent e) {
    if (!this.jlstStatements.isSelectionEmpty()) {
      int[] selectedIndices = this.jlstStatements.getSelectedIndices();
      for (int i = selectedIndices.length - 1; i >= 0; i--) {
        this.modelStatments.remove(selectedIndices[i]);
      }
      // With an empty list every button except Add is turned off; with one item left only the move
      // buttons are turned off, and Remove and Update stay enabled but do nothing while the
      // selection is empty.
      if (this.modelStatments.getSize() == 0) {
        this.jbtnRemove.setEnabled(false);
        this.jbtnUpdate.setEnabled(false);
        this.jbtnMoveUp.setEnabled(false);
        this.jbtnMoveDown.setEnabled(false);
      }
      else if (this.modelStatments.getSize() == 1) {
        this.jbtnMoveUp.setEnabled(false);
        this.jbtnMoveDown.setEnabled(false);
      }
      update("InclExclOutList");
      this.jchkStatmentsUpdated.setSelected(true);
      update("InclExclUpdated");
    }
  }

  /**
   * Turns on all four buttons whatever the selected row is; the move handlers check the bounds
   * themselves.
   */
  void jlstStatements_focusGained(FocusEvent e) {
    if ((this.modelStatments.getSize() != 0) && (!this.jlstStatements.isSelectionEmpty())) {
      this.jbtnRemove.setEnabled(true);
      this.jbtnUpdate.setEnabled(true);
      this.jbtnMoveUp.setEnabled(true);
      this.jbtnMoveDown.setEnabled(true);
    }
  }

  /**
   * Update runs only when exactly one row is selected, so the dialog edits a single statement.
   */
  void jbtnUpdate_actionPerformed(ActionEvent e) {
    if ((!this.jlstStatements.isSelectionEmpty()) && (this.jlstStatements.getSelectedIndices().length == 1))
      new IncludeExcludeAddDialog(this, false);
  }

  /**
   * getSelectedIndex gives the lowest selected row, or -1 if none; that row is swapped with the
   * one above and the selection follows it, so repeated clicks keep moving the same entry. With
   * row 2 selected, the entry from row 1 goes to row 2, the saved entry goes to row 1, and row 1
   * is selected; row 0 or no selection does nothing.
   */
  void jbtnMoveUp_actionPerformed(ActionEvent e)
  {
    int selectedIndex = this.jlstStatements.getSelectedIndex();
    if (selectedIndex > 0) {
      Object selectedElement = this.modelStatments.getElementAt(selectedIndex);
      this.modelStatments.setElementAt(this.modelStatments.getElementAt(selectedIndex - 1), selectedIndex);
      this.modelStatments.setElementAt(selectedElement, selectedIndex - 1);
      this.jlstStatements.setSelectedIndex(selectedIndex - 1);
      update("InclExclOutList");
      this.jchkStatmentsUpdated.setSelected(true);
      update("InclExclUpdated");
    }
  }

  void jbtnMoveDown_actionPerformed(ActionEvent e)
  {
    int selectedIndex = this.jlstStatements.getSelectedIndex();
    // Skips when nothing is selected or the row is already last; with 4 items, row 3 is not moved,
    // while row 1 swaps with row 2 and the selection moves to row 2.
    if ((selectedIndex >= 0) && (selectedIndex < this.modelStatments.getSize() - 1)) {
      Object selectedElement = this.modelStatments.getElementAt(selectedIndex);
      this.modelStatments.setElementAt(this.modelStatments.getElementAt(selectedIndex + 1), selectedIndex);
      this.modelStatments.setElementAt(selectedElement, selectedIndex + 1);
      this.jlstStatements.setSelectedIndex(selectedIndex + 1);
      update("InclExclOutList");
      this.jchkStatmentsUpdated.setSelected(true);
      update("InclExclUpdated");
    }
  }
}
