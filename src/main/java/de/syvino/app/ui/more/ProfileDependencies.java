/*
 * Adds to ReviewContract three getters, which return an AnyEntityCollection, a UserService and a
 * CurrentUser.
 */
package de.syvino.app.ui.more;

import de.syvino.app.cat.base.ui.ReviewContract;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.user.UserService;

public interface ProfileDependencies extends ReviewContract {
    AnyEntityCollection getCurrentEntity();
    UserService getCurrentUser();
    CurrentUser getSettings();
}
