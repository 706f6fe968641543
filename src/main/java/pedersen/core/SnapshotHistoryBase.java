/*
 * Stores snapshots newest first, so index 0 is the latest and index n lies n turns back.
 */
package pedersen.core;

import java.util.LinkedList;

/** Holds a robot's snapshots, the latest first. */
public abstract class SnapshotHistoryBase implements SnapshotHistory {

	public void appendSnapshot(Snapshot snapshot) {
		snapshots.addFirst(snapshot);
	}

	public Snapshot getHistoricalSnapshot(int turnsBack) {
		// Asking past the end gives the oldest snapshot; an empty history or a negative count
		// throws IndexOutOfBoundsException.
		return(snapshots.get(Math.min(turnsBack, snapshots.size() - 1)));
	}

	public double getEnergy() {
		return(getHistoricalSnapshot(0).getEnergy());
	}

	public String description() {
		return("Energy " + getEnergy() + " at turn " + getHistoricalSnapshot(0).getTime());
	}

	/** Prints to the robot's console. */
	public void console(String text) {
		System.out.println(text);
	}

	/**
	 * Never trimmed.
	 */
	private final LinkedList<Snapshot> snapshots = new LinkedList<>();
}
