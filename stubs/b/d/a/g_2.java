// Stand-in for the image slider library's page transformations (the library is not served here).
package b.d.a;

public enum g_2 {
    SIMPLETRANSFORMATION
}
