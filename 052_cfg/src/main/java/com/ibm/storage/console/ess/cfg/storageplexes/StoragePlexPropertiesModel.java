/*
 * Holds the data behind a storage plex properties page. populate resolves the domain from the
 * params table, stores both, then asks that domain's service for the storage plex and copies its
 * user name and description into fields that the getters return. Until populate runs, those
 * getters return null. A server failure is turned into a console exception and passed to
 * LogUtilities.throwError.
 */
package com.ibm.storage.console.ess.cfg.storageplexes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssPropertiesTableModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;

import java.util.Hashtable;

public class StoragePlexPropertiesModel extends EssPageModel {
	EssDomain domain;
	NIStoragePlex plex;
	String desc, nickname;

	private EssPropertiesTableModel storagePlexPropertiesTableModel;
	private Hashtable initParams;

	public StoragePlexPropertiesModel(EssDomainManager manager) {
		super(manager);
	}

	public void setDesc(String s) {
		desc = s;
	}

	public String getDesc() {
		return desc;
	}

	public void setNickname(String s) {
		nickname = s;
	}

	public String getNickname() {
		return nickname;
	}

	public void setSelectedPlex(NIStoragePlex nic) {
		plex = nic;
	}

	public NIStoragePlex getSelectedPlex() {
		return plex;
	}

	public void populate(Hashtable params) throws ConsoleException {
		// Only the first value of the params enumeration is read, and it must be an EssDomainID
		// for the cast to work; an empty table makes nextElement throw.
		EssDomain dom = getEssDomainManager().getDomain(
				(EssDomainID) params.elements().nextElement());
		initParams = params;
		setDomain(dom);

		// This local shadows the plex field, which is set only through setSelectedPlex.
		NIStoragePlex plex = null;

		try {
			NIConfigQueryResult niCqr = dom.getNIServices()
					.getDomainService().getStoragePlex();
			// The first resource of the query result is taken as the domain's storage plex.
			plex = (NIStoragePlex) niCqr.getResourceList().get(0);
			setSelectedPlex(plex);
			setNickname(plex.getUserName());
			setDesc(plex.getUserDescription());
		} catch (NIServerException ex) {

			LogUtilities
					.throwError(
							this,
							"populate()",
							EssUtilities
									.createConsoleExceptionfromNIServerException(ex));

		}

	}

	public void releaseResources() {
	}

	protected void setDomain(EssDomain domain) {
		this.domain = domain;
	}

	protected EssDomain getDomain() {
		return domain;
	}

	protected Hashtable getInitParams() throws ConsoleException {
		return initParams;
	}

}
