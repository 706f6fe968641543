/*
 * Tracks one opposing bot across a battle: each scan is appended to its snapshot history, and a
 * once-per-turn energy audit infers when it has fired so that an inbound wave can be created and
 * tracked. The audit depends on damage events routed in through receiveBulletDamage and
 * dealBulletDamage, and roundTearDown must reset it each round. Offensive, defensive and melee
 * targeting methods, plus the movement methods and fire control, come from the host robot at
 * construction. Those methods produce firing angles for inbound and outbound waves, and registered
 * wave analyses record finished waves.
 */
package pedersen.opponent;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pedersen.core.Combatant;
import pedersen.core.Constraints;
import pedersen.core.Conversions;
import pedersen.core.Foundation;
import pedersen.core.Snapshot;
import pedersen.core.SnapshotHistoryBase;
import pedersen.debug.GraphicalDebugger;
import pedersen.divination.FiringAngle;
import pedersen.divination.WaveData;
import pedersen.divination.WaveInboundBank;
import pedersen.divination.WaveInboundImpl;
import pedersen.divination.WaveOutboundImpl;
import pedersen.misc.Host;
import pedersen.systems.FireControl;
import pedersen.tactics.bot.WaveAnalysis;
import pedersen.tactics.movement.MovementMethod;
import pedersen.tactics.movement.MovementMethodSet;
import pedersen.tactics.targeting.TargetingMethod;
import robocode.Rules;

public abstract class TargetBase
	extends SnapshotHistoryBase
	implements Target {

	private final String name;

	protected TargetBase(String newName, Foundation robot) {
		name = newName;
		movementMethods = robot.getMovementMethods();
		offensiveTargetingMethods = robot.getOffensiveTargetingMethods(this);
		defensiveTargetingMethods = robot.getDefensiveTargetingMethods(this);
		meleeTargetingMethods = robot.getMeleeTargetingMethods(this);
		fireControl = robot.getFireControl();
	}

	public void update(Snapshot newSnapshot) {
		// Game time restarts each round, so a last-shot time later than the new snapshot means a
		// new round began; the reset values let the gun-heat check treat the gun as cool again.
		if(lastShotFired > newSnapshot.getTime()) {
			// A new round started; reset the shot tracking.
			lastShotFired = 1;
			lastShotFirepower = Rules.MAX_BULLET_POWER;
		}
		activate();
		appendSnapshot(newSnapshot);
		
		long newUpdate = Host.singleton.getTurn();
		// Gaps are reported only after turn 10. For example, last update 20 and new 22 logs
		// "Missed scan 21.", while last 20 and new 25 logs a range.
		if(lastUpdate > 10 && newUpdate > lastUpdate + 1) {
			// Oooops. Missed scan.
			if(newUpdate - lastUpdate == 2) {
				console("Missed scan " + (newUpdate -1) + ".");
			} else {
				console(
					"Missed scan(s) between " + lastUpdate +
					" and " + newUpdate + "."
				);
			}
		}
		lastUpdate = Host.singleton.getTurn();
		if(isPaintEnabled) {
			GraphicalDebugger.traceVehicleMovement(this);
		}
	}

	/**
	  * Detects whether the other bot fired a shot from its unexplained
	  * energy drop.
	  */
	public void detectShotFired() {
		long time = Host.singleton.getTurn();
		boolean isGunCool = Host.singleton.isGunCool(
			getLastShotFired(), getLastShotFirepower()
		);
		// Expected energy starts at 100 and is adjusted by every accounted change. Both branches
		// below fold the drop into one of the loss totals, so next turn's expectation equals the
		// energy seen now. For example, expected 100 and observed 98 gives a drop of 2.0, which is
		// booked as a shot if legal.
		double totalExpectedEnergy = 100
			+ energyGainDueToDamageDealt
			- energyLossDueToDamageTaken
			- energyLossDueToShotsFired
			- energyLossUnexplained;
		double energyDrop = totalExpectedEnergy - getEnergy();
		// A shot is accepted only when the gun could have cooled since the last one and the drop
		// is a legal firepower. Otherwise the drop, even zero or negative, goes to the unexplained
		// total.
		if(energyDrop > 0 && isGunCool
			&& (
				Constraints.isFirepowerLegal(energyDrop)
				|| doubleCheckForCloseEnough(energyDrop)
			)) {
			Combatant combatant = Combatant.getCombatant();
			double velocity = Conversions.getBulletVelocityFromFirepower(energyDrop);
			// The wave starts at this target's latest snapshot and our snapshot from two turns
			// back, dated the previous turn, with its speed snapped to a legal bullet velocity.
			velocity = Constraints.getClosestLegalBulletVelocity(velocity);
			combatant.setPerformanceStatisticsTracking(true);
			WaveInboundImpl inboundWave = new WaveInboundImpl(
				this, getHistoricalSnapshot(0), velocity,
				combatant.getHistoricalSnapshot(2), time - 1
			);

			// Mark the wave as a live round before tracking it.
			inboundWave.setLiveRound();
			WaveInboundBank.singleton.add(inboundWave);

			attachOffensiveFiringAngles(inboundWave);

			setLastShotFired(time);
			setLastShotFirepower(energyDrop);
			energyLossDueToShotsFired += energyDrop;
			combatant.onEnemyFire(inboundWave);
		} else {
			energyLossUnexplained += energyDrop;
		}
	}
	

	/**
	  * Accepts an energy drop that matches the minimum or maximum
	  * firepower.
	  */
	private boolean doubleCheckForCloseEnough(double energyDrop) {
		// Catches drops that fall just outside the legal range because of floating-point error, by
		// comparing them against the two firepower limits with a tolerance.
		if(
			Constraints.areEqual(energyDrop, Rules.MIN_BULLET_POWER) ||
			Constraints.areEqual(energyDrop, Rules.MAX_BULLET_POWER)
		) {
			return(true);
		}
		return(false);
	}

	/**
	 * Compares by name only. As an overload of equals(Object), it is chosen only when the
	 * argument's static type is Target.
	 */
	public boolean equals(Target other) {
		if(other != null && name.compareTo(other.getName()) == 0) {
			return(true);
			
		} else {
			return(false);
		}
	}

	/** 
	  * Create firing angles for a given inbound wave from every offensive
	  * targeting method and attach them to the wave.
	  */
	public void attachOffensiveFiringAngles(WaveInboundImpl wave) {
		Iterator iterator = offensiveTargetingMethods.iterator();
		while(iterator.hasNext()) {
			TargetingMethod targetingMethod
				= (TargetingMethod)iterator.next();
			// Offensive methods are always used here, with a 0 argument and true flag, whereas the
			// defensive path passes 1 and false. Methods that return null add no angle.
			FiringAngle firingAngle = targetingMethod.getFiringAngle(
				wave, 0L, true
			);
			if(firingAngle != null) {
				wave.addFiringAngle(firingAngle);
			}
		}
	}

	public void attachDefensiveFiringAngles(WaveOutboundImpl wave) {
		Iterator iterator = getTargetingMethodIterator();
		while(iterator.hasNext()) {
			TargetingMethod targetingMethod
				= (TargetingMethod)iterator.next();
			FiringAngle firingAngle = targetingMethod.getFiringAngle(
				wave, 1L, false
			);
			if(firingAngle != null) {
				wave.addFiringAngle(firingAngle);
			}
		}
	}

	/** Loop through all the attached targeting methods and get the firing
	  * method which has the highest success rate.
	  */
	public TargetingMethod getFavoredTargetingMethod() {
		// The first method is taken even at a zero success rate, and a later one replaces it only
		// if strictly better, so ties keep the earlier method. Returns null only when the chosen
		// list is empty.
		TargetingMethod preferredTargetingMethod = null;
		double preferredSuccessRate = 0;
		Iterator iterator = getTargetingMethodIterator();
		while(iterator.hasNext()) {
			TargetingMethod targetingMethod
				= (TargetingMethod)iterator.next();
			double successRate
				= targetingMethod.getTargetingStatistics().getSuccessRate();
			if(
				preferredTargetingMethod == null
				|| successRate > preferredSuccessRate
			) {
				preferredTargetingMethod = targetingMethod;
				preferredSuccessRate = successRate;
			}
		}
		return(preferredTargetingMethod);
	}

	/**
	 * Duplicates are not checked; adding the same analysis twice makes it record every wave twice.
	 * The argument is returned to allow chaining.
	 */
	public WaveAnalysis assignOffensiveWaveAnalysis(WaveAnalysis analysis) {
		offensiveWaveAnalyses.add(analysis);
		return(analysis);
	}

	public WaveAnalysis assignDefensiveWaveAnalysis(WaveAnalysis analysis) {
		defensiveWaveAnalyses.add(analysis);
		return(analysis);
	}

	public void recordOffensiveWave(WaveData waveData) {
		Iterator iterator = offensiveWaveAnalyses.iterator();
		while(iterator.hasNext()) {
			WaveAnalysis targetAnalysis
				= (WaveAnalysis)iterator.next();
			targetAnalysis.recordWave(waveData);
		}
	}

	public void recordDefensiveWave(WaveData waveData) {
		Iterator iterator = defensiveWaveAnalyses.iterator();
		while(iterator.hasNext()) {
			WaveAnalysis targetAnalysis
				= (WaveAnalysis)iterator.next();
			targetAnalysis.recordWave(waveData);
		}
	}

	/**
	  * Deactivates the target and resets the energy tracking.
	  */
	public void roundTearDown() {
		// The energy totals are zeroed because detectShotFired assumes a 100-energy start each
		// round.
		deactivate();
		energyLossDueToShotsFired = 0;
		energyLossDueToDamageTaken = 0;
		energyGainDueToDamageDealt = 0;
		energyLossUnexplained = 0;
	}

	public void teardown() {
	}

	public void onPaint() {
		// The flag is static, so one paint call on any target turns on movement tracing in update
		// for every target.
		isPaintEnabled = true;
		if(isActive()) {
			GraphicalDebugger.addRenderableRingTurnScope(this, 150.0, Color.red);
			GraphicalDebugger.drawVehicleHitBox(this, Color.darkGray);
		}
	}

	/**
	  * Accounts for damage taken, so that the energy drop detection doesn't
	  * mistake it for a shot fired.
	  */
	public void receiveBulletDamage(double damage) {
		// Without this, a hit we land would look like an unexplained drop or a false shot in the
		// next audit.
		energyLossDueToDamageTaken += damage;
	}

	/** 
	  * Accounts for the energy this target regains by hitting us.
	  */
	public void dealBulletDamage(double firepower) {
		// Raises the expected energy by the reward for hitting us, and separately adds the
		// resulting damage to a running total that is never reset.
		energyGainDueToDamageDealt
			+= Conversions.getEnergyRewardFromFirepower(firepower);
		totalBulletDamageDealt
			+= Conversions.getBulletDamageFromFirepower(firepower);
	}

	/** Against 4 or more active enemies, the melee targeting methods are
	  * used instead of the defensive ones.
	  */
	private Iterator getTargetingMethodIterator() {
		Iterator iterator = null;
		// Example: with 3 active enemies the defensive list is used, and with 4 or more the melee
		// list.
		if(Host.singleton.getActiveEnemyCount() < 4) {
			iterator = defensiveTargetingMethods.iterator();
		} else {
			iterator = meleeTargetingMethods.iterator();
		}
		return(iterator);
	}

	public MovementMethodSet getMovementMethods() {
		return(movementMethods);
	}

	public void setFireControl(FireControl newFireControl) {
		fireControl = newFireControl;
	}

	public FireControl getFireControl() {
		return(fireControl);
	}

	public void activate() {
		isActive = true;
	}

	public void deactivate() {
		isActive = false;
	}

	public boolean isActive() {
		return(isActive);
	}

	private void setLastShotFired(long time) {
		lastShotFired = time;
	}

	private long getLastShotFired() {
		return(lastShotFired);
	}


	private void setLastShotFirepower(double firepower) {
		lastShotFirepower = firepower;
	}

	private double getLastShotFirepower() {
		return(lastShotFirepower);
	}

	@Override
	public String description(){
		// Lists only the defensive targeting methods and the dynamic movement methods, followed by
		// the snapshot-history description.
		StringBuffer buffer = new StringBuffer();
		buffer.append("Target: ").append(name).append("\n");
		Iterator iterator = defensiveTargetingMethods.iterator();
		while(iterator.hasNext()) {
			TargetingMethod targetingMethod
				= (TargetingMethod)iterator.next();
			buffer.append(targetingMethod.description()).append("\n");
		}
		iterator = movementMethods.getDynamicMovementMethods().iterator();
		while(iterator.hasNext()) {
			MovementMethod movementMethod
				= (MovementMethod)iterator.next();
			buffer.append(movementMethod.description()).append("\n");
		}
		buffer.append(super.description());
		return(buffer.toString());
	}

	public String getName() {
		return(name);
	}

	public long getLastUpdate() {
		return(lastUpdate);
	}

	private long lastUpdate = 0;
	private double totalBulletDamageDealt = 0;
	protected List<TargetingMethod> offensiveTargetingMethods
		= new ArrayList<>();
	protected List<TargetingMethod> defensiveTargetingMethods
		= new ArrayList<>();
	protected List<TargetingMethod> meleeTargetingMethods
		= new ArrayList<>();
	protected List<WaveAnalysis> offensiveWaveAnalyses
		= new ArrayList<>();
	protected List<WaveAnalysis> defensiveWaveAnalyses
		= new ArrayList<>();
	protected MovementMethodSet movementMethods;
	protected FireControl fireControl;

	private boolean isActive = true;
	/**
	 * Initial values of 0 and maximum firepower mirror the per-round reset in update, which uses 1
	 * instead of 0.
	 */
	private long lastShotFired = 0;
	private double lastShotFirepower = Rules.MAX_BULLET_POWER;
	/**
	 * Running energy-audit terms subtracted from or added to the 100 baseline in detectShotFired,
	 * reset by roundTearDown.
	 */
	private double energyLossDueToShotsFired = 0;
	private double energyLossDueToDamageTaken = 0;
	private double energyGainDueToDamageDealt = 0;
	private double energyLossUnexplained = 0;

	private static boolean isPaintEnabled = false;
}
