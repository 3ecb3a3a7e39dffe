/*
 * Declares the graph type injected into GolfClubActivity; its Builder is typed through
 * ComponentBuilder over GolfClubModule and this component.
 */
package de.syvino.app.golfclub.di;

/**
 * GolfClub activity graph component
 */
public abstract interface GolfClubComponent extends de.syvino.app.ui.base.ActivityComponent<de.syvino.app.golfclub.ui.GolfClubActivity> {

    public abstract interface Builder extends de.syvino.app.ui.base.ComponentBuilder<de.syvino.app.golfclub.di.GolfClubModule,de.syvino.app.golfclub.di.GolfClubComponent> {

    }
}
