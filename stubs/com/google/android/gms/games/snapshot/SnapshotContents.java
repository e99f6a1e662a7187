// Stand-in for Google Play Games' SnapshotContents: the bytes of an opened saved game.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public interface SnapshotContents {
    boolean writeBytes(byte[] content);

    byte[] readFully() throws IOException;
}
