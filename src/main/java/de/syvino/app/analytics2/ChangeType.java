/*
 * The three kinds of change an entity can undergo: creation, update and deletion.
 */
package de.syvino.app.analytics2;

public enum ChangeType {
	CREATE,
	UPDATE,
	DELETE
}
