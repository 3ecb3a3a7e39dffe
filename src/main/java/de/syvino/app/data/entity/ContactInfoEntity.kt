package de.syvino.app.data.entity

/**
 * A golf club's contact fields as parsed; any of them may be missing.
 */
data class ContactInfoEntity(private val phone: String?, private val email: String?, private val website: String?) : ContactInfo {

    override fun getPhone() = phone

    override fun getEmail() = email

    override fun getWebsite() = website
}
