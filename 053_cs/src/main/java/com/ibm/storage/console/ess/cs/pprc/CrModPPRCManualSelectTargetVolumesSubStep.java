/*
 * Lets the user choose, by hand, the target volume for one source volume in a PPRC wizard, from a
 * tree filtered by storage complex, storage unit, storage image and a type list. getGeneralComp
 * builds the filter lists once, create lays them out above the tree, and refresh or refreshData
 * rebuild the tree for the selected storage image through targetTreeRefresh. The tree's command
 * listener keeps a single selected target and stores it in the model's source-target map under the
 * current source volume id, which validate later reads. The source volume id must therefore be set
 * before the tree is used or validated. Domain add and remove events call refreshData so the lists
 * and tree follow changes to the storage complexes.
 */
package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.psw.wcl.components.tree.WTree;
import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.adaptor.EssWizardStep;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponent;
import com.ibm.storage.console.ess.cs.filter.IFilter;
import com.ibm.storage.console.ess.cs.gui.esscstree.EssCSTreeUtils;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBase;
import com.ibm.storage.console.ess.cs.gui.esscstree.treenode.TreeNodeBox;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Acts as the filter owner for the general component and as a domain manager listener; every model
 * access goes through getModel, which reads it from the owning wizard page.
 */
public class CrModPPRCManualSelectTargetVolumesSubStep
    extends
        EssWizardStep
    implements
        IFilter, IEssDomainManagerListener
{
    /**
     * Type chosen in the type filter list, copied here by targetTreeRefresh and pushed into the
     * target volume filter model by refresh.
     */
    private Comparable selectBy;
    private CsGeneralComponent generalComp;

    /**
     * Built only on the first call; later calls return the same instance, so the layout and
     * visibility changes made by create and the refresh methods all act on one component. Each
     * list is bound to its own list model inside the general target component model, and the
     * multi-model list gets empty strings for both arguments.
     */
    public CsGeneralComponent getGeneralComp() throws ConsoleException
    {
        LogUtilities.logEntry(this,"getGeneralComp ()","");
        if (null == generalComp)
        {
            generalComp = new CsGeneralComponent((EssPage)getPage(), this, getModel().getGeneralTargetComponentModel());
            generalComp.createStorageComplexList(
                    "id71",
                    getPage().getString( "CSL_PATH_STORAGE_PLEX_LABEL" ),
                    getModel().getGeneralTargetComponentModel().getSPlexListModel());
            generalComp.createStorageUnitList(
                    "id81",
                    getPage().getString( "CSL_PATH_STORAGE_UNIT_LABEL" ),
                    getModel().getGeneralTargetComponentModel().getEssUnitsListModel());
            generalComp.createEssImagesList(
                    "id91",
                    getPage().getString("CSL_PATH_ESS_LABEL"),
                    getModel().getGeneralTargetComponentModel().getEssImagesListModel());
            generalComp.createTypeList(
                    "id111",
                    getPage().getString( "CSL_FC_FILTER_SELECT_STR" ),
                    getModel().getGeneralTargetComponentModel().getTypeListModel());
            generalComp.createMultiModelList(
                    "",
                    "");
        }
        LogUtilities.logExit(this,"getGeneralComp ()","");
        return generalComp;
    }

    /**
     * Holds the id returned by addMessage for the missing-target error, so that validate and the
     * tree listener can remove exactly that message later.
     */
    public void setMessageID(String messageID)
    {
        LogUtilities.logEntry(this,"setMessageID ( String )",null);
        this.messageID = messageID;
        LogUtilities.logExit(this,"setMessageID ( String  )",null);
    }

    public String getMessageID()
    {
        LogUtilities.logEntry(this,"getMessageID()",null);
        LogUtilities.logExit(this,"getMessageID ()",null);
        return messageID;
    }

    /**
     * Also called by targetTreeRefresh, which overwrites this value with the type currently
     * selected in the filter.
     */
    public void setSelectBy(Comparable select)
    {
        LogUtilities.logEntry(this,"setSelectBy ( Comparable )",null);
        selectBy = select;
        LogUtilities.logExit(this,"setSelectBy ( Comparable )",null);
    }

    public Comparable getSelectBy()
    {
        LogUtilities.logEntry(this,"getSelectBy ()",null);
        LogUtilities.logExit(this,"getSelectBy ()",null);
        return selectBy;
    }

    /**
     * Passed to the tree model as the source device type parameter in targetTreeRefresh.
     */
    public void setSourceVolumeDeviceType(NIDeviceType type)
    {
        LogUtilities.logEntry(this,"setSourceVolumeDeviceType ( NIDeviceType )",null);
        sourceVolumeDeviceType = type;
        LogUtilities.logExit(this,"setSourceVolumeDeviceType ( NIDeviceType )",null);
    }

    public NIDeviceType getSourceVolumeDeviceType()
    {
        LogUtilities.logEntry(this,"getSourceVolumeDeviceType ()",null);
        LogUtilities.logExit(this,"getSourceVolumeDeviceType ()",null);
        return sourceVolumeDeviceType;
    }

    /**
     * This id is the key into the model's source-target map, so each source volume keeps its own
     * list of chosen targets.
     */
    public void setSourceVolumeId(NIVolumeID volId)
    {
        LogUtilities.logEntry(this,"setSourceVolumeId ( NIVolumeID )",null);
        sourceId = volId;
        LogUtilities.logExit(this,"setSourceVolumeId ( NIVolumeID )",null);
    }

    public NIVolumeID getSourceVolumeId()
    {
        LogUtilities.logEntry(this,"getSourceVolumeId ()",null);
        LogUtilities.logExit(this,"getSourceVolumeId ()",null);
        return sourceId;
    }

    /**
     * Created once from the manual target tree model; the listener added here runs on every
     * command from the tree and keeps the map entry for the current source in step with the
     * selection.
     */
    public WTree getTree() throws ConsoleException
    {
        LogUtilities.logEntry(this,"getTree ()","");
        if (tree == null)
        {
            tree = EssCSTreeUtils.createCSTree(getModel().getTargetManualTreeModel(),
                    getPage());

            tree.addCommandListener(new ICommandListener()
            {
                public void commandPerformed(CommandEvent ce)
                {
                    try
                    {
                        // Read from the tree model after the click, so the list already includes
                        // the node just toggled.
                        List selectedTargets = getModel().getTargetManualTreeModel().getSelectedResources();

                        if (selectedTargets != null && !selectedTargets.isEmpty())
                        {
                            // A non-empty selection clears any earlier missing-target error.
                            removeMessage(getMessageID());
                            setMessageID(null);
                            TreeNodeBase currentTreeNode = getModel().getTargetManualTreeModel().getCurrentTreeNode();
                            // Only checkbox nodes are acted on; other node types leave the
                            // selection as the tree model reported it.
                            if (currentTreeNode != null &&
                                currentTreeNode instanceof TreeNodeBox)
                            {
                                TreeNodeBox treeNodeBox = ((TreeNodeBox)currentTreeNode);

                                boolean selectBoxValue = treeNodeBox.isSelected();
                                // Applies the checkbox's current state to that resource in the
                                // tree model, so a click that cleared the box deselects the
                                // resource.
                                getModel().getTargetManualTreeModel().selectTreeNodebyResource(
                                        currentTreeNode.getResource(), selectBoxValue,
                                        ce.getTriggerContext());

                                //Clear all selected items except the newly selected one 
                                if (selectedTargets.size() >= 2)
                                {
                                    for (int i = 0; i < selectedTargets.size(); i++)
                                    {
                                        if (((Comparable)selectedTargets.get(i)).compareTo(currentTreeNode.getResource()) != 0){
                                            getModel().getTargetManualTreeModel().selectTreeNodebyResource(
                                                    (Comparable)selectedTargets.get(i), false,
                                                    ce.getTriggerContext());

                                            selectedTargets.remove(i);
                                            // the next item has moved to index i
                                            i--;
                                        }
                                    }
                                }
                            }
                        }

                        // Stores a copy of the selection, and an empty vector when the model
                        // returned null. After any click the source therefore has an entry, and
                        // validate fails if that entry is empty.
                        getModel().getSourceTargetMap().put(
                                getSourceVolumeId(),
                                selectedTargets == null ? new Vector<Comparable>()
                                        : new Vector<Comparable>(selectedTargets));

                    } catch (ConsoleException e) {
                        // Failures are only logged. If one occurs before the put, the map entry
                        // keeps its previous value.
                        LogUtilities.logError(this,"commandPerformed ( CommandEvent )",e);
                    }
                }
            });
        }
        LogUtilities.logExit(this,"getTree ()","");
        return tree;
    }

    public void setVisibleResources(List resources)
    {
        LogUtilities.logEntry(this,"setVisibleResources ( List )","");
        this.visibleResources = resources;
        LogUtilities.logExit(this,"setVisibleResources ( List )","");
    }

    public List getVisibleResources()
    {
        LogUtilities.logEntry(this,"getVisibleResources ()","");
        LogUtilities.logExit(this,"getVisibleResources ()","");
        return visibleResources;
    }

    /**
     * Builds the vertical page layout: one form holding the two filter rows, then the tree. The
     * visibility of the storage unit list and image list depends on the selected complex's
     * connection type.
     */
    public WContainer create() throws ConsoleException
    {
        LogUtilities.logEntry(this,"create ()",null);
        // Removing before adding, at the end of this method, keeps repeated calls to create from
        // registering this step more than once.
        getModel().getEssDomainManager().removeDomainManagerListener(this);

        //Setup the main container and main container's layout manager
        WBoxLayout mainLayout = new WBoxLayout("vertical");
        // set parameters for positioning components
        WBoxLayout filterLayout = new WBoxLayout("horizontal");
        mainLayout.setGap(20);
        filterLayout.setGap(20);
        // A null width leaves the row without a fixed width.
        filterLayout.setWidth(null);

        // set position for the combo boxes in the controlling panel
        getGeneralComp().setStorageComplexListLayout(filterLayout);
        getGeneralComp().setStorageUnitListLayout(filterLayout);
        getGeneralComp().setEssImagesListLayout(filterLayout);

        // adjust the filter lists to the connection type of the selected storage complex
        EssDomainID idPlex = getModel().getGeneralTargetComponentModel().getSelectedStorageComplex();
        EssDomain domain = null;
        if (idPlex != null)
        {
            domain = getModel().getEssDomainManager().getDomain(idPlex);
        }
        // With connection type 1 the image list is hidden. With type 5 the unit list is hidden and
        // the image list takes the storage unit label. With no selected complex, or any other
        // type, both lists are shown and the image list keeps the storage image label.
        if (domain != null &&
            domain.getConnectionType() == 1)
        {
            getGeneralComp().getEssImagesList().setVisible(false);
        }
        else
        {
            getGeneralComp().getEssImagesList().setVisible(true);
        }
        if (domain != null &&
            domain.getConnectionType() == 5)
        {
            getGeneralComp().getStorageUnitList().setVisible( false );
            getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource()
                    .getString("CSL_PATH_STORAGE_UNIT_LABEL"));
        }
        else
        {
            getGeneralComp().getStorageUnitList().setVisible( true );
            getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource()
                    .getString("CSL_PATH_ESS_LABEL"));
        }

        WBoxLayout filterLayout3 = new WBoxLayout("horizontal");
        filterLayout3.setWidth(null);
        filterLayout3.setGap(30);

        getGeneralComp().setTypeListLayout(filterLayout3);
        // Both filter rows go in one embedded form so their lists sit in the same form.
        WEmbeddedForm topForm = new WEmbeddedForm();
        topForm.add(filterLayout);
        topForm.add(filterLayout3);
        mainLayout.add(topForm);

        // third row of GUI, the tree widget
        WBoxLayout treeLayout = new WBoxLayout("vertical");
        treeLayout.add(getTree());
        mainLayout.add(treeLayout);

        getModel().getEssDomainManager().addDomainManagerListener(this);
        LogUtilities.logExit(this,"create ()","");
        return mainLayout;
    }

    /**
     * Looks up the display name of the selected storage complex in the complex list model and
     * appends it to the model's collection of target storage complexes. When no item matches, the
     * value added is whatever getItemById returns.
     */
    public void finalize() throws ConsoleException
    {
        String targetDomainName = null;
        targetDomainName = (String)getModel().getGeneralTargetComponentModel().getSPlexListModel()
        .getItemById(getModel().getGeneralTargetComponentModel().getSelectedStorageComplex()) ;

        getModel().getTargetStorageComplexes().add(targetDomainName);
    }

    /**
     * Adding or removing a domain can change which complexes and images the filters offer, so the
     * lists and the tree are rebuilt.
     */
    public void onDomainAdded( EssDomain domain ) throws ConsoleException
    {
        LogUtilities.logEntry(this,"onDomainAdded ( EssDomain )","");
        refreshData();
        LogUtilities.logExit(this,"onDomainAdded ( EssDomain )","");

    }
    /**
     * No work is needed before a domain is added or after it is removed.
     */
    public void onDomainAddedBefore( EssDomain domain ) throws ConsoleException
    {
    }
    public void onDomainRemoved( EssDomain domain ) throws ConsoleException
    {
        LogUtilities.logEntry(this,"onDomainRemoved ( EssDomain )","");
        refreshData();
        LogUtilities.logExit(this,"onDomainRemoved ( EssDomain )","");
    }
    public void onDomainRemovedAfter( EssDomain domain ) throws ConsoleException
    {
    }
    /**
     * Unlike refreshData, does not reset the visible resources, collapse or expand the tree, or
     * clear it when no image is selected. It also lets ConsoleException propagate to the caller
     * instead of logging it.
     */
    public void refresh() throws ConsoleException
    {
        LogUtilities.logEntry(this,"refresh ()",null);

        // adjust the filter lists to the connection type of the selected storage complex
        EssDomainID idPlex = getModel().getGeneralTargetComponentModel().getSelectedStorageComplex();
        EssDomain domain = null;
        if (idPlex != null)
        {
            domain = getModel().getEssDomainManager().getDomain(idPlex);
        }
        if (domain != null &&
            domain.getConnectionType() == 1)
        {
            getGeneralComp().getEssImagesList().setVisible(false);
        }
        else
        {
            getGeneralComp().getEssImagesList().setVisible(true);
        }
        if (domain != null &&
            domain.getConnectionType() == 5)
        {
            getGeneralComp().getStorageUnitList().setVisible( false );
            getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource()
                    .getString("CSL_PATH_STORAGE_UNIT_LABEL"));
        }
        else
        {
            getGeneralComp().getStorageUnitList().setVisible( true );
            getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource()
                    .getString("CSL_PATH_ESS_LABEL"));
        }

        // select the type filtered at this step so the target volume display is correct
        if (getSelectBy() != null)
        {
            Comparable[] unitCompareables = { getSelectBy()};
            getModel().getSelectTargetVolumesFilterModel().setSelectedIds(unitCompareables);
        }

        NIESSID targetEssID = getModel().getGeneralTargetComponentModel().getSelectedStorageImage();
        if (targetEssID != null)
            targetTreeRefresh(null, targetEssID);

        // Messages shown are replaced with the errors collected by the general component, if there
        // are any.
        MultipleConsoleExceptions mEx = getGeneralComp().getMEx();
        removeAllMessages();
        if ((mEx != null) && (mEx.getSize() > 0))
        {
            addMessage(mEx);
        }
        LogUtilities.logExit(this,"refresh ()",null);
    }

    /**
     * Called from the domain listener methods. It catches ConsoleException so that a failure while
     * refreshing the display is only logged and does not reach the domain manager.
     */
    public void refreshData()
    {
        LogUtilities.logEntry(this,"refreshData ()",null);
        try
        {
            EssDomainID idPlex = getModel().getGeneralTargetComponentModel().getSelectedStorageComplex();
            EssDomain domain = null;
            if (idPlex != null)
            {
                domain = getModel().getEssDomainManager().getDomain(idPlex);
            }
            if (domain != null &&
                domain.getConnectionType() == 1)
            {
                getGeneralComp().getEssImagesList().setVisible(false);
            }
            else
            {
                getGeneralComp().getEssImagesList().setVisible(true);
            }
            if (domain != null &&
                domain.getConnectionType() == 5)
            {
                getGeneralComp().getStorageUnitList().setVisible( false );
                getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource()
                        .getString("CSL_PATH_STORAGE_UNIT_LABEL"));
            }
            else
            {
                getGeneralComp().getStorageUnitList().setVisible( true );
                getGeneralComp().getEssImagesList().setLabel(getPage().getConsoleResource()
                        .getString("CSL_PATH_ESS_LABEL"));
            }

            NIESSID selEssId = getModel().getGeneralTargetComponentModel().getSelectedStorageImage();
            // Visible resources are reset to an empty vector on every refresh, whether or not an
            // image is selected.
            setVisibleResources(new Vector<Comparable>());
            if (selEssId != null)
            {
                targetTreeRefresh(null, selEssId);
                // After the rebuild, all paths are collapsed and then only the root node, taken
                // from the tree widget's model, is expanded.
                getModel().getTargetManualTreeModel().collapseAllPaths();
                getModel().getTargetManualTreeModel().expandNode((DefaultMutableTreeNode)
                        getTree().getModel().getRoot(), false);
            }
            else
            {
                // clear the tree as no storage image is selected
                getModel().getTargetManualTreeModel().setRoot(new DefaultMutableTreeNode (""));
                getModel().getTargetManualTreeModel().reload();
            }

            MultipleConsoleExceptions mEx = getGeneralComp().getMEx();
            removeAllMessages();
            if ((mEx != null) && (mEx.getSize() > 0))
            {
                addMessage(mEx);
            }
        }
        catch (ConsoleException ex)
        {
            LogUtilities.logError(this,"refreshData",ex);
        }
        LogUtilities.logExit(this,"refreshData ()",null);
    }

    /**
     * Ignores its arguments. It passes only when the map entry for the current source volume is a
     * non-empty vector; otherwise it shows the not-selected error, passing the previous message id
     * and storing the id that comes back.
     */
    public boolean validate( TriggerContext triggerContext, WComponent component, Object value )
    {
        LogUtilities.logEntry(this,"validate ( TriggerContext, WComponent, Object )",null);
        List resources = null;
        Vector resources1 = (Vector) getModel().getSourceTargetMap().get(getSourceVolumeId());
        boolean returnValue = false;
        if (resources1 == null || resources1.size() <= 0)
        {
            ConsoleMessage errorMessage = new ConsoleMessage(CsMessageConstants.FLC_TARGET_VOLUMES_ONE_TO_N_NOT_SELECTED);
            setMessageID(addMessage(errorMessage, getMessageID()));
        }
        else
        {
            removeMessage( getMessageID() );
            setMessageID( null );
            returnValue = true;
        }
        LogUtilities.logExit(this,"validate ( TriggerContext, WComponent, Object )",null);
        return returnValue;
    }

    /**
     * Rebuilds the manual target tree for the given storage image, handing the tree model the
     * filter and selection context as named parameters. The trigger context is not used. Hashtable
     * rejects null values, so each value put here, including the selected type, the source device
     * type, the source volume id and the image id, must be non-null or put throws
     * NullPointerException.
     */
    protected void targetTreeRefresh(TriggerContext tc, NIESSID essID)
        throws ConsoleException
    {
        LogUtilities.logEntry(this,"targetTreeRefresh ( TriggerContext, NIESSID )",null);
        Hashtable additionalParams = new Hashtable();
        Comparable selectBy = getModel().getGeneralTargetComponentModel().
        getSelectedType();
        // Records the type used for this tree so that refresh can reapply it to the filter model.
        setSelectBy(selectBy);
        additionalParams.put("PPRC_SELECT_BY_KEY", selectBy);

        Comparable[] sourceVolumeIds = getModel().
        getSourceVolumesTableModel().returnSelectedIDs();
        additionalParams.put("PPRC_SELECTED_SOURCES_KEY", sourceVolumeIds);

        additionalParams.put("PPRC_TYPE_SOURCE", getSourceVolumeDeviceType());
        // The whole map, covering every source, is passed so the tree model can see targets
        // already assigned to other sources.
        additionalParams.put("PPRC_TARGETS_SELECTED_KEY", getModel().getSourceTargetMap());
        additionalParams.put("PPRC_SELECTED_SOURCE_KEY", getSourceVolumeId());
        additionalParams.put("PPRC_SELECTED_ESS_KEY", essID);

        // set up the manual target tree
        PprcTreeModel treeModel = getModel().getTargetManualTreeModel();
        NIESSIDPprcNode root = new NIESSIDPprcNode(
                essID,
                getModel().getConsoleResource() );

        // Paths are collapsed before the new root replaces the old one.
        treeModel.collapseAllPaths();
        treeModel.setRootNode(root, additionalParams);

        // Targets already chosen for this source are marked in the new tree. When the source has
        // none yet, an empty vector is used.
        Vector targetVolumes = (Vector) getModel().getSourceTargetMap().get(getSourceVolumeId());
        if (targetVolumes == null)
            targetVolumes = new Vector();
        treeModel.setTargets(targetVolumes);

        LogUtilities.logExit(this,"targetTreeRefresh ( TriggerContext, NIESSID )",null);
    }

    /**
     * The page is cast through Object to CreatePPRCWizard, so this step works only on that
     * wizard's page; any other page causes a ClassCastException.
     */
    CrModPPRCWizardModel getModel()
    {
        LogUtilities.logEntry(this,"getModel ()","");
        LogUtilities.logExit(this,"getModel ()","");
        return ((CreatePPRCWizard )(Object)getPage()).getModel();
    }

    /**
     * Replaced with an empty vector by refreshData.
     */
    private List visibleResources = new ArrayList();
    private NIDeviceType sourceVolumeDeviceType = null;
    private NIVolumeID sourceId;
    private String messageID;
    /**
     * Created on the first getTree call and reused afterward, so the command listener is attached
     * only once.
     */
    private WTree tree = null;
}
