// Stand-in for AE2: what a grid node needs; every node here gets a channel.
package appeng.api.networking;

public enum GridFlags {
    REQUIRE_CHANNEL
}
