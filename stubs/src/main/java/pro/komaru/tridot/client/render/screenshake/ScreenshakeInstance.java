// Stand-in of tridot's ScreenshakeInstance.
package pro.komaru.tridot.client.render.screenshake;

public class ScreenshakeInstance {}
