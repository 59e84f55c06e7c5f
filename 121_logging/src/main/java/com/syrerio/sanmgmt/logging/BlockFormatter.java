package com.syrerio.sanmgmt.logging;

/**
 * Lays text out in columns of fixed widths: each column is padded to its width, and a text longer
 * than its column is wrapped (at a blank where there is one) onto further lines. Every line ends
 * with a newline.
 */
public class BlockFormatter {

    public String format(String[] columns, int[] widths) {
        String[] rest = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            rest[i] = (columns[i] == null) ? "" : columns[i];
        }
        StringBuffer out = new StringBuffer();
        boolean more = true;
        while (more) {
            more = false;
            StringBuffer line = new StringBuffer();
            for (int i = 0; i < rest.length; i++) {
                int width = (i < widths.length) ? widths[i] : rest[i].length();
                String piece = rest[i];
                if (piece.length() > width) {
                    int cut = piece.lastIndexOf(' ', width);
                    if (cut <= 0) cut = width;
                    piece = rest[i].substring(0, cut);
                    rest[i] = rest[i].substring(cut).trim();
                    more = more || rest[i].length() > 0;
                } else {
                    rest[i] = "";
                }
                line.append(piece);
                if (i < rest.length - 1) {
                    for (int p = piece.length(); p < width; p++) line.append(' ');
                }
            }
            out.append(line.toString().replaceAll("\\s+$", "")).append('\n');
        }
        return out.toString();
    }
}
