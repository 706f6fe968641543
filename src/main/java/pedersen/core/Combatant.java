/*
 * Keeps our own robot's snapshots in one shared instance, with a snapshot appended by the main
 * loop each turn. It also counts enemy shots and hits taken while statistics tracking is on. Every
 * inbound wave, live or not, is passed to the shooter's dynamic movement methods so they can
 * react; only the counters depend on tracking.
 */
package pedersen.core;

import java.util.Iterator;

import pedersen.divination.WaveInboundImpl;
import pedersen.tactics.movement.MovementMethod;

/** Our own robot, one snapshot a turn, and how the enemy fire fares against it. */
public class Combatant extends SnapshotHistoryBase {

	public static Combatant getCombatant() {
		return(combatant);
	}

	/** Counts the shot and hands it to the shooter's movement methods, which react to it. */
	public void onEnemyFire(WaveInboundImpl wave) {
		if(isTracking && wave.isLiveRound()) {
			enemyShots++;
		}
		Iterator iterator = wave.getShooter().getMovementMethods()
			.getDynamicMovementMethods().iterator();
		while(iterator.hasNext()) {
			((MovementMethod)iterator.next()).onEnemyFire(wave);
		}
	}

	public void onHitByBullet() {
		if(isTracking) {
			hitsTaken++;
		}
	}

	public void setPerformanceStatisticsTracking(boolean newIsTracking) {
		isTracking = newIsTracking;
	}

	@Override
	public String description() {
		return(
			"Enemy shots: " + enemyShots + ", hits taken: " + hitsTaken
			+ "\n" + super.description()
		);
	}

	/**
	 * Tracking starts off, so both counters stay zero until setPerformanceStatisticsTracking(true)
	 * is called.
	 */
	private boolean isTracking = false;
	private int enemyShots = 0;
	private int hitsTaken = 0;

	/**
	 * Created once with the class; nothing here clears its snapshots, so they pile up turn after
	 * turn.
	 */
	private static final Combatant combatant = new Combatant();
}
