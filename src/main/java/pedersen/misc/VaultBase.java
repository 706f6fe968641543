/*
 * Holds entries in insertion order for subclasses, which cast them as they read.
 */
package pedersen.misc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A store of entries. */
public abstract class VaultBase {

	public void add(Object entry) {
		vault.add(entry);
	}

	/** Its remove() takes the entry out of the store. */
	public Iterator iterator() {
		return(vault.iterator());
	}

	/**
	 * Untyped, so a wrong entry goes unnoticed until it is cast.
	 */
	protected List<Object> vault = new ArrayList<>();
}
