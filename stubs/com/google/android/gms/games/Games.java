// Stand-in for Play Games' Games entry point: the API and scope names that the sign-in client is
// built with, and Games.Snapshots, the saved games. Saved games are kept by name in memory for the
// life of the process, so what one screen commits another screen opens later.
package com.google.android.gms.games;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots.CommitSnapshotResult;
import com.google.android.gms.games.snapshot.Snapshots.OpenSnapshotResult;

import java.util.HashMap;
import java.util.Map;

public final class Games {
    /**
     * Plain strings in this stub; in Play Games, API is an Api object and SCOPE_GAMES is a Scope.
     */
    public static final String API = "Games.API";
    public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";
    public static final com.google.android.gms.games.snapshot.Snapshots Snapshots = new SavedGames();

    /** The real service's code for a saved game that does not exist. */
    private static final int STATUS_SNAPSHOT_NOT_FOUND = 4000;

    private Games() {
    }

    private static final class SavedGames implements com.google.android.gms.games.snapshot.Snapshots {
        private final Map<String, byte[]> store = new HashMap<>();

        @Override
        public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean create) {
            byte[] data;
            synchronized (store) {
                data = store.get(name);
                if (data == null && create) {
                    data = new byte[0];
                    store.put(name, data);
                }
            }
            if (data == null) {
                return new Answer<OpenSnapshotResult>(new Opened(new Status(STATUS_SNAPSHOT_NOT_FOUND), null));
            }
            return new Answer<OpenSnapshotResult>(new Opened(new Status(0), new SavedGame(name, data.clone())));
        }

        @Override
        public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot,
                SnapshotMetadataChange change) {
            // The client and the metadata change are ignored here, unlike Play Games, which
            // applies the change to the saved game's metadata.
            SavedGame game = (SavedGame) snapshot;
            synchronized (store) {
                store.put(game.name, game.data.clone());
            }
            return new Answer<CommitSnapshotResult>(new Committed(new Status(0)));
        }

        @Override
        public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
            // Nothing is stored: the saved game keeps what was last committed.
        }
    }

    private static final class SavedGame implements Snapshot, SnapshotContents {
        final String name;
        byte[] data;

        SavedGame(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }

        @Override
        public SnapshotContents getSnapshotContents() {
            return this;
        }

        @Override
        public byte[] readFully() {
            return data.clone();
        }

        @Override
        public boolean writeBytes(byte[] content) {
            data = content.clone();
            return true;
        }
    }

    private static final class Opened implements OpenSnapshotResult {
        private final Status status;
        private final Snapshot snapshot;

        Opened(Status status, Snapshot snapshot) {
            this.status = status;
            this.snapshot = snapshot;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public Snapshot getSnapshot() {
            return snapshot;
        }
    }

    private static final class Committed implements CommitSnapshotResult {
        private final Status status;

        Committed(Status status) {
            this.status = status;
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }

    /** A result that is ready at once; a callback still gets it later, on the main looper. */
    private static final class Answer<R> extends PendingResult<R> {
        private final R result;

        Answer(R result) {
            this.result = result;
        }

        /**
         * Returns at once on any thread in this stub, whereas Play Games' await blocks until the
         * result is ready and must not be called on the main thread.
         */
        @Override
        public R await() {
            return result;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super R> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        }
    }
}
