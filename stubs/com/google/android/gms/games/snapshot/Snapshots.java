// Stand-in for Play Games' Snapshots (saved games) service interface, reached through
// Games.Snapshots.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface Snapshots {
    /** Opens the saved game called name; a missing one fails unless create is true, which makes it empty. */
    PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean create);

    /** Stores the snapshot's contents under its name. */
    PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot,
            SnapshotMetadataChange change);

    /** Closes the snapshot without storing its contents. */
    void discardAndClose(GoogleApiClient client, Snapshot snapshot);

    interface OpenSnapshotResult {
        Status getStatus();

        Snapshot getSnapshot();
    }

    interface CommitSnapshotResult {
        Status getStatus();
    }
}
