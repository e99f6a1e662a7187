package com.sellefen.godhandmatgo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/**
 * The start: plays the game from a steps file, as a user on a device would (README, "Start").
 * mvn -B test -Dtest=Play -Dsteps=FILE; screenshots go to target/play/NAME.png. Steps, one a line
 * ('#' starts a comment): tap x y | drag x1 y1 x2 y2 | back | wait ms | answer OK|CANCELED |
 * screenshot NAME. The stand-in server takes its settings (-Dmatgo.server.*) from the command line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Device.SCREEN, shadows = Device.Surface.class)
public class Play {
	@Test
	public void play() throws Exception {
		File steps = new File(System.getProperty("steps", "play/sample.steps"));
		File shots = new File(System.getProperty("shots", "target/play"));
		Device device = Device.start(System.getProperties());
		try {
			for (String line : Files.readAllLines(steps.toPath())) {
				String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
				if (w[0].isEmpty())
					continue;
				System.out.println("step: " + String.join(" ", w));
				switch (w[0]) {
				case "tap": device.tap(f(w[1]), f(w[2])); break;
				case "drag": device.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4])); break;
				case "back": device.back(); break;
				case "wait": device.waitMs(Long.parseLong(w[1])); break;
				case "answer":
					if (!device.answer(w[1].equalsIgnoreCase("OK")))
						System.out.println("no activity waits for a result");
					break;
				case "screenshot":
					System.out.println("screenshot: " + device.screenshot(new File(shots, w[1] + ".png")));
					break;
				default: throw new IllegalArgumentException("unknown step: " + line);
				}
			}
		} finally {
			device.stop();
		}
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}
}
