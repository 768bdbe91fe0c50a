// Stand-in of the dragon mod's DragonColor.
package com.iafenvoy.iceandfire.data;

public record DragonColor(String name) {
	public static final DragonColor RED = new DragonColor("red");
	public String getName() { return name; }
}
