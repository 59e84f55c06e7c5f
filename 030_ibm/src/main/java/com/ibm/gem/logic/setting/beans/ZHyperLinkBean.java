/*
 * Holds a zHyperLink status as one enum value built from a pair of read and write flags, and
 * converts that value back into the pair.
 */
package com.ibm.gem.logic.setting.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;

public class ZHyperLinkBean extends JSONAble{

	private static final long serialVersionUID = 1L;
	
	public static enum ZHyperLinkStatus {
		disabled, write_enabled, read_enabled, enabled, unknown;
		
		/**
		 * Only 0 and 1 are recognised for each flag, and any other value in either gives unknown.
		 * Example: read 1 and write 0 give read_enabled.
		 */
		public static ZHyperLinkStatus getZHyperLinkStatusEnum(int readStatus, int writeStatus){
			if(readStatus==0&&writeStatus==0){
				return disabled;
			}else if(readStatus==0&&writeStatus==1){
				return write_enabled;
			}else if(readStatus==1&&writeStatus==0){
				return read_enabled;
			}else if(readStatus==1&&writeStatus==1){
				return enabled;
			}
			return unknown;
		}

		/**
		 * Inverse of getZHyperLinkStatusEnum, returning {read, write}. unknown has no pair and
		 * yields an empty array, and a null status throws NullPointerException at the switch.
		 */
		public static int[] getNIValue(ZHyperLinkStatus status) {
		    switch (status) {
            case disabled:
                return new int[]{0,0};
            case write_enabled:
                return new int[]{0,1};
            case read_enabled:
                return new int[]{1,0};
            case enabled:
                return new int[]{1,1};
            }
		    return new int[0];
		}
	}
	
	@JSONSerializable
	private ZHyperLinkStatus status;
	
    public ZHyperLinkBean() {
    }
    /**
     * Fills status from the flags, while the no-argument constructor leaves it null.
     */
    public ZHyperLinkBean(int readStatus, int writeStatus) {
        this.status=ZHyperLinkStatus.getZHyperLinkStatusEnum(readStatus, writeStatus);
    }

	public ZHyperLinkStatus getStatus() {
		return status;
	}

	public void setStatus(ZHyperLinkStatus status) {
		this.status = status;
	}
	
	@Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");
        buffer.append("status="+this.status);
        buffer.append("}");

        return buffer.toString();
    }
	
}
