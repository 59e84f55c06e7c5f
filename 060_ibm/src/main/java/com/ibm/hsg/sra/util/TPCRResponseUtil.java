/*
 * Builds the XML answers for failover requests and brings the stored status of TPCR remote copies
 * into line with them. The device and group failover methods create a DOM, mark each target
 * read-write, attach a recovery point and a WWN, then set the stored status to FAILED_OVER before
 * turning the DOM into a string. The WWN is the owning array's LUN WWN prefix plus the LUN id. The
 * reverse methods build no XML; they set the stored status to DISCOVERD and return the fixed text
 * "Success". Arrays are looked up in the caller's map of connected arrays.
 */
package com.ibm.hsg.sra.util;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.ds.EssniService;
import com.ibm.hsg.sra.ds.RemoteCopy;
import com.ibm.hsg.sra.error.SRAStorageOperationFail;
import com.ibm.hsg.sra.persistence.RemoteCopyPersistentInfo;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TPCRResponseUtil {
	private final static Logger log = new Logger(TPCRResponseUtil.class.getSimpleName());
	
	/*
	<TargetDevice key="XXX" id="XXX" state="read-write">
	<Identity>
				<Wwn>XX:XX:...:XX</Wwn>
			</Identity>
	<RecoveryPoint>
				<Consistency state="CG" time="XXX" />
			</RecoveryPoint>
	</TargetDevice>
	*/
	public static String getDeviceFailoverResponse(String strTargetDeviceId,
			String sraArray,
			Map<String,EssniService> connectedArrayMap) throws SRAStorageOperationFail {
		Document executeOutDom = XMLUtil.createNewDocDom();
		
		Element eTargetDevice = executeOutDom.createElement("TargetDevice");
		executeOutDom.appendChild(eTargetDevice);
		eTargetDevice.setAttribute("key", strTargetDeviceId);
		eTargetDevice.setAttribute("id", strTargetDeviceId);
		eTargetDevice.setAttribute("state", "read-write");

		Element eIdentity = XMLUtil.createTextElement(executeOutDom,"Identity","");
		// The array id parsed from the device id is upper-cased before the lookup, so the map must
		// be keyed by upper-case ids. The array found supplies the WWN prefix.
		EssniService dsArrayDeviceOn = connectedArrayMap.get(((new Lun(strTargetDeviceId)).getArrayId()).toUpperCase());
		Element eWWN  = XMLUtil.createTextElement(executeOutDom,"Wwn",
				                                  formatUUID(dsArrayDeviceOn.getLunWwnPrefix()+
				                                  new Lun(strTargetDeviceId).getId()));
		eIdentity.appendChild(eWWN);
		eTargetDevice.appendChild(eIdentity);		
		eTargetDevice.appendChild(XMLUtil.createRecoveryPointElement(strTargetDeviceId, executeOutDom));
		
		RemoteCopyPersistentInfo remoteCopyPersistentInfo = RemoteCopyPersistentInfo.getInstance();
		RemoteCopy tpcrRemoteCopy = remoteCopyPersistentInfo.getTPCRRemoteCopyByTargetDeviceId(strTargetDeviceId);
		// The status is updated only when a stored remote copy has this target device; the XML is
		// returned either way.
		if (tpcrRemoteCopy != null ) {
			remoteCopyPersistentInfo.setTPCRRemoteCopyStatus(tpcrRemoteCopy, RemoteCopyPersistentInfo.VolumeStatus.FAILED_OVER);
		}
		
		return XMLUtil.getXMLString(executeOutDom);
	}

	/*
	<TargetGroup id="XXX" key="XXX" state="read-write">
	<RecoveryPoint>
				<Consistency state="CG" time="XXX" />
			</RecoveryPoint>
	<TargetDevices>
		<TargetDevice key="XXX" id="XXX" state="read-write">
			<Identity>
				<Wwn>XX:XX:...:XX</Wwn>
			</Identity>
		</TargetDevice>
		...
	</TargetDevices>
	</TargetGroup>
	*/	
	public static String getGroupFailoverResponse(int intSessionId,
			                                      String sraArray,
			                                      Map<String,EssniService> connectedArrayMap,
			                                      List<String> vecSubArrayIds) throws SRAStorageOperationFail {
		// The session id is written in hex and used as both the key and the id of the group; for
		// example, 26 becomes "1a".
		String groupId = StringUtil.intToHexString(intSessionId);
		
		Document executeOutDom = XMLUtil.createNewDocDom();
		
		Element eTargetGroup = executeOutDom.createElement("TargetGroup");
		executeOutDom.appendChild(eTargetGroup);
		eTargetGroup.setAttribute("key", groupId);
		eTargetGroup.setAttribute("id", groupId);			
		eTargetGroup.setAttribute("state", "read-write");
		eTargetGroup.appendChild(XMLUtil.createRecoveryPointElement(groupId, executeOutDom));
		
		RemoteCopyPersistentInfo remoteCopyPersistentInfo = RemoteCopyPersistentInfo.getInstance();
		// One TargetDevice is emitted for each stored remote copy returned for this array, session
		// and sub-array list. An empty list yields an empty TargetDevices element.
		List<RemoteCopy> tpcrRemoteCopis = remoteCopyPersistentInfo.getAllTPCRRemoteCopies(sraArray, intSessionId, true,vecSubArrayIds);
		Element eTargetDevices = XMLUtil.createTextElement(executeOutDom,"TargetDevices","");
		for (RemoteCopy rc : tpcrRemoteCopis) {
			Element eTargetDevice = executeOutDom.createElement("TargetDevice");
			String deviceId = rc.getTargetLun().getDevId();
			eTargetDevice.setAttribute("key", deviceId);
			eTargetDevice.setAttribute("id",  deviceId);
			eTargetDevice.setAttribute("state", "read-write");
			Element eIdentity = XMLUtil.createTextElement(executeOutDom,"Identity","");
			EssniService dsArrayDeviceOn = connectedArrayMap.get(((new Lun(deviceId)).getArrayId()).toUpperCase());
			Element eWWN  = XMLUtil.createTextElement(executeOutDom,"Wwn",
					                                  formatUUID(dsArrayDeviceOn.getLunWwnPrefix() +
					                                  new Lun(deviceId).getId()));
			eIdentity.appendChild(eWWN);
			eTargetDevice.appendChild(eIdentity);
			
			eTargetDevices.appendChild(eTargetDevice);
		}
		eTargetGroup.appendChild(eTargetDevices);
		// The whole session is marked FAILED_OVER once the XML is built, using the same flag and
		// sub-array list as the query above.
		remoteCopyPersistentInfo.setTPCRSessionStatus(sraArray, intSessionId, RemoteCopyPersistentInfo.VolumeStatus.FAILED_OVER, true,vecSubArrayIds);
		return XMLUtil.getXMLString(executeOutDom);
	}

	public static String getGroupReverseResponse(int intSessionId,
			String sraArray,
			List<String> vecSubArrayIds) {
		RemoteCopyPersistentInfo remoteCopyPersistentInfo = RemoteCopyPersistentInfo.getInstance();
		// Resets the session to DISCOVERD. The boolean here is false, where the group failover
		// path passes true.
		remoteCopyPersistentInfo.setTPCRSessionStatus(sraArray, intSessionId, RemoteCopyPersistentInfo.VolumeStatus.DISCOVERD, false, vecSubArrayIds);

		return "Success";
	}
	
	public static String getDeviceReverseResponse(String strTargetDeviceId, String sraArray){
		RemoteCopyPersistentInfo remoteCopyPersistentInfo = RemoteCopyPersistentInfo.getInstance();
		RemoteCopy tpcrRemoteCopy = remoteCopyPersistentInfo.getTPCRRemoteCopyByTargetDeviceId(strTargetDeviceId);
		if (tpcrRemoteCopy != null ) {
			remoteCopyPersistentInfo.setTPCRRemoteCopyStatus(tpcrRemoteCopy, RemoteCopyPersistentInfo.VolumeStatus.DISCOVERD);
		}
		
		return "Success";
	}

	/**
	 * Splits the string into two-character groups joined by colons; for example, "50050763"
	 * becomes "50:05:07:63". An empty string returns null. Each step reads two characters, so the
	 * input is expected to have even length.
	 */
	public static String formatUUID(String uuid) {

		String tmpuuid = uuid;
		String formateduuid = null;
		for (int i = 0 ; i<tmpuuid.length();i+=2 )  {
			if (i==0) {
				formateduuid = tmpuuid.substring(i, i+2);
			} else {
				formateduuid = new StringBuilder(formateduuid).append(":").append(tmpuuid.substring(i, i+2)).toString();
			}
		}				
		
		return formateduuid;
	}
}
