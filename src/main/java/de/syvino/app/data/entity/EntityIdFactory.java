package de.syvino.app.data.entity;

import org.jetbrains.annotations.NotNull;

import java.util.Random;

public final class EntityIdFactory {

    public static final String createEntityId(@NotNull EntityType entityType) {
        // toHexString drops leading zeros, so 255 gives "ff" and -1 gives "ffffffff". ID length
        // varies, and uniqueness is not checked.
        Random random = new Random();
        // Type name, a colon, eight zeros, then two random hex values; the colon lets
        // EntityId.fromString read the result back as "type:id".
        StringBuffer stringBuffer = new StringBuffer(entityType.getEntityTypeName());
        stringBuffer.append(":00000000")
                .append(Integer.toHexString(random.nextInt()))
                .append(Integer.toHexString(random.nextInt()));
        return stringBuffer.toString();
    }
}
