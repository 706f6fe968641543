/*
 * Holds, in an unmodifiable list, the movement methods the main loop moves with and that inbound
 * waves notify.
 */
package pedersen.tactics.movement;

import java.util.List;

/** The movement methods in use. */
public class MovementMethodSet {

	public MovementMethodSet(MovementMethod... movementMethods) {
		// List.of copies the arguments and throws on a null one.
		dynamicMovementMethods = List.of(movementMethods);
	}

	public List<MovementMethod> getDynamicMovementMethods() {
		return(dynamicMovementMethods);
	}

	private final List<MovementMethod> dynamicMovementMethods;
}
