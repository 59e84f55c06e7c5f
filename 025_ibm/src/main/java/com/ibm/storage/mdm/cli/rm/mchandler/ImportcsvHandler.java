/*
 * Reads a comma-separated file into copy sets and adds them to a session. The session's copy rules
 * name the roles, the header line tells which column holds each role, and each data line with
 * enough fields becomes one copy set with its elements in role order. A missing session, an
 * unreadable file or a missing role column each end the command with their own message; otherwise
 * the server's answer is thrown.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.results.query.SessionOverview;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmGlobal;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adds the copy sets of a file of comma-separated values (as exportcsv writes it) to a session: the importcsv command.
 */
public class ImportcsvHandler extends RmMetaClassHandler {

    public ImportcsvHandler() {
        super("RM_Importcsv");
    }

    public void importcsv(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final String session = names(mm)[0];
        RmGlobal.validateSessionName(mm, session);
        // Fetched first for its copy rules; a null answer means there is no such session.
        SessionOverview s = server(mm, () -> sessions().getSessionOverview(session));
        if (s == null) {
            throw getRmCliMetaProcessExceptionLocal(mm, "common.nosession", new String[] { RmGlobal.getTimestamp(), session });
        }
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(value(mm, "file")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw getRmCliMetaProcessExceptionLocal(mm, "common.fileerror", new String[] { RmGlobal.getTimestamp(), value(mm, "file"), e.getMessage() });
        }
        // Lines are trimmed and split at commas with any surrounding blanks, so " H1 , H2 " gives
        // H1 and H2; an empty file gives an empty header, which fails at the first role.
        List header = lines.isEmpty() ? new ArrayList() : Arrays.asList(lines.get(0).trim().split("\\s*,\\s*"));
        String[] roles = s.getCopyRules().getRoles();
        int[] column = new int[roles.length];
        for (int i = 0; i < roles.length; i++) {
            // When a role is repeated in the header, the first matching column wins; header
            // columns that match no role are ignored.
            column[i] = header.indexOf(roles[i]);
            if (column[i] < 0) {
                throw getRmCliMetaProcessExceptionLocal(mm, "RM_Importcsv.importcsv.badheader",
                    new String[] { RmGlobal.getTimestamp(), value(mm, "file"), roles[i] });
            }
        }
        List sets = new ArrayList();
        for (int l = 1; l < lines.size(); l++) {
            String[] fields = lines.get(l).trim().split("\\s*,\\s*");
            // Short lines are skipped, blank ones included; split drops trailing empty fields, so
            // "a,b,," under a four-column header counts as two fields and is skipped.
            if (fields.length < header.size()) {
                continue;
            }
            CopySet c = new CopySet();
            // Elements follow role order, not column order: roles H1,H2 with header "H2,H1" give
            // columns 1,0, so the line "x,y" yields y for H1 and x for H2.
            for (int i = 0; i < roles.length; i++) {
                Element e = new Element();
                e.setElementID(fields[column[i]]);
                c.addElement(e);
            }
            sets.add(c);
        }
        final CopySet[] copySets = (CopySet[]) sets.toArray(new CopySet[sets.size()]);
        // All sets go to the server in one call; a file with only a header sends an empty array.
        throw getRmMetaProcessExceptionLocal(mm, server(mm, () -> sessions().createCopyset(session, copySets, null)));
    }
}
