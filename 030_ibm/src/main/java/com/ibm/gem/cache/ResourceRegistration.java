package com.ibm.gem.cache;

import com.ibm.gem.cache.container.StorageImageContainer;

/**
 * A resource a task has claimed: a pool, managed array or volume (by number or address) of a
 * storage image. Two registrations are equal when they name the same kind, number and container.
 */
public class ResourceRegistration {

	public static enum ResourceType {
		pool, managedarray, volume
	}

	private final StorageImageContainer container;
	private final ResourceType type;
	private final int number;

	public ResourceRegistration(StorageImageContainer container, ResourceType type, int number) {
		this.container = container;
		this.type = type;
		this.number = number;
	}

	public StorageImageContainer getContainer() {
		return container;
	}

	public ResourceType getType() {
		return type;
	}

	public int getNumber() {
		return number;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ResourceRegistration)) {
			return false;
		}
		ResourceRegistration r = (ResourceRegistration) o;
		return r.container == container && r.type == type && r.number == number;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(container) * 31 * 31 + type.hashCode() * 31 + number;
	}

	@Override
	public String toString() {
		return type + " " + number;
	}
}
