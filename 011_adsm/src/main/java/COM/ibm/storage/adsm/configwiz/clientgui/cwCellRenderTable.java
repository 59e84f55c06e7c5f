/*
 * Builds a table whose cells show caller-supplied Swing components, and where cells are edited
 * through those same components. Each addColumn call stores one column's components, editors and
 * tooltip in per-column arrays indexed by model column. It then adds the matching model column(s)
 * and reattaches renderers. The renderer, the editor lookup and the header tooltips all read those
 * arrays, so a model column index must line up with its array slot. A check-box or radio column
 * takes two slots: an unlabelled button column followed by a labelled column of component names.
 */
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
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;

/**
 * Custom table class for popup tables.
 * 
 */
public class cwCellRenderTable extends JTable
{
	/**
	 * Added by addColumn to each radio or check column's ButtonGroup, next to the visible buttons.
	 */
	public JRadioButton wiredRadio = null;

	private DefaultTableModel theModel = null;

	/**
	 * Next free slot in the per-column arrays; it advances by one or two for each addColumn call.
	 */
	private int currentColumn = 0;

	/**
	 * Indexed as [column][row].
	 */
	private JComponent comps[][] = null;

	private TableCellEditor editors[][] = null;

	private String columnToolTips[] = null;

	private DefaultTableCellRenderer renderers[] = null;

	private JRadioButton rdbts[][] = null;

	/**
	 * Construct arrays to keep table cell components, cell editors, cell renderers and the
	 * tool tips of table columns.
	 * 
	 * @param theModel
	 *            popup table model.
	 * @param tableColumnNumber
	 *            the number of table columns.
	 */
	public cwCellRenderTable(DefaultTableModel theModel, int tableColumnNumber)
	{
		super();

		setModel(theModel);
		this.theModel = theModel;
		// Twice the column count, because each check or radio column uses two slots; for example,
		// 2 columns give 4 slots.
		comps = new JComponent[tableColumnNumber * 2][];
		this.editors = new TableCellEditor[tableColumnNumber * 2][];
		columnToolTips = new String[tableColumnNumber * 2];
		renderers = new DefaultTableCellRenderer[tableColumnNumber * 2];
		wiredRadio = new JRadioButton();
		// With reordering off, view column indexes stay equal to model indexes, which
		// getCellEditor and the renderer use directly as array slots.
		getTableHeader().setReorderingAllowed(false);

	}

	/**
	 * Rows past a column's stored editors, and columns with no editors, get a fresh read-only text
	 * field editor, so those cells never accept input.
	 */
	public TableCellEditor getCellEditor(int rowNumber, int column)
	{
		if (editors[column] != null && rowNumber <= editors[column].length - 1)
		{
			return editors[column][rowNumber];
		}
		JTextField field = new JTextField();
		field.setEditable(false);
		return new DefaultCellEditor(field);
	}

	protected JTableHeader createDefaultTableHeader()
	{
		return new JTableHeader(columnModel)
		{
			public String getToolTipText(MouseEvent e)
			{
				java.lang.String tip = null;
				Point p = e.getPoint();
				// Maps the mouse x to a view column, then to its model index, which selects the
				// tooltip slot.
				int index = columnModel.getColumnIndexAtX(p.x);
				int realIndex = columnModel.getColumn(index).getModelIndex();
				return columnToolTips[realIndex];
			}
		};
	}

	/**
	 * Add table column, the cell renderer is depend on the component of this column.
	 * 
	 * @param sepLabel
	 * @param sepToolTip
	 * @param toolTip
	 * @param comp
	 */
	public void addColumn(String sepLabel, String sepToolTip, String toolTip,
			JComponent[] comp)
	{
		DefaultTableCellRenderer cellRender;
		// All radio buttons in this column share this single editor instance.
		RadioButtonCellEditor selectCellEitor = new RadioButtonCellEditor(this);
		if (comp == null)
			return;
		Object value[];
		TableCellEditor cellEditors[];

		// The new group makes the buttons of this column mutually exclusive.
		ButtonGroup radioBtnGroup = new ButtonGroup();

		value = new Object[comp.length];
		cellEditors = new TableCellEditor[comp.length];
		for (int i = 0; i < comp.length; i++)
		{
			comp[i].setToolTipText(toolTip);
			comp[i].setBorder(null);
			if (comp[i] instanceof JTextField)
			{
				cellEditors[i] = new DefaultCellEditor((JTextField) comp[i]);
				value[i] = ((JTextField) comp[i]).getText();
			}

			else if (comp[i] instanceof JComboBox)
			{
				cellEditors[i] = new DefaultCellEditor((JComboBox) comp[i]);
				value[i] = ((JComboBox) comp[i]).getSelectedItem();
			}

			else if (comp[i] instanceof JCheckBox)
			{
				// Passes the check box's own selected state to the editor instead of the cell's
				// model value.
				cellEditors[i] = new DefaultCellEditor((JCheckBox) comp[i])
				{
					public Component getTableCellEditorComponent(JTable table, Object value,
							boolean isSelected, int row, int column)
					{
						return super.getTableCellEditorComponent(table,
							Boolean.valueOf(((JCheckBox) getComponent()).isSelected()),
							isSelected, row, column);
					}
				};
				((JCheckBox) comp[i]).setHorizontalAlignment(SwingConstants.CENTER);
				// For check and radio cells the model value is the component's name, shown in the
				// labelled column beside it.
				value[i] = ((JCheckBox) comp[i]).getName();
				((JCheckBox) comp[i]).setText(null);
			}

			else if (comp[i] instanceof JRadioButton)
			{
				cellEditors[i] = selectCellEitor;
				((JRadioButton) comp[i]).setHorizontalAlignment(SwingConstants.CENTER);
				value[i] = ((JRadioButton) comp[i]).getName();
				((JRadioButton) comp[i]).setText(null);
				radioBtnGroup.add((JRadioButton) comp[i]);
			}
		}

		// Customize table cell renderer.
		cellRender = new DefaultTableCellRenderer()
		{
			public Component getTableCellRendererComponent(JTable table, Object value,
					boolean isSelected, boolean hasFocus, int row, int column)
			{
				// Cells with a stored component render that component for check boxes and radio
				// buttons, so the model value is ignored for them. Other cells render the model
				// value as text.
				if (comps[column] != null && row <= comps[column].length - 1)
				{
					JComponent component = comps[column][row];

					component.setBackground(Color.white);
					if (component instanceof JCheckBox)
					{
						return (JCheckBox) component;
					}
					else if (component instanceof JRadioButton)
					{
						return (JRadioButton) component;
					}

					return super.getTableCellRendererComponent(table, value,
						isSelected, hasFocus, row, column);
				}

				return super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
			}

		};
		// Only the first slot of a check or radio pair gets this renderer; the labelled slot stays
		// null and uses the table's default.
		renderers[currentColumn] = cellRender;

		// The first component decides how the whole column is laid out.
		if (comp[0] instanceof JCheckBox || comp[0] instanceof JRadioButton)
		{
			radioBtnGroup.add(wiredRadio);
			comps[currentColumn] = comp;
			this.editors[currentColumn] = cellEditors;
			columnToolTips[currentColumn] = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_CFGWIZ_SELECT_ONE);
			// An empty header name and no data; the buttons are drawn from comps, not from the
			// model. For example, 3 radio buttons fill slot 0, slot 1 stays null, and
			// currentColumn ends at 2.
			theModel.addColumn("");
			currentColumn++;
			// the buttons sit in the unlabelled column; the labelled column
			// that follows holds no components
			comps[currentColumn] = null;
			this.editors[currentColumn] = null;
		}
		else
		{
			cellRender.setToolTipText(toolTip);
			comps[currentColumn] = comp;
			this.editors[currentColumn] = cellEditors;
		}

		columnToolTips[currentColumn] = sepToolTip;

		theModel.addColumn(sepLabel, value);
		currentColumn++;
		// Adding a model column makes JTable rebuild its columns, which drops earlier custom
		// renderers, so all of them are reattached each time.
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

	public String getColumnToolTip(int columnNumber)
	{
		return columnToolTips[columnNumber];
	}

	public JComponent getTableCellComponent(int rowIndex, int columnIndex)
	{
		// No bounds or null check; the indexes must name a slot and row that addColumn filled.
		return comps[columnIndex][rowIndex];
	}

	/**
	 * To enable automatic deselection of JRadioButtons within a table cell
	 * 
	 */
	public class RadioButtonCellEditor extends AbstractCellEditor
			implements
				TableCellEditor,
				ItemListener
	{
		/**
		 * The button whose cell is being edited; it is set by each getTableCellEditorComponent
		 * call.
		 */
		private JRadioButton selectedButton = null;

		private JTable table = null;

		public RadioButtonCellEditor(JTable table)
		{
			this.table = table;
		}

		public void setSelectedRadio(JRadioButton btn)
		{
			this.selectedButton = btn;
			// Removing the listener before adding it keeps the same button from being registered
			// twice across repeated edits.
			this.selectedButton.removeItemListener(this);
			this.selectedButton.addItemListener(this);
		}

		public Object getCellEditorValue()
		{
			// Stopping an edit stores false in the model; the button keeps its real selected
			// state.
			return Boolean.valueOf(false);
		}

		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column)
		{
			setSelectedRadio((JRadioButton) comps[column][row]);
			return (comps[column][row]);
		}

		public void itemStateChanged(ItemEvent e)
		{
			// When the group deselects a button in another row, that row is only redrawn because
			// of this repaint.
			table.repaint();
		}

	}

	/**
	 * Reassigns the stored renderer for every slot from 0 to currentColumn - 1.
	 */
	private void addColumnToolTips()
	{
		for (int i = 0; i < currentColumn; i++)
		{
			getColumnModel().getColumn(i).setCellRenderer(renderers[i]);
		}
	}

}
