/*
 * Raw-typed rx predicate that passes only user actions of kind MY_GOLF_CLUB; call casts its
 * argument, so other element types throw ClassCastException.
 */
package de.syvino.app.common.session;

import de.syvino.app.data.user.UserActionState;

import rx.functions.Func1;

final class MyGolfClubFilter<T, R> implements Func1 {
    public static final MyGolfClubFilter instance = new MyGolfClubFilter<>();

    public final boolean isMyGolfClubChange(UserActionState action) {
        return action.getAction() == UserActionState.UserAction.MY_GOLF_CLUB;
    }

    @Override
    public Object call(Object o) {
        return isMyGolfClubChange((UserActionState) o);
    }
}
