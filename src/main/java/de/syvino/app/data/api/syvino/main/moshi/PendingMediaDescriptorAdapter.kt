/*
 * Reads a pending media descriptor, made of an entity id and an upload URL, from a JSON object.
 * The id is parsed according to the isNewApi flag given to the adapter.
 */
package de.syvino.app.data.api.syvino.main.moshi

import android.net.Uri
import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.main.media.PendingMediaDescriptor
import de.syvino.app.data.entity.EntityId
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class PendingMediaDescriptorAdapter(private val isNewApi: Boolean) : JsonAdapter<PendingMediaDescriptor>() {
    @FromJson
    override fun fromJson(reader: JsonReader): PendingMediaDescriptor {
        val v = reader.readJsonValue()
        if (v !is Map<*, *>) throw LoadException("not a map")

        // Both fields must be present, and a missing one throws LoadException. Each value is used
        // in its toString form.
        val id = ensureFieldSet("id", v["id"]).toString()
        val uploadUrl = ensureFieldSet("uploadUrl", v["uploadUrl"]).toString()

        return PendingMediaDescriptor(EntityId.parse(id, isNewApi), Uri.parse(uploadUrl))
    }

    @ToJson
    override fun toJson(writer: JsonWriter, descriptor: PendingMediaDescriptor?) {
        throw UnsupportedOperationException("not implemented")
    }
}
