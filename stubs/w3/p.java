// Stand-in for the native-ad loader chain of the ads SDK, which is not served here.
package w3;

/**
 * Holds the ads client in f.b.
 */
public class p {
    public static final p f = new p();
    public final n_2 b = new n_2();
}
