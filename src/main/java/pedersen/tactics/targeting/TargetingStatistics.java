/*
 * Counts the scored firing angles and the hits of one targeting method.
 */
package pedersen.tactics.targeting;

/** How often a targeting method's firing angles hit. */
public class TargetingStatistics {

	public void recordFiringAngle(boolean isHit) {
		scored++;
		if(isHit) {
			hits++;
		}
	}

	/** Hits over scored firing angles, 0 before any. */
	public double getSuccessRate() {
		// 3 hits in 4 give 0.75.
		return(scored == 0 ? 0 : (double)hits / scored);
	}

	private int scored = 0;
	private int hits = 0;
}
