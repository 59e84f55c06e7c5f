package com.ibm.storage.rm.ejb;

import com.ibm.storage.rm.base.AvailableCmdsResult;
import com.ibm.storage.rm.base.CopysetInfo;
import com.ibm.storage.rm.base.GetCopyRulesResult;
import com.ibm.storage.rm.base.PairInfo;
import com.ibm.storage.rm.base.SequenceInfo;
import com.ibm.storage.rm.base.SessionInfo;

import java.rmi.RemoteException;

/**
 * Use to get detail information about a session or a pair.
 *
 * @see QueryProcessorBean
 *
 */

public interface QueryProcessor extends javax.ejb.EJBObject {

	/**
	 * gets session detail info.
	 * @param sessionName
	 * @return
	 *
	 */
	SessionInfo getSessionInfo(String sessionName) throws RemoteException;


	/**
	 * gets all copysets that are not approved in a session.
	 * @param sessionName
	 * @return
	 *
	 */
	CopysetInfo getNonApprovedCopysets(String sessionName) throws RemoteException;
	
	/**
	 * gets all invalid copysets in a session.
	 * @param sessionName
	 * @return
	 *
	 */
	CopysetInfo getInvalidCopysets(String sessionName) throws RemoteException;
	
	

	/**
	 * gets pair detail info.
	 * @param sourceKey
	 * @param targetKey
	 * @return
	 *
	 */
	PairInfo getPairInfo(String sourceKey, String targetKey) throws RemoteException;

	/**
	 * gets all available copy rules.
	 * @return
	 *
	 */
	GetCopyRulesResult getAvailableCopyRules() throws RemoteException;
	
	/**
	 * gets all copysets in a session.
	 * @param sessionName
	 * @return
	 *
	 */
	CopysetInfo getAllCopysets(String sessionName) throws RemoteException;

	/**
	 * gets commands that can be run based on the session name.
	 * @param sessionName
	 * @return
	 */
	AvailableCmdsResult getAvailableCommands(String sessionName) throws RemoteException;
	
	/**
	 * gets sequence detail info.
	 * gets copyrules based on session name and sequence name param
	 * @param sessionName
	 * @param sequenceName
	 * @return
	 */
	SequenceInfo getSequenceInfo(String sessionName, String sequenceName) throws RemoteException;
	
	/**
	 * gets pair info based on copysetID and session name.
	 * @param copysetID
	 * @param session
	 * @return
	 */
	PairInfo getPairInfoByCopyset(String copysetID, String session) throws RemoteException;

}
