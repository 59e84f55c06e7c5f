package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.framework.nls.DFcgHelp;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DListArrayView;
import COM.ibm.storage.adsm.shared.clientgui.DsmTableCellRenderer;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * This is the class for restoring VM files. It is a restore window based on directory tree structure.
 */
public class DVMRestoreByTree extends DRestoreByTree
{
    private static final long serialVersionUID = 369247553119104685L;

    /**
     * DVMRestoreByTree constructor
     * @param i_env char
     */
    public DVMRestoreByTree(char i_env)
    {
        super(i_env, false);
        // The backup set location item is hidden after the superclass setup, so it is never
        // offered in this window.
        HandleActiveInactive();
        backupSetLocItem.setVisible(false);
    }

    /**
     * This method gets invoked as a result of any action (menu selection or button press).
     *@param actionEvent The ActionEvent object is passed to the method when a menu,
     *      check box, or radio button is selected, or a push button is pressed.
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        // Only button events get the focus handling below. Other sources go straight to the
        // superclass.
        if (actionEvent.getSource() instanceof JButton)
        {
            // The help button opens the VM restore topic instead of the superclass help. All other
            // buttons keep the inherited behavior.
            if((JButton)actionEvent.getSource() == helpButton)
            {
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    DFcgTrace.trPrintf("Help button pressed");

                DFcgHelp.displayHelp("HIDC_VMBACKUP_RESTORE_VM_HELPPB", this);
            }
            else
                super.actionPerformed(actionEvent);

            actionEvent = null;
            // Focus goes back to the window, then to whichever of the tree or the file list last
            // had it.
            requestFocus();
            if (dirTreebox.treeHasFocus)
                dirTreebox.requestFocus();
            else
                fileListbox.requestFocus();
        }
        else
            super.actionPerformed(actionEvent);
    }

    /**
     * Method to determinate the coIds which should displayed in the list table
     * @return An integer array which holds colIds of the columns which should
     * be displayed.
     */
    @Override
    protected int[] ciGetColumnIDsForList()
    {
        // These nine IDs fix the column order. ciAdjustFileTableColumns sizes columns by position
        // 0 to 8, so changing this array means changing that method too.
        int [] o_table = {0, 1, 2, 13, 14, 8, 15, 4, 18};
        return(o_table);
    }

    /**
     * This function adjusts the file table column sizes. It sets the preferred, 
     * max and min values accordingly.
     * @param fileTableView The ListArrayView which holds the file table which
     * columns shall adjusted.
     */
    @Override
    public void ciAdjustFileTableColumns(DListArrayView fileTableView)
    {
        DefaultTableColumnModel columnModel = (DefaultTableColumnModel)fileTableView.getColumnModel();
        try
        {
            // icon column
            TableColumn commentColumn = columnModel.getColumn(0); 
            // Preferred, minimum and maximum are all 25 and resizing is off, so the width never
            // changes.
            commentColumn.setPreferredWidth(25);
            commentColumn.setMaxWidth(25);
            commentColumn.setMinWidth(25);
            commentColumn.setResizable(false);
            commentColumn.setCellRenderer(new DsmTableCellRenderer());

            // kind column
            commentColumn = columnModel.getColumn(1); 
            commentColumn.setPreferredWidth(25);
            commentColumn.setMaxWidth(25);
            commentColumn.setMinWidth(25);
            commentColumn.setResizable(false);

            // name column
            TableColumn nameColumn = columnModel.getColumn(2); 
            nameColumn.setPreferredWidth(120);
            nameColumn.setMinWidth(100);
            nameColumn.setMaxWidth(1000);

            TableColumn descriptionColumn = columnModel.getColumn(3); 
            descriptionColumn.setPreferredWidth(120);
            descriptionColumn.setMinWidth(100);
            descriptionColumn.setMaxWidth(1000);

            TableColumn destColumn = columnModel.getColumn(4); 
            destColumn.setPreferredWidth(150);
            destColumn.setMinWidth(100);
            destColumn.setMaxWidth(1000);

            TableColumn sizeColumn = columnModel.getColumn(5); 
            sizeColumn.setPreferredWidth(130);
            sizeColumn.setMinWidth(90);
            sizeColumn.setMaxWidth(250);

            TableColumn modDateColumn = columnModel.getColumn(6); 
            modDateColumn.setPreferredWidth(150);
            modDateColumn.setMinWidth(100);
            modDateColumn.setMaxWidth(1000);

            sizeColumn = columnModel.getColumn(7); 
            sizeColumn.setPreferredWidth(75);
            sizeColumn.setMinWidth(40);
            sizeColumn.setMaxWidth(100);

            TableColumn pathColumn = columnModel.getColumn(8); 
            pathColumn.setPreferredWidth(245);
            pathColumn.setMinWidth(40);
            pathColumn.setMaxWidth(500);
        }
        catch (IndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * This method will resolve the nationalized strings (NLS messages) and will set
     * them for the buttons, menu items and other widgets constituting the GUI interface
     * of this object.
     */
    @Override
    public void ciMakeWindowNLS()
    {
        try
        {
            DFciGuiUtil.ciSetWindowTitle(this, DFcgNLS.nlmessage(DSI_RESTORE_VM_TITLE));
            DFciGuiUtil.ciSetButtonText(restoreButton, DFcgNLS.nlmessage(DSI_RESTORE_RESTORE));
            DFciGuiUtil.ciSetButtonText(restoreOptionsButton, DFcgNLS.nlmessage(DSI_OPTIONS_BUTTON));
            DFciGuiUtil.ciSetButtonText(pitRestoreButton, DFcgNLS.nlmessage(DSI_RESTORE_PIT));
        }
        catch (NullPointerException nPoint)
        {
            DFcgTrace.trPrintf("DVMRestoreByTree(ciMakeWindowNLS): could not retrieve message");
        }
    }
}
