package COM.ibm.storage.adsm.shared.comgui;
import COM.ibm.storage.adsm.cadmin.comgui.imQryAuthNodesRet;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import java.util.Date;

public class DcgServerFileSystemTree extends DcgFileSystemTree implements RCConst, GlobalConst, SessConst, ctConstants, dstypes, DFcgNLSMsgs {

    /**
     * Node the query callbacks insert into and start their lookups from.
     */
    private DFcgTreeLink treeNode;
    /**
     * Labels kept between callbacks of a DB2 full or tablespace backup query; set by the type 9
     * and 10 handling.
     */
    private String             topLevelDB;
    private String             topLevelClass;

    /**
     * Adds one NAS machine node under the root per query result, with selection state 0, and
     * always returns 0.
     */
    public short  cgQryAuthNodesCallBack(imQryAuthNodesRet qryRet) {
        short rc = 0;
        DFcgTreeLink   rootNode;
        int selectionState = 0;
        DcgNASMachineNode  machineNode;

        rootNode = cgGetRoot();
        machineNode = cgCreateNASMachineNode(qryRet.node, selectionState, false);
        // A machine node that could not be created is skipped.
        if (machineNode != null) {
            cgInsChild(rootNode, machineNode);
        }
        return(rc);
    }

    /**
     * inserts a DB2 database node for the query result; returns true when it matches
     * the given object name or, with no name given, the database title
     */
    public boolean   cgDomRollforwardQryCallBack(imDomQryRet qryRet, String objName) {
        Attrib cAttrib = new Attrib();

    // create the DB2 database node
    DcgDomDb2DbNode db2DbNode =
            cgCreateDomDb2DbNode(new String(qryRet.db2DatabaseName), 0,
                               cAttrib);

        db2DbNode.cAttrib.domAttrib.relativeName = qryRet.db2DatabaseName;
        db2DbNode.cAttrib.fileSize = qryRet.domSize;
        db2DbNode.cAttrib.fileModified = new Date();
        // None of the three dates comes from the query; each is set to minus infinity.
        DDateUtils.dateSetMinusInfinite(db2DbNode.cAttrib.fileModified);
        db2DbNode.cAttrib.fileCreation = new Date();
        DDateUtils.dateSetMinusInfinite(db2DbNode.cAttrib.fileCreation);
        db2DbNode.cAttrib.fileLastAccessed = new Date();
        DDateUtils.dateSetMinusInfinite(db2DbNode.cAttrib.fileLastAccessed);
        db2DbNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
    // The node is inserted whether or not it matches; the return value only marks the match.
    // objName must not be null.
    cgInsPet(treeNode, db2DbNode);

        if (objName.length() > 0) {
      if (objName.equalsIgnoreCase(qryRet.db2DatabaseName)) {
        return(true);
      }
        } else {
      if (qryRet.db2DatabaseName.equalsIgnoreCase(qryRet.domTitle)) {
        return(true);
      }
    }

    return(false);
    }


    public void  cgDomInstanceQryCallBack(imDomQryRet qryRet, boolean newNode, int type) {
        DcgDomFileNode        domNode;
        Attrib         cAttrib;
        ServerAttrib   sAttrib = new ServerAttrib();
        DcgDomServerNode   serverNode;
        DFcgTreeLink       dirNode;
        DFcgTreeLink       datadirNode = null;
        DFcgTreeLink       otherDirNode = null;
        DFcgTreeLink       node;
        DcgDomNode         instance;
        DcgDomDirNode      domDirNode;
        DcgDomActivateDataNode activateNode;
        DcgDomActivateOtherNode activateOther;
        DcgDomActivateDirNode    activateDirNode;
        DcgDomDb2DbNode    db2DbNode;
        DcgDomDb2NsfNode   db2NsfNode;
        DcgDomDb2FullDbNode db2FullNode;
        DcgDomDb2GroupNode db2GroupNode;
        DFcgTreeLink       activeNode;
        DFcgTreeLink       classParentNode;
        DFcgTreeLink       fullRootNode;
        DFcgTreeLink       fullNode;
        DFcgTreeLink       groupNode;
        DFcgTreeLink       parentNode;
        String path;
        String name;
        String relativeName;
        int   index;
        int   pathLen;
        boolean      find;
        int    state;
        String             dirDelim;
        String             volDelim;
        boolean            caseInsens;
        int                isActivateOther = 0;

        dirDelim = String.valueOf(DcgSharedBaseController.agentInfo.agentDirDelimiter);
        volDelim = String.valueOf(DcgSharedBaseController.agentInfo.agentVolDelimiter);
        caseInsens = DcgSharedBaseController.agentInfo.caseInsensitive;

        state  = cgGetSelectionState((DFcgTreeLink)treeNode);
        if (newNode) {
            // Insert a server node below the Domino node.
            serverNode =
        cgCreateDomServerNode(DFcgNLS.nlmessage(DSI_DOM_SERVER, new Object[]{qryRet.domServerName}), new DomNodeAttrib(),
                              state, false);
            // treeNode must hold a DcgDomNode here. The new server node inherits its configuration
            // and options file paths.
            instance = (DcgDomNode)cgGetDataItem(treeNode);
            serverNode.domNodeAttrib.domCfgPath = instance.domNodeAttrib.domCfgPath;
        serverNode.domNodeAttrib.optFilePath = instance.domNodeAttrib.optFilePath;
        serverNode.domNodeAttrib.name = qryRet.domServerName;
            cgInsChild((DFcgTreeLink)treeNode, serverNode);
            return;
        } else if (type == 1) {
            serverNode = (DcgDomServerNode)cgGetDataItem(treeNode);
            // Only a server whose name matches exactly, with case, is updated; other results are
            // ignored.
            if (serverNode.domNodeAttrib.name.equals(qryRet.domServerName)) {
        serverNode.domNodeAttrib.domBuild = qryRet.domBuild;
        serverNode.domNodeAttrib.domBuildVersion = qryRet.domServerLevel;
        serverNode.domNodeAttrib.domServerLogged = qryRet.domServerLogged;
        serverNode.domNodeAttrib.db2Enabled = qryRet.db2Enabled;
        serverNode.domNodeAttrib.db2DatabaseName = qryRet.db2DatabaseName;
        }
            return;
        } else if (type == 5) {
            // The first character of domDatabaseName is not part of the path; substring(1) throws
            // on an empty name.
            path = qryRet.domDatabaseName.substring(1);
            // A path goes below the "other" node when it starts with the directory delimiter or,
            // where the volume delimiter differs, contains the volume delimiter anywhere.
            // Everything else is relative to the data directory. With "/" and ":", "mail/a.nsf"
            // goes below the data directory, while "/x/a.nsf" and "c:x.nsf" go below the other
            // node.
            if (dirDelim.equals(volDelim) == false) {
                if ((path.indexOf(volDelim) != -1) || (path.indexOf(dirDelim) == 0))  {
                    isActivateOther = 1;
                }
            } else {
                if (path.indexOf(dirDelim) == 0)  {
                    isActivateOther = 1;
                }
            }
            // node type 65 is the data directory node, 66 the "other" node
            if (isActivateOther == 0)   {
                // Create the data node when there are no children, or when the only child is the
                // other node. With two children, both already exist.
                if ((dirNode = cgGetChild(treeNode))== null ||
                    (cgGetDataItem(dirNode).nodeType != 65 &&
                    cgGetSibling(dirNode) == null)) {
                    activateNode =
            cgCreateDomActivateDataNode(DFcgNLS.nlmessage(DSI_DOM_DATADIR_LABEL), state,
                                        true);
                    cgInsChild(treeNode, activateNode);
                }
            } else {
                if ((dirNode = cgGetChild(treeNode))== null ||
                    (cgGetDataItem(dirNode).nodeType != 66 &&
                    cgGetSibling(dirNode) == null)) {
                    activateOther =
            cgCreateDomActivateOtherNode(DFcgNLS.nlmessage(DSI_DOM_DBACTIVATE_OTHER_LABEL), state,
                                         true);
                    cgInsChild(treeNode, activateOther);
                }
            }
            // The data node is told apart by its type, not its position. datadirNode or
            // otherDirNode stays null when only one of the two exists.
            dirNode = cgGetChild(treeNode);
            if (cgGetDataItem(dirNode).nodeType == 65) {
                datadirNode = dirNode;
                otherDirNode = cgGetSibling(dirNode);
            } else {
                otherDirNode = dirNode;
                datadirNode = cgGetSibling(dirNode);
            }
        }

    // directory of a path qry, or a database below the data directory
        if ((type == 3 && qryRet.isDir)
                || (type == 5 && isActivateOther == 0)) {
            find  = false;
            index  = qryRet.domDatabaseName.indexOf(dirDelim);
            relativeName = qryRet.domDatabaseName.substring(1);

            if (type == 3) {
        parentNode = cgGetDominoDataNode(treeNode);
            } else {
        parentNode = datadirNode;
            }
            // loop through each path and insert a child node if needed.
            pathLen = 0;
            index = relativeName.indexOf(dirDelim);
            while (true) {
                if (index == -1) {
                    name = relativeName;
                    pathLen += name.length() + 1;
                    // Only type 5 ends in a database here. For type 3 the last component is a
                    // directory and goes through the lookup below.
                    if (type == 5) {
                        // the last path component is the database itself
                        domNode = cgCreateDomFileNode(name, state, new Attrib(), sAttrib);
                        domNode.sAttrib.active = (byte) qryRet.domActive;
                        domNode.cAttrib.fileSize = qryRet.domSize;
                        domNode.cAttrib.domAttrib.logged = qryRet.domLogged;
                        domNode.cAttrib.fileModified = new Date();
                        DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileModified);
                        domNode.cAttrib.fileCreation = new Date();
                        DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileCreation);
                        domNode.cAttrib.fileLastAccessed = new Date();
                        DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileLastAccessed);
                        domNode.cAttrib.dlb = qryRet.domLastBackupDate;
                        domNode.cAttrib.mc = new pmMgmtClass();
                        domNode.cAttrib.mc.mcName = qryRet.domMcName;
                        domNode.cAttrib.inexstat = 3;
                        domNode.cAttrib.domAttrib.dbDescription = qryRet.domTitle;
                        domNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
                        domNode.cAttrib.domAttrib.relativeName = qryRet.domDatabaseName.substring(1);
                        domNode.cAttrib.domAttrib.logged = qryRet.domLogged;
                        cgInsPet(parentNode, domNode);
                        return;
                    }
                } else {
                    name = relativeName.substring(0, index);
                    pathLen += index + 1;
                }
                // Reuse a child with the same name, compared without case when the agent is
                // case-insensitive, so repeated results don't duplicate directories.
                node = cgGetChild(parentNode);
                find = false;
                while (node != null) {
                    if (caseInsens) {
                        if (name.equalsIgnoreCase(node.getName())) {
                            find = true;
                            break;
                        }
                    } else {
                        if (name.equals(node.getName())) {
                            find = true;
                            break;
                        }
                    }
                    node = cgGetSibling(node);
                }
                if (find == false) { // new path component
                    if (type == 5) {
                        activateDirNode = cgCreateDomActivateDirNode(name, state, true);
                        activateDirNode.previouslyExpanded = true;
                        parentNode = cgInsChild(parentNode, activateDirNode);
                    } else {
            domDirNode = cgCreateDomDirNode(name, state, true, new Attrib());
            // pathLen counts each component plus one delimiter, and the first character of
            // domDatabaseName is skipped. So substring(1, pathLen) is the path up to this
            // component. If "mail/sub" follows that first character, pathLen is 5 and then 9,
            // giving "mail" and then "mail/sub".
            domDirNode.cAttrib.domAttrib.relativeName = qryRet.domDatabaseName.substring(1, pathLen);
            parentNode = cgInsChild(parentNode, domDirNode);
            // Only the last component of a directory query is left unexpanded, so its contents are
            // fetched when it is opened. Directories above it are marked expanded because this
            // loop fills in their children.
            if (index == -1) {
                            domDirNode.previouslyExpanded = false;
            } else {
                            domDirNode.previouslyExpanded = true;
            }
          }
                } else {
          find = false;
                    parentNode = node;
                }
                if (index == -1) {
          return;
        } else {
                    // Drop the consumed component and its delimiter. The loop ends after the
                    // component that has no delimiter after it.
                    relativeName = relativeName.substring(index + 1);
                    index = relativeName.indexOf(dirDelim);
                }
            }
        }

        // Types 3 and 5 reach this point only for a type 3 file or a type 5 path below the "other"
        // node. They, 9 and 10 continue below. Of the rest, only 12, 11 and 4 insert a node; any
        // other type is ignored.
        if (type != 3 && type != 5 && type != 9 && type != 10) {
            // DB2 database node
            if (type == 12) {
                cAttrib = new Attrib();
                db2DbNode = cgCreateDomDb2DbNode(new String(qryRet.db2DatabaseName), state, cAttrib);
                db2DbNode.cAttrib.domAttrib.relativeName = qryRet.db2DatabaseName;
                db2DbNode.cAttrib.fileSize = qryRet.domSize;
                db2DbNode.cAttrib.fileModified = new Date();
                DDateUtils.dateSetMinusInfinite(db2DbNode.cAttrib.fileModified);
                db2DbNode.cAttrib.fileCreation = new Date();
                DDateUtils.dateSetMinusInfinite(db2DbNode.cAttrib.fileCreation);
                db2DbNode.cAttrib.fileLastAccessed = new Date();
                DDateUtils.dateSetMinusInfinite(db2DbNode.cAttrib.fileLastAccessed);
                db2DbNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
                cgInsPet(treeNode, db2DbNode);
                return;
            }

            if (type == 11) {
                cAttrib = new Attrib();

                // find an existing alt db2 orig instance
                activeNode = cgGetDominoDb2ActivateNode(treeNode);
                node = cgGetChild(activeNode);
                // Databases are matched by name without case. A missing one is created so every
                // NSF node has a parent.
                while(node != null && !qryRet.db2DatabaseName.equalsIgnoreCase(node.getName())) {
                    node = cgGetSibling(node);
                }
                if (node == null) {
                    node = cgInsChild(activeNode,
                            cgCreateDomDb2AltDbNode(qryRet.db2DatabaseName, state, true, null));
                }

                // insert the NSF node
                db2NsfNode = cgCreateDomDb2NsfNode(qryRet.domDatabaseName.substring(1),
                                     state, true, cAttrib, null);
                // The label drops the first character of domDatabaseName, but relativeName keeps
                // the whole string.
                db2NsfNode.cAttrib.domAttrib.relativeName = qryRet.domDatabaseName;
                // Here fileModified carries the last backup date; on the other nodes it is set to
                // minus infinity.
                db2NsfNode.cAttrib.fileModified = qryRet.domLastBackupDate;
                db2NsfNode.cAttrib.fileCreation = new Date();
                DDateUtils.dateSetMinusInfinite(db2NsfNode.cAttrib.fileCreation);
                db2NsfNode.cAttrib.fileLastAccessed = new Date();
                DDateUtils.dateSetMinusInfinite(db2NsfNode.cAttrib.fileLastAccessed);
                db2NsfNode.cAttrib.fileSize = qryRet.domSize;
                db2NsfNode.cAttrib.domAttrib.logged = qryRet.domLogged;
                db2NsfNode.cAttrib.domAttrib.dbDescription = qryRet.domTitle;
                db2NsfNode.cAttrib.inexstat = 3;
                db2NsfNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
                cgInsPet(node, db2NsfNode);
                return;
            }

            // NAS qry
            if (type == 4) {
                cAttrib = new Attrib();
                name = new String();
                // With no delimiter, lastIndexOf gives -1, and index + 1 = 0 takes the whole
                // string as the name.
                index = qryRet.domDatabaseName.lastIndexOf(dirDelim);
                name = qryRet.domDatabaseName.substring(index + 1);

                sAttrib.active = (byte) qryRet.domActive;
                domNode = cgCreateDomFileNode(name, state, cAttrib, sAttrib);
                domNode.cAttrib.fileSize = qryRet.domSize;
                domNode.cAttrib.fileModified = new Date();
                DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileModified);
                domNode.cAttrib.fileCreation = new Date();
                DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileCreation);
                domNode.cAttrib.fileLastAccessed = new Date();
                DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileLastAccessed);
                domNode.cAttrib.dlb = qryRet.domLastBackupDate;
                domNode.cAttrib.mc = new pmMgmtClass();
                domNode.cAttrib.mc.mcName = qryRet.domMcName;
                domNode.cAttrib.inexstat = 3;
                domNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
                domNode.cAttrib.domAttrib.relativeName =
                                        qryRet.domDatabaseName.substring(1);
                cgInsPet(treeNode, domNode);
                return;
            }
            return;
        }

        cAttrib = new Attrib();
        if (type != 5) {
            index = qryRet.domDatabaseName.lastIndexOf(dirDelim);
            name = qryRet.domDatabaseName.substring(index + 1);

            if ((type == 9) || (type == 10)) {
                if (type == 9) { // tablespace backups
                    classParentNode = cgGetDomDb2RestoreGroupNode(treeNode);
                    node = cgGetChild(classParentNode);
                    // topLevelClass keeps its value between callbacks. The record named after the
                    // group sets the class label for the tablespace NSF records that follow it.
                    if (name.equalsIgnoreCase(qryRet.db2GroupName)) {
                        if (qryRet.domActive != 1) {
                            // An inactive version gets its backup date appended, so each inactive
                            // backup gets its own class node beside the active one.
                            topLevelClass = new String(qryRet.db2ClassName + " " + ciGetDate(qryRet.domLastBackupDate));
                        } else {
                            topLevelClass = new String(qryRet.db2ClassName);
                        }
                    }
                } else { // full database backups
                    fullRootNode = cgGetDomDb2RestoreFullNode(treeNode);
                    fullNode = cgGetChild(fullRootNode);
                    if (name.equalsIgnoreCase(qryRet.db2DatabaseName)) {
			if (qryRet.domActive != 1) {
                            topLevelDB = new String(qryRet.db2DatabaseName + " " +  ciGetDate(qryRet.domLastBackupDate));
			} else {
                            topLevelDB = new String(qryRet.db2DatabaseName);
			}
                    }
                    // topLevelDB is a field set only by the record whose name equals the DB2
                    // database name. That record must arrive before the NSF records of the same
                    // database, which reuse the label it left.
                    while (fullNode != null && !topLevelDB.equalsIgnoreCase(fullNode.getName())) {
                        fullNode = cgGetSibling(fullNode);
                    }
                    if (fullNode == null) {
                        db2FullNode =
                cgCreateDomDb2FullDbNode(topLevelDB, state, true, new Attrib());
                        db2FullNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
                        fullNode = cgInsChild(fullRootNode, db2FullNode);
                    }
                    // The record for the database itself only creates the full node. Records for
                    // its NSF files go on to the class and group nodes.
                    if (name.equalsIgnoreCase(qryRet.db2DatabaseName)) {
                        return;
                    }
                    node = cgGetChild(fullNode);
                    classParentNode = fullNode;
                    // Class labels below a full backup carry no date; topLevelDB above already
                    // holds it for inactive versions.
                    topLevelClass = new String(qryRet.db2ClassName);
                }

                // find or create the DB2 class node
                while (node != null && !topLevelClass.equalsIgnoreCase(node.getName())) {
                    node = cgGetSibling(node);
                }
                if (node == null) {
                    // The third argument is true only for full database backups.
                    node = cgInsChild(classParentNode,
            cgCreateDomDb2ClassNode(topLevelClass, state,
                                    (type == 10)));
                }

                // find or create the DB2 group node
                groupNode = cgGetChild(node);
                while (groupNode != null && !qryRet.db2GroupName.equalsIgnoreCase(groupNode.getName())) {
                    groupNode = cgGetSibling(groupNode);
                }
                if (groupNode == null) {
                    db2GroupNode = cgCreateDomDb2GroupNode(qryRet.db2GroupName,
                                                 state, true, new Attrib());
                    if (type == 9) {
            db2GroupNode.type = DcgDomDb2GroupNode.TBSP;
                    } else {
            db2GroupNode.type = DcgDomDb2GroupNode.FULL;
                    }
                    db2GroupNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
          groupNode = cgInsChild(node, db2GroupNode);
                }

                // insert the NSF node
                if (!name.equalsIgnoreCase(qryRet.db2GroupName)) {
                    db2NsfNode =
              cgCreateDomDb2NsfNode(name, state, false, cAttrib, sAttrib);
                    db2NsfNode.cAttrib.domAttrib.relativeName = qryRet.domDatabaseName;
                    db2NsfNode.cAttrib.dlb = qryRet.domLastBackupDate;
                    db2NsfNode.cAttrib.fileModified = new Date();
                    DDateUtils.dateSetMinusInfinite(db2NsfNode.cAttrib.fileModified);
                    db2NsfNode.cAttrib.dlb = qryRet.domLastBackupDate;
                    db2NsfNode.cAttrib.fileCreation = new Date();
                    DDateUtils.dateSetMinusInfinite(db2NsfNode.cAttrib.fileCreation);
                    db2NsfNode.cAttrib.fileLastAccessed = new Date();
                    DDateUtils.dateSetMinusInfinite(db2NsfNode.cAttrib.fileLastAccessed);
                    db2NsfNode.cAttrib.mc = new pmMgmtClass();
                    db2NsfNode.cAttrib.mc.mcName = qryRet.domMcName;
                    db2NsfNode.cAttrib.fileSize = qryRet.domSize;
                    db2NsfNode.cAttrib.domAttrib.logged = qryRet.domLogged;
                    db2NsfNode.cAttrib.domAttrib.dbDescription = qryRet.domTitle;
                    db2NsfNode.cAttrib.inexstat = 3;
                    cgInsPet(groupNode, db2NsfNode);
                }
                return;
            }
        } else {
            // For type 5 the whole path after the first character becomes the label; paths below
            // the "other" node are not split into directories.
            name = qryRet.domDatabaseName.substring(1);
        }

        // database file of a path qry or below the "other" node
        domNode = cgCreateDomFileNode(name, state, cAttrib, sAttrib);
        domNode.sAttrib.active = (byte) qryRet.domActive;
        domNode.cAttrib.fileSize = qryRet.domSize;
        domNode.cAttrib.domAttrib.logged = qryRet.domLogged;
        domNode.cAttrib.fileModified = new Date();
        DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileModified);
        domNode.cAttrib.fileCreation = new Date();
        DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileCreation);
        domNode.cAttrib.fileLastAccessed = new Date();
        DDateUtils.dateSetMinusInfinite(domNode.cAttrib.fileLastAccessed);
        domNode.cAttrib.dlb = qryRet.domLastBackupDate;
        domNode.cAttrib.mc = new pmMgmtClass();
        domNode.cAttrib.mc.mcName = qryRet.domMcName;
        domNode.cAttrib.inexstat = 3;
        domNode.cAttrib.domAttrib.dbDescription = qryRet.domTitle;
        domNode.cAttrib.domAttrib.qryRespData = qryRet.qryRespData;
        domNode.cAttrib.domAttrib.logged = qryRet.domLogged;
        // A type 3 file keeps relativeName without the first character and goes under treeNode. A
        // type 5 file below the "other" node keeps the full domDatabaseName.
        if (type == 3) {
            domNode.cAttrib.domAttrib.relativeName = qryRet.domDatabaseName.substring(1);
            cgInsPet(treeNode, domNode);
        } else {
            domNode.cAttrib.domAttrib.relativeName = qryRet.domDatabaseName;
            cgInsPet(otherDirNode, domNode);
        }
    }

    public void cgDomNodeInstanceQryCallBack(imDomNodeQryRet qryRet) {
        int                 state;
        DcgDomNode          domNode;
        String              name;

        state = cgGetSelectionState((DFcgTreeLink)treeNode);
        // The label joins both names with "/": "NODE1" and "SRV1" give "NODE1/SRV1".
        name = qryRet.domNodeName+"/"+qryRet.tsmServerName;

        domNode = cgCreateDomNode(name, new DomNodeAttrib(), state, false);
        domNode.domNodeAttrib.domCfgPath = qryRet.domCfgPath;
        domNode.domNodeAttrib.optFilePath = qryRet.optFilePath;

        cgInsChild(treeNode, domNode);
    }

//  --------------------------------------------------
    // check if PIT is supported for the given node
    //  --------------------------------------------------
    public boolean cgSupportsPit(DFcgTreeLink fileNode) {
        short type;

        type = cgGetDataItem(fileNode).nodeType;
        if (type == 38) {
            return(false);
        }
        // A type 18 node directly under a type 38 node has no PIT support either.
        if ((type == 18) &&
            (cgGetNodeType(cgGetParent(fileNode)) == 38)) {
            return(false);
        }
        return(true);
    }

//  --------------------------------------------------
    // check if active/inactive is supported for the given node
    //  --------------------------------------------------
    public boolean cgSupportsActiveInactive(DFcgTreeLink fileNode) 
    {
        if (cgIsNasFileLevel(fileNode) == true) {
            return false;
        } else {
            return true;
        }
    }

//  --------------------------------------------------
    // check if the given node is a NAS instance of file level    
    //  --------------------------------------------------
    public boolean cgIsNasFileLevel(DFcgTreeLink fileNode) 
    {
        DFcgTreeLink    curNode;
        DFcgTreeLink   previous;
        short           type;
        boolean         fileLevel;

        fileLevel = false;
        curNode = fileNode;
        previous = null;

        // search for the ancestor of type 7, 38 or 41
        type = 0;
        // The walk includes fileNode itself and stops at the first node of type 7, 38 or 41, or
        // past the root.
        while (curNode != null) {
            type = cgGetDataItem(curNode).nodeType;
            if (type == 7
                || type == 38
                || type == 41) {
                break;
            } else {
                previous = curNode;
                curNode = cgGetParent(curNode);
            }
        }

        // File level only when the walk stopped on type 38 and the node just below it is type 18.
        // A fileNode of type 38 leaves previous null and gives false.
        if (type == 38
            && previous != null) {
            type = cgGetDataItem(previous).nodeType;
            if (type == 18) {
                fileLevel = true;
            }
        }

        return(fileLevel);
    }

//  --------------------------------------------------
    // check if the given node is a BACKUP SET instance of file level    
    //  --------------------------------------------------
    public boolean cgIsBackupSetFileLevel(DFcgTreeLink fileNode) 
    {
        DFcgTreeLink    curNode;
        DFcgTreeLink   previous;
        short           type;
        boolean         fileLevel;

        fileLevel = false;
        curNode = fileNode;
        previous = null;
    DFcgTreeLink newparent, newGparent;
        type = 0;

    // parent types 8, 16, 20 upwards: not at backup set file level
    newparent = cgGetParent(curNode);
    if (newparent.getNodeType() == 8) {
      newGparent = cgGetParent(newparent);
      if (newGparent.getNodeType() == 16) {
        newGparent = cgGetParent(newGparent);
        if (newGparent.getNodeType() == 20) {
          return(fileLevel);
        }
      }
    }

        // search for the ancestor of type 7, 12 or 41
        while (curNode != null) {
            type = cgGetDataItem(curNode).nodeType;
            if (type == 7
                || type == 12
                || type == 41) {
                break;
            } else {
                previous = curNode;
                curNode = cgGetParent(curNode);
            }
        }

        // Same rule as the NAS check: the walk stops on type 12 and the node just below it is type
        // 20.
        if (type == 12
            && previous != null) {
            type = cgGetDataItem(previous).nodeType;
            if (type == 20) {
                fileLevel = true;
            }
        }

        return(fileLevel);
    }

//  --------------------------------------------------
    // check if the given node is a WAS instance file level    
    //  --------------------------------------------------
    public boolean cgIsWasFileLevel(DFcgTreeLink fileNode) 
    {
    boolean fileLevel = false;
    short           type;
    DFcgTreeLink    curNode;

    curNode = fileNode;
    // fileNode itself counts. Any type 47 node between it and the first type 7 or 41 ancestor
    // makes it file level.
    while (curNode != null) {
      type = cgGetDataItem(curNode).nodeType;
      if (type == 7 || type == 41) {
        break;
      } else {
          curNode = cgGetParent(curNode);
        if (type == 47) {
          fileLevel = true;
        }
      }
    }

    return(fileLevel);
    }

    //  --------------------------------------------------
    // check if the given node is a system node (no file level)    
    //  --------------------------------------------------
    public boolean cgIsSystemNode(DFcgTreeLink node) 
    {
        switch (cgGetNodeType(node)) {
            case 10 :
            case 11 :
            case 13 :
            case 14 :
            case 15 :
            case 17 :
            case 24 :
            case 25 :
            case 26 :
            case 28 :
            case 29 :
            case 30 :
            case 31 :
            case 33 :
            case 34 :
            case 35 :
            case 36 :
            case 48 :
            case 49 :
            case 50 :
            case 51 :
                return(true);
            default : 
                ;
        }

        return(false);
    }

//  --------------------------------------------------
    // return the ancestor node of type 39 or 1, or null
    //  --------------------------------------------------
    public DFcgTreeLink cgGetVolNode(DFcgTreeLink startNode)
    {
        DFcgTreeLink    volNode;
        short           type = 0;

        volNode = startNode;
        // The walk also stops at types 7, 38 and 41, so a volume node above one of those is not
        // found.
        while (volNode != null) {
            type = cgGetDataItem(volNode).nodeType;
            if (type == 7
                || type == 38
                || type == 41
                || type == 39
                || type == 1)
                    {
                break;
            }
            volNode = cgGetParent(volNode);
        }
        // null unless the walk stopped on type 39 or 1, including when it ran past the root.
        if (type != 39
            &&  type != 1) {
            volNode = null;
        }

        return(volNode);
    }


}
