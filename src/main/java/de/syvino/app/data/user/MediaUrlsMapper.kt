/*
 * Turns a media-URL API response into its list of pending media descriptors, as an RxJava Func1
 * for mapping.
 */
package de.syvino.app.data.user

import de.syvino.app.data.api.syvino.ApiResponse
import de.syvino.app.data.api.syvino.main.ApiEntityRequestException
import de.syvino.app.data.api.syvino.main.ListData
import de.syvino.app.data.api.syvino.main.media.PendingMediaDescriptor
import de.syvino.app.data.api.syvino.main.moshi.StructuredResponse
import rx.functions.Func1

object MediaUrlsMapper : Func1<ApiResponse<StructuredResponse<ListData<PendingMediaDescriptor>>>, List<PendingMediaDescriptor>> {

    override fun call(response: ApiResponse<StructuredResponse<ListData<PendingMediaDescriptor>>>): List<PendingMediaDescriptor> {
        when (response.statusCode) {
            // Only status 200 is unwrapped. Any other status throws ApiEntityRequestException with
            // the response error.
            200 -> return response.data!!.objects.result!!.data
            else -> throw ApiEntityRequestException("Media URLs request error", null,
                    response.error!!)
        }
    }

}
