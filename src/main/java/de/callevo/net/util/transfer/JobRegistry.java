/*
 * Keeps transfer jobs in memory, keyed by id, and returns each result as an Observable. Adding a
 * duplicate id, or looking up or updating an unknown id, throws at call time rather than emitting
 * an error through the Observable.
 */
package de.callevo.net.util.transfer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import timber.log.Timber;

public final class JobRegistry {

    private final HashMap<String, TransferJob> jobs = new HashMap<>(); // init with empty hashmap

    public Observable<TransferJob> add(TransferJob job) {
        if (jobs.containsKey(job.getId())) {
            throw new IllegalArgumentException("Job already defined: " + job.getId());
        }
        Timber.d("add(%s)", job.getId());
        jobs.put(job.getId(), job);
        return Observable.just(job);
    }

    public Observable<TransferJob> get(String id) {
        Timber.d("get(%s)", id);
        TransferJob job = jobs.get(id);
        if (job != null) {
            return Observable.just(job);
        }
        throw new IllegalArgumentException("No such job: " + id);
    }

    public Observable<TransferJob> getAll() {
        Timber.d("getAll()");
        // Copies the values first, so later changes to the map do not alter the emitted jobs; the
        // order follows the map's iteration order.
        List<TransferJob> snapshot = new ArrayList<>(jobs.size());
        for (TransferJob job : jobs.values()) {
            snapshot.add(job);
        }
        return Observable.from(snapshot);
    }

    public Observable<TransferJob> update(TransferStatus status) {
        Timber.d("update(%s)", status.getId());
        TransferJob job = jobs.get(status.getId());
        if (job != null) {
            // Changes the stored job in place; the status's own id selects which job is changed.
            job.setStatus(status);
            return Observable.just(job);
        }
        throw new IllegalArgumentException("No such job: " + status.getId());
    }

}
