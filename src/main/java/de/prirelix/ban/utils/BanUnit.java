/*
 * Lists the time units a tempban can use, each with a display name, a length in seconds and a
 * one-letter command shortcut. They are ordered smallest to largest, and getRemainingTime relies
 * on that order when it walks them backwards.
 */
package de.prirelix.ban.utils;

import java.util.ArrayList;
import java.util.List;

public enum BanUnit {

	SECOND("Sekunden", 1, "s"),
	MINUTE("Minuten", 60, "m"),
	HOUR("Stunden", 60 * 60, "h"),
	DAY("Tage", 24 * 60 * 60, "d"),
	WEEK("Wochen", 7 * 24 * 60 * 60, "w");

	private String name;
	private long toSecond;
	private String shortcut;

	private BanUnit(String name, long toSecond, String shortcut) {
		this.name = name;
		this.toSecond = toSecond;
		this.shortcut = shortcut;
	}

	public String getName() {
		return name;
	}

	public long getToSecond() {
		return toSecond;
	}

	public static List<String> getUnitsAsString() {
		List<String> units = new ArrayList<>();
		for (BanUnit unit : values()) {
			units.add(unit.shortcut);
		}
		return units;
	}

	public static BanUnit getUnit(String unit) {
		for (BanUnit banUnit : values()) {
			// Matching ignores case, so "H" finds HOUR; an unknown shortcut gives null.
			if (banUnit.shortcut.equalsIgnoreCase(unit)) {
				return banUnit;
			}
		}
		return null;
	}
}
