/*
 * Starts the plugin on an empty folder and checks the enable and disable lines, the console's
 * help, and the four data files it writes.
 */
package de.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Scanner;

import org.junit.Test;

public class AirplanesTest extends ConsoleRun {
	
	@Test
	public void startWritesTheFourFilesWithDefaultsAnswersHelpAndStops() throws Exception {
		String out = run("/ap", "stop");
		assertTrue(out.startsWith("Airplanes v1.0 enabled!\n+-----Airplanes-----+\n/ap - Shows a list of all commands\n"));
		assertTrue(out.endsWith("/ap list - Shows a list of all airports\nAirplanes v1.0 disabled!\n"));
		for(String name : new String[] {"config.yml", "messages.yml"}) {
			// The copies in the data folder must match the jar's config.yml and messages.yml
			// exactly.
			assertEquals(new Scanner(getClass().getResourceAsStream("/" + name), "UTF-8").useDelimiter("\\A").next(), file(name));
		}
		// An empty map is dumped as {}.
		assertEquals("{}\n", file("players.yml"));
		assertEquals("{}\n", file("airports.yml"));
	}
}
