/*
 * Predicts a firing angle for a wave. The robot's position comes from our snapshot as an inbound
 * shooter saw it, or otherwise from the target's latest snapshot. A linear method then steps that
 * position along the robot's heading until the wave could reach it. Its own statistics, scored
 * later by wave analysis, decide whether it is favoured.
 */
package pedersen.tactics.targeting;

import pedersen.core.Snapshot;
import pedersen.divination.FiringAngle;
import pedersen.divination.WaveBase;
import pedersen.divination.WaveInboundImpl;
import pedersen.opponent.Target;

/**
 * Predicts where the robot a wave is fired at will be when it arrives: where he is, head-on, or
 * along his heading at his velocity, linear.
 */
public class TargetingMethod {

	public TargetingMethod(String newName, Target newTarget, boolean newIsLinear) {
		name = newName;
		target = newTarget;
		isLinear = newIsLinear;
	}

	/**
	 * The angle from the wave's origin to the predicted meeting point, the bullet leaving after the
	 * given turns. An inbound wave comes from the target at us, as he saw us; any other goes at him.
	 */
	public FiringAngle getFiringAngle(
		WaveBase wave, long turnsBeforeLeaving, boolean isInbound
	) {
		// Only a WaveInboundImpl may be passed as inbound, or the cast throws.
		Snapshot robot = isInbound
			? ((WaveInboundImpl)wave).getAimedAt()
			: target.getHistoricalSnapshot(0);
		Snapshot origin = wave.getOrigin();
		double x = robot.x;
		double y = robot.y;
		// Each pass moves the robot one turn at constant heading and velocity; starting below zero
		// adds the turns before the bullet leaves, and head-on never enters. Traced with origin
		// (0, 0), robot at (0, 140) heading east at 8, wave 14 and no delay: at turn 12, 168 <
		// 169.8, so it steps to x = 104; at 13, 182 > 174.4 and it stops, at an angle of about
		// 0.64 rad.
		for(
			long turn = -turnsBeforeLeaving;
			isLinear && wave.getVelocity() * turn < origin.distance(x, y);
			turn++
		) {
			x += Math.sin(robot.getHeading()) * robot.getVelocity();
			y += Math.cos(robot.getHeading()) * robot.getVelocity();
		}
		return(new FiringAngle(this, origin.angleTo(x, y)));
	}

	public TargetingStatistics getTargetingStatistics() {
		return(targetingStatistics);
	}

	public String description() {
		return(name + ": " + targetingStatistics.getSuccessRate());
	}

	private final String name;
	private final Target target;
	private final boolean isLinear;
	/**
	 * One per instance, so every new method starts unscored.
	 */
	private final TargetingStatistics targetingStatistics
		= new TargetingStatistics();
}
