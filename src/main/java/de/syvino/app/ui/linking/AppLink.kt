/*
 * Turns an incoming Uri into an AppLink that holds a DeepLink target. Only http or https Uris
 * whose host, compared in lowercase, is in the comma-separated app_supportedWebDomains string give
 * path segments. Those segments feed the password-reset check and DeepLink.PARSER, and any other
 * Uri falls back to Home.
 */
package de.syvino.app.ui.linking

import android.content.Context
import android.net.Uri
import de.syvino.app.R
import java.util.Locale

data class AppLink(val location: DeepLink) {
    companion object {
        /**
         * Returns null, not an empty list, for an unsupported Uri, so callers can tell "not ours"
         * apart from a supported Uri with no path.
         */
        private fun getPathSegments(context: Context, uri: Uri): List<String>? {
            val pathSegments = uri.pathSegments ?: emptyList()
            val supportedWebDomains = context.getString(R.string.app_supportedWebDomains)
                .split(",")
                .map { it.trim().lowercase(Locale.ENGLISH) }
            val scheme = uri.scheme
            val host = uri.host
            return if (scheme != null && !scheme.isBlank() && (scheme == "http" || scheme == "https") &&
                host != null && !host.isBlank() && supportedWebDomains.contains(host.lowercase(Locale.ENGLISH)))
                pathSegments
            else null
        }

        /**
         * Unsupported Uris give a null first segment, so they always yield false here.
         */
        fun isPasswordReset(context: Context, uri: Uri): Boolean {
            val first = getPathSegments(context, uri)?.firstOrNull()
            return (first == "forgot-password" || first == "recovery")
        }

        fun parse(context: Context, uri: Uri): AppLink {
            val pathSegments = getPathSegments(context, uri)
            return if (pathSegments != null)
                AppLink(DeepLink.PARSER.parse(pathSegments))
            else AppLink(
                DeepLink.Home.INSTANCE
            )
        }
    }
}
