/*
 * Marks each firing angle on a reached wave as a hit or a miss by comparing it with the angle
 * where the wave met the robot, and tallies the result in that angle's method.
 */
package pedersen.tactics.bot;

import java.util.Iterator;

import pedersen.divination.FiringAngle;
import pedersen.divination.WaveData;
import robocode.util.Utils;

/** Scores the firing angles on the waves that have reached their robot. */
public class WaveAnalysis {

	/** An angle within the robot's half width of where the wave met him is a hit. */
	public void recordWave(WaveData waveData) {
		// The angle a half width subtends at that distance: atan(18 / 400) ≈ 0.045 rad at 400, and
		// π/4 at 18.
		double tolerance = Math.atan(HALF_WIDTH / waveData.getDistance());
		Iterator iterator = waveData.getWave().getFiringAngles().iterator();
		while(iterator.hasNext()) {
			FiringAngle firingAngle = (FiringAngle)iterator.next();
			// Normalised into [-π, π), so angles on either side of the ±π seam aren't taken as far
			// apart.
			double error = Utils.normalRelativeAngle(
				firingAngle.getAngle() - waveData.getAngle()
			);
			firingAngle.getTargetingMethod().getTargetingStatistics()
				.recordFiringAngle(Math.abs(error) <= tolerance);
		}
	}

	private static final double HALF_WIDTH = 18;
}
