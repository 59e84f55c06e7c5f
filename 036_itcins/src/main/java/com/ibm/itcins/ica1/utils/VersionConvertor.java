package com.ibm.itcins.ica1.utils;

/**
 * Writes a version given as VRMF parts (version, release, modification, fix) in a layout such as
 * {"V.R", "M", "F"}: each layout part names the VRMF letters it joins with dots, and the parts are
 * joined with dots too, so {"5","2","0","1"} gives "5.2.0.1".
 */
public class VersionConvertor {

    private static final String LETTERS = "VRMF";
    private final String[] layout;

    public VersionConvertor(String[] layout) {
        this.layout = layout;
    }

    public String formatVRMF(String[] vrmf) {
        if (vrmf == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < layout.length; i++) {
            String[] letters = layout[i].split("\\.");
            StringBuilder part = new StringBuilder();
            for (int j = 0; j < letters.length; j++) {
                int idx = LETTERS.indexOf(letters[j].trim());
                String v = idx >= 0 && idx < vrmf.length && vrmf[idx] != null ? vrmf[idx].trim() : "0";
                if (part.length() > 0) {
                    part.append('.');
                }
                part.append(v.length() == 0 ? "0" : v);
            }
            if (sb.length() > 0) {
                sb.append('.');
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
