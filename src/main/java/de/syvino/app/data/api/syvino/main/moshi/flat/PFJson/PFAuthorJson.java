/*
 * Turns author JSON into a PFAuthorData built from the base entity id and stores it in the
 * repository before returning it. Any failure is reported with the object's id and rethrown as a
 * LoadException.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson;

import de.syvino.app.common.LoadException;
import de.syvino.app.data.api.syvino.PFData.PFAuthorData;
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatBaseObjectEntityJson;
import de.syvino.app.data.api.syvino.main.moshi.flat.FlatEntityRepositoryImpl;
import de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses.SentryHelper;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.PFAuthorEntity;

public final class PFAuthorJson extends FlatBaseObjectEntityJson<PFAuthorEntity> {

    @Override
    public PFAuthorEntity populate(FlatEntityRepositoryImpl repo, boolean useCache) {
        try {
            EntityId entityId = super.populate(useCache);
            PFAuthorData data = new PFAuthorData(entityId);
            repo.put(data);
            return data;
        } catch (Throwable e) {
            SentryHelper.Companion.diagnose(e, getId());
            // sneakyThrow never returns. The outer throw only marks the path as ended for the
            // compiler and lets the exception escape without a throws clause.
            throw sneakyThrow(new LoadException("PFAuthorJson of Post failed", e));
        }
    }

    /** Throws the given throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
