/*
 * Dagger members injector for the account activity: the static method writes the given navigator
 * into the activity's accountDelegate field, while the instance entry point always throws.
 */
package de.syvino.app.auth.ui.account;

public final class AccountActivityMembersInjector implements dagger.MembersInjector<AccountActivity> {
    public static void injectNavigator(AccountActivity accountActivity, AccountNavigator accountNavigator) {
        accountActivity.accountDelegate = accountNavigator;
    }

    @Override
    public void injectMembers(AccountActivity instance) {
        throw new UnsupportedOperationException("the component calls the static inject methods");
    }
}
