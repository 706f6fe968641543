/*
 * Models a shot the shooter made at us. It is measured against our own history and, once it
 * reaches us, handed to the shooter's offensive analysis. aimedAt keeps our snapshot as the
 * shooter saw us, for inbound predictions.
 */
package pedersen.divination;

import pedersen.core.Combatant;
import pedersen.core.Snapshot;
import pedersen.core.SnapshotHistory;
import pedersen.opponent.Target;

/** An enemy bullet at us, aimed at where the shooter saw us. */
public class WaveInboundImpl extends WaveBase {

	public WaveInboundImpl(
		Target newShooter, Snapshot origin, double velocity,
		Snapshot newAimedAt, long time
	) {
		super(origin, velocity, time);
		shooter = newShooter;
		aimedAt = newAimedAt;
	}

	/** Marks the wave as a real bullet. */
	public void setLiveRound() {
		// Starts false; only live rounds raise Combatant's shot count.
		isLiveRound = true;
	}

	public boolean isLiveRound() {
		return(isLiveRound);
	}

	protected SnapshotHistory getFiredAt() {
		return(Combatant.getCombatant());
	}

	protected void record(WaveData waveData) {
		shooter.recordOffensiveWave(waveData);
	}

	public Target getShooter() {
		return(shooter);
	}

	public Snapshot getAimedAt() {
		return(aimedAt);
	}

	private final Target shooter;
	private final Snapshot aimedAt;
	private boolean isLiveRound = false;
}
