/*
 * Opens the target file and has the exporter write the session's copy sets into it through the
 * client, using the platform's line separator and default locale. It then ends with a done message
 * naming the session and file. A server error is thrown as the server's answer, and a file problem
 * as common.fileerror.
 */
package com.ibm.storage.mdm.cli.rm.mchandler;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.csv.CSVCopySetExporter;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.rm.RmGlobal;
import com.ibm.storage.mdm.cli.rm.RmMetaClassHandler;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Writes the copy sets of a session to a file of comma-separated values: the exportcsv command.
 */
public class ExportcsvHandler extends RmMetaClassHandler {

    public ExportcsvHandler() {
        super("RM_Exportcsv");
    }

    public void exportcsv(final MetaMethod mm, MetaClass mc) throws MetaProcessException {
        final String session = names(mm)[0];
        RmGlobal.validateSessionName(mm, session);
        // The file is opened, created or emptied before the server is asked; a failure to open it
        // ends the command as common.fileerror.
        try (final OutputStream out = new FileOutputStream(value(mm, "file"))) {
            CmdResult r = server(mm, () -> {
                try {
                    return CSVCopySetExporter.exportCSVToStream(client(), session, out, System.getProperty("line.separator"), Locale.getDefault());
                } catch (IOException e) {
                    // Wrapped so the lambda fits ServerCall; server() then reports a write failure
                    // as common.csmexception rather than common.fileerror.
                    throw new CSMException(e.getMessage());
                }
            });
            // Inside the try, so the file is closed when this throws; its MetaProcessException is
            // no IOException and passes the catch unchanged.
            failOnError(mm, r);
        } catch (IOException e) {
            throw getRmCliMetaProcessExceptionLocal(mm, "common.fileerror", new String[] { RmGlobal.getTimestamp(), value(mm, "file"), e.getMessage() });
        }
        // Reached only when the answer was no error; success, too, is reported through an
        // exception.
        throw getRmCliMetaProcessExceptionLocal(mm, "RM_Exportcsv.exportcsv.done", new String[] { RmGlobal.getTimestamp(), session, value(mm, "file") });
    }
}
