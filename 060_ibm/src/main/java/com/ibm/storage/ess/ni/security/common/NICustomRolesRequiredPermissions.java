package com.ibm.storage.ess.ni.security.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.ibm.storage.ess.ni.application.resource.NICustomRolesPermissions;

/**
 * Marks a service method with the custom-role permissions that allow it. Read at run time by
 * NICustomRolesPermissionsProcessor and NICustomRolesSpecialCommandRules: a mandatory method is
 * allowed to every custom role, any other one to a role holding one of the listed permissions.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NICustomRolesRequiredPermissions
{
	NICustomRolesPermissions[] value() default {};

	boolean isMandatory() default false;
}
