// Stand-in for Google Play Games' Snapshot: an opened saved game.
package com.google.android.gms.games.snapshot;

public interface Snapshot {
    SnapshotContents getSnapshotContents();

    SnapshotMetadata getMetadata();
}
