/*
 * A Swing panel that shows a description label, a hidden status flag field, an editable numeric
 * combo for an option value and an optional format component, all laid out in a GridBagLayout.
 * Action, item and focus events on the value combo end in jcmbData_actionPerformed. That method
 * hands the value combo, label, flag and panel to the attached NotebookPage, or with no page runs
 * setStatus, which checks the value against the combo's limits. setStatus then sets the required
 * and error state and shows or hides the flag. setFormatType swaps the format combo and the format
 * label in grid cell (2,1).
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.cadmin.comgui.pref.view.panels.NotebookPage;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIConst;
import COM.ibm.storage.adsm.shared.clientgui.resources.DscrIOptionsFormat;

import com.ibm.ps.uil.util.UilStatusContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class JStatusComboBox extends UilStatusContainer implements DscrIOptionsFormat, DscrIConst
{
  /**
   * Description label in row 0, spanning four columns. It is tied to jcmbData as its label, so its
   * mnemonic from setMnemonic moves focus to the value combo.
   */
  JLabel jlblText = new JLabel();
  /**
   * Narrow, read-only marker in column 0 of row 1. Both constructors hide it, and setStatus shows
   * it whenever the value is empty, not an integer or out of range.
   */
  JTextField jtxtStatusFlag = new JTextField();
  /**
   * Value combo in column 1. jbInit makes it editable, numeric and limited, and setStatus checks
   * values only while both numeric and limited remain on.
   */
  JNumComboBox jcmbData = new JNumComboBox();
  /**
   * Set only by setDataLoaded. Until it is true, jcmbFormat_actionPerformed does nothing.
   */
  boolean p_bDataLoaded = false;
  /**
   * Kept by setEnabled and returned by isEnabled. It starts true.
   */
  boolean p_bEnabled = true;
  /**
   * Key passed to the page's update on every item change; it stays null until setOptionName is
   * called.
   */
  String p_sOptionName = null;

  JComboBox jcmbFormat = new JComboBox();
  JLabel jlblFormat = new JLabel();

  /**
   * When non-null, status evaluation is handed to this page instead of setStatus.
   */
  NotebookPage p_Page;

  /**
   * Simple name of the runtime class, used in trace text. For this class
   * "COM.ibm.storage.adsm.shared.comgui.JStatusComboBox" becomes "JStatusComboBox", and a subclass
   * reports its own name.
   */
  public String p_sClassName = getClass().getName().substring(
    getClass().getName().lastIndexOf(".") + 1);

  GridBagLayout lvgrbControlledComboBox = new GridBagLayout();
  Border border1;
  Border border2;
  Border border3;

  /**
   * With no page, jbInit registers no focus listener, so the value is checked locally through
   * setStatus. A failure in jbInit is only printed, and the flag is hidden either way.
   */
  public JStatusComboBox()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      // create the stack trace
      e.printStackTrace();
    }
    jtxtStatusFlag.setVisible(false);

  }

  /**
   * The page is stored before jbInit runs, because jbInit registers the focus listener only when
   * p_Page is already set.
   */
  public JStatusComboBox(NotebookPage p_Page)
  {
    this.p_Page = p_Page;
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    jtxtStatusFlag.setVisible(false);
  }

  /**
   * Builds the borders, sizes the children, wires the listeners and places the children in the
   * grid. Row 0 holds the description label, and row 1 holds the flag in column 0, the value combo
   * in column 1 and the format combo in column 2.
   */
  private void jbInit() throws Exception
  {

    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace
        .trPrintf("Entering " + p_sClassName + ".init()"); //$NON-NLS-1$ //$NON-NLS-2$
    }


    border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
      Color.white, Color.white, new Color(178, 178, 178), new Color(
      124, 124, 124));

    border2 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
      Color.white, Color.white, new Color(178, 178, 178), new Color(
      124, 124, 124));

    this.border3 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
      Color.white, Color.white, new Color(178, 178, 178), new Color(
      124, 124, 124));
    // The layout must be set before the add calls below, because they pass GridBagConstraints
    // objects that only a GridBagLayout uses.
    this.setLayout(lvgrbControlledComboBox);

    jlblText.setPreferredSize(new Dimension(200, 22));
    jlblText.setLabelFor(jcmbData);
    jlblText.setText("JStatusComboBox Description"); //$NON-NLS-1$

    jcmbData.setBorder(border1);
    jcmbData.setMinimumSize(new Dimension(100, 22));
    jcmbData.setPreferredSize(new Dimension(100, 22));

    // An editable combo lets the user type a value that is not in the list, which is why setStatus
    // parses the selection as text.
    jcmbData.setEditable(true);
    jcmbData.setLimited(true);
    jcmbData.addMouseListener(new MouseAdapter()
    {
      public void mouseEntered(MouseEvent e)
      {
      }

    });

    jcmbData.setNumeric(true);

    // This is checked only once, here. A page given later through setPanel gets no focus listener,
    // though the action and item handlers still read p_Page on each event.
    if (p_Page != null)
    {
      this.p_Page.addFocusListenerToContainer(jcmbData, new FocusAdapter()
      {
        public void focusGained(FocusEvent e)
        {
          jcmbData_focusGained(e);
        }
      });
    }

    jcmbData.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jcmbData_actionPerformed(e);
      }
    });

    jcmbData.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        jcmbData_itemStateChanged(e);
      }
    });

    jcmbFormat.setMaximumSize(new Dimension(200, 22));
    jcmbFormat.setMinimumSize(new Dimension(120, 22));
    jcmbFormat.setPreferredSize(new Dimension(120, 22));
    jcmbFormat.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jcmbFormat_actionPerformed(e);
      }
    });

    jtxtStatusFlag.setBorder(border3);
    jtxtStatusFlag.setMaximumSize(new Dimension(10, 22));
    jtxtStatusFlag.setMinimumSize(new Dimension(10, 22));
    jtxtStatusFlag.setPreferredSize(new Dimension(10, 22));
    jtxtStatusFlag.setEditable(false);

    jlblFormat.setText("Format Label");  //$NON-NLS-1$

    this.add(jtxtStatusFlag, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0,
      4, 0), 0, 0));

    // Weight 1.0 with horizontal fill lets the description label take the extra width, with 20
    // pixels of internal padding added to its preferred width.
    this.add(jlblText, new GridBagConstraints(0, 0, 4, 1, 1.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(
      0, 0, 1, 0), 20, 0));

    this.add(jcmbData, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 4,
      0), 0, 0));

    this.add(jcmbFormat, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0,
      4, 0), 0, 0));

  }

  public void setText(String text)
  {
    jlblText.setText(text);
  }

  public String getText()
  {
    return jlblText.getText();
  }

  /**
   * Only 0 (no format component), 1 (format combo) and 2 (format label) change anything, and any
   * other value is ignored. Each branch first removes the component that conflicts and adds the
   * wanted one only if absent, so a repeated call such as setFormatType(1) twice leaves one combo
   * in the grid.
   */
  public void setFormatType(int formatType)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf("Entering " + p_sClassName
        + ".setFormatType()"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    switch (formatType)
    {
      case 0:

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
        {
          DFcgTrace.trPrintf(p_sClassName
            + ".setFormatType() -> FORMAT_TYPE_NONE"); //$NON-NLS-1$
        }

        if (this.isAncestorOf(jcmbFormat))
        {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
          {
            DFcgTrace.trPrintf(p_sClassName
              + ".setFormatType() -> Removing combo"); //$NON-NLS-1$
          }
          this.remove(jcmbFormat);
        }

        if (this.isAncestorOf(jlblFormat))
        {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
          {
            DFcgTrace.trPrintf(p_sClassName
              + ".setFormatType() -> Removing label"); //$NON-NLS-1$
          }
          this.remove(jlblFormat);
        }

        break;

      case 1:

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
        {
          DFcgTrace.trPrintf(p_sClassName
            + ".setFormatType() -> FORMAT_TYPE_COMBO"); //$NON-NLS-1$
        }

        if (this.isAncestorOf(jlblFormat))
        {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
          {
            DFcgTrace.trPrintf(p_sClassName
              + ".setFormatType() -> Removing label"); //$NON-NLS-1$
          }
          this.remove(jlblFormat);
        }

        if (!this.isAncestorOf(jcmbFormat))
        {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
          {
            DFcgTrace.trPrintf(p_sClassName
              + ".setFormatType() -> Adding combo"); //$NON-NLS-1$
          }
          // A combo added here gets no fill and a 2-pixel bottom inset, unlike the horizontal fill
          // and 4-pixel inset set in jbInit.
          this.add(jcmbFormat, new GridBagConstraints(2, 1, 1, 1, 0.0,
            0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 2, 0), 0, 0));
        }
        break;

      case 2:

        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
        {
          DFcgTrace.trPrintf(p_sClassName
            + ".setFormatType() -> FORMAT_TYPE_LABEL"); //$NON-NLS-1$
        }

        if (this.isAncestorOf(jcmbFormat))
        {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
          {
            DFcgTrace.trPrintf(p_sClassName
              + ".setFormatType() -> Removing combo"); //$NON-NLS-1$
          }
          this.remove(jcmbFormat);
        }

        if (!this.isAncestorOf(jlblFormat))
        {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
          {
            DFcgTrace.trPrintf(p_sClassName
              + ".setFormatType() -> Adding label"); //$NON-NLS-1$
          }
          // The format label takes the extra width and sits 4 pixels right of the value combo.
          this.add(jlblFormat, new GridBagConstraints(2, 1, 1, 1, 1.0,
            0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 4, 2, 0), 0, 0));
        }
        break;
    }

  }

  /**
   * Locks or unlocks the value choice: a locked combo shows its value but does not let it change.
   */
  public void setAccessible(boolean p_bAccessible)
  {
    jcmbData.setEnabled(p_bAccessible);
    jcmbFormat.setEnabled(p_bAccessible);
  }

  /**
   * Applies the state to all five children and caches it, without calling the superclass
   * setEnabled.
   */
  public void setEnabled(boolean p_bEnabled)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf("Entering " + p_sClassName
        + ".setEnabled()"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    jlblText.setEnabled(p_bEnabled);
    jtxtStatusFlag.setEnabled(p_bEnabled);
    jcmbData.setEnabled(p_bEnabled);
    jcmbFormat.setEnabled(p_bEnabled);
    jlblFormat.setEnabled(p_bEnabled);
    this.p_bEnabled = p_bEnabled;
  }

  /**
   * Returns the flag cached by setEnabled rather than asking the container.
   */
  public boolean isEnabled()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf("Entering " + p_sClassName
        + ".isEnabled()"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    return p_bEnabled;
  }

  public void setFormatText(String text)
  {
    jlblFormat.setText(text);
  }

  /**
   * A fresh DefaultComboBoxModel replaces the old one, and it selects the first item when the
   * array is not empty.
   */
  public void setFormatModel(Object[] items)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf("Entering " + p_sClassName
        + ".setFormatModel()"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    jcmbFormat.setModel(new DefaultComboBoxModel(items));
  }

  public void setDataModel(Object[] items)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf("Entering " + p_sClassName
        + ".setDataModel()"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    jcmbData.setModel(new DefaultComboBoxModel(items));
  }

  /**
   * Does nothing unless the combo is both numeric and limited. It expects the selection to be a
   * non-null String. With limits 1 to 100, an empty value gives required but not error, "abc"
   * gives error, "0" or "101" gives error, and "50" clears both and hides the flag. The limits are
   * inclusive.
   */
  public void setStatus()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf("Entering " + p_sClassName
        + ".setStatus()"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    if (!jcmbData.isNumeric() || !jcmbData.isLimited())
    {
      return;
    }
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
    {
      DFcgTrace.trPrintf(p_sClassName
        + ".setStatus() -> Data is numeric and limited"); //$NON-NLS-1$
    }

    if (((String) jcmbData.getSelectedItem()).equals(""))
    {
      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
      {
        DFcgTrace.trPrintf(p_sClassName
          + ".setStatus() -> Default option value choosed"); //$NON-NLS-1$
      }

      // An empty value counts as the option's default, so it is reported as required rather than
      // as an error.
      setError(false);
      setRequired(true);
      jtxtStatusFlag.setVisible(true);
    }
    else
    {


      int temp = -1;
      try
      {
        temp = Integer.parseInt((String) jcmbData.getSelectedItem());
      }
      catch (NumberFormatException e)
      {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
        {
          DFcgTrace
            .trPrintf(p_sClassName
              + ".setStatus() -> NumberFormatException: It is not possible to convert "
              + jcmbData.getSelectedItem() + " to int"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // The required state is left as it was on this path, and only error and the flag change.
        setError(true);
        jtxtStatusFlag.setVisible(true);
        return;
      }

      if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
      {
        DFcgTrace.trPrintf(p_sClassName + ".setStatus() -> value is "
          + temp); //$NON-NLS-1$ //$NON-NLS-2$
      }
      // A value equal to getMinValue or getMaxValue passes.
      if (temp < jcmbData.getMinValue()
        || temp > jcmbData.getMaxValue())
      {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
        {
          DFcgTrace.trPrintf(p_sClassName
            + ".setStatus() -> value out of range"); //$NON-NLS-1$
        }
        setRequired(false);
        setError(true);
        jtxtStatusFlag.setVisible(true);
      }
      else
      {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_DETAIL))
        {
          DFcgTrace.trPrintf(p_sClassName
            + ".setStatus() -> value is ok!"); //$NON-NLS-1$
        }
        setRequired(false);
        setError(false);
        jtxtStatusFlag.setVisible(false);
      }
    }
  }

  /**
   * Any later setStatus call can override this, since it sets the flag's visibility itself.
   */
  public void setStatusFlagVisible(boolean visible)
  {
    jtxtStatusFlag.setVisible(visible);
  }

  public boolean isStatusFlagVisible()
  {
    return jtxtStatusFlag.isVisible();
  }

  /**
   * Despite its name, this recolors the description label instead of hiding it, so the label keeps
   * its place in the layout.
   */
  public void setFormatLabelVisible(boolean visible)
  {

    if (!visible)
    {
      jlblText.setForeground(Color.white);
    }
    else
    {
      jlblText.setForeground(Color.black);
    }
  }

  public void setMnemonic(char mnemonic)
  {
    jlblText.setDisplayedMnemonic(mnemonic);
  }

  public JNumComboBox getDataComponent()
  {
    return jcmbData;
  }

  /**
   * Returns whichever format component is in the panel, checking the combo first. It returns null
   * after setFormatType(0).
   */
  public Component getFormatComponent()
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf("Entering " + p_sClassName
        + ".getFormatComponent()"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    if (this.isAncestorOf(jcmbFormat))
    {
      return jcmbFormat;
    }
    if (this.isAncestorOf(jlblFormat))
    {
      return jlblFormat;
    }
    return null;
  }

  void jcmbFormat_actionPerformed(ActionEvent e)
  {
    // Events raised while the format model is being filled are skipped until setDataLoaded(true)
    // is called.
    if (p_bDataLoaded)
    {
      if (this.jcmbFormat.getSelectedItem().equals(
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_MINUTES))){}
      
      if (this.jcmbFormat.getSelectedItem().equals(
        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_PREFER_SECONDS))){}
    }
  }

  /**
   * A page set here is used by the action and item handlers from their next event, but no focus
   * listener is added.
   */
  public void setPanel(NotebookPage p_Page)
  {
    this.p_Page = p_Page;
  }

  public void setOptionName(String p_sOptionName)
  {
    this.p_sOptionName = p_sOptionName;
  }

  public void setNumeric(boolean numeric)
  {
    jcmbData.setNumeric(numeric);
  }

  public boolean isNumeric()
  {
    return jcmbData.isNumeric();
  }

  public void setDataLoaded(boolean p_bDataLoaded)
  {
    this.p_bDataLoaded = p_bDataLoaded;
  }

  public void setLimited(boolean limited)
  {
    jcmbData.setLimited(limited);
  }

  public boolean isLimited()
  {
    return jcmbData.isLimited();
  }

  /**
   * Hides or shows four children but not the status flag, and does not call the superclass
   * setVisible. The flag therefore stays under the control of setStatus and setStatusFlagVisible.
   */
  public void setVisible(boolean visible)
  {
    jlblText.setVisible(visible);
    jcmbData.setVisible(visible);
    jcmbFormat.setVisible(visible);
    jlblFormat.setVisible(visible);
  }

  /**
   * A combo selection change fires a deselect event and then a select event, so the page update
   * and the status check each run twice per change.
   */
  void jcmbData_itemStateChanged(ItemEvent e)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf("Entering " + p_sClassName
        + ".jcmbData_itemStateChanged()"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    if (p_Page != null)
    {
      this.p_Page.update(this.p_sOptionName);
    }
    // The event is passed as null because the action handler never reads it.
    this.jcmbData_actionPerformed(null);

  }

  /**
   * Wired only when a page was given to the constructor, so a focus change re-runs the status
   * check through the page.
   */
  void jcmbData_focusGained(FocusEvent e)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf("Entering " + p_sClassName
        + ".jcmbData_focusGained()"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    this.jcmbData_actionPerformed(null);

  }

  void jcmbData_actionPerformed(ActionEvent e)
  {
    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GUI_PREF_TREE))
    {
      DFcgTrace.trPrintf("Entering " + p_sClassName
        + ".jcmbData_actionPerformed()"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    // the notebook page controls the status when present
    if (p_Page != null)
    {
      // Hands the page the value combo, description label, flag and this panel, so the page can
      // apply its own checks to them.
      p_Page.setStatusController(jcmbData, jlblText, jtxtStatusFlag,
        this);
    }
    else
    {
      // With no page, the value is checked locally against the combo's own limits.
      this.setStatus();
    }

  }

}
