// Stand-in for the nend ad SDK's icon error (not served by any registry).
package net.nend.android;

public class NendIconError {
}
