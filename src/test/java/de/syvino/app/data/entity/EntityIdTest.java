/*
 * Checks how EntityId parses "type:id" strings, where the boolean argument picks which API's type
 * names apply. It also covers how the type-check helpers and locally created ids behave. Each test
 * builds ids through the companion's fromString or of, then asserts on the parsed type, the id
 * part or the exception thrown.
 */
package de.syvino.app.data.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import de.syvino.app.common.LoadException;

public class EntityIdTest {

    @Test
    public void typeNameIsReadForItsApi() {
        // The same string parses to POST with the flag false and to PF_POST with it true. The id
        // part is the text after the colon, and the string value keeps the raw "post:7".
        EntityId old = EntityId.Companion.fromString("post:7", false);
        EntityId pf = EntityId.Companion.fromString("post:7", true);
        assertEquals(EntityType.POST, old.getEntityType());
        assertEquals(EntityType.PF_POST, pf.getEntityType());
        assertEquals("7", old.getEntityId());
        assertEquals("post:7", pf.getStringValue());
    }

    @Test
    public void idWithoutIdPartOrWithTypeOfTheOtherApiIsRefused() {
        // A string with no id part fails with LoadException. A type name not accepted under the
        // false flag fails with IllegalArgumentException, so the two cases are told apart by
        // exception type.
        assertThrows(LoadException.class, () -> EntityId.Companion.fromString("user", false));
        assertThrows(IllegalArgumentException.class, () -> EntityId.Companion.fromString("blogpost:1", false));
    }

    @Test
    public void typeChecksAcceptOnlyTheNamedTypes() {
        EntityId user = EntityId.Companion.fromString("user:1", false);
        // checkEntityIdType returns the very instance it was given when its type is among the
        // listed ones, and throws EntityException when it is not.
        assertSame(user, EntityTypeChecksKt.checkEntityIdType(user, EntityType.USER, EntityType.GOLFCLUB));
        assertFalse(EntityTypeChecksKt.hasEntityType(user, EntityType.GOLFCLUB));
        assertThrows(EntityException.class, () -> EntityTypeChecksKt.checkEntityIdType(user, EntityType.GOLFCLUB));
    }

    @Test
    public void locallyCreatedIdReadsBackAsItsType() {
        // A string from EntityIdFactory, wrapped with of, parses back to the type it was created
        // with.
        EntityId pending = EntityId.Companion.of(EntityIdFactory.createEntityId(EntityType.COMMENT), false);
        assertEquals(EntityType.COMMENT, pending.getEntityType());
    }
}
