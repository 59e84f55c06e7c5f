package com.installshield.wizard;

import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.WizardLog;
import com.installshield.wizard.service.WizardServices;

import java.io.File;
import java.net.URL;

/**
 * Stand-in for the wizard installer runtime: the running wizard. It holds the bean tree, the
 * services (variables, files, registry, services of the target system), the log and the user
 * interface, and walks the beans in order (see {@link WizardRunner}).
 */
public class Wizard {

    private final WizardTree tree = new WizardTree();
    private final WizardServices services;
    private final WizardLog log;
    private WizardUI ui;
    private String title = "";
    private WizardBean currentBean;
    private boolean exited;
    private int exitCode;
    private String exitMessage;
    private final File systemDir;
    private final java.util.List<com.installshield.product.ProductBean> productBeans = new java.util.ArrayList<com.installshield.product.ProductBean>();
    private boolean productInstalled;

    /**
     * @param systemDir folder in which the stand-in keeps the target system's state (registry,
     *            services, installed products, commands an action would run)
     */
    public Wizard(File systemDir) {
        this.systemDir = systemDir;
        systemDir.mkdirs();
        this.log = new com.installshield.wizard.service.StandInWizardLog(new File(systemDir, "wizard.log"));
        this.services = new com.installshield.wizard.service.StandInWizardServices(this);
        this.ui = new ConsoleWizardUI(this);
    }

    public File getSystemDir() { return systemDir; }

    /** The product tree: the first bean is the root (the product). */
    public java.util.List<com.installshield.product.ProductBean> getProductBeans() { return productBeans; }
    public com.installshield.product.ProductBean getProductRoot() { return productBeans.isEmpty() ? null : productBeans.get(0); }
    public com.installshield.product.ProductBean findProductBean(String id) {
        for (com.installshield.product.ProductBean b : productBeans)
            if (id != null && id.equals(b.getBeanId())) return b;
        return null;
    }
    public boolean isProductInstalled() { return productInstalled; }
    public void setProductInstalled(boolean b) { productInstalled = b; }

    public WizardTree getWizardTree() { return tree; }
    public WizardTreeIterator getIterator() { return new WizardTreeIterator(tree); }
    public WizardServices getServices() { return services; }
    public WizardLog getWizardLog() { return log; }

    public WizardUI getUI() { return ui; }
    public void setUI(WizardUI ui) { this.ui = ui; }

    public String getTitle() { return title; }
    public void setTitle(String t) {
        title = t;
        log.logEvent(this, "msg", "title: " + t);
    }

    public WizardBean getCurrentBean() { return currentBean; }
    public void setCurrentBean(WizardBean b) { currentBean = b; }

    public URL getResource(String name) {
        URL u = Wizard.class.getResource(name.startsWith("/") ? name : "/" + name);
        return u;
    }

    public void exit(int code) { exit(code, null); }

    /** Ends the wizard after the running bean returns. */
    public void exit(int code, String message) {
        exited = true;
        exitCode = code;
        exitMessage = message;
        log.logEvent(this, code == 0 ? "msg" : "err", "wizard exit " + code + (message == null ? "" : ": " + message));
    }

    public boolean isExited() { return exited; }
    public int getExitCode() { return exitCode; }
    public String getExitMessage() { return exitMessage; }
}
