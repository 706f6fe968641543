/*
 * Scores earlier aims and aims anew each turn. Waves that have reached their targets are recorded
 * and dropped, and the gun fires if its heat is zero. A new wave carrying every defensive firing
 * angle is kept whether or not a bullet left. The gun is then turned to the favoured method's
 * angle on that wave.
 */
package pedersen.systems;

import java.util.Iterator;

import pedersen.core.Combatant;
import pedersen.core.Conversions;
import pedersen.core.Foundation;
import pedersen.divination.WaveBase;
import pedersen.divination.WaveOutboundImpl;
import pedersen.misc.Host;
import pedersen.misc.VaultBase;
import pedersen.opponent.Target;
import robocode.util.Utils;

/** Aims and fires, keeping a wave for each turn's aim. */
public class FireControl extends VaultBase {

	/**
	 * Records the waves that have reached their targets, fires the gun if it is cool, and sends a
	 * new wave at the target, the gun turned to his favoured targeting method's angle.
	 */
	public void fire(Target target) {
		Foundation robot = Host.singleton.getRobot();
		long time = robot.getTime();
		Iterator iterator = iterator();
		while(iterator.hasNext()) {
			if(((WaveBase)iterator.next()).update(time)) {
				iterator.remove();
			}
		}
		// Capped at 2.0 and at a quarter of our energy: 100 energy gives 2.0, and 6 gives 1.5.
		double firepower = Math.min(2.0, robot.getEnergy() / 4);
		// setFire takes effect at execute(), along the heading earlier turns gave the gun; the
		// turn set below aims the next shot.
		if(robot.getGunHeat() == 0) {
			robot.setFire(firepower);
		}
		// Made every turn, so each turn's aim is scored even when no bullet leaves.
		WaveOutboundImpl wave = new WaveOutboundImpl(
			target, Combatant.getCombatant().getHistoricalSnapshot(0),
			Conversions.getBulletVelocityFromFirepower(firepower), time
		);
		// The angles are attached before the wave is stored, so the analysis scores every method.
		target.attachDefensiveFiringAngles(wave);
		add(wave);
		// One turn before leaving makes a linear prediction take one more step from the target's
		// latest snapshot.
		double angle = target.getFavoredTargetingMethod()
			.getFiringAngle(wave, 1L, false).getAngle();
		// normalRelativeAngle picks the shorter way round.
		robot.setTurnGunRightRadians(
			Utils.normalRelativeAngle(angle - robot.getGunHeadingRadians())
		);
	}
}
