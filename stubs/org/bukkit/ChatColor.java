// Stand-in for the game server's API, see README.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), GRAY('7');
	
	private final char code;
	
	ChatColor(char code) {
		this.code = code;
	}
	
	@Override
	public String toString() {
		return "\u00a7" + code;
	}
	
	public static String translateAlternateColorCodes(char alt, String text) {
		return text.replaceAll("\\Q" + alt + "\\E([0-9a-fk-orA-FK-OR])", "\u00a7$1");
	}
}
