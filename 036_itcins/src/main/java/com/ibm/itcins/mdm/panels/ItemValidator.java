/*
 * Name validator that requires at least one character and has no practical upper bound, so an
 * empty value fails with the not-specified message.
 */
package com.ibm.itcins.mdm.panels;

public class ItemValidator extends NameValidator {
   public ItemValidator(String value, String desc) {
      this();
      setItemValue(value);
      setItemDescription(desc);
   }

   public ItemValidator() {
      setMinimumLength(1);
      setMaximumLength(Integer.MAX_VALUE);
   }
}
