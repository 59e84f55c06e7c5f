/*
 * Presents a DA card as a DACardBean whose component type is the fixed label Microbay.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.gem.cache.resource.hardware.DACard;

public class MicrobayBean extends DACardBean {
    private static final long serialVersionUID = 1L;

    public MicrobayBean(DACard daCard) {
        super(daCard);
        setComponentType("Microbay");
    }
}
