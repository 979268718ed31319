// Stand-in for the consent SDK's OnConsentFormDismissedListener.
package V1;

public interface a_2 {
    void a();
}
