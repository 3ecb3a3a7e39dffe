/*
 * Builds the intent that opens EntityListActivity from EntityListArgs by picking one of three
 * factory methods: a non-null uri wins, then a non-null listType, and otherwise a title-only
 * intent. The args' ids are passed along as initial or picked entities, and the name is passed
 * only in the uri and title cases.
 */
@file:JvmName("EntityListIntents")

package de.syvino.app.ui.delegate

import android.content.Context
import android.content.Intent
import android.net.Uri
import de.syvino.app.entitylist.EntityListActivity
import de.syvino.app.entitylist.EntityListArgs
import de.syvino.app.entitylist.ListType

fun createIntent(args: EntityListArgs, context: Context): Intent {
    return when {
        args.uri != null -> EntityListActivity
                .uriIntent(context = context,
                        fetchUrl = args.uri as Uri,
                        title = args.name,
                        initialEntities = args.ids)

        args.listType != null -> EntityListActivity
                .listTypeIntent(context = context,
                        listType = args.listType as ListType<*>,
                        pickedEntityIds = args.ids)

        else -> EntityListActivity
                .titleIntent(context = context,
                        title = args.name,
                        initialEntities = args.ids)
    }
}
