package com.ibm.storage.ess.api.entity;

/**
 * <p>
 * A type of JsonArray created especially for {@code JsonReply}.
 * </p>
 */
public class NIWAJsonArrayEntity implements NIWAJsonEntity {

	/**
	 * The array to be created.
	 */
	private Object[] array;
	/**
	 * The type of JsonArray.
	 */
	private Class type;
	/**
	 * The number of the entities which is NOT {@code null}.
	 */
	private int notNullValueNumber = 0;

	/**
	 * Constructor of a JsonArray.
	 * A negative <b>size</b> is treated as 0. All values start as {@code null}.
	 * @param size
	 * 		The size of the JsonArray which will be created.
	 */
	public NIWAJsonArrayEntity(int size) {
		if (size < 0) {
			size = 0;
		}
		// The length is fixed here; no method grows or shrinks the array.
		this.array = new Object[size];
	}

	/**
	 * <p>
	 * Adds or updates an entity by index.
	 * </p>
	 * <p>
	 * <b>index</b> must be in [0, {@link #getSize()}). 
	 * <b>entity</b> is allowed to be null. When all other entities are
	 * {@code null}, <b>array[index]</b> is allowed to be given a new type, 
	 * otherwise an entity of a different type returns {@code false}.
	 * </p>
	 * 
	 * @param entity	The entity to be added or updated.
	 * @param index	The index of the array.
	 * @return true	When it's successful.
	 * @return false	When the <b>index</b> is invalid or different types of
	 * entities to be added to the array.
	 */
	public boolean addOrUpdate(Object entity, int index) {
		boolean res = false;

		// An out-of-range index changes nothing and returns false.
		if (index >= 0 && index < this.array.length) {
			res = true;
			// Clearing a slot always succeeds, whatever the array's type.
			if (entity == null) {
				Object oldValue = this.array[index];
				this.array[index] = entity;
				if (oldValue != null) {
					/* when oldValue is not null, notNullValueNumber is definitely greater than 0. */
					notNullValueNumber = --notNullValueNumber < 0 ? 0 : notNullValueNumber;
				}
				if (notNullValueNumber == 0) {
					/**
					 * If all values are null, it's allowed to specify different type of entity, 
					 * just like before creating the array. 
					 */
					this.type = null;
				}
			} else if (notNullValueNumber == 1 && this.array[index] != null) {
				/**
				 * notNullValueNumber == 1 && this.array[index] != null
				 * stands for the index pointing to the only entity 
				 * whose value is not null, so the type may change.
				 */
				this.array[index] = entity;
				// The count stays 1 and the array takes the new class, so a lone String replaced
				// by an Integer makes later Strings fail.
				this.type = entity.getClass();
			} else if (this.type != null && this.type != entity.getClass()) {
				// Classes are compared exactly, so a subclass of the stored type is also refused
				// here.
				res = false;
			} else {
				Object oldValue = this.array[index];

				this.array[index] = entity;
				if (oldValue == null) {
					/* when oldValue is null, notNullValueNumber++ */
					this.notNullValueNumber++;
				}
				this.type = entity.getClass();
			}
		}
		return res;
	}

	/**
	 * Removes an entity by index.
	 * 
	 * @param index	The index of the array.
	 * @return true	When it's successful.
	 * @return false	When the <b>index</b> is invalid.
	 */
	public boolean remove(int index) {
		boolean res = false;
		// Unlike addOrUpdate, removal ignores the type, and resets it once no entries remain.
		if (index >= 0 && index < this.array.length) {
			res = true;
			Object oldValue = this.array[index];
			this.array[index] = null;

			if (oldValue != null) {
				/* when oldValue is not null, notNullValueNumber is definitely greater than 0. */
				notNullValueNumber = --notNullValueNumber < 0 ? 0 : notNullValueNumber;
			}
			if (notNullValueNumber == 0) {
				/**
				 * If all values are null, it's allowed to specify different type of entity, 
				 * just like before creating the array. 
				 */
				type = null;
			}
		}
		return res;
	}

	public int getSize() {
		return this.array.length;
	}

	/**
	 * <p>
	 * Gets an entity by index.
	 * </p>
	 * 
	 * @param index	The index of the array.
	 * @return The entity of the array to be got.
	 * @return {@code null} When the <b>index</b> is invalid.
	 */
	public Object get(int index) {

		// Returns null both for an out-of-range index and for an empty slot; callers cannot tell
		// them apart.
		if (index >= 0 && index < this.array.length) {
			return this.array[index];
		} else {
			return null;
		}		
	}


}
