/*
 * Switches a key group's encryption certificate type on the storage system, and first imports an
 * uploaded customer certificate when one is supplied. The task refreshes the group while holding
 * the container's encryption-group lock. For the three customer variants it copies the upload to
 * the certificate name inside a per-session directory, imports it with the password, and marks the
 * group as customer. For gen2 and gen3 it only sets that type. Each supported branch ends with the
 * adapter's updateEncryptionCert call, and the task publishes progress and status messages along
 * the way.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.EncryptionGroup;
import com.ibm.gem.cache.resource.EncryptionGroup.EncryptionGroupCertType;
import com.ibm.gem.essni.ESSNIAdapter_Encryption;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.FileUtils;
import com.ibm.gem.util.GemDirectories;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.File;
import java.io.IOException;

public class UpdateEncryptionCertTask extends BaseTask {

    public static final String METHOD = "UpdateEncryptionCertTask.call";
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = UpdateEncryptionCertTask.class.toString();

    private int keyGroupId;
    private EncryptionGroupCertType certType = null;
    /**
     * certName is the name the uploaded file is copied to and then imported under. When
     * uploadFileName is null, no copy or import takes place.
     */
    private String certName = null;
    private String uploadFileName = null;
    private String password = null;

    public UpdateEncryptionCertTask(StorageImageContainer suc, int keyGroupId, EncryptionGroupCertType certType,
        String certName, String uploadFileName, String password) {
        super(suc);
        this.keyGroupId = keyGroupId;
        this.certType = certType;
        this.certName = certName;
        this.uploadFileName = uploadFileName;
        this.password = password;

        this.setName(GemBundles.Settings, "settings.updateEncryptionCert_title");
    }

    @Override
    public Object call() throws Exception {
        log.logEntry(CLASSNAME, METHOD);

        EncryptionGroup group = null;
        // The lock is held only while the group is fetched; the import and update below run
        // without it.
        synchronized (suc.getEncryptionGroupLock()) {
            //do a hard refresh to ensure the group is up to date.
            group = suc.getEncryptionGroup(keyGroupId, true);
        }

        ESSNIAdapter_Encryption encryptionAdapter = getAdapter(suc).getEncryption();

        log.log(CLASSNAME, METHOD, "Updating encryption certificate on KeyGroup='" + group.toString()
                + "', certType='" + certType + "'.");

        setProgress(0);
        // gen2Customer and gen3Customer fall through to customer, so all three leave the group
        // marked with the plain customer type.
        switch (certType) {
            case gen2Customer:
            case gen3Customer:
            case customer:

                setProgress(30);
                // Without an uploaded file, no certificate is imported and only the type switch
                // below is sent.
                if (uploadFileName != null) {
                    String separator = File.separator;
                    // Uploads are staged in a directory named by the current session ID under the
                    // encryption key directory, for example <keydir>/<sessionId>/<name>.
                    String dirLocation = GemDirectories.ENCRYPTION_KEY_DIR + separator + UserSession.getInstance().getSessionID();
                    File dir = new File(dirLocation);
                    // Both names are resolved against that directory, so either one fails with
                    // IOException if it escapes it through "..".
                    File tempFile = resolveInDir(dir, uploadFileName);
                    File certFile = resolveInDir(dir, certName);
                    // When the target file is absent, an empty one is created first and then
                    // filled from the upload.
                    if (!certFile.exists()) {
                        certFile.createNewFile();
                    }
                    FileUtils.copyFile(tempFile, certFile);
                    setProgress(50);
                    setLongRunningTaskStatus(GemBundles.Tasks, "import_encryptionCert.importing");
                    // The import is sent before the type switch below, while the certificate sits
                    // under certName in the session directory.
                    encryptionAdapter.importEncryptionCert(group, certName, password);
                    setLongRunningTaskStatus(GemBundles.Tasks, "import_encryptionCert.imported");
                }

                setLongRunningTaskStatus(GemBundles.Tasks, "update_encryptionCert_customer.updating");
                group.setCertType(EncryptionGroupCertType.customer);
                encryptionAdapter.updateEncryptionCert(group);
                setLongRunningTaskStatus(GemBundles.Tasks, "update_encryptionCert_customer.updated");
                break;

            case gen2:
                setLongRunningTaskStatus(GemBundles.Tasks, "update_encryptionCert_gen2.updating");
                setProgress(50);
                group.setCertType(EncryptionGroupCertType.gen2);
                encryptionAdapter.updateEncryptionCert(group);
                setLongRunningTaskStatus(GemBundles.Tasks, "update_encryptionCert_gen2.updated");
                break;

            case gen3:
                setLongRunningTaskStatus(GemBundles.Tasks, "update_encryptionCert_gen3.updating");
                group.setCertType(EncryptionGroupCertType.gen3);
                setProgress(50);
                encryptionAdapter.updateEncryptionCert(group);
                setLongRunningTaskStatus(GemBundles.Tasks, "update_encryptionCert_gen3.updated");
                break;

            // Any other type is reported through the logger with an InternalException, and no
            // update is sent.
            default:
                //unknown type
                log.log(CLASSNAME, METHOD, "ERROR: The certificate type '" + certType + "' is not supported.");
                
                InternalException cex = new InternalException(GemBundles.Tasks, "create_certSignRequest.create_failed");
                log.throwError(CLASSNAME, METHOD, cex);
                break;
        }

        setProgress(100);
        log.logExit(CLASSNAME, METHOD);
        return null;
    }

    /**
     * Joins name onto dir and compares canonical paths; for example, "../x" resolves to the parent
     * directory and is rejected. The separator appended to dirPath stops a sibling such as "dir2"
     * from matching by prefix, and an empty name resolves to dir itself and is rejected as well.
     * The returned file is the uncanonicalised path.
     */
    private static File resolveInDir(File dir, String name) throws IOException {
        File file = new File(dir.getPath() + File.separator + name);
        String dirPath = dir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(dirPath)) {
            throw new IOException("File name '" + name + "' does not denote a file in " + dir.getPath());
        }
        return file;
    }

}
