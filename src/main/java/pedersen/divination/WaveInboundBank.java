/*
 * Holds the inbound waves; each turn update() moves every one on with the current turn and drops
 * those it reports done.
 */
package pedersen.divination;

import java.util.Iterator;

import pedersen.misc.Host;
import pedersen.misc.VaultBase;

/** Singleton store of the enemy waves in flight. */
public class WaveInboundBank extends VaultBase {

	/** A wave that has reached us goes to its shooter's offensive analyses and is dropped. */
	public void update() {
		long time = Host.singleton.getTurn();
		Iterator iterator = iterator();
		while(iterator.hasNext()) {
			// Every entry must be a WaveBase, or the cast throws.
			if(((WaveBase)iterator.next()).update(time)) {
				// Removing through the iterator keeps the loop valid.
				iterator.remove();
			}
		}
	}

	public static final WaveInboundBank singleton = new WaveInboundBank();
}
