/*
 * FC port bean for this controller type: ejbCreate passes straight to the parent port bean, and
 * ejbPostCreate attaches the new port to its storage controller. The lifecycle callbacks have
 * empty bodies, so inherited ejbActivate, ejbLoad, ejbPassivate, ejbRemove and ejbStore work does
 * not run for this bean.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

public abstract class DMSSIFCPortBean extends DMFCPortBean {

	public void ejbActivate() {
	}

	public void ejbLoad() {
	}

	public void ejbPassivate() {
	}

	public void ejbRemove() throws RemoveException {
	}

	public void ejbStore() {
	}

	public String ejbCreate(Vector initialize_DMFCPort_Parameters) throws CreateException {
		return super.ejbCreate(initialize_DMFCPort_Parameters);
	}

	public void ejbPostCreate(Vector initialize_DMFCPort_Parameters) throws CreateException {

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L,
					1, new Object[] { this, "ejbPostCreate",
							"Parameters: " + initialize_DMFCPort_Parameters });
		}
		try {
			try {
				DMSSIStorageProcessorSystemLocalHome homeProcessorSystem = (DMSSIStorageProcessorSystemLocalHome) BeanBase.getHome("DMSSIStorageProcessorSystem");
				// The system name is tried first as a processor-system name. If one is found, the
				// link is set on both sides, which needs the local object that only exists once
				// ejbCreate has finished.
				DMSSIStorageProcessorSystemLocal dmsspl = homeProcessorSystem.findByName(getSystemName());
				if (dmsspl != null) {
					DMSSILocal dmSSI = dmsspl.getDmssi();
					setDmStorageController(dmSSI);
					dmSSI.addFCPort((DMFCPortLocal) this.getEntityContext().getEJBLocalObject());
				}
			} catch (ObjectNotFoundException onfe) {
				// No processor system of that name: link to the controller with that serial
				DMSSILocal dmSSI = null;
				DMSSILocalHome dmSSILHome = (DMSSILocalHome) BeanBase.getHome("DMSSI");
				// Only the port side of the link is set here. A missing serial makes the finder
				// throw, and that becomes a CreateException.
				dmSSI = dmSSILHome.findBySerial(getSystemName());
				setDmStorageController(dmSSI);
			}

			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
				BeanBase.getLogHelper().logTrace(4L, 2,
						new Object[] { this, "ejbPostCreate" });
			}
		} catch (Exception e) {
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L,
						3, new Object[] { e });
			}
			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
				BeanBase.getLogHelper().logTrace(4L, 2,
						new Object[] { this, "ejbPostCreate", "Exception thrown." });
			}
			throw new CreateException(e.getMessage());
		}
	}

}
