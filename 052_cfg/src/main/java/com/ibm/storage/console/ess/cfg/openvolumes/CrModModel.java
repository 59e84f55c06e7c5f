/*
 * Drives a multi-step wizard that creates new fixed-block volumes or modifies one existing volume
 * on a storage unit, then adds them to volume groups. populate reads the ESS id and an optional
 * volume id from the launch table, obtains the logical configuration service and configuration
 * advisor, and configures five step beans in a fixed order; a non-null volume id switches every
 * step into modify mode. The steps share state through the step beans and this model's fields.
 * Later calls compute capacities, quantities, LSS choices and verification text, and
 * makeResourcesUsingLRT or modifyVolume applies the result through the service.
 */
package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.hosts.HostUtilities;
import com.ibm.storage.console.ess.cfg.segmentpools.SegPoolTableModel;
import com.ibm.storage.console.ess.cfg.volumegroups.VolumeGroupsListModel;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskException;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NIExtentAvailabilityResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.constants.NIConfigurationConstants;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIConnectionCAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize8GB;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeType;
import com.ibm.storage.ess.ni.option.config.NIVolumeSizeTypeDS;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Serves as the mediator passed to every step bean, so step beans reach shared models and services
 * only through this instance; its fields stay null until populate runs or a lazy getter creates
 * them.
 */
public class CrModModel extends EssPageModel implements ICrModModelMediator {

    /**
     * Step bean for volume type, RAID type, volume groups and the regular-2107 flag, created on
     * first access by its getter with this model as mediator, and cleared by releaseResources.
     */
    private CrModDefineVolCharacteristicsStepBean    crModDefineVolCharacteristicsStepBean;

    /**
     * Step bean holding nickname prefix, suffix, hex/decimal flag, sequence flag and the quantity
     * used to build the nickname range shown in verification.
     */
    private CrModDefineVolNicknamesStepBean          crModDefineVolNicknameStepBean;

    /**
     * Step bean holding size, quantity, capacity units, volume size type, LSS list, AS400 size
     * model and available extents or storage.
     */
    private CrModDefineVolPropsStepBean              crModDefineVolPropertiesStepBean;

    private CrModSelectSegPoolStepBean               crModSelectSegPoolStepBean;

    private CrModVerificationStepBean                crModVerificationStepBean;

    /**
     * NIVolume objects built by createFutureVolumesLRT; createVolumesLRT converts them to an
     * NIVolume array both for creation and for the later volume group change, so the list must not
     * change between the two steps.
     */
    private List                                     futureVolumes;

    /**
     * Configuration advisor for this ESS, replaced on every populate; every capacity, quantity,
     * RAID and future-volume computation goes through it.
     */
    private NIConfigurationAdvisor                   advisor;

    /**
     * Storage unit the wizard works on, taken from the launch table in populate and passed to
     * nearly every VolumeUtilities and service lookup.
     */
    private NIESSID                                  essId;

    private NILSSID                                  lssId;

    /**
     * Logical configuration service used for queries, volume creation and volume group changes;
     * populate nulls it before fetching a fresh one.
     */
    private NILogicalConfigurationService            lService;

    /**
     * Volume being modified; null means create mode. Several methods branch on it, so it must be
     * set before the config methods run.
     */
    private NIVolumeID                               volID;

    /**
     * LSS addresses chosen by the user, saved by computeAndSaveAvailableAddresses and handed to
     * the advisor in createFutureVolumesLRT; null when the LSS selection is disabled or was never
     * computed.
     */
    private int[]                                    availableAddresses;

    public CrModModel( EssDomainManager essDomainManager ) {
        super(essDomainManager);
    }

    public void setAdvisor( NIConfigurationAdvisor advisor ) {
        this.advisor = advisor;
    }

    public NIConfigurationAdvisor getAdvisor() {
        return this.advisor;
    }

    /**
     * Builds the AS400 size combo model on first use and stores it in the properties step bean, so
     * later calls and the step page share the same instance and its selection.
     */
    public VolumeAS400SizeComboModel getAs400VolSizeModel() throws ConsoleException {
        LogUtilities.logEntry(this, "getAs400VolSizeModel(  )", "");

        // The console resource is set right after creation so the combo model can resolve its
        // labels before anything reads them.
        if (null == getCrModDefineVolPropertiesStepBean().getAs400VolSizeModel()) {

            getCrModDefineVolPropertiesStepBean()
                    .setAs400VolSizeModel(new VolumeAS400SizeComboModel(getEssDomainManager()));
            getCrModDefineVolPropertiesStepBean().getAs400VolSizeModel().setConsoleResource(getConsoleResource());
        }

        LogUtilities.logExit(this, "getAs400VolSizeModel(  )", "");

        return getCrModDefineVolPropertiesStepBean().getAs400VolSizeModel();
    }

    public void setAvailableAddresses( int[] addresses ) {
        this.availableAddresses = addresses;
    }

    public int[] getAvailableAddresses() {
        return this.availableAddresses;
    }

    /**
     * Each of the five step-bean getters creates its bean lazily with this model as mediator;
     * after releaseResources a call builds a new, empty bean rather than returning the old state.
     */
    public CrModDefineVolCharacteristicsStepBean getCrModDefineVolCharacteristicsStepBean()
            throws ConsoleException {
        if (null == crModDefineVolCharacteristicsStepBean) {
            crModDefineVolCharacteristicsStepBean = new CrModDefineVolCharacteristicsStepBean(this);
        }

        return crModDefineVolCharacteristicsStepBean;
    }

    public CrModDefineVolNicknamesStepBean getCrModDefineVolNicknamesStepBean() throws ConsoleException {
        if (null == crModDefineVolNicknameStepBean) {
            crModDefineVolNicknameStepBean = new CrModDefineVolNicknamesStepBean(this);
        }

        return crModDefineVolNicknameStepBean;
    }

    public CrModDefineVolPropsStepBean getCrModDefineVolPropertiesStepBean() throws ConsoleException {
        if (null == crModDefineVolPropertiesStepBean) {
            crModDefineVolPropertiesStepBean = new CrModDefineVolPropsStepBean(this);
        }

        return crModDefineVolPropertiesStepBean;
    }

    public CrModSelectSegPoolStepBean getCrModSelectSegPoolStepBean() throws ConsoleException {

        if (null == crModSelectSegPoolStepBean) {
            crModSelectSegPoolStepBean = new CrModSelectSegPoolStepBean(this);
        }

        return crModSelectSegPoolStepBean;
    }

    public CrModVerificationStepBean getCrModVerificationStepBean() throws ConsoleException {

        if (null == crModVerificationStepBean) {
            crModVerificationStepBean = new CrModVerificationStepBean(this);
        }

        return this.crModVerificationStepBean;
    }

    public void setEssId( NIESSID essId ) {
        this.essId = essId;
    }

    public NIESSID getEssId() {
        return this.essId;
    }

    public void setFutureVolumes( List futureVolumes ) {
        this.futureVolumes = futureVolumes;
    }

    public List getFutureVolumes() {
        return this.futureVolumes;
    }

    /**
     * Supplies the launch parameters for reopening this wizard; keys are added only for non-null
     * values, so in create mode the volume key is absent and the empty table means no ESS is known
     * either.
     */
    public Hashtable getInitParams() throws ConsoleException {
        Hashtable hTable = new Hashtable();

        if (null != getEssId()) {
            hTable.put("CURRENT_SELECTIONS_USR.ESSID", getEssId());
        }

        if (null != getVolID()) {
            hTable.put("OSV_VOLUME_ID", getVolID());
        }

        LogUtilities.logExit(this, "getInitParams(  )", "return:" + hTable);

        return hTable;
    }

    public void setLService( NILogicalConfigurationService service ) {
        this.lService = service;
    }

    public NILogicalConfigurationService getLService() {
        return this.lService;
    }

    /**
     * Creates the LSS list model once and keeps it in the properties step bean;
     * computeAvailableLSSs later fills it for the selected extent pool.
     */
    public AvailableLssForVolsListModel getLssListModel() throws ConsoleException {
        if (null == getCrModDefineVolPropertiesStepBean().getLssListModel()) {
            getCrModDefineVolPropertiesStepBean()
                    .setLssListModel(new AvailableLssForVolsListModel(getEssDomainManager()));
        }

        return getCrModDefineVolPropertiesStepBean().getLssListModel();
    }

    /**
     * The extent pool table model is restricted to fixed-block extent pools and is stored in the
     * seg pool step bean; createVolumesLRT and releaseResources detach it, after which this getter
     * builds a fresh, unpopulated model.
     */
    public SegPoolTableModel getSegPoolsTableModel() throws ConsoleException {
        if (null == getCrModSelectSegPoolStepBean().getSegPoolsTableModel()) {
            getCrModSelectSegPoolStepBean().setSegPoolsTableModel(
                    new SegPoolTableModel(getEssDomainManager(), true, null, this
                            .getConsoleResource(), NIExtentTypeFB.Option));
        }

        return getCrModSelectSegPoolStepBean().getSegPoolsTableModel();
    }

    /**
     * Produces the seven verification values in the same order as the labels from
     * createAttributesCellsForPropertiesTable: extent pool, LSS, RAID type, volume groups,
     * nickname, quantity, volume type; changing one list without the other misaligns the table.
     */
    public java.util.Vector getValuesCellsPropertiesTableModel()
            throws NIUnavailableServerException, NIUnauthorizedServerException,
            NIUnsupportedException, NIServerException, ConsoleException {
        LogUtilities.logEntry(this, "getValuesCellsPropertiesTableModel(  )", "");

        // Values are strings wrapped as cells, so the quantity is turned into text by
        // concatenation and the volume type is shown through its resource label.
        Vector propValues = new Vector();
        EssTableStringCellInfo stringCell = null;

        // *************set Extent Pool Column****************

        stringCell = new EssTableStringCellInfo(this
                .obtainSelectedSegPoolNickname(getSegPoolsTableModel()));
        propValues.add(stringCell);

        // *************set LSS Column****************

        Comparable[] lssAddr = null;

        // In modify mode the LSS selection is disabled; an empty array makes
        // obtainSelectedAvailableLssNicknames return the "none specified" label instead of the
        // preselected LSS.
        if (getCrModDefineVolPropertiesStepBean().isLssDisabled()) {
            lssAddr = new Comparable[0];
        }
        else {
            lssAddr = getLssListModel().getSelectedIds();
        }

        stringCell = new EssTableStringCellInfo(this
                .obtainSelectedAvailableLssNicknames(lssAddr));
        propValues.add(stringCell);

        // *************set RAID Column****************

        stringCell = new EssTableStringCellInfo(getCrModDefineVolCharacteristicsStepBean()
                .getRaidType());
        propValues.add(stringCell);

        // *************set Volume Group Column****************

        stringCell = new EssTableStringCellInfo(this.obtainVolGrpNicknames(this.getVolGrpListModel()));
        propValues.add(stringCell);

        // *************set Nickname Column****************

        stringCell = new EssTableStringCellInfo(this.obtainVolumeNicknames());
        propValues.add(stringCell);

        // *************set Quantity Column****************

        stringCell = new EssTableStringCellInfo(""
                + getCrModDefineVolPropertiesStepBean().getQuantity());
        propValues.add(stringCell);

        // *************set Volume Type Column****************

        stringCell = new EssTableStringCellInfo(this.getConsoleResource().getString(
                EssUtilities.getNIOptionLabelKey(this.getVolumeType(this.getVolTypeComboModel()))));
        propValues.add(stringCell);

        LogUtilities.logExit(this, "getValuesCellsPropertiesTableModel(  )", "");

        return propValues;
    }

    /**
     * The verification table is built only once, with column labels as its cells; later calls to
     * fillValuesVerificationTableModel only replace the column values.
     */
    public EssPropertiesTableModel getVerificationTableModel() throws ConsoleException {
        if (null == this.getCrModVerificationStepBean().getVerificationTableModel()) {
            Vector cells = this.createAttributesCellsForPropertiesTable();
            this.getCrModVerificationStepBean().setVerificationTableModel(
                    new EssPropertiesTableModel(this.getEssDomainManager(), cells, this.getConsoleResource()));
        }

        return this.getCrModVerificationStepBean().getVerificationTableModel();
    }

    /**
     * Creates the volume group list model on first use and stores it in the characteristics step
     * bean, where configCrModDefineVolCharacteristicsStepBean populates it and preselects groups
     * in modify mode.
     */
    public VolumeGroupsListModel getVolGrpListModel() throws ConsoleException {
        if (null == getCrModDefineVolCharacteristicsStepBean().getVolGrpListModel()) {
            getCrModDefineVolCharacteristicsStepBean().setVolGrpListModel(
                    new VolumeGroupsListModel(getEssDomainManager()));
            getCrModDefineVolCharacteristicsStepBean().getVolGrpListModel().setConsoleResource(
                    this.getConsoleResource());
        }

        return getCrModDefineVolCharacteristicsStepBean().getVolGrpListModel();
    }

    public void setVolID( NIVolumeID volID ) {
        this.volID = volID;
    }

    public NIVolumeID getVolID() {
        return this.volID;
    }

    /**
     * Creates the volume type combo model on first use; populate fills it for the ESS before
     * configCrModDefineVolCharacteristicsStepBean selects its first entry.
     */
    public VolumeTypeComboModel getVolTypeComboModel() throws ConsoleException {
        if (null == getCrModDefineVolCharacteristicsStepBean().getVolTypeComboModel()) {
            getCrModDefineVolCharacteristicsStepBean().setVolTypeComboModel(
                    new VolumeTypeComboModel(getEssDomainManager()));
            getCrModDefineVolCharacteristicsStepBean().getVolTypeComboModel().setConsoleResource(
                    this.getConsoleResource());
        }

        return getCrModDefineVolCharacteristicsStepBean().getVolTypeComboModel();
    }

    /**
     * Resolves the chosen fixed-block volume type from the combo model; the first selected entry
     * wins, and with no selection the first entry in the combo is used.
     */
    public NIFBVolumeType getVolumeType( VolumeTypeComboModel model ) throws ConsoleException {
        LogUtilities.logEntry(this, "getVolumeType( VolumeTypeComboModel model )", "");

        Comparable[] ids = getVolTypeComboModel().getSelectedIds();

        VolumeTypeBean volTypeBean = null;
        NIFBVolumeType volType = null;

        if ((null != ids) && (ids.length > 0)) {
            volTypeBean = (VolumeTypeBean) ids[0];

            volType = volTypeBean.getVolType();
        }
        else if (getVolTypeComboModel().getSize() > 0) {
            volTypeBean = (VolumeTypeBean) getVolTypeComboModel().getIdObjectAt(0);

            volType = volTypeBean.getVolType();
        }

        LogUtilities.logExit(this, "getVolumeType( VolumeTypeComboModel model )", "type = "
                + volType);

        return volType;
    }

    /**
     * Asks the advisor which existing LSSs can take volumes from the given extent pool and returns
     * true when that list has at least one entry.
     */
    public boolean availableLSSsExist( NIExtentPoolID poolId ) throws ConsoleException {
        LogUtilities.logEntry(this, "availableLSSsExist( NIExtentPoolID poolId )", "poolId = "
                + poolId);

        NILSS[] lss = null;
        List available = null;

        try {
            // Existing LSSs come from the LSS list model for the current ESS and are matched
            // against the extent pool object looked up by id.
            lss = getLssListModel().getExistingLss(getEssId());

            available = getAdvisor().getAvailableLSSs(lss,
                    VolumeUtilities.getSegPoolById(this.getEssDomainManager(), poolId, getEssId()));
        }
        catch (NIUnauthorizedServerException e) {
            LogUtilities.throwError(this, "availableLSSsExist( NIExtentPoolID poolId )", EssUtilities.createConsoleExceptionfromNIServerException(e));
            e.printStackTrace();
        }
        catch (NIUnavailableServerException e) {
            LogUtilities.throwError(this, "availableLSSsExist( NIExtentPoolID poolId )", EssUtilities.createConsoleExceptionfromNIServerException(e));
            e.printStackTrace();
        }
        catch (NIUnsupportedException e) {
            LogUtilities.throwError(this, "availableLSSsExist( NIExtentPoolID poolId )", EssUtilities.createConsoleExceptionfromNIServerException(e));
            e.printStackTrace();
        }
        catch (NIParameterInvalidCAException e) {
            LogUtilities.throwError(this, "availableLSSsExist( NIExtentPoolID poolId )", EssUtilities.createConsoleExceptionfromNICAException(e));
            e.printStackTrace();
        }
        catch (NIQueryFailureCAException e) {
            LogUtilities.throwError(this, "availableLSSsExist( NIExtentPoolID poolId )", EssUtilities.createConsoleExceptionfromNICAException(e));
            e.printStackTrace();
        }
        catch (NIUnknownCAException e) {
            LogUtilities.throwError(this, "availableLSSsExist( NIExtentPoolID poolId )", EssUtilities.createConsoleExceptionfromNICAException(e));
            e.printStackTrace();
        }
        catch (NIServerException e) {
            LogUtilities.throwError(this, "availableLSSsExist( NIExtentPoolID poolId )", EssUtilities.createConsoleExceptionfromNIServerException(e));
            e.printStackTrace();
        }

        boolean ret;

        if (0 == available.size()) {
            ret = false;
        }
        else {
            ret = true;
        }

        LogUtilities.logExit(this, "availableLSSsExist( NIExtentPoolID poolId )", "return: " + ret);

        return ret;
    }

    /**
     * Adds up the free device counts of every selected LSS, for example two selected LSSs with 10
     * and 5 free devices give 15; with the LSS selection disabled the result is 0.
     */
    public int calculateAvailableDevices() throws ConsoleException {
        LogUtilities.logEntry(this, "calculateAvailableDevices(  )", "");

        int availableDevices = 0;

        Comparable[] availableLss = getLssListModel().getSelectedIds();

        if (!getCrModDefineVolPropertiesStepBean().isLssDisabled()) {
            for (int index = 0; index < availableLss.length; index++) {
                availableDevices += ((AvailableLssBean) availableLss[index]).getLss()
                        .getNumberOfAvailableDevices();
            }
        }

        LogUtilities.logExit(this, "calculateAvailableDevices(  )", "availableDevices = "
                + availableDevices);

        return availableDevices;
    }

    /**
     * Stores the selected LSS addresses in availableAddresses so createFutureVolumesLRT can pass
     * them to the advisor; NI server and advisor exceptions are converted to console exceptions.
     */
    public void computeAndSaveAvailableAddresses() throws ConsoleException {
        LogUtilities.logEntry(this, "computeAndSaveAvailableAddresses(  )", "");

        int[] availableAddr = null;

        try {
            availableAddr = calculateAvailableAddresses();
            setAvailableAddresses(availableAddr);
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "computeAndSaveAvailableAddresses(  )", ce);
        }
        catch (NICAException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
            LogUtilities.throwError(this, "computeAndSaveAvailableAddresses(  )", ce);
        }

        LogUtilities.logExit(this, "computeAndSaveAvailableAddresses(  )",
                "availableAddr = " + availableAddr);
    }

    /**
     * Saves the free extent count of the selected extent pool in the properties step bean as both
     * extent count and available storage.
     */
    public void computeAndSaveAvailableStorage() throws ConsoleException {
        LogUtilities.logEntry(this, "computeAndSaveAvailableStorage(  )", "");

        double availableStorage = 0;

        long availableExtents = 0;

        try {
            availableExtents = calculateAvailableExtents();

            getCrModDefineVolPropertiesStepBean().setAvailableExtents(availableExtents);

            // Available storage is the raw extent count widened to double, with no unit
            // conversion, so 40 free extents store 40.0.
            availableStorage = availableExtents;

            getCrModDefineVolPropertiesStepBean().setAvailableStorage(availableStorage);
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "computeAndSaveAvailableStorage(  )", ce);
        }
        catch (NICAException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
            LogUtilities.throwError(this, "computeAndSaveAvailableStorage(  )", ce);
        }

        LogUtilities.logExit(this, "computeAndSaveAvailableStorage(  )", "availableStorage = "
                + availableStorage + "; availableExtents = " + availableExtents);
    }

    /**
     * Computes how many volumes of the chosen size fit in the selected extent pool, the existing
     * LSSs and the chosen volume groups, then stores it as the quantity in the properties step
     * bean.
     */
    public void computeAndSaveMaxVolumeQuantity() throws ConsoleException {
        LogUtilities.logEntry(this, "computeAndSaveMaxVolumeQuantity(  )", "");

        int quantity = 0;

        try {
            // In modify mode the quantity stays fixed at 1, as set in
            // configCrModDefineVolPropertiesStepBean, so nothing is computed.
            if (null != getVolID()) {
                return;
            }

            // Requires an extent pool selection; only the first selected pool is used for the
            // computation.
            if (0 == getSegPoolsTableModel().returnSelectedIDs().length) {
                LogUtilities.throwError(this, "computeAndSaveMaxVolumeQuantity",
                        new com.ibm.storage.console.ConsoleException(
                                ConsoleConstants.FATAL_ERROR, "empty selection"));
            }

            // De-referenced the Java reference objects into actual extent pool here.
            NIExtentPool segPool = VolumeUtilities.getSegPoolById(getEssDomainManager(),
                    getSegPoolsTableModel().returnSelectedIDs()[0], getEssId());

            NILSS[] existingLSSs = null;

            NIConfigQueryResult result = this.getLService().getLogicalSubsystems(getEssId(),
                    NIDeviceTypeFB.Option);

            /* check for NULL */
            if ((null != result) && result.isSuccessful()) {
                existingLSSs = (NILSS[]) result.getResourceList().toArray(new NILSS[0]);
            }
            else {
                LogUtilities.throwError(this, "computeAndSaveMaxVolumeQuantity(  )",
                        new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                "The reference is NULL"));
            }

            NIVolumeGroup[] volGrp = VolumeUtilities.getVolGrpsByIds(getEssDomainManager(),
                    getVolGrpListModel().getSelectedIds(), getEssId());

            // Regular volumes are sized in the user's units and converted to blocks by the advisor
            // using the current volume size type before the quantity query; the block count is
            // truncated to a long.
            if (this.getCrModDefineVolCharacteristicsStepBean().isReqular2107Vol()) {
                double size = getCrModDefineVolPropertiesStepBean().getSize();

                // convert it to blocks
                size = getAdvisor().convertVolumeSizeToBlocks(size,
                        getCrModDefineVolPropertiesStepBean().getVolumeSizeType());
                // The advisor weighs the extent pool, every fixed-block LSS on the ESS and the
                // selected volume groups against the size in blocks.
                quantity = getAdvisor().getMaxVolumeQuantity(segPool, existingLSSs, volGrp,
                        (long) size);

                LogUtilities
                        .log(this, "computeAndSaveMaxVolumeQuantity(  )",
                                "regular quantity = " + quantity);
            }
            else {
                NIAs400VolumeSize size = null;

                // no AS400 size selected yet: fall back to 8GB
                if (0 == getAs400VolSizeModel().getSelectedIds().length) {
                    // With no AS400 size selected yet, the 8GB option is used, so the quantity can
                    // be computed before the user picks a size.
                    size = NIAs400VolumeSize8GB.Option;
                }
                else {
                    size = ((VolumeAS400SizeBean) getAs400VolSizeModel().getSelectedIds()[0])
                            .getAs400Size();
                }

                LogUtilities.log(this, "computeAndSaveMaxVolumeQuantity(  )", "AS400 size = "
                        + size.getClass().getName());

                quantity = getAdvisor().getMaxAs400VolumeQuantity(segPool, existingLSSs,
                        volGrp, size);
                LogUtilities.log(this, "computeAndSaveMaxVolumeQuantity(  )", "AS400 quantity = "
                        + quantity);
            }

            // The computed maximum replaces whatever quantity the user had entered.
            getCrModDefineVolPropertiesStepBean().setQuantity(quantity);
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "computeAndSaveMaxVolumeQuantity(  )", ce);
        }
        catch (NICAException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
            LogUtilities.throwError(this, "computeAndSaveMaxVolumeQuantity(  )", ce);
        }

        LogUtilities.logExit(this, "computeAndSaveMaxVolumeQuantity(  )", "quantity = " + quantity);
    }

    /**
     * computes max regular volume size (if regular 2107) OR max as400 size for the required number of vols
     */
    public void computeAndSaveMaxVolumeSize() throws ConsoleException {
        LogUtilities.logEntry(this, "computeAndSaveMaxVolumeSize(  )", "");

        try {
            // The quantity already stored in the properties step bean decides the size: the
            // advisor divides the pool among that many volumes.
            int quantity = getCrModDefineVolPropertiesStepBean().getQuantity();
            double computedSize = 0;

            if (0 == getSegPoolsTableModel().returnSelectedIDs().length) {
                LogUtilities.throwError(this, "computeAndSaveMaxVolumeSize",
                        new com.ibm.storage.console.ConsoleException(
                                ConsoleConstants.FATAL_ERROR, "empty selection"));
            }

            NIExtentPool pool = VolumeUtilities.getSegPoolById(getEssDomainManager(),
                    getSegPoolsTableModel().returnSelectedIDs()[0], getEssId());

            LogUtilities.log(this, "computeAndSaveMaxVolumeSize(  )", "volume quantity = "
                    + quantity);
            LogUtilities.log(this, "computeAndSaveMaxVolumeSize(  )", "Extent pool = " + pool);

            // With no pool found for the selected id, nothing is stored and the previous size or
            // AS400 selection stays.
            if (null != pool) {
                if (this.getCrModDefineVolCharacteristicsStepBean().isReqular2107Vol()) {
                    computedSize = getAdvisor().getMaxVolumeCapacity(pool, quantity,
                            this.getCrModDefineVolPropertiesStepBean().getVolumeSizeType());

                    getCrModDefineVolPropertiesStepBean().setSize(computedSize);

                    LogUtilities.log(this, "computeAndSaveMaxVolumeSize(  )",
                            "Regular 2107 volume size = " + computedSize);
                }
                else {
                    // For AS400 volumes the result is an AS400 size option, not a number, so it is
                    // applied by selecting it in the AS400 size combo model.
                    NIAs400VolumeSize vSize = getAdvisor().getMaxAs400VolumeSize(pool, quantity);

                    LogUtilities.log(this, "computeAndSaveMaxVolumeSize(  )", "As400 volume size = "
                            + vSize);

                    // The selection is replaced by a one-element array holding a new bean for the
                    // computed size.
                    Comparable[] ids = new Comparable[1];

                    ids[0] = new VolumeAS400SizeBean(vSize);

                    getCrModDefineVolPropertiesStepBean().getAs400VolSizeModel().setSelectedIds(
                            ids);
                }
            }
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "computeAndSaveMaxVolumeSize(  )", ce);
        }
        catch (NICAException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
            LogUtilities.throwError(this, "computeAndSaveMaxVolumeSize(  )", ce);
        }

        LogUtilities.logExit(this, "computeAndSaveMaxVolumeSize(  )", "");
    }

    /** copies the volume quantity entered by the user into the nickname step */
    public void computeAndSaveVolumeQuantity() throws ConsoleException {
        LogUtilities.logEntry(this, "computeAndSaveVolumeQuantity(  )", "");

        int volQuantity = getCrModDefineVolPropertiesStepBean().getQuantity();

        // obtainVolumeNicknames reads this copy to decide whether a range such as "vol08-vol12" is
        // shown, so it must be updated after the quantity changes.
        getCrModDefineVolNicknamesStepBean().setVolQuantity(volQuantity);

        LogUtilities.logExit(this, "computeAndSaveVolumeQuantity(  )", "volQuantity = "
                + volQuantity);
    }

    /** fills in as400 volume size model - compute max AS400 vol sizes based on user selected extent pools */
    public void computeAs400VolumeSizes() throws ConsoleException {
        LogUtilities.logEntry(this, "computeAs400VolumeSizes(  )", "");

        // Only AS400 volumes need the size list; for regular volumes the combo is left as it is.
        if (getCrModDefineVolCharacteristicsStepBean().isReqular2107Vol()) {
            LogUtilities.log(this, "computeAs400VolumeSizes(  )",
                    "is regular 2107 volume!-> return w/o doing anything!");

            return;
        }

        try {
            if (0 == getSegPoolsTableModel().returnSelectedIDs().length) {
                LogUtilities.throwError(this, "computeAs400VolumeSizes",
                        new com.ibm.storage.console.ConsoleException(
                                ConsoleConstants.FATAL_ERROR, "empty selection"));
            }

            // The AS400 size model is filled with the sizes the first selected extent pool can
            // hold.
            getAs400VolSizeModel().populate(
                    getEssId(),
                    VolumeUtilities.getSegPoolById(getEssDomainManager(),
                            getSegPoolsTableModel().returnSelectedIDs()[0], getEssId()));
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "computeAs400VolumeSizes(  )", ce);
        }

        LogUtilities.logExit(this, "computeAs400VolumeSizes(  )", "");
    }

    /** fills in lssListModel - computes available lss's based on user selected extent pools */
    public void computeAvailableLSSs() throws ConsoleException {
        try {
            LogUtilities.logEntry(this, "computeAvailableLSSs(  )", "");

            if (0 == getSegPoolsTableModel().returnSelectedIDs().length) {
                LogUtilities.throwError(this, "computeAvailableLSSs",
                        new com.ibm.storage.console.ConsoleException(
                                ConsoleConstants.FATAL_ERROR, "empty selection"));
            }

            // Fills the LSS list with LSSs that can take volumes from the first selected extent
            // pool; an empty pool selection is reported first.
            getLssListModel().populate(
                    getEssId(),
                    VolumeUtilities.getSegPoolById(getEssDomainManager(),
                            getSegPoolsTableModel().returnSelectedIDs()[0], getEssId()));
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "computeAvailableLSSs(  )", ce);
        }

        LogUtilities.logExit(this, "computeAvailableLSSs(  )", "");
    }

    /**
     * Returns the maximum volume count without storing it; the regular path passes the stored size
     * truncated to a long, so 12.7 becomes 12.
     */
    public int computeMaxVolumeQuantity() throws ConsoleException {
        LogUtilities.logEntry(this, "computeMaxVolumeQuantity(  )", "");

        int quantity = 0;

        try {
            if (null != getVolID()) {
                quantity = -1; // special value in 'modify volume' case
            }

            if (0 == getSegPoolsTableModel().returnSelectedIDs().length) {
                LogUtilities.throwError(this, "computeMaxVolumeQuantity",
                        new com.ibm.storage.console.ConsoleException(
                                ConsoleConstants.FATAL_ERROR, "empty selection"));
            }

            NIExtentPool segPool = VolumeUtilities.getSegPoolById(getEssDomainManager(),
                    getSegPoolsTableModel().returnSelectedIDs()[0], getEssId());

            NILSS[] existingLSSs = null;

            NIConfigQueryResult result = this.getLService().getLogicalSubsystems(getEssId(),
                    NIDeviceTypeFB.Option);

            /* check for NULL */
            if ((null != result) && result.isSuccessful()) {
                existingLSSs = (NILSS[]) result.getResourceList().toArray(new NILSS[0]);
            }
            else {
                LogUtilities.throwError(this, "computeMaxVolumeQuantity(  )",
                        new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                "The reference is NULL"));
            }

            NIVolumeGroup[] volGrp = VolumeUtilities.getVolGrpsByIds(getEssDomainManager(),
                    getVolGrpListModel().getSelectedIds(), getEssId());

            if (this.getCrModDefineVolCharacteristicsStepBean().isReqular2107Vol()) {
                quantity = getAdvisor().getMaxVolumeQuantity(segPool, existingLSSs, volGrp,
                        (long) getCrModDefineVolPropertiesStepBean().getSize());

                LogUtilities.log(this, "computeMaxVolumeQuantity(  )", "regular quantity = "
                        + quantity);
            }
            else {
                // Requires an AS400 size to be selected, because the first selected id is read
                // without a fallback.
                NIAs400VolumeSize size = ((VolumeAS400SizeBean) getAs400VolSizeModel()
                        .getSelectedIds()[0]).getAs400Size();
                LogUtilities.log(this, "computeMaxVolumeQuantity(  )", "AS400 size = "
                        + size.getClass().getName());

                quantity = getAdvisor().getMaxAs400VolumeQuantity(segPool, existingLSSs, volGrp,
                        size);
                LogUtilities.log(this, "computeMaxVolumeQuantity(  )", "AS400 quantity = "
                        + quantity);
            }
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "computeMaxVolumeQuantity(  )", ce);
        }
        catch (NICAException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
            LogUtilities.throwError(this, "computeMaxVolumeQuantity(  )", ce);
        }

        LogUtilities.logExit(this, "computeMaxVolumeQuantity(  )", "");

        return quantity;
    }

    /**
     * Sets up the characteristics step: in create mode the first volume type is selected, the
     * volume is regular, units are binary with the DS size type, and the group list shows groups
     * compatible with that type. In modify mode the values are then overwritten from the existing
     * volume.
     */
    public void configCrModDefineVolCharacteristicsStepBean( NIVolumeID volId )
            throws NIUnavailableServerException, NIUnsupportedException,
            NIUnauthorizedServerException, NIParameterInvalidCAException,
            NIQueryFailureCAException, NIConnectionCAException, NIUnknownCAException,
            ConsoleException, NIServerException {
        LogUtilities.logEntry(this,
                "configCrModDefineVolCharacteristicsStepBean( NIVolumeID volId )", "volId = "
                        + volId);

        // The step bean receives the same list and combo instances returned by the getters, so
        // selections made through either side stay shared.
        this.getCrModDefineVolCharacteristicsStepBean().setEssId(getEssId());
        this.getCrModDefineVolCharacteristicsStepBean().setVolGrpListModel(getVolGrpListModel());
        this.getCrModDefineVolCharacteristicsStepBean().setVolTypeComboModel(
                getVolTypeComboModel());

        // The first combo entry becomes the default type; this needs the combo to be populated
        // first, which populate does before calling this method.
        Comparable[] ids = new Comparable[1];

        ids[0] = this.getVolTypeComboModel().getIdObjectAt(0);
        this.getVolTypeComboModel().setSelectedIds(ids);

        this.getCrModDefineVolCharacteristicsStepBean().setVolGroupsSelected(true);
        this.getCrModDefineVolCharacteristicsStepBean().setReqular2107Vol(true);
        this.getCrModDefineVolCharacteristicsStepBean().setVolTypeComboModelEnabled(true);
        this.getCrModDefineVolCharacteristicsStepBean().setBinary(true);
        this.getCrModDefineVolCharacteristicsStepBean().setBlocks(false);
        this.getCrModDefineVolCharacteristicsStepBean().setDecimal(false);
        this.getCrModDefineVolCharacteristicsStepBean().setVolumeSizeType(NIVolumeSizeTypeDS.Option);

        // Compatible group types are taken from the default type here, before ids is replaced in
        // modify mode, so the group list always reflects the first combo entry.
        Vector volGrpTypes = VolumeUtilities
                .getCompatibleVolumeGroupTypesBasedOnVolumeType((VolumeTypeBean) ids[0]);

        this.getCrModDefineVolCharacteristicsStepBean().getVolGrpListModel().populate(getEssId(),
                volGrpTypes);

        /* if we are modify volume */
        if (null != volId) {
            // In modify mode the RAID type label is taken from the existing volume, so the
            // verification RAID column shows it without saveRaidType.
            this.getCrModDefineVolCharacteristicsStepBean().setRaidType(
                    VolumeUtilities.getVolumeRaidType(this.getEssDomainManager(), getEssId(),
                            VolumeUtilities.getVolumeByID(this.getEssDomainManager(), getEssId(),
                                    volId), this.getConsoleResource()));

            // The volume's own type replaces the default selection, and the type combo is disabled
            // so the type of an existing volume cannot be changed here.
            NIFBVolumeType volType = this.getAdvisor().getFBVolumeType(
                    VolumeUtilities.getVolumeByID(getEssDomainManager(), getEssId(), volId));

            ids = new Comparable[1];

            ids[0] = new VolumeTypeBean(volType);
            this.getVolTypeComboModel().setSelectedIds(ids);

            boolean isRegular = false;

            // The regular-2107 flag is recomputed from the volume, overriding the create-mode
            // default of true.
            if (VolumeUtilities.isVolumeRegular2107(getEssDomainManager(), getEssId(), volId)) {
                isRegular = true;
            }

            this.getCrModDefineVolCharacteristicsStepBean().setReqular2107Vol(isRegular);
            this.getCrModDefineVolCharacteristicsStepBean().setVolTypeComboModelEnabled(false);

            // Groups that already contain the volume are preselected; when there are none,
            // volGroupsSelected ends false and modifyVolume leaves group membership unchanged.
            NIVolumeGroupID[] volGrpIds = (NIVolumeGroupID[]) VolumeUtilities
                    .getVolumeGroupsIDsByVolumeID(getEssDomainManager(), getEssId(), volId)
                    .toArray(new NIVolumeGroupID[0]);

            boolean selectedVolGrp = false;

            if ((null != volGrpIds) && (volGrpIds.length > 0)) {
                selectedVolGrp = true;

                int nrOfHostAttach = 0;

                this.getVolGrpListModel().setSelectedIds(volGrpIds);
                // Counts host attachments across the preselected groups; a count of 0 keeps the
                // type combo disabled.
                nrOfHostAttach = HostUtilities.getHostAttachCountForVolumeGroups(this
                        .getEssDomainManager(), volGrpIds);

                if (0 == nrOfHostAttach) {
                    this.getCrModDefineVolCharacteristicsStepBean()
                            .setVolTypeComboModelEnabled(false);
                }
            }

            this.getCrModDefineVolCharacteristicsStepBean().setVolGroupsSelected(selectedVolGrp);
        }

        LogUtilities.logExit(this,
                "configCrModDefineVolCharacteristicsStepBean( NIVolumeID volId )", "");
    }

    public void configCrModDefineVolNicknamesStepBean( NIVolumeID volId )
            throws NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException, NIUnsupportedException, ConsoleException {
        LogUtilities.logEntry(this, "configCrModDefineVolNicknamesStepBean( NIVolumeID volId )",
                "volId = " + volId);

        // Nickname defaults for create mode: empty prefix and suffix, quantity 0, generated
        // sequence. computeAndSaveVolumeQuantity later sets the real quantity.
        this.getCrModDefineVolNicknamesStepBean().setPrefix("");
        this.getCrModDefineVolNicknamesStepBean().setSuffix("");
        this.getCrModDefineVolNicknamesStepBean().setVolQuantity(0);
        this.getCrModDefineVolNicknamesStepBean().setSequenceGenerated(true);

        if (null != volId) {
            NIVolume vol = VolumeUtilities.getVolumeByID(this.getEssDomainManager(), this
                    .getEssId(), volId);

            if (null != vol) {
                // In modify mode the whole current name goes into the prefix with an empty suffix,
                // so obtainVolumeNicknames reproduces the existing name until the user edits it.
                this.getCrModDefineVolNicknamesStepBean().setPrefix(vol.getUserName());
                this.getCrModDefineVolNicknamesStepBean().setSuffix("");
            }
        }

        LogUtilities.logExit(this,
                "configCrModDefineVolNicknamesStepBean( NIVolumeID volId )", "");
    }

    public void configCrModDefineVolPropertiesStepBean( NIVolumeID volId )
            throws NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException, NIUnsupportedException, NIQueryFailureCAException,
            NIUnknownCAException, NIParameterInvalidCAException, ConsoleException {
        LogUtilities.logEntry(this, "configCrModDefineVolPropertiesStepBean( NIVolumeID volId )",
                "volId = " + volId);

        // The properties bean receives the shared LSS and AS400 models so selections made by
        // compute methods appear on the page.
        getCrModDefineVolPropertiesStepBean().setLssListModel(getLssListModel());
        getCrModDefineVolPropertiesStepBean().setAs400VolSizeModel(getAs400VolSizeModel());

        getCrModDefineVolPropertiesStepBean().setBinary(true);
        getCrModDefineVolPropertiesStepBean().setBlocks(false);
        getCrModDefineVolPropertiesStepBean().setDecimal(false);
        getCrModDefineVolPropertiesStepBean().setVolumeSizeType(NIVolumeSizeTypeDS.Option);
        // Available storage starts at 1.0 in create mode and is replaced once
        // computeAndSaveAvailableStorage runs.
        getCrModDefineVolPropertiesStepBean().setAvailableStorage(1.0);

        if (null != volId) {
            // Modify mode fixes LSS, quantity and size: the LSS list is disabled and preselected
            // with the volume's LSS, quantity is 1 and not editable, and size is read from the
            // volume.
            getCrModDefineVolPropertiesStepBean().setLssDisabled(true);

            NILSSID[] lssIds = new NILSSID[1];

            // The LSS comes from the stored volume id; populate passes that same id as volId.
            lssIds[0] = this.getVolID().getLSS();

            getLssListModel().setSelectedIds(lssIds);

            boolean isRegular = false;

            if (VolumeUtilities.isVolumeRegular2107(this.getEssDomainManager(), getEssId(), volId)) {
                isRegular = true;
            }

            getCrModDefineVolPropertiesStepBean().setRegular2107Volume(isRegular);
            getCrModDefineVolPropertiesStepBean().setQuantity(1);
            getCrModDefineVolPropertiesStepBean().setQuantityEnabled(false);

            getCrModDefineVolPropertiesStepBean().setSizeEnabled(false);

            double size = VolumeUtilities.getVolumeSize(getEssDomainManager(), getEssId(), volId);

            getCrModDefineVolPropertiesStepBean().setSize(size);

            // Available extents are queried for the first selected extent pool in the table model,
            // so a pool selection must already exist in the table.
            long availableExtents = this.calculateAvailableExtents();
            getCrModDefineVolPropertiesStepBean().setAvailableExtents(availableExtents);

            getCrModDefineVolPropertiesStepBean().setAvailableStorage(availableExtents);

            getCrModDefineVolPropertiesStepBean().setAreButtonsEnabled(false);
        }
        else {
            // Create mode starts with one volume of size 1.0 in the default units.
            getCrModDefineVolPropertiesStepBean().setSize(1.0);
            getCrModDefineVolPropertiesStepBean().setQuantity(1);
        }

        LogUtilities.logExit(this,
                "configCrModDefineVolPropertiesStepBean( NIVolumeID volId )", "");
    }

    public void configCrModSelectSegPoolStepBean( NIVolumeID volId )
            throws NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException, NIUnsupportedException, ConsoleException {
        LogUtilities.logEntry(this, "configCrModSelectSegPoolStepBean( NIVolumeID volId )",
                "volId = " + volId);

        // The extent ids handed to the step bean are empty in create mode and hold the volume's
        // extent pool in modify mode.
        NIExtentPoolID[] segPoolIds = new NIExtentPoolID[0];

        if (null != volId) {
            segPoolIds = new NIExtentPoolID[1];

            NIExtentPool pool = VolumeUtilities.getVolumeSegmentPool(getEssDomainManager(),
                    getEssId(), volId);

            // When the volume's pool cannot be found, the one-element array keeps a null entry.
            if (null != pool) {
                segPoolIds[0] = (NIExtentPoolID) pool.getID();

                LogUtilities.log(this, "configCrModSelectSegPoolStepBean( NIVolumeID volId )",
                        "extent pool ID = " + segPoolIds[0]);
            }
        }

        this.getCrModSelectSegPoolStepBean().setExtentIds(segPoolIds);
        this.getCrModSelectSegPoolStepBean().setEssId(getEssId());
        this.getCrModSelectSegPoolStepBean().setSegPoolsTableModel(this.getSegPoolsTableModel());

        LogUtilities.logExit(this, "configCrModSelectSegPoolStepBean( NIVolumeID volId )", "");
    }

    public void configCrModVerificationStepBean( NIVolumeID volId )
            throws NIUnauthorizedServerException, NIUnavailableServerException,
            NIServerException, NIUnsupportedException, ConsoleException {
        LogUtilities.logEntry(this, "configCrModVerificationStepBean( NIVolumeID volId )",
                "volId = " + volId);

        // Values are filled only in modify mode, where all inputs are known at populate time; in
        // create mode formatVerificationData fills them later.
        if (null != volId) {
            this.fillValuesVerificationTableModel();
        }

        this.getCrModVerificationStepBean().setVerificationTableModel(this.getVerificationTableModel());

        LogUtilities.logExit(this, "configCrModVerificationStepBean( NIVolumeID volId )", "");
    }

    /**
     * Converts a capacity for display in the chosen unit. Binary input is returned unchanged;
     * decimal and block conversions run in turn, so when both flags are set the decimal result is
     * converted to blocks again.
     */
    public double convertVolumeCapacity( double capacity ) throws ConsoleException {
        LogUtilities.logEntry(this, "convertVolumeCapacity( double capacity )", "capacity = "
                + capacity);

        double size = capacity;

        // Decimal GB is derived from the block count: blocks times 512 bytes, divided by the bytes
        // in one decimal GB, then cut to one decimal place.
        if (this.getCrModDefineVolPropertiesStepBean().isDecimal()) {
            size = this.getAdvisor().convertDoubleGBToBlocks(size, true);
            // blocks of 512 bytes to decimal GB
            size *= 512.0;
            size /= NIConfigurationConstants.BYTES_IN_ONE_GB_DEC;

            BigDecimal decimalValue = new BigDecimal(size);
            int round = BigDecimal.ROUND_DOWN;

            // ROUND_DOWN truncates rather than rounds, so 1.98 becomes 1.9, never 2.0.
            decimalValue = decimalValue.setScale(1, round);

            size = decimalValue.doubleValue();
        }

        // Block display converts the capacity straight to a block count through the advisor.
        if (this.getCrModDefineVolPropertiesStepBean().isBlocks()) {
            size = this.getAdvisor().convertDoubleGBToBlocks(size, true);
        }

        LogUtilities.logExit(this, "convertVolumeCapacity( double capacity )", "return: " + size);

        return size;
    }

    public void createAndSaveFutureVolumesLRT() throws ConsoleException, LongRunningTaskException {
        LogUtilities.logEntry(this, "createAndSaveFutureVolumesLRT(  )", "");

        // Future volumes are only built in create mode; in modify mode futureVolumes keeps its
        // previous value.
        if (null == getVolID()) {
            this.setFutureVolumes(this.createFutureVolumesLRT());
        }

        LogUtilities.logExit(this, "createAndSaveFutureVolumesLRT(  )", "");
    }

    /** Set up column names for the EssPropertiesTable*/
    public Vector createAttributesCellsForPropertiesTable() {
        LogUtilities.logEntry(this, "createAttributesCellsForPropertiesTable(  )", "");

        // Labels are added in the same order as the values from
        // getValuesCellsPropertiesTableModel, which fills these columns.
        Vector cells = new Vector();
        EssTableStringCellInfo cellInfo = null;

        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString(
                "LAB_OSV_CR_MOD_VER_SEG_POOL_STR"));
        cells.add(cellInfo);

        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString(
                "LAB_OSV_CR_MOD_VER_LSS_STR"));
        cells.add(cellInfo);

        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString(
                "LAB_OSV_CR_MOD_VER_RAID_TYPE_STR"));
        cells.add(cellInfo);

        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString(
                "LAB_OSV_CR_MOD_VER_VOL_GRP_STR"));
        cells.add(cellInfo);

        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString(
                "LAB_OSV_CR_MOD_VER_NICKNAME_STR"));
        cells.add(cellInfo);

        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString(
                "LAB_OSV_CR_MOD_VER_QTY_STR"));
        cells.add(cellInfo);

        cellInfo = new EssTableStringCellInfo(getConsoleResource().getString(
                "LAB_OSV_CR_MOD_VER_VOL_TYPE_STR"));
        cells.add(cellInfo);

        LogUtilities.logExit(this, "createAttributesCellsForPropertiesTable(  )", "");

        return cells;
    }

    public boolean createVolumesLRT() throws ConsoleException, MultipleConsoleExceptions,
            LongRunningTaskException {
        LogUtilities.logEntry(this, "createVolumesLRT(  )", "");

        // The extent pool table model is detached from its listeners before the long-running task;
        // after this, getSegPoolsTableModel would return a new, empty model, and this method does
        // not use it again.
        if (null != this.getCrModSelectSegPoolStepBean().getSegPoolsTableModel()) {
            // release the extent pool table model and its listeners
            this.getCrModSelectSegPoolStepBean().getSegPoolsTableModel().removeEventListeners();
            this.getCrModSelectSegPoolStepBean().setSegPoolsTableModel(null);
        }
        boolean returnValue = true;

        setLongRunningTaskStatus(getConsoleResource().getString(
                "LAB_OSV_CREATE_VOL_CREATING_VOL_LRT"));

        Vector volumeIds = new Vector();

        try {
            // With user-chosen nicknames instead of a generated sequence, VolumeUtilities adjusts
            // each future volume's nickname before the volumes are copied into the array.
            if (!getCrModDefineVolNicknamesStepBean().isSequenceGenerated()) {
                VolumeUtilities.modifyVolNickToVolNo(getFutureVolumes());
            }

            NIVolume[] vols = (NIVolume[]) getFutureVolumes().toArray(new NIVolume[0]);

            if (null != vols) {
                // An empty future volume list is reported as the extent pool size being exceeded,
                // before any creation call.
                if (0 == vols.length) {
                    throw new ConsoleException(
                            CfgMessageConstants.OSV_DEFINE_VOL_PROPS_EXT_POOL_SIZE_EXCEEDED);
                }

                for (int index = 0; index < vols.length; index++) {
                    LogUtilities.log(this, "createVolumesLRT(  )", "vols[" + index
                            + "] capacity = " + vols[index].getCapacity());
                    LogUtilities.log(this, "createVolumesLRT(  )", "vols[" + index
                            + "].getUserName(  ) = " + vols[index].getUserName());
                    LogUtilities.log(this, "createVolumesLRT(  )", "vols[" + index
                            + "].getExtentPool(  ) = " + vols[index].getExtentPool());
                    LogUtilities.log(this, "createVolumesLRT(  )", "vols[" + index
                            + "].toString(  ) = " + vols[index].toString());
                }
            }

            // Creates every future volume in one call; the result array must match vols index for
            // index, because each failure is mapped back to vols[index] for its message.
            NIConfigCreatedResult[] result = 
            	VolumeUtilities.createVolumes(getEssDomainManager(), getLService(), getEssId(), this, vols, false );

            /*
             * check just in case len of result matches length of vols (result has
             * to have same number of elements)
             */
            if ((null == result) || (result.length != vols.length)) {
                LogUtilities.throwError(this, "createVolumesLRT(  )", new ConsoleException(
                        ConsoleConstants.FATAL_ERROR,
                        "NIConfigQueryResult is either NULL or not successful"));
            }

            /*
             * in mode 1, volumes whose creation failed with reason code
             * -1101839264 are deleted again
             */
            if (this.getMode() == 1) {
                // In mode 1, volumes whose creation result carries the one return code tested here
                // are gathered by id and deleted again.
                for (int index = 0; index < result.length; index++) {
                    // A null result has no reason code and is not deleted here.
                    if (((null != result[index]) && (!result[index].isSuccessful()))
                            && (result[index].getCode() == -1101839264)) {
                        volumeIds.add(vols[index].getID());
                    }
                }

                NIVolumeID[] volumeIdsArray = (NIVolumeID[]) volumeIds
                        .toArray(new NIVolumeID[0]);

                // Exceptions from the deletion are only printed, so the reporting of creation
                // failures below still runs.
                try {
                    getLService().deleteVolumes(volumeIdsArray);
                }
                catch (NIUnavailableServerException e1) {
                    e1.printStackTrace();
                }
                catch (NIUnsupportedException e1) {
                    e1.printStackTrace();
                }
                catch (NIUnauthorizedServerException e1) {
                    e1.printStackTrace();
                }
                catch (NIServerException e1) {
                    e1.printStackTrace();
                }
            }

            // Every failed or null result adds one console exception to a combined exception sized
            // for all results, so the user sees all failures at once.
            MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();

            multipleConsoleException.setMaxSize(result.length);

            for (int index = 0; index < result.length; index++) {
                if ((null != result[index]) && result[index].isSuccessful()) {
                    LogUtilities.log(this, "createVolumesLRT(  )", "result[" + index + "] - ok");
                }
                else {
                    LogUtilities.log(this, "createVolumesLRT(  )", "result null or " + "result["
                            + index + "].isSuccessful(  ) = " + "false");

                    // The message insert is the hex volume number built from LSS number and volume
                    // number, then the nickname in parentheses.
                    String volumeNumber = VolumeUtilities.makeHexVolumeNumber(((NIVolumeID)vols[index].getID())
                            .getLSS().getLSSNumber(), ((NIVolumeID)vols[index].getID()).getVolNumber());
                    String insert = volumeNumber + "(" + vols[index].getUserName() + ")";
                    // A null result has no return code, so it becomes a fatal error; otherwise the
                    // NI return code selects the message.
                    ConsoleException consoleException = (null == result[index])
                            ? new ConsoleException(ConsoleConstants.FATAL_ERROR, insert)
                            : EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                    result[index].getCode(), insert);

                    multipleConsoleException.addConsoleException(consoleException);

                    returnValue = false;
                }
            }

            if (multipleConsoleException.getSize() > 0) {
                LogUtilities.throwError(this, "createVolumesLRT(  )", "",
                        multipleConsoleException);
            }
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "createVolumesLRT(  )", ce);
        }

        // Gives a cancelled long-running task a chance to stop between volume creation and the
        // volume group change.
        isTerminated();

        try {
            // When volume groups are selected, the group change uses the current selection and
            // the same future-volume list that was just created.
            NIVolumeGroup[] grps = new NIVolumeGroup[0];

            // Groups are only looked up when the user selected them; otherwise an empty array is
            // passed and no group is changed.
            if (getCrModDefineVolCharacteristicsStepBean().isVolGroupsSelected()) {
                grps = VolumeUtilities.getVolGrpsByIds(getEssDomainManager(),
                        getVolGrpListModel().getSelectedIds(), getEssId());
            }

            if (null != grps) {
                for (int index = 0; index < grps.length; index++) {
                    LogUtilities.log(this, "createVolumesLRT(  )", "vol grps[" + index
                            + "].getUserName() = " + grps[index].getUserName());
                }
            }

            // Exceptions from the group step are marked high severity, since the volumes already
            // exist by then.
            this.modifyVolumeGroupsLRT(grps, (NIVolume[]) getFutureVolumes().toArray(
                    new NIVolume[0]));
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            ce.setHighSeverity(true);
            LogUtilities.throwError(this, "createVolumesLRT(  )", ce);
        }
        catch (NICAException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
            ce.setHighSeverity(true);
            LogUtilities.throwError(this, "createVolumesLRT(  )", ce);
        }

        LogUtilities.logExit(this, "createVolumesLRT(  )", "return: " + returnValue);

        return returnValue;
    }

    public void fillValuesVerificationTableModel() throws ConsoleException {
        LogUtilities.logEntry(this, "fillValuesVerificationTableModel(  )", "");

        try {
            Vector propValues = null;
            EssTableStringCellInfo stringCell = null;

            // Recomputes all seven values from current selections and replaces the verification
            // table's columns.
            propValues = getValuesCellsPropertiesTableModel();

            this.getVerificationTableModel().setColumnValues(propValues);
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "fillValuesVerificationTableModel(  )", ce);
        }

        LogUtilities.logExit(this, "fillValuesVerificationTableModel(  )", "");
    }

    public void formatVerificationData() throws ConsoleException {
        LogUtilities.logEntry(this, "formatVerificationData(  )", "");
        this.fillValuesVerificationTableModel();
        LogUtilities.logExit(this, "formatVerificationData(  )", "");
    }

    /**
     * Runs creation as a long-running task: names the task, labels it with the ESS nickname,
     * records domain and ESS ids, builds future volumes, then creates them and returns whether
     * every creation succeeded.
     */
    public boolean makeResourcesUsingLRT( Hashtable hTable ) throws ConsoleException,
            MultipleConsoleExceptions, LongRunningTaskException {
        LogUtilities.logEntry(this, "makeResourcesUsingLRT()", "");

        boolean status = false;

        try {
            setLongRunningTaskName(getConsoleResource().getString("LAB_OSV_CREATE_VOL_TASK_NAME_LRT"));

            VolumeUtilities.returnNIDomainService(getEssDomainManager(), getEssId());

            String essUserName = "";
            Vector essIds = new Vector();

            essIds.addElement(getEssId());

            // The task resource is the first ESS nickname found; with none it stays the empty
            // string.
            Vector essNicks = new Vector(EssUtilities.getEssNicknames(getEssDomainManager(), essIds));

            if (essNicks.size() > 0) {
                essUserName = (String) essNicks.elementAt(0);
            }

            setLongRunningTaskResource(essUserName);

            // The domain id comes from the domain manager's entry for this ESS and is recorded
            // with the task.
            EssDomainID domainID = getEssDomainManager().getDomain(getEssId()).getId();
            setLongRunningTaskEssDomainID(domainID);

            setLongRunningTaskEssID(getEssId());

            // Future volumes must be built before createVolumesLRT, which converts the stored list
            // straight into an array.
            createAndSaveFutureVolumesLRT();

            status = createVolumesLRT();
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "makeResourcesUsingLRT(  )", ce);
        }

        // The success status is set after createVolumesLRT returns, including when it returns
        // false.
        setLongRunningTaskStatus(getConsoleResource().getString("LAB_OSV_CREATE_VOL_SUCCESS_LRT"));

        LogUtilities.logExit(this, "makeResourcesUsingLRT()", "");

        return status;
    }

    // modify the existing volume
    public void modifyVolume() throws ConsoleException, MultipleConsoleExceptions {
        // Applies the edited nickname to the existing volume and, when groups are selected, adds
        // the volume to them.
        LogUtilities.logEntry(this, "modifyVolume(  )", "");

        try {
            NIVolume vol = VolumeUtilities.getVolumeByID(this.getEssDomainManager(), getEssId(),
                    getVolID());

            if (null != vol) {
                getSegPoolsTableModel().returnSelectedIDs();

                // In modify mode the nickname is prefix plus suffix from the nickname step.
                vol.setUserName(this.obtainVolumeNicknames());

                // pack vol into an array for API call
                NIVolume[] vols = new NIVolume[1];

                vols[0] = vol;

                // The service takes an array, so the single volume is wrapped; exactly one result
                // is expected and only result[0] is checked.
                NIConfigResult[] result = getLService().modifyVolumes(vols);

                /*
                 * check if array is null or has 0 elements (should have 1)
                 */
                if ((null == result) || (result.length == 0)) {
                    LogUtilities.throwError(this, "modifyVolume(  )", new ConsoleException(
                            ConsoleConstants.FATAL_ERROR, "Array is either NULL or has size 0"));
                }
                else if ((null == result[0]) || (!result[0].isSuccessful())) {
                    LogUtilities.throwError(this, "modifyVolume(  )", (null == result[0])
                            ? new ConsoleException(ConsoleConstants.FATAL_ERROR, "Result is NULL")
                            : EssUtilities.createConsoleExceptionFromESSNIReturnCode(
                                    result[0].getCode(), vol.getUserName()));
                }

                // Group changes reuse modifyVolumeGroups with the one-element array, adding this
                // volume to every selected group.
                if (this.getCrModDefineVolCharacteristicsStepBean().isVolGroupsSelected()) {
                    NIVolumeGroup[] grps = VolumeUtilities.getVolGrpsByIds(
                            getEssDomainManager(), getVolGrpListModel().getSelectedIds(),
                            getEssId());

                    this.modifyVolumeGroups(grps, vols);
                }
            }
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "modifyVolume(  )", ce);
        }
        catch (NICAException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
            LogUtilities.throwError(this, "modifyVolume(  )", ce);
        }

        LogUtilities.logExit(this, "modifyVolume(  )", "");
    }

    public void populate( Hashtable hTable ) throws ConsoleException {
        LogUtilities.logEntry(this, "populate( Hashtable hTable )", "");

        try {
            // Clearing both services first means any lookup failure leaves null services instead
            // of ones bound to an earlier ESS.
            setLService(null); // get a fresh NI LogicalConfig Service
            setAdvisor(null); // get a fresh NI Config Advisor
            // Concatenation with "" turns a missing LAUNCHED_FROM entry into the string "null".
            this.getCrModDefineVolCharacteristicsStepBean().setLaunchedFrom("" + hTable.get("LAUNCHED_FROM"));

            // The ESS id must be set before the services are fetched, because both lookups take
            // it.
            setEssId(VolumeUtilities.getEssIdParam(hTable));
            setVolID(VolumeUtilities.getVolumeIdParam(hTable));

            LogUtilities.logEntry(this, "populate( Hashtable hTable )", "ESSID = " + getEssId()
                    + "volumeId = " + getVolID());
            
            setLService(VolumeUtilities.returnNILogicalConfigurationService(
                    getEssDomainManager(), getEssId()));
            setAdvisor(VolumeUtilities.returnNIConfigurationAdvisor(getEssDomainManager(),
                    getEssId()));

            // Both models are populated before the step beans are configured, since those methods
            // select combo entries and read the extent pool selection.
            getVolTypeComboModel().populate(getEssId());

            getSegPoolsTableModel().populate(getEssId());

            // Step order matters: the extent pool step runs before the properties step, which
            // reads the pool selection in modify mode, and verification runs last because its
            // values depend on all other steps.
            this.configCrModSelectSegPoolStepBean(getVolID());

            this.configCrModDefineVolCharacteristicsStepBean(getVolID());

            this.configCrModDefineVolPropertiesStepBean(getVolID());

            this.configCrModDefineVolNicknamesStepBean(getVolID());

            this.configCrModVerificationStepBean(getVolID());
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "populate( Hashtable hTable )", ce);
        }
        catch (NICAException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
            LogUtilities.throwError(this, "populate( Hashtable hTable )", ce);
        }

        LogUtilities.logExit(this, "populate( Hashtable hTable )", "");
    }

    public void releaseResources() {
        LogUtilities.logEntry(this, "releaseResources(  )", "");

        try {
            // Calling the getter creates a bean if none exists, which is why a ConsoleException
            // can occur here; it is logged, not rethrown.
            if (null != this.getCrModSelectSegPoolStepBean().getSegPoolsTableModel()) {
                // release the extent pool table model and its listeners
                this.getCrModSelectSegPoolStepBean().getSegPoolsTableModel().removeEventListeners();
                this.getCrModSelectSegPoolStepBean().setSegPoolsTableModel(null);
            }

            // Every field is cleared so the model holds no services or selections; a later
            // populate must rebuild everything.
            advisor = null;
            availableAddresses = null;
            crModDefineVolCharacteristicsStepBean = null;
            crModDefineVolNicknameStepBean = null;
            crModDefineVolPropertiesStepBean = null;
            crModSelectSegPoolStepBean = null;
            crModVerificationStepBean = null;
            essId = null;
            futureVolumes = null;
            lService = null;
            lssId = null;
            volID = null;
        }
        catch (ConsoleException e) {
            LogUtilities.logError(this, "releaseResources", e);
        }

        LogUtilities.logExit(this, "releaseResources(  )", "");
    } // end of releaseResources(  )

    public void saveAvailableExtentNumber() throws ConsoleException {
        LogUtilities.logEntry(this, "saveAvailableExtentNumber(  )", "");

        try {
            // Queries free extents for the first selected extent pool and stores them as an int;
            // an unsuccessful result leaves the stored value unchanged.
            NIExtentAvailabilityResult result = this.getLService().queryExtentAvailability(
                    (NIExtentPoolID) getSegPoolsTableModel().returnSelectedIDs()[0]);

            if (result.isSuccessful()) {
                int availableExtents = result.getNumAvailableExtents();

                getCrModDefineVolPropertiesStepBean().setAvailableExtents(availableExtents);

                LogUtilities.log(this, "saveAvailableExtentNumber(  )", "availableExtents = "
                        + availableExtents);
            }
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "saveAvailableExtentNumber(  )", ce);
        }

        LogUtilities.logExit(this, "saveAvailableExtentNumber(  )", "");
    }

    /**
     * Saves user capacity units for future volume property inputting and
     * data computation
     */
    public void saveCapacityUnit( boolean binary, boolean decimal, boolean blocks )
            throws ConsoleException {
        LogUtilities.logEntry(this, "saveCapacityUnit(  )", " binary = " + binary + " decimal"
                + decimal + " blocks" + blocks);

        // The three flags are stored as given; convertVolumeCapacity reads the decimal and blocks
        // flags, and binary means no conversion.
        getCrModDefineVolPropertiesStepBean().setBinary(binary);
        getCrModDefineVolPropertiesStepBean().setDecimal(decimal);
        getCrModDefineVolPropertiesStepBean().setBlocks(blocks);

        LogUtilities.logExit(this, "saveCapacityUnit(  )", "");
    }

    public void saveIsRegular2107Volume() throws ConsoleException {
        LogUtilities.logEntry(this, "saveIsRegular2107Volume(  )", "");

        // Copies the flag from the characteristics step to the properties step;
        // createFutureVolumesLRT reads the properties copy while the compute methods read the
        // characteristics copy, so this must run after the type is chosen.
        boolean isRegular = this.getCrModDefineVolCharacteristicsStepBean().isReqular2107Vol();

        this.getCrModDefineVolPropertiesStepBean().setRegular2107Volume(isRegular);

        LogUtilities.logExit(this, "saveIsRegular2107Volume(  )", "isReqular2107Vol = "
                + isRegular);
    }

    // Stores the RAID type of the selected extent pool.
    public void saveRaidType() throws ConsoleException {
        LogUtilities.logEntry(this, "saveRaidType(  )", "");

        try {
            // Only the first selected extent pool's RAID type is stored; the verification RAID
            // column shows it.
            Comparable[] comp = getSegPoolsTableModel().returnSelectedIDs();

            if ((null != comp) && (comp.length > 0)) {
                NIExtentPoolID id = (NIExtentPoolID) comp[0];
                String raidType = this.getSegmentPoolRaidType(id);

                LogUtilities.log(this, "saveRaidType(  )", "ExtentPoolId = " + id + " RaidType = "
                        + raidType);
                this.getCrModDefineVolCharacteristicsStepBean().setRaidType(raidType);
            }
            else {
                LogUtilities.throwError(this, "saveRaidType(  )", new ConsoleException(
                        ConsoleConstants.FATAL_ERROR, "Array is either NULL or has size 0"));
            }
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "saveRaidType(  )", ce);
        }
        catch (NICAException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
            LogUtilities.throwError(this, "saveRaidType(  )", ce);
        }

        LogUtilities.logExit(this, "saveRaidType(  )", "");
    }

    public void saveVolumeSizeType( NIVolumeSizeType type ) throws ConsoleException {
        LogUtilities.logEntry(this, "saveVolumeSizeType(  )", "Type = " + type);

        // The stored size type drives block conversion, capacity computation and size validation.
        getCrModDefineVolPropertiesStepBean().setVolumeSizeType(type);

        LogUtilities.logExit(this, "saveVolumeSizeType(  )", "");
    }

    public boolean validExtPoolExist( NIExtentPoolID poolId ) throws ConsoleException {
        LogUtilities.logEntry(this, "validExtPoolExist( NIExtentPoolID poolId )", "poolId = "
                + poolId);

        // True when the service reports free space in the given extent pool.
        boolean ret = VolumeUtilities.isAvailableSpaceInExtentPool(getLService(), poolId);

        LogUtilities.logExit(this, "validExtPoolExist( NIExtentPoolID poolId )", "return: " + ret);

        return ret;
    }

    public boolean validateVolumeSize( double size ) throws ConsoleException {
        LogUtilities.logEntry(this, "validateVolumeSize( double size )", "size = " + size);

        boolean isValid = false;

        try {
            // Validity depends on the current volume size type, so the same number may pass in one
            // unit and fail in another.
            isValid = getAdvisor().validateVolumeSize(size,
                    getCrModDefineVolPropertiesStepBean().getVolumeSizeType());
        }
        catch (NICAException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
            LogUtilities.throwError(this, "validateVolumeSize(  )", ce);
        }

        LogUtilities.logExit(this, "validateVolumeSize( double size )", "isValid = " + isValid);

        return isValid;
    }

    protected String getSegmentPoolRaidType( NIExtentPoolID id )
            throws NIParameterInvalidCAException, NIQueryFailureCAException,
            NIUnknownCAException, NIUnauthorizedServerException,
            NIUnavailableServerException, NIUnsupportedException, NIServerException,
            ConsoleException {
        LogUtilities.logEntry(this, "getSegmentPoolRaidType( NIExtentPoolID id )", "id = " + id);

        // "UNDEFINED" is kept only when the advisor returns no RAID types.
        String raidType = "UNDEFINED";

        // get the raid types in extent pool
        NIRaidType[] raidTypes = (NIRaidType[]) getAdvisor().getRaidTypesInExtentPool(id).toArray(
                new NIRaidType[0]);

        /*
         * check if the array is null or has 0 elements
         */
        if ((null != raidTypes) && (raidTypes.length > 0)) {
            // All RAID types found in the pool are combined into one localized label.
            raidType = EssUtilities.getRaidTypeString(raidTypes, getConsoleResource());
        }
        else {
            // throw exception
            LogUtilities.throwError(this, "getSegmentPoolRaidType( NIExtentPoolID id )",
                    new ConsoleException(ConsoleConstants.FATAL_ERROR,
                            "Array is either NULL or has size 0"));
        }

        LogUtilities.logExit(this, "getSegmentPoolRaidType( NIExtentPoolID id )", "raidType = "
                + raidType);

        return raidType;
    }

    protected int[] calculateAvailableAddresses() throws NIUnavailableServerException,
            NIUnauthorizedServerException, NIUnsupportedException, NIServerException,
            NIUnknownCAException, NIQueryFailureCAException,
            NIParameterInvalidCAException, ConsoleException {
        LogUtilities.logEntry(this, "calculateAvailableAddresses(  )", "");

        int[] availableAddresses = null;

        // Builds the LSS address list from the selected LSS beans, for example beans with
        // addresses 16 and 17 give {16, 17}; with the LSS selection disabled the result is null.
        if (0 == getSegPoolsTableModel().returnSelectedIDs().length) {
            LogUtilities.throwError(this, "calculateAvailableAddresses",
                    new com.ibm.storage.console.ConsoleException(
                            ConsoleConstants.FATAL_ERROR, "empty selection"));
        }

        Comparable[] availableLss = getLssListModel().getSelectedIds();

        // A null result lets the advisor choose addresses itself in createFutureVolumesLRT.
        if (!getCrModDefineVolPropertiesStepBean().isLssDisabled()) {
            availableAddresses = new int[availableLss.length];

            for (int index = 0; index < availableLss.length; index++) {
                availableAddresses[index] = ((AvailableLssBean) availableLss[index]).getLss()
                        .getLssAddress();
            }
        }

        LogUtilities.logExit(this, "calculateAvailableAddresses(  )", "availableAddresses = "
                + availableAddresses);

        return availableAddresses;
    }

    protected long calculateAvailableExtents() throws NIUnavailableServerException,
            NIUnauthorizedServerException, NIUnsupportedException, NIServerException,
            NIUnknownCAException, NIQueryFailureCAException,
            NIParameterInvalidCAException, ConsoleException {
        LogUtilities.logEntry(this, "calculateAvailableExtents(  )", "");

        long availableExtents = 0;

        try {
            // Reads the first selected extent pool id directly, so a selection is required; an
            // unsuccessful query returns 0.
            NIExtentAvailabilityResult result = this.getLService().queryExtentAvailability(
                    (NIExtentPoolID) getSegPoolsTableModel().returnSelectedIDs()[0]);

            if (result.isSuccessful()) {
                availableExtents = result.getNumAvailableExtents();
            }
        }

        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "calculateAvailableExtents(  )", ce);
        }

        LogUtilities.logExit(this, "calculateAvailableExtents(  )", "availableExtents = "
                + availableExtents);
        return availableExtents;
    }

    protected List createFutureVolumesLRT() throws ConsoleException, LongRunningTaskException {
        LogUtilities.logEntry(this, "createFutureVolumesLRT(  )", "");
        setLongRunningTaskStatus(getConsoleResource().getString(
                "LAB_OSV_CREATE_VOL_CREATING_FUTURE_VOL_LRT"));

        Comparable[] ids = null;

        // The AS400 size is the first selected combo entry, or null when none is selected.
        ids = this.getAs400VolSizeModel().getSelectedIds();

        VolumeAS400SizeBean volSize400bean = null;
        NIAs400VolumeSize as400Size = null;

        if ((null != ids) && (ids.length > 0)) {
            volSize400bean = (VolumeAS400SizeBean) ids[0];
            as400Size = volSize400bean.getAs400Size();
        }

        NILSS[] lss = null;
        List vols = null;

        try {
            // Every fixed-block LSS on the ESS is passed to the advisor, not only the selected
            // ones; the selected addresses go separately.
            NIConfigQueryResult result = this.getLService().getLogicalSubsystems(getEssId(),
                    NIDeviceTypeFB.Option);

            /* check for NULL */
            if ((null != result) && result.isSuccessful()) {
                lss = (NILSS[]) result.getResourceList().toArray(new NILSS[0]);
            }
            else {
                LogUtilities
                        .throwError(
                                this,
                                "createFutureVolumesLRT(  )",
                                new ConsoleException(ConsoleConstants.FATAL_ERROR,
                                        "NIConfigQueryResult is either NULL or not successful"));
            }

            if (0 == getSegPoolsTableModel().returnSelectedIDs().length) {
                LogUtilities.throwError(this, "createFutureVolumesLRT",
                        new com.ibm.storage.console.ConsoleException(
                                ConsoleConstants.FATAL_ERROR, "empty selection"));
            }

            NIExtentPool pool = VolumeUtilities.getSegPoolById(getEssDomainManager(),
                    getSegPoolsTableModel().returnSelectedIDs()[0], getEssId());

            // Uses the addresses saved by computeAndSaveAvailableAddresses; if that never ran,
            // null is passed.
            int[] availableAddr = this.getAvailableAddresses();
            NIVolumeGroup[] volGrps = new NIVolumeGroup[0];

            LogUtilities
                    .log(this, "createFutureVolumesLRT(  )",
                            "did user select vol grps= "
                                    + getCrModDefineVolCharacteristicsStepBean()
                                            .isVolGroupsSelected());

            // Volume groups are looked up only when selected, so the advisor receives an empty
            // array otherwise.
            if (getCrModDefineVolCharacteristicsStepBean().isVolGroupsSelected()) {
                volGrps = VolumeUtilities.getVolGrpsByIds(getEssDomainManager(),
                        getVolGrpListModel().getSelectedIds(), getEssId());
            }

            LogUtilities.log(this, "createFutureVolumesLRT(  )", "essid= " + getEssId());
            LogUtilities.log(this, "createFutureVolumesLRT", "voltype= "
                    + getVolumeType(getVolTypeComboModel()));
            LogUtilities.log(this, "createFutureVolumesLRT", "segPool= " + pool.getUserName());
            LogUtilities.log(this, "createFutureVolumesLRT", "lss[].length= " + lss.length);

            for (int i = 0; i < lss.length; i++) {
                LogUtilities.log(this, "createFutureVolumesLRT(  )", "lss[ " + i + " ]"
                        + ".getLSSNumber(  ) " + " = " + ((NILSSID)lss[i].getID()).getLSSNumber());
            }

            LogUtilities.log(this, "createFutureVolumesLRT(  )", "available addr= "
                    + availableAddr);

            if (null != availableAddr) {
                for (int i = 0; i < availableAddr.length; i++) {
                    LogUtilities.log(this, "createFutureVolumesLRT(  )", "availableAddr[ " + i
                            + " ]" + " = " + availableAddr[i]);
                }
            }

            LogUtilities.log(this, "createFutureVolumesLRT(  )", "volGrps.length= "
                    + volGrps.length);

            for (int i = 0; i < volGrps.length; i++) {
                LogUtilities.log(this, "createFutureVolumesLRT(  )", "volGrps[ " + i + " ]"
                        + ".getUserName(  )" + " = " + volGrps[i].getUserName());
            }

            LogUtilities.log(this, "createFutureVolumesLRT(  )", "quantity= "
                    + getCrModDefineVolPropertiesStepBean().getQuantity());

            double size = 0;

            // Regular volumes get their size converted to blocks; AS400 volumes keep size 0 and
            // are sized by as400Size instead.
            if (getCrModDefineVolPropertiesStepBean().isRegular2107Volume()) {
                size = getCrModDefineVolPropertiesStepBean().getSize();
                // convert it to blocks
                size = getAdvisor().convertVolumeSizeToBlocks(size,
                        getCrModDefineVolPropertiesStepBean().getVolumeSizeType());
            }

            LogUtilities.log(this, "createFutureVolumesLRT(  )", "size= " + size);

            LogUtilities.log(this, "createFutureVolumesLRT(  )", "as400 size= " + as400Size);

            LogUtilities.log(this, "createFutureVolumesLRT(  )", "sequence gen= "
                    + getCrModDefineVolNicknamesStepBean().isSequenceGenerated());

            LogUtilities.log(this, "createFutureVolumesLRT(  )", "prefix= "
                    + getCrModDefineVolNicknamesStepBean().getPrefix());

            LogUtilities.log(this, "createFutureVolumesLRT(  )", "suffix= "
                    + getCrModDefineVolNicknamesStepBean().getSuffix());

            LogUtilities.log(this, "createFutureVolumesLRT(  )", "isHexSuffix= "
                    + getCrModDefineVolNicknamesStepBean().isHexSuffix());

            boolean increaseSuffix = false;

            if (getCrModDefineVolNicknamesStepBean().getSuffix().length() > 0) {
                increaseSuffix = true;
            }

            // The advisor builds the volume list from type, pool, LSSs, addresses, groups,
            // quantity and size, plus the nickname rules; the last argument is true for a decimal
            // suffix.
            vols = getAdvisor().getFutureVolumes(getEssId(),
                    getVolumeType(getVolTypeComboModel()), pool, lss, availableAddr, volGrps,
                    getCrModDefineVolPropertiesStepBean().getQuantity(), (long) size, as400Size,
                    getCrModDefineVolNicknamesStepBean().isSequenceGenerated(),
                    getCrModDefineVolNicknamesStepBean().getPrefix(),
                    getCrModDefineVolNicknamesStepBean().getSuffix(),
                    !getCrModDefineVolNicknamesStepBean().isHexSuffix());
        }
        catch (NICAException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNICAException(e);
            LogUtilities.throwError(this, "createAndSaveFutureVolumesLRT(  )", ce);
        }
        catch (NIServerException e) {
            ConsoleException ce = EssUtilities.createConsoleExceptionfromNIServerException(e);
            LogUtilities.throwError(this, "createAndSaveFutureVolumesLRT(  )", ce);
        }

        LogUtilities.logExit(this, "createFutureVolumesLRT(  )", ""
                + ((vols != null) ? vols.size() : 0));

        isTerminated();

        return vols;
    }

    protected void modifyVolumeGroups( NIVolumeGroup[] volGrp, NIVolume[] vols )
            throws NIUnknownCAException, NIParameterInvalidCAException,
            NIUnauthorizedServerException, NIUnavailableServerException,
            NIUnsupportedException, NIServerException, ConsoleException,
            MultipleConsoleExceptions {
        LogUtilities.logEntry(this, "modifyVolumeGroups( NIVolumeGroup[] volGrp, NIVolume[] vols )",
                "volGrp = " + volGrp + " vols.length = " + vols.length);

        // First builds every modified group through the advisor, then applies each; a failed group
        // does not stop later groups from being tried.
        NIVolumeGroup[] grps = new NIVolumeGroup[volGrp.length];

        // build each volume group with the given volumes added
        for (int grpIndex = 0; grpIndex < volGrp.length; grpIndex++) {
            // Each group is rebuilt with all given volumes added.
            grps[grpIndex] = getAdvisor().getModifiedVolumeGroup(volGrp[grpIndex], vols);

            LogUtilities.log(this, "modifyVolumeGroups( NIVolumeGroup[] volGrp, NIVolume[] vols )",
                    "grps[grpIndex].getUserName()=" + grps[grpIndex].getUserName());
        }

        for (int index = 0; index < volGrp.length; index++) {
            LogUtilities.log(this, "modifyVolumeGroups( NIVolumeGroup[] volGrp, NIVolume[] vols )",
                    "volGrp[index].getUserName()=" + volGrp[index].getUserName());
        }

        MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();

        for (int grpIndex = 0; grpIndex < grps.length; grpIndex++) {
            NIConfigResult result = getLService().modifyVolumeGroup(grps[grpIndex]);

            if ((null == result) || (!result.isSuccessful())) {
                // The message insert is the volume group number followed by its nickname in
                // parentheses.
                String insert = ((NIVolumeGroupID)grps[grpIndex].getID()).getVolumeGroupNumber() + "("
                        + grps[grpIndex].getUserName() + ")";
                ConsoleException consoleException = (null == result)
                        ? new ConsoleException(ConsoleConstants.FATAL_ERROR, insert)
                        : EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(),
                                insert);

                multipleConsoleException.addConsoleException(consoleException);
            }
        }

        // Group failures are combined and marked high severity before being reported.
        if (multipleConsoleException.getSize() > 0) {
            multipleConsoleException.setHighSeverity(true);
            LogUtilities.throwError(this, "createVolumes(  )", "", multipleConsoleException);
        }

        LogUtilities.logExit(this, "modifyVolumeGroups( NIVolumeGroup[] volGrp, NIVolume[] vols )",
                "");
    }

    protected void modifyVolumeGroupsLRT( NIVolumeGroup[] volGrp, NIVolume[] vols )
            throws NIUnknownCAException, NIParameterInvalidCAException,
            NIUnauthorizedServerException, NIUnavailableServerException,
            NIUnsupportedException, NIServerException, ConsoleException,
            MultipleConsoleExceptions, LongRunningTaskException {
        LogUtilities.logEntry(this,
                "modifyVolumeGroupsLRT( NIVolumeGroup[] volGrp, NIVolume[] vols )",
                "volGrp = " + volGrp + " vols.length = " + vols.length);

        // Same steps as modifyVolumeGroups, with task status updates and a cancellation check
        // between building and applying.
        setLongRunningTaskStatus(getConsoleResource().getString(
                "LAB_OSV_CREATE_VOL_MODIFYING_FUTURE_VOL_GRPS_LRT"));

        NIVolumeGroup[] grps = new NIVolumeGroup[volGrp.length];

        // build each volume group with the given volumes added
        for (int grpIndex = 0; grpIndex < volGrp.length; grpIndex++) {
            grps[grpIndex] = getAdvisor().getModifiedVolumeGroup(volGrp[grpIndex], vols);
            LogUtilities.log(this,
                    "modifyVolumeGroupsLRT( NIVolumeGroup[] volGrp, NIVolume[] vols )",
                    "grps[grpIndex].getUserName()=" + grps[grpIndex].getUserName());
        }

        // Cancellation here happens before any group is changed on the ESS.
        isTerminated();

        setLongRunningTaskStatus(getConsoleResource().getString(
                "LAB_OSV_CREATE_VOL_MODIFYING_VOL_GRPS_LRT"));

        for (int index = 0; index < volGrp.length; index++) {
            LogUtilities.log(this,
                    "modifyVolumeGroupsLRT( NIVolumeGroup[] volGrp, NIVolume[] vols )",
                    "volGrp[index].getUserName()=" + volGrp[index].getUserName());
        }

        MultipleConsoleExceptions multipleConsoleException = new MultipleConsoleExceptions();

        for (int grpIndex = 0; grpIndex < grps.length; grpIndex++) {
            NIConfigResult result = getLService().modifyVolumeGroup(grps[grpIndex]);

            if ((null == result) || (!result.isSuccessful())) {
                String insert = ((NIVolumeGroupID)grps[grpIndex].getID()).getVolumeGroupNumber() + "("
                        + grps[grpIndex].getUserName() + ")";
                ConsoleException consoleException = (null == result)
                        ? new ConsoleException(ConsoleConstants.FATAL_ERROR, insert)
                        : EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(),
                                insert);

                multipleConsoleException.addConsoleException(consoleException);
            }
        }

        if (multipleConsoleException.getSize() > 0) {
            multipleConsoleException.setHighSeverity(true);
            LogUtilities.throwError(this, "modifyVolumeGroupsLRT(  )", "",
                    multipleConsoleException);
        }

        LogUtilities.logExit(this,
                "modifyVolumeGroupsLRT( NIVolumeGroup[] volGrp, NIVolume[] vols )", "");
    }

    protected String obtainSelectedAvailableLssNicknames( Comparable[] ids )
            throws NIUnavailableServerException, NIUnauthorizedServerException,
            NIUnsupportedException, NIServerException, ConsoleException {
        LogUtilities.logEntry(this, "obtainSelectedAvailableLssNicknames( Comparable[] ids )", "");

        String[] result = null;

        // Each selected LSS bean becomes its address in two-digit hex form; a null array is
        // reported as an error.
        if (null != ids) {
            LogUtilities.log(this, "obtainSelectedAvailableLssNicknames( Comparable[] ids )",
                    "ids.length=" + ids.length);
            result = new String[ids.length];

            for (int index = 0; index < ids.length; index++) {
                result[index] = "" + PsUtilities.intToHexString((
                        ((AvailableLssBean) ids[index]).getLss()).getLssAddress(), 2);
                LogUtilities.log(this, "obtainSelectedAvailableLssNicknames( Comparable[] ids )",
                        "result[" + index + "]=" + result[index]);
            }
        }
        else {
            LogUtilities.throwError(this, "obtainSelectedAvailableLssNicknames( Comparable[] ids )",
                    new ConsoleException(ConsoleConstants.FATAL_ERROR, "Received NULL parameter"));
        }

        StringBuffer buf = new StringBuffer();

        // Addresses are joined with ", " and no trailing separator.
        if ((null != result) && (result.length > 0)) {
            for (int index = 0; index < result.length; index++) {
                buf.append(result[index]);

                if (index < result.length - 1) {
                    buf.append(", ");
                }
            }
        }

        // An empty selection, and the empty array used when LSS is disabled, shows the "none
        // specified" label.
        if (buf.length() == 0) {
            buf.append(getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED"));
        }

        LogUtilities.logExit(this, "obtainSelectedAvailableLssNicknames( Comparable[] ids )",
                "return: " + buf);

        return buf.toString();
    }

    protected String obtainSelectedSegPoolNickname( SegPoolTableModel model )
            throws NIUnauthorizedServerException, NIUnavailableServerException,
            NIUnsupportedException, NIServerException, ConsoleException {
        LogUtilities.logEntry(this, "obtainSelectedSegPoolNickname( SegPoolTableModel model )", "");

        String segPoolNickname = "";
        NIExtentPool pool = null;

        // Returns the nickname of the first selected extent pool, or "" when nothing is selected
        // or the pool is not found.
        if (0 != model.returnSelectedIDs().length) {
            if (0 == getSegPoolsTableModel().returnSelectedIDs().length) {
                LogUtilities.throwError(this, "obtainSelectedSegPoolNickname",
                        new com.ibm.storage.console.ConsoleException(
                                ConsoleConstants.FATAL_ERROR, "empty selection"));
            }

            pool = VolumeUtilities.getSegPoolById(this.getEssDomainManager(), model
                    .returnSelectedIDs()[0], getEssId());
        }

        if (null != pool) {
            segPoolNickname = pool.getUserName();
        }

        LogUtilities.logExit(this, "obtainSelectedSegPoolNickname( SegPoolTableModel model )",
                "segPoolNickname = " + segPoolNickname);

        return segPoolNickname;
    }

    protected String obtainVolGrpNicknames( VolumeGroupsListModel model )
            throws NIUnavailableServerException, NIUnauthorizedServerException,
            NIUnsupportedException, NIServerException, ConsoleException {
        LogUtilities.logEntry(this, "obtainVolGrpNicknames( VolumeGroupsListModel model )", "");

        String[] volGrpNicknames = null;

        // Without selected groups the "none specified" label is returned; with groups selected but
        // none found, the result is "".
        if (!getCrModDefineVolCharacteristicsStepBean().isVolGroupsSelected()) {
            return getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        }

        NIVolumeGroup[] volGrp = VolumeUtilities.getVolGrpsByIds(getEssDomainManager(), model
                .getSelectedIds(), getEssId());

        // get the nicknames
        if (null != volGrp) {
            volGrpNicknames = new String[volGrp.length];

            for (int index = 0; index < volGrp.length; index++) {
                volGrpNicknames[index] = volGrp[index].getUserName();
            }
        }

        StringBuffer buf = new StringBuffer();

        // Names are joined with ", " in selection order.
        if ((null != volGrpNicknames) && (volGrpNicknames.length > 0)) {
            for (int index = 0; index < volGrpNicknames.length; index++) {
                buf.append(volGrpNicknames[index]);

                if (index < volGrpNicknames.length - 1) {
                    buf.append(", ");
                }
            }
        }

        LogUtilities.logExit(this, "obtainVolGrpNicknames( VolumeGroupsListModel model )",
                "return: " + buf);

        return buf.toString();
    }

    protected String obtainVolumeNicknames() throws ConsoleException {
        LogUtilities.logEntry(this, "obtainVolumeNicknames(  )", "");

        // Builds the nickname shown in verification and used by modifyVolume: prefix plus suffix,
        // extended to a "first-last" range for generated sequences.
        String nick = "";
        String finalSuffix = "";

        // check if we are create a new volume or altering an existing one
        // altering is easier
        if (null != this.getVolID()) {
            // In modify mode the name is prefix plus suffix as entered, with no case change.
            nick += this.getCrModDefineVolNicknamesStepBean().getPrefix();
            nick += this.getCrModDefineVolNicknamesStepBean().getSuffix();
        }

        // creating an entirely new volume
        else {
            nick += this.getCrModDefineVolNicknamesStepBean().getPrefix();

            // Only in create mode is the first suffix upper-cased, so prefix "vol" with suffix
            // "0e" shows "vol0E".
            nick += this.getCrModDefineVolNicknamesStepBean().getSuffix().toUpperCase();

            // with a generated sequence of more than one volume and a suffix,
            // show the range as "first-last"
            if (this.getCrModDefineVolNicknamesStepBean().isSequenceGenerated()
                    && (1 < this.getCrModDefineVolNicknamesStepBean().getVolQuantity())
                    && (this.getCrModDefineVolNicknamesStepBean().getSuffix().length() > 0)) {
                // add a hyphen
                nick += "-";

                // the last generated name starts with the prefix as well
                nick += this.getCrModDefineVolNicknamesStepBean().getPrefix();

                // The last suffix is the first suffix plus quantity minus 1, parsed and written in
                // the same base; a suffix that is not a number in that base makes Integer.parseInt
                // throw NumberFormatException.
                int finalSuffixInt = 0;

                // Hex example: suffix "0e" and quantity 3 give 14 + 2 = 16, written "10", so the
                // range reads "vol0E-vol10".
                if (this.getCrModDefineVolNicknamesStepBean().isHexSuffix()) {
                    finalSuffixInt = Integer.parseInt(this.getCrModDefineVolNicknamesStepBean()
                            .getSuffix(), 16)
                            + this.getCrModDefineVolNicknamesStepBean().getVolQuantity() - 1;
                    finalSuffix = java.lang.Integer.toString(finalSuffixInt, 16);
                }
                else { // decimal suffix
                    // Decimal example: suffix "08" and quantity 5 give 8 + 4 = 12, so the range
                    // reads "vol08-vol12".
                    finalSuffixInt = Integer.parseInt(this.getCrModDefineVolNicknamesStepBean()
                            .getSuffix())
                            + this.getCrModDefineVolNicknamesStepBean().getVolQuantity() - 1;

                    finalSuffix = java.lang.Integer.toString(finalSuffixInt);
                }

                String finalName = this.getCrModDefineVolNicknamesStepBean().getPrefix()
                        + finalSuffix;

                // Names are limited to 16 characters. A fitting name is left-padded with zeros to
                // the first suffix's width, so "007" with quantity 4 gives "010". A longer name
                // drops leading suffix digits, so a 15-character prefix with suffix "9" and
                // quantity 2 keeps only "0".
                if (finalName.length() <= 16) {
                    int diff = this.getCrModDefineVolNicknamesStepBean().getSuffix().length()
                            - String.valueOf(finalSuffix).length();

                    // No padding is added when the new suffix is already as wide or wider, for
                    // example "9" growing to "10".
                    for (int charIndex = 0; charIndex < diff; charIndex++) {
                        finalSuffix = "0" + finalSuffix;
                    }
                }
                else {
                    // eliminate character from the top of the string
                    finalSuffix = finalSuffix.substring(finalName.length() - 16, finalSuffix
                            .length());
                }

                // the last suffix is the input suffix incremented by the
                // number of volumes, shown in upper case
                nick += finalSuffix.toUpperCase();
            }
        }

        LogUtilities.logExit(this, "obtainVolumeNicknames(  )", "nickname = " + nick);

        return nick;
    }

}
