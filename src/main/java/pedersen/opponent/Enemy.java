/*
 * Adds nothing to TargetBase but a concrete type.
 */
package pedersen.opponent;

import pedersen.core.Foundation;

/** A robot we fight. */
public class Enemy extends TargetBase {

	public Enemy(String newName, Foundation robot) {
		super(newName, robot);
	}
}
