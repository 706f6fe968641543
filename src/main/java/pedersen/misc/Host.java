/*
 * Gives the rest of the code the current robot and turn; Foundation.run sets it each round, and
 * every getter fails until then. isGunCool weighs the heat cooled since the last shot against
 * Robocode's gun heat of 1 + firepower / 5: after a 2.0 shot, heat 1.4 at a cooling rate of 0.1
 * needs 14 turns.
 */
package pedersen.misc;

import pedersen.core.Foundation;
import robocode.Rules;

/** Wraps the running robot, which Robocode builds anew each round. */
public class Host {

	public void setRobot(Foundation newRobot) {
		robot = newRobot;
	}

	public Foundation getRobot() {
		return(robot);
	}

	public long getTurn() {
		return(robot.getTime());
	}

	/** Whether a gun that fired at that turn with that firepower has cooled by now. */
	public boolean isGunCool(long lastShotFired, double firepower) {
		// The small margin keeps a measured firepower's rounding from delaying the cool turn.
		return(
			(getTurn() - lastShotFired) * robot.getGunCoolingRate()
			>= Rules.getGunHeat(firepower) - 0.001
		);
	}

	public int getActiveEnemyCount() {
		return(robot.getOthers());
	}

	private Foundation robot;

	/**
	 * There is one instance, so the robot set in a round replaces the last.
	 */
	public static final Host singleton = new Host();
}
