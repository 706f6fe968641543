package pedersen.divination;

import pedersen.core.Snapshot;
import pedersen.opponent.Target;

/** One of our bullets, real or not, at a target. */
public class WaveOutboundImpl extends WaveBase {

	public WaveOutboundImpl(
		Target newTarget, Snapshot origin, double velocity, long time
	) {
		super(origin, velocity, time);
		target = newTarget;
	}

	public Target getTarget() {
		return(target);
	}

	private final Target target;
}
