package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQuerySecurityModeResult;

/**
 * Implementation of the API interface
 * {@link com.ibm.storage.ess.ni.application.results.NIQuerySecurityModeResult}.
 * 
 */
public class NIQuerySecurityModeResultImpl extends NIResultImpl implements NIQuerySecurityModeResult {
	private static final long serialVersionUID = 1L;

    private int dsguiMode, essniMode, dscimMode, dswuiMode;
    /**
     * Stays -1 unless a constructor that takes hmcID is used. The six-argument constructor leaves
     * it -1 and isEnabled1750 false.
     */
    private int hmcID = -1;
    private boolean isEnabled1750=false;

    /**
     * Creates a new instance of
     * {@link com.ibm.storage.ess.ni.results.NIQuerySecurityModeResultImpl}.
     * 
     * @param hmcID
     * @param success
     * @param errorcode
     */
    public NIQuerySecurityModeResultImpl(int hmcID, boolean success, long errorcode)
    {
        // All four modes are set to 0 before the HMC id is applied.
        this(success, errorcode, 0, 0, 0, 0);
        this.hmcID = hmcID;
    }


    /**
     * Creates a new instance of
     * {@link com.ibm.storage.ess.ni.results.NIQuerySecurityModeResultImpl}.
     * 
     * @param success
     * @param errorcode
     * @param dsguiMode
     * @param essniMode
     * @param dscimMode
     * @param dswuiMode
     */
    public NIQuerySecurityModeResultImpl(boolean success,
                        long errorcode,
                        int dsguiMode,
                        int essniMode,
                        int dscimMode,
                        int dswuiMode)
    {
        super(success, errorcode);
        this.dsguiMode = dsguiMode;
        this.essniMode = essniMode;
        this.dscimMode = dscimMode;
        this.dswuiMode = dswuiMode;
    }


  /**
   * Creates a new instance of
   * {@link com.ibm.storage.ess.ni.results.NIQuerySecurityModeResultImpl}.
   * 
   * @param hmcID
   * @param success
   * @param errorcode
   * @param dsguiMode
   * @param essniMode
   * @param dscimMode
   * @param dswuiMode
   * @param isEnabled1750
   */
  public NIQuerySecurityModeResultImpl(int hmcID,
                      boolean success,
                      long errorcode,
                      int dsguiMode,
                      int essniMode,
                      int dscimMode,
                      int dswuiMode,
                      boolean isEnabled1750)
  {
      super(success, errorcode);
      this.hmcID = hmcID;
      this.dsguiMode = dsguiMode;
      this.essniMode = essniMode;
      this.dscimMode = dscimMode;
      this.dswuiMode = dswuiMode;
      this.isEnabled1750 = isEnabled1750;
  }

    /**
     * {@inheritDoc}.
     */
    public int getDscimMode()
    {
        return dscimMode;
    }

    /**
     * {@inheritDoc}.
     */
    public int getDsguiMode()
    {
        return dsguiMode;
    }

    /**
     * {@inheritDoc}.
     */
    public int getDswuiMode()
    {
        return dswuiMode;
    }

    /**
     * {@inheritDoc}.
     */
    public int getEssniMode()
    {
        return essniMode;
    }

    /**
     * {@inheritDoc}.
     */
    public int getSecurityMode(int component)
    {
		// The component numbers do not follow the field order: 1 is dsgui, 2 is dscim, 3 is essni
		// and 4 is dswui.
		switch(component){
			case 1:
				return getDsguiMode();
			case 2:
				return getDscimMode();
			case 3:
				return getEssniMode();
			case 4:
				return getDswuiMode();
			// An unknown component returns 0, the same value the hmcID-only constructor gives
			// every mode.
			default:
				return 0;

		}

    }


	public int getHMC() {
		return hmcID;
	}


	public boolean is1750Enabled() {
		return isEnabled1750;
	}

}
