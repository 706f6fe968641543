package pedersen.core;

import java.util.List;

import pedersen.opponent.Target;
import pedersen.systems.FireControl;
import pedersen.tactics.movement.MovementMethod;
import pedersen.tactics.movement.MovementMethodSet;
import pedersen.tactics.targeting.TargetingMethod;
import robocode.AdvancedRobot;

/** The robot Robocode loads. */
public class Foundation extends AdvancedRobot {

	public MovementMethodSet getMovementMethods() {
		return(movementMethods);
	}

	public List<TargetingMethod> getOffensiveTargetingMethods(Target target) {
		return(getTargetingMethods("Offensive", target));
	}

	public List<TargetingMethod> getDefensiveTargetingMethods(Target target) {
		return(getTargetingMethods("Defensive", target));
	}

	public List<TargetingMethod> getMeleeTargetingMethods(Target target) {
		return(getTargetingMethods("Melee", target));
	}

	public FireControl getFireControl() {
		return(fireControl);
	}

	/** Head-on and linear targeting, new for the target. */
	private static List<TargetingMethod> getTargetingMethods(
		String kind, Target target
	) {
		return(List.of(
			new TargetingMethod(kind + " head-on", target, false),
			new TargetingMethod(kind + " linear", target, true)
		));
	}

	/** Shared by every target, and kept across rounds as the targets are. */
	private static final MovementMethodSet movementMethods
		= new MovementMethodSet(new MovementMethod());
	private static final FireControl fireControl = new FireControl();
}
