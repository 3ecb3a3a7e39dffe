/*
 * Top-level Kotlin functions that forward to Java statics, spreading each vararg back out with *
 * so the Java method receives the types as its own varargs rather than as one nested array.
 */
package de.syvino.app.data.entity

import de.syvino.app.data.entity.media.ImageEntity
import de.syvino.app.data.entity.media.VideoEntity
import de.syvino.app.data.entity.media.rendition.Rendition.RenditionSize

/**
 * Kotlin entry points to the Java statics in EntityTypeChecksKt, EntityIdFactory and
 * RenditionSelector.
 */
fun checkEntityType(entity: Entity, vararg entityTypes: EntityType): Entity =
    EntityTypeChecksKt.checkEntityType(entity, *entityTypes)

fun checkEntityIdType(entityId: EntityId, vararg entityTypes: EntityType): EntityId =
    EntityTypeChecksKt.checkEntityIdType(entityId, *entityTypes)

fun hasEntityType(entityId: EntityId, vararg entityTypes: EntityType) =
    EntityTypeChecksKt.hasEntityType(entityId, *entityTypes)

/**
 * JvmName is needed because this extension compiles to the same static signature, (EntityId,
 * EntityType[]), as hasEntityType above, and the two would not compile side by side.
 */
@JvmName("idHasEntityType")
fun EntityId.hasEntityType(vararg entityTypes: EntityType) = EntityTypeChecksKt.hasEntityType(this, *entityTypes)

fun createEntityId(entityType: EntityType): String = EntityIdFactory.createEntityId(entityType)

fun selectImageRendition(entity: ImageEntity, type: RenditionSize) = RenditionSelector.selectImageRendition(entity, type)

fun VideoEntity.getRendition(type: RenditionSize) = RenditionSelector.selectVideoRendition(this, type)
