// Stand-in for the i-mobile ad SDK's icon parameters (not served by any registry).
package jp.co.imobile.sdkads.android;

public class ImobileIconParams {
}
