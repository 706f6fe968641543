/*
 * Draws debug shapes around a target from its snapshot history; each call fetches the robot's
 * graphics through Host and sets the colour first.
 */
package pedersen.debug;

import java.awt.Color;
import java.awt.Graphics2D;

import pedersen.core.Snapshot;
import pedersen.misc.Host;
import pedersen.opponent.Target;

/** Draws on the robot's debug graphics. */
public class GraphicalDebugger {

	/** Traces the target's path over its recent snapshots. */
	public static void traceVehicleMovement(Target target) {
		Graphics2D graphics = getGraphics(Color.yellow);
		// Draws 29 segments, each from one turn back to the next newer one. With a shorter history
		// the clamped lookup repeats the oldest snapshot, giving zero-length lines.
		for(int turnsBack = 1; turnsBack < TRACE_LENGTH; turnsBack++) {
			Snapshot from = target.getHistoricalSnapshot(turnsBack);
			Snapshot to = target.getHistoricalSnapshot(turnsBack - 1);
			// The casts truncate to whole pixels.
			graphics.drawLine((int)from.x, (int)from.y, (int)to.x, (int)to.y);
		}
	}

	/** A ring around the target, drawn this turn. */
	public static void addRenderableRingTurnScope(
		Target target, double radius, Color colour
	) {
		Snapshot snapshot = target.getHistoricalSnapshot(0);
		// drawOval takes the top-left corner and size of its bounding box, so the centre is offset
		// by the radius.
		getGraphics(colour).drawOval(
			(int)(snapshot.x - radius), (int)(snapshot.y - radius),
			(int)(2 * radius), (int)(2 * radius)
		);
	}

	public static void drawVehicleHitBox(Target target, Color colour) {
		Snapshot snapshot = target.getHistoricalSnapshot(0);
		getGraphics(colour).drawRect(
			(int)snapshot.x - 18, (int)snapshot.y - 18, 36, 36
		);
	}

	private static Graphics2D getGraphics(Color colour) {
		// Fails until Host has been given the robot.
		Graphics2D graphics = Host.singleton.getRobot().getGraphics();
		graphics.setColor(colour);
		return(graphics);
	}

	private static final int TRACE_LENGTH = 30;
}
