/*
 * Declares string constants for reaching a local HTTPS service: base URLs for two task areas and
 * the resource names used with them.
 */
package com.ibm.storage.ess.ni.constants;

public interface NISVCAPIUrlConstants {
    /**
     * HMC_BASE and SFI_BASE spell out the host and port again as literals instead of joining HOST
     * and PORT, so editing those two constants alone does not change the base URLs.
     */
    String HOST = "https://localhost";
    String PORT = "13443";
    String HMC_BASE ="https://localhost:13443/svcapi/svctasks/hmc/";

    /**
     * This URL differs from HMC_BASE only in its final path segment.
     */
    String SFI_BASE ="https://localhost:13443/svcapi/svctasks/sfi/";

    String SVC_HMC_CALL_HOME_NAME = "EServiceAgent";


    String SVC_CUSTOMER_INFORMATION_NAME = "CustomerInfo";
    String SVC_RSC_CONFIG_NAME = "RscConfiguration";
    String SVC_RSC_ACCESS_CODE_NAME = "RscAccessCode";
    String SVC_RSC_PROXY_NAME = "RscProxy";
    String SVC_RSC_LOG_NAME = "RscLog";
    String SVC_AOS_NAME = "AosAgent";

    String SVC_LAN_SETTING_PRE="net";

    String SVC_LAN_SETTING_NETWORK_NAME = "Network";
    String SVC_LAN_SETTING_DNS_NAME = "DNS";
    String SVC_LAN_SETTING_ROUTE_NAME = "Route";
    String SVC_LAN_SETTING_DEVICE_NAME = "Device";

    String SVC_LAN_SETTING_HMCINFO_NAME = "HMCInfo";

    String SVC_LAN_SESTTING_GATEWAYIP_NAME = "GatewayIP";

    String SVC_CALL_HOME_PROXY_NAME = "CallHomeProxy";

    String  SVC_CERTIFICATE_SELF_SIGNED ="SelfSignedCertificate";

    String SVC_HMC_CERTIFICATE="HMCCertificate";

    String SVC_CERTIFICATE_IMPORT ="SignedCertificate";

    String SVC_CONTROL_SWITCHES ="ControlSwitch";

    String LPAR_BASE = "";

    String SVC_API_METHOD_DELETE = "delete";

}
