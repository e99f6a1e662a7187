// Stand-in for Google Play Games' SnapshotsClient.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Named saved games kept as files in the app's files dir (snapshots/NAME: last-modified time,
 * then the bytes). A commit of a snapshot that was opened before the last commit becomes a conflict
 * (NAME.conflict) that the next open reports and resolveConflict settles.
 */
public class SnapshotsClient {
    public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";
    // the saves the select screen offers, newest first: the answer picks one as EXTRA_SNAPSHOT_METADATA
    public static final String EXTRA_SNAPSHOT_METADATA_LIST = "com.google.android.gms.games.SNAPSHOT_METADATA_LIST";
    private static final String CONFLICT = ".conflict";

    private final File dir;

    SnapshotsClient(Context context) {
        dir = new File(context.getFilesDir(), "snapshots");
    }

    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        ArrayList<SnapshotMetadata> saves = new ArrayList<>();
        synchronized (SnapshotsClient.class) {
            String[] names = dir.list();
            for (String name : names == null ? new String[0] : names)
                if (!name.endsWith(CONFLICT))
                    saves.add(new Metadata(name, stamp(new File(dir, name))));
        }
        saves.sort((a, b) -> Long.compare(b.getLastModifiedTimestamp(), a.getLastModifiedTimestamp()));
        Intent intent = new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT")
                .putExtra(Intent.EXTRA_TITLE, title)
                .putParcelableArrayListExtra(EXTRA_SNAPSHOT_METADATA_LIST,
                        new ArrayList<>(saves.subList(0, Math.min(maxSnapshots, saves.size()))));
        return done(intent, null);
    }

    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound) {
        synchronized (SnapshotsClient.class) {
            File file = new File(dir, name);
            if (!file.exists() && !createIfNotFound)
                return done(null, new FileNotFoundException("no saved game " + name));
            try {
                Entry current = read(name, file);
                File conflict = new File(dir, name + CONFLICT);
                if (conflict.exists())
                    return done(new DataOrConflict<>(null, new SnapshotConflict(name, current, read(name, conflict))), null);
                return done(new DataOrConflict<>(current, null), null);
            } catch (IOException e) {
                return done(null, e);
            }
        }
    }

    public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata) {
        return open(metadata.getUniqueName(), false);
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        Entry entry = (Entry) snapshot;
        synchronized (SnapshotsClient.class) {
            File file = new File(dir, entry.name);
            long last = stamp(file);
            File target = last == entry.opened ? file : new File(dir, entry.name + CONFLICT);
            return write(target, entry, Math.max(System.currentTimeMillis(), last + 1));
        }
    }

    // An opened save holds nothing here (the bytes were read at open), so closing it releases nothing.
    public Task<Void> discardAndClose(Snapshot snapshot) {
        return done(null, null);
    }

    public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
        synchronized (SnapshotsClient.class) {
            File file = new File(dir, conflictId);
            Task<SnapshotMetadata> written = write(file, (Entry) snapshot, Math.max(System.currentTimeMillis(), stamp(file) + 1));
            if (!written.isSuccessful())
                return done(null, written.getException());
            new File(dir, conflictId + CONFLICT).delete();
            return open(conflictId, false);
        }
    }

    private static <T> Task<T> done(T result, Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        if (e == null)
            source.setResult(result);
        else
            source.setException(e);
        return source.getTask();
    }

    private static long stamp(File file) {
        if (!file.exists())
            return 0;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            return in.readLong();
        } catch (IOException e) {
            return 0;
        }
    }

    private static Entry read(String name, File file) throws IOException {
        if (!file.exists())
            return new Entry(name, 0, new byte[0]);
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long modified = in.readLong();
            byte[] data = new byte[(int) file.length() - 8];
            in.readFully(data);
            return new Entry(name, modified, data);
        }
    }

    private Task<SnapshotMetadata> write(File target, Entry entry, long modified) {
        dir.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(target))) {
            out.writeLong(modified);
            out.write(entry.data);
        } catch (IOException e) {
            return done(null, e);
        }
        return done(new Metadata(entry.name, modified), null);
    }

    public static class DataOrConflict<T> {
        private final T data;
        private final SnapshotConflict conflict;

        DataOrConflict(T data, SnapshotConflict conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public boolean isConflict() {
            return conflict != null;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return conflict;
        }
    }

    public static class SnapshotConflict {
        private final String conflictId;
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;

        SnapshotConflict(String conflictId, Snapshot snapshot, Snapshot conflictingSnapshot) {
            this.conflictId = conflictId;
            this.snapshot = snapshot;
            this.conflictingSnapshot = conflictingSnapshot;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }

        public String getConflictId() {
            return conflictId;
        }
    }

    // an opened save: its bytes, and the time of the version it was opened at
    private static final class Entry implements Snapshot, SnapshotContents {
        final String name;
        final long opened;
        byte[] data;

        Entry(String name, long opened, byte[] data) {
            this.name = name;
            this.opened = opened;
            this.data = data;
        }

        @Override
        public SnapshotContents getSnapshotContents() {
            return this;
        }

        @Override
        public SnapshotMetadata getMetadata() {
            return new Metadata(name, opened);
        }

        @Override
        public boolean writeBytes(byte[] content) {
            data = content.clone();
            return true;
        }

        @Override
        public byte[] readFully() {
            return data.clone();
        }
    }

    public static final class Metadata implements SnapshotMetadata {
        private final String name;
        private final long modified;

        Metadata(String name, long modified) {
            this.name = name;
            this.modified = modified;
        }

        @Override
        public String getUniqueName() {
            return name;
        }

        @Override
        public long getLastModifiedTimestamp() {
            return modified;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeLong(modified);
        }

        public static final Parcelable.Creator<Metadata> CREATOR = new Parcelable.Creator<Metadata>() {
            @Override
            public Metadata createFromParcel(Parcel source) {
                return new Metadata(source.readString(), source.readLong());
            }

            @Override
            public Metadata[] newArray(int size) {
                return new Metadata[size];
            }
        };
    }
}
