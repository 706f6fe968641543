/*
 * Keeps us moving at right angles to the line to the target, 100 units ahead or back each turn,
 * and reverses direction on every inbound wave passed to it.
 */
package pedersen.tactics.movement;

import pedersen.core.Combatant;
import pedersen.core.Foundation;
import pedersen.core.Snapshot;
import pedersen.divination.WaveInboundImpl;
import pedersen.misc.Host;
import pedersen.opponent.Target;

/** Moves across the line to the target, turning back when he fires. */
public class MovementMethod {

	public void move(Target target) {
		Foundation robot = Host.singleton.getRobot();
		Snapshot enemy = target.getHistoricalSnapshot(0);
		// Bearing relative to our own heading. With the enemy 45° to the right, atan(tan(3π/4)) =
		// -π/4: a left turn of 45° that leaves him square to our side.
		double bearing = Combatant.getCombatant().getHistoricalSnapshot(0)
			.angleTo(enemy.x, enemy.y) - robot.getHeadingRadians();
		// The nearer of the two headings across the line; direction picks the way along it.
		robot.setTurnRightRadians(Math.atan(Math.tan(bearing + Math.PI / 2)));
		// Set anew every turn so we never stop; the sign of direction picks ahead or back.
		robot.setAhead(100 * direction);
	}

	public void onEnemyFire(WaveInboundImpl wave) {
		// Every wave flips it, live round or not.
		direction = -direction;
		reversals++;
	}

	public String description() {
		return("Across the line, turned back " + reversals + " times");
	}

	/**
	 * Kept as long as the instance lives, which spans rounds where the set holding it is static.
	 */
	private int direction = 1;
	private int reversals = 0;
}
