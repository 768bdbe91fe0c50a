// Stand-in of Valoria's ManipulatorMenu.
package com.velrira.valoria.client.ui.menus;

public class ManipulatorMenu {
	public int getInventorySize() { return 2; }
}
