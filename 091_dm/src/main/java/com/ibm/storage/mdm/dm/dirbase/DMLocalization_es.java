/*
 * Provides Spanish labels as the _es locale variant of DMLocalization, which the standard
 * ResourceBundle lookup picks for Spanish locales and chains to the root bundle as its parent.
 * Most keys use the class prefixes IBMTSESS_, IBMTSSVC_ and LSISSI_ rather than the CIM_ prefixes
 * found in the root table. The MDM., STC_, mof., mo. and WAS. keys match the root table one for
 * one. A key found only in the root bundle, such as CIM_Cluster.TimeZone, is answered by the
 * parent and therefore shows in English.
 */
package com.ibm.storage.mdm.dm.dirbase;

import java.util.ListResourceBundle;

/**
 * Only the table differs from the root class; lookup, key enumeration and parent fallback are
 * inherited from ListResourceBundle.
 */
public class DMLocalization_es extends ListResourceBundle
{
    /**
     * Accented letters are written as Unicode escape sequences, which Java turns into the
     * characters when it reads the source, so these strings do not depend on the file's encoding.
     * A repeated key, as with the OtherIdentifyingInfo:SubnetMask rows, is put into the lookup map
     * again, and the later row replaces the earlier one. The repeats carry identical text, so the
     * result is the same either way.
     */
    private static final Object[][] contents = new Object[][]{
        {"MDM.VPD", "Informaci\u00f3n vital del producto"},
        {"MDM.CIM_Namespace", "Espacio de nombres de CIMOM"},
        {"MDM.CIM_ServiceName", "Nombre de servicio de CIMOM"},
        {"MDM.CIM_RemoteServiceAccessPoint", "Punto de acceso remoto"},
        {"MDM.DMType", "Tipo"},
        {"MDM.DMTypeString", "Nombre de tipo"},

        {"IBMTSESS_StorageSystem.codelevel", "Nivel de c\u00f3digo"},
        {"IBMTSESS_StorageSystem.Model", "Modelo"},
        {"IBMTSESS_StorageSystem.ElementName", "Apodo"},
        {"IBMTSESS_StorageSystem.Name", "N\u00famero de serie"},

        {"IBMTSESS_Product.Version", "Versi\u00f3n"},
        {"IBMTSESS_Product.Vendor", "Fabricante"},
        {"IBMTSESS_Product.identifyingNumber", "N\u00famero de serie"},

        {"IBMTSESS_RemoteServiceAccessPoint.SystemName", "N\u00famero de serie"},
        {"IBMTSESS_RemoteServiceAccessPoint.AccessInfo", "URL de acceso"},

        {"IBMTSESS_StorageSystem.OtherIdentifyingInfo:IP", "Direcci\u00f3n IP"},

        {"IBMTSSVC_RemoteServiceAccessPoint.AccessInfo", "URL de acceso"},

        {"IBMTSSVC_Cluster.ElementName", "Apodo"},
        {"IBMTSSVC_Cluster.Name:IP", "IP de cl\u00faster"},
        {"IBMTSSVC_Cluster.Name:ID", "ID de cl\u00faster"},
        {"IBMTSSVC_Cluster.TimeZone", "Huso horario"},
        {"IBMTSSVC_Cluster.RequiredMemory", "Memoria necesaria"},
        {"IBMTSSVC_Cluster.CodeLevel", "Nivel de c\u00f3digo"},
        {"IBMTSSVC_Cluster.FcPortSpeed", "Velocidad del puerto FC"},
        {"IBMTSSVC_Cluster.SNMPSetting", "Valor de SNMP"},
        {"IBMTSSVC_Cluster.SNMPCommunity", "Comunidad SNMP"},
        {"IBMTSSVC_Cluster.SNMPServerIP", "IP de servidor SNMP"},
        {"IBMTSSVC_Cluster.EmailSetting", "Valor de correo electr\u00f3nico"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:SubnetMask", "M\u00e1scara de subred"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:DefaultGateway", "Pasarela predeterminada"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:ServiceIP", "IP de servicio"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:SubnetMask", "M\u00e1scara de subred"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:DefaultGateway", "Pasarela predeterminada"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:ServiceIP", "IP de servicio"},
        {"IBMTSSVC_Cluster.OtherIdentifyingInfo:SubnetMask", "M\u00e1scara de subred"},
        {"IBMTSSVC_Cluster.Name", "Nombre de cl\u00faster"},
        {"IBMTSSVC_Cluster.BackendstorageCapacity", "Capacidad de almacenamiento de proceso de fondo"},
        {"IBMTSSVC_Cluster.PoolCapacity", "Capacidad de agrupaci\u00f3n"},
        {"IBMTSSVC_Cluster.AllocatedCapacity", "Capacidad asignada"},
        {"IBMTSSVC_Cluster.AvailableCapacity", "Capacidad disponible"},

        {"IBMTSSVC_RemoteCluster.PartnershipStatus", "Estado del socio"},
        {"IBMTSSVC_RemoteCluster.PartnershipBandwidth", "Ancho de banda del socio"},

        {"LSISSI_StorageSystem.ElementName", "Apodo"},
        {"LSISSI_StorageSystem.NVSRAMVersion", "Versi\u00f3n de NVS"},
        {"LSISSI_StorageSystem.Name", "ID"},

        {"LSISSI_RemoteServiceAccessPoint.SystemName", "ID"},
        {"LSISSI_RemoteServiceAccessPoint.AccessInfo", "URL de acceso"},

        {"LSISSI_Chassis.ElementName", "Nombre"},
        {"LSISSI_Chassis.Tag", "ID"},
        {"LSISSI_Chassis.Model", "Modelo"},
        {"LSISSI_Chassis.Manufacturer", "Fabricante"},
        {"LSISSI_Chassis.SerialNumber", "N\u00famero de serie"},
        {"LSISSI_ComputerSystemSoftwareElement.VersionString", "Versi\u00f3n de Storage Manager"},
        {"LSISSI_StorageProduct.SKUNumber", "N\u00famero de serie"},
        {"LSISSI_StorageProduct.Vendor", "Proveedor"},
        {"LSISSI_StorageSystem.ProductID", "Modelo"},
        {"STC_Cluster.ClusterId", "ID de cl\u00faster"},
        {"STC_Cluster.Caption", "Apodo"},

        {"STC_MasterService.CurrentVersion", "Versi\u00f3n de software"},

        {"STC_Cluster.ConfiguredNumberOfNodes", "N\u00famero de servidores"},

        {"STC_RemoteServiceAccessPoint.AccessInfo", "Informaci\u00f3n de acceso"},

        {"STC_Container.counter", "N\u00famero de cat\u00e1logos de archivos"},
        {"STC_StoragePool.counter", "N\u00famero de agrupaciones de almacenamiento"},
        {"STC_Volume.counter", "N\u00famero de vol\u00famenes"},
        {"STC_AvailableLUNs.counter", "N\u00famero de LUN"},

        {"STC_ComputerSystem.counter", "N\u00famero de motores"},

        {"STC_Custom.ActivePolicyName", "Nombre de pol\u00edtica activa"},
        {"STC_Custom.TotalCapacity", "Capacidad total"},
        {"STC_Custom.FreeSpace", "Espacio libre"},

        {"mof.name", "Dispositivos de almacenamiento"},
        {"mo.0", "Otros"},
        {"mo.1", "ESS"},
        {"mo.2", "SANVC"},
        {"mo.3", "FastT"},

        {"WAS.SRTWND.TITLE", "Iniciando IBM WebSphere Application Server.... \u00a1NO CERRAR!"}

    };

    /**
     * Returns this class's own static array. The parent's entries are not merged into it;
     * ResourceBundle consults them only when a key is missing here.
     */
    public Object[][] getContents()
    {
        // The IBMTSESS_, IBMTSSVC_ and LSISSI_ keys have no entry in the root bundle, so a lookup
        // of those keys under a locale that does not resolve to a variant like this one throws
        // MissingResourceException.
        return contents;
    }
}
