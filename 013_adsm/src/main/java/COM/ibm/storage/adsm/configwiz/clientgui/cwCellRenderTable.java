package COM.ibm.storage.adsm.configwiz.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

/**
 * A JTable whose cells can be live components. Component arrays, editors, renderers and header
 * tooltips are kept per slot. A checkbox or radio column takes two slots: the buttons, then their
 * names.
 */
public class cwCellRenderTable extends JTable 
{

  /**
   * Joins every button group but is never placed in a cell, so selecting it clears the visible
   * selection.
   */
  public JRadioButton wiredRadio = null;
  private JComponent[][] comps;
  private JRadioButton[][] rdbts;
  private TableCellEditor[][] editors;
  private String[] columnToolTips;
  private DefaultTableCellRenderer[] renderers;

  private int currentColumn = 0;
  private DefaultTableModel theModel;

  public cwCellRenderTable( DefaultTableModel theModel, int maxCols)
  {
    super();

    this.setModel(theModel);
    this.theModel = theModel;

    // Twice maxCols because each button column uses two slots.
    comps = new JComponent[maxCols*2][];
    editors = new TableCellEditor[maxCols*2][];
    columnToolTips = new String[maxCols*2];
    renderers = new DefaultTableCellRenderer[maxCols*2];

    // To group 'select one' column radiobuttons
    wiredRadio = new JRadioButton();

    // Editors and renderers are looked up by view column index, which matches the slot index only
    // while columns cannot be moved.
    getTableHeader().setReorderingAllowed(false);

  }

  // Returns the editor of a cell; cells without a component
  // get a non-editable text field
  //
  public TableCellEditor getCellEditor(int rowIndex, int vColIndex) 
  {

    int editRow, editCol;

    editRow = rowIndex; 
    editCol = vColIndex; 

    if (editors[editCol] == null ||
        rowIndex > (editors[editCol].length-1))
    {
      // Don't allow edits for anything without a component
      //
      JTextField jTextField1 = new JTextField();
      jTextField1.setEditable(false);
      return new DefaultCellEditor(jTextField1); 
    } 
    else
    {
      // Use the editor registered for this cell
      return editors[editCol][editRow];
    }
  }

  protected JTableHeader createDefaultTableHeader() 
  {
    return new JTableHeader(columnModel) 
    {
      public String getToolTipText(MouseEvent e) 
      {
        String          tip      = null;
        Point           p        = e.getPoint();
        int             curCol = columnModel.getColumnIndexAtX(p.x);
        int             realIndex= columnModel.getColumn(curCol).getModelIndex();
        tip = columnToolTips[realIndex];
        return tip;
      }
	};
  }

  // Add columns that have been given a column name
  //
  public void addColumn(String columnTitle, String headerToolTip, String compToolTip, JComponent[] components) 
  {
    // One editor instance serves every radio button in this column.
    RadioButtonCellEditor rbce = new RadioButtonCellEditor(this);

    // A null array adds no column.
    if (components == null)
      return;

    // Set the editors
    //
    ButtonGroup mcbGroup = new ButtonGroup();

    // values become the model data for this column: the text, the selected item, or the name for
    // checkboxes and radio buttons, whose own label is cleared.
    Object[] values = new Object[components.length];
    TableCellEditor[] tce = new TableCellEditor[components.length];
     
    for (int i=0; i<components.length; i++) 
    {

      // set the tooltip. 
      // Note - components should not be set to enabled/disabled.
      //        Otherwise they will get shaded as well.
      
      components[i].setToolTipText(compToolTip);

      // set border of the component to null.

      components[i].setBorder(null);

	  if (components[i] instanceof JTextField) {

        tce[i] = new DefaultCellEditor((JTextField) components[i]);
        values[i] = ((JTextField) components[i]).getText();

      } else if (components[i] instanceof JComboBox) {

        tce[i] = new DefaultCellEditor((JComboBox) components[i]);
        values[i] = ((JComboBox) components[i]).getSelectedItem();

      } else if (components[i] instanceof JCheckBox) {

        tce[i] = new DefaultCellEditor((JCheckBox) components[i])
        {
          public Component getTableCellEditorComponent(JTable table, Object obj, boolean isSelected, int row, int column)
          {
            return super.getTableCellEditorComponent(table, Boolean.valueOf(((JCheckBox) getComponent()).isSelected()), isSelected, row, column);
          }
        };
        ((JCheckBox) components[i]).setHorizontalAlignment(JCheckBox.CENTER);
        values[i] = ((JCheckBox) components[i]).getName();
        ((JCheckBox) components[i]).setText(null);

      } else if (components[i] instanceof JRadioButton) {


        tce[i] = rbce;
        ((JRadioButton) components[i]).setHorizontalAlignment(JRadioButton.CENTER);
        values[i] = ((JRadioButton) components[i]).getName();
        ((JRadioButton) components[i]).setText(null);

        // Add all the radiobuttons to one group
        mcbGroup.add(((JRadioButton) components[i]));

      }

    }


    // Set the renderer
    DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer() {
 
      public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected, boolean hasFocus, int row, int column) 
      {

        Component jcomp;
    
        // Component rendering applies only to slots holding components and to rows within their
        // array. Every other cell shows the model value as text.
        if (comps[column] != null  && row <= (comps[column].length-1)) 
        {
	    // Set the component up as a cell renderer
	    //
          jcomp = comps[column][row];  
          jcomp.setBackground(Color.white);

 		  // Only checkboxes and radio buttons are rendered by the component itself
		  //
          if (jcomp instanceof JCheckBox || jcomp instanceof JRadioButton) 
          {
              return jcomp;
          } 

          return super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column);

        } else 
        { 
            return super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column); 
        }
      }
    };

    // Keep the renderer for this column
    //
    renderers[currentColumn] = dtcr;


    // Only components[0] decides whether this is a button column.
    if(components[0] instanceof JCheckBox || components[0] instanceof JRadioButton)

    {

        // Since we provided our own column for select one - don't set the
        // tool tip for our renderer

        mcbGroup.add(wiredRadio);
    
        // The buttons fill this slot under a blank model column with no values, so the row count
        // comes from the names column added after it.
        comps[currentColumn] = components;
        editors[currentColumn] = tce;

        columnToolTips[currentColumn] = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_CFGWIZ_SELECT_ONE);

		// Also, add a "blank" column to JTable
        theModel.addColumn(""); 

        // Increment the array index counter, recall that this is two slots per
        // callers input
        currentColumn++;
        // The following slot is the names column. It has no components, so its cells get the
        // read-only editor.
        comps[currentColumn] = null;
        editors[currentColumn] = null;

    } else {

  	    dtcr.setToolTipText(compToolTip);
        comps[currentColumn] = components;
        editors[currentColumn] = tce;


    }

    columnToolTips[currentColumn] = headerToolTip;

    theModel.addColumn(columnTitle, values);
    currentColumn++;

    // Must run after every model change, because adding a model column rebuilds the table columns
    // and drops renderers set earlier. A null renderer leaves the table default.
    addColumnToolTips();


  }



    public void setRadioButtons(JRadioButton[][] rdbts) 
    {
	  this.rdbts = rdbts;
    }

    public JRadioButton[][] getRadioButtons() 
    {
        return this.rdbts;
    }


  public String getColumnToolTip(int colIndex)
  {
      return columnToolTips[colIndex];
  }

  /**
   * columnIndex must be a slot holding components. The names slot after a button column has none.
   */
  public JComponent getTableCellComponent(int rowIndex, int columnIndex) 
  {
    return comps[columnIndex][rowIndex];
  }

  //
  // RadioButtonCellEditor class definition
  //
  public class RadioButtonCellEditor extends AbstractCellEditor implements TableCellEditor, ItemListener 
  {

    // Which radio button is selected
    //
    private JRadioButton selectedButton = null;
    private JTable table                = null;

    public RadioButtonCellEditor(JTable inTable) 
    {
      super();
      table = inTable;
    }

    public void setSelectedRadio(JRadioButton selected) 
    {
      // Using this selected component to determine if
      // a cell has been selected
      //
      selectedButton = selected;
      selectedButton.removeItemListener(this);
      selectedButton.addItemListener(this);
    }

    // This value has no use
    //
    public Object getCellEditorValue() 
    {
      // When editing stops, JTable stores this false in the model cell. Button cells are drawn
      // from the component, so the value never shows.
      Boolean newval = new Boolean(false);
      return newval;
    }

    public Component getTableCellEditorComponent(JTable jTable1, Object obj, boolean isSelected, int rowIndex, int vColIndex) 
    {

      // The real button is handed out as the editor, so a click toggles it in place.
      setSelectedRadio((JRadioButton) comps[vColIndex][rowIndex]);

      return comps[vColIndex][rowIndex];  
    }


    public void itemStateChanged(ItemEvent itemEvent) 
    {	
      // Repaint the table when the selection changes
      //
      table.repaint();
    }
  }

  private void addColumnToolTips() 
  {

    for (int i =0; i<currentColumn; i++)  
    {
      getColumnModel().getColumn(i).setCellRenderer(renderers[i]);
    }
  }



}
