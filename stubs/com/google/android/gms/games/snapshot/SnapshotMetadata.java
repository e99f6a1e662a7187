// Stand-in for Google Play Games' SnapshotMetadata: which saved game, and when it was last written.
package com.google.android.gms.games.snapshot;

import android.os.Parcelable;

public interface SnapshotMetadata extends Parcelable {
    String getUniqueName();

    long getLastModifiedTimestamp();
}
