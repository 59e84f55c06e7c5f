/*
 * Declares a class whose only behavior is a main method that prints a fixed version line to
 * standard output. The instance fields are typed with many request, response and data classes from
 * the comgui, csv and shared packages, but they are never given values or read. Because each field
 * names its type, compiling this class requires every imported class to resolve. The main method
 * runs without creating an instance, so the fields play no part at run time.
 */
package COM.ibm.storage.adsm.shared.flr;

import COM.ibm.storage.adsm.cadmin.clientgui.DDsmAppletConstants;
import COM.ibm.storage.adsm.cadmin.comgui.clientOptions;
import COM.ibm.storage.adsm.cadmin.comgui.imArchDescQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imArchDescQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imArchQryIn;
import COM.ibm.storage.adsm.cadmin.comgui.imArchQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imBackupIn;
import COM.ibm.storage.adsm.cadmin.comgui.imBeginBackupRet;
import COM.ibm.storage.adsm.cadmin.comgui.imObjInfoIn;
import COM.ibm.storage.adsm.cadmin.comgui.imObjInfoQryRet;
import COM.ibm.storage.adsm.cadmin.comgui.imRestoreIn;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiArchDescQry;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiArchDescQryResp;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiArchQry;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiArchQryResp;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiBackup;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiBackupResp;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiBeginBackup;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiBeginBackupResp;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiBeginRestore;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiBeginRestoreResp;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiObjInfoQry;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiObjInfoQryResp;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiRestore;
import COM.ibm.storage.adsm.cadmin.csv.VerbDiRestoreResp;
import COM.ibm.storage.adsm.shared.comgui.DcgRCMap;
import COM.ibm.storage.adsm.shared.comgui.DcgSharedBaseController;
import COM.ibm.storage.adsm.shared.comgui.DcgVMNode;
import COM.ibm.storage.adsm.shared.comgui.FSInfo;
import COM.ibm.storage.adsm.shared.comgui.ReleaseCheck;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.imBackQryIn;
import COM.ibm.storage.adsm.shared.comgui.imBackQryRet;
import COM.ibm.storage.adsm.shared.comgui.imDirEntriesIn;
import COM.ibm.storage.adsm.shared.comgui.rCallBackData;
import COM.ibm.storage.adsm.shared.csv.IMAbstract;
import COM.ibm.storage.adsm.shared.csv.VerbDiBackQry;
import COM.ibm.storage.adsm.shared.csv.VerbDiBackQryResp;
import COM.ibm.storage.adsm.shared.csv.VerbDiDirEntryResp;
import COM.ibm.storage.adsm.shared.csv.VerbDiGetCorrTable;
import COM.ibm.storage.adsm.shared.csv.VerbDiGetDirEntries;
import COM.ibm.storage.adsm.shared.csv.VerbDiNewStats;
import COM.ibm.storage.adsm.shared.csv.VerbDiQueryVMInfo;
import COM.ibm.storage.adsm.shared.csv.VerbDiQueryVMInfoResp;
import COM.ibm.storage.adsm.shared.csv.VerbDiQueryVMInstantInfo;
import COM.ibm.storage.adsm.shared.csv.VerbDiQueryVMInstantInfoResp;
import COM.ibm.storage.adsm.shared.csv.VerbDiSearchLocalFS;
import COM.ibm.storage.adsm.shared.csv.imQueryVMInfoResp;

/**
 * Has only the default constructor, so an instance, if one were created, would hold null in every
 * field; no method here touches instance state.
 */
public class FLRBuildClass{

  /**
   * From here on, most fields are grouped by operation name, pairing a Verb class with its Resp
   * counterpart and the matching im input or return type. The grouping exists only in the order of
   * declaration, since nothing links these fields in code.
   */
  imBeginBackupRet		imBeginBackupRetData;
  imRestoreIn          		imRestoreInData;

  /**
   * Shared controller, option and return-code mapping types, declared the same way:
   * package-private access and no initializer.
   */
  clientOptions			clientOptionsData;
  IMAbstract			imAbstract;
  DcgRCMap			dcgRCMap;
  DcgSharedBaseController	dcgSharedBaseController;
  DDsmAppletConstants		ddsmAppletConstants;
  ReleaseCheck        		releaseCheck;
  
  VerbDiNewStats        	verbDiNewStats;     
  VerbDiRestore			verbDiRestore;      
  VerbDiRestoreResp		verbDiRestoreResp;
  rCallBackData 		callBackData;    
  
  imBackQryRet	        	imBackQryRetData;
  imBackQryIn			imBackQryInData;
  VerbDiBackQry         	verbDiBackQry;
  VerbDiBackQryResp		verbDiBackQryResp;

  imObjInfoIn			imObjInfoInData;
  imObjInfoQryRet		imObjInfoQryRetData;
  VerbDiObjInfoQry		verbDiObjInfoQry;       
  VerbDiObjInfoQryResp		verbDiObjInfoQryResp; 

  VerbDiArchDescQry		verbDiArchDescQry;
  imArchDescQryIn		imArchDescQryInData;  
  VerbDiArchDescQryResp		verbDiArchDescQryResp;
  imArchDescQryRet		imArchDescQryRetData; 
  VerbDiArchQry                 verbDiArchQry;        
  imArchQryIn			imArchQryInData;      
  VerbDiArchQryResp		verbDiArchQryResp;       
  imArchQryRet			imArchQryRetData;    

  imBackupIn			imBackupInData;
  VerbDiBackup			verbDiBackup;
  VerbDiBackupResp		verbDiBackupResp;

  VerbDiBeginBackup		verbDiBeginBackup;
  VerbDiBeginBackupResp		verbDiBeginBackupResp;
  VerbDiBeginRestore		verbDiBeginRestore;
  VerbDiBeginRestoreResp	verbDiBeginRestoreResp;


  /**
   * Package-private access lets other classes in this package reach these fields, though this
   * class itself sets none of them.
   */
  VerbDiQueryVMInfo		verbDiQueryVMInfo;
  VerbDiQueryVMInfoResp		verbDiQueryVMInfoResp;
  VerbDiQueryVMInstantInfo	verbDiQueryVMInstantInfo;
  VerbDiQueryVMInstantInfoResp  verbDiQueryVMInstantInfoResp;

  DcgVMNode			dcgVMNode;
  imQueryVMInfoResp		imQueryVMInfoRespData;

  /**
   * Directory-entry and correlation-table types close the list; each extra field declared here
   * adds one more class that must exist for the build to succeed.
   */
  VerbDiGetCorrTable		verbDiGetCorrTable;
  imDirEntriesIn		imDirEntriesInData;
  VerbDiGetDirEntries		verbDiGetDirEntries;
  VerbDiDirEntryResp		verbDiDirEntryResp;

  FSInfo			fsInfo;
  corrCEntry_t                  corrCEntry;
  VerbDiSearchLocalFS         	verbDiSearchLocalFS;  

 /**
  * Static, so it runs without an instance; args is never read, and the only effect is the single
  * println call below.
  */
 public static void main(String args[]){

    // The version text is a literal, so changing it means editing this line; nothing else in the
    // class reads or computes it.
    System.out.println("Version = 8.2.2.0"); 

 }

}
