package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.application.results.auditLog.NIAuditLogResult;
import com.ibm.storage.ess.ni.exception.NIServerException;

import java.io.File;
import java.io.IOException;

/**
 * Handler for offloadauditlog, which exports the audit log to a local file.
 */
public class CliAuditLogHandler extends CliHandler {
    /**
     * The AUDIT_LOG_FILE parameter is a String representing the file to
     * write the audit log entries to.
     */
    private static final String AUDIT_LOG_FILE = "file";

    private static final String FILE_OVERLAY = "quiet";

    private static final String LOG_LOCATION = "logaddr";

    private static final String MSG_KEY_CONFIRMATION = "CliAuditLogHandler.offloadauditlog.confirm";

    public CliAuditLogHandler() {
        super(CliAuditLogHandler.class.getSimpleName());
    }

    public void offloadauditlog(MetaMethod mm, MetaClass mc)
                    throws NIServerException, CliException {
        // Stored before the parameter getters below read from it.
        this.mm = mm;

        // required parameters
        File file = new File(getMMParameter(AUDIT_LOG_FILE));
        String location = getMMParameter(LOG_LOCATION);

        // Path problems are reported before the user is asked to overwrite anything.
        evaluateExportFile(file);

        // Does the file exist?
        if (file.exists()) {
            // -quiet option not set
            if (!getMMFlag(FILE_OVERLAY)) {
                // ask for prompt
                // and get out if no
                if (!getUserYOrN(MSG_KEY_CONFIRMATION)) {
                    setShowSuccess(false);
                    return;
                }
            }
        } else {
            // Check that the file can be created, then remove it again
            try {
                // The probe file is deleted only if this call created it, so an existing file is
                // never removed here.
                if (file.createNewFile()) {
                    file.delete();
                }
            } catch (IOException e) {
                m_logger.debug("File creation Failure: " + e.getMessage());

                // An I/O failure while creating the probe file is reported as error 671.
                throw new CliException(671, file);
            }
        }

        // all checks successful now download the audit log file
        NIAuditLogResult result = m_niSvc.getSecurityService().exportAuditLogFile(location, file);

        if (!result.isSuccessful()) {
            // result code 2 gets its own file error; anything else is reported as is
            if (result.getCode() == 2) {
                throw new CliException(670, file);
            } else {
                checkNIResult(result, null);
            }
        }
    }

    /**
     * Checks run in order: a directory gives 674, a missing parent gives 673, and an existing
     * unwritable file gives 672. A bare file name has a null parent, so the parent check is
     * skipped for it.
     */
    private void evaluateExportFile(File file)
                    throws CliException {
        // File can't be a directory
        if (file.isDirectory()) {
            throw new CliException(674, file);
        }

        // If a catalog portion of the file is specified, and its not a valid path then throw this exception
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            throw new CliException(673, parent);
        }

        // If the file exists and its not writeable, then throw this exception
        if (file.exists() && !file.canWrite()) {
            throw new CliException(672, file);
        }
    }

    @Override
    protected Object[] getResourceInfo() {
        return null;
    }
}
