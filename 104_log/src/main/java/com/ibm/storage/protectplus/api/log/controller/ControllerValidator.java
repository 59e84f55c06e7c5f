/*
 * Applies to every controller's data binder through @ControllerAdvice. It installs the injected
 * Validator and registers a CommonPropertyEditor for Embed, Filters, Sorters and JsonFilters so
 * that request strings can bind to those types.
 */
package com.ibm.storage.protectplus.api.log.controller;

import com.syncsort.dp.xsb.api.commons.base.CommonPropertyEditor;
import com.syncsort.dp.xsb.api.commons.base.Embed;
import com.syncsort.dp.xsb.api.commons.base.Filters;
import com.syncsort.dp.xsb.api.commons.base.JsonFilters;
import com.syncsort.dp.xsb.api.commons.base.Sorters;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.Validator;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.InitBinder;

@ControllerAdvice
public class ControllerValidator {

	@Autowired
	Validator validator;

	@InitBinder
	public void initBinder(WebDataBinder binder) {

		// setValidator replaces any validator already on the binder, so validated arguments are
		// checked by the injected bean.
		binder.setValidator(validator);

		// Each editor is built with its target class, so one editor class serves all four types.
		binder.registerCustomEditor(Embed.class, new CommonPropertyEditor(Embed.class));
		binder.registerCustomEditor(Filters.class, new CommonPropertyEditor(Filters.class));
		binder.registerCustomEditor(Sorters.class, new CommonPropertyEditor(Sorters.class));
		binder.registerCustomEditor(JsonFilters.class, new CommonPropertyEditor(JsonFilters.class));
	}
}
