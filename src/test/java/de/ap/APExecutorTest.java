/*
 * Drives the /ap command through the console and checks the replies that players and the console
 * see, and what ends up in airports.yml. Each run call starts and stops the plugin afresh. All
 * calls in one test share a temporary folder, so a second run acts as a server restart that reads
 * the files the first run wrote.
 */
package de.ap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class APExecutorTest extends ConsoleRun {
	
	@Test
	public void helpForTheConsoleAnOpAndAPlayerWithoutPermission() throws Exception {
		// A line without a player name goes to the console, which gets the help without colour
		// codes. Alex is not an op, so he has no permission at all. Steve's bare /ap also answers
		// with the help.
		String out = run("/ap help", "Alex /ap help", "op Steve", "Steve /ap");
		assertTrue(out.contains("\n/ap tp - To teleport to an airport\n"));
		assertTrue(out.contains("[Alex] \u00a7cYou do not have permission to do that.\n"));
		assertTrue(out.contains("[Steve] \u00a76/ap tp \u00a77- To teleport to an airport\n"));
	}
	
	@Test
	public void createdAirportsAreStoredAndListedAfterARestart() throws Exception {
		assertTrue(run("op Steve", "Steve /ap create home", "Steve goto world 10 0.2 -5", "Steve /ap create examplefield")
				.contains("[Steve] \u00a7aAirport examplefield created.\n"));
		// Coordinates are stored as doubles, so y 0.2 stays 0.2 and the integers 10 and -5 come
		// back as 10.0 and -5.0.
		assertTrue(file("airports.yml").contains("examplefield:\n  world: world\n  x: 10.0\n  y: 0.2\n  z: -5.0\n"));
		assertTrue(run("op Steve", "Steve /ap list").endsWith("Airports\u00a77-----+\n[Steve] - home\n[Steve] - examplefield\nAirplanes v1.0 disabled!\n"));
	}
	
	@Test
	public void listIsForPlayersOnly() throws Exception {
		assertTrue(run("/ap list").contains("\nYou can only perform this command as a player\n"));
	}
	
	@Test
	public void removeDropsTheAirportForGoodAndRefusesAnUnknownName() throws Exception {
		String out = run("op Steve", "Steve /ap create home", "Steve /ap create away", "Steve /ap remove home", "Steve /ap remove nowhere");
		assertTrue(out.contains("[Steve] \u00a7aAirport home removed.\n[Steve] \u00a7cCan't find airport nowhere.\n"));
		assertFalse(file("airports.yml").contains("home"));
		assertTrue(run("op Steve", "Steve /ap list").contains("-----+\n[Steve] - away\nAirplanes"));
	}
	
	@Test
	public void tpPutsThePlayerAtTheAirportAndRefusesAnUnknownName() throws Exception {
		// This entry names a world the server does not have and holds no coordinates, so tp must
		// refuse it like an unknown name.
		write("airports.yml", "gone:\n  world: gone\n");
		String out = run("op Steve", "Steve goto world_nether 3 4 5", "Steve /ap create hell", "Steve goto world 0 0 0",
				"Steve /ap tp hell", "Steve /ap tp nowhere", "Steve /ap tp gone", "entities");
		assertTrue(out.contains("[Steve] \u00a7aTeleported to airport hell.\n[Steve] \u00a7cCan't find airport nowhere.\n"));
		assertTrue(out.contains("[Steve] \u00a7cCan't find airport gone.\n"));
		// The trailing space pins z to exactly 5.0, because the entities line goes on with the
		// velocity.
		assertTrue(out.contains("\nPLAYER Steve world_nether 3.0 4.0 5.0 "));
	}
}
