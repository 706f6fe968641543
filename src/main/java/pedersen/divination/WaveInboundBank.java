package pedersen.divination;

import java.util.Iterator;

import pedersen.core.Combatant;
import pedersen.misc.Host;
import pedersen.misc.VaultBase;

/** Singleton store of the enemy waves in flight. */
public class WaveInboundBank extends VaultBase {

	/**
	 * A wave that has reached us goes to its shooter's offensive analyses and is dropped. One dated
	 * after now is from a finished round, and is dropped too.
	 */
	public void update() {
		long time = Host.singleton.getTurn();
		Iterator iterator = iterator();
		while(iterator.hasNext()) {
			WaveInboundImpl wave = (WaveInboundImpl)iterator.next();
			WaveData waveData = wave.getWaveData(
				Combatant.getCombatant().getHistoricalSnapshot(0)
			);
			if(waveData != null) {
				wave.getShooter().recordOffensiveWave(waveData);
			}
			if(waveData != null || wave.getTime() > time) {
				iterator.remove();
			}
		}
	}

	public static final WaveInboundBank singleton = new WaveInboundBank();
}
