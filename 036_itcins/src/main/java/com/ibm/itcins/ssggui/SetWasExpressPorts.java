/*
 * When the SSG product is installed, execute reads the WebSphere host and ports through
 * GetWASPorts and the Eclipse help port from the StartEclipse script under the install's wshelp
 * directory. It then writes these values into the fields of the wasExpressConfig panel. Afterward
 * it reads the panel values back through $W(...) resolution and publishes them as ICAInstGlobals
 * entries, whether or not the product was found. So the globals hold either the discovered values
 * or whatever the panel already held. build adds GetWASPorts to the built wizard so that execute
 * can call it at run time.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.CmdException;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ssgcs.ExtractEclipsePort;
import com.ibm.itcins.ssgcs.GetWASPorts;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputPanel;

import java.io.IOException;

/**
 * This wizard action determinate SSG Profile and if it is found then is querying the ports on Panel. 
 *  
 */
public class SetWasExpressPorts extends WizardAction {
    
    /**
     * Puts GetWASPorts into the wizard being built. An IOException is only logged, and the build
     * goes on.
     */
    public void build(WizardBuilderSupport builder) {

        try {
            //generális osztályok deklarálása
            BldUtil bldutil = new BldUtil();

            //generális osztályok betöltése a wizardba
            bldutil.putClass(builder, GetWASPorts.class.getName());
        } catch (IOException ie) {
            builder.logEvent(this, "err", ie.toString());
        }
    }

    public void execute(WizardBeanEvent evt) {
        String hostName = "";
        String httpPort = "";
        String httpsPort = "";
        String helpPort = "";
        String bootstrapPort = "";
        String soapPort = "";
        String soapHostname = "";
        
        SSGCSActions ssgcsActions = SSGCSActions.instantiate();
            
        //ha SSG van telepitve akkor lepunk be
        if (ssgcsActions.ssgcsProductInstalled()) {
            
            // The WAS root and the help directory are both derived from the SSG install path, as
            // its AppServer and wshelp subdirectories.
            String sSGCSInstDir = ssgcsActions.getSSGCSInstallPath();
            String wasRoot = FileUtils.createFileName(sSGCSInstDir, "AppServer");
            String wshelpPath = FileUtils.createFileName(sSGCSInstDir, "wshelp");
            
            ICAInstGlobals.setString("WASROOT", wasRoot);
            
            try {
                // findWasPorts is called once for each property. If any call throws, the later
                // assignments are skipped, and those variables keep their empty defaults.
                hostName = GetWASPorts.findWasPorts().getProperty("Host");
                httpPort = GetWASPorts.findWasPorts().getProperty("HttpTransportPort");
                httpsPort = GetWASPorts.findWasPorts().getProperty("HttpsTransportPort");
                bootstrapPort = GetWASPorts.findWasPorts().getProperty("BootstrapPort");
                soapPort = GetWASPorts.findWasPorts().getProperty("SOAP_ADDRESS_PORT");
                soapHostname = GetWASPorts.findWasPorts().getProperty("SOAP_ADDRESS_HOST");
            } catch (com.ibm.itcins.ica1.utils.CmdException e) {
                ShowMessage.gi("Ins").fatalError2(this, null, "ICAInstall.ErrExecutingCmd", e.getCommand(), e.getMessage());
            } catch (Exception e) {
                ShowMessage.gi("Ins").fatalError1(this, null, "Install.ExceptionOccured", e.toString());
            }
            
            // Reads StartEclipse.bat on Windows and StartEclipse.sh elsewhere. This runs even if
            // the port query above failed.
            helpPort = ExtractEclipsePort.extractPort(FileUtils.createFileName(wshelpPath, (ICAStringUtils.isWindows() ? "StartEclipse.bat" : "StartEclipse.sh")));
            // Overwrites the panel fields, including with empty strings left by a failed query, so
            // the globals below come from these values.
            wasExpressPorts(hostName, httpPort, httpsPort, helpPort, bootstrapPort, soapPort);
        }

        // These are resolved from the panel, not from the local variables. When SSG is not
        // installed, they carry whatever the panel already holds.
        ICAInstGlobals.setValue("EclipsePort", resolveString("$W(wasExpressConfig.helpPort)"));
        ICAInstGlobals.setValue("HTTPPort", resolveString("$W(wasExpressConfig.httpPort)"));
        ICAInstGlobals.setValue("HTTPSPort", resolveString("$W(wasExpressConfig.httpsPort)"));
        
        String webServerHostname = resolveString("$W(wasExpressConfig.hostname)");
        ICAInstGlobals.setValue("WASHostName", webServerHostname);
                
        // The SOAP host from the WAS query is preferred. getProperty gives null for a missing key,
        // and a failed query or absent product leaves it empty, so either case falls back to the
        // panel hostname.
        if (soapHostname != null && soapHostname.trim().length() > 0) {
            ICAInstGlobals.setValue("SOAP_ADDRESS_HOST", soapHostname);
        } else {
            ICAInstGlobals.setValue("SOAP_ADDRESS_HOST", webServerHostname);
        }
        
        ICAInstGlobals.setValue("BootstrapPort", resolveString("$W(wasExpressConfig.bootstrapPort)"));
        // The soapPort found by the query reaches the globals only through the panel field. Both
        // SOAPPort and SOAP_ADDRESS_PORT receive this same value.
        String soapPortString = resolveString("$W(wasExpressConfig.soapPort)");
        String soapAddressPortString = soapPortString;
        
        ICAInstGlobals.setValue("SOAPPort", soapPortString);
        ICAInstGlobals.setValue("SOAP_ADDRESS_PORT", soapAddressPortString);
    }
    
    //a wasExpressConfig panel mezoinek kitoltese a megadott ertekekkel
    private void wasExpressPorts(String hostName, String httpPort, String httpsPort, String helpPort, String bootstrapPort, String soapPort) {
        // When this bean is null, the fields are not touched and the panel keeps its existing
        // values.
        UserInputPanel panel = ((UserInputPanel) getWizardTree().getBean("wasExpressConfig"));

        if (panel != null) {
            UserInputField uFields[] = panel.getFields();

            for (int n = 0; n < uFields.length; n++) {

                // Names are matched after trimming and are case-sensitive. Fields with any other
                // name keep their values.
                if (uFields[n].getName().trim().equals("hostname"))
                    uFields[n].setValue(hostName);

                if (uFields[n].getName().trim().equals("httpPort"))
                    uFields[n].setValue(httpPort);
                
                if (uFields[n].getName().trim().equals("httpsPort"))
                    uFields[n].setValue(httpsPort);
                
                if (uFields[n].getName().trim().equals("helpPort"))
                    uFields[n].setValue(helpPort);

                if (uFields[n].getName().trim().equals("bootstrapPort"))
                    uFields[n].setValue(bootstrapPort);

                if (uFields[n].getName().trim().equals("soapPort"))
                    uFields[n].setValue(soapPort);                
            }

            // Hands the edited array back to the panel so the new values take effect.
            panel.setFields(uFields);
        }
    }



}
