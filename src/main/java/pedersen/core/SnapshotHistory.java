/*
 * Read-only view of a robot's turn-by-turn snapshots, shared by our own robot and its targets so a
 * wave can be measured against either.
 */
package pedersen.core;

/** A robot seen turn by turn. */
public interface SnapshotHistory {

	/** The snapshot so many turns back, 0 the latest; the oldest where the history is shorter. */
	public Snapshot getHistoricalSnapshot(int turnsBack);

	/** The energy of the latest snapshot. */
	public double getEnergy();

	public String description();
}
