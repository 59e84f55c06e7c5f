package com.installshield.product.actions;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.SystemRecorder;

import java.util.Properties;

/**
 * Stand-in for the wizard installer runtime: a product action that sets an environment variable of
 * the target system (name, value; $X(...) references resolved). The stand-in keeps it in the
 * system state (environment.properties) and records the command.
 */
public class EnvironmentVariableUpdate extends ProductAction {

    private String variableName = "";
    private String value = "";

    public String getVariableName() { return variableName; }
    public void setVariableName(String s) { variableName = s; }
    public String getValue() { return value; }
    public void setValue(String s) { value = s; }

    private SystemRecorder recorder() { return new SystemRecorder(getWizard().getSystemDir()); }

    public void install(ProductActionSupport support) throws ProductException {
        if (variableName == null || variableName.length() == 0) throw new ProductException(601, "no variable name");
        String v = resolveString(value);
        SystemRecorder r = recorder();
        Properties p = r.load("environment");
        p.setProperty(variableName, v);
        r.store("environment", p);
        r.record("setenv " + variableName + "=" + v);
    }

    public void uninstall(ProductActionSupport support) {
        SystemRecorder r = recorder();
        Properties p = r.load("environment");
        p.remove(variableName);
        r.store("environment", p);
        r.record("unsetenv " + variableName);
    }
}
