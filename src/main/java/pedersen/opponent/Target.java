package pedersen.opponent;

import pedersen.core.Snapshot;
import pedersen.core.SnapshotHistory;
import pedersen.divination.WaveData;
import pedersen.divination.WaveInboundImpl;
import pedersen.divination.WaveOutboundImpl;
import pedersen.systems.FireControl;
import pedersen.tactics.bot.WaveAnalysis;
import pedersen.tactics.movement.MovementMethodSet;
import pedersen.tactics.targeting.TargetingMethod;

/**
 * Abstraction of any "observable" who can be tracked and used as a target.
 * Typically, this will be an enemy.
 * @see pedersen.opponent.TargetBase
 */
public interface Target extends SnapshotHistory {

	/** Update the tracking for this target with the latest snapshot.
	  * 
	  * @param newSnapshot
	  * @pre newSnapshot != null
	  * @post true
	  */
	public void update(Snapshot newSnapshot);
	
	/**
	 * This overloads rather than overrides Object.equals, so collection lookups and identity
	 * checks that call equals(Object) never reach it.
	 */
	public boolean equals(Target other);
	
	/** Assign firing angles to a given inbound wave, each helping to decide
	  * where to shoot.
	  * @pre wave != null
	  * @post true
	  */
	public void attachOffensiveFiringAngles(WaveInboundImpl wave);

	/** Assign firing angles to a given outbound wave, each helping us *avoid*
	  * being shot.
	  * @pre wave != null
	  * @post true
	  */
	public void attachDefensiveFiringAngles(WaveOutboundImpl wave);

	/** 
	  * Get the targeting method (internal to this Target instance) which has
	  * the highest success rate.
	  * @post true
	  */
	public TargetingMethod getFavoredTargetingMethod();

	/** Assign a wave analysis specialized for offensive waves.
	  * @pre analysis != null
	  * @post true
	  */
	public WaveAnalysis assignOffensiveWaveAnalysis(WaveAnalysis analysis);

	/** Assign a wave analysis specialized for defensive waves.
	  * @pre analysis != null
	  * @post true
	  */
	public WaveAnalysis assignDefensiveWaveAnalysis(WaveAnalysis analysis);

	/** Record the results of a wave with every assigned offensive wave
	  * analysis.
	  * @pre waveData != null
	  * @post true
	  */
	public void recordOffensiveWave(WaveData waveData);

	/** Record the results of a wave with every assigned defensive wave
	  * analysis.
	  * @pre waveData != null
	  * @post true
	  */
	public void recordDefensiveWave(WaveData waveData);

	/**
	  * End-of-round cleanup for various tasks and values.
	  * @post true
	  */
	public void roundTearDown();

	/**
	  * End-of-battle cleanup for various tasks and values.
	  * @post true
	  */
	public void teardown();

	/**
	  * Special paint-related actions.
	  * @post true
	  */
	public void onPaint();

	/**
	 * Infers from this target's energy whether it has fired since the last check. Call it once per
	 * turn, after update, so the energy it reads is current.
	 */
	public void detectShotFired();
	
	public String getName();
	
	/**
	 * Returns the host turn of the most recent update, which the implementation uses to report
	 * missed scans.
	 */
	public long getLastUpdate();

	public MovementMethodSet getMovementMethods();
	public void setFireControl(FireControl newFireControl);
	public FireControl getFireControl();
	/**
	 * Takes damage already converted from firepower; the energy bookkeeping subtracts it as given.
	 */
	public void receiveBulletDamage(double damage);
	/**
	 * Takes raw firepower, unlike receiveBulletDamage; the implementation converts it to an energy
	 * reward itself.
	 */
	public void dealBulletDamage(double firepower);

	public void deactivate();
	/**
	  * Transient tracking flag, marking whether this target is currently
	  * being tracked.
	  * @post true
	  */
	public void activate();
	/**
	 * Only reports the flag. The implementation starts active and sets it again on every update.
	 */
	public boolean isActive();
}
