/*
 * Static helper called from a cast expression; puts '#' before its argument's text.
 */
package demo.other;

public class Fmt {
    public static String tag(Object o) {
        return "#" + o;
    }
}
