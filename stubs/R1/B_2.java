// Stand-in for an emoji font helper packaged with the SDKs (compile-only).
package R1;

public final class B_2 {
}
