/*
 * Pairs a predicted angle with the method that made it, so a wave's analysis can credit that
 * method once the wave arrives.
 */
package pedersen.divination;

import pedersen.tactics.targeting.TargetingMethod;

/** One targeting method's absolute angle on one wave. */
public class FiringAngle {

	public FiringAngle(TargetingMethod newTargetingMethod, double newAngle) {
		targetingMethod = newTargetingMethod;
		angle = newAngle;
	}

	public TargetingMethod getTargetingMethod() {
		return(targetingMethod);
	}

	public double getAngle() {
		return(angle);
	}

	private final TargetingMethod targetingMethod;
	private final double angle;
}
