/*
 * Models a bullet's expanding circle. Subclasses name the robot it is fired at and where its
 * result goes. update() compares the distance covered with that robot's latest distance and, once
 * the wave arrives, records the meeting angle. The firing angles attached while the wave flies are
 * what the analysis later scores against that angle.
 */
package pedersen.divination;

import java.util.ArrayList;
import java.util.List;

import pedersen.core.Snapshot;
import pedersen.core.SnapshotHistory;

/** A bullet's wave: where and when it left, its velocity, and the firing angles on it. */
public abstract class WaveBase {

	protected WaveBase(Snapshot newOrigin, double newVelocity, long newTime) {
		origin = newOrigin;
		velocity = newVelocity;
		time = newTime;
	}

	/**
	 * Records the wave once it has reached the latest snapshot of the robot it is fired at. Returns
	 * whether it is done with: recorded, or dated after now and so from a finished round.
	 */
	public boolean update(long now) {
		Snapshot robot = getFiredAt().getHistoricalSnapshot(0);
		double distance = origin.distance(robot);
		// Counts turns up to the robot's latest snapshot, not up to now: a wave of velocity 14
		// fired at turn 20 has covered 140 by a snapshot at turn 30, so a robot 130 away has been
		// reached.
		boolean isReached = velocity * (robot.getTime() - time) >= distance;
		if(isReached) {
			record(new WaveData(this, origin.angleTo(robot.x, robot.y), distance));
		}
		return(isReached || time > now);
	}

	protected abstract SnapshotHistory getFiredAt();

	protected abstract void record(WaveData waveData);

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

	private final Snapshot origin;
	private final double velocity;
	private final long time;
	/**
	 * Returned as it is, not copied.
	 */
	private final List<FiringAngle> firingAngles = new ArrayList<>();
}
