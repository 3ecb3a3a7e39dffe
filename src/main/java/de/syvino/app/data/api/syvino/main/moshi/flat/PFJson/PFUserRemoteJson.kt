/*
 * Moshi adapter that reads a payload whose data object holds an interests list, and wraps that
 * list in PFUserRemoteData; writing is not supported and always throws.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import de.syvino.app.common.LoadException
import de.syvino.app.data.api.syvino.PFData.PFUserRemoteData
import de.syvino.app.data.api.syvino.PFData.PFUserRemoteDataData
import de.syvino.app.data.api.syvino.main.moshi.ensureFieldSet
import de.syvino.app.data.entity.PFEntity.PFDataEntity

/** SinglePFDataAdapter is reads json objects like this:
 * {
 * "data":
 *   {
 *   "interests":["golfbags","trainingfacilities","clubs","trainings","golfvouchers","tour"]
 *   }
 * }
 * */
class PFUserRemoteJson : JsonAdapter<PFDataEntity>() {

    override fun fromJson(reader: JsonReader): PFDataEntity {
        val jsonObject = reader.readJsonValue()
        // A top-level value that is not a JSON object aborts with a LoadException naming its
        // actual type.
        val objectMap = jsonObject as? Map<String, Any>
                ?: throw LoadException("SinglePFDataAdapter has illegal JSON format: ${jsonObject!!.javaClass.name}")
        val dataMap = ensureFieldSet("data", objectMap["data"]) as Map<*, *>
        // The cast to List<String> is unchecked at runtime, so the element types are not verified
        // here.
        val interests = ensureFieldSet("interests", dataMap["interests"]) as List<String>
        return PFUserRemoteData(PFUserRemoteDataData(interests))
    }

    override fun toJson(writer: JsonWriter, value: PFDataEntity?) {
        throw UnsupportedOperationException("serialization of SinglePFDataAdapter not implemented")
    }
}
