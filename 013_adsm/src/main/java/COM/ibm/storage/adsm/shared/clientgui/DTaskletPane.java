/*
 * Builds a status row for one tasklet and refreshes it from status records. The one-argument
 * constructor lays out a name label, a progress bar inside its own panel, a size label and a
 * message label in the public taskletPanel, and takes the agent information from the shared base
 * controller. ciUpdateStatus reads bit flags in the validFlag of a DccMiniStat to decide which
 * labels to rewrite. It also decides whether the bar runs indeterminate or advances to a
 * percentage. The labels, bar and agent information exist only after that constructor, so every
 * update and progress-bar method depends on it.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ui.swing.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DNumUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DStringUtils;
import COM.ibm.storage.adsm.shared.comgui.DUnicodeLabel;
import COM.ibm.storage.adsm.shared.comgui.DccMiniStat;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.csv.AgentSpecificInfo;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class DTaskletPane extends Component implements dstypes, GlobalConst, RCConst, DFcgNLSMsgs
{
	/**
	 * Shows the file, path or node text chosen in ciUpdateStatus.
	 */
	private DUnicodeLabel taskletNameLabel;
	/**
	 * Shows either a formatted file size or a transferred-bytes message.
	 */
	private JLabel sizeLabel;
	/**
	 * Receives the statusMsg of each update.
	 */
	private DUnicodeLabel idLabel;
	private DProgressBar progressBar;
	/**
	 * Supplies the directory delimiter and is passed to the path compression in ciUpdateStatus.
	 */
	private AgentSpecificInfo agentInfo;
	/**
	 * Holds all the child components; they are added here, not to this Component itself.
	 */
	public JPanel taskletPanel;

	/* This is the tasklet number */
	public int idNum;

	/**
	 * Leaves every field null, while ciUpdateStatus and the progress-bar methods need the labels
	 * and bar that the other constructor creates.
	 */
	public DTaskletPane ()
	{

	}

	public DTaskletPane (DTaskWindow taskletWindow)
	{
		setName("DTaskletPane");		//$NON-NLS-1$

		taskletPanel = new JPanel();
		taskletPanel.setLayout(new GridBagLayout());
		// One constraints object is reused for every child, so a value set for one child stays in
		// force for the next unless it is set again.
		GridBagConstraints gbc = new GridBagConstraints();

		taskletNameLabel = new DUnicodeLabel();		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 2.0, 0.0, GridBagConstraints.EAST, new Insets(1,3,0,0));
		((GridBagLayout)taskletPanel.getLayout()).setConstraints(taskletNameLabel, gbc);
		taskletPanel.add(taskletNameLabel);
		
		progressBar = new DProgressBar();
    	progressBar.setMaximum(100);
		
		progressBar.setStringPainted(false);
		
		// The bar gets its own panel so it can have its own insets and horizontal stretch there,
		// while that panel takes no extra width (weightx 0) in the row of taskletPanel.
		JPanel progressBarPane = new JPanel();
		progressBarPane.setLayout(new GridBagLayout());

		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = 1;
		gbc.insets = new Insets(5,3,5,2);
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		((GridBagLayout)progressBarPane.getLayout()).setConstraints(progressBar, gbc);
		progressBarPane.add(progressBar);
		
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)taskletPanel.getLayout()).setConstraints(progressBarPane, gbc);
		taskletPanel.add(progressBarPane);
		
		sizeLabel = new JLabel();	
		sizeLabel.setFont(DFrame.defaultFrameFont);		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		// REMAINDER makes the size label the last cell of its row in taskletPanel.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(0, 5, 0, 1);
		gbc.weightx = 1.0;
		((GridBagLayout)taskletPanel.getLayout()).setConstraints(sizeLabel, gbc);
		taskletPanel.add(sizeLabel);

		idLabel = new DUnicodeLabel();
		idLabel.setFont(DFrame.defaultFrameFont);		
		gbc.fill = GridBagConstraints.HORIZONTAL;
		DGuiUtil.ciSetGridBagConstraints(gbc, 0, 1, 2.0, 0.0, GridBagConstraints.EAST, new Insets(0,3,0,0));
		((GridBagLayout)taskletPanel.getLayout()).setConstraints(idLabel, gbc);
		taskletPanel.add(idLabel);
		
		ciMakeWindowNLS();		
		// The reference is read once here, so a later assignment to the static field is not seen
		// by this pane.
		agentInfo = DcgSharedBaseController.agentInfo;
	}

	/*****************************************************************
	**  'ciCreateTaskletPane'
	**
	**  Purpose:
	**  Creator for the tasklet pane.  The pane is based on the 
	**         given tasklet window.
	*****************************************************************/
	public static DTaskletPane ciCreateTaskletPane(Object classID, DTaskWindow taskletWindow)
	{
		/* Create the tasklet */
		DTaskletPane newTaskletPane = new DTaskletPane(taskletWindow);
		return newTaskletPane;
	}

	/*****************************************************************
	**  'ciDestroyTaskletPane'
	**
	**  Purpose:
	**  Destructor for the tasklet pane.  
	*****************************************************************/
	public boolean ciDestroyTaskletPane()
	{
		// Releases nothing; callers always get true.
		return true;
	}

	/*****************************************************************
	**  'ciGetHeight'
	**
	**  Purpose:
	**  Gets the height of the component.
	*****************************************************************/
	public int ciGetHeight()
	{
		// Measures this Component, not taskletPanel.
		return this.getSize().height;
	}

	/*****************************************************************
	**  'ciMakeVisible'
	**
	**  Purpose:
	**  Shows or hides the component.
	*****************************************************************/
	public void ciMakeVisible(boolean wantVisible)
	{
		// Acts on this Component only; the visibility of taskletPanel is left unchanged.
		if (wantVisible)
			this.setVisible(true);
		else
		this.setVisible(false);
		
	}

	/*****************************************************************
	**  'ciMakeWindowNLS'
	**  Purpose:
	**  Sets the national language texts of the pane; there are none to set.
	*****************************************************************/
	public void ciMakeWindowNLS()
	{

	}

	/*****************************************************************
	**  'ciStartIndetProgressBar'
	**
	**  Purpose:
	**  Starts the indeterminate progress bar.
	*****************************************************************/
	public void ciStartIndetProgressBar()
	{
		progressBar.ciIndeterminateProgressBar();
	}

	/*****************************************************************
	**  'ciStopIndetProgressBar'
	**
	**  Purpose:
	**  Stops the indeterminate progress bar.
	*****************************************************************/
	public void ciStopIndetProgressBar()
	{
		progressBar.ciCancelIndetProgressBar();
	}

	/*****************************************************************
	**  'ciUpdateStatus'
	**
	**  Purpose:
	**  Shows the given status in the labels and the progress bar.
	*****************************************************************/
	public short ciUpdateStatus(DccMiniStat newStatus, long currNumBytesTransferred, boolean isIndet)
	{
		// dirname collects the possibly compressed path and status the final name text; both stay
		// empty unless the path branch below fills them.
		StringBuffer dirname = new StringBuffer("");		//$NON-NLS-1$
		StringBuffer status = new StringBuffer("");		//$NON-NLS-1$ 
		
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
			DFcgTrace.trPrintf("DTaskletPane (ciUpdateStatus): Entering for tasklet "+this.getName()+" with idNum = "+idNum); 
		
		// statusMsg is written to idLabel on every call, whatever bits validFlag carries.
		DFciGuiUtil.ciSetStaticText(idLabel,newStatus.statusMsg);
		idLabel.invalidate();

		// Bit 0x100 selects the file-name display. If it is clear, bit 0x100000 with a non-null
		// nodeName selects the node display instead. With neither, the name label keeps its old
		// text.
		if ( (newStatus.validFlag & 0x100) != 0)
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
				DFcgTrace.trPrintf("DTaskletPane (ciUpdateStatus): tasklet idNum "+idNum+" fileName is "+newStatus.fileName); 
			
			// An empty fileName clears the label. Otherwise bit 0x200000 shows the name as given,
			// and bits 0x40 and 0x80 together build file space, path and name. Any other case
			// drops the first character.
			if(newStatus.fileName.equals(""))		//$NON-NLS-1$
			{
				DFciGuiUtil.ciSetStaticText(taskletNameLabel,newStatus.fileName);
				
			}else if( (newStatus.validFlag & 0x200000) != 0)
			{
				DFciGuiUtil.ciSetStaticText(taskletNameLabel,newStatus.fileName);
	
			}else if( (newStatus.validFlag & 0x40) != 0 && (newStatus.validFlag & 0x80) != 0)
			{
				if(!newStatus.pathName.equals(""))		//$NON-NLS-1$
					dirname.append(newStatus.pathName);
				 
				// The compression works on dirname in place with 50 as its limit; the length test
				// below still checks the result against 50.
				DStringUtils.strCompressPathName(agentInfo, dirname, (short)50);
				
				if(!newStatus.fileSpace.equals(""))		//$NON-NLS-1$
					status.append(newStatus.fileSpace);				 
				
				
				// If the test passes, the path is shown only as the delimiter followed by "...".
				// The sum counts the path, the file name and the file space: when it is over 80,
				// the path is shortened.
				if ( dirname.length() > 50 || dirname.length()+newStatus.fileName.length()+newStatus.fileSpace.length() > 80)
				{
					// Example: a file space of 10, a path of 40 and a name of 35 characters sum to
					// 85, which is over 80, so the text becomes file space, delimiter, "..." and
					// name. With a 20-character name the sum is 70 and the full path is kept.
					status.append(agentInfo.agentDirDelimiter);
					status.append("...");		//$NON-NLS-1$
				} 
				else if(!newStatus.pathName.equals(""))		//$NON-NLS-1$
				{
					status.append(dirname);
				
				}					
				
				// The name is appended in every case of this branch, after the shortened or full
				// path.
				status.append(newStatus.fileName);
					
				DFciGuiUtil.ciSetStaticText(taskletNameLabel,status.toString());
			}
			else
			{
				// The first test guarantees a non-empty name here, so substring(1) cannot fail; a
				// one-character name gives an empty label.
				DFciGuiUtil.ciSetStaticText(taskletNameLabel,newStatus.fileName.substring(1));  //strip off the leading character
			}
			taskletNameLabel.invalidate();

		}
		else if ( (newStatus.validFlag & 0x100000) != 0 && newStatus.nodeName != null)
		{
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
				DFcgTrace.trPrintf("DTaskletPane (ciUpdateStatus): tasklet idNum "+idNum+" nodeName is "+newStatus.nodeName); 

			// Replaces the empty buffer. With bit 0x40 and a non-null fileSpace the text becomes
			// nodeName/fileSpace, otherwise just nodeName.
			dirname = new StringBuffer(newStatus.nodeName);
			if ( (newStatus.validFlag & 0x40) != 0 && newStatus.fileSpace != null)
			{
				dirname.append("/");
				dirname.append(newStatus.fileSpace);
			}

			taskletNameLabel.setText(dirname.toString());
			taskletNameLabel.invalidate();

		}

		// Bit 0x200 wins: the file size is shown and the transferred count ignored even when bit
		// 0x400 is also set. With neither bit the size label keeps its old text.
		if ( (newStatus.validFlag & 0x200) != 0)
		{
			String filesize = DNumUtils.numFormatUint64ToMegKB(newStatus.fileSize);
			
			DFciGuiUtil.ciSetStaticText(sizeLabel,filesize);

			sizeLabel.invalidate();
		}
		else if ( (newStatus.validFlag & 0x400) != 0)
		{
			String transferred = DNumUtils.numFormatUint64ToMegKB(currNumBytesTransferred);
			// The byte count comes from the caller, not from newStatus, and is formatted into the
			// DSI_Transferred message.
			String filesize = DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_Transferred,new Object[]{transferred});
			
			sizeLabel.setText(filesize);

			sizeLabel.invalidate();
		}
		// Indeterminate mode is switched on or off on every call, so passing false ends an
		// indeterminate run begun earlier.
		if(isIndet)
		{
			progressBar.ciIndeterminateProgressBar();
		}
		else
			progressBar.ciCancelIndetProgressBar();

		// The percentage is applied only when the bar is determinate and bit 0x2000 is set.
		if(!isIndet && (newStatus.validFlag & 0x2000) != 0)
			progressBar.ciAdvanceProgressBar(newStatus.progPercent);

		// Display the results
		if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) 
			DFcgTrace.trPrintf("DTaskletPane (ciUpdateStatus): Updating status on tasklet "+this.getName()); 
		this.validate();

		return 140;

	}

}
