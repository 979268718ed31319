// Stand-in for the ads SDK's logger under another name: the same logger as app.ads.log.AdsLog.
package app.filetree.adlog;

public final class AdLog extends app.ads.log.AdsLog {
}
