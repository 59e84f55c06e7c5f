/*
 * Provides French labels as the _fr locale variant of DMLocalization, which the standard
 * ResourceBundle lookup chains to that root bundle as its parent. Its key set is the same as the
 * Spanish variant's: IBMTSESS_, IBMTSSVC_ and LSISSI_ class prefixes alongside the shared MDM.,
 * STC_, mof., mo. and WAS. keys. Any key absent here falls back to the parent's English text, and
 * a key absent from both makes getString throw MissingResourceException.
 */
package com.ibm.storage.mdm.dm.dirbase;

import java.util.ListResourceBundle;

/**
 * Only the data differs from the other bundle classes; lookup, key enumeration and parent fallback
 * are inherited from ListResourceBundle.
 */
public class DMLocalization_fr extends ListResourceBundle
{
    /**
     * Unlike the Spanish table, accented text here is typed straight into the literals rather than
     * written as escape sequences. What these strings hold therefore depends on the character
     * encoding used to read this source file. The repeated OtherIdentifyingInfo rows carry the
     * same text each time, so whichever row the map keeps gives the same label.
     */
    private static final Object[][] contents = new Object[][]{
        {"MDM.VPD", "Informations produit"},
        {"MDM.CIM_Namespace", "Espace de nom CIMOM"},
        {"MDM.CIM_ServiceName", "Nom de service CIMOM"},
        {"MDM.CIM_RemoteServiceAccessPoint", "Point d'accŠs distant"},
        {"MDM.DMType", "Type"},
        {"MDM.DMTypeString", "Nom du type"},

        {"IBMTSESS_StorageSystem.codelevel", "Niveau du code"},
        {"IBMTSESS_StorageSystem.Model", "ModŠle"},
        {"IBMTSESS_StorageSystem.ElementName", "Pseudonyme"},
        {"IBMTSESS_StorageSystem.Name", "Num‚ro de s‚rie"},

        {"IBMTSESS_Product.Version", "Version"},
        {"IBMTSESS_Product.Vendor", "Fabricant"},
        {"IBMTSESS_Product.identifyingNumber", "Num‚ro de s‚rie"},

        {"IBMTSESS_RemoteServiceAccessPoint.SystemName", "Num‚ro de s‚rie"},
        {"IBMTSESS_RemoteServiceAccessPoint.AccessInfo", "URL d'accŠs"},

        {"IBMTSESS_StorageSystem.OtherIdentifyingInfo:IP", "Adresse IP"},

        {"IBMTSSVC_RemoteServiceAccessPoint.AccessInfo", "URL d'accŠs"},

        {"IBMTSSVC_Cluster.ElementName", "Pseudonyme"},
        {"IBMTSSVC_Cluster.Name:IP", "IP du cluster"},
        {"IBMTSSVC_Cluster.Name:ID", "ID cluster"},
        {"IBMTSSVC_Cluster.TimeZone", "Fuseau horaire"},
        {"IBMTSSVC_Cluster.RequiredMemory", "M‚moire requise"},
        {"IBMTSSVC_Cluster.CodeLevel", "Niveau du code"},
        {"IBMTSSVC_Cluster.FcPortSpeed", "Vitesse du port FC"},
        {"IBMTSSVC_Cluster.SNMPSetting", "Configuration SNMP"},
        {"IBMTSSVC_Cluster.SNMPCommunity", "Communaut‚ SNMP"},
        {"IBMTSSVC_Cluster.SNMPServerIP", "IP du serveur SNMP"},
        {"IBMTSSVC_Cluster.EmailSetting", "Configuration e-mail"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:SubnetMask", "Masque de sous-r‚seau"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:DefaultGateway", "Passerelle par d‚faut"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:ServiceIP", "IP du service"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:SubnetMask", "Masque de sous-r‚seau"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:DefaultGateway", "Passerelle par d‚faut"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:ServiceIP", "IP du service"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:SubnetMask", "Masque de sous-r‚seau"},
        {"IBMTSSVC_Cluster.Name", "Nom du cluster"},
        {"IBMTSSVC_Cluster.BackendstorageCapacity", "Capacit‚ de stockage d'extr‚mit‚"},
        {"IBMTSSVC_Cluster.PoolCapacity", "Capacit‚ du pool"},
        {"IBMTSSVC_Cluster.AllocatedCapacity", "Capacit‚ allou‚e"},
        {"IBMTSSVC_Cluster.AvailableCapacity", "Capacit‚ disponible"},

        {"IBMTSSVC_RemoteCluster.PartnershipStatus", "Etat partenariat"},
        {"IBMTSSVC_RemoteCluster.PartnershipBandwidth", "Largeur de bande partenariat"},

        {"LSISSI_StorageSystem.ElementName", "Pseudonyme"},
        {"LSISSI_StorageSystem.NVSRAMVersion", "Version du NVS"},
        {"LSISSI_StorageSystem.Name", "ID"},

        {"LSISSI_RemoteServiceAccessPoint.SystemName", "ID"},
        {"LSISSI_RemoteServiceAccessPoint.AccessInfo", "URL d'accŠs"},

        {"LSISSI_Chassis.ElementName", "Nom"},
        {"LSISSI_Chassis.Tag", "ID"},
        {"LSISSI_Chassis.Model", "ModŠle"},
        {"LSISSI_Chassis.Manufacturer", "Fabricant"},
        {"LSISSI_Chassis.SerialNumber", "Num‚ro de s‚rie"},
        {"LSISSI_ComputerSystemSoftwareElement.VersionString", "Version de Storage Manager"},
        {"LSISSI_StorageProduct.SKUNumber", "Num‚ro de s‚rie"},
        {"LSISSI_StorageProduct.Vendor", "Fournisseur"},
        {"LSISSI_StorageSystem.ProductID", "ModŠle"},

        {"STC_Cluster.ClusterId", "ID cluster"},
        {"STC_Cluster.Caption", "Pseudonyme"},

        {"STC_MasterService.CurrentVersion", "Version du logiciel"},

        {"STC_Cluster.ConfiguredNumberOfNodes", "Nombre de serveurs"},

        {"STC_RemoteServiceAccessPoint.AccessInfo", "Informations sur l'accŠs"},

        {"STC_Container.counter", "Nombre d'ensembles fichiers"},
        {"STC_StoragePool.counter", "Nombre de pools de stockage"},
        {"STC_Volume.counter", "Nombre de volumes"},
        {"STC_AvailableLUNs.counter", "Nombre de num‚ros d'unit‚s logiques"},
        {"STC_ComputerSystem.counter", "Nombre de moteurs"},

        {"STC_Custom.ActivePolicyName", "Nom de la politique active"},
        {"STC_Custom.TotalCapacity", "Capacit‚ totale"},
        {"STC_Custom.FreeSpace", "Espace disponible"},

        {"mof.name", "Unit‚s de stockage"},
        {"mo.0", "Autre"},
        {"mo.1", "ESS"},
        {"mo.2", "SANVC"},
        {"mo.3", "FastT"},

        {"WAS.SRTWND.TITLE", "D‚marrage du serveur d'applications IBM WebSphere.... NE PAS FERMER !"}

    };

    /**
     * Returns the static table itself, not a copy. ListResourceBundle reads it once per bundle
     * instance into a map, so each repeated key ends up with a single entry and later edits to the
     * array go unseen.
     */
    public Object[][] getContents()
    {
        // The rows for mo.1 to mo.3 carry the same text as the root bundle. They change nothing in
        // French, but they mean those lookups are answered here instead of falling through to the
        // parent.
        return contents;
    }
}
