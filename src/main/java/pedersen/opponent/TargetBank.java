/*
 * Keeps the single shared collection of tracked targets and fans per-turn, per-round and
 * per-battle events out to each one, looking targets up by name when an event names a bot.
 * Bullet-hit events are routed to the named target only, and unknown names are ignored.
 */
package pedersen.opponent;

import java.util.Iterator;

import pedersen.core.Conversions;
import pedersen.misc.VaultBase;

public class TargetBank extends VaultBase {

	/** Private to enforce singleton. */
	private TargetBank() {
		// Deliberately empty.
	}

	/**
	 * Linear scan that stops at the first entry whose name matches exactly; returns null when no
	 * entry matches or the vault is empty.
	 */
	public Target findByName(String name) {
		Iterator iterator = iterator();
		Target vaultEntryMatch = null;
		while(vaultEntryMatch == null && iterator.hasNext()) {
			Target vaultEntry = (Target)iterator.next();
			if(vaultEntry.getName().equals(name)) {
				vaultEntryMatch = vaultEntry;
			}
		}
		return(vaultEntryMatch);
	}

	public void deactivateAllTargets() {
		Iterator iterator = iterator();
		while(iterator.hasNext()) {
			((Target)iterator.next()).deactivate();
		}
	}

	public void roundTearDown() {
		Iterator iterator = iterator();
		while(iterator.hasNext()) {
			((Target)iterator.next()).roundTearDown();
		}
	}

	public void teardown() {
		Iterator iterator = iterator();
		while(iterator.hasNext()) {
			((Target)iterator.next()).teardown();
		}
		// The targets are torn down before the vault is emptied, so every target still gets its
		// end-of-battle call.
		vault.clear();
	}

	public void onPaint() {
		Iterator targets = iterator();
		while(targets.hasNext()) {
			((Target)targets.next()).onPaint();
		}
	}

	public void detectShotFired() {
		Iterator targets = iterator();
		while(targets.hasNext()) {
			((Target)targets.next()).detectShotFired();
		}
	}

	public void onRobotHitByCombatant(String name, double firepower) {
		Target target = findByName(name);
		if(target != null) {
			// The firepower is converted to damage here, whereas onCombatantHitByRobot passes raw
			// firepower because dealBulletDamage does its own conversion.
			target.receiveBulletDamage(
				Conversions.getBulletDamageFromFirepower(firepower)
			);
		}
	}

	public void onCombatantHitByRobot(String name, double firepower) {
		Target target = findByName(name);
		if(target != null) {
			target.dealBulletDamage(firepower);
		}
	}

	public static final TargetBank singleton = new TargetBank();
}
