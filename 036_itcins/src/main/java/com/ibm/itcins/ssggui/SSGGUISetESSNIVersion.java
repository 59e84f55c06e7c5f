/*
 * Finds the DSNI version string and hands it to the "dsnisInstallCheck" wizard bean, which must be
 * an SSGInstallCheckPanel. execute first asks getVersionFromSEAFile for a version read from a SEA
 * versions file under the installer's DSNIFiles directory. If that gives nothing, execute reads
 * PRODUCT_VERSION from a product versions file. If both are blank, the wizard stops with a fatal
 * error. build packs DSNIIConst into the installer, because both methods create it by class name
 * at run time.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.dsnis.DSNIIConst;
import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAProfileParser;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ICAVersionUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica2.ICAInstConst;
import com.ibm.itcins.ssggui.panels.SSGInstallCheckPanel;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.File;
import java.io.IOException;

/**
 * Wizard action that determines the ESSNI version and passes it to the install check panel.
 */
public class SSGGUISetESSNIVersion extends WizardAction { 

    public static final String PRODUCT_URL = "/product.xml";

    /**
     * Only logs a packing failure, so the build goes on and the missing class shows up only at run
     * time.
     */
    public void build(WizardBuilderSupport bs){
        try {
            BldUtil.putClass(bs, DSNIIConst.class.getName() );
        } catch (IOException e) {
            bs.logEvent(this, "err", e.toString());
        }
    }

    public void execute(WizardBeanEvent event) {
        // The title is reset at the end of execute, but the fatal-error return skips that reset.
        ShowMessage.gi("Ins").setWizardTitle(this);

        ICAInstConst iicnst =
            (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
        DSNIIConst dsniiConst =
            (DSNIIConst) BldUtil.instantiate(DSNIIConst.class.getName());
        // Both lookup files are resolved against this directory: the installer directory joined
        // with the dsnis.Location entry.
        String essniPath =
            FileUtils.createFileName(ICAInstGlobals.getString("InstallerDirectory", ""),
                iicnst.getString("dsnis.Location"));

        File prodver;
        String vrmf = null, tmpVersionFileName;
        try {
            vrmf = 
                getVersionFromSEAFile(FileUtils.createFileName(
                        FileUtils.createFileName(essniPath, "DSNIFiles"),
                        dsniiConst.getString("Files.seaversions")));
            // A null, empty or whitespace-only result counts as missing, so the product versions
            // file is tried.
            if ( vrmf==null || vrmf.trim().length()==0 ) {
                tmpVersionFileName = FileUtils.createFileName(essniPath, iicnst.getString("Files.productversions"));
                // A missing file is only logged, and parsing still runs; a blank result then
                // reaches the check below.
                if (!( prodver = new File(tmpVersionFileName) ).exists())
                    ShowMessage.writeLogOutput(
                            ShowMessage.gi("ICAIns").resolve(
                                "ICAInstall.FileNotFound",
                                new String[] { ICAStringUtils
        							.quoteOrUnquote(tmpVersionFileName) }, null));
                vrmf = (new ICAProfileParser())
                    .getProfileString(tmpVersionFileName, null, "PRODUCT_VERSION", "");
            }

            // Throwing here sends a blank version into the same fatal-error path as read failures.
            if ( vrmf==null || vrmf.trim().length()==0 ) throw new IOException();
            
            ((SSGInstallCheckPanel) getWizard().getWizardTree().findWizardBean("dsnisInstallCheck"))
                .setProductVers(vrmf);
        } catch (IOException e1) {
            ShowMessage.gi("Ins").fatalError0(this,null,"Install.CannotDetermineESSNIVrmf");
            return;
        }

        ShowMessage.gi("Ins").setWizardTitle(null);
    }

    /**
     * Returns null when the name is null or empty, the file is missing, reading fails, or no key
     * yields a non-blank value.
     */
    protected String getVersionFromSEAFile(String prodVersionFileSEA){
        String returnVers = null;

        String dsnisVFN = prodVersionFileSEA;
        DSNIIConst dsniiConst =
            (DSNIIConst) BldUtil.instantiate(DSNIIConst.class.getName());

        if( dsnisVFN != null && dsnisVFN.length()>0 ) {
            File tmpf = new File(dsnisVFN);
            if( !tmpf.exists() ) {
                ShowMessage.writeLogOutput(
                        ShowMessage.gi("ICAIns").resolve(
                                "ICAInstall.FileNotFound",
                                new String[] { ICAStringUtils
        										.quoteOrUnquote(dsnisVFN) }, null));
                // Clearing the name skips the read below without a separate flag.
                dsnisVFN = null;
            }
            if ( dsnisVFN != null )
                try {
                    String[] keys = new String[]{
                        dsniiConst.getString("DsniVersionKey","BUNDLE_IDENTIFICATION_NUMBER"),
                        dsniiConst.getString("DsniVersionKeyAlt","LIC EC IDENTIFICATION NUMBER") };
                    char[] delims = new char[]{':','='};

                    ICAProfileParser iCAProfileParser = new ICAProfileParser();

                    String[] dsnisVF = iCAProfileParser.readAsciiFile(dsnisVFN);
                    // Keys form the outer loop and delimiters the inner, so the first key is tried
                    // with ':' then '=' before the alternate key is tried. Both breaks are needed
                    // to leave both loops once a non-blank value is found.
                    for(int pos=0;pos<keys.length;pos++){
                        for (int i=0;i<delims.length;i++) {
                            iCAProfileParser.setDelimiter(delims[i]);
                            returnVers = iCAProfileParser.getProfileString(dsnisVF,
                                    null, keys[pos], null);
                            if( returnVers != null && returnVers.trim().length()>0) break;
                        }
                        if( returnVers != null && returnVers.trim().length()>0) break;
                    }
                } catch (IOException e1) {
                    ShowMessage.writeLogOutput("wrn",e1.toString());
                }
        }

        if( returnVers != null && returnVers.trim().length()>0 ) {
            // assure the version has at least 4 fields
            String[] oldVers = new String[] {"0","0","0","0"};
            String[] newVers = 
                ICAVersionUtils.splitVersionIntoStringArray(returnVers, 4);
            // Split fields overwrite the leading zeros. For example, a split result of {"5","1"}
            // leaves {"5","1","0","0"} to be merged.
            System.arraycopy(newVers, 0, oldVers, 0, newVers.length);
            returnVers = ICAVersionUtils.mergeVersion(oldVers);
        }
        return returnVers;    
    }

}
