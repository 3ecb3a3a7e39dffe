package de.syvino.app.data.api.syvino.main.media

import de.syvino.app.data.entity.media.MediaScope
import java.util.Locale

/**
 * Utilized when requesting a new media descriptor with a specific type and scope.
 *
 */
class PendingMediaDescriptorRequest(
    val type: String,
    val scope: String,
) {
    /**
     * Enum constants are sent by lowercased name, so ABC becomes "abc", using locale-independent
     * casing rules.
     */
    constructor(type: MediaType, scope: MediaScope) :
        this(type.name.lowercase(Locale.ROOT), scope.name.lowercase(Locale.ROOT))
}
