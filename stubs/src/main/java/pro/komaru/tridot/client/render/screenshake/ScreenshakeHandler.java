// Stand-in of tridot's ScreenshakeHandler.
package pro.komaru.tridot.client.render.screenshake;

import java.util.*;

public class ScreenshakeHandler {
	public static final List<ScreenshakeInstance> INSTANCES = new ArrayList<>();
	public static void add(ScreenshakeInstance instance) { INSTANCES.add(instance); }
}
