/*
 * Drives targets and the target bank directly on a Foundation subclass whose turn and enemy count
 * the test sets, with a cooling rate of 0.1 and Host pointed at it. scan() places the enemy 400
 * north of our fixed snapshot at (400, 100), heading east at 8, then asks the bank for shots and
 * counts the new inbound waves. The bank, Host and Combatant are singletons, so setUp empties the
 * bank, and each test sets the turn before any call that reads it.
 */
package pedersen.opponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import pedersen.core.Combatant;
import pedersen.core.Foundation;
import pedersen.core.Snapshot;
import pedersen.divination.WaveData;
import pedersen.divination.WaveInboundBank;
import pedersen.divination.WaveOutboundImpl;
import pedersen.misc.Host;
import pedersen.tactics.bot.WaveAnalysis;
import pedersen.tactics.targeting.TargetingMethod;

/** Targets as the robot joins them, on a robot whose turn and enemy count the test sets. */
public class TargetBaseTest {

	private long turn = 0;
	private int others = 1;
	private final List<String> console = new ArrayList<>();
	private final Foundation robot = new Foundation() {
		public long getTime() {
			return(turn);
		}

		public int getOthers() {
			return(others);
		}

		public double getGunCoolingRate() {
			return(0.1);
		}
	};
	private Enemy enemy;

	@Before
	public void setUp() {
		Host.singleton.setRobot(robot);
		// Empties whatever the bank kept from other tests.
		TargetBank.singleton.teardown();
		enemy = add("enemy");
		// Combatant keeps earlier snapshots, but this one is always the latest.
		Combatant.getCombatant().appendSnapshot(new Snapshot(400, 100, 0, 0, 100, 0));
	}

	private Enemy add(String name) {
		// Captures console lines for missedScansAreReported.
		Enemy target = new Enemy(name, robot) {
			public void console(String text) {
				console.add(text);
			}
		};
		target.assignOffensiveWaveAnalysis(new WaveAnalysis());
		target.assignDefensiveWaveAnalysis(new WaveAnalysis());
		TargetBank.singleton.add(target);
		return(target);
	}

	/** Scans the target, moving east, then has the bank look for shots; returns the new waves. */
	private int scan(Target target, long time, double energy) {
		turn = time;
		target.update(new Snapshot(400, 500, Math.PI / 2, 8, energy, time));
		int before = countWaves();
		TargetBank.singleton.detectShotFired();
		return(countWaves() - before);
	}

	private int countWaves() {
		int count = 0;
		Iterator iterator = WaveInboundBank.singleton.iterator();
		while(iterator.hasNext()) {
			iterator.next();
			count++;
		}
		return(count);
	}

	@Test
	public void energyDropIsAShotOnlyWhenLegalUnexplainedAndTheGunIsCool() {
		// The first scan only sets the energy baseline.
		assertEquals(0, scan(enemy, 20, 100));
		// 100 to 98 is a legal 2.0 drop with a cool gun: one wave.
		assertEquals(1, scan(enemy, 21, 98));
		// Gun heat 1.4 after a 2.0 shot: cool again 14 turns later.
		assertEquals(0, scan(enemy, 30, 96));
		// Turn 30's drop went unmeasured; 96 to 95 is 1.0, 23 turns after the last shot.
		assertEquals(1, scan(enemy, 44, 95));
		// Our 1.0 bullet takes 4; their 1.0 bullet gives them 3, hiding a 2.0 shot.
		TargetBank.singleton.onRobotHitByCombatant("enemy", 1.0);
		// 91 is 95 less the 4 our hit took, so nothing is left to explain.
		assertEquals(0, scan(enemy, 60, 91));
		TargetBank.singleton.onCombatantHitByRobot("enemy", 1.0);
		// 91 + 3 - 2 = 92: the rise hides a 2.0 shot, 17 turns after the last one.
		assertEquals(1, scan(enemy, 61, 92));
		// A drop of 5 is no shot, and only the fresh drop after it is measured.
		assertEquals(0, scan(enemy, 80, 87));
		// 87 to 86 is 1.0, 20 turns after turn 61's shot.
		assertEquals(1, scan(enemy, 81, 86));
	}

	@Test
	public void newRoundResetsTheShotHistory() {
		// Together with the next scan, a 3.0 drop at turn 501.
		scan(enemy, 500, 100);
		scan(enemy, 501, 97);
		TargetBank.singleton.roundTearDown();
		// Turns restart low in a new round; a last shot kept at 501 would give (21 - 501) × 0.1 of
		// cooling, leaving the gun never cool by turn 21.
		scan(enemy, 20, 100);
		assertEquals(1, scan(enemy, 21, 99));
	}

	@Test
	public void bankFindsByNameRoutesHitsAndEmptiesOnTeardown() {
		Enemy other = add("other");
		assertSame(other, TargetBank.singleton.findByName("other"));
		assertNull(TargetBank.singleton.findByName("nobody"));
		// A null name is a miss, not an error.
		assertNull(TargetBank.singleton.findByName(null));
		other.update(new Snapshot(400, 500, 0, 0, 100, 20));
		scan(enemy, 20, 100);
		TargetBank.singleton.onRobotHitByCombatant("other", 0.5);
		// Hits on unknown names are ignored.
		TargetBank.singleton.onRobotHitByCombatant("nobody", 0.5);
		// The other robot's drop of 2 matches the damage of our 0.5 bullet, so it is no shot, and
		// the enemy's steady 100 isn't one either.
		other.update(new Snapshot(400, 500, 0, 0, 98, 21));
		assertEquals(0, scan(enemy, 21, 100));
		TargetBank.singleton.teardown();
		assertNull(TargetBank.singleton.findByName("enemy"));
	}

	@Test
	public void missedScansAreReported() {
		scan(enemy, 11, 100);
		scan(enemy, 12, 100);
		// A single skipped turn is named alone; a longer gap is named by its ends.
		scan(enemy, 14, 100);
		scan(enemy, 20, 100);
		assertEquals(
			List.of("Missed scan 13.", "Missed scan(s) between 14 and 20."),
			console
		);
	}

	@Test
	public void analysisScoresAnglesAndTheBestMethodIsFavoured() {
		List<TargetingMethod> methods = enemy.defensiveTargetingMethods;
		scan(enemy, 20, 100);
		// Before any scoring, the first method is favoured.
		assertSame(methods.get(0), enemy.getFavoredTargetingMethod());
		WaveOutboundImpl wave = new WaveOutboundImpl(
			enemy, Combatant.getCombatant().getHistoricalSnapshot(0), 14, 20
		);
		enemy.attachDefensiveFiringAngles(wave);
		// Head-on aims due north here, at 0, while the linear angle leans east by far more than
		// atan(18 / 400); meeting the wave at index 1's angle scores only that method a hit.
		double linearAngle = wave.getFiringAngles().get(1).getAngle();
		enemy.recordDefensiveWave(new WaveData(wave, linearAngle, 400));
		assertEquals(0, methods.get(0).getTargetingStatistics().getSuccessRate(), 0);
		assertEquals(1, methods.get(1).getTargetingStatistics().getSuccessRate(), 0);
		assertSame(methods.get(1), enemy.getFavoredTargetingMethod());
		// Three enemies still use the defensive methods; four switch to melee.
		others = 3;
		assertSame(methods.get(1), enemy.getFavoredTargetingMethod());
		others = 4;
		assertSame(enemy.meleeTargetingMethods.get(0), enemy.getFavoredTargetingMethod());
		// With no melee methods there is nothing to favour.
		enemy.meleeTargetingMethods = new ArrayList<>();
		assertNull(enemy.getFavoredTargetingMethod());
	}
}
