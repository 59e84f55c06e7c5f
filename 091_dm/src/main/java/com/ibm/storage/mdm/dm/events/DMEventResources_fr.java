/*
 * Supplies French texts for the event message IDs, picked by ResourceBundle.getBundle for a French
 * locale, with the base bundle as parent. The IDs absent here, HWN030007I, HWN030008E and
 * HWN021543I, resolve to the English text through that parent.
 */
package com.ibm.storage.mdm.dm.events;

import java.util.ListResourceBundle;

/**
 * Named with the _fr suffix so the candidate-bundle search for a French locale finds it before
 * falling back to the base class.
 */
public class DMEventResources_fr extends ListResourceBundle {

    private final static Object[][] CONTENTS = {
            {"HWN021002I", "L''interface {0} de l''unit\u201a de stockage est d\u201aconnect\u201ae."}, //$NON-NLS-1$
            {"HWN021003I", "L''interface {0} de l''unit\u201a de stockage est connect\u201ae"}, //$NON-NLS-1$
            {"HWN021004I", "L''interface SAN Manager \u2026 {0} est d\u201aconnect\u201ae"}, //$NON-NLS-1$
            {"HWN021005I", "L''interface SAN Manager \u2026 {0} est connect\u201ae"}, //$NON-NLS-1$
            {"HWN021006I", "Un nouveau CIMOM {0} a \u201at\u201a reconnu."}, //$NON-NLS-1$
            {"HWN021007I", "Un nouveau syst\u0160me de stockage {0} a \u201at\u201a reconnu."}, //$NON-NLS-1$
            {"HWN021008I", "Le syst\u0160me de stockage {0} n''est pas disponible."}, //$NON-NLS-1$
            {"HWN021009I", "Le CIMOM {0} n''est pas disponible."}, //$NON-NLS-1$
            {"HWN021010I", "Aucun attribut SLP Espace de nom n''est fourni par le CIMOM {0}:{1}."}, //$NON-NLS-1$
            {"HWN021011I", "Le CIMOM {0}:{1} ne prend pas en charge l''\u201anum\u201aration des espaces de nom."}, //$NON-NLS-1$
            {"HWN021012I", "Aucune unit\u201a de stockage n''a \u201at\u201a trouv\u201ae sur le CIMOM {0}:{1}."}, //$NON-NLS-1$
            {"HWN021013I", "Classe CIM {0} absente"}, //$NON-NLS-1$
            {"HWN021014I", "Instance CIM {0} absente"}, //$NON-NLS-1$
            {"HWN021015I", "Attribut CIM {0}:{1} absent."}, //$NON-NLS-1$

            {"HWN021018I", "Le nouveau CIMOM {0} n''est pas utilis\u201a pour l''unit\u201a de stockage {1}, d\u201aj\u2026 g\u201ar\u201ae par le CIMOM {2}."}, //$NON-NLS-1$

            {"HWN030000E", "Le CIMOM {0} ne peut pas \u02c6tre atteint depuis le serveur."}, //$NON-NLS-1$
            {"HWN030001W", "Le d\u201alai d''interrogation du CIMOM {0} a expir\u201a apr\u0160s {1}({2}) secondes (COP : {3})."}, //$NON-NLS-1$
            {"HWN030002I", "La reconnaissance des unit\u201as de stockage est termin\u201ae pour le sous-r\u201aseau local (temps \u201acoul\u201a : {1} s)."}, //$NON-NLS-1$
            {"HWN030003I", "La reconnaissance des unit\u201as de stockage est termin\u201ae pour le DA {0} (temps \u201acoul\u201a : {1} s)."}, //$NON-NLS-1$
            {"HWN030004E", "La reconnaissance des unit\u201as de stockage a \u201achou\u201a {0}."}, //$NON-NLS-1$
            {"HWN030005I", "La synchronisation des unit\u201as de stockage avec le co-server DM est termin\u201ae. Ajout : {0} Suppression : {1}."}, //$NON-NLS-1$
            {"HWN030006I", "Le d\u201alai de synchronisation des unit\u201as de stockage avec le co-server DM est d\u201apass\u201a."}, //$NON-NLS-1$
            {"HWN130000E", "Le CIMOM {0} ne peut pas \u02c6tre atteint depuis le co-server."}, //$NON-NLS-1$

            {"HWN030010E", "L''ID utilisateur {0} ou le mot de passe ****** est incorrect pour le serveur du CIMOM {1}."}, //$NON-NLS-1$
            {"HWN130010E", "L''ID utilisateur {0} ou le mot de passe ****** est incorrect pour le co-server du CIMOM {1}."}, //$NON-NLS-1$

            {"HWN060001I", "L''ID co-server {0} a \u201at\u201a atteint."}, //$NON-NLS-1$
            {"HWN060000E", "L''ID co-server {0} n''a pas pu \u02c6tre atteint."}, //$NON-NLS-1$
            {"HWN060002W", "Le d\u201alai de collecte du stock a expir\u201a pour {0} apr\u0160s {1} ({2}) secondes."}, //$NON-NLS-1$
            {"HWN060003I", "Collecte du stock termin\u201ae pour {0}."}, //$NON-NLS-1$
            {"HWN060004I", "La collecte du stock a renvoy\u201a l''erreur {0}."}, //$NON-NLS-1$

            {"HWN160050I", "L''indication CIM {0} a \u201at\u201a re\u2021ue."}, //$NON-NLS-1$
            
            {"HWN021016E", "Une erreur SLP s''est produite. {0}"}, //$NON-NLS-1$
    		{"HWN021201I", "Un {0} a \u201at\u201a re\u2021u du CIMOM {1} (espace de nom {2}, port {3}), avec l''estampille {4}. Re\u2021u pour {5}, affectant l''EJB {6} de type {7}."}, //$NON-NLS-1$
    		{"HWN021202I", "Une indication CIM de type {0} a \u201at\u201a re\u2021ue du CIMOM {1} dans l''espace de nom du CIM {2}, via le port d''indication local {3}. Heure de l''indication : {4}. Identificateur de l''indication : {5}."} //$NON-NLS-1$
    };

    /**
     * Returns the shared static table on each call; the superclass builds its key map from it
     * once.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }

}
