/*
 * Builds and runs the console page that lists FlashCopy relationships. create() lays out two rows
 * of filter lists from a CsGeneralComponent, a refresh component and a paged EssTable backed by
 * the model's FlashCopy table model. Domain add and remove events go through refreshData(), which
 * clears the table model's filter IDs, copies the current filter selection into it, repopulates it
 * and recomputes which table actions are visible. Row selection changes reach
 * setFlashCopyTableActions() through the inner selection listener. Table action commands go to
 * TableActionsCommandListener, which packs the selected volume pair IDs and the current storage
 * image into a Hashtable and launches the matching task. The model, the filter component and the
 * table are reached through lazy getters, so each exists once per page until releaseResources()
 * drops them.
 */
package com.ibm.storage.console.ess.cs.fc;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ExtendedListSelectionEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.cfg.hosts.HostAttachmentBean;
import com.ibm.storage.console.ess.cs.constants.CsMessageConstants;
import com.ibm.storage.console.ess.cs.filter.CsGeneralComponent;
import com.ibm.storage.console.ess.cs.filter.IFilter;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.IEssDomainManagerListener;
import com.ibm.storage.console.ess.gui.EssTable;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.gui.WRefreshComponent;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Acts as its own filter host and as a domain manager listener, so the same instance both owns the
 * filter lists and reloads them when domains change.
 */
public class FlashCopiesPage extends EssPage implements IFilter, IEssDomainManagerListener {

  /**
   * Built on the first getGeneralComp() call and cleared by releaseResources(); every layout and
   * visibility change here goes through that getter.
   */
  private CsGeneralComponent generalComp;
  /**
   * Created once by getFlashCopyTable(); the actions added in configFlashCopyTable() and the
   * selection read when computing visibility all belong to this single instance.
   */
  private EssTable m_fcTable;
  private ListSelectionListener m_selectionListener;
  /**
   * Set and read only through the setter and getter below.
   */
  private String exMessage;
  private TableActionsCommandListener m_tableActionsCommandListener;
  private TableHyperlinkCommandListener m_hyperlinkCommandListener;
  /**
   * Root vertical layout returned by create(), holding the two filter rows, the refresh component
   * and the table in that order, 10 pixels apart.
   */
  private WBoxLayout m_globalLayout;

  /**
   * Returns the model's init parameters so the page can be stored as a favorite; a
   * ConsoleException from the model is logged and null is returned instead of being thrown to the
   * caller.
   */
  public Hashtable getContextForFavorites() {
    LogUtilities.logEntry(this, "getContextForFavorites", "");  //$NON-NLS-1$
    Hashtable hTable = null;

    try {
      hTable = getFlashCopiesModel().getInitParams();// returns Hashtable
    } catch (ConsoleException cex) {
      LogUtilities.logError(this, "populate", cex); //$NON-NLS-1$
    }
    LogUtilities.logExit(this, "getContextForFavorites", hTable + ""); //$NON-NLS-1$
    return hTable;
  }

  public void setExMessage(String message) {
    exMessage = message;
  }

  public String getExMessage() {
    return exMessage;
  }

  /**
   * The order matters: the first getGeneralComp() call builds all filter lists before their
   * layouts are assigned, and configFlashCopyTable() creates and configures the table before the
   * same lazily held instance is added to the layout.
   */
  public WContainer create() throws ConsoleException {
    LogUtilities.logEntry(this, "create", "");  //$NON-NLS-1$

    m_globalLayout = new WBoxLayout("vertical");
    m_globalLayout.setGap(10);

    // First horizontal row holds the storage complex, storage unit and storage image lists, with a
    // null width and a 30 pixel gap between them.
    WBoxLayout fitlerLayout = new WBoxLayout("horizontal");
    fitlerLayout.setWidth(null);
    fitlerLayout.setGap(30);

    getGeneralComp().setStorageComplexListLayout(fitlerLayout);
    getGeneralComp().setStorageUnitListLayout(fitlerLayout);
    getGeneralComp().setEssImagesListLayout(fitlerLayout);

    // add filters to the Box Layout
    m_globalLayout.add(fitlerLayout);

    // A new layout object is needed for the second row; the first one is already added to the
    // global layout, so reassigning the variable leaves it in place.
    fitlerLayout = new WBoxLayout("horizontal");
    fitlerLayout.setWidth(null);
    fitlerLayout.setGap(30);

    getGeneralComp().setTypeListLayout(fitlerLayout);
    getGeneralComp().setMultiModelListLayout(fitlerLayout);

    // add filters to the Box Layout
    m_globalLayout.add(fitlerLayout);

    // Using connection type to show or not storage units and ESS

    EssDomainID idPlex = getModel().getGeneralComponentModel().getSelectedStorageComplex();
    // domain stays null when no storage complex is selected, which falls into both else branches
    // below: image and unit lists visible, and the image list labelled with the CSL_PATH_ESS_LABEL
    // text.
    EssDomain domain = null;

    if(null != idPlex)
      domain = getModel().getEssDomainManager().getDomain(idPlex);

    // Connection type 1 hides the storage image list; any other type, or no domain, shows it. For
    // type 1 the unit list stays visible and the image list keeps the ESS label.
    if(null != domain && (domain.getConnectionType() == 1)) {
      getGeneralComp().getEssImagesList().setVisible(false);
    } else {
      getGeneralComp().getEssImagesList().setVisible(true);
    }

    // Connection type 5 hides the storage unit list and gives the still visible image list the
    // storage unit label. Types 1 and 5 are checked separately, so each touches a different list.
    if(null != domain && (domain.getConnectionType() == 5)) {
      getGeneralComp().getStorageUnitList().setVisible(false);
      getGeneralComp().getEssImagesList().setLabel(getConsoleResource().getString("CSL_PATH_STORAGE_UNIT_LABEL"));
    } else {
      getGeneralComp().getStorageUnitList().setVisible(true);
      getGeneralComp().getEssImagesList().setLabel(getConsoleResource().getString("CSL_PATH_ESS_LABEL"));
    }

    // The refresh component is built from two resource keys, for the button text and the date-time
    // label, and registered with the page before it is placed under the filters.
    WRefreshComponent rc = PsUtilities.getRefreshComponent(this, "CML_TXT_REFRESH_BUTTON", "CML_LABEL_REFRESH_DATETIME");
    setRefreshComponent(rc);
    m_globalLayout.add(rc);

    // Registering a selection listener on the table model lets each row selection change recompute
    // which actions the table shows.
    getFlashCopiesModel().getFlashCopyTableModel().addListSelectionListener(
        new ListSelectionListener());

    configFlashCopyTable();
    m_globalLayout.add(getFlashCopyTable());

    // Exceptions the table model collected while loading are shown as page messages; earlier
    // messages are removed first so they do not pile up when the page is built again.
    MultipleConsoleExceptions ex = getModel().getFlashCopyTableModel().getPanelExceptions();
    removeAllMessages();
    if(ex != null){
      addMessage(ex);
    }

    LogUtilities.logExit(this, "create", "");  //$NON-NLS-1$
    return m_globalLayout;
  }

  /*
   *  (non-Javadoc)
   * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainAdded(com.ibm.storage.console.ess.domain.EssDomain)
   */
  public void onDomainAdded(EssDomain domain) throws ConsoleException {
    // A new domain reloads the whole page, including filter visibility and table contents.
    LogUtilities.logEntry(this, "onDomainAdded(EssDomain)", domain + ""); //$NON-NLS-1$
    refreshData();
    LogUtilities.logExit(this, "onDomainAdded(EssDomain)", null); //$NON-NLS-1$
  }

  /*
   *  (non-Javadoc)
   * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainAddedBefore(com.ibm.storage.console.ess.domain.EssDomain)
   */
  public void onDomainAddedBefore(EssDomain domain) throws ConsoleException {}

  /*
   *  (non-Javadoc)
   * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainRemoved(com.ibm.storage.console.ess.domain.EssDomain)
   */
  public void onDomainRemoved(EssDomain domain) throws ConsoleException {
    // Removal triggers the same full reload as addition, so the filter lists and table follow
    // whatever complex is still selected.
    LogUtilities.logEntry(this, "onDomainRemoved(EssDomain)", domain + ""); //$NON-NLS-1$
    // Re-Init
    refreshData();
    LogUtilities.logExit(this, "onDomainRemoved(EssDomain)", ""); //$NON-NLS-1$
  }

  /*
   *  (non-Javadoc)
   * @see com.ibm.storage.console.ess.domain.IEssDomainManagerListener#onDomainRemovedAfter(com.ibm.storage.console.ess.domain.EssDomain)
   */
  public void onDomainRemovedAfter(EssDomain domain) throws ConsoleException {}

  /**
   * Merges the table model's panel exceptions into the exception collection held by the filter
   * component and shows the result. Example: if getMEx() returns null and the table model holds
   * two exceptions, a new collection with those two is shown; if both are null, nothing is shown
   * but older messages are still removed.
   */
  public void refresh() throws ConsoleException {
    LogUtilities.logEntry(this, "refresh", ""); //$NON-NLS-1$

    MultipleConsoleExceptions ex = getModel().getFlashCopyTableModel().getPanelExceptions();
    removeAllMessages();
    MultipleConsoleExceptions mEx = getGeneralComp().getMEx();
    // A new collection is created only when there are table exceptions to add; with none, mEx may
    // stay null and is checked again below.
    if(mEx == null && ex != null)
      mEx = new MultipleConsoleExceptions();
    if(ex != null)
      mEx.addConsoleException(ex.getConsoleExceptions());

    // An empty collection, size 0, produces no message.
    if(null != mEx && mEx.getSize() > 0)
      addMessage(mEx);

    LogUtilities.logExit(this, "refresh", ""); //$NON-NLS-1$
  }

  /**
   * Reloads the table for the current filter selection. A ConsoleException anywhere in the steps
   * is logged and not thrown, so the domain listener methods calling this never see a failure from
   * it.
   */
  public void refreshData() {
    LogUtilities.logEntry(this, "refreshData", ""); //$NON-NLS-1$
    try {

      // Using connection type to show or not storage units and ESS

      EssDomainID idPlex = getModel().getGeneralComponentModel().getSelectedStorageComplex();
      EssDomain domain = null;

      if(null != idPlex)
        domain = getModel().getEssDomainManager().getDomain(idPlex);

      if(null != domain && (domain.getConnectionType() == 1)) {
        getGeneralComp().getEssImagesList().setVisible(false);
      } else {
        getGeneralComp().getEssImagesList().setVisible(true);
      }

      if(null != domain
          && (domain.getConnectionType() == 5)) {
        getGeneralComp().getStorageUnitList().setVisible(false);
        getGeneralComp().getEssImagesList().setLabel(
            getConsoleResource().getString("CSL_PATH_STORAGE_UNIT_LABEL"));
      } else {
        getGeneralComp().getStorageUnitList().setVisible(true);
        getGeneralComp().getEssImagesList().setLabel(
            getConsoleResource().getString("CSL_PATH_ESS_LABEL"));
      }

      // All five filter IDs are cleared first, so a filter from an earlier selection type cannot
      // survive a type change; below only the one matching the current type is set. Example:
      // switching from LSS to VOL_GROUP leaves the LSS ID null and sets only the volume group ID.
      getFlashCopiesModel().getFlashCopyTableModel().setEssID(null);
      getFlashCopiesModel().getFlashCopyTableModel().setLssID(null);
      getFlashCopiesModel().getFlashCopyTableModel().setVolGrpID(null);
      getFlashCopiesModel().getFlashCopyTableModel().setHostPortGroupID(null);
      getFlashCopiesModel().getFlashCopyTableModel().setDeviceType(null);

      // The storage image is always copied into the table model, even when none is selected and
      // the value is null.
      getFlashCopiesModel().getFlashCopyTableModel().setEssID(
          getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage());
      // The LSS filter is set only when the type is LSS and a selected LSS has a number other than
      // -1; with -1 the LSS filter stays null.
      if( getFlashCopiesModel().getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.LSS) &&
            (getFlashCopiesModel().getGeneralComponentModel().getSelectedLss() != null)  && 
            (getFlashCopiesModel().getGeneralComponentModel().getSelectedLss().getLSSNumber() != -1)) {
        getFlashCopiesModel().getFlashCopyTableModel().setLssID(
            getFlashCopiesModel().getGeneralComponentModel().getSelectedLss());
      }

      // The volume group follows the same rule: it must be selected and its number must not be -1.
      if(getFlashCopiesModel().getGeneralComponentModel().getCurrentType().equals(
          CsGeneralComponent.VOL_GROUP)
         && (getFlashCopiesModel().getGeneralComponentModel().getSelectedVolumeGroup() != null)  
         && (getFlashCopiesModel().getGeneralComponentModel().getSelectedVolumeGroup().getVolumeGroupNumber() != -1)) {
        getFlashCopiesModel().getFlashCopyTableModel().setVolGrpID(
            getFlashCopiesModel().getGeneralComponentModel().getSelectedVolumeGroup());
      }

      // instanceof also fails for a null selection, so the host port group filter is set only for
      // a real HostAttachmentBean.
      if(getFlashCopiesModel().getGeneralComponentModel().getCurrentType().equals(
          CsGeneralComponent.HOST_ATTACH)
         && (getFlashCopiesModel().getGeneralComponentModel().getSelectedHostAttachment() instanceof HostAttachmentBean)) {
        getFlashCopiesModel().getFlashCopyTableModel().setHostPortGroupID(
            (HostAttachmentBean) getFlashCopiesModel().getGeneralComponentModel().getSelectedHostAttachment());
      }

      // For the storage type filter, "CSL_FLC_ALL_FB" selects the FB device type and
      // "CSL_FLC_ALL_CKD" the CKD one; any other value leaves the device type null.
      if(getFlashCopiesModel().getGeneralComponentModel().getCurrentType().equals(
          CsGeneralComponent.STORAGE_TYPE)) {

        if(getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageType().equals(
            "CSL_FLC_ALL_FB")) {
          getFlashCopiesModel().getFlashCopyTableModel().setDeviceType(NIDeviceTypeFB.Option);
        } else
          if(getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageType().equals(
              "CSL_FLC_ALL_CKD")) {
            getFlashCopiesModel().getFlashCopyTableModel().setDeviceType(NIDeviceTypeCKD.Option);
          }

      }

      // The model is repopulated before messages and actions are updated, so the exceptions shown
      // and the visible actions reflect the new rows.
      getFlashCopiesModel().getFlashCopyTableModel().populate();
      refresh();
      setFlashCopyTableActions();
    } catch(ConsoleException e) {
      LogUtilities.logError(this, "refreshData", e); //$NON-NLS-1$
    }
    LogUtilities.logExit(this, "refreshData", ""); //$NON-NLS-1$
  }

  /**
   * Drops every reference this page holds; a later call to getGeneralComp() or getFlashCopyTable()
   * would build fresh instances.
   */
  public void releaseResources() {
    LogUtilities.logEntry(this, "releaseResources(  )", null); //$NON-NLS-1$
    

    generalComp = null;
    m_fcTable = null;
    m_selectionListener = null;
    exMessage = null;
    m_tableActionsCommandListener = null;
    m_hyperlinkCommandListener = null;
    m_globalLayout = null;

    LogUtilities.logExit(this, "releaseResources(  )", null); //$NON-NLS-1$
  }

  /**
   * Use this method to avoid casting the model everywhere.
   * 
   * @return The model casted as FlashCopiesModel
   */
  private FlashCopiesModel getFlashCopiesModel() {
  
    // Casts the inherited m_model; a model of another type makes this throw ClassCastException.
    return (FlashCopiesModel) m_model;
  }

  /**
   * Lazily creates the FlashCopy table.
   * 
   * @return
   * @throws ConsoleException
   */
  private EssTable getFlashCopyTable() throws ConsoleException {
    // Builds the table on first use from the FlashCopy table model, the feature flags, a new
    // hyperlink listener, the locale and the console.
    LogUtilities.logEntry(this, "getFlashCopyTable", "-");//$NON-NLS-1$ //$NON-NLS-2$

    // combined table feature flags
    int tbFeatures = 1967;

    // Only the first call creates the table; later calls, including those from the inner
    // listeners, return the same object.
    if(null == m_fcTable) {
      m_fcTable = new EssTable(getFlashCopiesModel().getFlashCopyTableModel(), tbFeatures,
          new TableHyperlinkCommandListener(), getLocale(), getConsole());
    }

    LogUtilities.logExit(this, "getFlashCopyTable", "-");//$NON-NLS-1$ //$NON-NLS-2$
    return m_fcTable;
  }

  /**
   * Enables/disables the different user actions on the FlashCopy table, based on the selection.
   */
  private void setFlashCopyTableActions() {

    // Visibility rules: Create needs only a selected storage image. Delete and init background
    // copy need any row selected. Record changes needs a selection, refreshable rows and at least
    // one row whose restore flag is no. Refresh target and reverse need the flags from
    // getRefreshReverseActionState(). Restore and update need every selected row restore-enabled.
    // Properties needs exactly one row. Example: two rows, persistent yes, recording enabled, one
    // restore no: delete, init background copy, record changes, refresh target and reverse show;
    // restore, update and properties hide.
    try {

      boolean areAnySelected;
      int numSelected = getFlashCopyTable().getSelectedRowCount();

      // A count of zero hides every action except Create.
      areAnySelected = (0 != numSelected);

      boolean hasCurrentEssID = (null != getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage());

      // Create action is shown whenever a storage image is selected
      getFlashCopyTable().setUserActionVisible("FLASH_COPY_ACTION_CREATE", hasCurrentEssID);
      getFlashCopyTable().setUserActionVisible("FLASHCOPY_ACTION_DELETE", areAnySelected);
      getFlashCopyTable().setUserActionVisible("FLASHCOPY_ACTION_INITBGCOPY", areAnySelected);

      // Element 0 gates refresh target and record changes, element 1 gates reverse.
      boolean[] actionState = getRefreshReverseActionState();
      getFlashCopyTable().setUserActionVisible("FLASH_COPY_ACTION_RECORD_CHANGES", areAnySelected && actionState[0] && !getUpdateRestoreActionState());
      getFlashCopyTable().setUserActionVisible("FLASHCOPY_ACTION_REFRESHTARGET", areAnySelected
                                                                                && actionState[0]);
      getFlashCopyTable().setUserActionVisible("FLASHCOPY_ACTION_REVERSE", areAnySelected
                                                                          && actionState[1]);
      getFlashCopyTable().setUserActionVisible("FLASHCOPY_ACTION_RESTORE", areAnySelected
                                                                          && getUpdateRestoreActionState());
      getFlashCopyTable().setUserActionVisible("FLASHCOPY_ACTION_UPDATE", areAnySelected
                                                                         && getUpdateRestoreActionState());
      getFlashCopyTable().setUserActionVisible("FLASHCOPY_ACTION_PROPERTIES", areAnySelected
                                                                             && (1 == numSelected));
    } catch(ConsoleException e) {
      LogUtilities.logError(this, "updateAvailableActionsOnFlashCopyTable", e); //$NON-NLS-1$
    }
  }

  /**
   * Lazy create of the general component of the page.
   * 
   * @return
   * @throws ConsoleException
   */
  private CsGeneralComponent getGeneralComp() throws ConsoleException {
    // Creates the filter component once, with list ids "id1" to "id5", each bound to its list
    // model in the general component model; the multi-model list gets an empty label.
    LogUtilities.logEntry(this, "getGeneralComp", "-");//$NON-NTLS-1$ //$NON-NLS-2$
    if(null == generalComp) {
      generalComp = new CsGeneralComponent(this, this, getFlashCopiesModel().getGeneralComponentModel());
      generalComp.createStorageComplexList("id1",//$NON-NLS-1$
          getString("CSL_PATH_STORAGE_PLEX_LABEL"),
          getFlashCopiesModel().getGeneralComponentModel().getSPlexListModel());
      generalComp.createStorageUnitList("id2", //$NON-NLS-1$
          getString("CSL_PATH_STORAGE_UNIT_LABEL"),
          getFlashCopiesModel().getGeneralComponentModel().getEssUnitsListModel());
      generalComp.createEssImagesList("id3",//$NON-NLS-1$
          getString("CSL_PATH_ESS_LABEL"),
          getFlashCopiesModel().getGeneralComponentModel().getEssImagesListModel());
      generalComp.createTypeList("id4",//$NON-NLS-1$
          getString("CSL_FC_FILTER_SELECT_STR"),
          getFlashCopiesModel().getGeneralComponentModel().getTypeListModel());
      generalComp.createMultiModelList("id5",//$NON-NLS-1$
          "");//$NON-NLS-1$
    }
    LogUtilities.logExit(this, "getGeneralComp", "-");//$NON-NLS-1$ //$NON-NLS-2$
    return generalComp;
  }

  /**
   * 
   * @return FlashCopiesModel
   */
  private FlashCopiesModel getModel() {
    // Same cast as getFlashCopiesModel(), with entry and exit logging.
    LogUtilities.logEntry(this, "getModel", "-");//$NON-NLS-1$ //$NON-NLS-2$
    LogUtilities.logExit(this, "getModel", "-");//$NON-NLS-1$ //$NON-NLS-2$
    return (FlashCopiesModel) m_model;
  }

  /**
   * Enables/disables the Refresh Target and Reverse action, based on persistent flag and data set recording
   */
  private boolean[] getRefreshReverseActionState() throws ConsoleException {
    // Reads columns 5, 6 and 7 (status, persistent copy, change recording) of each selected row.
    // The first row whose persistent value equals the localized "no" or whose change recording
    // equals the localized disabled text sets both flags false and ends the loop. An empty
    // selection returns true for both, which the caller masks with its own selection check.
    LogUtilities.logEntry(this, "getRefreshReverseActionState", ""); //$NON-NLS-1$

    boolean refreshable = true;
    boolean reversable = true;
    // The array takes the starting values and is overwritten with the final ones after the loop.
    boolean result[] = { refreshable, reversable };

    int selectedIndex[] = getFlashCopyTable().getSelectedRows();
    EssTableStringCellInfo s;
    String status;
    for(int rowIdx = 0; rowIdx < selectedIndex.length; rowIdx++) {

      // get status
      s = (EssTableStringCellInfo) getFlashCopyTable().getValueAt(selectedIndex[rowIdx], 5);
      // Status is read only for the log line below and does not affect the result.
      status = s.getValue();

      // get the info whether the persistent copy exists
      s = (EssTableStringCellInfo) getFlashCopyTable().getValueAt(selectedIndex[rowIdx], 6);
      String persist = s.getValue();

      // get type of change recording
      s = (EssTableStringCellInfo) getFlashCopyTable().getValueAt(selectedIndex[rowIdx], 7);
      String changeRecording = s.getValue();

      LogUtilities.log(this, "getRefreshReverseActionState", status + ";" + persist + ";" //$NON-NLS-1$
                                                             + changeRecording);

      // These comparisons are case-sensitive, unlike the restore-flag check in
      // getUpdateRestoreActionState().
      if(persist.equals(getConsoleResource().getString("CSL_LOWERCASE_NO"))
          || changeRecording.equals(
              getConsoleResource().getString("CSL_DISABLED_STRING"))) {
        refreshable = false;
        reversable = false;
      }

      // Both flags are only ever cleared together, so testing refreshable alone is enough to stop
      // after the first failing row.
      if(!refreshable)
        break;
    }

    result[0] = refreshable;
    result[1] = reversable;
    LogUtilities.logExit(this, "getRefreshReverseActionState", String.valueOf(result[0]) + ", " //$NON-NLS-1$
                                                               + String.valueOf(result[1]));
    return result;
  }

  /**
   * Decides whether the Restore and Update actions are allowed, based on the restore flag of the selected rows
   */
  private boolean getUpdateRestoreActionState() throws ConsoleException {
    // Returns false as soon as a selected row has column 8, the restore flag, equal to the
    // localized "no" ignoring case; returns true for an empty selection or when no row has that
    // value.
    LogUtilities.logEntry(this, "getUpdateRestoreActionState", ""); //$NON-NLS-1$ 

    boolean updRest = true;

    int selectedIndex[] = getFlashCopyTable().getSelectedRows();
    EssTableStringCellInfo s;
    String status;
    for(int rowIdx = 0; rowIdx < selectedIndex.length; rowIdx++) {
      // get enable restore
      s = (EssTableStringCellInfo) getFlashCopyTable().getValueAt(selectedIndex[rowIdx], 8);
      status = s.getValue();
      if(status.equalsIgnoreCase(getConsoleResource().getString("CSL_LOWERCASE_NO")))
        updRest = false;
      if(!updRest)
        break;
    }
    LogUtilities.logExit(this, "getUpdateRestoreActionState", ""); //$NON-NLS-1$ //$NON-NLS-2$
    return updRest;
  }

  /**
   * Configure EssTable.
   * 
   * @throws ConsoleException
   */
  private void configFlashCopyTable() throws ConsoleException {
    // Sets 10 rows per page, adds nine user actions that share one command listener and sorts on
    // column 1. Each command name here must match the spelling used in setFlashCopyTableActions()
    // and TableActionsCommandListener: Create and Record Changes use the FLASH_COPY_ prefix, the
    // rest use FLASHCOPY_.
    LogUtilities.logEntry(this, "configFlashCopyTable", "-");//$NON-NTLS-1$ //$NON-NLS-2$

    getFlashCopyTable().setRowsPerPage(10);
    TableActionsCommandListener cListener = new TableActionsCommandListener();
    getFlashCopyTable().addUserAction(getString("CSL_FLASHCOPY_ACTION_CREATE"), //$NON-NLS-1$
        "FLASH_COPY_ACTION_CREATE", //$NON-NLS-1$
        "WTABLE_ACTION_ITEM", cListener);
    getFlashCopyTable().addUserAction(getString("CSL_FLASHCOPY_ACTION_RECORD_CHANGES"), //$NON-NLS-1$
        "FLASH_COPY_ACTION_RECORD_CHANGES", //$NON-NLS-1$
        "WTABLE_ACTION_ITEM", cListener);

    getFlashCopyTable().addUserAction(getString("CSL_FLASHCOPY_ACTION_DELETE"), //$NON-NLS-1$
        "FLASHCOPY_ACTION_DELETE", //$NON-NLS-1$
        "WTABLE_ACTION_ITEM", cListener);
    getFlashCopyTable().addUserAction(getString("CSL_FLASHCOPY_ACTION_INITBGCOPY"), //$NON-NLS-1$
        "FLASHCOPY_ACTION_INITBGCOPY", //$NON-NLS-1$
        "WTABLE_ACTION_ITEM", cListener);
    getFlashCopyTable().addUserAction(getString("CSL_FLASHCOPY_ACTION_REFRESHTARGET"), //$NON-NLS-1$
        "FLASHCOPY_ACTION_REFRESHTARGET", //$NON-NLS-1$
        "WTABLE_ACTION_ITEM", cListener);

    getFlashCopyTable().addUserAction(getString("CSL_FLASHCOPY_ACTION_REVERSE"), //$NON-NLS-1$
        "FLASHCOPY_ACTION_REVERSE", //$NON-NLS-1$
        "WTABLE_ACTION_ITEM", cListener);
    getFlashCopyTable().addUserAction(getString("CSL_FLASHCOPY_ACTION_RESTORE"), //$NON-NLS-1$
        "FLASHCOPY_ACTION_RESTORE", //$NON-NLS-1$
        "WTABLE_ACTION_ITEM", cListener);

    getFlashCopyTable().addUserAction(getString("CSL_FLASHCOPY_ACTION_UPDATE"), //$NON-NLS-1$
        "FLASHCOPY_ACTION_UPDATE", //$NON-NLS-1$
        "WTABLE_ACTION_ITEM", cListener);
    getFlashCopyTable().addUserAction(getString("CSL_FLASHCOPY_ACTION_PROPERTIES"), //$NON-NLS-1$
        "FLASHCOPY_ACTION_PROPERTIES", //$NON-NLS-1$
        "WTABLE_ACTION_ITEM", cListener);
    getFlashCopyTable().setSortedColumn(1, true);

    // Sets the first visibility right after the actions exist, before any selection change event
    // has come in.
    setFlashCopyTableActions();
    LogUtilities.logExit(this, "configFlashCopyTable", "-");//$NON-NTLS-1$ //$NON-NLS-2$
  }

  /**
   * Shows a confirmation message page; nothing is deleted until OK is pressed. OK deletes the
   * given pairs through the table model, Cancel only closes the page.
   */
  private void deleteWithConfirmation(CommandEvent cEvent, final Vector resourcePairs) {

    LogUtilities.logEntry(this, "deleteWithConfirmation", "cEvent = " + cEvent + "\r\nresourcePairs = " + resourcePairs); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    ConsoleMessage consoleMessage = null;

    consoleMessage = new ConsoleMessage(CsMessageConstants.DELETE_FLC_CONFIRM);
    // The anonymous listener below reads this final reference, which points to the same Vector the
    // caller passed.
    final Vector resourcesToDelete = resourcePairs;

    consoleMessage.addButton("OK", "OK_BUTTON", new ICommandListener() { //$NON-NLS-1$ //$NON-NLS-2$

          public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.logEntry(this, "commandPerformed", "(CommandEvent cEvent)"); //$NON-NLS-1$ //$NON-NLS-2$
            // The confirmation page is closed first, so a single failure then opens a new message
            // page for its exception.
            closeMessagePage(cEvent);
            try {

              removeAllMessages();
              getFlashCopiesModel().getFlashCopyTableModel().deleteSelectedResources(resourcesToDelete);
            } catch(ConsoleException cEx) {
              // A single ConsoleException goes to a message page, while MultipleConsoleExceptions
              // are added as messages on this page.
              showMessagePage(cEvent, cEx);
            } catch(MultipleConsoleExceptions mce) {
              addMessage(mce);
            }
          }
        });

    consoleMessage.addButton("Cancel", "CANCEL_BUTTON", new ICommandListener() { //$NON-NLS-1$ //$NON-NLS-2$

          public void commandPerformed(CommandEvent cEvent) {
            LogUtilities.logEntry(this, "commandPerformed", "(CommandEvent cEvent)"); //$NON-NLS-1$ //$NON-NLS-2$
            closeMessagePage(cEvent);
          }
        });

    showMessagePage(cEvent, consoleMessage);

    LogUtilities.logExit(this, "deleteWithConfirmation", null); //$NON-NLS-1$
  }

  /**
   * Handles the user actions on the FlashCopy table and launches the matching tasks
   */
  private class TableActionsCommandListener implements ICommandListener {

    /**
     * Handles only events whose source is the table. The selected IDs are gathered into idvec
     * before any command is checked, each cast to ResourceIDPairBean. The command checks are
     * separate if statements with distinct names, so at most one branch runs per event.
     */
    public void commandPerformed(CommandEvent cEvent) {

      LogUtilities.logEntry("TableActionsCommandListener", "commandPerformed", "-"); 

      
      Object source = cEvent.getSource();
			LogUtilities.log(this,"commandPerformed", "after getSource()");

      try {
        if(source.equals(getFlashCopyTable())) {
        	LogUtilities.log(this,"commandPerformed", "source = flashcopy table");
        	
          String commandName = cEvent.getCommandName().trim();
          LogUtilities.log(this,"commandPerformed", "commandName = " + commandName);

          // parameters passed to the launched task
          Hashtable hTable = new Hashtable( );

		      // Every selected ID must be a ResourceIDPairBean; another type would throw
		      // ClassCastException here.
		      Comparable [] ids = getFlashCopiesModel().getFlashCopyTableModel().returnSelectedIDs();
		      Vector idvec = new Vector( );
		      for(int i=0;i<ids.length;i++) {
		        idvec.addElement( ((ResourceIDPairBean)ids[i]).getResourceIDPair() );
		        LogUtilities.log(this,"commandPerformed", "Pair no " + i + "   ==>   " + 
		                         ((ResourceIDPairBean)ids[i]).getResourceIDPair() );
		      }

          // Create does not use the selected rows; it passes the current filter context to the
          // create task instead.
          if(commandName.equalsIgnoreCase("FLASH_COPY_ACTION_CREATE")) { //$NON-NLS-1$
          	
						LogUtilities.log("TableActionsCommandListener", "commandPerformed", "Init create wizard ...");

              NIESSID selectedEss = getModel().getGeneralComponentModel().getSelectedStorageImage();
              if(null != getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageComplex()) {
                hTable.put("StoragePlex", getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageComplex());
              }

              // storage unit is passed only for storage images other than type 2105
              if( !selectedEss.getType().equals( "2105" ) ){
                if(null != getModel().getGeneralComponentModel().getSelectedStorageUnit())
                  hTable.put("STORAGE_UNIT", getModel().getGeneralComponentModel().getSelectedStorageUnit());
              }

              if(null != getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage())
                hTable.put("CURRENT_SELECTIONS_USR.ESSID", getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage());
              if(null != getFlashCopiesModel().getGeneralComponentModel().getSelectedType())
                hTable.put("ADDITIONAL_FLC_SELECTION", getFlashCopiesModel().getGeneralComponentModel().getSelectedType());

              // The selected resource comes from whichever filter type is active; the types are
              // exclusive, so at most one assignment applies.
              Comparable selectedResources = null;
              if(getFlashCopiesModel().getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.LSS)) {
                selectedResources = getFlashCopiesModel().getGeneralComponentModel().getSelectedLss();
              }
              if(getFlashCopiesModel().getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.HOST_ATTACH)) {
                selectedResources = getFlashCopiesModel().getGeneralComponentModel().getSelectedHostAttachment();
              }
              if(getFlashCopiesModel().getGeneralComponentModel().getCurrentType().equals(CsGeneralComponent.VOL_GROUP)) {
                selectedResources = getFlashCopiesModel().getGeneralComponentModel().getSelectedVolumeGroup();
              }
              if( getFlashCopiesModel().getGeneralComponentModel().getCurrentType().equals( CsGeneralComponent.STORAGE_TYPE ) ) {
                selectedResources = getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageType();
              }

              // An empty string replaces null because Hashtable rejects null values, which keeps
              // the SELECTED_RESOURCE_FLC key always present.
              if( null == selectedResources )
                selectedResources = "";
              hTable.put("SELECTED_RESOURCE_FLC", selectedResources);
              launchTaskInContext( cEvent, "fc.CreateFlashcopiesAdapter", hTable);

          }// - create

          // Record changes passes the selected pairs without checking that any are selected.
          if(commandName.equalsIgnoreCase("FLASH_COPY_ACTION_RECORD_CHANGES")) {  //$NON-NLS-1$
            
						LogUtilities.log("TableActionsCommandListener", "commandPerformed", "Init record changes wizard ..."); 

            hTable.put("FC_VOLUME_PAIR_IDS", idvec);
            if(null != getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage())
              hTable.put("CURRENT_SELECTIONS_USR.ESSID", getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage());
            launchTaskInContext( cEvent, "fc.RecordChangesFlashcopiesAdapter", hTable);

          }// - record changes

          // ********************************************************************* 
          // Handles the delete flashcopy action
          // *********************************************************************
          if(commandName.equalsIgnoreCase("FLASHCOPY_ACTION_DELETE")) { //$NON-NLS-1$
            
						LogUtilities.log("TableActionsCommandListener", "commandPerformed", "Init delete Page ..."); 

            // Delete opens a confirmation page instead of launching a task.
            FlashCopiesPage.this.deleteWithConfirmation(cEvent, idvec);
              
          }// -- delete

          // ********************************************************************
          // Handles the refresh target action
          // ********************************************************************
          if(commandName.equalsIgnoreCase("FLASHCOPY_ACTION_REFRESHTARGET") && null != ids && 1 <= ids.length) {  //$NON-NLS-1$
            LogUtilities.log("TableActionsCommandListener", "commandPerformed", "Refresh target..."); //$NON-NLS-1$

            // Launch refresh target wizard for selected volume pairs !
              hTable.put("FC_VOLUME_PAIR_IDS", idvec);
              if(null != getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage())
                hTable.put("CURRENT_SELECTIONS_USR.ESSID", getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage());
              launchTaskInContext( cEvent, "fc.RefreshTargetAdapter", hTable);
          
          }// -- refresh target

          // *********************************************************************
          // Handles the reverse flashcopy action
          // *********************************************************************
          if(commandName.equalsIgnoreCase("FLASHCOPY_ACTION_REVERSE") && null != ids && 1 <= ids.length) { //$NON-NLS-1$
            LogUtilities.log("TableActionsCommandListener", "commandPerformed", "Reverse..."); //$NON-NLS-1$ //$NON-NLS-2$

            // Launch reverse flashcopy wizard for selected volume pairs !
              hTable.put("FC_VOLUME_PAIR_IDS", idvec);
              if(null != getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage())
                hTable.put("CURRENT_SELECTIONS_USR.ESSID", getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage());
              launchTaskInContext( cEvent, "fc.ReverseFlashcopyAdapter", hTable );
            
          }// ---- reverse

          // **********************************************************************
          // Handles the flashcopy properties action
          // **********************************************************************
          if( commandName.equalsIgnoreCase( "FLASHCOPY_ACTION_PROPERTIES" ) ) {
          	
					LogUtilities.log("TableActionsCommandListener", "commandPerformed", "Properties action..."); 

            // Launch properties for selected volume pairs !
              hTable.put("FC_VOLUME_PAIR_IDS", idvec);
              if(null != getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage())
                hTable.put("CURRENT_SELECTIONS_USR.ESSID", getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage());
              launchTaskInContext( cEvent, "fc.FlashCopyPropsAdapter", hTable );
            
          } //--- flashcopy properties 

          // **********************************************************************
          // Handles the init background flashcopy action
          // **********************************************************************
          if(commandName.equalsIgnoreCase("FLASHCOPY_ACTION_INITBGCOPY") && null != ids && 1 <= ids.length) {  //$NON-NLS-1$
            LogUtilities.log("TableActionsCommandListener", "commandPerformed", "Init background copy..."); //$NON-NLS-1$ //$NON-NLS-2$

            // Launch init background copy for selected volume pairs !
              hTable.put("FC_VOLUME_PAIR_IDS", idvec);
              if(null != getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage())
                hTable.put("CURRENT_SELECTIONS_USR.ESSID", getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage());
              launchTaskInContext( cEvent, "fc.InitBackgroundFlashcopyAdapter", hTable );
            
          }// --- init background flashcopy 

          // *********************************************************************
          // Handles the Restore Target from Flashcopy action
          // *********************************************************************
          if(commandName.equalsIgnoreCase("FLASHCOPY_ACTION_RESTORE") && null != ids && 1 <= ids.length) {  //$NON-NLS-1$
            LogUtilities.log("TableActionsCommandListener", "commandPerformed", "Restore target..."); 

            // Launch restore target wizard for selected volume pairs !
              hTable.put("FC_VOLUME_PAIR_IDS", idvec);
              if(null != getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage())
                hTable.put("CURRENT_SELECTIONS_USR.ESSID", getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage());
              launchTaskInContext( cEvent, "fc.RestoreTargetFlashcopyAdapter", hTable );
            
          }// --- restore target

          // *********************************************************************
          // Handles the Update Target from Flashcopy action
          // *********************************************************************
          if(commandName.equalsIgnoreCase("FLASHCOPY_ACTION_UPDATE") && null != ids && 1 <= ids.length) {  //$NON-NLS-1$					
            LogUtilities.log("TableActionsCommandListener", "commandPerformed", "Update target..."); 

            // Launch update target wizard for selected volume pairs !
              hTable.put("FC_VOLUME_PAIR_IDS", idvec);
              if(null != getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage())
                hTable.put("CURRENT_SELECTIONS_USR.ESSID", getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage());
              launchTaskInContext( cEvent, "fc.UpdateTargetFlashcopyAdapter", hTable );
          
          }// --- update target

        }
      } catch(ConsoleException e) {
        showMessagePage(cEvent, e);
        LogUtilities.logError("TableActionsCommandListener", "actionPerformed", e);  //$NON-NLS-1$
      }

      LogUtilities.logExit("TableActionsCommandListener", "commandPerformed", "-");//$NON-NLS-1$ //$NON-NLS-2$
    }// end of handle action
  }

  /**
   * Handles the hyperlink action on the FlashCopyTable
   */
  private class TableHyperlinkCommandListener implements ICommandListener {

    /**
     * Reads the FC_LINK_PARAM_NICKNAME request parameter, maps it through the table model to the
     * clicked row's ID and opens the properties task for that single pair, whatever rows are
     * selected.
     */
    public void commandPerformed(CommandEvent cEvent) {
      LogUtilities.logEntry("TableHyperlinkCommandListener", "commandPerformed", "");//$NON-NLS-1$ //$NON-NLS-2$
      try {
        String key = cEvent.getTriggerContext().getRequest().getParameter("FC_LINK_PARAM_NICKNAME");

        // parameters passed to the launched task
        Hashtable hTable = new Hashtable( );
        Vector idvec = new Vector( );
        // The ID returned for the key must be a ResourceIDPairBean; the vector always holds
        // exactly one pair.
        idvec.addElement( ((ResourceIDPairBean)getFlashCopiesModel().getFlashCopyTableModel().getIdByKey( key ) ).getResourceIDPair( ) );
        hTable.put("FC_VOLUME_PAIR_IDS", idvec);
        if(null != getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage())
          hTable.put("CURRENT_SELECTIONS_USR.ESSID", getFlashCopiesModel().getGeneralComponentModel().getSelectedStorageImage());
        launchTaskInContext( cEvent, "fc.FlashCopyPropsAdapter", hTable );
      } catch(ConsoleException ex) {
        showMessagePage(cEvent, ex);
      }
      LogUtilities.logExit("TableHyperlinkCommandListener", "commandPerformed", "");//$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /**
   * Handles the select/deselect of the table rows
   */
  private class ListSelectionListener implements IExtendedListSelectionListener {

    /**
     * Only events whose source is the FlashCopy table model recompute the visible actions.
     */
    public void valueChanged(ExtendedListSelectionEvent selEvent) {

      LogUtilities.logEntry("ListSelectionListener", "valueChanged", "-"); //$NON-NLS-1$ //$NON-NLS-2$
      Object source = selEvent.getSource();

      try {
        if(source.equals(getFlashCopiesModel().getFlashCopyTableModel())) {
          setFlashCopyTableActions();
        }
      } catch(ConsoleException e) {
        // An error is shown only when the event context is a TriggerContext; otherwise the
        // exception is not shown.
        if(selEvent.getContext() instanceof TriggerContext)
          showMessagePage((TriggerContext) selEvent.getContext(), e);
      }
      LogUtilities.logExit("ListSelectionListener", "valueChanged", "-");//$NON-NLS-1$ //$NON-NLS-2$
    }
  }
}
