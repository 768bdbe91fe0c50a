// Stand-in of Valoria's KegMenu.
package com.velrira.valoria.client.ui.menus;

public class KegMenu {
	public int getInventorySize() { return 2; }
}
