package com.ibm.storage.console.ess.cs.pprc;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.results.NICopyResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIPPRCEstablish;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishCascade;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishExtendedDistance;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishFailback;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyFull;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishInitialCopyOutOfSync;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishResetReserve;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSecondaryReadEnabled;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSuspendAfterCreate;
import com.ibm.storage.ess.ni.option.NIPPRCEstablishSynchronous;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeFB;
import com.ibm.storage.ess.ni.services.NIPPRCService;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
<code>FailbackPPRCModel</code> is the model for the {@link FailbackPPRCPage}. It contains
the information to build the page, and the methods used by the page.
<br>
*/

public class FailbackPPRCModel extends EssPageModel {


   //---------------------------------------------------------------------------
   //    Instance Member Fields
   //---------------------------------------------------------------------------

   private NIESSID m_currentEssID;
   /**
    * Built lazily by getFailbackPPRCTableModel and set back to null by releaseResources, so read
    * it only through that getter.
    */
   private PPRCTableModel m_copyPPRCTableModel;
   /**
    * Relationship list taken from populate under "PPRC_RELATIONSHIPS" and returned unchanged by
    * getInitParams.
    */
   private Vector m_resourceIDs;


   //---------------------------------------------------------------------------
   //    Constructors
   //---------------------------------------------------------------------------


   //---------------------------------------------------------------------------
   //    FailbackPPRCModel Constructor
   //---------------------------------------------------------------------------
   /**
   The constructor for the <code>FailbackPPRCModel</code>.
   <br>
   The super class is initialized with the domain manager.
   <br>
   */

   public FailbackPPRCModel(EssDomainManager domainManager) {
      // Nothing else is set up here; the ESS ID and the relationships stay null until populate
      // runs.
      super(domainManager);

      LogUtilities.logEntry(this, "FailbackPPRCModel constructor", null);

      LogUtilities.logExit(this, "FailbackPPRCModel constructor", null);
   } // FailbackPPRCModel Constructor




   //---------------------------------------------------------------------------
   //    Public Methods
   //---------------------------------------------------------------------------


   //---------------------------------------------------------------------------
   //    getEssID()
   //---------------------------------------------------------------------------
   /**
   The ESSID for the PPRC page.
   <br>
   */

   public NIESSID getEssID() {
      LogUtilities.logEntry(this, "getEssID ()", "");
      LogUtilities.logExit(this, "getEssID ()", "");
      // Null until populate has run.
      return m_currentEssID;
   } // getEssID()


   //---------------------------------------------------------------------------
   //    getFailbackPPRCTableModel ()
   //---------------------------------------------------------------------------
   /**
   Gets the table model for the PPRC Table.
   <br>
   */

   public PPRCTableModel getFailbackPPRCTableModel() throws ConsoleException {
      LogUtilities.logEntry(this, "getFailbackPPRCTableModel ()", null);
      // A model rebuilt here after releaseResources has no ESS ID or resource IDs until populate
      // sets them again.
      if (null == m_copyPPRCTableModel) {
          m_copyPPRCTableModel = new PPRCTableModel(getEssDomainManager(), true, null, getConsoleResource());
      }
      LogUtilities.logExit(this, "getFailbackPPRCTableModel ()", null);
      return m_copyPPRCTableModel;
   } // getFailbackPPRCTableModel ()


   //---------------------------------------------------------------------------
   //    getInitParams()
   //---------------------------------------------------------------------------
   /**
   Gets the init Params Hashtable for the PPRCPage, a hashtable of objects
   that will be used to populate the Model.
   <br>
   */

   public Hashtable getInitParams() throws ConsoleException{
      LogUtilities.logEntry(this, "getInitParams ()", null);
      // The keys must match the ones read in populate. Hashtable rejects null values, so both
      // fields must be non-null, which in practice means populate has already run.
      Hashtable hTable = new Hashtable();
      hTable.put("CURRENT_SELECTIONS_USR.ESSID", m_currentEssID);
      hTable.put("PPRC_RELATIONSHIPS", m_resourceIDs);
      LogUtilities.logExit(this, "getInitParams ()", null);
      return hTable;
   } // getInitParams()


   //---------------------------------------------------------------------------
   //    isResetReserveAvailable()
   //---------------------------------------------------------------------------
   /**
   Returns true if the reset reserve option is available.<br>
   */

   public boolean isResetReserveAvailable() throws ConsoleException {
      LogUtilities.logEntry(this, "isResetReserveAvailable ()", null);

      // get copypair relationships of the current essID
      Vector myIDs = getFailbackPPRCTableModel().getIdObjects();
      PPRCBean currentBean = null;
      NIDeviceType deviceType = null;
      boolean allFixedBlock = true;
      int rowIndex = 0;

      // A null or empty list leaves allFixedBlock true, so reset reserve is offered when there are
      // no rows.
      if ((null != myIDs)
         && (myIDs.size() >= 0)) {

          // Stops at the first volume that is not fixed block; the remaining volumes are not
          // queried.
          while ((rowIndex < myIDs.size()) && allFixedBlock) {
            currentBean = (PPRCBean)myIDs.get(rowIndex);
            deviceType = PPRCUtilities.getVolumeDeviceType(
               getEssDomainManager(), currentBean.getSrcVolId());
            if (!(deviceType.equals(NIDeviceTypeFB.Option))) {
               allFixedBlock = false;
            }

            rowIndex++;
         }
      }

      LogUtilities.logExit(this, "isResetReserveAvailable ()", null);

      return allFixedBlock;
   } // isResetReserveAvailable()


   //---------------------------------------------------------------------------
   //    failback ( boolean suspendAfterCreate, boolean resetReserve )
   //---------------------------------------------------------------------------
   /**
   Calls the pprc establish for the selected relationships.
   @param suspendAfterCreate   Whether synchronous relationships should be
      suspended after they are created
   @param resetReserve      Whether to reset the reserved state of the
      secondary volume.
   <br>
   */

   public void failback(boolean suspendAfterCreate, boolean resetReserve )
      throws ConsoleException, MultipleConsoleExceptions
   {
      LogUtilities.logEntry(this, "failback ( boolean, boolean )",
	    "" + suspendAfterCreate + "," + resetReserve);

      // get pprc relationships of the current essID
      Vector myIDs = getFailbackPPRCTableModel().getIdObjects();

      // With no rows nothing is sent and no error is raised; the case is only logged.
      if ((null != myIDs)
         && (0 != myIDs.size()))
      {

         NIPPRCEstablish [] syncoptions = new NIPPRCEstablish[] {
					NIPPRCEstablishSynchronous.Option,
					NIPPRCEstablishInitialCopyFull.Option };

         NIServices serv = null;
         NIServices service = null;
         NIPPRCService pprcService = null;
         int rowIndex = 0;

         try {
            // Collects failures from every establish call, so one failing group does not stop the
            // others. It is thrown once, after all groups have been tried.
            MultipleConsoleExceptions multipleConsoleException
               = new MultipleConsoleExceptions();

            // initialize it to the total size
            multipleConsoleException.setMaxSize(myIDs.size());

            Vector optionRelVector = null;
            HashMap essMap = new HashMap();
            NIESSID ess = null;
            RelationshipsOptionsBean relOptBean = null;

            // Groups rows by source ESS and then by identical option set, so each group costs one
            // establish call. For example, five rows where three on ESS A share options and ESS B
            // has one synchronous and one extended-distance row give three calls: A with 3 pairs,
            // B with 1 and B with 1.
            while (rowIndex < myIDs.size()) {
               PPRCBean currentBean = (PPRCBean)myIDs.get(rowIndex);
               NIResourceIDPair pair = currentBean.getResourceIDPair();
               NIPPRCEstablish [] options = getOptions(currentBean,
                  suspendAfterCreate, resetReserve);

               // Rows whose options fail validation are skipped. They are only logged and never
               // reach the collected exceptions.
               if (NIPPRCEstablish.validate( options )) {
                  // The grouping key is the source volume's own ESS, not m_currentEssID, and the
                  // cast requires the source to be an NIVolumeID.
                  ess = ((NIVolumeID)pair.getSource()).getESS();
                  optionRelVector = (Vector)essMap.get(ess);
                  if (optionRelVector == null)
                  {
                     optionRelVector = new Vector();
                     essMap.put(ess, optionRelVector);
                  }
                  relOptBean = new RelationshipsOptionsBean(options);
                  // Rows merge only when RelationshipsOptionsBean.equals treats equal option
                  // arrays as equal; otherwise each row gets its own call.
                  int indexOpt = optionRelVector.indexOf(relOptBean);
                  if (indexOpt == -1) {
                     relOptBean.getResourcePairs().add(pair);
                     optionRelVector.add(relOptBean);
                  } else {
                     relOptBean = (RelationshipsOptionsBean)
                                    optionRelVector.get(indexOpt);
                     relOptBean.getResourcePairs().add(pair);
                  }
               } else {
                  // couldn't find valid attributes for this pair
                  LogUtilities.log(this, "failback", "Failed to retrieve valid attributes");
               }
               rowIndex++;
            }

            // HashMap iteration order is unspecified, so the order of calls across ESSs is not
            // fixed.
            Iterator essIterator = essMap.keySet().iterator();
            NICopyResult [] result = null;
            while (essIterator.hasNext()) {
               ess = (NIESSID)essIterator.next();
               service =
                  getEssDomainManager().getNIServices(ess);
               // With no services for an ESS, one SERVER_EXCEPTION is recorded for that whole ESS
               // and none of its pairs are sent.
               if (service != null) {
                  pprcService = service.getPPRCService();
                  optionRelVector = (Vector)essMap.get(ess);
                  for (int i = 0; i < optionRelVector.size(); i++) {
                     relOptBean = (RelationshipsOptionsBean)
                                    optionRelVector.get(i);
                     // One establish per option group; its results are folded into the collected
                     // exceptions.
                     result = pprcService.establish
                         (((NIResourceIDPair[])relOptBean.getResourcePairs().
                            toArray (new NIResourceIDPair[]{})),
                             relOptBean.getOptions());
                     multipleConsoleException =
                        PPRCUtilities.addExToMultipleConsoleEx(
                           getEssDomainManager(), multipleConsoleException,
                           result, getConsoleResource(), "failover", "establish");
                  }
               } else {
                  multipleConsoleException.addConsoleException(new
                     ConsoleException(CfgMessageConstants.SERVER_EXCEPTION));
               }
            }
            // Raised only after every ESS has been tried.
            if (multipleConsoleException.getSize() > 0) {
               LogUtilities.throwError(this, "failback", "",
                  multipleConsoleException);
            }
         } catch (NIServerException e) {
             // An NIServerException ends the loops at once. Groups not yet sent are skipped, and
             // only this single exception is raised.
             LogUtilities.throwError(this, "failback",
                new ConsoleException(CfgMessageConstants.SERVER_EXCEPTION, e));
         }
      } else {
         LogUtilities.log(this, "failback",
            "resumed nothing because there were none to failback");
      }

      LogUtilities.logExit(this, "failback ( boolean, boolean )", null);

   } // failback ( boolean, boolean )


   //---------------------------------------------------------------------------
   //    populate()
   //---------------------------------------------------------------------------
   /**
   Populates the model from a Hashtable of params. The Hashtable is generated
   from the getInitParams method and should contain the following mappings:
   <br>
   KEY--------------------------------------STORES
   CURRENT_SELECTIONS_USR.ESSID------------ESSID
   PPRC_RELATIONSHIPS---------------Vector of ResourceID Pairs
   <br>
   */
   public void populate(Hashtable params) throws ConsoleException {
      LogUtilities.logEntry(this, "populate ( Hashtable )",
	    "" + params);
      // These keys must match the ones written by getInitParams.
      m_currentEssID = (NIESSID)params.get("CURRENT_SELECTIONS_USR" +
                                           ".ESSID");
      m_resourceIDs = (Vector)params.get("PPRC_RELATIONSHIPS");

      // Set the ESSID and ResourceIDs in the table model and populate
      getFailbackPPRCTableModel().setEssID(m_currentEssID);
      getFailbackPPRCTableModel().setResourceIDs(m_resourceIDs);
      // Runs last, after the table model has received the ESS ID and resource IDs it needs.
      getFailbackPPRCTableModel().populate();
      LogUtilities.logExit(this, "populate ( Hashtable )", null);
   } // populate()


   //---------------------------------------------------------------------------
   //    releaseResources()
   //---------------------------------------------------------------------------
   /**
   Tells Model to release any resources it owns, in order to release memory.
   <br>
   */

   public void releaseResources() {
      LogUtilities.logEntry(this, "releaseResources ()", null);
      // Only the table model is dropped; the ESS ID and relationships are kept, so populate can
      // rebuild it.
      m_copyPPRCTableModel = null;
      LogUtilities.logExit(this, "releaseResources ()", null);
   } // releaseResources()



   //---------------------------------------------------------------------------
   //    Private Utility Methods
   //---------------------------------------------------------------------------


   //---------------------------------------------------------------------------
   //    getOptions ( PPRCBean currentBean, boolean suspendAfterCreate,
   //       boolean resetReserve )
   //---------------------------------------------------------------------------
   /**
   Builds the NIPPRCEstablish array to be used for this PPRC Reference.
   @param currentBean          The bean for the current row item selected
   @param suspendAfterCreate   Whether to suspend a synchronous relationship
      after it is created
   @param resetReserve         Whether to reset the reserved state of the
      secondary volume
      <br>
   @return NIPPRCEstablish[] array of NIPPRCEstablish options
   <br>
   */

   private NIPPRCEstablish [] getOptions(PPRCBean currentBean,
      boolean suspendAfterCreate, boolean resetReserve) {
      LogUtilities.logEntry(this, "getOptions ( PPRCBean, boolean, boolean )", null);

      // set the options that the user chose and return the new array
      Vector optionsVector = new Vector();

      // Failback is always first and InitialCopyOutOfSync always last. Exactly one of
      // ExtendedDistance or Synchronous goes in between.
      optionsVector.add(NIPPRCEstablishFailback.Option);

      if (currentBean.isExtendedDistance()) {
         optionsVector.add(NIPPRCEstablishExtendedDistance.Option);
      } else {
         optionsVector.add(NIPPRCEstablishSynchronous.Option);
         // Suspend-after-create applies only to synchronous rows and is ignored for
         // extended-distance rows. A synchronous row with suspend, cascade and reset reserve gives
         // 6 options; a bare extended-distance row gives 3.
         if (suspendAfterCreate) {
            optionsVector.add(NIPPRCEstablishSuspendAfterCreate.Option);
         }
      }

      // Only the value 1 adds the cascade option; any other value leaves it out.
      if (1 == currentBean.getTargetCascadingEnabled()) {
         optionsVector.add(NIPPRCEstablishCascade.Option);
      }

      if (currentBean.isSecondaryReadEnabled()) {
         optionsVector.add(NIPPRCEstablishSecondaryReadEnabled.Option);
      }

      if (resetReserve) {
         optionsVector.add(NIPPRCEstablishResetReserve.Option);
      }

      optionsVector.add(NIPPRCEstablishInitialCopyOutOfSync.Option);

      NIPPRCEstablish [] options =
         (NIPPRCEstablish [])optionsVector.toArray(new NIPPRCEstablish[]{});

      LogUtilities.logExit(this, "getOptions ( PPRCBean, boolean, boolean )",
	    "Number of options: " + options.length);

      return options;
   } // getOptions()


} // FailbackPPRCModel
