package com.installshield.wizard.service.system;

import com.installshield.wizard.service.SystemRecorder;

import java.util.Properties;

/**
 * Stand-in for the wizard installer runtime: system utilities. Environment variables are the
 * process's own; the reboot-required flag is kept in the target system's state (system.properties).
 */
public class StandInSystemUtilService implements SystemUtilService {

    private final SystemRecorder recorder;

    public StandInSystemUtilService(SystemRecorder recorder) { this.recorder = recorder; }

    public String getEnvironmentVariable(String name) { return System.getenv(name); }

    public boolean isRebootRequired() {
        return Boolean.valueOf(recorder.load("system").getProperty("rebootRequired", "false")).booleanValue();
    }

    public void setRebootRequired(boolean required) {
        Properties p = recorder.load("system");
        p.setProperty("rebootRequired", String.valueOf(required));
        recorder.store("system", p);
    }
}
