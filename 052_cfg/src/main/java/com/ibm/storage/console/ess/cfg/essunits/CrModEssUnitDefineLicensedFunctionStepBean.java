/*
 * Holds the values gathered by the licensed-function step of the create/modify wizard: a
 * NumberEssImagesModel reference, a flag saying whether the user was prompted for the step, and
 * ten Long values. The Long values come in five pairs (FLC, Oel, PAV, RMC, RMzOS), each with a 1
 * and a 2. Every getter returns its field as stored, and every setter stores its argument
 * unchanged with no range or null check, so callers own any validation. The Long fields start at
 * zero and the prompt flag starts at false.
 */
package com.ibm.storage.console.ess.cfg.essunits;

public class CrModEssUnitDefineLicensedFunctionStepBean {

    private NumberEssImagesModel numberEssImagesModel;
    private boolean promptStatus = false;
    
    /**
     * Each value starts at zero rather than null, so a getter returns a usable number even if its
     * setter was never called; passing null to a setter removes that guarantee.
     */
    private Long valueFLC1 = new Long(0);
    private Long valueFLC2 = new Long(0);
    private Long valueOel1 = new Long(0);
    private Long valueOel2 = new Long(0);
    private Long valuePAV1 = new Long(0);
    private Long valuePAV2 = new Long(0);
    private Long valueRMC1 = new Long(0);
    private Long valueRMC2 = new Long(0);
    private Long valueRMzOS1 = new Long(0);
    private Long valueRMzOS2 = new Long(0);

    /**
     * Set the NumberEssImagesModel instance object.
     * @param model NumberEssImagesModel
     */
    public void setNumberEssImagesModel(NumberEssImagesModel model) {
        numberEssImagesModel = model;
    }
    
    /**
     * Return the NumberEssImagesModel instance object.
     * @return NumberEssImagesModel
     */
    public NumberEssImagesModel getNumberEssImagesModel() {
        return numberEssImagesModel;
    }
    
    /**
     * Records whether the wizard has shown this step; wasUserPrompted at the end of the class
     * returns the same flag.
     */
    public void setUserPrompted(boolean promptStatus) {
        this.promptStatus = promptStatus;
    }
    
    /**
     * The argument is stored as given; the parameter name calls it a capacity, but no unit or
     * range is enforced here.
     */
    public void setValueFLC1(Long capacity) {
      this.valueFLC1 = capacity;
      return;
    }

    public Long getValueFLC1() {
      return valueFLC1;
    }

    public void setValueFLC2(Long capacity) {
      this.valueFLC2 = capacity;
      return;
    }

    public Long getValueFLC2() {
      return valueFLC2;
    }

    public void setValueOel1(Long capacity) {
      this.valueOel1 = capacity;
      return;
    }

    public Long getValueOel1() {
      return valueOel1;
    }

    public void setValueOel2(Long capacity) {
      this.valueOel2 = capacity;
      return;
    }

    public Long getValueOel2() {
      return valueOel2;
    }

    public void setValuePAV1(Long capacity) {
      this.valuePAV1 = capacity;
      return;
    }

    public Long getValuePAV1() {
      return valuePAV1;
    }

    public void setValuePAV2(Long capacity) {
      this.valuePAV2 = capacity;
      return;
    }

    public Long getValuePAV2() {
      return valuePAV2;
    }

    public void setValueRMC1(Long capacity) {
      this.valueRMC1 = capacity;
      return;
    }

    public Long getValueRMC1() {
      return valueRMC1;
    }

    public void setValueRMC2(Long capacity) {
      this.valueRMC2 = capacity;
      return;
    }

    public Long getValueRMC2() {
      return valueRMC2;
    }
    
    public void setValueRMzOS1(Long capacity) {
      this.valueRMzOS1 = capacity;
      return;
    }

    public Long getValueRMzOS1() {
      return valueRMzOS1;
    }

    public void setValueRMzOS2(Long capacity) {
      this.valueRMzOS2 = capacity;
      return;
    }

    public Long getValueRMzOS2() {
      return valueRMzOS2;
    }

    public boolean wasUserPrompted() {
        return promptStatus;
    }
}
