/*
 * Builds one row of status widgets and refreshes it from DccMiniStat snapshots. The constructor
 * lays out a name label in taskletPanel, then a progress bar wrapped in its own panel, a size
 * label and an id label. All of them share one reused GridBagConstraints. ciUpdateStatus writes
 * the status message, file name, formatted size and progress into those widgets. It switches
 * between an animated indeterminate bar and a percentage bar.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DccMiniStat;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.ui.awt.DFciGuiUtil;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DGuiUtil;
import COM.ibm.storage.adsm.shared.clientgui.DProgressBar;
import COM.ibm.storage.adsm.shared.comgui.DNumUtils;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.awt.Button;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

public class DTaskletPane extends Component implements dstypes, GlobalConst,
    RCConst {

    Label taskletNameLabel;
    Label sizeLabel;
    Label idLabel;
    Button skipButton;
    DProgressBar progressBar;
    /**
     * Holds all of the row's widgets; the constructor never adds it to a container, so a caller
     * has to place it to show anything.
     */
    Panel taskletPanel;
    /**
     * Set by the caller; used here only in trace output.
     */
    public int idNum;

    public DTaskletPane() {
    }

    public DTaskletPane(DTaskWindow taskWindow) {
        setName("DTaskletPane");
        taskletPanel = new Panel();
        taskletPanel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        taskletNameLabel = new Label();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 2.0, 0.0,
            GridBagConstraints.EAST, new Insets(1, 3, 0, 0));
        ((GridBagLayout) taskletPanel.getLayout()).setConstraints(
            taskletNameLabel, constraints);
        taskletPanel.add(taskletNameLabel);
        progressBar = new DProgressBar();
        // A total of 100 operations matches the percentage scale of progPercent fed in by
        // ciUpdateStatus.
        progressBar.setTotalOpCount(100);
        progressBar.setPercentageVisible(false);
        progressBar.setDimensions(150, 13);
        Panel progressBarPanel = new Panel();
        progressBarPanel.setLayout(new GridBagLayout());
        // Each field is set explicitly because the constraints object is reused and still carries
        // the name label's values.
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 1;
        constraints.insets = new Insets(0, 3, 0, 2);
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        ((GridBagLayout) progressBarPanel.getLayout()).setConstraints(
            progressBar, constraints);
        progressBarPanel.add(progressBar);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) taskletPanel.getLayout()).setConstraints(
            progressBarPanel, constraints);
        taskletPanel.add(progressBarPanel);
        sizeLabel = new Label();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.WEST;
        // REMAINDER makes the size label the last cell of its row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.insets = new Insets(0, 0, 0, 1);
        constraints.weightx = 1.0;
        ((GridBagLayout) taskletPanel.getLayout()).setConstraints(sizeLabel,
            constraints);
        taskletPanel.add(sizeLabel);
        idLabel = new Label();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        DGuiUtil.ciSetGridBagConstraints(constraints, 0, 1, 2.0, 0.0,
            GridBagConstraints.EAST, new Insets(0, 3, 0, 0));
        ((GridBagLayout) taskletPanel.getLayout()).setConstraints(idLabel,
            constraints);
        taskletPanel.add(idLabel);
        ciMakeWindowNLS();
    }

    /**
     * Factory that only calls the constructor with owner.
     */
    public static DTaskletPane ciCreateTaskletPane(Object parent,
        DTaskWindow owner) {
        DTaskletPane taskletPane = new DTaskletPane(owner);
        return taskletPane;
    }

    /**
     * Returns true without freeing any widgets.
     */
    public boolean ciDestroyTaskletPane() {
        return true;
    }

    /**
     * Height of this Component, not of taskletPanel.
     */
    public int ciGetHeight() {
        return getSize().height;
    }

    public void ciMakeVisible(boolean visible) {
        if (visible) {
            setVisible(true);
        } else {
            setVisible(false);
        }
    }

    public void ciMakeWindowNLS() {
    }

    public void ciReposition(int offset) {
    }

    /**
     * Writes validFlag on the caller's ministat, so the caller sees the changed flag afterwards;
     * the flag tests below read that value, not the one passed in. Returns 140 in every case.
     */
    public short ciUpdateStatus(DccMiniStat ministat) {
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("DTaskletPane (ciUpdateStatus): Entering for tasklet "
                    + this.getName() + " with idNum = " + idNum);
        }

        // mark every status field as valid
        ministat.validFlag = 1044479;
        // The status message goes into idLabel on every call, before any flag test.
        DFciGuiUtil.ciSetStaticText(idLabel, ministat.statusMsg);
        idLabel.invalidate();

        // file name valid
        if ((ministat.validFlag & 0x100) != 0) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                DFcgTrace.trPrintf("DTaskletPane (ciUpdateStatus): tasklet idNum "
                        + idNum + " fileName is " + ministat.fileName);
            }
            // The empty check guards substring(1), which would throw on an empty string; a
            // non-empty name shows from its second character, e.g. "Xname" is shown as "name".
            if (ministat.fileName.equals("")) {
                DFciGuiUtil.ciSetStaticText(taskletNameLabel,
                    ministat.fileName);
            } else {
                DFciGuiUtil.ciSetStaticText(taskletNameLabel, ministat.fileName
                    .substring(1));
            }
            taskletNameLabel.invalidate();
        }
        // file size valid; the size is a 64-bit value
        if (((ministat.validFlag & 0x200) != 0)
            && (!ministat.indeterminateProgress)) {
            // The size label keeps its old text while progress is indeterminate.
            String outString = DNumUtils.numFormatUint64ToMegKB(ministat.fileSize);
            DFciGuiUtil.ciSetStaticText(sizeLabel, outString);
            sizeLabel.invalidate();
        }

        // Indeterminate mode takes precedence: the bar animates and progPercent is ignored even
        // when the progress bit is set.
        if (ministat.indeterminateProgress) {
            progressBar.ciAdvanceIndeterminateProgress();
        } else if ((ministat.validFlag & 0x2000) != 0) { // progress valid
            progressBar.ciAdvanceProgressBar(ministat.progPercent);
        }
        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
            DFcgTrace.trPrintf("DTaskletPane (ciUpdateStatus): Updating status on tasklet "
                    + this.getName());
        }
        // Revalidates after the labels above were invalidated.
        this.validate();
        return 140;
    }

}
