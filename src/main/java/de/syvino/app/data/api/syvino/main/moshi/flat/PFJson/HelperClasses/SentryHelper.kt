/*
 * Reports a caught throwable to Sentry as an error event. diagnose pulls the top stack frame and
 * the entity id into a tag map, and error prints it, builds a SentryEvent whose message is the
 * frame's class name, attaches the tags as extras and captures it.
 */
package de.syvino.app.data.api.syvino.main.moshi.flat.PFJson.HelperClasses

import io.sentry.core.Sentry
import io.sentry.core.SentryEvent
import io.sentry.core.SentryLevel
import io.sentry.core.protocol.Message

class SentryHelper {
    companion object {

        private fun _print(level: SentryLevel, functionName: String, tags: Map<String, Any?>? = null) {
            println("AAABB $level Error: >>>>>>>>>> $functionName $tags <<<<<<<<<<<")
        }

        private fun doPreWork() {
            setupUserData()
        }


        private fun error(functionName: String, tags: Map<String, Any?>? = null) {
            doPreWork()
            _print(SentryLevel.ERROR, functionName, tags)
            val event = SentryEvent()
            val message = Message()
            message.message = functionName
            event.message = message
            event.setExtras(tags)
            Sentry.captureEvent(event)
        }

        private fun setupUserData() {
        }


        fun diagnose(throwable: Throwable, id: String?) {
            // The top frame is absent when the stack trace is empty; then every frame-derived tag,
            // and the message, become empty strings.
            val x = throwable.stackTrace.getOrNull(0)
            val tags = mapOf(
                    "fileName" to (x?.fileName ?: ""),
                    "methodName" to (x?.methodName ?: ""),
                    "lineNumber" to (x?.lineNumber ?: ""),
                    "entityId" to (id ?: ""),
                    "localizedMessage" to throwable.localizedMessage
            )
            this.error("${x?.className ?: ""}", tags)
        }
    }
}
