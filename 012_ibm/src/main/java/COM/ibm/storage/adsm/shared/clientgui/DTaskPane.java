package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.DFcgInforms;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgAbstractListItem;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedList;
import COM.ibm.storage.adsm.framework.ut.DFcgLinkedListIterator;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DccMiniStat;
import COM.ibm.storage.adsm.shared.comgui.DccStatusBlock;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * One status pane for a single task, holding one tasklet per sub-status. The visible content is
 * taskPanePanel; the Component itself supplies the name used in trace output and the size read by
 * ciGetHeight.
 */
public class DTaskPane
extends Component
implements ActionListener, dstypes, GlobalConst, RCConst, DFcgNLSMsgs
{
    // Used for window parts which expand and contract.
    //
      public JPanel          taskPanePanel;
      public GridBagLayout   gridbag;
      public GridBagConstraints constraints;

      public Object          mySupervisor;
      public DTaskWindow     owningWindow;
      /**
       * Kept in the same order as the mini status list given to ciUpdateStatus; RemoveTasklets
       * sets it to null.
       */
      public DFcgLinkedList  taskletList;  // list of DTaskletPane's
      /**
       * True while tasklet panels are shown in taskPanePanel; toggled only by
       * ciHandleCollapseButton.
       */
      public boolean         isExpanded = true;
      /**
       * Set by Stop and cleared again by ciHandleCancelFailed; read by ciUpdateStatus for its
       * return code.
       */
      public boolean         userCanceled;
      /**
       * Never reset once set; it makes ciUpdateStatus return 3032 unless a cancel is also set.
       */
      public boolean         userDismissed;
      public int             idNum;
      public byte            procToken[];

      // Shows the name of the task.
      private JLabel         taskNameLabel;
      // Added to stand by the number of backup entities examined.
      private JLabel         inspectedLabel;
      // Added to display the number of backup entities.
      private JLabel         inspectedField;
      // Added to stop operation in progress.
      private JButton        stopButton;
      // Added to show report and get report.
      private JButton        detailsButton;
      // Added to expand and collapse details
      private JButton        taskletArrow;
      // Dismiss button used in NAS status windows.
      private JButton        dismissButton;

    // The following define how the expand/collapse button is displayed.
    //
      private ImageIcon      openArrow16;
      private ImageIcon      closeArrow16;

    //
    // Class constructor.
    //
      protected DTaskPane()
      {
      }

      public DTaskPane(DTaskWindow owningWindowPtr, Object supervisorPtr, short funcType)
      {
        taskletList = null;
        isExpanded = true;
        userCanceled = false;

                                        // GUI layout stuff
        constraints = new GridBagConstraints();
        gridbag = new GridBagLayout();
        taskPanePanel = new JPanel();
        taskPanePanel.setName("TaskPanePanel");
        taskPanePanel.setLayout(gridbag);

        taskNameLabel = new JLabel();
        taskNameLabel.setFont(DFrame.boldFrameFont);
        DGuiUtil.ciSetGridBagConstraints(constraints, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         new Insets(0,3,0,2));
  
        gridbag.setConstraints(taskNameLabel, constraints);
        taskPanePanel.add(taskNameLabel);

        JPanel buttons = new JPanel();
        buttons.setLayout( new FlowLayout());

        // Arrows for the expand/collapse button.
        //
          openArrow16 = DDsmImageLoader.getImageIcon("arrowb.gif");
          closeArrow16 = DDsmImageLoader.getImageIcon("arrowa.gif");

          // Only these function types get a Dismiss button; for all others dismissButton stays
          // null, which is why every later use checks it first.
          if((  18 == funcType)
            || (19 == funcType)
            || (20 == funcType)
            || (17 == funcType)
            || (28 == funcType))
          {
            dismissButton = new JButton();
            try
            {
              DFciGuiUtil.ciSetButtonText(dismissButton,
                                          DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_DISMISS_BUTTON));
              dismissButton.addActionListener(this);
              buttons.add(dismissButton);
            }
            catch (NullPointerException e)
            {
              DFcgTrace.trPrintf("DTaskPane() cannot retrieve DSI_DISMISS_BUTTON");
            }
            
         }
        // Stop button
        //
          stopButton = new JButton(DDsmImageLoader.getImageIcon("stop16.gif"));
          stopButton.setMargin(new Insets(0, 0, 0, 0));
          stopButton.addActionListener(this);
          buttons.add(stopButton);

          detailsButton = new JButton(DDsmImageLoader.getImageIcon("report16.gif"));
          detailsButton.setMargin(new Insets(0, 0, 0, 0));
          detailsButton.addActionListener(this);
          buttons.add(detailsButton);

          taskletArrow = new JButton(openArrow16);
          taskletArrow.setMargin( new Insets(0,0,0,0));
          taskletArrow.addActionListener(this);
          buttons.add( taskletArrow);
        
          stopButton.setFont(DFrame.defaultFrameFont);
          detailsButton.setFont(DFrame.defaultFrameFont);
          taskletArrow.setFont(DFrame.defaultFrameFont);

        DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0,
                                         GridBagConstraints.EAST,
                                         new Insets(0,2,0,2));
        gridbag.setConstraints( buttons, constraints);
        taskPanePanel.add( buttons);
        
        // Following is a label which stands by numbers which show
        // how many items have been examined for backup.
        //
          inspectedLabel = new JLabel();
          inspectedLabel.setFont(DFrame.defaultFrameFont);
          // Continues from the constraints left by the button row and changes only these fields;
          // the label shares that row.
          constraints.anchor = GridBagConstraints.EAST;
          constraints.gridwidth = 1;
          constraints.insets = new Insets(0,2,0,2);
          constraints.weightx = 0;
          constraints.weighty = 0;
          
          gridbag.setConstraints(inspectedLabel, constraints);
          taskPanePanel.add(inspectedLabel);

          inspectedField = new JLabel();
          inspectedField.setFont(DFrame.defaultFrameFont);
          constraints.anchor = GridBagConstraints.WEST;
          // REMAINDER ends the row, so anything added after the count starts on a new row.
          constraints.gridwidth = GridBagConstraints.REMAINDER;
          constraints.insets = new Insets(0,0,0,2);
          constraints.weightx = 1;
          
          gridbag.setConstraints(inspectedField, constraints);
          taskPanePanel.add(inspectedField);

        // Some constants depend on NLS packages so 
        // the following method must be called.
        //
        this.ciMakeWindowNLS();
      }

    //
    // Handle any button actions for this window.
    //
      public void actionPerformed(ActionEvent e)
      {
        if (e.getSource() instanceof JButton)
        {
          // dismissButton may be null, so a click can match it only when the button exists.
          JButton b = (JButton) e.getSource();

          if (b == taskletArrow)
          {
              ciHandleCollapseButton();
          }
          else if ( b == stopButton)
          {
            ciHandleStopButton();
          }
          else if ( b == detailsButton)
          {
            ciHandleReportButton();
          }
          else if (b== dismissButton)
            ciHandleDismissButton();
        }
      }

    //
    // Add a new tasklet to the task window.
    //
      public DTaskletPane ciAddTasklet( int id)
      {
        DTaskletPane taskletPane;
        // ---------------------------
          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          {
            DFcgTrace.trPrintf("DTaskPane (ciAddTasklet): "
                               + "Entering " + this.getName() + " for tasklet " + id);
          }

        // Create the list if it does not exist yet.
        //
          if (null == taskletList)
          {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
              DFcgTrace.trPrintf("DTaskPane (ciAddTasklet): Taskletlist is null.  "
                                 + "Creating new tasklet list");
            }
            
            taskletList = new DFcgLinkedList(false);
  
            if (null == taskletList)
            {
              return(null);
            }
          }

          taskletPane = DTaskletPane.ciCreateTaskletPane(mySupervisor, owningWindow);
          
          if (null != taskletPane)
          {
            taskletPane.idNum = id;
            //
            // Change name to be the 'same' as mommy's.
            taskletPane.setName("DTaskletPane " + id + " in " + this.getName());
            
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
              DFcgTrace.trPrintf("DTaskPane (ciAddTasklet): "
                                 + "Adding " + taskletPane.getName());
            }
            
            // Add the component to the tab panel only if the pane has
            // been expanded.
            //
            if (isExpanded == true)
            {
                JSeparator js = new JSeparator();

                // Horizontal line placed in the tasklet's own panel.
                //
                  constraints.fill = GridBagConstraints.HORIZONTAL;
                
                  DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 1.0,
                                                   GridBagConstraints.WEST,
                                                   new Insets(0,3,0,2));
                  ((GridBagLayout) taskletPane.taskletPanel.getLayout()).setConstraints(js, constraints);
                  taskletPane.taskletPanel.add(js);

                
                // Now add the tasklet separately.
                constraints.fill = GridBagConstraints.HORIZONTAL;
                
                DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0,
                                                 GridBagConstraints.WEST,
                                                 new Insets(0,0,0,0));
                // GridBagLayout.setConstraints stores a copy, so the shared constraints object can
                // be changed afterwards without affecting this panel.
                gridbag.setConstraints(taskletPane.taskletPanel, constraints);
                taskPanePanel.add(taskletPane.taskletPanel);
                
                // Get the GUI to re-do all the layouts since the
                // window size has now changed.
                //
                try
                {
                  // The window size changed with the new tasklet, so every enclosing container is
                  // invalidated and validated again; a missing window part is only traced.
                  taskletPane.taskletPanel.invalidate();
                  owningWindow.taskWindowPanel.invalidate();
                  owningWindow.taskWindowPanel.validate();
                  owningWindow.scrollPane.invalidate();
                  owningWindow.scrollPane.validate();
                }
                catch (NullPointerException e)
                {
                  DFcgTrace.trPrintf("DTaskPane (ciAddTasklet): "
                                     + "could not refresh display");
                }
            }
            
            // Go ahead and save the new tasklet to the list of
            // other tasklets.
            //
            taskletList.InsertAtBottom(taskletPane);
          }

          if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
          {
            DFcgTrace.trPrintf( "DTaskPane (ciAddTasklet): "
                               + "Exiting for tasklet "
                               + ((null != taskletPane) ? taskletPane.getName() : ("" + id)));
          }
        
        return(taskletPane);
      }

    //
    // Some labels depend on which task is active. Therefore this
    // method goes through the whole functional type and sets these
    // places.
    //
      public void ciAdjustNLS(short funcType)
      {
        try
        {
          switch(funcType)
          {
            case  3: 
                         DFciGuiUtil.ciSetStaticText(taskNameLabel,
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ARCHIVE_ARCHIVE));
                break;
            case  4: 
                         DFciGuiUtil.ciSetStaticText(taskNameLabel,
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ARCHDEL_ARCHDEL));
                break;
            case  5: 
            case  22:
                         DFciGuiUtil.ciSetStaticText(taskNameLabel,
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RESTORE_RESTORE));
                break;
            case  6: 
                         DFciGuiUtil.ciSetStaticText(taskNameLabel,
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RETRIEVE_RETRIEVE));
                break;
            case  7: 
                         DFciGuiUtil.ciSetStaticText(taskNameLabel,
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_MIGRATE_MIGRATE));
                break;
            case  8: 
                         DFciGuiUtil.ciSetStaticText(taskNameLabel,
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RECALL_RECALL));
                break;
            case  10: 
                         DFciGuiUtil.ciSetStaticText(taskNameLabel,
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_RECONCILE_RECONCILE));
                break;
            case  11: 
                         DFciGuiUtil.ciSetStaticText(taskNameLabel,
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_THRESHMIG_THRESHMIG));
                break;
            case  12:
                         DFciGuiUtil.ciSetStaticText(taskNameLabel,
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_REMOVEHSM_REMOVEHSM));
                break;
            case 18:
                         DFciGuiUtil.ciSetStaticText(taskNameLabel,
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NASFULL_NASFULL));
                break;
            case 19:
                         DFciGuiUtil.ciSetStaticText(taskNameLabel,
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NASDIFF_NASDIFF));
                break;
            case 20:
                         DFciGuiUtil.ciSetStaticText(taskNameLabel,
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NASRESTORE_NASRESTORE));
                break;             
            case 28:
                         DFciGuiUtil.ciSetStaticText(taskNameLabel,
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_NasSelectiveRestore));
            
                         // Selective restore status windows do not have a label
                         // for the objects inspected.
                         //
                           DFciGuiUtil.ciSetStaticText(inspectedLabel, "");
                break;             
                
            case 36: 
            case 40: 
                         DFciGuiUtil.ciSetStaticText(taskNameLabel,
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_BACKDEL_BACKDEL));
                break;
 
            default:
                         DFciGuiUtil.ciSetStaticText(taskNameLabel,
                                                     DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_BACKUP_BACKUP));
                break;
          }
        }
        catch (NullPointerException e)
        {
           DFcgTrace.trPrintf("DTaskPane(ciAdjustNLS): Cannot retrieve message");
        }
      }

    //
    // Create a new task pane.
    //
      public static DTaskPane ciCreateTaskPane(Object supervisorPtr, DTaskWindow owningWindowPtr, short funcType)
      {
        DTaskPane   taskPane;
        //--------------------
      
        taskPane = new DTaskPane(owningWindowPtr, supervisorPtr, funcType);

        taskPane.mySupervisor = supervisorPtr;
        taskPane.owningWindow = owningWindowPtr;

        // Create the tasklet list and start adding tasklet windows.
        //
        taskPane.taskletList = new DFcgLinkedList(false);
      
        return(taskPane);
      }

    //
    // Class Destructor
    //      
      public boolean ciDestroyTaskPane()
      {
        // --------------------------
        
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
          DFcgTrace.trPrintf("DTaskPane (ciDestroyTaskPane): "
                             + "Entering for task = " + this.getName());
        }

        this.RemoveTasklets();

        if (null != owningWindow)
        {
            owningWindow.remove(this);
            owningWindow.invalidate();
            owningWindow.validate();
        }

        return(true);
      }

    //
    // Returns the height of the DTaskPane
    //
      public int ciGetHeight()
      {
        return(this.getSize().height);
      }


    //
    // This function handles the situation when one or more of the
    // subtasks/tasklets could not be cancelled.
    //
      public void ciHandleCancelFailed()
      {
        userCanceled = false;

        if (null != stopButton)
        {
          DFciGuiUtil.ciDisEnableButton(stopButton, true);
        }

        if (dismissButton != null)
          DFciGuiUtil.ciDisEnableButton(dismissButton,true);
      }


    // 
    // This function handles the Collapse/Expand button.
    //
      public void ciHandleCollapseButton()
      {
        // --------------------
        if( null == taskletList )
        {
            DFcgTrace.trPrintf( "DTaskPane (ciHandleCollapseButton): "
                               + "null taskletList");
            return;
        }

        // Iterator over the tasklet list
        //
          DFcgLinkedListIterator listIterator   = new DFcgLinkedListIterator(taskletList);

        if( DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
        {
            DFcgTrace.trPrintf("DTaskPane (ciHandleCollapseButton): "
                               + "Pressed Expand/Collapse button for task " + this.getName());
        }

        // isExpanded is flipped here, before the loop, so the loop below acts on the new state:
        // false removes every tasklet panel, true re-adds them.
        if (isExpanded == true)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf("DTaskPane (ciHandleCollapseButton): "
                     + "Task already expanded, so COLLAPSING ...");
            }

            // Collapsed shows closeArrow16 with the expand text; expanded shows openArrow16 with
            // the collapse text, which matches the constructor's initial state.
            taskletArrow.setIcon( closeArrow16);
            DFciGuiUtil.ciSetButtonText(taskletArrow, 
                                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_EXPAND_BUTTON));
            isExpanded = false;
        }
        else
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
                DFcgTrace.trPrintf("DTaskPane (ciHandleCollapseButton): "
                               + "Task already collapsed, so EXPANDING ...");
            }

            taskletArrow.setIcon( openArrow16);
            DFciGuiUtil.ciSetButtonText(taskletArrow,
                                        DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLLAPSE_BUTTON)); 
            isExpanded = true;
        }

       if ((taskletList != null) && (listIterator != null))
       {
           DTaskletPane  taskletPane;

            // Here we go through the tasklet list and when the
            // pane is collapsed (isExpanded == false) we "remove" the
            // tasklets from the panel. The tasklets are only removed
            // from the panel and not from the linked list.

           listIterator.First();

           while (false == listIterator.IsDone())
           {
               taskletPane = (DTaskletPane) listIterator.GetCurrentDataItem();

                // Remove the tasklet pane from the panel.
                if (isExpanded == false)
                {
                    // Remove the task pane selectively, but
                    // only remove the component from the pane.
                    // The data is still in memory.
                    //
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    {
                      DFcgTrace.trPrintf("DTaskPane (ciHandleCollapseButton): "
                                     + "REMOVING TASKLET " + taskletPane.getName());
                    }
                    // Only the component leaves the panel; the tasklet stays in taskletList, keeps
                    // receiving status updates, and is re-added on the next expand.
                    taskPanePanel.remove(taskletPane.taskletPanel);
                }
                else
                {
                    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                    {
                      DFcgTrace.trPrintf("DTaskPane (ciHandleCollapseButton): "
                                     + "ADDING TASKLET " + taskletPane.getName());
                    }
                    
                    // Add the tasklet to the pane, but only add
                    // the component not the data.
                    constraints.fill = GridBagConstraints.HORIZONTAL;
                    DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 1.0, 0.0,
                                                     GridBagConstraints.WEST,
                                                     new Insets(0,0,0,0));
                    gridbag.setConstraints(taskletPane.taskletPanel,
                                           constraints);
                    // Re-added panels are appended after the existing components, in list order,
                    // so tasklets reappear in the same order they were created.
                    taskPanePanel.add(taskletPane.taskletPanel);
                    taskPanePanel.invalidate();
                    owningWindow.taskWindowPanel.invalidate();
                }

                listIterator.Next();
            }

            // Reposition tasks according to new window size.
            //
            owningWindow.ciRepositionTasks();
        }

        // Let the window know that you have new stuff over there.
        //
        owningWindow.taskWindowPanel.validate();

        taskPanePanel.validate();
        // Finished with the function
        //
         listIterator.DestroyIterator(taskletList); listIterator = null;
      }

    // Handle the dismiss button on a NAS status window.
    //
      public void ciHandleDismissButton()
      {
        this.userDismissed = true;
        
        if (null != dismissButton)
        {
          DFciGuiUtil.ciDisEnableButton(dismissButton, false);
        }
  
        if (null != taskletList)
        {
          DFcgLinkedListIterator listIterator;
  
          // Indicate to the user that the activity has ended.
          //
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
              DFcgTrace.trPrintf("DTaskPane (ciHandleDismissButton): "
                                 + "numItems in tasklet list is "
                                 + taskletList.GetNumItems());
            }
  
             listIterator = new DFcgLinkedListIterator(taskletList);
  
  
            // Here we go through the tasklet list and stop the
            // progress bar.
            //
              listIterator.First();
  
              while (false == listIterator.IsDone())
              {
                DTaskletPane taskletPane = (DTaskletPane) listIterator.GetCurrentDataItem();
                taskletPane.ciStopIndetProgressBar();
                
                listIterator.Next();
            }
  
            // Finished with the function
            //
           listIterator.DestroyIterator(taskletList); listIterator = null;
        }
      }

    // Handle the report button and request a report.
    //
      public void ciHandleReportButton()
      {
        DFcgInforms  messagePtr;
        // ------------------------------------------

        // Build a message requesting a report.
        //
          messagePtr = new DFcgInforms(3506);
          messagePtr.cgSetData(this);
  
          // Give the message to the owning window, which will do
          // something with it ...
          //
          if (null != owningWindow)
          {
            owningWindow.ciListenToInforms(messagePtr);        
          }
      }

    // Handle the cancel button.
    //
      public void ciHandleStopButton()
      {
        this.userCanceled = true;
        
        DFciGuiUtil.ciDisEnableButton(stopButton, false);

        if (null != dismissButton)
        {
          DFciGuiUtil.ciDisEnableButton(dismissButton, false);
        }
  
        if (null != taskletList)
        {
          DFcgLinkedListIterator listIterator;
  
          // Indicate to the user that the activity has ended.
          //
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
              DFcgTrace.trPrintf("DTaskPane (ciHandleStopButton): numItems in "
                                 + "tasklet list is " + taskletList.GetNumItems());
            }
  
             listIterator = new DFcgLinkedListIterator(taskletList);
  
  
            // Here we go through the tasklet list and stop the
            // progress bar.
            //
              listIterator.First();
  
              while (false == listIterator.IsDone())
              {
                DTaskletPane taskletPane = (DTaskletPane) listIterator.GetCurrentDataItem();
                taskletPane.ciStopIndetProgressBar();
                
                listIterator.Next();
            }
  
            // Finished with the function
            //
           listIterator.DestroyIterator(taskletList); listIterator = null;
        }
      }

    // Set the Task Pane's texts according to the language.
    //
      public void ciMakeWindowNLS()
      {
        // ------------------
        try
        {
          setFont(DFrame.defaultFrameFont);
          DFciGuiUtil.ciSetStaticText(inspectedLabel,
                                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ACTIVE_OBJECTS_INSPECTED));
          DFciGuiUtil.ciSetButtonText(this.stopButton,
                                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_ButtonStop));
          DFciGuiUtil.ciSetButtonText(this.detailsButton,
                                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_REPORT_BUTTON));
          DFciGuiUtil.ciSetButtonText(taskletArrow,
                                      DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_COLLAPSE_BUTTON));
        }
        catch (NullPointerException e)
        {
           DFcgTrace.trPrintf("DTaskPane(ciMakeWindowNLS): could not access messages");
        }
      }

    //
    // This method is used to stop the progress bars of all tasklets.
    //
      public void ciStopProgressBars()
      {
        int i = 0;
        DFcgAbstractListItem listItem;
        DTaskletPane taskletPane;
        boolean done = false;

        while ((done == false) && (taskletList != null))
        {
          listItem = taskletList.GetItemAt(i);

          if (listItem != null)
          {
            taskletPane = (DTaskletPane) taskletList.GetData(listItem);

            if (null != taskletPane)
            {
              taskletPane.ciStopIndetProgressBar();
            }
          }
          else
          {
              // We've reached the end.
              done = true;
          }

          i++;
      }
    }

    //
    // Update the tasklets for the current task which will display the
    // current status of the task.
    //
      public short ciUpdateStatus(DccStatusBlock dataPtr)
      {
        // Needed to iterate throught the mini status blocks.
        //
          DFcgLinkedListIterator listIterator = null;
        
        // Used to determine if there are any errors for this window.
        //
        boolean seenError = false;
        
        // ---------------------     
        // An error has been seen when bit 0 of valuesToIgnore is set.
        seenError = (dataPtr.valuesToIgnore& 0x00000001) == 0x00000001;
        
        // Once a cancel is pending the Stop button stays disabled; only ciHandleCancelFailed
        // enables it again.
        if (true == dataPtr.cancelPending)
        {
            // Disable the stop button so nobody tries to cancel more
            // than once.
            //
            DFciGuiUtil.ciDisEnableButton(stopButton, false);
        }
            
        // If there are mini status blocks, iterate over them.
        //
        if( dataPtr.miniStatList != null)
        {
            listIterator = new DFcgLinkedListIterator(dataPtr.miniStatList);
        }
        
        if ((taskletList != null) && (listIterator != null))
        {
            DFcgAbstractListItem  listItem;
            DTaskletPane          taskletPane;
            DccMiniStat           miniStat;
            int listItemNum = 0;
            
            listIterator.First();
            
            // Here we go through the mini status list and update the
            // tasklet at the matching position.
            //
            while (false == listIterator.IsDone())
            {
                miniStat = (DccMiniStat)(listIterator.GetCurrentDataItem());
                
                if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                {
                    DFcgTrace.trPrintf("DTaskPane (ciUpdateStatus): "
                                     + "numItems in tasklet list is " + taskletList.GetNumItems());
                }

                // Retrieve the current tasklet pane from the list.
                //
                  listItem = taskletList.GetItemAt(listItemNum);

                if (null != listItem)
                {
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                        {
                            DFcgTrace.trPrintf("DTaskPane (ciUpdateStatus): "
                                             + "listItemNum = " + listItemNum);
                        }
                        
                        // Retrieve the data from the current tasklet pane list item
                        //
                        taskletPane = (DTaskletPane) taskletList.GetData(listItem);
                
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                        {
                            DFcgTrace.trPrintf("DTaskPane (ciUpdateStatus): "
                                             + "Mini stat ID = "+ miniStat.idNum + ".  Tasklet ID = " + taskletPane.idNum);
                        }
                        
                        // Now, check to see if the linked list id matches the structure ID
                        //
                        if ((miniStat.idNum == taskletPane.idNum))
                        {
                            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                            {
                                DFcgTrace.trPrintf("DTaskPane (ciUpdateStatus): "
                                                 + "Ministat ID = taskletPane ID = " + miniStat.idNum
                                                 + " updating tasklet status.");
                            }
                            
                            // Put the data in for all of the default fields.
                            //                                        
                              miniStat.validFlag = 1043455;
  
                            // NAS operations use a different set of fields.
                            //
                              if ((17 == dataPtr.funcType)
                                  || (18 == dataPtr.funcType)
                                  || (19 == dataPtr.funcType)
                                  || (20 == dataPtr.funcType)
                                  || (28 == dataPtr.funcType))
                              {
                                  // For these NAS types bit 0x100000 is added and 0x100 and 0x200
                                  // are dropped. Then 0x400 and 0x200 are chosen from
                                  // valuesToIgnore: with 0x2 clear, 0x400 is set; with 0x2 set and
                                  // 0x4 clear (e.g. 0x2), 0x200 is set and 0x400 cleared; with
                                  // both set (e.g. 0x6), neither is set.
                                  miniStat.validFlag |= 0x100000;
                                  miniStat.validFlag &= ~ 0x100;
                                  miniStat.validFlag &= ~ 0x200;

                                  if (0 !=(dataPtr.valuesToIgnore & 0x2))
                                  {
                                      miniStat.validFlag &= ~ 0x400;

                                      if (0 == (dataPtr.valuesToIgnore & 0x4))
                                      {
                                          miniStat.validFlag |= 0x200;
                                      }
                                  }
                                  else
                                  {
                                      miniStat.validFlag |= 0x400;
                                  }
                              }
  
                            // These function types show an additional field.
                            //
                              if ((14 == dataPtr.funcType)
                                  || (21 == dataPtr.funcType)
                                  || (15 == dataPtr.funcType)
                                  || (22 == dataPtr.funcType))
                              {
                                miniStat.validFlag |= 0x200000;
                              }
  
                              taskletPane.ciUpdateStatus(miniStat, dataPtr.totalBytes, seenError);

                           // Move on to the next one
                            //
                              listItemNum++;
                         }
                         //
                         // Otherwise (the tasklet in the list doesn't match
                         // the entry in the mini stat list), then we have to
                         // get rid of the tasklet because it doesn't belong to
                         // the task pane (anymore).
                         else
                         {
                             if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                             {
                                 DFcgTrace.trPrintf("DTaskPane (ciUpdateStatus): "
                                                  + "Deleting tasklet ID = " + taskletPane.idNum);
                             }

                           // The mismatched tasklet is dropped from both the list and the panel,
                           // and listItemNum is not advanced, so the next tasklet moves into this
                           // position. This block itself is not applied on this pass; the outer
                           // iterator still moves on to the next block.
                           this.taskletList.DeleteItem(listItem);
                           taskPanePanel.remove(taskletPane.taskletPanel);
                           taskPanePanel.validate();
                        }
  
                    
                }
                else
                {
                    // Tasklet not retrieved.  Therefore one must not have
                    // yet been created, so do that now.
                    //
                      if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
                      {
                          DFcgTrace.trPrintf("DTaskPane (ciUpdateStatus): "
                                           + "Tasklet item " + listItemNum
                                           + "DNE.  Creating new tasklet for "
                                           + getName());
                      }
                      
                    // No tasklet at this position, so one is created with the block's id and
                    // appended to the list; appending keeps the new tasklet at index listItemNum.
                    // If creation fails, listItemNum stays put and the block is skipped.
                    taskletPane = this.ciAddTasklet(miniStat.idNum);
                    // A new tasklet changes this pane's height, so the owning window must
                    // reposition all its panes.
                    owningWindow.ciRepositionTasks();
                    
                    if( null != taskletPane)
                    {
                      // Same mask rules as for a matched tasklet, applied to the first update of a
                      // freshly created tasklet.
                      miniStat.validFlag  = 1043455;

                      // NAS operations use a different set of fields.
                      //
                      if ((17 == dataPtr.funcType)
                          || (18 == dataPtr.funcType)
                          || (19 == dataPtr.funcType)
                          || (20 == dataPtr.funcType)
                          || (28 == dataPtr.funcType))
                      {
                          miniStat.validFlag |= 0x100000;
                          miniStat.validFlag &= ~ 0x100;
                          miniStat.validFlag &= ~ 0x200;

                          if (0 !=(dataPtr.valuesToIgnore & 0x2))
                          {
                              miniStat.validFlag &= ~ 0x400;

                              if (0 == (dataPtr.valuesToIgnore & 0x4))
                              {
                                  miniStat.validFlag |= 0x200;
                              }
                          }
                          else
                          {
                              miniStat.validFlag |= 0x400;
                          }
                      }
                      
                      // These function types show an additional field.
                      //
                      if ((14 == dataPtr.funcType)
                          || (21 == dataPtr.funcType)
                          || (15 == dataPtr.funcType)
                          || (22 == dataPtr.funcType))
                      {
                        miniStat.validFlag |= 0x200000;
                      }
 
                      taskletPane.ciUpdateStatus(miniStat, dataPtr.totalBytes, seenError);

                      // Move on to the next one.
                      //
                        listItemNum++;
                    }
                }
                listIterator.Next();                
            }

        }
        else
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
            {
              DFcgTrace.trPrintf("DTaskPane (ciUpdateStatus): "
                               + "Tasklet list is null. No status to print.");
            }
        }


        // Type 28 shows no inspected count, matching ciAdjustNLS, which blanks the label for that
        // type.
        if( dataPtr.funcType != 28)
        {
            // Without a number formatter the field keeps its previous text.
            if (DFcgNLS.numberFormatter != null)
            {
              String displayStr = DFcgNLS.numberFormatter.format(dataPtr.objectsExamined);
              DFciGuiUtil.ciSetStaticText(inspectedField, displayStr);
           }

           inspectedField.invalidate();
        }

        // Finished with the function
        //
        if(listIterator != null)
        {
            // The iterator was built over miniStatList, so it is released against that same list.
            listIterator.DestroyIterator(dataPtr.miniStatList); listIterator = null;
        }

        // Cancel takes precedence over dismiss: 101 when the user pressed Stop, otherwise 3032
        // when dismissed, otherwise 140.
        if (true == userCanceled)
        {
            return(101);
        }
        else
        {
            if (true == userDismissed)
              return(3032);
            else
              return(140);
        }
      }

      /**
       * Takes every tasklet panel off this pane, then empties the list and sets it to null.
       * Afterwards collapse and the progress-bar loops do nothing, and ciAddTasklet starts a new
       * list.
       */
      public void RemoveTasklets()
      {
          DFcgLinkedListIterator listIterator   = null;
          DTaskletPane           tasklet;

          if( null == taskletList )
          {
              DFcgTrace.trPrintf( "DTaskPane (ciRemoveTasklet): " + "null taskletList");
              return;
          }

          // Get rid of the tasklets one by one.
          //
          listIterator = new DFcgLinkedListIterator(taskletList); 
          if( null == listIterator )
          {
              DFcgTrace.trPrintf( "DTaskPane (ciRemoveTasklet): null listIterator");
              return;
          }
          listIterator.First(); 

          while (false == listIterator.IsDone())
          {
              tasklet = (DTaskletPane) listIterator.GetCurrentDataItem();

              if (null != tasklet)
              {
                  // Remove the components
                  //
                  taskPanePanel.remove(tasklet.taskletPanel);
              }
              
              listIterator.Next();
          }
          
          // Finished with the function
          //
          listIterator.DestroyIterator(taskletList);
          listIterator = null;
          
          // Now delete all of the data from memory.
          //
          taskletList.DeleteAllItems();
          taskletList = null;
          
          // Let the window know we've got new stuff over there.
          //
          owningWindow.taskWindowPanel.validate();
      }

      public void TaskletDestructor(DTaskletPane tasklet)
      {
        if(tasklet != null)
        {
            tasklet.ciDestroyTaskletPane();
        }
      }
}
