package pedersen.divination;

import java.util.ArrayList;
import java.util.List;

import pedersen.core.Snapshot;

/** A bullet's wave: where and when it left, its velocity, and the firing angles on it. */
public abstract class WaveBase {

	protected WaveBase(Snapshot newOrigin, double newVelocity, long newTime) {
		origin = newOrigin;
		velocity = newVelocity;
		time = newTime;
	}

	/** The outcome once the wave has reached the robot at this snapshot, else null. */
	public WaveData getWaveData(Snapshot robot) {
		double distance = origin.distance(robot);
		if(velocity * (robot.getTime() - time) < distance) {
			return(null);
		}
		return(new WaveData(this, origin.angleTo(robot.x, robot.y), distance));
	}

	public void addFiringAngle(FiringAngle firingAngle) {
		firingAngles.add(firingAngle);
	}

	public List<FiringAngle> getFiringAngles() {
		return(firingAngles);
	}

	public Snapshot getOrigin() {
		return(origin);
	}

	public double getVelocity() {
		return(velocity);
	}

	public long getTime() {
		return(time);
	}

	private final Snapshot origin;
	private final double velocity;
	private final long time;
	private final List<FiringAngle> firingAngles = new ArrayList<>();
}
