// Stand-in for Google Play Games' SnapshotMetadataChange: the game changes no description or cover.
package com.google.android.gms.games.snapshot;

public abstract class SnapshotMetadataChange {
    public static final class Builder {
        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange() {
            };
        }
    }
}
