/*
 * Models our wave at a target: it is measured against his history and handed to his defensive
 * analysis when it arrives.
 */
package pedersen.divination;

import pedersen.core.Snapshot;
import pedersen.core.SnapshotHistory;
import pedersen.opponent.Target;

/** One of our bullets, real or not, at a target. */
public class WaveOutboundImpl extends WaveBase {

	public WaveOutboundImpl(
		Target newTarget, Snapshot origin, double velocity, long time
	) {
		super(origin, velocity, time);
		target = newTarget;
	}

	protected SnapshotHistory getFiredAt() {
		return(target);
	}

	protected void record(WaveData waveData) {
		target.recordDefensiveWave(waveData);
	}

	private final Target target;
}
