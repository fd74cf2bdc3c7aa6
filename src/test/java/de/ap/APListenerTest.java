/*
 * Flies players through the console and checks the flight that the plugin runs from its event
 * handlers: take-off, climb, cruise to the target, landing, the protection after leaving the cart,
 * how a flight ends, and the weapons. fly makes Steve an op, seats him in a new minecart at his
 * spot, and asks for a flight to home before the given lines run. In the tests that use fly, the
 * flight therefore starts from world 0 0 0.
 */
package de.ap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class APListenerTest extends ConsoleRun {
	
	private String fly(String... lines) throws Exception {
		String[] all = new String[lines.length + 3];
		all[0] = "op Steve";
		all[1] = "Steve ride";
		all[2] = "Steve /ap pilot home";
		System.arraycopy(lines, 0, all, 3, lines.length);
		return run(all);
	}
	
	@Test
	public void pilotStoresTheFlightAndKicksTheCartUp() throws Exception {
		// The first pilot is refused because Steve does not sit in a cart yet. After ride he sits
		// in a cart at 1 0 2, and a second take-off while flying is refused.
		String out = run("op Steve", "Steve /ap pilot home", "Steve goto world 1 0 2", "Steve ride", "Steve /ap pilot home", "Steve /ap pilot home", "entities");
		assertTrue(out.contains("[Steve] \u00a7cYou need to sit in a minecart to fly.\n[Steve] \u00a7aTake-off! Your airplane is climbing.\n[Steve] \u00a7cYou are already flying.\n"));
		assertTrue(out.contains("MINECART world 1.0 0.0 2.0 velocity 0.0,0.5,0.0 metadata [airplane] passenger Steve\n"));
		// The start point is saved under from and the target under to, by its airport name.
		assertTrue(file("players.yml").contains("Steve:\n  from:\n    world: world\n    x: 1.0\n    y: 0.0\n    z: 2.0\n  to:\n    name: home\n    x: 0.0\n"));
	}
	
	@Test
	public void aFlightClimbsFliesArrivesAndLandsProtected() throws Exception {
		run("op Steve", "Steve goto world 10 0.2 -5", "Steve /ap create home");
		// The climb runs at 0.5 a tick, so 200 ticks lift the cart from y 0 to 100. The next 21
		// ticks carry it to 10, -5 and drop it once, to 99.5.
		String out = fly("tick 200", "entities", "tick 20", "tick", "entities", "tick 198", "entities");
		assertTrue(out.contains("MINECART world 0.0 100.0 0.0 velocity 0.5,0.0,-0.5 metadata [airplane] passenger Steve\n"));
		// On arrival Steve is out of the airplane and protected by god, yet he is still riding the
		// cart.
		assertTrue(out.contains("[Steve] \u00a7aYou are out of the airplane.\nPLAYER Steve world 10.0 99.5 -5.0 velocity 0.0,0.0,0.0 metadata [god]\n"));
		assertTrue(out.contains("MINECART world 10.0 99.5 -5.0 velocity 0.0,-0.5,0.0 metadata [] passenger Steve\n"));
		// Another 198 ticks at -0.5 take y from 99.5 to 0.5, and by then god is gone.
		assertTrue(out.contains("PLAYER Steve world 10.0 0.5 -5.0 velocity 0.0,0.0,0.0 metadata []\n"));
	}
	
	@Test
	public void aTargetInAnotherWorldOrLostAndTheProtectedLanding() throws Exception {
		write("airports.yml", "gone:\n  world: gone\n");
		run("op Steve", "Steve goto world_nether 0 0 0", "Steve /ap create home");
		// Steve's and Bob's targets lie outside the world they fly in. Alex's target does not
		// exist. After 201 ticks, 200 of climbing reach y 100 and one descent tick reaches 99.5.
		String out = fly("op Alex", "Alex ride", "Alex /ap pilot nowhere", "op Bob", "Bob ride", "Bob /ap pilot gone", "tick 201", "entities",
				"tick 200", "Alex hurt", "Alex hurt");
		assertTrue(out.contains("[Steve] \u00a7cYour target is in another world.\n"));
		assertTrue(out.contains("[Bob] \u00a7cYour target is in another world.\n"));
		assertTrue(out.contains("[Alex] \u00a7cTarget lost, landing.\n"));
		assertTrue(out.contains("PLAYER Alex world 0.0 99.5 0.0 velocity 0.0,0.0,0.0 metadata [god]\nMINECART world 0.0 99.5 0.0 velocity 0.0,-0.5,0.0"));
		// A flight refused for another world stays at y 100 with no velocity and keeps its
		// airplane mark.
		assertTrue(out.contains("MINECART world 0.0 100.0 0.0 velocity 0.0,0.0,0.0 metadata [airplane] passenger Steve\n"));
		// Alex reaches the ground during the later 200 ticks. The protection takes just one hit:
		// the first hurt is cancelled and the second is not.
		assertTrue(out.endsWith("Alex hurt: cancelled\nAlex hurt: not cancelled\nAirplanes v1.0 disabled!\n"));
	}
	
	@Test
	public void withoutTravelLeavingOrBreakingTheFlightEnds() throws Exception {
		// Losing the travel permission, leaving the cart and breaking the cart each end the
		// flight, and no flight marks remain.
		String out = fly("deop Steve", "tick", "op Alex", "Alex ride", "Alex /ap pilot home", "Alex leave", "op Bob", "Bob ride",
				"Bob /ap pilot home", "Bob break", "entities");
		assertTrue(out.contains("[Steve] \u00a7cYou may not travel.\n[Steve] \u00a7aYou are out of the airplane.\n"));
		assertTrue(out.contains("[Alex] \u00a7aYou are out of the airplane.\n"));
		assertTrue(out.contains("[Bob] \u00a7cYour airplane is destroyed!\n"));
		assertFalse(out.contains("passenger"));
		assertFalse(out.contains("metadata [pilot]") || out.contains("metadata [airplane]"));
	}
	
	@Test
	public void weaponsDropTntOnPressAndShootTaggedArrows() throws Exception {
		// Yaw 90 and pitch 0 point along -x. The arrow's velocity is the direction times 2: (-1,
		// -0, 6.1e-17) becomes (-2, -0, 1.22e-16). The second sneak is a release and drops no TNT.
		// After deop, both the press and the click are refused.
		String out = fly("Steve goto world 0 5 0 90 0", "Steve sneak", "Steve sneak", "Steve click", "entities", "deop Steve", "Steve sneak", "Steve click");
		// The TNT appears 2 blocks below Steve's y of 5 and falls at 2 a tick.
		assertTrue(out.contains("\nTNTPRIMED world 0.0 3.0 0.0 velocity 0.0,-2.0,0.0 metadata []\n"));
		assertTrue(out.contains("\nARROW world 0.0 5.0 0.0 velocity -2.0,-0.0,1.2246467991473532E-16 metadata [mg]\n"));
		assertTrue(out.endsWith("[Steve] \u00a7cYou may not use this weapon.\n[Steve] \u00a7cYou may not use this weapon.\nAirplanes v1.0 disabled!\n"));
		assertTrue(out.indexOf("TNTPRIMED") == out.lastIndexOf("TNTPRIMED"));
	}
	
	@Test
	public void disabledWeaponsDoNothing() throws Exception {
		write("config.yml", "enable tnt bombs: false\nenable machine guns: false\n");
		String out = fly("Steve sneak", "Steve click", "entities");
		assertFalse(out.contains("TNTPRIMED") || out.contains("ARROW") || out.contains("weapon"));
	}
}
