package com.ibm.storage.console.ess.cs.fc.create;

import com.ibm.psw.wcl.components.tree.WTree;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WComboBox;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.cs.gui.esscstree.EssCSTreeUtils;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBase;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBox;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * FlashCopy one-to-many target volume panel.
 */

public class CreateFlashCopySelectTargetVolumesOneToManySubstep extends EssWizardStep {
    /**
     * Sets the message ID.
     *
     * @param messageId String The message ID.
     */
    public void setMessageID(String messageId) {
        LogUtilities.logEntry(this, "setMessageID ( String )", "");
        messageID = messageId;
    }

    /**
     * Returns the message ID.
     *
     * @return String The message ID.
     */
    public String getMessageID() {
        return messageID;
    }

    /**
     * Set the way of choosing volume.
     *
     * @param selectBy Comparable.
     */
    public void setSelectBy(Comparable selectBy) {
        LogUtilities.logEntry(this, "setSelectBy ( Comparable )", "");
        this.selectBy = selectBy;
    }

    /**
     * Get the way of choosing volume.
     *
     * @return the way of choosing volume.
     */
    public Comparable getSelectBy() {
        return this.selectBy;
    }

    /**
     * Obtain the filter combo box for selecting target volumes for 1:1 or
     * one-to-many.
     *
     * @return the filter combo box for selecting target volumes for 1:1 or
     * one-to-many.
     * @throws ConsoleException
     */
    public WComboBox getSelectVolumesFilterComboBox() throws ConsoleException {
        LogUtilities.logEntry(this, "getSelectVolumesFilterComboBox ()", "");

        // Created once per step, so the command listener is attached only once.
        if (null == volumesTargetFilterComboBox) {
            volumesTargetFilterComboBox = PsUtilities.createComboBox(
                    "volumeTargetFilter", getPage().getString("CSL_FLC_FILTER_SELECT_BY"),
                    getModel().getSelectTargetVolumesFilterModel()
            );

            volumesTargetFilterComboBox.addCommandListener(new com.ibm.psw.wcl.core.ICommandListener() {
                    public void commandPerformed(CommandEvent ce) {
                        // A new filter changes which nodes are shown, so the list of visible
                        // resources is reset before the tree is rebuilt.
                        setVisibleResources(new Vector());

                        try {
                            NIESSID targetEssID = getModel().getGeneralTargetComponentModel()
                                                            .getSelectedStorageImage();

                            // The tree is rebuilt only once a target storage image has been
                            // chosen; otherwise it keeps its current contents.
                            if (targetEssID != null) {
                                targetTreeRefresh(null, targetEssID);
                            }
                        } catch (ConsoleException e) {
                            // A failed rebuild is only logged, so the previous tree stays on
                            // screen.
                            LogUtilities.logError(this, "getSelectVolumesFilterComboBox ()", e);
                        }
                    }
                }
            );
        }

        LogUtilities.logExit(this, "getSelectVolumesFilterComboBox ()", "");

        return volumesTargetFilterComboBox;
    }

    /**
     * Sets the selected volumes.
     *
     * @param volumes List of ESSVolumeElements
     */
    public void setSeletedVolumes(List volumes) {
        LogUtilities.logEntry(this, "setSeletedVolumes ( List )", "");

        seletedVolumes = volumes;
    }

    /**
     * Returns the selected volumes.
     *
     * @return List of ESSVolumeElements
     */
    public List getSeletedVolumes() {
        return seletedVolumes;
    }

    /**
     * Sets the source volume's device type.
     *
     * @param deviceType Volume's device type.
     */
    public void setSourceVolumeDeviceType(NIDeviceType deviceType) {
        LogUtilities.logEntry(this, "setSourceVolumeDeviceType ( NIDeviceType )", "");
        sourceVolumeDeviceType = deviceType;
    }

    /**
     * Returns the source volume's device type.
     *
     * @return Volume's device type.
     */
    public NIDeviceType getSourceVolumeDeviceType() {
        return sourceVolumeDeviceType;
    }

    /**
     * Sets the source volume ID of this target screen.
     */
    public void setSourceVolumeId(NIVolumeID volumeId) {
        LogUtilities.logEntry(this, "setSourceVolumeId ( NIVolumeID )", null);
        sourceVolumeId = volumeId;
        LogUtilities.logExit(this, "setSourceVolumeId ( NIVolumeID )", null);
    }

    /**
     * Returns the source volume ID of this target screen.
     *
     * @return sourceVolumeID The source volume ID.
     */
    public NIVolumeID getSourceVolumeId() {
        return sourceVolumeId;
    }

    /**
     * Sets the tree of target volumes.
     *
     * @param tree
     */
    public void setTree(WTree tree) {
        LogUtilities.logEntry(this, "setTree ()", "");
        this.tree = tree;
    }

    /**
     * Returns the tree of target volumes.
     *
     * @return tree
     * @throws ConsoleException
     */
    public WTree getTree() throws ConsoleException {
        LogUtilities.logEntry(this, "getTree ()", "");

        // Created once per step; the listener is attached only on creation. A tree passed to
        // setTree() gets no listener from here.
        if (tree == null) {
            tree = EssCSTreeUtils.createCSTree(getModel().getOneToNTreeModel(), getPage());
            tree.addCommandListener(new ICommandListener() {
                    public void commandPerformed(CommandEvent ce) {
                        try {
                            // Read from the tree model after the command has been processed, so it
                            // reflects the selection including this click.
                            List selectedTargets = getModel().getOneToNTreeModel()
                                                             .getSelectedResources();

                            if ((selectedTargets != null) && !selectedTargets.isEmpty()) {
                                // Clears the "no target selected" error as soon as any target is
                                // chosen, without waiting for the next validate().
                                removeMessage(getMessageID());
                                setMessageID(null);

                                TreeNodeBase currentTreeNode = getModel().getOneToNTreeModel()
                                                                         .getCurrentTreeNode();

                                // Only a box node carries a selection state to re-apply. Its
                                // current state is pushed through selectTreeNodebyResource so the
                                // model applies it by resource.
                                if ((currentTreeNode != null) &&
                                        (currentTreeNode instanceof TreeNodeBox)) {
                                    TreeNodeBox treeNodeBox = (TreeNodeBox) currentTreeNode;
                                    boolean isSelected = treeNodeBox.isSelected();

                                    getModel().getOneToNTreeModel()
                                              .selectTreeNodebyResource(currentTreeNode.getResource(),
                                        isSelected, ce.getTriggerContext());
                                }
                            }

                            // Runs on every tree command, even when nothing is selected, so this
                            // source's entry always mirrors the tree's current selection. An empty
                            // selection stores an empty list, which validate() then rejects. The
                            // new Vector is a copy, so later changes to the tree model's list do
                            // not alter the stored entry.
                            getModel().getSourceTargetMap()
                                      .put(getSourceVolumeId(),
                                (selectedTargets == null) ? new Vector() : new Vector(selectedTargets));
                        } catch (ConsoleException e) {
                            LogUtilities.logError(this, "commandPerformed", e);
                        }
                    }
                }
            );
        }

        LogUtilities.logExit(this, "getTree ()", "");

        return tree;
    }

    /**
     * Sets the visible resources.
     *
     * @param resources
     */
    public void setVisibleResources(List resources) {
        LogUtilities.logEntry(this, "setVisibleResources ( List )", "");
        visibleResources = resources;
    }

    /**
     * Returns the visible resources.
     *
     * @return List.
     */
    public List getVisibleResources() {
        return visibleResources;
    }

    /**
     * Creates the panel.
     *
     * @return The root container.
     * @throws ConsoleException
     */
    public WContainer create() throws ConsoleException {
        LogUtilities.logEntry(this, "create ()", null);

        WBoxLayout boxLayout = new WBoxLayout("vertical");
        boxLayout.setGap(20);
        this.add(boxLayout);

        // Set tab title.
        this.setTabText(((CreateFlashCopyWizard) getPage()).getString(
                "CSL_FLC_SELECT_TARGET_VOLUMES_ONE_TO_MANY"));

        // Set step description.
        this.setDescription(((CreateFlashCopyWizard) getPage()).getString(
                "UAC_FLC_SELECT_TARGET_VOLUMES_ONE_TO_MANY_DESCRIPTION"));

        LogUtilities.logExit(this, "create ()", null);

        // Set up the combo box for selecting how to choose volumes
        WEmbeddedForm form = new WEmbeddedForm();
        form.add(getSelectVolumesFilterComboBox());
        boxLayout.add(form);

        // 'Target Volume Tree'Label and the target volume tree
        WBoxLayout treeLayout = new WBoxLayout();
        treeLayout.add(PsUtilities.createTextComponent(getPage().getString(
                    "CSL_FLC_TARGET_VOL_TREE")));
        // getTree() creates the tree and its listener on first use.
        treeLayout.add(getTree());
        boxLayout.add(treeLayout);

        return boxLayout;
    }

    /**
     * Refreshes the step.
     */
    public void refresh() throws ConsoleException {
        // Restores the remembered filter choice before rebuilding the tree, because
        // targetTreeRefresh() reads the filter model's selected IDs.
        if (getSelectBy() != null) {
            // The filter model takes an array of selected IDs, so the single stored choice is
            // wrapped.
            Comparable[] ids = { getSelectBy() };
            getModel().getSelectTargetVolumesFilterModel()
                      .setSelectedIds(ids);
        }

        NIESSID targetEssID = getModel().getEssID();

        // refresh() roots the tree at the model's ESS ID, while the filter listener uses the
        // storage image selected in the general target model.
        if (targetEssID != null) {
            targetTreeRefresh(null, targetEssID);
        }

        LogUtilities.logExit(this, "refresh ()", null);
    }

    /**
     * Validates the input.
     *
     * @param triggerContext
     * @param component
     * @param value
     * @return boolean true if the input is validated successfully.
     */
    public boolean validate(TriggerContext triggerContext, WComponent component,
        Object value) {
        LogUtilities.logEntry(this,
            "validate (TriggerContext, WComponent, Object )", null);

        // Reads the source-to-target map, not the tree, so a selection counts only once the tree
        // listener has stored it for this source volume. Validation passes only with at least one
        // target.
        Vector targets = (Vector) getModel().getSourceTargetMap()
                                            .get(getSourceVolumeId());

        boolean ret = false;

        if ((targets != null) && (targets.size() > 0)) {
            removeMessage(getMessageID());
            setMessageID(null);
            ret = true;
        } else {
            ConsoleMessage errorMessage = new ConsoleMessage(CsMessageConstants.FLC_TARGET_VOLUMES_ONE_TO_N_NOT_SELECTED);
            // The returned ID is kept so the tree listener or a later successful validate() can
            // remove this exact message. Passing the current ID lets addMessage work with the
            // message already shown.
            setMessageID(addMessage(errorMessage, getMessageID()));
        }

        LogUtilities.logExit(this,
            "validate (TriggerContext, WComponent, Object)", null);

        return ret;
    }

    /**
     * Refreshes the target volume tree for the given storage image.
     *
     * @param tc -
     *            TriggerContext
     * @param essID the storage image shown as the tree root
     */
    protected void targetTreeRefresh(TriggerContext tc, NIESSID essID)
        throws ConsoleException {
        LogUtilities.logEntry(this,
            "targetTreeRefresh ( TriggerContext, NIESSID )",
            essID + "");

        Hashtable params = new Hashtable();

        Comparable[] selectBy = getModel().getSelectTargetVolumesFilterModel()
                                          .getSelectedIds();

        // With no filter choice yet, the first entry of the filter model is used. This assumes the
        // filter model holds at least one entry.
        if ((selectBy == null) || (selectBy.length == 0)) {
            selectBy = new Comparable[] {
                    getModel().getSelectTargetVolumesFilterModel()
                              .getIdObjectAt(0)
                };
        }

        // Remembers the filter choice so refresh() can restore it in the combo box when the step
        // is shown again.
        setSelectBy(selectBy[0]);
        params.put("PPRC_SELECT_BY_KEY", selectBy[0]);

        Comparable[] selectedSources = getModel().getSourceVolumesTableModel()
                                                 .returnSelectedIDs();
        params.put("FLC_SELECTED_SOURCES_KEY", selectedSources);
        params.put("FLC_TYPE_SOURCE_KEY", getSourceVolumeDeviceType());
        // The whole map is passed, covering every source volume, not only the one this step
        // belongs to.
        params.put("FLC_TARGETS_SELECTED_KEY",
            getModel().getSourceTargetMap());
        // Together with the map above, this tells the tree model which source volume's targets
        // this tree edits.
        params.put("FLC_SELECTED_SOURCE_KEY", getSourceVolumeId());
        params.put("FLC_SELECTED_ESS_KEY", essID);

        FlcTreeModel treeModel = getModel().getOneToNTreeModel();

        NIESSIDFlcNode root = new NIESSIDFlcNode(essID,
                getModel().getConsoleResource());

        // First collapse the tree and then repaint the tree.
        treeModel.collapseAllPaths();

        // The root must be set before the targets, so the stored selection is applied to the newly
        // built nodes.
        treeModel.setRootNode(root, params);

        // Apply the targets already chosen for this source volume.
        Vector targets = (Vector) getModel().getSourceTargetMap()
                                            .get(getSourceVolumeId());

        // A source with no stored entry yet starts with nothing preselected.
        if (targets == null) {
            targets = new Vector();
        }

        treeModel.setTargets(targets);

        LogUtilities.logExit(this,
            "targetTreeRefresh ( TriggerContext, NIESSID )", null);
    }

    /**
     * Returns the model.
     *
     * @return CreateFlashCopyWizardModel The model used by the create
     *         FlashCopy wizard.
     */
    CreateFlashCopyWizardModel getModel() {
        LogUtilities.logEntry(this, "getModel ()", "()");

        // The page must be a CreateFlashCopyWizard; any other page fails this cast.
        return ((CreateFlashCopyWizard) getPage()).getModel();
    }

    /**
     * Selected ID in the filter combo box.
     */
    private Comparable selectBy = null;

    /**
     * The selected volumes.
     */
    private List seletedVolumes = new Vector();

    /**
     * The visible resources of the tree, including the storage image,
     * groups, volumes.
     */
    private List visibleResources = new Vector();

    /**
     * The source volume's device type to rule which target volumes can be
     * browsed.
     */
    private NIDeviceType sourceVolumeDeviceType = null;

    /**
     * The source volume id for which this target volume screen is
     * associated.
     */
    private NIVolumeID sourceVolumeId;

    /**
     * The message id.
     */
    private String messageID;

    /**
     * The filter combo box for selecting target volumes.
     */
    private WComboBox volumesTargetFilterComboBox;

    /**
     * The tree component for the target volumes.
     */
    private WTree tree = null;
}
