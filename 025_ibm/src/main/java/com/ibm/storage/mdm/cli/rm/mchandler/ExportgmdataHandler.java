/*
 * Writes one line per Global Mirror status entry of a session to a file. It finds the session's
 * Global Mirror sequence and fetches that sequence's details. It then prints a header and, for
 * each entry, a row of time, session number, master LSS, copy state, RPO and consistency group
 * counts. A missing sequence, a server error and a file error each end the command with their own
 * message; success ends it with a done message.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.hw.results.ess.QueryAsyncMasterStatusResult;
import com.ibm.csm.common.results.query.GMESSSequenceSpecifics;
import com.ibm.csm.common.results.query.SequenceSpecificsResult;
import com.ibm.replication.util.ElementIDUtils;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmGlobal;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes the Global Mirror state of a session to a file of comma-separated values: the exportgmdata command.
 */
public class ExportgmdataHandler extends RmMetaClassHandler {

    public ExportgmdataHandler() {
        super("RM_Exportgmdata");
    }

    public void exportgmdata(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final String session = names(mm)[0];
        RmGlobal.validateSessionName(mm, session);
        final String sequence;
        try {
            // The lookup comes from the showgmdetails handler and throws CSMException itself, so
            // it is caught by hand instead of going through server().
            sequence = new ShowgmdetailsHandler().findGMSequenceName(mm, session);
        } catch (CSMException e) {
            throw getRmCliMetaProcessExceptionLocal(mm, "common.csmexception", new String[] { RmGlobal.getTimestamp(), e.getMessage() });
        }
        // A session with no Global Mirror sequence ends with the showgmdetails handler's message
        // for that case.
        if (sequence == null) {
            throw getRmCliMetaProcessExceptionLocal(mm, "RM_Showgmdetails.showgmdetails.2", new String[] { RmGlobal.getTimestamp(), session });
        }
        SequenceSpecificsResult r = server(mm, () -> sessions().getSequenceSpecifics(session, sequence));
        failOnError(mm, r);
        // The file is opened only after the server answered without error, so a failed query does
        // not touch it; PrintWriter creates or empties it.
        try (PrintWriter w = new PrintWriter(value(mm, "file"), "UTF-8")) {
            w.println("time,session,masterlss,copystate,rpo,successfulcgs,failedcgs");
            // The details array may be null, which leaves only the header in the file.
            for (int i = 0; r.getSeqSpecifics() != null && i < r.getSeqSpecifics().length; i++) {
                // Entries of other kinds are skipped, so a session without such entries also gets
                // the header alone.
                if (r.getSeqSpecifics()[i] instanceof GMESSSequenceSpecifics) {
                    QueryAsyncMasterStatusResult m = ((GMESSSequenceSpecifics) r.getSeqSpecifics()[i]).getGMSpecifics();
                    // Columns follow the header order; the master LSS column is an LSS element ID
                    // built from the master box name and LSS number.
                    w.println(m.getCurrentTime() + "," + m.getSessionNumber() + ","
                        + ElementIDUtils.buildLSSElementId(m.getMasterEssName(), m.getMasterLss()) + ","
                        + RmGlobal.translateGMCopyState(m.getAsyncPPRCState()) + "," + m.getCurrentRPO() + ","
                        + m.getNumberOfSuccessfulCGs() + "," + m.getNumberOfUnsuccessfulCGs());
                }
            }
        } catch (IOException e) {
            // Only opening the file raises IOException here, since PrintWriter's print methods
            // throw none and record errors instead.
            throw getRmCliMetaProcessExceptionLocal(mm, "common.fileerror", new String[] { RmGlobal.getTimestamp(), value(mm, "file"), e.getMessage() });
        }
        throw getRmCliMetaProcessExceptionLocal(mm, "RM_Exportgmdata.exportgmdata.done", new String[] { RmGlobal.getTimestamp(), session, value(mm, "file") });
    }
}
