/*
 * Binds ExploreRepository to ExploreRepositoryImpl, building a new one from the event bus and the
 * API on each call.
 */
package de.syvino.app.explore.di;

import de.syvino.app.analytics2.EventBus;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.explore.repo.ExploreRepository;
import de.syvino.app.explore.repo.ExploreRepositoryImpl;

public final class ExploreDataModule {
    public final ExploreRepository provideRepository(EventBus session, SyviNoApi api) {
        return new ExploreRepositoryImpl(session, api);
    }
}
