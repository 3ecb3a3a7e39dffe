package de.syvino.app.data.api.syvino.main.media

import de.syvino.app.data.entity.media.MediaScope
import java.util.Locale

/**
 * Utilized when requesting a new media descriptor with a specific type and scope.
 *
 */
class PendingMediaDescriptorRequest(
    type: MediaType,
    scope: MediaScope,
) {
    /**
     * Enum constants are sent by lowercased name, so ABC becomes "abc", using the device locale's
     * casing rules.
     */
    val type = type.name.lowercase(Locale.getDefault())
    val scope = scope.name.lowercase(Locale.getDefault())
}
