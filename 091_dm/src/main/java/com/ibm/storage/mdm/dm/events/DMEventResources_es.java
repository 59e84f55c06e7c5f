/*
 * Supplies Spanish texts for the event message IDs, picked by ResourceBundle.getBundle for a
 * Spanish locale. Its parent is the base bundle, so the three IDs absent here, HWN030007I,
 * HWN030008E and HWN021543I, still resolve, but to the English text. Keys must match the base
 * table exactly, since a key spelled differently here is never asked for and the real key then
 * falls back to English.
 */
package com.ibm.storage.mdm.dm.events;

import java.util.ListResourceBundle;

/**
 * The _es suffix on the base name is what ties this class to the Spanish language during the
 * candidate-bundle search; renaming the class breaks that match.
 */
public class DMEventResources_es extends ListResourceBundle {

    private final static Object[][] CONTENTS = {
            {"HWN021002I", "La interfaz del dispositivo de almacenamiento {0} est\u00e1 fuera de l\u00ednea."}, //$NON-NLS-1$
            {"HWN021003I", "La interfaz del dispositivo de almacenamiento {0} est\u00e1 en l\u00ednea"}, //$NON-NLS-1$
            {"HWN021004I", "La interfaz de SAN Manager en {0} est\u00e1 fuera de l\u00ednea"}, //$NON-NLS-1$
            {"HWN021005I", "La interfaz de SAN Manager en {0} est\u00e1 en l\u00ednea"}, //$NON-NLS-1$
            {"HWN021006I", "Se ha descubierto un nuevo CIMOM {0}."}, //$NON-NLS-1$
            {"HWN021007I", "Se ha descubierto un nuevo sistema de almacenamiento {0}."}, //$NON-NLS-1$
            {"HWN021008I", "El sistema de almacenamiento {0} no est\u00e1 disponible."}, //$NON-NLS-1$
            {"HWN021009I", "El CIMOM {0} no est\u00e1 disponible."}, //$NON-NLS-1$
            {"HWN021010I", "El CIMOM {0}:{1} no ha especificado ning\u00fan atributo de SLP de espacio de nombres."}, //$NON-NLS-1$
            {"HWN021011I", "El CIMOM {0}:{1} no da soporte a la enumeraci\u00f3n de espacios de nombres."}, //$NON-NLS-1$
            {"HWN021012I", "No se han encontrado dispositivos de almacenamiento en el CIMOM {0}:{1}."}, //$NON-NLS-1$
            {"HWN021013I", "Falta la Clase_CIM {0}"}, //$NON-NLS-1$
            {"HWN021014I", "Falta la Instancia_CIM {0}"}, //$NON-NLS-1$
            {"HWN021015I", "Falta el Atributo_CIM {0}:{1}."}, //$NON-NLS-1$

            {"HWN021018I", "No se tiene en cuenta el nuevo CIMOM {0} para el dispositivo de almacenamiento {1}, que ya gestiona el CIMOM {2}."}, //$NON-NLS-1$

            {"HWN030000E", "No se puede acceder al CIMOM {0} desde el servidor."}, //$NON-NLS-1$
            {"HWN030001W", "La solicitud al CIMOM {0} ha agotado el tiempo de espera despu\u00e9s de {1}({2}) segundos (COP: {3})."}, //$NON-NLS-1$
            {"HWN030002I", "Ha finalizado el descubrimiento de los dispositivos de almacenamiento para la subred local (tiempo transcurrido: {1} segundos)."}, //$NON-NLS-1$
            {"HWN030003I", "Ha finalizado el descubrimiento de los dispositivos de almacenamiento para DA {0} (tiempo transcurrido: {1} segundos)."}, //$NON-NLS-1$
            {"HWN030004E", "El descubrimiento de los dispositivos de almacenamiento no se ha realizado correctamente {0}."}, //$NON-NLS-1$
            {"HWN030005I", "Se ha realizado la sincronizaci\u00f3n de los dispositivos de almacenamiento con el coservidor de DM. A\u00f1adir: {0} Suprimir: {1}."}, //$NON-NLS-1$
            {"HWN030006I", "La sincronizaci\u00f3n de los dispositivos de almacenamiento con el coservidor de DM ha agotado del tiempo de espera."}, //$NON-NLS-1$
            {"HWN130000E", "No se puede acceder al CIMOM {0} desde el coservidor. "}, //$NON-NLS-1$

            {"HWN030010E", "El ID de usuario {0} o la contrase\u00f1a ****** son incorrectos para el servidor en el CIMOM {1}."}, //$NON-NLS-1$
            {"HWN130010E", "El ID de usuario {0} o la contrase\u00f1a: ****** son incorrectos para el coservidor en el CIMOM {1}."}, //$NON-NLS-1$

            {"HWN060001I", "Se ha accedido al ID de coservidor {0}."}, //$NON-NLS-1$
            {"HWN060000E", "No se ha podido acceder al ID de coservidor {0}."}, //$NON-NLS-1$
            {"HWN060002W", "La recopilaci\u00f3n de inventario ha agotado el tiempo de espera para {0} despu\u00e9s de {1} ({2}) segundos."}, //$NON-NLS-1$
            {"HWN060003I", "La recopilaci\u00f3n de inventario ha finalizado para {0}."}, //$NON-NLS-1$
            {"HWN060004I", "La recopilaci\u00f3n de inventario ha devuelto el error {0}."}, //$NON-NLS-1$

            {"HWN160050I", "Se ha recibido la indicaci\u00f3n de CIM {0}."}, //$NON-NLS-1$

            {"HWN021016E", "Se ha producido un error de SLP. {0}"}, //$NON-NLS-1$
    		{"HWN021201I", "Se ha recibido una {0} desde el CIMOM {1} (espacio de nombres {2}, puerto {3}) con la indicaci\u00f3n de la hora {4}. Se ha recibido para {5}, afectando al EJB {6} del tipo {7}. "}, //$NON-NLS-1$
    		{"HWN021202I", "Se ha recibido una indicaci\u00f3n de CIM del tipo {0} desde el CIMOM {1} en el espacio de nombres de CIM {2} a trav\u00e9s del puerto de indicaci\u00f3n local {3}. La hora de la indicaci\u00f3n era {4}. El identificador de la indicaci\u00f3n era {5}."} //$NON-NLS-1$
    };

    /**
     * Hands the superclass this static table; any key not in it is answered by the parent base
     * bundle.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }

}
