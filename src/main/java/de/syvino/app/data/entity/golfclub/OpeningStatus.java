/*
 * Enumerates the opening states OPEN and CLOSED, with UNSPECIFIED as a third value.
 */
package de.syvino.app.data.entity.golfclub;

public enum OpeningStatus {
    OPEN,
    CLOSED,
    UNSPECIFIED
}
