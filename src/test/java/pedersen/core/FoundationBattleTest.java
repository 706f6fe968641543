/*
 * Runs a real three-round battle of the robot against sample.Fire, collecting our robot's console
 * output each turn and its bullet damage at the end. It then checks that the robot named its
 * target, counted enemy shots and landed hits.
 */
package pedersen.core;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import robocode.BattleResults;
import robocode.control.BattleSpecification;
import robocode.control.BattlefieldSpecification;
import robocode.control.RobocodeEngine;
import robocode.control.events.BattleAdaptor;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IRobotSnapshot;

/** The robot, loaded by Robocode from the build output, against a sample robot that fires. */
public class FoundationBattleTest {

	@Test
	public void tracksDetectsShotsAndFires() {
		StringBuilder console = new StringBuilder();
		// An array, so the anonymous listener can write to it.
		double[] bulletDamage = {0};
		// The working directory serves as the Robocode home that holds the robots to load.
		RobocodeEngine engine = new RobocodeEngine(new File("."));
		engine.addBattleListener(new BattleAdaptor() {
			public void onTurnEnded(TurnEndedEvent event) {
				for(IRobotSnapshot robot : event.getTurnSnapshot().getRobots()) {
					if(robot.getName().startsWith("pedersen")) {
						// The robot's output for the turn, which includes the lines printed at
						// each round's end.
						console.append(robot.getOutputStreamSnapshot());
					}
				}
			}

			public void onBattleCompleted(BattleCompletedEvent event) {
				for(BattleResults results : event.getIndexedResults()) {
					if(results.getTeamLeaderName().startsWith("pedersen")) {
						bulletDamage[0] = results.getBulletDamage();
					}
				}
			}
		});
		// Three rounds on an 800 × 600 field; true makes runBattle wait until the battle ends.
		engine.runBattle(new BattleSpecification(
			3, new BattlefieldSpecification(800, 600),
			engine.getLocalRepository("pedersen.core.Foundation*,sample.Fire")
		), true);
		engine.close();
		String text = console.toString();
		assertTrue(text, text.contains("Target: sample.Fire"));
		// (?s) lets the dot cross lines; a leading digit from 1 to 9 means at least one counted
		// shot.
		assertTrue(text, text.matches("(?s).*Enemy shots: [1-9].*"));
		assertTrue(text, bulletDamage[0] > 0);
	}
}
