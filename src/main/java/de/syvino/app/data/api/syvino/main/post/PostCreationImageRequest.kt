/*
 * Post payload with optional text, club, activity and image ids; each defaults to null.
 */
package de.syvino.app.data.api.syvino.main.post

data class PostCreationImageRequest  (

    val text:String? = null,

    val golfClubId:String? = null,

    val activityId:String? = null,

    val imageIds: List<String>? = null
)
