/*
 * Immutable record of one robot's position, heading, velocity, energy and turn; as a
 * Point2D.Double it has public x and y and inherits distance().
 */
package pedersen.core;

import java.awt.geom.Point2D;

/** One robot's state at one turn; angles in radians, as Robocode measures them. */
public class Snapshot extends Point2D.Double {

	public Snapshot(
		double x, double y, double newHeading, double newVelocity,
		double newEnergy, long newTime
	) {
		super(x, y);
		heading = newHeading;
		velocity = newVelocity;
		energy = newEnergy;
		time = newTime;
	}

	/** The absolute angle from here to the given point. */
	public double angleTo(double toX, double toY) {
		// atan2 with the x difference first gives 0 for north and π/2 for east: from (0, 0) to
		// (10, 0) the result is π/2.
		return(Math.atan2(toX - x, toY - y));
	}

	public double getHeading() {
		return(heading);
	}

	public double getVelocity() {
		return(velocity);
	}

	public double getEnergy() {
		return(energy);
	}

	public long getTime() {
		return(time);
	}

	private final double heading;
	private final double velocity;
	private final double energy;
	private final long time;
}
