/*
 * Checks each Validation pattern with one accepted and one or two rejected samples. The rejected
 * samples are an email without a top-level domain, a seven-character password, a password with a
 * space, and a last name containing a digit.
 */
package de.syvino.app.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidationTest {

    @Test
    public void emailNeedsUserDomainAndTld() {
        assertTrue(Validation.emailPattern().matches("max.muster@golf-club.de"));
        assertFalse(Validation.emailPattern().matches("max.muster@golfclub"));
    }

    @Test
    public void passwordIsEightToThirtyAllowedCharacters() {
        assertTrue(Validation.passwordPattern().matches("abc_1234"));
        assertFalse(Validation.passwordPattern().matches("abc1234"));
        assertFalse(Validation.passwordPattern().matches("abc 12345"));
    }

    @Test
    public void namesAreLettersJoinedBySpaceOrHyphen() {
        assertTrue(Validation.firstNamePattern().matches("Anna-Lena Maria"));
        assertFalse(Validation.lastNamePattern().matches("Müller2"));
    }
}
