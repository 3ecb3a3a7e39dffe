/*
 * Feeds hand-written JSON in the backend's structured shape, an entities map keyed by id plus
 * objects.result naming a content type and pointing at ids, through SyviNoMoshi adapters, and
 * checks that ids come back as full entities. The adapter helper builds the nested generic type
 * Moshi needs, with a flag choosing old or new API parsing. A further test runs error bodies
 * through RetrofitResponseErrorHandler with attached handlers and checks which app error type
 * RetrofitApiResponse reports.
 */
package de.syvino.app.data.api.syvino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import de.syvino.app.data.api.syvino.error.BadFieldsResponseError;
import de.syvino.app.data.api.syvino.error.InvalidClientResponseError;
import de.syvino.app.data.api.syvino.error.handler.BadFieldsResponseErrorHandler;
import de.syvino.app.data.api.syvino.error.handler.InvalidClientResponseErrorHandler;
import de.syvino.app.data.api.syvino.main.PagedData;
import de.syvino.app.data.api.syvino.main.SingleData;
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse;
import de.syvino.app.data.api.syvino.main.moshi.SyviNoMoshi;
import de.syvino.app.data.api.syvino.retrofit.RetrofitApiResponse;
import de.syvino.app.data.api.syvino.retrofit.RetrofitResponseErrorHandler;
import de.syvino.app.data.entity.PFEntity.PFPageEntity;
import de.syvino.app.data.entity.activity.ActivityCategoryEntity;
import de.syvino.app.data.entity.activity.ActivityEntity;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** Canned answers of the REST backend through the app's Moshi parse chain and error handling. */
@RunWith(RobolectricTestRunner.class)
public class ParseChainTest {

    /**
     * One key and value of the entities map, shared by the first two tests and spliced between
     * braces there.
     */
    private static final String ACTIVITY = "\"activity:golf\":{\"id\":\"activity:golf\",\"label\":\"Golf\",\"activity\":\"golf\",\"available\":true}";

    @Test
    public void oldApiEntitiesBecomeAppEntities() throws Exception {
        // The category lists only the id activity:golf; the assertion on getActivities shows the
        // parser replaced it with the entity from the map.
        String json = "{\"entities\":{" + ACTIVITY + ",\"activitycategory:sport\":{\"id\":\"activitycategory:sport\","
                + "\"label\":\"Sport\",\"available\":true,\"activities\":[\"activity:golf\"]}},"
                + "\"objects\":{\"result\":{\"type\":\"single\",\"contentType\":\"activitycategory\",\"data\":\"activitycategory:sport\"}}}";
        // The explicit type argument is needed because adapter's T cannot be inferred from
        // Class<?> arguments.
        StructuredResponse<SingleData<ActivityCategoryEntity>> response =
                this.<SingleData<ActivityCategoryEntity>>adapter(false, SingleData.class, ActivityCategoryEntity.class).fromJson(json);

        ActivityCategoryEntity category = response.getObjects().getResult().getData();
        assertEquals("Sport", category.getLabel());
        assertEquals("golf", category.getActivities().get(0).getActivity());
    }

    @Test
    public void pagedResultKeepsItsNextCursor() throws Exception {
        // A paged result: data is a list of ids, and next is a cursor that must survive parsing.
        String json = "{\"entities\":{" + ACTIVITY + "},\"objects\":{\"result\":{\"type\":\"paged\","
                + "\"contentType\":\"activity\",\"data\":[\"activity:golf\"],\"next\":\"cursor-2\"}}}";
        PagedData<ActivityEntity> page =
                this.<PagedData<ActivityEntity>>adapter(false, PagedData.class, ActivityEntity.class).fromJson(json).getObjects().getResult();

        assertEquals("cursor-2", page.getNext());
        assertEquals("Golf", page.getData().get(0).getLabel());
    }

    @Test
    public void newApiEntityParsesItsLocalDate() throws Exception {
        // New API entity whose createdAt is local date-time text without a zone.
        String json = "{\"entities\":{\"page:7\":{\"id\":\"page:7\",\"name\":\"Pro Shop\",\"category\":\"golfshop\","
                + "\"sharingUrl\":\"https://www.portal.example/pages/7\",\"createdAt\":\"2020-05-04 13:14:15\"}},"
                + "\"objects\":{\"result\":{\"type\":\"single\",\"contentType\":\"page\",\"data\":\"page:7\"}}}";
        PFPageEntity page = this.<SingleData<PFPageEntity>>adapter(true, SingleData.class, PFPageEntity.class)
                .fromJson(json).getObjects().getResult().getData();

        assertEquals("Pro Shop", page.getName());
        // The expected instant reads the same local time in the system default zone, so the test
        // holds whatever zone the machine uses.
        assertEquals(LocalDateTime.of(2020, 5, 4, 13, 14, 15).atZone(ZoneId.systemDefault()).toInstant(), page.getInfo_date());
    }

    @Test
    public void errorBodyBecomesTheAppsErrorType() {
        Moshi moshi = SyviNoMoshi.create(false);
        // Handlers are attached to one handler that turns matching error bodies into app error
        // types.
        RetrofitResponseErrorHandler handler = new RetrofitResponseErrorHandler.Builder(moshi, "application/json")
                .attach(new BadFieldsResponseErrorHandler(moshi)).attach(new InvalidClientResponseErrorHandler(moshi)).build();
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"),
                "{\"error\":\"bad_fields\",\"errorMessage\":\"check\",\"details\":{\"fields\":[{\"field\":\"username\",\"message\":\"taken\"}]}}");
        // Response.error builds a failed Retrofit response with status 400 and this body;
        // RetrofitApiResponse runs it through the handler.
        ApiResponse<Object> response = new RetrofitApiResponse<>(Response.error(400, body), handler);

        assertTrue(response.getError() instanceof BadFieldsResponseError);
        BadFieldsResponseError error = (BadFieldsResponseError) response.getError();
        // The JSON key field arrives through getName on the parsed entry.
        assertEquals("username", error.getBadFieldsResponse().getDetails().getFields()[0].getName());

        ResponseBody invalidClient = ResponseBody.create(MediaType.parse("application/json"), "{\"error\":\"invalid_client\"}");
        // A 401 body with invalid_client must map to its own error type.
        assertTrue(new RetrofitApiResponse<>(Response.error(401, invalidClient), handler).getError() instanceof InvalidClientResponseError);
    }

    /**
     * Builds StructuredResponse<structure<entity>> as a runtime Type so Moshi can pick adapters
     * for the nested generic.
     */
    private <T extends de.syvino.app.data.api.syvino.main.DataStructure> JsonAdapter<StructuredResponse<T>> adapter(
            boolean isNewApi, Class<?> structure, Class<?> entity) {
        // A new Moshi is created on every call, with the flag selecting new or old API parsing.
        return SyviNoMoshi.create(isNewApi).adapter(
                Types.newParameterizedType(StructuredResponse.class, Types.newParameterizedType(structure, entity)));
    }
}
