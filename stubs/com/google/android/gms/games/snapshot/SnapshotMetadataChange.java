// Stand-in for Play Games' SnapshotMetadataChange: only EMPTY_CHANGE, which keeps the metadata.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {
    public static final SnapshotMetadataChange EMPTY_CHANGE = new SnapshotMetadataChange();

    private SnapshotMetadataChange() {
    }
}
