// Stand-in for the native-ad loader chain of the ads SDK, which is not served here.
package w3;

/**
 * The ads client: makes the native-ad loader builders.
 */
public class n_2 {
    public g0_2 a(String adUnitId) {
        return new g0_2(adUnitId);
    }
}
