/*
 * Serializes a backup request: the constructor copies the fields of an imBackupIn, plus a subnode
 * id, into the inherited elementList as typed integer and VChar elements. The order of addElement
 * calls is the layout the receiver reads, so adding, removing or reordering a line shifts every
 * later field. Element 0 is a version number of 1 and element 1 is the subnode id, and the list
 * ends with four FourByteInt zeros.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.cadmin.comgui.imBackupIn;
import COM.ibm.storage.adsm.shared.csv.FourByteInt;
import COM.ibm.storage.adsm.shared.csv.OneByteInt;
import COM.ibm.storage.adsm.shared.csv.TwoByteInt;
import COM.ibm.storage.adsm.shared.csv.VChar;
import COM.ibm.storage.adsm.shared.csv.Verb;

public class VerbDiBackup extends Verb
{
    /**
     * The constructor is protected, so only this package or a subclass can build the request. The
     * true flag and the numeric code are passed to the Verb constructor, which decides what they
     * mean.
     */
    protected VerbDiBackup(imBackupIn i, short subnodeId)
    {
        super(true, 75008);

        elementList.addElement(new TwoByteInt(1));
        elementList.addElement(new TwoByteInt(subnodeId));
        elementList.addElement(new VChar(i.node));
        elementList.addElement(new VChar(i.fs));
        elementList.addElement(new VChar(i.hl));
        elementList.addElement(new VChar(i.ll));
        // Each flag and small code here takes a OneByteInt element, while fields further down use
        // FourByteInt. The element type is as much part of the layout as the position, so changing
        // one changes what the receiver reads.
        elementList.addElement(new OneByteInt(i.backupType));
        elementList.addElement(new OneByteInt(i.fullyWildcarded));
        elementList.addElement(new OneByteInt(i.wildcarded));
        elementList.addElement(new OneByteInt(i.isSubdirsIncluded));
        elementList.addElement(new OneByteInt(i.backupVolInfo));
        elementList.addElement(new OneByteInt(i.dirsOnly));
        elementList.addElement(new OneByteInt(i.filesOnly));
        elementList.addElement(new OneByteInt(i.journaled));
        elementList.addElement(new OneByteInt(i.solveSparseTree));
        elementList.addElement(new VChar(i.archDescription));
        elementList.addElement(new OneByteInt(i.deleteAfterArchive));
        elementList.addElement(new OneByteInt(i.isEntireFilespace));
        elementList.addElement(new OneByteInt(i.isRootDir));


        elementList.addElement(new OneByteInt(i.compression));
        elementList.addElement(new OneByteInt(i.compressAlways));
        elementList.addElement(new OneByteInt(i.skipNTPermissions));
        elementList.addElement(new OneByteInt(i.skipNTSecurity));
        elementList.addElement(new OneByteInt(i.incrSpeed));
        elementList.addElement(new OneByteInt(i.tapePrompt));

        elementList.addElement(new VChar(i.overrideInclExclList));
        elementList.addElement(new FourByteInt(i.backHives));
        elementList.addElement(new OneByteInt(i.backupRegistry));

        elementList.addElement(new FourByteInt(i.objectType));
        elementList.addElement(new OneByteInt(i.archSymLink));
        elementList.addElement(new OneByteInt(i.imageTOC));
        elementList.addElement(new OneByteInt(i.finished));
        elementList.addElement(new OneByteInt(i.dRecover));
        elementList.addElement(new OneByteInt(i.txnFilesOnly));
        elementList.addElement(new VChar(i.DRImageDestination));
        // driveLetter is a char, and wrapping it in Character and calling toString gives a
        // one-character string. For example, 'C' is sent as the string "C".
        elementList.addElement(new VChar(new Character(i.driveLetter).toString()));
        elementList.addElement(new FourByteInt(i.wasType));
        elementList.addElement(new VChar(i.wasInstanceName));
        elementList.addElement(new FourByteInt(i.nlsMsgId));
        elementList.addElement(new OneByteInt(i.bBumpSpecsCount));


        elementList.addElement(new FourByteInt(i.actionType));
        elementList.addElement(new VChar(i.domCfgPath));
        elementList.addElement(new VChar(i.optFilePath));
        elementList.addElement(new VChar(i.virtualFS));
        elementList.addElement(new VChar(i.virtualHL));

        // The parent group id travels as two FourByteInt elements, with the Hi part before the Lo
        // part.
        elementList.addElement(new FourByteInt(i.parentGroupIdHi));
        elementList.addElement(new FourByteInt(i.parentGroupIdLo));

        elementList.addElement(new OneByteInt(i.isRemoteNode));
        elementList.addElement(new VChar(i.remoteNodeName));
        elementList.addElement(new VChar(i.remoteNodeHlAddress));
        elementList.addElement(new VChar(i.remoteNodeLlAddress));

        elementList.addElement(new VChar(i.request));
        elementList.addElement(new VChar(i.backupXML));
        elementList.addElement(new VChar(i.providerId));
        elementList.addElement(new OneByteInt(i.vssBackupType));
        elementList.addElement(new OneByteInt(i.isPartialFileSupport));
        elementList.addElement(new OneByteInt(i.backupDestination));

        elementList.addElement(new OneByteInt(i.isBackupPreview));
        elementList.addElement(new OneByteInt(i.isUseVSS));
        elementList.addElement(new VChar(i.tsmMC));
        elementList.addElement(new VChar(i.localMC));
        elementList.addElement(new FourByteInt(i.vssBitMap));
        elementList.addElement(new OneByteInt(i.bIsFSCaseSensitive));
        elementList.addElement(new VChar(i.macHfsFsName));
        elementList.addElement(new OneByteInt(i.bIsMacHfsFS));


        // Trailing fields, always sent as zero.
        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));

        elementList.addElement(new FourByteInt(0));
        elementList.addElement(new FourByteInt(0));
     }
}
