/*
 * Checks firepower and bullet velocity against Robocode's legal bullet range, and compares doubles
 * within a fixed tolerance.
 */
package pedersen.core;

import robocode.Rules;

/** The legal ranges of Robocode's bullets. */
public class Constraints {

	public static boolean isFirepowerLegal(double firepower) {
		return(
			firepower >= Rules.MIN_BULLET_POWER
			&& firepower <= Rules.MAX_BULLET_POWER
		);
	}

	/** The velocity, brought into the range that legal firepowers give. */
	public static double getClosestLegalBulletVelocity(double velocity) {
		// Speed falls as power rises, 20 - 3 × power, so the range runs from 11 to 19.7: a
		// velocity of 25 comes back as 19.7, and one of 5 as 11.
		return(Math.max(
			Rules.getBulletSpeed(Rules.MAX_BULLET_POWER),
			Math.min(Rules.getBulletSpeed(Rules.MIN_BULLET_POWER), velocity)
		));
	}

	public static boolean areEqual(double a, double b) {
		return(Math.abs(a - b) < TOLERANCE);
	}

	/**
	 * An absolute margin: values 0.005 apart are equal, values 0.02 apart are not.
	 */
	private static final double TOLERANCE = 0.01;
}
