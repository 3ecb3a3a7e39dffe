/*
 * Enumerates course kinds by hole count, plus pitch, driving range and UNKNOWN.
 */
package de.syvino.app.data.entity.golfclub;

public enum CourseType {
    HOLES_3,
    HOLES_6,
    HOLES_9,
    HOLES_18,
    HOLES_27,
    PITCH,
    DRIVING_RANGE,
    UNKNOWN
}
