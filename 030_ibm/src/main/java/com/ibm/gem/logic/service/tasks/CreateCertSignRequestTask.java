/*
 * Creates a certificate signing request through the HMC service as a long-running task. The
 * constructor compares the default domain's HMC number with the given HMC id to decide whether a
 * file copy is needed. call then optionally checks for an outstanding request and PUTs the
 * serialized CertSignRequestBean. It stores the returned file path in ServicesRPC and, when the
 * HMC differs, copies that file using ESSNIUtils.
 */
package com.ibm.gem.logic.service.tasks;

import com.ibm.gem.cache.CacheManager;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.domain.EssDomain;
import com.ibm.gem.essni.ESSNIUtils;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.service.ServiceManager;
import com.ibm.gem.logic.service.ServicesRPC;
import com.ibm.gem.logic.service.beans.CertSignRequestBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.json.java.JSONObject;

public class CreateCertSignRequestTask extends BaseTask {

  public final static String CLASSNAME = CreateCertSignRequestTask.class.toString();
  public final static String METHOD = "CreateCertSignRequestTask.call";
  
  private static final long serialVersionUID = 1L;
  private static final GemLogger log = GemLogUtilities.getGemLogger();
  
  private CertSignRequestBean certSignRequestsBean = null;
  private String csrqServiceURL = null;
  private String checkStatusURL = null;
  private boolean needChkStatus = false;
  private boolean needCopyCert = false;
  private int sourceHmc = 0;
  
  public CreateCertSignRequestTask(StorageImageContainer suc, CertSignRequestBean certSignRequestsBean,
      String csrqServiceURL, String checkStatusURL, boolean needChkStatus, int hmcId) {
    super(suc);
    // The domain comes from the domain manager registered as _DS8K_GUI_SERVER_SESSION_, so that
    // manager must exist when the task is built. Only its HMC number is used.
    EssDomain domain = CacheManager.getDomainManagerById(
        "_DS8K_GUI_SERVER_SESSION_").getDefaultDomain();
    this.certSignRequestsBean = certSignRequestsBean;
    this.csrqServiceURL = csrqServiceURL;
    this.checkStatusURL = checkStatusURL;
    this.needChkStatus = needChkStatus;
    // When hmcId equals the default domain's HMC number, needCopyCert stays false and sourceHmc
    // stays 0, so no copy happens after creation.
    if(domain.getHMCNum() != hmcId) {
      this.needCopyCert = true;
      this.sourceHmc = hmcId;
    }
    setName(GemBundles.Settings, "settings.createCertSignRequest_title");
  }
  
  @Override
  public Object call() throws Exception {
    log.logEntry(CLASSNAME, METHOD);
    setProgress(10);
    
    if(needChkStatus == true){
      setLongRunningTaskStatus(GemBundles.Tasks, "check_certSignRequestStatus.checking", null);
      
      JSONObject srsObj = ServiceManager.get(this.checkStatusURL, JSONObject.class);
      log.log(CLASSNAME, METHOD, "Certificate Sign Request Status:" + srsObj);
      
      if(srsObj == null) {
        InternalException cex = new InternalException(GemBundles.Tasks,
            "check_certSignRequestStatus.check_failed");
        log.throwError(CLASSNAME, METHOD, cex);
      } else {
       
        // Outstanding is cast to String, so a non-string value raises ClassCastException. Any
        // value other than exactly yes, including a missing key, lets creation proceed.
        String isOutstanding = (String)srsObj.get("Outstanding");
        if("yes".equals(isOutstanding)) {
           InternalException cex = new InternalException(GemBundles.Tasks,
              "check_certSignRequestStatus.checked_existed");
          // An outstanding request is recorded on the task with setLongRunningTaskException
          // instead of log.throwError. Progress is then set to 100, and no new request is created.
          this.setLongRunningTaskException(cex);
          setProgress(100);
          return null;
        } else {
          setLongRunningTaskStatus(GemBundles.Tasks, "check_certSignRequestStatus.checked_none", null);
          setProgress(50);
        }
      }  
    } 
    
    setLongRunningTaskStatus(GemBundles.Tasks, "create_certSignRequest.creating", null);
    
    // Progress reaches 50 only after a successful status check; without the check it goes from 10
    // straight to 100. The PUT response, read as a String, is the CSR file path, and null means
    // creation failed.
    String csrPath = ServiceManager.put(this.csrqServiceURL, 
        this.certSignRequestsBean.serialize(), String.class);
    if(csrPath == null) {
      InternalException cex = new InternalException(GemBundles.Tasks,
          "create_certSignRequest.create_failed");
      log.throwError(CLASSNAME, METHOD, cex);
    } else {
      setLongRunningTaskStatus(GemBundles.Tasks, "create_certSignRequest.created", null);
      ServicesRPC.setCertSignReqFilePath(csrPath);
      
      // copy CSRQ file from source hmc to current hmc
      if(this.needCopyCert) {
        ESSNIUtils.copyFilesHmc(csrPath, this.sourceHmc);
      }
    }
    
    setProgress(100);
    return null;
  }
  
}
