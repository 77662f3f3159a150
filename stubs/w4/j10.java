// Stand-in for the native-ad loader chain of the ads SDK, which is not served here.
package w4;

/**
 * The mediation adapter creator; this stand-in has no adapters to create.
 */
public class j10 {
}
