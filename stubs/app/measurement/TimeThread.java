// Stand-in for the consent SDK's ConsentRequestParameters (base of R1.A_2).
package app.measurement;

public class TimeThread {
}
