/*
 * Post payload with optional text, club, activity and one video id; each defaults to null.
 */
package de.syvino.app.data.api.syvino.main.post

data class PostCreationVideoRequest (

    val text:String? = null,

    val golfClubId:String? = null,

    val activityId:String? = null,

    val videoId: String? = null
)
