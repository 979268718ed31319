// Stand-in for the ads SDK's logger under another name: the same logger as app.ads.log.AdsLog.
package app.logging;

public final class AdsLog extends app.ads.log.AdsLog {
}
