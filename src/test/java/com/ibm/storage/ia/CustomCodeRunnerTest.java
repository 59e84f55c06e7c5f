/*
 * Runs CustomCodeRunner in the same JVM with command-line arguments. Each test then checks the
 * exit code, the variables stored in _system/variables.properties under the -dir folder, the
 * install log and the printed output. Each test gets its own temporary folder as -dir, so
 * variables stored by one test never reach another. The run helper captures what the runner prints
 * into the output field, and assertCode and several assertions use that text as their failure
 * message. Steps come from a -plan resource or from action:, rule: and console: arguments, and
 * each -V NAME=value sets a variable for the run.
 */
package com.ibm.storage.ia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.CustomCodeRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The custom actions and rules of parts 059 and 086 run by the custom-code installer stand-in, as
 * from README.
 */
public class CustomCodeRunnerTest {

    /**
     * JUnit deletes this folder after each test, so every newFolder call gives a fresh, empty
     * directory.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Holds the text printed by the latest run call and is overwritten on each call, so read it
     * before running again.
     */
    private String output;

    private int run(String... args) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Handing the runner a PrintStream over a byte buffer lets the test read what it prints
        // instead of sending it to the console.
        int code = new CustomCodeRunner(new PrintStream(b, true)).run(args);
        output = b.toString();
        return code;
    }

    private void assertCode(int expected, int code) {
        // The captured output is the assertion message, so a wrong exit code fails with everything
        // the runner printed.
        assertEquals(output, expected, code);
    }

    /**
     * FileInputStream throws if the run stored no variables file, so a run that never got that far
     * fails the test here.
     */
    private static Properties variables(File dir) throws Exception {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(new File(dir, "_system/variables.properties"))) {
            p.load(in);
        }
        return p;
    }

    @Test
    public void samplePlanSetsVariablesAndLogsEachStep() throws Exception {
        File dir = tmp.newFolder();
        // The -V values are the inputs the plan's steps read. SID=1AB is expected to make
        // IsInvalidSID true, while AB1 in the next test makes it false.
        assertCode(0, run("-dir", dir.getPath(), "-plan", "com/ibm/storage/ia/sample-install.plan",
                "-V", "STRINGCASE_STRING=MixedCase", "-V", "SSL_CERTIFICATE=2",
                "-V", "ADD_MSG_TO_IA_LOG_MESSAGE=hello log", "-V", "SID=1AB"));
        Properties v = variables(dir);
        assertEquals("mixedcase", v.getProperty("STRINGCASE_LOWERSTRING"));
        assertEquals("MIXEDCASE", v.getProperty("STRINGCASE_UPPERSTRING"));
        // SSL_CERTIFICATE=2 is expected to come out as 730 days, which is 2 × 365.
        assertEquals("730", v.getProperty("SSL_CERTIFICATE_DAYS"));
        assertEquals("true", v.getProperty("RULE_IsInvalidSID"));
        // Only the key's presence is checked, because its value is the current time and differs on
        // every run.
        assertTrue(v.containsKey("GET_CURRENT_TIME_MILLISECS"));
        String log = new String(Files.readAllBytes(new File(dir, "_system/install.log").toPath()));
        // The log must hold both the step's heading and the message given in
        // ADD_MSG_TO_IA_LOG_MESSAGE.
        assertTrue(log, log.contains("Action (install): StringCase") && log.contains("hello log"));
    }

    @Test
    public void stepWithFalseRuleIsSkippedAndAbortEndsTheRun() throws Exception {
        File dir = tmp.newFolder();
        // Exit code 2 is expected. With SID=AB1 the if= rule on the StringCase step is false, so
        // StringCase is skipped. AbortInstallation then ends the run before GetCurrentTime runs.
        assertCode(2, run("-dir", dir.getPath(), "-V", "SID=AB1", "-V", "STRINGCASE_STRING=x",
                "action:com.ibm.storage.ia.actions.StringCase", "if=com.ibm.storage.ia.rules.IsInvalidSID",
                "action:com.ibm.storage.ia.actions.AbortInstallation",
                "action:com.ibm.storage.ia.actions.GetCurrentTime"));
        Properties v = variables(dir);
        assertEquals("false", v.getProperty("RULE_IsInvalidSID"));
        assertFalse(v.containsKey("STRINGCASE_LOWERSTRING"));
        // GetCurrentTime is missing from the output, which shows the abort stopped the run before
        // that step.
        assertFalse(output, output.contains("GetCurrentTime"));
    }

    /** I2: a fresh install goes through; over a DSCLI that another program installed the panel stops it. */
    @Test
    public void commandLineInstallerStopsOnlyOverAForeignInstall() throws Exception {
        File fresh = tmp.newFolder();
        // Nothing is installed in this folder yet, so the version check reports that and the run
        // is expected to end with 0.
        assertCode(0, run("-dir", fresh.getPath(), "-plan", "com/ibm/storage/dscli/dscli-install.plan",
                "-V", "PRODUCT_VERSION_NUMBER=7.8.1.0"));
        assertEquals("noDSCLI", variables(fresh).getProperty("VERSION_CHECK_RESULT"));
        assertFalse(output, output.contains("cannot go on"));

        File foreign = tmp.newFolder();
        // A one-byte jar under install/lib makes the version check report unknown. The run is then
        // expected to end with code 1 and print the stop message.
        new File(foreign, "install/lib").mkdirs();
        Files.write(new File(foreign, "install/lib/dscli.jar").toPath(), new byte[] { 1 });
        assertCode(1, run("-dir", foreign.getPath(), "-plan", "com/ibm/storage/dscli/dscli-install.plan",
                "-V", "PRODUCT_VERSION_NUMBER=7.8.1.0"));
        assertEquals("unknown", variables(foreign).getProperty("VERSION_CHECK_RESULT"));
        assertTrue(output, output.contains("cannot go on"));
    }

    /** A script for the platform goes into missing folders, and the uninstaller removes it. */
    @Test
    public void scriptForPlatformIsWrittenIntoMissingFoldersAndUninstalled() throws Exception {
        File dir = tmp.newFolder();
        File res = tmp.newFolder();
        new File(res, "scripts").mkdirs();
        // The %{%GREETING%}% marker in the source script is expected to be replaced by the
        // GREETING value, giving echo hi.
        Files.write(new File(res, "scripts/run.script").toPath(), "echo %{%GREETING%}%\n".getBytes());
        // Neither a nor b exists yet, so the action has to create both folders. The test expects
        // the .sh name on the platform it runs on.
        File script = new File(dir, "a/b/run.sh");
        assertCode(0, run("-dir", dir.getPath(), "-resources", res.getPath(), "-V", "GREETING=hi",
                "-V", "SCRIPT_FOR_PLATFORM_BASE_NAME=run", "-V", "SCRIPT_FOR_PLATFORM_SOURCE_DIR=scripts",
                "-V", "SCRIPT_FOR_PLATFORM_INSTALL_DIR=" + script.getParent(),
                "-V", "COPY_SCRIPT_FOR_PLATFORM_UNINSTALL_ITEMS=",
                "action:com.ibm.storage.ia.actions.CopyScriptForPlatform"));
        assertEquals("echo hi", new String(Files.readAllBytes(script.toPath())).trim());
        assertEquals(script.getAbsolutePath(), variables(dir).getProperty("COPY_SCRIPT_FOR_PLATFORM_UNINSTALL_ITEMS"));

        // With -uninstall the same action deletes the path listed in
        // COPY_SCRIPT_FOR_PLATFORM_UNINSTALL_ITEMS.
        assertCode(0, run("-dir", dir.getPath(), "-uninstall",
                "-V", "COPY_SCRIPT_FOR_PLATFORM_UNINSTALL_ITEMS=" + script.getAbsolutePath(),
                "action:com.ibm.storage.ia.actions.CopyScriptForPlatform"));
        assertFalse(script.exists());
    }

    /** Each selected DB2 instance gets its own result, also when the setup script writes much output. */
    @Test(timeout = 60000)
    public void db2InstancesAreEachReported() throws Exception {
        File dir = tmp.newFolder();
        File setup = new File(dir, "install/setup.sh");
        setup.getParentFile().mkdirs();
        // The script prints 300000 characters before its result, and the 60-second timeout fails
        // the test if the action stalls on that much output. Its fourth argument is /sqllib when
        // the instance has no home folder, and then it prints install FAILED.
        Files.write(setup.toPath(), ("head -c 300000 /dev/zero | tr '\\0' x; echo\n"
                + "[ \"$4\" = /sqllib ] && echo install FAILED\nexit 0\n").getBytes());
        setup.setExecutable(true);
        // root resolves to /root/sqllib/acs, while the unknown user gets an empty home and so
        // /sqllib/acs. The run still ends with 0, and the failure shows only in
        // DB2_INSTANCES_RESULT.
        assertCode(0, run("-dir", dir.getPath(), "-V", "DB2_INSTANCES_SELECTED=root,nosuchdb2inst",
                "-V", "SETUP_SH=setup.sh", "action:com.ibm.storage.ia.actions.InstallDB2Instances"));
        assertEquals("[root, /root/sqllib/acs, SUCCESSFUL, nosuchdb2inst, /sqllib/acs,  FAILED ! Have a look at"
                + " 'install_nosuchdb2inst.log' and 'install_nosuchdb2inst.errlog']",
                variables(dir).getProperty("DB2_INSTANCES_RESULT"));
    }

    /** A backup time outside the day (24:00) is asked again, not stored rolled over as 00:00. */
    @Test
    public void backupTimeOutsideTheDayIsAskedAgain() throws Exception {
        File dir = tmp.newFolder();
        InputStream stdin = System.in;
        // Console answers, one per line. 24:00 is expected to be refused and asked again, so 23:15
        // is the time stored, giving MO AT 23:15. The lines after it answer the prompts that
        // follow.
        System.setIn(new ByteArrayInputStream("NEVER\nAT\nMO\n24:00\n23:15\n\n3\n".getBytes()));
        try {
            assertCode(0, run("-dir", dir.getPath(),
                    "console:com.ibm.storage.ia.consoleactions.VmcliProfileConfigConsole"));
        } finally {
            System.setIn(stdin);
        }
        assertEquals("MO AT 23:15", variables(dir).getProperty("VMCLI_DB_BACKUP"));
    }

    /** Each rule holds only for its own kind of entry under the host name, not for the other kind. */
    @Test
    public void keyPairAndTrustedCertificateRulesTellTheEntryKinds() throws Exception {
        File dir = tmp.newFolder();
        File keys = new File(dir, "keys.p12");
        // keytool makes a PKCS12 store with a key pair under the alias aahost. Its error stream is
        // merged into its output, and both are discarded.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "aahost", "-keyalg", "RSA", "-dname", "CN=aahost", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", "secret", "-keypass", "secret")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals(0, p.waitFor());
        KeyStore k = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            k.load(in, "secret".toCharArray());
        }
        // A second store holds only aahost's certificate as a trusted entry, with no private key,
        // so the two stores differ only in entry kind.
        KeyStore t = KeyStore.getInstance("PKCS12");
        t.load(null, null);
        t.setCertificateEntry("aahost", k.getCertificate("aahost"));
        File trust = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(trust)) {
            t.store(out, "secret".toCharArray());
        }
        String[] rules = { "rule:com.ibm.storage.ia.rules.KeyPairIsInKeystore",
                "rule:com.ibm.storage.ia.rules.TrustedCertificateIsPresent" };
        // Each store is passed as both keystore and truststore, so only the entry kind decides the
        // results. The key-pair rule must hold only for keys, and the certificate rule only for
        // trust.
        for (File store : new File[] { keys, trust }) {
            assertCode(0, run("-dir", dir.getPath(), "-V", "AA_HOSTNAME=aahost",
                    "-V", "KEYSTORE=" + store.getPath(), "-V", "KEYSTORE_PWD=secret",
                    "-V", "TRUSTSTORE=" + store.getPath(), "-V", "TRUSTSTORE_PWD=secret", rules[0], rules[1]));
            Properties v = variables(dir);
            assertEquals(String.valueOf(store == keys), v.getProperty("RULE_KeyPairIsInKeystore"));
            assertEquals(String.valueOf(store == trust), v.getProperty("RULE_TrustedCertificateIsPresent"));
        }
    }

    /** A keystore still to be created (no keystore, no truststore yet) passes with a long enough password. */
    @Test
    public void newKeystorePasswordIsAccepted() throws Exception {
        File dir = tmp.newFolder();
        // Neither file exists yet. The run is expected to end with 0 and store false for the rule.
        assertCode(0, run("-dir", dir.getPath(), "-V", "KEYSTORE=" + new File(dir, "new.jks").getPath(),
                "-V", "KEYSTORE_PWD=secret", "-V", "TRUSTSTORE=" + new File(dir, "trust.jks").getPath(),
                "-V", "TRUSTSTORE_PWD=secret", "rule:com.ibm.storage.ia.rules.ValidateKeystoreTruststorePwd"));
        assertEquals("false", variables(dir).getProperty("RULE_ValidateKeystoreTruststorePwd"));
    }

    /** A split that fails on its way (here: no utils folder to write to) stops the install. */
    @Test
    public void failedDB2SqlSplitStopsTheInstall() throws Exception {
        File dir = tmp.newFolder();
        new File(dir, "install").mkdirs();
        // Only install/ exists, holding a one-statement SQL file. The expected exit code 1 shows
        // the failed split ended the run.
        Files.write(new File(dir, "install/DB2.sql").toPath(), "--new\nCREATE TABLE T (A INT);\n".getBytes());
        assertCode(1, run("-dir", dir.getPath(), "action:com.ibm.storage.ia.actions.SplitDB2SqlFile"));
    }
}
