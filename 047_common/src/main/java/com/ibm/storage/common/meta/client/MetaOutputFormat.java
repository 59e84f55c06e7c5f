package com.ibm.storage.common.meta.client;

/**
 * How listings are printed: as a table or as delimited lines, with or without header and banner,
 * paged after a number of rows, in the default or the long (verbose) form.
 */
public class MetaOutputFormat implements Cloneable {

    public static final String FORMAT_DEFAULT = "default";
    public static final String FORMAT_DELIM = "delim";

    private String m_formatType = FORMAT_DEFAULT;
    private String m_delimiter = ",";
    private boolean m_header = true;
    private boolean m_banner = true;
    private boolean m_verbose = false;
    private int m_pagerRows = 0;
    private int m_depth = 0;

    public String getFormatType() {
        return m_formatType;
    }

    public void setFormatType(String formatType) {
        m_formatType = formatType;
    }

    public String getDelimiter() {
        return m_delimiter;
    }

    public void setDelimiter(String delimiter) {
        m_delimiter = delimiter;
    }

    public boolean printHeader() {
        return m_header;
    }

    public void setHeader(boolean header) {
        m_header = header;
    }

    public boolean showBanner() {
        return m_banner;
    }

    public void setBanner(boolean banner) {
        m_banner = banner;
    }

    public boolean getVerbose() {
        return m_verbose;
    }

    public void setVerbose(boolean verbose) {
        m_verbose = verbose;
    }

    /**
     * Rows printed before the pager waits for the user; 0 for no paging.
     */
    public int getPagerRows() {
        return m_pagerRows;
    }

    public void setPagerRows(int pagerRows) {
        m_pagerRows = pagerRows;
    }

    public boolean isPaging() {
        return m_pagerRows > 0;
    }

    public int getDepth() {
        return m_depth;
    }

    public void setDepth(int depth) {
        m_depth = depth;
    }

    public MetaOutputFormat copy() {
        try {
            return (MetaOutputFormat) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
