/*
 * Collection type fixed to plain Entity elements, with no added members.
 */
package de.syvino.app.data.entity;

public interface AnyEntityCollection extends EntityCollection<Entity> {
}
