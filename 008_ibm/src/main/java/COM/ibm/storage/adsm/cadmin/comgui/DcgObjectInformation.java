/*
 * Turns one file-system tree node into the strings an object information window shows: name, path,
 * kind, size, management class, and the create, modify, access and backup dates. The constructor
 * calls cgFillObjectInfo, which first sets every field to "-". When a node is given, it then
 * copies the tree's funcType and branches on nodeType. Volume nodes go to cgFillVolInfo, which
 * reads the funcType field set just before. Fields with no source, or with a minus-infinite date,
 * keep "-".
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.DDateUtils;
import COM.ibm.storage.adsm.shared.comgui.DNumUtils;
import COM.ibm.storage.adsm.shared.comgui.DcgCommonFSNode;
import COM.ibm.storage.adsm.shared.comgui.DcgVolNode;
import COM.ibm.storage.adsm.shared.comgui.ServerAttrib;
import COM.ibm.storage.adsm.shared.comgui.corrCEntry_t;
import COM.ibm.storage.adsm.shared.comgui.corrEntry_t;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.util.Date;

/**
 * DcgObjectInformation represents static information as displayed in ObjectInformation window
 *
 *
 **/

public class DcgObjectInformation implements GlobalConst, dstypes
{

    //  Common information part
    public short       funcType;

    //  File name
    public String      objName;

    //  File path
    public String      objPath;

    //  Object kind
    public String      objKind;

    //  File Size
    public String      objSize;

    //  Management class
    public String      objMCName;

    //  File creation date
    public String      objCreateDate;

    //  File modification date
    public String      objModDate;

    //  File access date
    public String      objAccessDate;

    //  Object last backup/archive date
    public String      objBackDate;

    // Maximum kind length in characters
    public static final short OBJKIND_MAX = 50;

    // Not applicable object field
    public static final String OBJFIELD_NA = "-";

    /**
     * The constructor sets this to the minus-infinite date sentinel before any fill happens.
     */
    public Date  zeroDate = new Date();


    /************************************************************************
    //
    //  DcgObjectInformation:
    //  Constructor
    //
    //  Arguments: node, link and tree of the object to describe
    //
    //  Returns:   none
    //
    //*************************************************************************/
    public DcgObjectInformation(DFcgBaseNode node, DFcgTreeLink link, DcgFileSystemTree tree)
    {
        DDateUtils.dateSetMinusInfinite(zeroDate);

        objName = new String();

        objPath = new String();

        objKind = new String();

        objSize = new String();

        objMCName = new String();

        objCreateDate = new String();

        objModDate = new String();

        objAccessDate = new String();

        objBackDate = new String();

        // Every field is reset to "-" inside this call, so the empty strings assigned above never
        // reach a caller.
        cgFillObjectInfo(node, link, tree);

    }

   /************************************************************************
   //
   //  cgFillObjectInfo:
   //
   //    This method is called from constructor. This method fills the
   //    elements of the class with the node attributes of a DsmFileSystemTree
   //
   //  Arguments:
   //    node                 Node on which the object information is desired
   //    link                 Tree link of the node
   //    tree                 FileSystemTree pointer
   //
   //************************************************************************/
    private void cgFillObjectInfo(DFcgBaseNode node, DFcgTreeLink link, DcgFileSystemTree tree)
    {
        // These stay null unless the node is a directory or file (types 2 and 3). For any other
        // type the backup-date and attribute steps below are skipped, so values set by
        // cgFillVolInfo are kept.
        Attrib cAttrib = null;
        ServerAttrib sAttrib = null;

        // This value is kept only when node is null; otherwise the tree's funcType replaces it.
        funcType = 11;  // default function type

        // Every display field starts at "-", so any field the node type or attributes cannot fill
        // still shows the not-applicable marker.
        objName     = OBJFIELD_NA;
        objMCName   = OBJFIELD_NA;
        objPath     = OBJFIELD_NA;
        objKind     = OBJFIELD_NA;
        objSize     = OBJFIELD_NA;
        objCreateDate = OBJFIELD_NA;
        objModDate = OBJFIELD_NA;
        objAccessDate = OBJFIELD_NA;
        objBackDate = OBJFIELD_NA;


        /*--------------------------------------------------------------------
                 Now fill the fields. If no node is given, the fields
        stay filled with "-".
        //------------------------------------------------------------------*/
        if ( node != null )
        {
            // FuncType
            funcType = tree.funcType;

            // File name
            objName = node.name;

            //  File kind
            switch (node.nodeType)
            {
                // Volume node: cgFillVolInfo sets the kind and either the size or the backup date,
                // and it depends on funcType having been copied from the tree above.
                case 1:
                    cgFillVolInfo(node, tree);
                    // ObjKind is set in cgFillVolInfo()
                    break;

                // Directory and file nodes must be DcgCommonFSNode instances, or the casts throw
                // ClassCastException. The path comes from the tree, which is passed the current
                // "-" value of objPath.
                case 2:
                    objKind =  DFcgNLS.rb.getString("DSI_OBJINFO_TYPE_DIRECTORY");
                    objPath = tree.cgGetNodeRelevantPath(link, objPath);
                    cAttrib = (((DcgCommonFSNode)node).cAttrib);
                    sAttrib = ((DcgCommonFSNode)node).sAttrib;
                    break;

                case 3:
                    objKind =  DFcgNLS.rb.getString("DSI_OBJINFO_TYPE_FILE");
                    objPath = tree.cgGetNodeRelevantPath(link, objPath);
                    cAttrib = (((DcgCommonFSNode)node).cAttrib);
                    sAttrib = ((DcgCommonFSNode)node).sAttrib;
                    break;

                // The remaining node types only get a localized kind label, and their path, size
                // and dates stay "-". A nodeType with no case keeps kind "-".
                case 4:
                    objKind =  DFcgNLS.rb.getString("DSI_OBJINFO_TYPE_VOLUME_LOCAL");
                    break;

                case 9:
                    objKind =  DFcgNLS.rb.getString("DSI_OBJINFO_TYPE_VOLUME_RAW");
                    break;

                case 6:
                    objKind =  DFcgNLS.rb.getString("DSI_OBJINFO_TYPE_REMOVABLE");
                    break;

                case 5:
                    objKind =  DFcgNLS.rb.getString("DSI_OBJINFO_TYPE_NETWORK");
                    break;

                case 7:
                    objKind = DFcgNLS.rb.getString("DSI_OBJINFO_TYPE_MACHINE");
                    break;

                case 8:
                    objKind =  DFcgNLS.rb.getString("DSI_OBJINFO_TYPE_DESCRIPTION");
                    break;

                case 12:
                    objKind = DFcgNLS.rb.getString("DSI_OBJINFO_TYPE_PORTABLEMEDIA");
                    break;

                case 19:
                    objKind = DFcgNLS.rb.getString("DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSLOCAL");
                    break;

                case 20:
                    objKind = DFcgNLS.rb.getString("DSI_OBJINFO_TYPE_PORTABLEBACKUPSETSREMOTE");
                    break;

                case 21:
                    objKind = DFcgNLS.rb.getString("DSI_OBJINFO_TYPE_PORTABLEBACKUPSET");
                    break;
            }

            //  Backup Date
            if ((sAttrib != null)
                    && ((funcType == 5)
                    || (funcType == 6)
                    || (funcType == 4)))
            {
                // This is reached only for directories and files that carry server attributes, and
                // only when funcType is 5, 6 or 4. The insertion date is formatted with the shared
                // NLS formatter.
                objBackDate = DFcgNLS.dateTimeFormatter.format(sAttrib.insDate);
            }

            // Attributes
            if ((cAttrib) != null)
            {
                // File size
                if (node.nodeType == 3)
                    objSize = DNumUtils.numFormatUint64ToMegKB(
                            (((DcgCommonFSNode)node).cAttrib.fileSize));

                // Dates
                if (!DDateUtils.dateIsMinusInfinite(cAttrib.fileCreation))
                    objCreateDate = DFcgNLS.dateTimeFormatter.format(
                            (((DcgCommonFSNode)node).cAttrib.fileCreation));

                // Size, handled above, is filled only for nodeType 3, so directories show "-".
                // Each date is shown only if it is not the minus-infinite sentinel; an access date
                // left at minus infinity keeps objAccessDate at "-".
                if (!DDateUtils.dateIsMinusInfinite(cAttrib.fileModified))
                    objModDate = DFcgNLS.dateTimeFormatter.format(
                            (((DcgCommonFSNode)node).cAttrib.fileModified));

                if (!DDateUtils.dateIsMinusInfinite(cAttrib.fileLastAccessed))
                    objAccessDate = DFcgNLS.dateTimeFormatter.format(
                            (((DcgCommonFSNode)node).cAttrib.fileLastAccessed));

                // The management class name needs both the class object and its name to be
                // non-null; otherwise "-" stays.
                if ((cAttrib.mc != null) && (cAttrib.mc.mcName != null))
                    objMCName = cAttrib.mc.mcName;
            }
        }
    }

    /***************************************************************************
     *
     * cgFillVolInfo:
     *********************************************************************/
    public void cgFillVolInfo(DFcgBaseNode node, DcgFileSystemTree tree )
    {
        // The caller must pass a DcgVolNode, or the cast throws. fsIdent is read as a server entry
        // or a client entry depending on funcType, and is cast to match.
        DcgVolNode volNode = (DcgVolNode)node;

        corrCEntry_t    fsIdent;
        corrEntry_t     fsIdentSrv;

        String      sCapacity;
        String      sPercent;
        Date        fsDate;

        fsIdent = null;
        fsIdentSrv = null;
        fsDate = new Date();

        // funcType values 5, 6 and 4 take the server path, where tree must be a
        // DcgServerFileSystemTree and a correlation table must exist. Any other value reads
        // client-side capacity data instead.
        if ((funcType == 5) || (funcType == 6)
                || (funcType == 4))
        {
            if (((DcgServerFileSystemTree)
                    tree).cgGetCorrTable() !=
                    null)
            {
                fsIdentSrv =
                        (corrEntry_t) volNode.fsIdent;

                if (fsIdentSrv != null)
                {
                    objKind = DFcgNLS.nlmessage("DSI_OBJINFO_FILESPACE_TYPE",
                            new Object[]{corrSTable_t.ctGetFilespaceType(fsIdentSrv)});
                    // The backup completion date from the server entry is shown only when it is
                    // not minus infinite, and it is rendered with Date.toString rather than the
                    // NLS formatter.
                    fsDate = corrSTable_t.ctGetBackCompleteDate(fsIdentSrv);
                    if (!DDateUtils.dateIsMinusInfinite(fsDate))
                        objBackDate = fsDate.toString();
                }
            }
        }
        else
        {
            fsIdent = (corrCEntry_t)volNode.fsIdent;
            if (fsIdent != null)
            {
                objKind =  DFcgNLS.nlmessage("DSI_OBJINFO_FILESPACE_TYPE",
                        new Object[]{fsIdent.fsType});
                sCapacity = DNumUtils.numFormatUint64ToMegKB(fsIdent.capacity);
                sPercent = Integer.toString(fsIdent.percentUsed);

                // A volume's size is a usage string built from the formatted capacity and the
                // integer percent used; for example, percentUsed 42 passes "42" as the second
                // argument.
                objSize = DFcgNLS.nlmessage("DSI_OBJINFO_USAGE_STR",
                        new Object[]{sCapacity, sPercent});
            }
        }
    }
}
