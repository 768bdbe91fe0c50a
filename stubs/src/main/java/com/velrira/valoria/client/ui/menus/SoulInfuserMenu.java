// Stand-in of Valoria's SoulInfuserMenu.
package com.velrira.valoria.client.ui.menus;

public class SoulInfuserMenu {
	public int getInventorySize() { return 2; }
}
