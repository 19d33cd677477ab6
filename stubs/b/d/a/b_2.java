// Stand-in for the image slider library's indicator animations (the library is not served here).
package b.d.a;

public enum b_2 {
    WORM
}
