// Stand-in for the i-mobile ad SDK's failure reason (not served by any registry).
package jp.co.imobile.sdkads.android;

public class FailNotificationReason {
}
