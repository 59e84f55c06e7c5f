/*
 * Exposes REST endpoints under /collection for log collections and passes each action to
 * LogCollectionService. Domain objects returned by the service become resources through
 * LogCollectionResourceAssembler. Reads answer 200 with a single resource or the list wrapper.
 * Expire, delete-all and delete-by-id answer 204 with no body.
 */
package com.ibm.storage.protectplus.api.log.controller;

import com.ibm.storage.protectplus.api.log.controller.error.ResourceNotFoundException;
import com.ibm.storage.protectplus.api.log.resource.collection.LogCollectionResource;
import com.ibm.storage.protectplus.api.log.resource.collection.LogCollectionResourceAssembler;
import com.ibm.storage.protectplus.api.log.resource.collection.LogCollectionsResource;
import com.ibm.storage.protectplus.service.log.collect.service.LogCollectionService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/collection")
public class LogCollectionController {

	@Autowired
	private LogCollectionService service;

	@Autowired
	private LogCollectionResourceAssembler assembler;

	@GetMapping
	@ResponseStatus(HttpStatus.OK)
	public LogCollectionsResource findAll() {
		return assembler.createCollectionResource(service.findAll());
	}

	@GetMapping("/{id}")
	@ResponseStatus(HttpStatus.OK)
	public LogCollectionResource findById(@PathVariable String id) {
		// The assembler runs only when the service returns a collection. An empty Optional becomes
		// ResourceNotFoundException, which its @ResponseStatus turns into 404.
		return service
			.findById(id)
			.map(assembler::create)
			.orElseThrow(ResourceNotFoundException::new);
	}

	/**
	 * Matched only when the request carries the query parameter action=expire, so a POST to
	 * /collection without it does not reach this method.
	 */
	@PostMapping(params="action=expire")
	@ResponseStatus(HttpStatus.NO_CONTENT)
	public void expire() {
		service.expire();
	}

	@DeleteMapping
	@ResponseStatus(HttpStatus.NO_CONTENT)
	public void deleteAll() {
		service.deleteAll();
	}

	@DeleteMapping("/{id}")
	@ResponseStatus(HttpStatus.NO_CONTENT)
	public void deleteById(@PathVariable String id) {
		// Unlike findById, this method does not check that the id exists. The 204 is sent whenever
		// the service call returns without throwing.
		service.deleteById(id);
	}
}
