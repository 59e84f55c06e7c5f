package com.ibm.storage.ess.ni.application.event.extensions;

public interface NIAuthenticationPolicyRenamedEvent extends NIAuthenticationPolicyEvent
{
    /**
     * @return the policy name before the rename
     */
    public String getOldName();

    /**
     * @return the policy name after the rename
     */
    public String getNewName();
}
