/*
 * Builds the page that pairs a storage complex with a second management console, and applies that
 * pairing when OK is pressed. The model's populate step supplies the nickname, host name and IP
 * address shown for the first console. The page adds two entry fields for the second console's
 * host name and IP address. onOk copies the trimmed entries into the model, requires exactly one
 * of them, and rejects an address equal to the complex's own. It then asks the model to set the
 * peer, using the console's security repository, and marks the context dirty. Apply and Cancel
 * change nothing.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WEmbeddedForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.adaptor.ConsoleMessage;
import com.ibm.storage.console.ess.adaptor.EssFormPage;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.cfg.constants.ReefMessageConstants;
import com.ibm.storage.console.ess.domain.ISecurityRepository;
import com.ibm.storage.console.gui.WIPSingleTextEntry;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class DefineStorageComplexRasPeerForm extends EssFormPage
	{

		/**
		 * Component names passed to PsUtilities when the widgets are made: one for the IP entry,
		 * one for the host name entry, and one shared by every read-only label.
		 */
		private static final String HMC2_IP = "HMC2_IP";

		private static final String HMC2_HOSTNAME = "HMC2_HOSTNAME";

		private static final String LABEL = "LABEL";

		public DefineStorageComplexRasPeerForm()
		{
			super();
			LogUtilities.logExit(this, "DefineStorageComplexRasPeerForm() constructor", null);
		}

		public Hashtable getContextForFavorites()
		{
			LogUtilities.logEntry(this, "getContextForFavorites()", null);
			LogUtilities.logExit(this, "getContextForFavorites()", null);
			return null;
		}

		/**
		 * Both entry fields are stored only by createContainer, and onOk reads them, so
		 * createContainer must run before onOk; until then these getters return null.
		 */
		public void setHmc2HostName(WTextEntry entry)
		{
			LogUtilities.logEntry(this, "setHmc2HostName()", null);
			hmc2_hostName = entry;
			LogUtilities.logExit(this, "setHmc2HostName()", null);
		}

		public WTextEntry getHmc2HostName()
		{
			LogUtilities.logEntry(this, "getHmc2HostName()", null);
			LogUtilities.logExit(this, "getHmc2HostName()", null);
			return hmc2_hostName;
		}

		public void setHmc2Ip(WIPSingleTextEntry entry)
		{
			LogUtilities.logEntry(this, "setHmc2Ip()", null);
			m_hmc2Ip = entry;
			LogUtilities.logExit(this, "setHmc2Ip()", null);
		}

		public WIPSingleTextEntry getHmc2Ip()
		{
			LogUtilities.logEntry(this, "getHmc2Ip()", null);
			LogUtilities.logExit(this, "getHmc2Ip()", null);
			return m_hmc2Ip;
		}

		/**
		 * @return model for this task
		 */
		public DefineStorageComplexRasPeerModel getModel()
		{
			LogUtilities.logEntry(this, "getModel()", null);
			LogUtilities.logExit(this, "getModel()", null);
			return (DefineStorageComplexRasPeerModel) m_model;
		}

		/** 
		 The create method creates the content of the define peer page.    
		  */
		public WContainer createContainer()
		{
			LogUtilities.logEntry(this, "createContainer()", null);

			setButtonsType(2);	
			setUserAssistanceText("RFU_STORAGE_PLEX_DEFINE_PEER_UA");

			WBoxLayout layout = new WBoxLayout("vertical");

			WGridLayout ipLayout = new WGridLayout();

			// The second cell index is 0 or 1, matching these two columns. Column 0 holds the
			// first console's details and column 1 the second console's, so matching items sit
			// side by side. Five rows are reserved and rows 0 to 3 are used.
			int colCount = 2;
			ipLayout.setColumnCount(colCount);
			int rowCount = 5;
			ipLayout.setRowCount(rowCount);
			ipLayout.setGap(20);

			WEmbeddedForm form = new WEmbeddedForm();
			form.setFormValidation(false);

			// The labels join a resource string, a space and a value the model cached in populate,
			// so populate must have run before this container is built.
			ipLayout.add(PsUtilities.createLabel(DefineStorageComplexRasPeerForm.LABEL, getString("RLB_STORAGE_PLEX_DEFINE_PEER_NICKNAME")+ " " + getModel().getI_nickName()), new GridLayoutCell(0, 0, 1, 1, "left"));
			
			
			ipLayout.add(PsUtilities.createLabel(LABEL, getString("RLB_STORAGE_PLEX_DEFINE_PEER_MANAGEMENT_CONSOLE1")), new GridLayoutCell(1, 0, 1, 1, "left"));

			ipLayout.add(PsUtilities.createLabel(LABEL, getString("RLB_STORAGE_PLEX_DEFINE_PEER_HOST_NAME")+ " " + getModel().getI_hostName()), new GridLayoutCell(2, 0, 1, 1, "left"));

			ipLayout.add(PsUtilities.createLabel(LABEL, getString("RLB_STORAGE_PLEX_DEFINE_SERVER_IP_ADDRESS")+ " " + getModel().getI_ipAddress()), new GridLayoutCell(3, 0, 1, 1, "left"));

			
			// The second console's heading sits in row 1 of column 1, across from the first
			// console's heading.
			ipLayout.add(PsUtilities.createLabel(LABEL, getString("RLB_STORAGE_PLEX_DEFINE_PEER_MANAGEMENT_CONSOLE2")), new GridLayoutCell(1,1, 1, 1, "left"));

			// The IP entry is placed in row 3, beside the first console's server IP, and the page
			// registers itself as a consumer of that entry.
			setHmc2Ip(PsUtilities.createIpTextEntry(HMC2_IP, getString("RLB_STORAGE_PLEX_DEFINE_PEER_2_ADDRESS"), false, false));
			getHmc2Ip().addConsumer(this);
			getHmc2Ip().setEnabled(true);
			ipLayout.add(getHmc2Ip(), new GridLayoutCell(3, 1, 1, 1, "left"));

			// The host name entry goes in row 2, beside the first console's host name.
			setHmc2HostName(PsUtilities.createTextEntry(HMC2_HOSTNAME, getString("RLB_STORAGE_PLEX_DEFINE_PEER_2_HOST_NAME"), 50, false));
			ipLayout.add(getHmc2HostName(), new GridLayoutCell(2, 1, 1, 1, "left"));

			// Add IP entry layout to form
			layout.add(ipLayout);

			LogUtilities.logExit(this, "createContainer()", null);

			return layout;
		}

		/** 
		 The onApply method is triggered by the apply button in the PageBook 
		 notebook.  It does nothing and always succeeds. 
		 * @throws ConsoleException 
		 */
		public boolean onApply(CommandEvent cEvent) throws ConsoleException
		{
			LogUtilities.logEntry(this, "onApply()", null);

			LogUtilities.logExit(this, "onApply()", null);
			return true;
		}

		/** 
		 The onCancel method is triggered by the cancel button in the PageBook 
		 notebook.  It does nothing and always succeeds.    
		 * @throws ConsoleException 
		 */
		public boolean onCancel(CommandEvent cEvent) throws ConsoleException
		{
			LogUtilities.logEntry(this, "onCancel()", null);

			LogUtilities.logExit(this, "onCancel()", null);
			return true;
		}

		/** 
		 The onOk method is triggered by the OK button in the PageBook notebook. 
		 This method saves the information to the model, if no errors are encountered.
		 * @throws ConsoleException 
		 */
		public boolean onOk(CommandEvent cEvent) throws ConsoleException
		{
			// The model's peer fields are overwritten from the entries on every press, before any
			// check, so a failed press still leaves the latest text in the model.
			LogUtilities.logEntry(this, "onOk", null);
			
			//   first we check that exactly one of the peer hostname or ip address is filled in
			getModel().setI_peerHostName(getHmc2HostName().getText().trim());
			getModel().setI_peerIPAddress(getHmc2Ip().getText().trim());
			
			// Any message left by an earlier press is removed and its ID cleared, so at most one
			// message shows per press and the null checks below find no message.
			removeMessage(getMessID());
			setMessID(null);
			if((getModel().getI_peerHostName().equals("") && getModel().getI_peerIPAddress().equals(""))
					|| (!getModel().getI_peerHostName().equals("") && !getModel().getI_peerIPAddress().equals("")))
			{
				if (getMessID() == null)
				{
					setMessID(addMessage(
						new ConsoleMessage(ReefMessageConstants.DEFINE_PEER_HOST_NAME_OR_IPADDRESS_REQUIRED)));
				}
				LogUtilities.logExit(this, "onOk", "both or any textentry filled");

				return false;
			}

			// When the peer resolves to the complex's own address, the page shows an error and
			// setPeer is never called.
			if(getModel().sameIPAddresses()) {

				if (getMessID() == null)
				{
					setMessID(addMessage(
						new ConsoleMessage(CfgMessageConstants.THE_IP_ADDRESSES_SHOULD_BE_DIFFERENT)));
					LogUtilities.logExit(this, "onOk", "same IP with SC");
					return false;
				}
				
			} else {

				// send the command for pair
				
				ISecurityRepository repository = 
	         	 (( IEssConsole ) getConsole()).getSecurityRepository(cEvent.getTriggerContext());
				
				// If setPeer returns false, the model's error message is shown and then reset to
				// "", so it cannot reappear on the next attempt.
				boolean succes = getModel().setPeer(repository);
				if(!succes) {
					if (getMessID() == null)
					{
						setMessID(addMessage(
							new ConsoleMessage( getModel().getErrorMessage() ) ));
						getModel().setErrorMessage("");
					}
					LogUtilities.logExit(this, "onOk", "setPeer not successful");

					return false;
				}
				
				// The context is marked dirty only after setPeer returns true.
				setDirty(cEvent.getTriggerContext());
	
			}
			LogUtilities.logExit(this, "onOk", null);
			return true;
		}

		private void setMessID(String newMessID)
		{
			LogUtilities.logEntry(this, "setMessID()", null);
			messID = newMessID;
			LogUtilities.logExit(this, "setMessID()", null);
		}

		private String getMessID()
		{
			LogUtilities.logEntry(this, "getMessID()", null);
			LogUtilities.logExit(this, "getMessID()", null);
			return messID;
		}

		/**
		 * ID returned by addMessage for the message this page currently shows, or null when none
		 * is shown.
		 */
		private String messID;

		private WIPSingleTextEntry m_hmc2Ip;

		private WTextEntry hmc2_hostName;

	}
