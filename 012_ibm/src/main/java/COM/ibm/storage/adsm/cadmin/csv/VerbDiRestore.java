/*
 * Builds a restore request by copying fields of an imRestoreIn, plus a callback id, into an
 * ordered list of typed elements. The order of the addElement calls is the layout. Each field's
 * wrapper (OneByteInt, FourByteInt, VChar, VDate) sets its width, so changing a field's type or
 * moving a line changes what the receiver reads at every later position. The groups cover the
 * object's identity and version, the restore options, image data, group membership and application
 * settings, and the list ends with four zero slots.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imRestoreIn;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.VDate;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiRestore extends Verb implements RCConst
{
 // CONSTRUCTOR(S)
  protected VerbDiRestore( imRestoreIn xIn, short callbackID)
  {
       // The constructor only packs values and reads xIn without checking it, so a null xIn fails
       // with NullPointerException at the first field access.
       super( true, 71936);

        // verbVersion                    
       elementList.addElement(new TwoByteInt((short) 1)); 
       elementList.addElement(new VChar( xIn.nodeName ));
       // The callback id is passed separately and sits between the node name and the file space
       // name.
       elementList.addElement(new TwoByteInt(callbackID));
       elementList.addElement(new VChar(xIn.fs));
       elementList.addElement(new VChar(xIn.hl));
       elementList.addElement(new VChar(xIn.ll));
       elementList.addElement(new VChar(xIn.destination));
       elementList.addElement(new OneByteInt(xIn.restoreType));
       elementList.addElement(new FourByteInt(xIn.dsmObjectType));
       elementList.addElement(new OneByteInt(xIn.finished));
       elementList.addElement(new FourByteInt(xIn.fsID));
       // The version id travels as two four-byte halves, high then low; image size and group
       // object id below use the same split.
       elementList.addElement(new FourByteInt(xIn.versIdHi));
       elementList.addElement(new FourByteInt(xIn.versIdLo));
       // Five four-byte restore-order values follow in order 1 to 5; a second set of five base
       // values appears later.
       elementList.addElement(new FourByteInt(xIn.restoreOrder1));
       elementList.addElement(new FourByteInt(xIn.restoreOrder2));
       elementList.addElement(new FourByteInt(xIn.restoreOrder3));
       elementList.addElement(new FourByteInt(xIn.restoreOrder4));
       elementList.addElement(new FourByteInt(xIn.restoreOrder5));
       elementList.addElement(new OneByteInt(xIn.objState));
       elementList.addElement(new VChar(xIn.objInfo));

       // This run of one-byte elements holds the restore options, each in its own slot in this
       // fixed order.
       elementList.addElement(new OneByteInt(xIn.fullyWildcarded));
       elementList.addElement(new OneByteInt(xIn.wildcarded));
       elementList.addElement(new OneByteInt(xIn.procSubDirs));
       elementList.addElement(new OneByteInt(xIn.restEntireFileSpace));
       elementList.addElement(new OneByteInt(xIn.restoreVolInfo));
       elementList.addElement(new OneByteInt(xIn.replaceFile));
       elementList.addElement(new OneByteInt(xIn.overwrite));
       elementList.addElement(new OneByteInt(xIn.restoreIfNewer));
       elementList.addElement(new OneByteInt(xIn.dirsOnly));
       elementList.addElement(new OneByteInt(xIn.filesOnly));
       elementList.addElement(new OneByteInt(xIn.preservePath));
       // The point-in-time date sits among the option bytes, so it must stay between preservePath
       // and skipNTPermissions.
       elementList.addElement(new VDate(xIn.pitDate));
       elementList.addElement(new OneByteInt(xIn.skipNTPermissions));
       elementList.addElement(new OneByteInt(xIn.skipNTSecurity));
       elementList.addElement(new OneByteInt(xIn.tapePrompt));
       elementList.addElement(new VChar(xIn.description));
       elementList.addElement(new FourByteInt(xIn.restHives));
       elementList.addElement(new OneByteInt(xIn.regActivate));

       // The image-size halves come first, followed by the image flags and the insert date.
       elementList.addElement(new FourByteInt(xIn.imageSizeHi));
       elementList.addElement(new FourByteInt(xIn.imageSizeLo));
       elementList.addElement(new OneByteInt(xIn.imageIncremental));
       elementList.addElement(new OneByteInt(xIn.imageDeleteFiles));
       elementList.addElement(new VDate(xIn.imageInsertDate));

       elementList.addElement(new VChar(xIn.objectSetName));
       elementList.addElement(new OneByteInt(xIn.bsIsLocal));
       elementList.addElement(new OneByteInt(xIn.groupType));
       elementList.addElement(new FourByteInt(xIn.groupObjIdHi));
       elementList.addElement(new FourByteInt(xIn.groupObjIdLo));
       elementList.addElement(new VChar(xIn.objInfo));             
       elementList.addElement(new FourByteInt(xIn.baseRestoreOrder1));
       elementList.addElement(new FourByteInt(xIn.baseRestoreOrder2));
       elementList.addElement(new FourByteInt(xIn.baseRestoreOrder3));
       elementList.addElement(new FourByteInt(xIn.baseRestoreOrder4));
       elementList.addElement(new FourByteInt(xIn.baseRestoreOrder5));
       elementList.addElement(new VDate(xIn.insDate));
       elementList.addElement(new OneByteInt(xIn.isGroupLeader));
       elementList.addElement(new FourByteInt(xIn.tocSetToken));
       elementList.addElement(new FourByteInt(xIn.nlsMsgId));
       elementList.addElement(new VChar(xIn.groupPathName));
       elementList.addElement(new FourByteInt(xIn.wasType));
       elementList.addElement(new VChar(xIn.wasInstanceName));
       elementList.addElement(new OneByteInt(xIn.bIsWasFile));
       elementList.addElement(new OneByteInt(xIn.bActivatedb));
       elementList.addElement(new OneByteInt(xIn.bApplyLogs));
       // The application-specific values from wasType through backDelType close the data part of
       // the request.
       elementList.addElement(new FourByteInt(xIn.actionType));
       elementList.addElement(new VChar(xIn.domCfgPath));
       elementList.addElement(new VChar(xIn.optFilePath));
       elementList.addElement(new VChar(xIn.qryRespData));
       elementList.addElement(new FourByteInt(xIn.backDelType));

       elementList.addElement(new FourByteInt(0));    //unused
       elementList.addElement(new FourByteInt(0));    //unused
       elementList.addElement(new FourByteInt(0));    //unused
       elementList.addElement(new FourByteInt(0));    //unused
  }
}
