// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material { AIR, STICK, ENDER_CHEST, CHEST, BLAZE_ROD, PAPER, PACKED_ICE }
