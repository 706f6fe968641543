/*
 * Thin passes to Robocode's Rules, so firepower maps in one place to damage, bullet speed and the
 * energy a hit returns.
 */
package pedersen.core;

import robocode.Rules;

/** Robocode's bullet rules, from firepower. */
public class Conversions {

	public static double getBulletDamageFromFirepower(double firepower) {
		return(Rules.getBulletDamage(firepower));
	}

	public static double getBulletVelocityFromFirepower(double firepower) {
		return(Rules.getBulletSpeed(firepower));
	}

	/**
	 * A hit gives the shooter back three times the firepower.
	 */
	public static double getEnergyRewardFromFirepower(double firepower) {
		return(Rules.getBulletHitBonus(firepower));
	}
}
