package com.ibm.itcins.ssggui.reef;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ICAW32ServiceUtils;
import com.ibm.itcins.ica1.utils.ProductActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.UtilitiesProdBean;
import com.ibm.itcins.ica1.utils.WASUtl;
import com.ibm.itcins.ssggui.SSGCSActions;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.FileUtils;
import com.installshield.wizard.service.ServiceException;

import java.io.File;

/**
 * Runs configJVMClasspath.jacl through wsadmin with -conntype NONE to add the entries of
 * appendedSMClasspathInBobcat to the WAS JVM classpath.
 */
public class WASConfigJvmClasspath extends ProductAction {

	/** Flag to set debugging on and off.
	 */
	private static final boolean DEBUG = false;

	private String[] relativeClasspathList = new String[0];
	private int estimatedTimeToInstall = 400;

	protected ProductActionTimeBasedPercentEstimator estimator = null;
	
	/**
	 * The name of the product configuration file.
	 */
	public static final String PRODUCT_URL = "/product.xml";//TODO in einer geeigneten Klasse zusammenfuehren //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.installshield.product.ProductActionBeanProperties#build
	 *      (com.installshield.product.ProductBuilderSupport)
	 */
	public void build(ProductBuilderSupport arg0) {
		super.build(arg0);
		try {
			arg0.putResource(classForName(
					"com.ibm.itcins.ssggui.reef.ReefIConst").getResource("configJVMClasspath.jacl"), //$NON-NLS-1$ //$NON-NLS-2$
					"configJVMClasspath.jacl"); //$NON-NLS-1$
		} catch (Exception e) {
			arg0.logEvent(this, "err", e.toString()); //$NON-NLS-1$
		}//end try
	}//end build(ProductBuilderSupport)

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.installshield.product.ProductAction
	 *      #install(com.installshield.product.ProductActionSupport)
	 */
	public void install(ProductActionSupport arg0) throws ProductException {
		String[] work2exeAr= null;
		ReefIConst ric = null;
		try {
			ric = (ReefIConst)Utilities.instantiate(
					classForName(
						"com.ibm.itcins.ssggui.reef.ReefIConst").getName()); //$NON-NLS-1$
			String tmpFile	= FileUtils.createTempFile(
					getResource("configJVMClasspath.jacl")); //$NON-NLS-1$
			String toolPath = SSGCSActions.instantiate().getSSGCSInstallPath();
			// Example: <SSGCS>/AppServer/bin/wsadmin.bat on Windows. The path is quoted only on
			// Windows.
			String work2exe = ICAStringUtils.quoteOrUnquoteOnlyOnW32(
						ICAStringUtils.goodSlashes(
								FileUtils.createFileName( toolPath, 
							"AppServer/bin")+File.separator+ //$NON-NLS-1$
							(Utilities.isWindows() ? 
									"wsadmin.bat" : //$NON-NLS-1$
									"wsadmin.sh"))); //$NON-NLS-1$ //$NON-NLS-2$
			String productInstallLocation = "";//$NON-NLS-1$

			// A ServiceException here is logged and rethrown, so the action fails instead of
			// building the classpath entries on an empty location.
			try {// lese Installationspfad der Elternkomponente (Kurzform)
				String beanId = getParentComponent().getBeanId();
				ProductService ps = (ProductService)getService("productService");
				productInstallLocation = (String)(ps.getProductBeanProperty(
						PRODUCT_URL, beanId, "absoluteInstallLocation")); //$NON-NLS-1$
				// The short form is used because the entries are joined with spaces below.
				productInstallLocation = ICAW32ServiceUtils.getShortPath(productInstallLocation);
			} catch (ServiceException se) {
				logEvent(this, "err", se.toString()); 
				throw se;
			}//end try-catch
	
			/** EXTEND CLASSPATH */
			setRelativeClasspathList(ric.getStringArray("appendedSMClasspathInBobcat")); //$NON-NLS-1$
				
			String classpathAppendix = ""; //$NON-NLS-1$
			String[] rCL = getRelativeClasspathList(); 
			// Example: location C:\SM with list {"lib/a.jar","lib/b.jar"} gives {C:/SM/lib/a.jar
			// C:/SM/lib/b.jar}. An empty list gives {}.
			for(int i = 0; i<rCL.length; i++){
				if(i != 0){
					classpathAppendix = classpathAppendix + " "; //$NON-NLS-1$
				}//end if
				classpathAppendix = classpathAppendix + FileUtils.createFileName(productInstallLocation, rCL[i]);
			}//end for
			// The global is set before replaceBatFiles processes the script copy, so this order
			// must be kept.
			ICAInstGlobals.setString("BOBCAT_JVM_CLASSPATH", "{" + classpathAppendix.replace('\\','/') + "}"); //$NON-NLS-1$ //$NON-NLS-2$

			UtilitiesProdBean.replaceBatFiles(tmpFile, this);
			work2exeAr = new String [] {work2exe, "-conntype", "NONE", "-f", tmpFile}; //$NON-NLS-1$ //$NON-NLS-2$
			String msg = ShowMessage.gi("Ins").resolve("WASConfig.configJvmParams", null, null);//$NON-NLS-1$ //$NON-NLS-2$
			estimator = new ProductActionTimeBasedPercentEstimator(arg0,
					getEstimatedTimeToInstall());
			// Progress is estimated from estimatedTimeToInstall, which defaults to 400.
			WASUtl.execWasConfigWithEstimator(work2exeAr, 
									msg,estimator,arg0);
			arg0.getOperationState().setStatusDetail(""); //$NON-NLS-1$
		} catch (Exception ex) {
			// Any failure is shown to the user and then rethrown as ProductException 601.
			ShowMessage.gi("Ins").dispError1(this, null, "WASInstall.FailConfigJVM", ex.toString());//$NON-NLS-1$ //$NON-NLS-2$
			throw(new ProductException(601, ex.toString()));
		} //end try-catch
	}//end install(ProductActionSupport)
	
	public void setRelativeClasspathList(final String[] sl){
		this.relativeClasspathList = sl;
	}//end setRelativeClasspathList(String[])
	public String [] getRelativeClasspathList(){
		return relativeClasspathList;
	}//end getRelativeClasspathList()

	public int getEstimatedTimeToInstall() {
		return estimatedTimeToInstall;
	}//end getEstimatedTimeToInstall()
	public void setEstimatedTimeToInstall(final int arg0) {
		this.estimatedTimeToInstall = arg0;
	}//end setEstimatedTimeToInstall(int)

	public int getEstimatedTimeToReplace() {
		return getEstimatedTimeToInstall();
	}//end getEstimatedTimeToReplace()
	
	/*
	 * (non-Javadoc)
	 * @see com.installshield.product.ProductAction#replace(
	 *      com.installshield.product.ProductAction,
	 *      com.installshield.product.ProductActionSupport)
	 */
	public void replace(ProductAction arg0, ProductActionSupport arg1)
			throws ProductException {
		// Replace reruns the full install.
		install(arg1);
	}// end replace(ProductAction, ProductActionSupport)

	static Class classForName(String arg0) {
		try {
			return Class.forName(arg0);
		} catch (ClassNotFoundException e) {
			throw (new NoClassDefFoundError(e.getMessage()));
		}//end try-catch
	}//end classForName(String)

}//end class WASConfigJvmClasspath
