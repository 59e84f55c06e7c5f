/*
 * Registers a Windows NT service as a product action and removes it again on uninstall; on any
 * other platform both steps return at once. If the service already exists and replaceIfFound is
 * set, install stops it if it is running and removes it, keeping its files. It then installs the
 * service from the resolved executable path and applies the configured startup type. Uninstall
 * stops and removes the service and asks for its files to be deleted as well. Failures to stop or
 * remove always abort with code 601. How an install failure or an exception is handled depends on
 * onFailure. replace is simply install.
 */
package com.ibm.itcins.ica1.utils.product.actions;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ProcessesUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.wizard.service.ServiceException;

/** Product action that installs a Windows NT service, optionally replacing an existing one,
 * and removes it on uninstall.
*/
public class InstallNTService extends ProductAction {



    /**
     * <p>Constructor for InstallNTService.</p>
     */
    public InstallNTService() {
    	// Defaults: failures are fatal, startup setting 1 (translated to 2 when applied), verbose
    	// 1.
    	onFailure = 1;
    	NTServiceStartupType = 1;
    	verbose = 1;
    }

    @Override
	public void build(ProductBuilderSupport builder) {
		// Adds ProcessesUtl to the build through BldUtil.putClass; any exception is logged as an
		// "err" event and the build continues.
		try {
			BldUtil.putClass(builder, ProcessesUtl.class.getName());
			super.build(builder);
		} catch (Exception e) {
			builder.logEvent(this, "err", e.toString());
		}
	}

    /**
     * <p>install.</p>
     *
     * @throws com.installshield.product.ProductException if any.
     */
    public void install(ProductActionSupport support) throws ProductException {
		String fErrMsg = null;
		String serviceDescription = null;
        if (!Utilities.isWindows())
            return;
        String wDispName = null;
        ProcessesUtl procUtl = ProcessesUtl.instantiate(this);
        try {
        	// The description is fetched first because every message on the replace path uses it.
        	serviceDescription = procUtl.getServiceDescription(serviceName);
            if (procUtl.isServiceInstalled(serviceName)) {
                ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.ServiceAlrdInstalled", new String[] {
                    serviceDescription
                }, null));
                // With replaceIfFound false, an existing service is left untouched and nothing new
                // is installed.
                if (!isReplaceIfFound())
                    return;
                if (procUtl.isServiceRunning(serviceName)) {
                    ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.StoppingService", new String[] {
                        serviceDescription
                    }, null));
                    // This ProductException is not caught by the handlers below, so a failed stop
                    // aborts with 601 whatever onFailure says; the same holds for a failed
                    // removal.
                    if (!procUtl.stopService(serviceName)) {
                        fErrMsg = ShowMessage.gi(null).resolve("Install.StoppingServiceFailed", new String[] {
                            serviceDescription
                        }, null);
                        throw new ProductException(601, fErrMsg);
                    }
                    ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.ServiceStopped", new String[] {
                        serviceDescription
                    }, null));
                }
                ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.RemovingService", new String[] {
                    serviceDescription
                }, null));
                // The old registration is removed with removeFiles false, while uninstall passes
                // true.
                int rc = procUtl.uninstallService(getServices(), serviceName, false);
                if (rc != 0) {
                    fErrMsg = ShowMessage.gi(null).resolve("Install.RemovingServiceFailed", new String[] {
                        serviceDescription
                    }, null);
                    throw new ProductException(601, fErrMsg);
                }
                ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.ServiceRemoved", new String[] {
                    serviceDescription
                }, null));
            }
            // The display name and executable path go through resolveString; the service name and
            // args are passed exactly as set.
            wDispName = resolveString(getServiceDisplayName());
            ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.InstallingService", new String[] {
                wDispName
            }, null));
            int rc = procUtl.installService(resolveString(getExeAbsolutePath()), getServiceName(), getArgs(), getVerbose());
            if (rc != 0) {
                fErrMsg = ShowMessage.gi(null).resolve("Install.InstalledServiceFailed", new String[] {
                    wDispName
                }, null);
                // A value of 1 or any unlisted value throws. Values 2 and 3 fall out of the
                // switch, so the failure is only logged as a warning and the startup type is not
                // applied.
                switch (onFailure) {
                	default:
                	case 1: {
                		throw new ProductException(601, fErrMsg);
                	}
                	case 2:
                	case 3:
                }
                ShowMessage.writeLogOutput("wrn", fErrMsg);
                return;
            }
            // The startup type is applied only after a successful install; a ServiceException
            // while applying it is logged, not thrown.
            changeNTServiceStartupType(getNTServiceStartupType());
            ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.ServiceInstalled", new String[] {
                wDispName
            }, null));
        } catch (java.io.IOException e) {
            fErrMsg = ShowMessage.gi(null).resolve("Install.IOExceptionOccured", new String[] {
                e.toString()
            }, null);
            // A value of 1 or any unlisted value logs an error and throws with the exception text.
            // Values 2 and 3 log a warning and return.
            switch (onFailure) {
            	default:
            	case 1: {
                    ShowMessage.writeLogOutput("err", fErrMsg);
                    throw new ProductException(601, e.toString());
            	}
            	case 2:
            	case 3:
            }
            ShowMessage.writeLogOutput("wrn", fErrMsg);
            return;
        } catch (ServiceException e) {
            fErrMsg = ShowMessage.gi(null).resolve("Install.ServiceExceptionOccured", new String[] {
                e.toString()
            }, null);
            // Same onFailure handling as for I/O errors. In the warning case, control falls
            // through to the return below.
            switch (onFailure) {
            	default:
            	case 1: {
                    ShowMessage.writeLogOutput("err", fErrMsg);
                    throw new ProductException(601, e.toString());
            	}
            	case 2:
            	case 3:
            }
            ShowMessage.writeLogOutput("wrn", fErrMsg);
        }
        return;
    }

    /** {@inheritDoc} */
    public void replace(ProductAction uninstallAction, ProductActionSupport support) throws ProductException {
        // The given uninstall action is not run; an existing service is handled by install's own
        // replaceIfFound logic.
        install(support);
    }

    /**
     * <p>uninstall.</p>
     *
     * @throws com.installshield.product.ProductException if any.
     */
    public void uninstall(ProductActionSupport support) throws ProductException {
		String fErrMsg = null;
		String serviceDescription = null;
		if (!Utilities.isWindows())
			return;
		ProcessesUtl procUtl = ProcessesUtl.instantiate(this);
		try {
			serviceDescription = procUtl.getServiceDescription(serviceName);
			// A service that is not installed ends uninstall quietly.
			if (!procUtl.isServiceInstalled(serviceName)) 	return;

			if (procUtl.isServiceRunning(serviceName)) {
				ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.StoppingService", new String[] {
					serviceDescription
				}, null));
				// As in install, a failure to stop or remove the service aborts with code 601.
				if (!procUtl.stopService(serviceName)) {
					fErrMsg = ShowMessage.gi(null).resolve("Install.StoppingServiceFailed", new String[] {
						serviceDescription
					}, null);
					throw new ProductException(601, fErrMsg);
				}
				ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.ServiceStopped", new String[] {
					serviceDescription
				}, null));
			}
			ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.RemovingService", new String[] {
				serviceDescription
			}, null));
			// removeFiles is true here, unlike the false used when install replaces a service.
			int rc = procUtl.uninstallService(getServices(), serviceName, true);
			if (rc != 0) {
				fErrMsg = ShowMessage.gi(null).resolve("Install.RemovingServiceFailed", new String[] {
					serviceDescription
				}, null);
				throw new ProductException(601, fErrMsg);
			}
			ShowMessage.writeLogOutput(ShowMessage.gi(null).resolve("Install.ServiceRemoved", new String[] {
				serviceDescription
			}, null));
		} catch (ServiceException e) {
			// A ServiceException is swallowed so the uninstall goes on; a ProductException from a
			// failed stop or removal still propagates.
			return;
		}
    }

    private void changeNTServiceStartupType(int startupType) {
        ProcessesUtl procUtl = ProcessesUtl.instantiate(this);
        try {
            // Translates the setting before calling changeNTSrvStartType: 2 becomes 4, 1 becomes
            // 2, 0 becomes 3. Any other setting returns without touching the service.
            int intStartupType = -123456;
            switch (startupType) {
            case 2:
                intStartupType = 4;
                break;

            case 1:
                intStartupType = 2;
                break;

            case 0:
                intStartupType = 3;
                break;

            default:
                return;
            }
            procUtl.changeNTSrvStartType(serviceName, intStartupType);
            return;
        } catch (ServiceException e) {
            ShowMessage.writeLogOutput("err", ShowMessage.gi("Ins").resolve("ICAInstall.ServiceExceptionOccured", new String[] {
                e.toString()
            }, null));
        }
    }

    /**
     * <p>Getter for the field <code>args</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getArgs() {
        return args;
    }

    /**
     * <p>Getter for the field <code>exeAbsolutePath</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getExeAbsolutePath() {
        return exeAbsolutePath;
    }

    /**
     * <p>Getter for the field <code>NTServiceStartupType</code>.</p>
     *
     * @return a int.
     */
    public int getNTServiceStartupType() {
        return NTServiceStartupType;
    }

    /**
     * <p>Getter for the field <code>onFailure</code>.</p>
     *
     * @return a int.
     */
    public int getOnFailure() {
        return onFailure;
    }

    /**
     * <p>isReplaceIfFound.</p>
     *
     * @return a boolean.
     */
    public boolean isReplaceIfFound() {
        return replaceIfFound;
    }

    /**
     * <p>Getter for the field <code>serviceName</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * <p>Getter for the field <code>verbose</code>.</p>
     *
     * @return a int.
     */
    public int getVerbose() {
        return verbose;
    }

    /**
     * <p>Setter for the field <code>args</code>.</p>
     *
     * @param args a {@link java.lang.String} object.
     */
    public void setArgs(String args) {
        this.args = args;
    }

    /**
     * <p>Setter for the field <code>exeAbsolutePath</code>.</p>
     *
     * @param execPath a {@link java.lang.String} object.
     */
    public void setExeAbsolutePath(String execPath) {
        exeAbsolutePath = execPath;
    }

    /**
     * <p>Setter for the field <code>NTServiceStartupType</code>.</p>
     *
     * @param startupType a int.
     */
    public void setNTServiceStartupType(int startupType) {
        NTServiceStartupType = startupType;
    }

    /**
     * <p>Setter for the field <code>onFailure</code>.</p>
     *
     * @param failAction a int.
     */
    public void setOnFailure(int failAction) {
        onFailure = failAction;
    }

    /**
     * <p>Setter for the field <code>replaceIfFound</code>.</p>
     *
     * @param replace a boolean.
     */
    public void setReplaceIfFound(boolean replace) {
        replaceIfFound = replace;
    }

    /**
     * <p>Setter for the field <code>serviceName</code>.</p>
     *
     * @param servName a {@link java.lang.String} object.
     */
    public void setServiceName(String servName) {
        serviceName = servName;
    }

    /**
     * <p>Setter for the field <code>verbose</code>.</p>
     *
     * @param verbose a int.
     */
    public void setVerbose(int verbose) {
        this.verbose = verbose;
    }

    /**
     * <p>Getter for the field <code>serviceDisplayName</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getServiceDisplayName() {
        return serviceDisplayName;
    }

    /**
     * <p>Setter for the field <code>serviceDisplayName</code>.</p>
     *
     * @param dispName a {@link java.lang.String} object.
     */
    public void setServiceDisplayName(String dispName) {
        serviceDisplayName = dispName;
    }

    /**
     * Resolved with resolveString before it is handed to installService.
     */
    private String			exeAbsolutePath;
    private String			serviceName;
    private String			serviceDisplayName;
    private String			args;
    /**
     * Setting 0, 1 or 2, translated in changeNTServiceStartupType; other values leave the startup
     * type unchanged.
     */
    private int				NTServiceStartupType;
    /**
     * False unless set, so by default install keeps an existing service.
     */
    private boolean			replaceIfFound;
    /**
     * Passed unchanged to installService.
     */
    private int				verbose;
    private final static int	FATAL_ERROR = 1;
    private final static int	CONTINUE_WITH_WARNING = 2;
    private final static int	CONTINUE = 3;
    /**
     * 1 throws on an install failure, 2 or 3 logs a warning and continues; the constants above
     * name these values.
     */
    private int				onFailure;

    private boolean			DEBUG = false;


}
