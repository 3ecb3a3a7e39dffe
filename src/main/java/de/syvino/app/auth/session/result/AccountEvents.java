/*
 * Static helpers that return the event types for account creation, login, logout and password
 * recovery. Each looks its type up by a fixed name and types the result to the matching event
 * class, so callers get a typed handle.
 */
package de.syvino.app.auth.session.result;

import de.syvino.app.analytics2.EventType;

public final class AccountEvents {

    public static final EventType<AccountCreationEvent> accountCreation(EventType.EventTypeFactory $this$accountCreation) {
        return EventType.EventTypeFactory.forName("account_creation");
    }

    public static final EventType<AccountLoginEvent> accountLogin(EventType.EventTypeFactory $this$accountLogin) {
        return EventType.EventTypeFactory.forName("account_login");
    }

    public static final EventType<AccountLogoutEvent> accountLogout(EventType.EventTypeFactory $this$accountLogout) {
        return EventType.EventTypeFactory.forName("account_logout");
    }

    public static final EventType<PasswordRecoveryEvent> passwordRecovery(EventType.EventTypeFactory $this$passwordRecovery) {
        return EventType.EventTypeFactory.forName("password_recovery");
    }
}
