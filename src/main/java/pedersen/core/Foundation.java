/*
 * Runs the robot. Each turn the main loop records our own snapshot, has the target bank look for
 * enemy shots and moves the inbound waves on. It then fires and moves against the current target,
 * and execute() commits the queued orders. Scans give the target bank each enemy's absolute
 * position and pick the target, the nearest scanned robot. Robocode's events pass bullet hits,
 * deaths and round and battle ends on to the bank. The movement method set and fire control are
 * static, so they and their waves outlive a round.
 */
package pedersen.core;

import java.awt.Graphics2D;
import java.util.Iterator;
import java.util.List;

import pedersen.divination.WaveInboundBank;
import pedersen.misc.Host;
import pedersen.opponent.Enemy;
import pedersen.opponent.Target;
import pedersen.opponent.TargetBank;
import pedersen.systems.FireControl;
import pedersen.tactics.bot.WaveAnalysis;
import pedersen.tactics.movement.MovementMethod;
import pedersen.tactics.movement.MovementMethodSet;
import pedersen.tactics.targeting.TargetingMethod;
import robocode.AdvancedRobot;
import robocode.BattleEndedEvent;
import robocode.BulletHitEvent;
import robocode.DeathEvent;
import robocode.HitByBulletEvent;
import robocode.RobotDeathEvent;
import robocode.RoundEndedEvent;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

/** The robot Robocode loads: it tracks its opponents, fires at the nearest and moves. */
public class Foundation extends AdvancedRobot {

	public void run() {
		// Must come first: fire control, movement and the wave banks reach the robot and the turn
		// through Host.
		Host.singleton.setRobot(this);
		// Lets gun and radar turn on their own, so aiming and the radar lock don't disturb each
		// other.
		setAdjustGunForRobotTurn(true);
		setAdjustRadarForGunTurn(true);
		while(true) {
			// Spins the radar until a one-on-one scan locks it.
			if(getRadarTurnRemainingRadians() == 0) {
				setTurnRadarRightRadians(Double.POSITIVE_INFINITY);
			}
			// Appended before the wave update, so inbound waves are measured against our position
			// this turn.
			Combatant.getCombatant().appendSnapshot(new Snapshot(
				getX(), getY(), getHeadingRadians(), getVelocity(),
				getEnergy(), getTime()
			));
			TargetBank.singleton.detectShotFired();
			WaveInboundBank.singleton.update();
			// There is no target before the first scan, and an inactive one, after its death, is
			// neither fired at nor moved against.
			if(target != null && target.isActive()) {
				target.getFireControl().fire(target);
				Iterator iterator = target.getMovementMethods()
					.getDynamicMovementMethods().iterator();
				while(iterator.hasNext()) {
					((MovementMethod)iterator.next()).move(target);
				}
			}
			// Commits every set order of this turn and waits for the next.
			execute();
		}
	}

	public void onScannedRobot(ScannedRobotEvent event) {
		// An unknown name gets a new Enemy with fresh offensive and defensive analyses, added to
		// the bank.
		Target scanned = TargetBank.singleton.findByName(event.getName());
		if(scanned == null) {
			scanned = new Enemy(event.getName(), this);
			scanned.assignOffensiveWaveAnalysis(new WaveAnalysis());
			scanned.assignDefensiveWaveAnalysis(new WaveAnalysis());
			TargetBank.singleton.add(scanned);
		}
		// Absolute bearing: Robocode's angles run clockwise from north, so x takes the sine and y
		// the cosine. Heading 0, bearing π/2 and distance 100 put the enemy 100 east of us.
		double angle = getHeadingRadians() + event.getBearingRadians();
		scanned.update(new Snapshot(
			getX() + Math.sin(angle) * event.getDistance(),
			getY() + Math.cos(angle) * event.getDistance(),
			event.getHeadingRadians(), event.getVelocity(),
			event.getEnergy(), event.getTime()
		));
		// With one enemy the radar turns twice its offset to him, overshooting so the next sweep
		// passes over him again; with more enemies it keeps the endless spin set in run().
		if(getOthers() == 1) {
			setTurnRadarRightRadians(
				2 * Utils.normalRelativeAngle(angle - getRadarHeadingRadians())
			);
		}
		// Switches when there is no live target or the scanned robot is nearer. Rescanning the
		// current target only refreshes the distance, so a target moving away can lose out to a
		// nearer scan.
		if(
			target == null || !target.isActive() || target == scanned
			|| event.getDistance() < targetDistance
		) {
			target = scanned;
			targetDistance = event.getDistance();
		}
	}

	public void onBulletHit(BulletHitEvent event) {
		TargetBank.singleton.onRobotHitByCombatant(
			event.getName(), event.getBullet().getPower()
		);
	}

	public void onHitByBullet(HitByBulletEvent event) {
		TargetBank.singleton.onCombatantHitByRobot(
			event.getName(), event.getPower()
		);
		Combatant.getCombatant().onHitByBullet();
	}

	public void onRobotDeath(RobotDeathEvent event) {
		Target dead = TargetBank.singleton.findByName(event.getName());
		if(dead != null) {
			dead.deactivate();
		}
	}

	public void onDeath(DeathEvent event) {
		// Our death ends the round for every target.
		TargetBank.singleton.deactivateAllTargets();
	}

	public void onRoundEnded(RoundEndedEvent event) {
		// Torn down before the descriptions are printed; the battle test reads these lines from
		// the console.
		TargetBank.singleton.roundTearDown();
		Iterator iterator = TargetBank.singleton.iterator();
		while(iterator.hasNext()) {
			System.out.println(((Target)iterator.next()).description());
		}
		System.out.println(Combatant.getCombatant().description());
	}

	public void onBattleEnded(BattleEndedEvent event) {
		TargetBank.singleton.teardown();
	}

	public void onPaint(Graphics2D graphics) {
		TargetBank.singleton.onPaint();
	}

	public MovementMethodSet getMovementMethods() {
		return(movementMethods);
	}

	public List<TargetingMethod> getOffensiveTargetingMethods(Target target) {
		return(getTargetingMethods("Offensive", target));
	}

	public List<TargetingMethod> getDefensiveTargetingMethods(Target target) {
		return(getTargetingMethods("Defensive", target));
	}

	public List<TargetingMethod> getMeleeTargetingMethods(Target target) {
		return(getTargetingMethods("Melee", target));
	}

	public FireControl getFireControl() {
		return(fireControl);
	}

	/** Head-on and linear targeting, new for the target. */
	private static List<TargetingMethod> getTargetingMethods(
		String kind, Target target
	) {
		// Every call builds new methods with fresh statistics in an unmodifiable list, head-on
		// first and linear second.
		return(List.of(
			new TargetingMethod(kind + " head-on", target, false),
			new TargetingMethod(kind + " linear", target, true)
		));
	}

	private Target target;
	private double targetDistance;

	/** Shared by every target, and kept across rounds as the targets are. */
	private static final MovementMethodSet movementMethods
		= new MovementMethodSet(new MovementMethod());
	/**
	 * Static like the movement set, so its waves carry into the next round, where WaveBase.update
	 * drops them as dated after now.
	 */
	private static final FireControl fireControl = new FireControl();
}
