package COM.ibm.storage.adsm.shared.comgui;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseNode;
import COM.ibm.storage.adsm.framework.tree.DFcgBaseTree;
import COM.ibm.storage.adsm.framework.tree.DFcgTreeLink;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.StringTokenizer;

import javax.swing.JFrame;

/**
 * A native machine tree intended to show unix, dos and NT file systems.
 */
public abstract class DcgFileSystemTree extends DFcgBaseTree implements GlobalConst, RCConst, SessConst,
        mcQryInterface, dstypes, DFcgNLSMsgs {

    private Session sess;

    /**
     * Set only while cgLoadNode is querying, so nested loads triggered by that query are refused.
     */
    private boolean currentlyLoadingNode;

    public DcgSharedBaseController controller; // primary controller

    public DcgFilterEngine filterEngine;

    /**
     * Return a fully or partially selected node.
     */
    public cgSelectionRet cgGetNextSelection(DFcgTreeLink retNode, boolean searchForFSSelection) {
        boolean retHit = false;
        boolean startWithNext = false;
        DFcgTreeLink currNode = new DFcgTreeLink();
        short nodeType;
        int selectionState;
        cgSelectionRet ret = new cgSelectionRet();

        DFcgTreeLink startNode;

        // Without a previous node the search starts at the root and examines the root itself.
        // Otherwise it resumes with the sibling after retNode, so repeated calls step through the
        // selections.
        if (retNode == null) {
            startWithNext = true;
            startNode = cgGetRoot();
        } else {
            startNode = retNode;
        }

        while (startNode != null && !retHit) {
            if (startWithNext) {
                currNode = startNode;
                startWithNext = false;
            } else {
                currNode = cgGetSibling(startNode);
            }
            while (currNode != null) {
                selectionState = cgGetSelectionState(currNode);
                nodeType = cgGetNodeType(currNode);
                // State 3 is accepted as is, unless a file space search is asked for with a filter
                // that is not fully wildcarded. In that case only node types 3, 39, 40 and 59 are
                // accepted and other nodes are searched below.
                if (selectionState == 3) {
                    /**
                     * a fully wildcarded filter or no file space search accepts the node as it is
                     */
                    if ((this.filterEngine != null && this.filterEngine.cgIsFullyWildcarded()) || !searchForFSSelection) {
                        retHit = true;
                    } else {
                        if (nodeType == 3 || nodeType == 39 || nodeType == 40 || nodeType == 59) {
                            retHit = true;
                        } else {
                            /** have a look whether we have any selection in subdirs */
                            ret = cgFindSelectionInChildren(currNode, true, searchForFSSelection);
                            retHit = ret.found;
                            currNode = ret.retNode;
                        }
                    }
                } else {
                    if (selectionState == 1 || selectionState == 2) {
                        ret = cgFindSelectionInChildren(currNode, true, searchForFSSelection);
                        retHit = ret.found;
                        currNode = ret.retNode;
                    }
                }

                if (retHit) {
                    break;
                }
                // sibling
                currNode = cgGetSibling(currNode);
            }
            /**
             * if not found check parents sub dirs. We have fulfilled all nodes in current level
             */
            if (!retHit) {
                // The current level is used up, so the search climbs one level. The type is read
                // before moving up because it decides whether the parent's children are searched
                // again.
                nodeType = cgGetNodeType(startNode);
                currNode = cgGetParent(startNode);
                startNode = currNode; // move the ptr up in the hierarchy

                /** only drive and machine nodes search the children of their parent again */
                if (nodeType == 3 || nodeType == 59) {
                    ret = cgFindSelectionInChildren(currNode, false, searchForFSSelection);
                    retHit = ret.found;
                    currNode = ret.retNode;
                }
            }

        }
        // When nothing is found, retNode is handed back unchanged together with found == false.
        if (retHit) {
            retNode = currNode;
        }

        ret.found = retHit;
        ret.retNode = retNode;
        return ret;

    } // cgGetNextSelection

    /**
     * cgGetNodeEntries Loads entries for file system related nodes. The load flags are passed as bit pattern into
     * this method.
     */
    public abstract short cgGetNodeEntries(DFcgTreeLink treeLink, short loadFlags);

    /**
     * This service searches the tree for a node which matches the dir name, splitting the dir by the delimiter and
     * searching for the occurance in the tree. Returns the matching node or null.
     */
    public DFcgTreeLink cgGetNodeFromDir(String s, DFcgTreeLink node) {
        DFcgTreeLink currNode = null;
        DFcgTreeLink bestFit = null;
        int bestCount = 0, len = 0;
        boolean found = false;
        char fsSep = sess.sessGetChar((short) 58);
        Character sepChar = new Character(fsSep);

        cgGetFilespacePathRet getFSRet = new cgGetFilespacePathRet();
        corrCEntry_t corrEntry = null;

        String dStructPath = new String("{}");
        String filespace = "";

        DFcgTreeLink machineNode = cgGetMachineNode();

        if (machineNode == null) { /* Tree is empty */
            return null;
        }

        // Test it on the machine name
        if (DStringUtils.strStrCmpFS(s, cgGetDataItem(machineNode).name, sess) == 0) {
            // A string naming the machine itself resolves to the machine node without loading
            // anything.
            return machineNode;
        }

        // A string like "{ABC}:/x" names its file space explicitly. Tokenizing on '{' and '}'
        // gives "ABC" as the first token.
        if (s.startsWith("{") && s.indexOf("}:") != -1) {
            String mysubbuff = new String(s);
            StringTokenizer stk = new StringTokenizer(mysubbuff, dStructPath);
            if (stk.hasMoreTokens()) {
                filespace = new String(stk.nextToken());
            } else {
                filespace = new String("");
            }
        }

        // The machine node must be loaded before its children can be counted and compared.
        cgLoadNode(machineNode, true, false);
        int nChildrenMachine = cgGetChildCount(machineNode);

        currNode = cgGetChild(machineNode);
        if (currNode == null) { /* No filesystem underneath for some reason */
            return null;
        }

        short nodeType;

        // Obtain the first directory
        nodeType = cgGetDataItem(currNode).nodeType;

        DFcgTreeLink[] children = new DFcgTreeLink[nChildrenMachine];

        if (nodeType == 4 || nodeType == 18 || nodeType == 6 || nodeType == 37 || nodeType == 49 || nodeType == 48
                || nodeType == 13 || nodeType == 5 || nodeType == 12 || nodeType == 9 || nodeType == 16
                || nodeType == 43) {
            // if children are directories or file system get all the children of the machine
            if (nodeType != 4 && nodeType != 18 && nodeType != 6) {
                children[nChildrenMachine - 1] = currNode;
                for (int chNum = nChildrenMachine - 1; chNum > 0; --chNum) {
                    children[chNum - 1] = cgGetSibling(children[chNum]);
                }
            } else {
                children[0] = currNode;
                for (int chNum = 1; chNum < nChildrenMachine; ++chNum) {
                    children[chNum] = cgGetSibling(children[chNum - 1]);
                }
            }

            // Compare children with the starting dir of the search string
            for (int i = 0; i < nChildrenMachine; ++i) {
                if (DStringUtils.strStrCmpFS(s, cgGetDataItem(children[i]).name, sess) == 0) {
                    found = true;
                    currNode = children[i];
                    break;
                }
            }

        } else if (cgGetDataItem(currNode).nodeType == 8) {
            if (node != null && node != cgGetRoot()) {
                DFcgTreeLink currParent = node;
                while (cgGetDataItem(currNode).nodeType != 8) {
                    currParent = cgGetParent(currParent);
                    if (currParent == null) {
                        DFcgTrace.trPrintf("DcgFileSystemTree (cgGetNodeFromDir):" + "nodexx=null", sess.getSessID());
                    }
                }
                children[0] = currParent;
            } else {
                children[0] = currNode;
            }
            if (DStringUtils.strStrCmpFS(s, cgGetDataItem(children[0]).name, sess) == 0) {
                found = true;
                currNode = children[0];
            } else {
                for (int c = 1; c < nChildrenMachine; c++) {
                    children[c] = null;
                }
            }

        } else {
            children[0] = currNode;
            for (int c = 1; c < nChildrenMachine; c++) {
                children[c] = null;
            }

        }

        if (!found) {

            // generate all the children entries

            for (int Cnum = 0; (Cnum < nChildrenMachine) && (children[Cnum] != null); ++Cnum) {
                /* Get child below it if possible */
                nodeType = cgGetDataItem(children[Cnum]).nodeType;

                // directory like nodes are searched through their children
                if ((nodeType == 4 || nodeType == 18 || nodeType == 6 || nodeType == 37 || nodeType == 49
                        || nodeType == 48 || nodeType == 13 || nodeType == 5 || nodeType == 12 || nodeType == 9
                        || nodeType == 16 || nodeType == 8 || nodeType == 43)) {
                    cgLoadNode(children[Cnum], true, false);
                    currNode = cgGetChild(children[Cnum]);
                } else {
                    currNode = children[Cnum];
                }

                while (currNode != null) {
                    if (filespace.length() > 0) {
                        getFSRet = cgGetFilespacePath(currNode, true, null);
                        corrEntry = (corrCEntry_t) getFSRet.fsIdent;
                        // Once a node with the requested file space is reached, s is rebuilt as
                        // that node's name followed by the text after the first separator in s.
                        // filespace is then cleared so the rewrite happens only once.
                        if (DStringUtils.strStrCmpFS(filespace, corrEntry.fsName, sess) == 0) {
                            String mysubbuff = new String(cgGetDataItem(currNode).name);
                            int idx = s.indexOf(sepChar.toString());
                            if (idx != -1) {
                                mysubbuff = mysubbuff.concat(s.substring(idx + 1));
                            }
                            s = new String(mysubbuff);
                            filespace = new String("");
                        }
                    }
                    // test if string matched up to this pet
                    if (DStringUtils.strStrCmpFS(s, cgGetDataItem(currNode).name, sess) == 0) {
                        // NOTE: the entire string matched, we just need to return
                        found = true;
                        // A full match makes any earlier partial match irrelevant.
                        bestFit = null;
                        break;
                    }
                    // test if part of the string matched up to this pet
                    if (DStringUtils.strStrnCmpFS(s, cgGetDataItem(currNode).name, cgGetDataItem(currNode).name.length(),
                            sess) == 0) {
                        // Check that the match is on a directory boundary
                        if (cgGetDataItem(currNode).nodeType == 1) {
                            fsSep = cgGetDirDelimiter(currNode);
                            if (fsSep == 0) {
                                fsSep = sess.sessGetChar((short) 58);
                            }
                        }
                        len = cgGetDataItem(currNode).name.length();
                        // A prefix match counts only if the next character of s is the separator,
                        // so "/us" cannot match "/usr". A one-character name such as the root also
                        // counts. The longest such match wins.
                        if ((s.charAt(len) == fsSep || len == 1) && len > bestCount) {
                            bestFit = currNode;
                            bestCount = len;
                        }

                    }
                    // Obtain the right sibiling of the new node
                    currNode = cgGetSibling(currNode);
                }
                if (found) {
                    break;
                }
            }
        }

        // Once all possible intermediate directories have been
        // tried, one still needs to check the last intermediate
        // which bestFit points to
        if (!found && bestFit != null) {
            currNode = bestFit;

            /* Search for currDirName string in currNode's children */
            String currDirName;
            // The remainder starts right after the best fit's name. When the best fit is the
            // separator itself, the whole string is kept so it still begins with the separator.
            if (cgGetDataItem(currNode).name.compareTo(sepChar.toString()) != 0) {
                currDirName = s.substring(cgGetDataItem(currNode).name.length());
            } else {
                currDirName = s.toString();
            }

            // generate next directory names
            String nextDirName;
            int prevLen = 0;
            // Each component keeps its leading separator. For example "/a/b" yields "/a" and then
            // "/b", and those strings are compared with the child names. The walk stops at a
            // component that does not start with the separator, or at a missing child, which
            // leaves currNode null.
            for (; prevLen < currDirName.length(); prevLen += nextDirName.length()) {
                if (currDirName.charAt(prevLen) != fsSep) {
                    break;
                }
                int idx = currDirName.indexOf(fsSep, 1 + prevLen);
                if (idx <= 0) {
                    nextDirName = currDirName.substring(prevLen);
                } else {
                    nextDirName = currDirName.substring(prevLen, idx);
                }
                cgLoadNode(currNode, true, false);
                bestFit = cgGetChild(currNode);
                while (bestFit != null
                        && DStringUtils.strStrCmpFS(nextDirName, cgGetDataItem(bestFit).name, sess) != 0) {
                    bestFit = cgGetSibling(bestFit);
                }
                currNode = bestFit;
                bestFit = null;
                if (currNode == null) {
                    break;
                }
            } // for
            // Reaching here with a node means every component matched a child.
            if (currNode != null) {
                found = true;
            }

        } // if bestFit

        if (found) {
            return currNode;
        } else {
            return null;
        }

    } // cgGetNodeFromDir

    /**
     * Returns the path of the node, built from its file space and path name.
     */
    public String cgGetNodeRelevantPath(DFcgTreeLink currNode, String fs) {
        cgGetFilespacePathRet getFSRet = new cgGetFilespacePathRet();
        String dirPath;

        getFSRet = cgGetFilespacePath(currNode, true, null);
        dirPath = getFSRet.fileSpace.concat(getFSRet.pathName);
        // The file space and path may each start with the separator. For example "/" + "/usr"
        // gives "//usr", which becomes "/usr".
        if (dirPath.startsWith("//")) {
            dirPath = dirPath.substring(1, dirPath.length());
        }
        return dirPath;

    } // cgGetNodeRelevantPath

    /**
     * cgGetRegistryFlags return the regsitry backup flag based on the node name
     */
    public int cgGetRegistryFlags(DFcgTreeLink node) {
        int flags = 0;
        boolean isEnabled = DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI);

        if (isEnabled) {
            DFcgTrace.trPrintf("DcgFileSystemTree (cgGetRegistryFlags):" + "Entering");
        }
        DFcgBaseNode dci = (DFcgBaseNode) cgGetDataItem(node);
        if (dci.name.equals(DFcgNLS.nlmessage(DSI_CONN_FS_REGISTRY))) {
            if (sess.sessGetString((short) 53).equals("WinNT")) {
                // 264241152 is the union of the machine hive value 251658240 and the users hive
                // value 12582912.
                flags = 264241152;
            } else if (sess.sessGetString((short) 53).startsWith("Win9")
                    || sess.sessGetString((short) 53).equals("WinME")) {
                // 510 is 504 plus the users hive value 6.
                flags = 510;
            }
        } else if (dci.name.equals(DFcgNLS.nlmessage(DSJ_REGISTRY_MACHINE_HIVE))) {
            if (sess.sessGetString((short) 53).equals("WinNT")) {
                // 251658240 = 16777216 + 33554432 + 134217728 + 67108864, the four keys placed
                // under the machine hive on WinNT.
                flags = 251658240;
            } else if (sess.sessGetString((short) 53).startsWith("Win9")
                    || sess.sessGetString((short) 53).equals("WinME")) {
                flags = 504;
            }

        } else if (dci.name.equals(DFcgNLS.nlmessage(DSJ_REGISTRY_USERS_HIVE))) {
            if (sess.sessGetString((short) 53).equals("WinNT")) {
                // 12582912 = 8388608 + 4194304, the default and current profile keys.
                flags = 12582912;
            } else if (sess.sessGetString((short) 53).startsWith("Win9")
                    || sess.sessGetString((short) 53).equals("WinME")) {
                flags = 6;

            }
        } else
        // now for misc registry keys
        if (sess.sessGetString((short) 53).equals("WinNT")) {
            if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_SAMCHECK))) {
                flags = 16777216;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_SECPOLICY))) {
                flags = 33554432;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_SOFTCONF))) {
                flags = 134217728;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_SYSCONF))) {
                flags = 67108864;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_DEFPROFILE))) {
                flags = 8388608;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_CURPROFILE))) {
                flags = 4194304;
            }
        } else if (sess.sessGetString((short) 53).startsWith("Win9")
                || sess.sessGetString((short) 53).equals("WinME")) {

            if (dci.name.equals(DFcgNLS.nlmessage(DSW_REG95BACK_CONFIG))) {
                flags = 256;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REG95BACK_ENUM))) {
                // 192 sets the same bits as HARDWARE (128) plus NETWORK (64).
                flags = 192;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REG95BACK_HARDWARE))) {
                flags = 128;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REG95BACK_NETWORK))) {
                flags = 64;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REG95BACK_SECURITY))) {
                flags = 32;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_SOFTCONF))) {
                flags = 16;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_SYSCONF))) {
                flags = 8;
            } else if (dci.name.equals(DFcgNLS.nlmessage(DSW_REGBACK_DEFPROFILE))) {
                flags = 4;
            }
        }
        if (isEnabled)
            DFcgTrace.trPrintf("DcgFileSystemTree (cgGetRegistryFlags):" + "Exiting");
        // Names that match no registry entry, and OS names other than these, yield 0.
        return flags;
    }

    /**
     * cgGetRegistrySubkeys adds the registry key nodes below the machine and users hive nodes
     */
    public short cgGetRegistrySubkeys(DFcgTreeLink node) {
        boolean isEnabled = DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI);

        if (isEnabled)
            DFcgTrace.trPrintf("DcgFileSystemTree (cgGetRegistrySubkeys):" + "Entering");
        DFcgBaseNode dci = (DFcgBaseNode) cgGetDataItem(node);

        // New keys inherit the hive's current selection state.
        int currSelState = cgGetSelectionState(node);

        if (dci.name.equals(DFcgNLS.nlmessage(DSJ_REGISTRY_MACHINE_HIVE))) {
            if (sess.sessGetString((short) 53).equals("WinNT")) {
                cgInsChild(node,
                        cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REGBACK_SAMCHECK), currSelState));
                cgInsChild(node,
                        cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REGBACK_SECPOLICY), currSelState));
            } else if (sess.sessGetString((short) 53).startsWith("Win9")
                    || sess.sessGetString((short) 53).equals("WinME")) {
                cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REG95BACK_ENUM), currSelState));
                cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REG95BACK_HARDWARE), currSelState));
                cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REG95BACK_NETWORK), currSelState));
                cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REG95BACK_SECURITY), currSelState));
            }
            cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REGBACK_SOFTCONF), currSelState));
            cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REGBACK_SYSCONF), currSelState));

        } else if (dci.name.equals(DFcgNLS.nlmessage(DSJ_REGISTRY_USERS_HIVE))) {
            if (sess.sessGetString((short) 53).equals("WinNT")) {
                // On WinNT the current profile key is added only when session flag 82 is off.
                if (!sess.sessGetBool((short) 82)) {
                    cgInsChild(node,
                            cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REGBACK_CURPROFILE), currSelState));
                }
            } else if (sess.sessGetString((short) 53).startsWith("Win9")
                    || sess.sessGetString((short) 53).equals("WinME")) {
                cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REG95BACK_CONFIG), currSelState));
            }
            cgInsChild(node, cgCreateRegistryKeyNode(DFcgNLS.nlmessage(DSW_REGBACK_DEFPROFILE), currSelState));

        }
        if (isEnabled)
            DFcgTrace.trPrintf("DcgFileSystemTree (cgGetRegistrySubkeys):" + "Exiting");
        // Always returns 0. Hives with other names get no children.
        return 0;

    }

    /**
     * Maps a localized VSS message back to its synonym, ignoring case. It returns an empty string
     * when no entry matches.
     */
    private String cgGetVssSynonym(String Msgstr) {
        int idx = 0;

        VssConstTable vssConstTable = new VssConstTable();

        for (idx = 0; idx < vssConstTable.vssSystemServices.length; ++idx) {
            if (DFcgNLS.nlmessage(vssConstTable.vssSystemServices[idx].MsgId).compareToIgnoreCase(Msgstr) == 0)
                return vssConstTable.vssSystemServices[idx].SynonymName;
        }
        return "";
    }

    /**
     * Returns the existing child of parent named dirName, or null when the name is still free.
     */
    public DFcgTreeLink cgIsDirUnique(DFcgTreeLink parent, String dirName) {
        DFcgTreeLink child;
        DFcgBaseNode item;

        child = cgGetChild(parent);

        while (child != null) {
            item = (DFcgBaseNode) cgGetDataItem(child);
            // compare case insensitive when both session flags are set
            if (sess.sessGetBool((short) 62) && sess.sessGetBool((short) 63)) {
                if (item.name.equalsIgnoreCase(dirName)) {
                    return (child);
                }
            } else {
                if (item.name.equals(dirName)) {
                    return (child);
                }
            }

            child = cgGetSibling(child);
        }
        return null;
    }

    /**
     * Only node types 2 and 3 with attributes can be excluded. A node without attributes counts as
     * included.
     */
    public boolean cgIsNodeExcluded(DFcgTreeLink node) {
        DcgCommonFSNode item;
        short nodeType;

        nodeType = cgGetNodeType(node);
        if (nodeType == 2 || nodeType == 3) {
            item = (DcgCommonFSNode) cgGetDataItem(node);
            if (item.cAttrib != null && item.cAttrib.inexstat == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without a controller this always reports true. Otherwise a full search from the root,
     * ignoring file space rules, must find a selection, or an alert is shown and the status line
     * is reset.
     */
    public boolean cgIsSelMatching() {
        DFcgTreeLink retNode = null;
        cgSelectionRet ret = new cgSelectionRet();

        if (this.controller != null) {
            ret = cgGetNextSelection(retNode, false);
            if (!ret.found) {
                DMessageAlertBox msgBox = new DMessageAlertBox(new JFrame());

                msgBox.msgAlertBoxString(DFcgNLS.nlmessage(DSI_CONN_SELECT), 1,
                        DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
                // Display the message in the status line of the controller
                DcgStatusBar.cgCustomMessage(this.controller, (short) 0, null, DcgSharedBaseController.agentInfo);
                return (false);
            }
        }
        return (true);

    }

    /**
     * cgLoadNode Fill the subtree of "node". If applyFilter is set and filterEngine != null the filtering is done in
     * here. With reSync set the pets are not loaded. Returns 144 while another load is running.
     */
    public short cgLoadNode(DFcgTreeLink node, boolean applyFilter, boolean reSync) {
        boolean isEnabled = DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI);

        if (isEnabled) {
            DFcgTrace.trPrintf("DcgFileSystemTreeEntering : cgLoadNode(" + node.getName() + "," + applyFilter + ","
                    + reSync + ")");
        }
        short entries = 0;
        short nodeType;
        short flags = 0;

        // Reentrancy guard: while one load is running, any nested call returns 0x90 (144) at once
        // and leaves the node untouched. The flag is cleared again before the result checks below.
        if (currentlyLoadingNode) {
            return 0x90;
        } else {
            currentlyLoadingNode = true;
            DFcgBaseNode dci = (DFcgBaseNode) cgGetDataItem(node);
            // retrive node type
            nodeType = dci.nodeType;
            // Nodes already loaded, or excluded per cgIsNodeExcluded, are not queried. Entries
            // then stays 0 and only the collapsable check below runs.
            if (!dci.isLoaded && !cgIsNodeExcluded(node)) {
                // if the node's subkeys weren't loaded load them now
                if (!dci.areChildrenLoaded) {
                    // Types 16, 32 and 45 get their children through their own query bits (0x800,
                    // or 0x30 for 45) instead of the directory bit 4. They never request pets.
                    if ((nodeType == 16) || (nodeType == 32) || (nodeType == 45)) {
                        if (nodeType == 45) {
                            flags |= 0x30;
                        } else
                            flags |= 0x800;
                    } else
                        // otherwise make a query for the dirs
                        flags |= 4;
                }
                // if the node's objects weren't loaded load them now
                if (!dci.arePetsLoaded && !reSync) {
                    // reSync suppresses the pet query, so arePetsLoaded stays false and isLoaded
                    // cannot become true for ordinary nodes during a resync.
                    if ((nodeType != 16) && (nodeType != 32) && (nodeType != 45)) {
                        flags |= 2;
                    }
                }

                if (entries == 0) {
                    entries = cgGetNodeEntries(node, flags);
                }
                // The loaded flags are only set on a zero result, so a failed query leaves the
                // node unloaded and the next call retries it.
                if (entries == 0) {
                    if (applyFilter && filterEngine != null) { // filter that selection
                        if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
                            DFcgTrace.trPrintf("DcgFileSystemTreecgLoadNode() -> Calling filterEngine.cgDoFilter()");
                        this.filterEngine.cgDoFilter(node);
                    }

                    // set the loaded flags
                    if ((flags & 4) != 0 || (flags & 0x800) != 0 || (flags & 0x30) != 0) {
                        dci.areChildrenLoaded = true;
                    }
                    if ((flags & 2) != 0) {
                        dci.arePetsLoaded = true;
                    }
                    // For the 0x800/0x30 kinds children are all there is, so isLoaded follows
                    // areChildrenLoaded alone. Other nodes need both children and pets.
                    if ((flags & 0x800) != 0 || (flags & 0x30) != 0) {
                        dci.isLoaded = dci.areChildrenLoaded;
                    } else {
                        dci.isLoaded = (dci.arePetsLoaded && dci.areChildrenLoaded);
                    }
                }
            }
            currentlyLoadingNode = false;

            // These result codes, and bit 2 of styleFlags, return before the collapsable
            // adjustment below.
            if (entries == 101 || entries == 42 || entries == 43 || entries == 935 || (styleFlags & 2) != 0) {
                return entries;
            }
            // a node with both children and pets is not collapsable
            DFcgTreeLink child = cgGetChild(node);

            if (child != null && cgGetPet(node) != null) {
                dci.isCollapsable = false;
                // For type 32 the first child takes the parent's node type.
                if (dci.nodeType == 32) {
                    DFcgBaseNode petItem = (DFcgBaseNode) cgGetDataItem(child);
                    petItem.nodeType = dci.nodeType;
                }
            }
        }

        return entries;
    } // cgLoadNode

} // Class
