// Stand-in of tridot's Col.
package pro.komaru.tridot.util;

public record Col(int rgba) {
	public static final Col WHITE = new Col(0xFFFFFFFF);
}
