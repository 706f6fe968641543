/*
 * Carries a reached wave, with the angle from its origin to where it met the robot and the
 * distance there, from WaveBase.update to the wave analysis.
 */
package pedersen.divination;

/** A wave that has reached its robot: the angle and distance from its origin where they met. */
public class WaveData {

	public WaveData(WaveBase newWave, double newAngle, double newDistance) {
		wave = newWave;
		angle = newAngle;
		distance = newDistance;
	}

	public WaveBase getWave() {
		return(wave);
	}

	public double getAngle() {
		return(angle);
	}

	public double getDistance() {
		return(distance);
	}

	private final WaveBase wave;
	private final double angle;
	private final double distance;
}
